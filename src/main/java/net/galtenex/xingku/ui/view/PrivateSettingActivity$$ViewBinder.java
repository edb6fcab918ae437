/*
 * Wires PrivateSettingActivity's fields and click handlers to its layout. bind calls the
 * superclass first, then finds each view by id, stores it in the target's field where one exists,
 * and attaches debounced listeners. Four rows send their clicks to the single clickButton method,
 * passing the clicked view so that method can switch on its id. The back icon calls back(). unbind
 * clears the five stored fields after the superclass has run.
 */
package net.galtenex.xingku.ui.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.galtenex.xingku.R;

public class PrivateSettingActivity$$ViewBinder<T extends net.galtenex.xingku.ui.view.PrivateSettingActivity> extends net.galtenex.xingku.common.base.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description if the id is absent from the layout. The
    // string names the field and method this view serves.
    view = finder.findRequiredView(source, R.id.rl_switch_receive_messages, "field 'rlSwitchReceiveMessage' and method 'clickButton'");
    target.rlSwitchReceiveMessage = finder.castView(view, R.id.rl_switch_receive_messages, "field 'rlSwitchReceiveMessage'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // p0 is the clicked view, passed on so clickButton can tell the rows apart by id.
          target.clickButton(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.switch_receive_messages, "field 'switchReceiveMessage'");
    target.switchReceiveMessage = finder.castView(view, R.id.switch_receive_messages, "field 'switchReceiveMessage'");
    view = finder.findRequiredView(source, R.id.rl_switch_not_allow_cat_contact_profile, "field 'rlSwitchNotAllCatProfile' and method 'clickButton'");
    target.rlSwitchNotAllCatProfile = finder.castView(view, R.id.rl_switch_not_allow_cat_contact_profile, "field 'rlSwitchNotAllCatProfile'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.clickButton(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.switch_show_contact_info, "field 'switchNotShowContactInfo'");
    target.switchNotShowContactInfo = finder.castView(view, R.id.switch_show_contact_info, "field 'switchNotShowContactInfo'");
    view = finder.findRequiredView(source, R.id.rl_clear_position_info, "field 'rlClearPositionInfo' and method 'clickButton'");
    target.rlClearPositionInfo = finder.castView(view, R.id.rl_clear_position_info, "field 'rlClearPositionInfo'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.clickButton(p0);
        }
      });
    // The blacklist row and the back icon get listeners only, with no field, so unbind has nothing
    // to clear for them.
    view = finder.findRequiredView(source, R.id.rl_blacklist, "method 'clickButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.clickButton(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_back, "method 'back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.back();
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.rlSwitchReceiveMessage = null;
    target.switchReceiveMessage = null;
    target.rlSwitchNotAllCatProfile = null;
    target.switchNotShowContactInfo = null;
    target.rlClearPositionInfo = null;
  }
}
