/*
 * Screen for creating a service. onCreate sets up the toolbar and the account and token helpers,
 * then fetches service categories into the static mlist. Picking a category in ChooseServiceType
 * returns its position as the result code, and initdata copies that entry's title, first unit,
 * ids, agreement text and address, and fills mUnitList. Tapping the unit opens
 * ChooseServiceUnitActivity only when there is more than one unit, and its result picks from
 * mUnitList. Save checks type, price and remarks, then createTheService sends the data with a
 * token from the first account.
 */
package net.galtenex.xingku.ui.view;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import eu.unicate.retroauth.AuthAccountManager;

import java.util.ArrayList;
import java.util.List;

import net.galtenex.xingku.R;
import net.galtenex.xingku.api.entity.CreateserviceEntity;
import net.galtenex.xingku.api.entity.ServiceEntity;
import net.galtenex.xingku.common.adapter.ChooseServiceUnitAdapter;
import net.galtenex.xingku.common.base.BaseActivity;
import net.galtenex.xingku.model.TopicModel;
import net.galtenex.xingku.model.UserModel;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CreateServiceActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    ImageView mBack;
    @Bind(R.id.tv_title)
    TextView mTitle;
    @Bind(R.id.tv_right)
    TextView mRight;
    @Bind(R.id.tv_type)
    TextView mType;
    @Bind(R.id.et_price)
    EditText mPrice;
    @Bind(R.id.tv_unit)
    TextView mUnit;
    @Bind(R.id.et_remarks)
    EditText mRemarks;
    @Bind(R.id.ll_type)
    LinearLayout mllType;//选择类型
    @Bind(R.id.tv_agreement)
    TextView mAgreement;
    /**
     * Both lists are static, so they outlive this screen and are shared by every instance. mlist
     * is refilled from the server in onCreate, and mUnitList from the chosen category in initdata.
     */
    public static List<CreateserviceEntity.DataEntity> mlist = new ArrayList<>();
    public static List<CreateserviceEntity.DataEntity.UnitsEntity.Data> mUnitList = new ArrayList<>();
    ChooseServiceUnitAdapter madapter;
    TopicModel topicmodel;
    UserModel usermodel;
    /**
     * categoryId stays 0 and unitId unset until a category is picked. The check on mType's text in
     * createService stops a save before that happens.
     */
    int categoryId = 0;
    int unitId;
    /**
     * Address of the chosen category's agreement, passed to LookPhotoActivity. It is empty until a
     * category is picked.
     */
    String uri = "";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_addservice;
    }

    String accountType;
    String tokenType;
    AccountManager accountManager;
    AuthAccountManager authAccountManager;
    Account[] accounts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitle.setText("创建服务");
        mRight.setText("保存");
        mRight.setVisibility(View.VISIBLE);
        mRight.setTextColor(getResources().getColor(R.color.main_color));

        topicmodel = new TopicModel(this, null);
        usermodel = new UserModel(this, null);
        accountType = getString(R.string.auth_account_type);
        tokenType = getString(R.string.auth_token_type);
        accountManager = AccountManager.get(this);
        authAccountManager = new AuthAccountManager(this, accountManager);
        accounts = accountManager.getAccountsByType(accountType);
        //获取服务类型数据
        topicmodel.getServicetype().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<CreateserviceEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(CreateserviceEntity createserviceEntity) {
                // Clearing and then adding replaces the contents of the shared list in place,
                // keeping the same list object.
                mlist.clear();
                mlist.addAll(createserviceEntity.getData());
            }
        });

    }

    @OnClick(R.id.ll_type)
    public void toChooseType() {
        // Request code 0 tells onActivityResult that the result is a category position.
        Intent intent = new Intent(this, ChooseServiceType.class);
        startActivityForResult(intent, 0);
    }

    @OnClick(R.id.tv_agreement)
    public void toLookPhoto() {
        Intent intent = new Intent(this, LookPhotoActivity.class);
        intent.putExtra("uri", uri);
        startActivity(intent);
    }

    @OnClick(R.id.iv_back)
    public void back() {
        this.finish();
    }

    /**
     * code is a position in mlist. The category's first unit becomes the default: mUnit shows its
     * text and unitId takes its id, so a category with one unit needs no separate unit pick.
     * Example: code 2 reads mlist.get(2), sets categoryId to its id and copies all of its units
     * into mUnitList.
     */
    private void initdata(int code) {
        mType.setText(mlist.get(code).getTitle());
        mUnit.setText(mlist.get(code).getUnits().getData().get(0).getUnit_txt());
        categoryId = mlist.get(code).getId();
        unitId = mlist.get(code).getUnits().getData().get(0).getId();
        //设置组协议
        mAgreement.setText(mlist.get(code).getAgreement_desc());
        //组协议地址
        uri = mlist.get(code).getAgreement();
        mUnitList.clear();
        mUnitList.addAll(mlist.get(code).getUnits().getData());
    }

    @OnClick(R.id.tv_unit)
    public void unitclick() {
        //设置单位
        if (mUnitList.size() > 1) {
            Intent intent = new Intent(CreateServiceActivity.this, ChooseServiceUnitActivity.class);
            startActivityForResult(intent, 1);
            overridePendingTransition(R.anim.activity_upopen, R.anim.activity_downclose);
        }
    }


    @OnClick(R.id.tv_right)
    public void createService() {
        // The checks run in the order type, price, remarks, and only the first empty one is
        // reported.
        if (!mType.getText().toString().equals("")) {
            if (!mPrice.getText().toString().equals("")) {
                if (!mRemarks.getText().toString().equals("")) {
                    createTheService();
                } else {
                    Toast.makeText(this, "备注不能为空", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "请选择服务价格", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "请选择服务类型", Toast.LENGTH_SHORT).show();
        }
    }

    private void createTheService() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The entered price is multiplied by 100 before it is sent, so "25" becomes 2500.
                // The price and the other fields are read on this worker thread.
                int price = Integer.parseInt(mPrice.getText().toString()) * 100;
                // The auth token comes from the first account of the configured type. The request
                // runs on the io scheduler and its callbacks on the main thread, so the toasts and
                // finish can touch the UI.
                usermodel.once().setToken(authAccountManager.getAuthToken(
                        accounts[0], accountType, tokenType))
                        .createService(mType.getText().toString(), price, categoryId, unitId, mRemarks.getText().toString())
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ServiceEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Errors leave the screen open.
                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(CreateServiceActivity.this, R.string.net_failure, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(ServiceEntity serviceEntity) {
                        // Code 0 shows success and closes the screen. 405 shows the server's
                        // message. Any other code shows net_failure and keeps the form open.
                        if (serviceEntity.getCode() == 0) {
                            Toast.makeText(CreateServiceActivity.this, "创建服务成功", Toast.LENGTH_SHORT).show();
                            finish();
                        } else if (serviceEntity.getCode() == 405) {
                            Toast.makeText(CreateServiceActivity.this, serviceEntity.getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(CreateServiceActivity.this, R.string.net_failure, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Shows mUnitList in a full-width popup at the bottom of the window, anchored to the remarks
     * field, with a semi-transparent black background. It also stores the new adapter in madapter.
     */
    private void showPoPWindow() {
        LayoutInflater layoutInflater
                = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.popwindow_chooseunit, null);
        final PopupWindow popupWindow = new PopupWindow(
                popupView,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);

        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        popupWindow.showAtLocation(findViewById(R.id.et_remarks), Gravity.BOTTOM, 0, 0);
        ListView mUnitListView = (ListView) popupView.findViewById(R.id.lv_unit);
        madapter = new ChooseServiceUnitAdapter(this, mUnitList);
        mUnitListView.setAdapter(madapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //返回结果为服务类型
        if (requestCode == 0 && resultCode != -1) {
            initdata(resultCode);
            //返回结果为单位
        } else if (requestCode == 1 && resultCode != -1) {
            // Replaces only the unit. The category, its agreement and categoryId stay as initdata
            // set them.
            mUnit.setText(mUnitList.get(resultCode).getUnit_txt());
            unitId = mUnitList.get(resultCode).getId();
        }
    }
}
