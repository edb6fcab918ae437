package chatuidemo;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 消息提醒的设置, 保存在本地
 */
public class DemoModel {
    private final SharedPreferences preferences;

    public DemoModel(Context context) {
        preferences = context.getSharedPreferences("demo_settings", Context.MODE_PRIVATE);
    }

    public boolean getSettingMsgNotification() {
        return preferences.getBoolean("notification", true);
    }

    public void setSettingMsgNotification(boolean paramBoolean) {
        preferences.edit().putBoolean("notification", paramBoolean).apply();
    }

    public boolean getSettingMsgSound() {
        return preferences.getBoolean("sound", true);
    }

    public void setSettingMsgSound(boolean paramBoolean) {
        preferences.edit().putBoolean("sound", paramBoolean).apply();
    }

    public boolean getSettingMsgVibrate() {
        return preferences.getBoolean("vibrate", true);
    }

    public void setSettingMsgVibrate(boolean paramBoolean) {
        preferences.edit().putBoolean("vibrate", paramBoolean).apply();
    }

    public boolean getSettingMsgSpeaker() {
        return preferences.getBoolean("speaker", true);
    }

    public void setSettingMsgSpeaker(boolean paramBoolean) {
        preferences.edit().putBoolean("speaker", paramBoolean).apply();
    }
}
