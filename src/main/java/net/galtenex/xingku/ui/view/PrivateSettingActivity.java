/*
 * Privacy settings screen that copies the current user's flags onto two switches and sends changes
 * through PrivateSettingPresenter. Tapping a row flips its switch at once, shows a progress dialog
 * and asks the presenter to save the new value. changeSucceed, clearSucceed and networkError
 * handle the outcome, and each closes the dialog. On success the user is re-read from App and the
 * switches are redrawn; on error they are redrawn from the unchanged user, which undoes the flip.
 * The blacklist row opens BlacklistActivity, and the clear row asks the presenter to clear
 * position info.
 */
package net.galtenex.xingku.ui.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import chatuidemo.ui.BlacklistActivity;

import com.easemob.easeui.widget.EaseSwitchButton;

import net.galtenex.xingku.R;
import net.galtenex.xingku.api.entity.element.User;
import net.galtenex.xingku.common.App;
import net.galtenex.xingku.common.base.BaseActivity;
import net.galtenex.xingku.ui.presenter.PrivateSettingPresenter;
import net.galtenex.xingku.widget.ProgressDialogs;

import nucleus.factory.PresenterFactory;
import nucleus.factory.RequiresPresenter;

/**
 * 设置隐藏信息
 */
@RequiresPresenter(PrivateSettingPresenter.class)
public class PrivateSettingActivity extends BaseActivity<PrivateSettingPresenter> {

    @Bind(R.id.rl_switch_receive_messages)
    RelativeLayout rlSwitchReceiveMessage;
    @Bind(R.id.switch_receive_messages)
    EaseSwitchButton switchReceiveMessage;

    @Bind(R.id.rl_switch_not_allow_cat_contact_profile)
    RelativeLayout rlSwitchNotAllCatProfile;
    @Bind(R.id.switch_show_contact_info)
    EaseSwitchButton switchNotShowContactInfo;
    @Bind(R.id.rl_clear_position_info)
    RelativeLayout rlClearPositionInfo;

    /**
     * Snapshot of the user taken from App. It is replaced only in onCreate and changeSucceed, and
     * must be non-null whenever initData reads it.
     */
    private User me;
    private ProgressDialogs progressDialog;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_private_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressDialog = new ProgressDialogs(this);

        me = App.getInstance().getMe();
        initData();
    }

    /**
     * 根据获取的me数据初始化界面
     */
    private void initData() {
        // The contact-info switch is inverted: it is open when contact info is hidden. For
        // example, isShowContactInfo() true closes it and false opens it.
        if (me.isShowContactInfo()) {
            switchNotShowContactInfo.closeSwitch();
        } else {
            switchNotShowContactInfo.openSwitch();
        }

        if (me.isReceiveMessage()) {
            switchReceiveMessage.openSwitch();
        } else {
            switchReceiveMessage.closeSwitch();
        }
    }


    @Override
    protected CharSequence getTitleName() {
        return "隐私";
    }

    @OnClick({R.id.rl_switch_not_allow_cat_contact_profile, R.id.rl_blacklist, R.id.rl_clear_position_info, R.id.rl_switch_receive_messages})
    public void clickButton(View view) {
        switch (view.getId()) {
            case R.id.rl_switch_not_allow_cat_contact_profile:
                // The switch is flipped before the request, then its new state is sent. For
                // contact info, a closed switch (info shown) opens, so !true = false is sent as
                // the new show setting.
                if (switchNotShowContactInfo.isSwitchOpen()) {
                    switchNotShowContactInfo.closeSwitch();
                } else {
                    switchNotShowContactInfo.openSwitch();
                }
                progressDialog.showDialog();
                progressDialog.setmessage("处理中");
                getPresenter().requestChangeShowContactInfoSetting(
                        !switchNotShowContactInfo.isSwitchOpen());
                break;
            case R.id.rl_blacklist:
                startActivity(new Intent(this, BlacklistActivity.class));
                break;
            case R.id.rl_clear_position_info:
                progressDialog.showDialog();
                progressDialog.setmessage("清除中");
                getPresenter().requestClearPositionInfo();
                break;
            case R.id.rl_switch_receive_messages:
                if (switchReceiveMessage.isSwitchOpen()) {
                    switchReceiveMessage.closeSwitch();
                } else {
                    switchReceiveMessage.openSwitch();
                }
                progressDialog.showDialog();
                progressDialog.setmessage("处理中");
                // Receive messages is not inverted: the switch's new open state is sent as it is.
                getPresenter().requestChangeReceiveSetting(
                        switchReceiveMessage.isSwitchOpen());
                break;
        }
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, PrivateSettingActivity.class);
    }


    @Override
    protected void injectorPresenter() {
        super.injectorPresenter();
        // The base factory is captured before setPresenterFactory replaces it, so the new factory
        // delegates to the original rather than to itself.
        final PresenterFactory<PrivateSettingPresenter> superFactory = super.getPresenterFactory();
        // Now override that PresenterFactory with our own.
        setPresenterFactory(new PresenterFactory<PrivateSettingPresenter>() {
            @Override // This is called to create the Presenter instance.
            public PrivateSettingPresenter createPresenter() {
                // Use the old PresenterFactory to create the Presenter,
                // then inject its dependencies.
                PrivateSettingPresenter presenter = superFactory.createPresenter();
                getApiComponent().inject(presenter);
                return presenter;
            }
        });
    }

    /**
     * 修改成功,重新获取 me 的信息
     */
    public void changeSucceed() {
        progressDialog.closeDialog();;
        // me is read again rather than trusting the switches, so they end up matching the user App
        // now holds.
        me = App.getInstance().getMe();
        initData();
        Toast.makeText(this, "修改成功", Toast.LENGTH_SHORT).show();
    }

    /**
     * 清除成功
     */
    public void clearSucceed() {
        progressDialog.closeDialog();
        Toast.makeText(this, "清除成功", Toast.LENGTH_SHORT).show();
    }

    /**
     * 出现网络异常 打印并 Toast异常
     * @param e
     */
    public void networkError(Throwable e) {
        progressDialog.closeDialog();
        // Redrawing from the unchanged me puts back the switch state that clickButton flipped
        // before the failed request.
        initData();
        Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        e.printStackTrace();
    }
}
