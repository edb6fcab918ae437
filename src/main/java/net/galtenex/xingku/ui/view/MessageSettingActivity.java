/*
 * Settings screen for message notification, sound, vibrate and speaker. onCreate reads four flags
 * from the shared DemoModel and opens or closes each switch to match. A tap on a row flips its
 * switch and writes the new value back to the same model. Turning notification on or off also
 * shows or hides the sound and vibrate rows and textView1. getCallingIntent builds the Intent that
 * starts this screen.
 */
package net.galtenex.xingku.ui.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import chatuidemo.DemoHelper;
import chatuidemo.DemoModel;

import com.easemob.easeui.widget.EaseSwitchButton;

import net.galtenex.xingku.R;
import net.galtenex.xingku.common.base.BaseActivity;

/**
 * 设置界面
 *
 */
public class MessageSettingActivity extends  BaseActivity {
	 @Bind(R.id.rl_switch_notification)
	 RelativeLayout rl_switch_notification;
	 @Bind(R.id.rl_switch_sound)
	 RelativeLayout rl_switch_sound;
	 @Bind(R.id.rl_switch_vibrate)
	 RelativeLayout rl_switch_vibrate;
	 @Bind(R.id.rl_switch_speaker)
	 RelativeLayout rl_switch_speaker;
	 @Bind(R.id.switch_notification)
	 EaseSwitchButton notifiSwitch;
	 @Bind(R.id.switch_sound)
	 EaseSwitchButton soundSwitch;
	 @Bind(R.id.switch_vibrate)
	 EaseSwitchButton vibrateSwitch;
	 @Bind(R.id.switch_speaker)
	 EaseSwitchButton speakerSwitch;

	 @Bind(R.id.textview1)
	 TextView textView1;

	/**
	 * Fetched once in onCreate; switchButton writes through it, so onCreate must run before any
	 * click arrives.
	 */
	private DemoModel settingsModel;
	@Override
	protected int getLayoutResId() {
		return R.layout.activity_message_setting;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        settingsModel = DemoHelper.getInstance().getModel();

        // Both branches set the switch explicitly, so its shown state matches the stored flag
        // whatever the layout's default is.
        if(settingsModel.getSettingMsgNotification()){
        	notifiSwitch.openSwitch();
        }else{
        	notifiSwitch.closeSwitch();
        }

        if(settingsModel.getSettingMsgSound()){
            soundSwitch.openSwitch();
        }else{
        	soundSwitch.closeSwitch();
        }

        if(settingsModel.getSettingMsgVibrate()){
            vibrateSwitch.openSwitch();
        }else{
        	vibrateSwitch.closeSwitch();
        }

        if(settingsModel.getSettingMsgSpeaker()){
        	speakerSwitch.openSwitch();
        }else{
        	speakerSwitch.closeSwitch();
		}
	}

	/**
	 * Supplies the screen title from a string resource instead of a hard-coded text.
	 */
	@Override
	protected CharSequence getTitleName() {
		return getResources().getString(R.string.notification_setting);
	}

	@OnClick({R.id.rl_switch_notification,R.id.rl_switch_sound,R.id.rl_switch_vibrate,R.id.rl_switch_speaker})
	public void switchButton(View view) {
		// The four cases match the four ids in the annotation; default is not reached from these
		// bindings.
		switch (view.getId()) {
		case R.id.rl_switch_notification:
			// The switch's displayed state decides the new value, and each branch updates the
			// switch and the model together to keep them in step. Example: notification is on, a
			// tap closes the switch, hides the sound and vibrate rows and textView1, and stores
			// false.
			if (notifiSwitch.isSwitchOpen()) {
				notifiSwitch.closeSwitch();
				// The speaker row stays visible either way; only sound, vibrate and textView1
				// depend on the notification switch.
				rl_switch_sound.setVisibility(View.GONE);
				rl_switch_vibrate.setVisibility(View.GONE);
				textView1.setVisibility(View.GONE);
				settingsModel.setSettingMsgNotification(false);
			} else {
				notifiSwitch.openSwitch();
				rl_switch_sound.setVisibility(View.VISIBLE);
				rl_switch_vibrate.setVisibility(View.VISIBLE);
				textView1.setVisibility(View.VISIBLE);
				settingsModel.setSettingMsgNotification(true);
			}
			break;
		case R.id.rl_switch_sound:
			// Sound, vibrate and speaker change only their own switch and flag, with no effect on
			// other rows.
			if (soundSwitch.isSwitchOpen()) {
				soundSwitch.closeSwitch();
				settingsModel.setSettingMsgSound(false);
			} else {
				soundSwitch.openSwitch();
				settingsModel.setSettingMsgSound(true);
			}
			break;
		case R.id.rl_switch_vibrate:
			if (vibrateSwitch.isSwitchOpen()) {
				vibrateSwitch.closeSwitch();
				settingsModel.setSettingMsgVibrate(false);
			} else {
				vibrateSwitch.openSwitch();
				settingsModel.setSettingMsgVibrate(true);
			}
			break;
		case R.id.rl_switch_speaker:
			if (speakerSwitch.isSwitchOpen()) {
				speakerSwitch.closeSwitch();
				settingsModel.setSettingMsgSpeaker(false);
			} else {
				speakerSwitch.openSwitch();
				settingsModel.setSettingMsgSpeaker(true);
			}
			break;

		default:
			break;
		}
	}

	@OnClick(R.id.iv_back)
	public void back(){
		finish();
	}
	/**
	 * Static factory so callers can start this screen without naming the class; the caller still
	 * passes the Intent to startActivity.
	 */
	public static Intent getCallingIntent(Context context){
        return new Intent(context,MessageSettingActivity.class);
    }



}
