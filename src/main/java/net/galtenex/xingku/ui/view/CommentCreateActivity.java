/*
 * Lets the user rate an order and submit the review. The order id, description, amount and avatar
 * arrive as intent extras and fill the header. The user picks an overall grade with the good,
 * middle and bad rows and scores three aspects with rating bars. tocommit reads the text box, gets
 * an auth token for the first account of this app's account type, and sends everything through
 * UserModel. A 200 response shows a success toast and closes the screen; a network error shows the
 * failure toast and leaves it open.
 */
package net.galtenex.xingku.ui.view;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;

import eu.unicate.retroauth.AuthAccountManager;

import net.galtenex.xingku.R;
import net.galtenex.xingku.api.entity.element.Response;
import net.galtenex.xingku.common.App;
import net.galtenex.xingku.common.base.BaseActivity;
import net.galtenex.xingku.model.UserModel;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CommentCreateActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    ImageView mBack;
    @Bind(R.id.tv_title)
    TextView mTitle;
    @Bind(R.id.tv_right)
    TextView mRight;
    @Bind(R.id.iv_avatar)
    ImageView mIvAvatar;
    @Bind(R.id.tv_desc)
    TextView mTvDesc;
    @Bind(R.id.tv_price)
    TextView mTvPrice;
    @Bind(R.id.tv_good)
    TextView mTvGood;
    @Bind(R.id.ll_good)
    LinearLayout mLlGood;
    @Bind(R.id.tv_middle)
    TextView mTvMiddle;
    @Bind(R.id.ll_middle)
    LinearLayout mLlMiddle;
    @Bind(R.id.tv_bad)
    TextView mTvBad;
    @Bind(R.id.ll_bad)
    LinearLayout mLlBad;
    @Bind(R.id.tv_classone)
    TextView mTvClassone;
    @Bind(R.id.big_ratingbarone)
    RatingBar mBigRatingbarone;
    @Bind(R.id.tv_classtwo)
    TextView mTvClasstwo;
    @Bind(R.id.big_ratingbartwo)
    RatingBar mBigRatingbartwo;
    @Bind(R.id.tv_classthree)
    TextView mTvClassthree;
    @Bind(R.id.big_ratingbarthree)
    RatingBar mBigRatingbarthree;
    @Bind(R.id.et_conent)
    EditText mEtContent;
    /**
     * Aspect scores sent with the comment, each the whole-star count times 20; a bar the user
     * never touches leaves its score at 0.
     */
    private int mCommentone;
    private int mCommenttwo;
    private int mCommentthree;

    private String desc;
    private String amount;
    private String avatar;

    String tokenType;
    String accountType;
    AccountManager accountManager;
    AuthAccountManager authAccountManager;
    Account[] accounts;

    UserModel userModel;
    /**
     * Overall grade sent with the comment: 3 for good, 2 for middle, 1 for bad, starting at 3.
     */
    int grade = 3;
    private int orderId = 0;
    protected ImageLoader imageLoader = ImageLoader.getInstance();


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_comment;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userModel = new UserModel(this, null);
        accountType = getString(R.string.auth_account_type);
        tokenType = getString(R.string.auth_token_type);

        accountManager = AccountManager.get(this);
        authAccountManager = new AuthAccountManager(this, accountManager);
        // Accounts of this app's account type; tocommit uses the first one to obtain the token.
        accounts = accountManager.getAccountsByType(accountType);

        mTitle.setText("评价");
        mRight.setVisibility(View.VISIBLE);
        mRight.setText("提交");
        Intent intent = getIntent();
        // Falls back to 0 if the launching intent carries no orderId extra.
        orderId = intent.getIntExtra("orderId", 0);
        desc = intent.getStringExtra("desc");
        amount = intent.getStringExtra("amount");
        avatar = intent.getStringExtra("avatar");

        mTvDesc.setText(desc);
        mTvPrice.setText(amount);

        imageLoader.displayImage(avatar, mIvAvatar, App.circleoptions);

        mBigRatingbarone.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // The cast applies before the multiply, so a half star is dropped: 3.5 stars gives
                // 3 * 20 = 60, and 5 stars gives 100.
                mCommentone = (int) rating * 20;
            }
        });
        mBigRatingbartwo.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                mCommenttwo = (int) rating * 20;
            }
        });
        mBigRatingbarthree.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                mCommentthree = (int) rating * 20;
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void toback() {
        finish();
    }

    @OnClick(R.id.tv_right)
    public void tocommit() {
        // The token lookup and request setup run on a new thread, off the UI thread; the network
        // call itself moves to the io scheduler, and its callbacks come back on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String content = mEtContent.getText().toString();
                // The token is looked up for the first account and set on the model before
                // commentCreate builds the request from the order id, grade, three scores and
                // text.
                userModel.once().setToken(authAccountManager.getAuthToken(accounts[0], accountType, tokenType)).commentCreate(orderId, grade, mCommentone, mCommenttwo, mCommentthree, content)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<Response>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // Runs on the main thread because of observeOn, so the toast can
                                // be shown directly; the screen stays open for another try.
                                Toast.makeText(CommentCreateActivity.this, R.string.net_failure, Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onNext(Response response) {
                                // Any other status code is ignored: no toast is shown and the
                                // screen stays open.
                                if (response.getStatusCode() == 200) {
                                    Toast.makeText(CommentCreateActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                                    finish();
                                }
                            }
                        });
            }
        }).start();
    }

    @OnClick(R.id.ll_good)
    public void togood() {
        // Sets the grade and shows the chosen label in black while the other two switch to the
        // light colour; tomiddle and tobad follow the same pattern with 2 and 1.
        grade = 3;
        mTvGood.setTextColor(getResources().getColor(R.color.black));
        mTvMiddle.setTextColor(getResources().getColor(R.color.tv_light_color));
        mTvBad.setTextColor(getResources().getColor(R.color.tv_light_color));
    }

    @OnClick(R.id.ll_middle)
    public void tomiddle() {
        grade = 2;
        mTvMiddle.setTextColor(getResources().getColor(R.color.black));
        mTvGood.setTextColor(getResources().getColor(R.color.tv_light_color));
        mTvBad.setTextColor(getResources().getColor(R.color.tv_light_color));
    }

    @OnClick(R.id.ll_bad)
    public void tobad() {
        grade = 1;
        mTvBad.setTextColor(getResources().getColor(R.color.black));
        mTvMiddle.setTextColor(getResources().getColor(R.color.tv_light_color));
        mTvGood.setTextColor(getResources().getColor(R.color.tv_light_color));
    }

}
