/*
 * Four message-alert switches (notification, sound, vibrate, speaker) kept as booleans under their
 * own keys in one private preferences file.
 */
package chatuidemo;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 消息提醒的设置, 保存在本地
 */
public class DemoModel {
    /**
     * Opened once in the constructor; every getter and setter goes through this single file.
     */
    private final SharedPreferences preferences;

    public DemoModel(Context context) {
        preferences = context.getSharedPreferences("demo_settings", Context.MODE_PRIVATE);
    }

    public boolean getSettingMsgNotification() {
        // Defaults to true when the key was never written, so a new install has every alert on;
        // the other three getters do the same.
        return preferences.getBoolean("notification", true);
    }

    public void setSettingMsgNotification(boolean enabled) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // following getter already sees the new value.
        preferences.edit().putBoolean("notification", enabled).apply();
    }

    public boolean getSettingMsgSound() {
        return preferences.getBoolean("sound", true);
    }

    public void setSettingMsgSound(boolean enabled) {
        preferences.edit().putBoolean("sound", enabled).apply();
    }

    public boolean getSettingMsgVibrate() {
        return preferences.getBoolean("vibrate", true);
    }

    public void setSettingMsgVibrate(boolean enabled) {
        preferences.edit().putBoolean("vibrate", enabled).apply();
    }

    public boolean getSettingMsgSpeaker() {
        return preferences.getBoolean("speaker", true);
    }

    public void setSettingMsgSpeaker(boolean enabled) {
        preferences.edit().putBoolean("speaker", enabled).apply();
    }
}
