/*
 * Collects a nickname, gender, birth date and city, saves them to the server, and then opens
 * MainActivity. The birth date comes from a DatePickerDialog through onDateSet. The city id comes
 * back from ChooseCityActivity through onActivityResult. Both are kept in fields that commit
 * checks before sending. commit gets an auth token on a new thread, chains the profile update into
 * the city update, and handles the result on the main thread, where the cached current user is
 * replaced.
 */
package net.galtenex.xingku.ui.view;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import eu.unicate.retroauth.AuthAccountManager;

import net.galtenex.xingku.R;
import net.galtenex.xingku.api.entity.UserEntity;
import net.galtenex.xingku.api.entity.element.ChangeProfilerequest;
import net.galtenex.xingku.api.entity.element.User;
import net.galtenex.xingku.common.App;
import net.galtenex.xingku.common.base.BaseActivity;
import net.galtenex.xingku.model.UserModel;
import net.galtenex.xingku.ui.view.city.activity.ChooseCityActivity;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 完善资料: 登录时生日或地址为空就到这里, 填好昵称、性别、生日、城市后进入首页
 */
public class RegisterTwoActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener {
    /**
     * This is the request code onActivityResult matches to recognise the city picker's reply.
     */
    private static final int CHOOSE_CITY = 1;

    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.rg_gender)
    RadioGroup rgGender;
    @Bind(R.id.tv_birth)
    TextView tvBirth;
    @Bind(R.id.tv_city)
    TextView tvCity;

    UserModel userModel;
    AuthAccountManager authAccountManager;
    AccountManager accountManager;
    Account[] accounts;
    String accountType;
    String tokenType;
    ProgressDialog mDialog;
    /**
     * Stays null until a date is picked, and commit treats null as missing.
     */
    String birth;
    /**
     * Stays null until the city picker returns RESULT_OK; commit will not send without it.
     */
    String cityId;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_registertwo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userModel = new UserModel(this, null);
        accountType = getString(R.string.auth_account_type);
        tokenType = getString(R.string.auth_token_type);
        accountManager = AccountManager.get(this);
        authAccountManager = new AuthAccountManager(this, accountManager);
        // The accounts are read once at creation, and commit takes the token for the first entry.
        accounts = accountManager.getAccountsByType(accountType);
        mDialog = new ProgressDialog(this);
        mDialog.setMessage("保存中");
        // The dialog cannot be cancelled, so it stays up until onError or onNext dismisses it.
        mDialog.setCancelable(false);
        User me = App.getInstance().getMe();
        if (me != null) {
            // Fills in the name from the cached current user when there is one.
            etName.setText(me.getName());
        }
    }

    @OnClick(R.id.ll_birth)
    public void chooseBirth() {
        // The picker opens at 1 January 1990; the month argument is zero-based, as
        // DatePickerDialog expects.
        new DatePickerDialog(this, this, 1990, 0, 1).show();
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based, so picking 5 March 2000 gives "2000-3-5"; the month and day
        // are not zero-padded.
        birth = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
        tvBirth.setText(birth);
    }

    @OnClick(R.id.ll_city)
    public void chooseCity() {
        startActivityForResult(new Intent(this, ChooseCityActivity.class), CHOOSE_CITY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker does not return RESULT_OK, so the previously chosen city is kept.
        if (requestCode == CHOOSE_CITY && resultCode == RESULT_OK) {
            cityId = data.getStringExtra("city_id");
            tvCity.setText(data.getStringExtra("city_name"));
        }
    }

    @OnClick(R.id.btn_commit)
    public void commit() {
        // The name is trimmed before the check, so a name of only spaces is rejected. Gender is
        // not checked because it always resolves to a value.
        if (etName.getText().toString().trim().equals("") || birth == null || cityId == null) {
            Toast.makeText(this, "请填写完整的资料", Toast.LENGTH_SHORT).show();
            return;
        }
        final ChangeProfilerequest request = new ChangeProfilerequest();
        request.setName(etName.getText().toString().trim());
        // Any checked id other than rb_female sends "m", including -1 when no button is checked.
        request.setGender(rgGender.getCheckedRadioButtonId() == R.id.rb_female ? "f" : "m");
        request.setBirth(birth);
        mDialog.show();
        // The token lookup runs on a new thread rather than on the main thread. The Rx chain then
        // subscribes on io and delivers to the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String token = authAccountManager.getAuthToken(accounts[0], accountType, tokenType);
                // The city is changed only after changeProfile emits, using the same token. onNext
                // receives the AUser from changecity, and an error from either call goes to
                // onError.
                userModel.once().setToken(token).changeProfile(request)
                        .flatMap(aUser -> userModel.once().setToken(token).changecity(cityId))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<UserEntity.AUser>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                mDialog.dismiss();
                                Toast.makeText(RegisterTwoActivity.this, R.string.net_failure, Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onNext(UserEntity.AUser aUser) {
                                mDialog.dismiss();
                                // Replaces the cached current user with the server's copy, so
                                // getMe returns the updated profile.
                                App.getInstance().setMe(aUser.getData());
                                startActivity(new Intent(RegisterTwoActivity.this, MainActivity.class));
                                // Finishing removes this screen, so pressing back from
                                // MainActivity does not return to it.
                                finish();
                            }
                        });
            }
        }).start();
    }
}
