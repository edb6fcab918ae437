/*
 * Shows the signed-in user's profile (name, avatar, ID, balance and up count) and rows that open
 * other screens. getdata reads a user bean stored under "user" and fills the bound views from it.
 * When there is no stored user, or its number is empty, initdata requests the user on a background
 * thread with the auth token of the first account of the app's type. It stores the result and
 * calls getdata again. onCreateView must bind views and set the account fields before getdata
 * runs, and onResume repeats getdata each time the screen returns.
 */
package net.galtenex.xingku.ui.fragment;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;

import eu.unicate.retroauth.AuthAccountManager;

import net.galtenex.xingku.R;
import net.galtenex.xingku.api.entity.UserEntity;
import net.galtenex.xingku.api.entity.element.User;
import net.galtenex.xingku.common.App;
import net.galtenex.xingku.common.base.BaseSupportFragment;
import net.galtenex.xingku.common.util.SharpeUtils;
import net.galtenex.xingku.model.UserModel;
import net.galtenex.xingku.ui.view.ConversationsActivity;
import net.galtenex.xingku.ui.view.HomeActivity;
import net.galtenex.xingku.ui.view.InsuranceActivity;
import net.galtenex.xingku.ui.view.MyCardActivity;
import net.galtenex.xingku.ui.view.MyInformationActivity;
import net.galtenex.xingku.ui.view.MyOrderActivity;
import net.galtenex.xingku.ui.view.MyScheduleActivity;
import net.galtenex.xingku.ui.view.WalletActivity;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

 public class MineFragment extends  BaseSupportFragment {

    @Bind(R.id.ll_service)
    LinearLayout mService;
    @Bind(R.id.ll_set)
    LinearLayout mSet;
    @Bind(R.id.ll_order)
    LinearLayout mOrder;
    @Bind(R.id.ll_schedule)
    LinearLayout mSchedule;

    @Bind(R.id.ll_avatar)
    LinearLayout mLLAvatar;
    @Bind(R.id.iv_avatar)
    ImageView mAvatar;
    @Bind(R.id.tv_name)
    TextView mName;
    @Bind(R.id.tv_id)
    TextView mTvId;
    @Bind(R.id.tv_balance)
    TextView mTvBalance;
    @Bind(R.id.iv_code)
    ImageView mIvCode;
    @Bind(R.id.tv_upcount)
    TextView mTvUpcount;
    @Bind(R.id.ll_card)
    LinearLayout mLlCard;
    @Bind(R.id.ll_wallet)
    LinearLayout mLlWallet;
    @Bind(R.id.ll_insurance)
    LinearLayout mLlInsurance;
    @Bind(R.id.ll_messages)
    LinearLayout mLLmessages;
    @Bind(R.id.ll_message)
    LinearLayout mMyMessage;


    /**
     * accountType and tokenType are read from string resources in onCreateView. The same pair is
     * used for the account lookup and for the token request.
     */
    String accountType;
    String tokenType;
    AccountManager accountManager;
    /**
     * Filled once per view creation. initdata reads only accounts[0], so it needs at least one
     * account of this type.
     */
    Account[] accounts;
    AuthAccountManager authAccountManager;
    private UserModel userModel;
    protected ImageLoader mImageLoader = ImageLoader.getInstance();
    /**
     * The user last read by getdata. It is null before the first read or when nothing is stored.
     */
    User mUser;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view =inflater.inflate(R.layout.fragment_mine, container, false);
        // Binding has to come before getdata, because getdata writes into these views.
        ButterKnife.bind(this, view);
        accountType = getString(R.string.auth_account_type);
        tokenType = getString(R.string.auth_token_type);
        accountManager = AccountManager.get(getContext());
        accounts = accountManager.getAccountsByType(accountType);
        authAccountManager = new AuthAccountManager(getContext(), accountManager);
        userModel = new UserModel(getContext(), null);
        getdata();
        return view;
    }

    private void getdata() {
        mUser = (User) SharpeUtils.getBean(getContext(), "user");
        // A stored user is shown only when its number is non-empty. A null user or an empty number
        // sends the fragment to initdata for a fresh load instead.
        if (mUser!=null&&!mUser.getXingkuNo().equals("")) {
            mName.setText(mUser.getName());
            mImageLoader.displayImage(mUser.getAvatar(), mAvatar, App.circleoptions);
            mTvUpcount.setText(mUser.getUpCount());
            // For example, a number of 10086 is shown as "ID: 10086".
            mTvId.setText("ID: "+mUser.getXingkuNo());
            mTvBalance.setText(mUser.getBalance());
        }else {
            initdata();
        }
    }

    private void initdata() {
        // getAuthToken is evaluated here, before subscribeOn takes effect, so it runs on this new
        // thread rather than the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {

                // The request runs on the io scheduler and results arrive on the main thread, so
                // onNext can update views through getdata.
                userModel
                        .once()
                        .setToken(authAccountManager.getAuthToken(accounts[0], accountType, tokenType))
                        .getMyselfInfo()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<UserEntity.AUser>() {
                            @Override
                            public void onCompleted() {

                            }

                            // A failed request stores nothing and leaves the views unchanged. The
                            // next onResume calls getdata, finds no user and tries again.
                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(UserEntity.AUser aUser) {
                                // Caching before getdata() matters: getdata() reads the cache, and
                                // without it the call would go back to initdata() and request
                                // again. A user with an empty number would do the same, so it is
                                // cached but not shown.
                                SharpeUtils.putBean(getContext(), "user", aUser.getData());

                                if (!aUser.getData().getXingkuNo().equals("")) {
                                    getdata();
                                }
                            }
                        });
            }
        }).start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On first display, onCreateView and onResume both call getdata. With no stored user, both
        // can start a request before either stores its result.
        getdata();
    }

    @OnClick(R.id.ll_set)
    public void toSet() {
        // navigator comes from the base fragment class. Settings and service open through it,
        // while the other rows start activities directly.
        navigator.navigateToSetting(getContext());
    }


    @OnClick(R.id.ll_service)
    public void toService() {
        navigator.navigateToService(getContext());
    }

    @OnClick(R.id.ll_order)
    public void toOrder() {
        startActivity(new Intent(getContext(), MyOrderActivity.class));
    }

    @OnClick(R.id.ll_schedule)
    public void toSchedule() {
        startActivity(new Intent(getContext(), MyScheduleActivity.class));
    }


    @OnClick(R.id.ll_wallet)
    public void toWallet() {
        startActivity(new Intent(getContext(), WalletActivity.class));
    }
    @OnClick(R.id.ll_insurance)
    public void toInsurance() {
        startActivity(new Intent(getContext(), InsuranceActivity.class));
    }
    @OnClick(R.id.ll_messages)
    public void toMessages() {
        // ConversationsActivity supplies its own calling intent instead of a plain class intent.
        startActivity(ConversationsActivity.getCallingIntent(getContext()));
    }

    @OnClick(R.id.ll_message)
    public  void toMyMessage(){
        // This row (ll_message) opens HomeActivity, unlike ll_messages just above, which opens
        // conversations.
        startActivity(new Intent(getContext(),HomeActivity.class));
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields. A later onCreateView binds them again for the new view.
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.ll_avatar)
    public void toprofile() {
        Intent intent = new Intent(getContext(), MyInformationActivity.class);
        startActivity(intent);
    }
    @OnClick(R.id.ll_card)
    public void tocard(){
        Intent intent = new Intent(getContext(), MyCardActivity.class);
        // mUser is set only by getdata(); if no user has been loaded yet, no card is passed.
        intent.putExtra("card",mUser == null ? null : mUser.getCard());
        startActivity(intent);
    }

}
