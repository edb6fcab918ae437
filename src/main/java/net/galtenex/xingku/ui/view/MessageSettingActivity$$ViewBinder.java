/*
 * Binds four setting rows, four switch buttons and a label into the settings activity. Each row
 * gets a field and a click listener that passes the clicked view to switchButton. The switches and
 * the label get fields only. The back image gets only a listener to back and no field, so unbind
 * clears nine fields and nothing for iv_back.
 */
package net.galtenex.xingku.ui.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.galtenex.xingku.R;
import net.galtenex.xingku.common.base.BaseActivity$$ViewBinder;

public class MessageSettingActivity$$ViewBinder<T extends MessageSettingActivity> extends BaseActivity$$ViewBinder<T> {

  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.rl_switch_notification, "field 'rl_switch_notification' and method 'switchButton'");
    target.rl_switch_notification = finder.castView(view, R.id.rl_switch_notification, "field 'rl_switch_notification'");
    // p0 is the clicked row; switchButton uses its id to decide which setting to flip, so all four
    // rows can share one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.switchButton(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_switch_sound, "field 'rl_switch_sound' and method 'switchButton'");
    target.rl_switch_sound = finder.castView(view, R.id.rl_switch_sound, "field 'rl_switch_sound'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.switchButton(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_switch_vibrate, "field 'rl_switch_vibrate' and method 'switchButton'");
    target.rl_switch_vibrate = finder.castView(view, R.id.rl_switch_vibrate, "field 'rl_switch_vibrate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.switchButton(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_switch_speaker, "field 'rl_switch_speaker' and method 'switchButton'");
    target.rl_switch_speaker = finder.castView(view, R.id.rl_switch_speaker, "field 'rl_switch_speaker'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.switchButton(p0);
      }
    });
    // No listener is set on the switches here; their state changes in switchButton, which the row
    // clicks call.
    view = finder.findRequiredView(source, R.id.switch_notification, "field 'notifiSwitch'");
    target.notifiSwitch = finder.castView(view, R.id.switch_notification, "field 'notifiSwitch'");
    view = finder.findRequiredView(source, R.id.switch_sound, "field 'soundSwitch'");
    target.soundSwitch = finder.castView(view, R.id.switch_sound, "field 'soundSwitch'");
    view = finder.findRequiredView(source, R.id.switch_vibrate, "field 'vibrateSwitch'");
    target.vibrateSwitch = finder.castView(view, R.id.switch_vibrate, "field 'vibrateSwitch'");
    view = finder.findRequiredView(source, R.id.switch_speaker, "field 'speakerSwitch'");
    target.speakerSwitch = finder.castView(view, R.id.switch_speaker, "field 'speakerSwitch'");
    view = finder.findRequiredView(source, R.id.textview1, "field 'textView1'");
    target.textView1 = finder.castView(view, R.id.textview1, "field 'textView1'");
    // iv_back is looked up only for its click, so no field is assigned here or cleared in unbind.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
  }

  /**
   * The base unbind runs first, then the nine fields bound above are set to null.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.rl_switch_notification = null;
    target.rl_switch_sound = null;
    target.rl_switch_vibrate = null;
    target.rl_switch_speaker = null;
    target.notifiSwitch = null;
    target.soundSwitch = null;
    target.vibrateSwitch = null;
    target.speakerSwitch = null;
    target.textView1 = null;
  }
}
