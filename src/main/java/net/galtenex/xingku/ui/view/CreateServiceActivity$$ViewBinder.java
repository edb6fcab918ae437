/*
 * Binds nine views from the service screen's layout into CreateServiceActivity's fields and wires
 * five of them to clicks. Each wired view calls its own no-argument method: back, createService,
 * toChooseType, unitclick or toLookPhoto. bind runs the base binder first, then finds, casts and
 * assigns each view by id, adding a debouncing listener where a handler is named. unbind nulls the
 * same nine fields after the base class does.
 */
package net.galtenex.xingku.ui.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.galtenex.xingku.R;
import net.galtenex.xingku.common.base.BaseActivity$$ViewBinder;

public class CreateServiceActivity$$ViewBinder<T extends CreateServiceActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first, so its views are in place before this class's lookups.
    super.bind(finder, target, source);

    View view;
    // The description strings name the field and its handler. findRequiredView uses them in its
    // error when the id is missing, so each id must be present in the activity's layout.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mBack' and method 'back'");
    target.mBack = finder.castView(view, R.id.iv_back, "field 'mBack'");
    // The debouncing listener ignores a click that follows too soon after another, so a rapid
    // double tap calls back only once. The other wired views are handled the same way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.tv_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'mRight' and method 'createService'");
    target.mRight = finder.castView(view, R.id.tv_right, "field 'mRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.createService();
      }
    });
    // tv_type is bound but gets no listener. Taps on the category row go through ll_type below.
    view = finder.findRequiredView(source, R.id.tv_type, "field 'mType'");
    target.mType = finder.castView(view, R.id.tv_type, "field 'mType'");
    view = finder.findRequiredView(source, R.id.ll_type, "field 'mllType' and method 'toChooseType'");
    target.mllType = finder.castView(view, R.id.ll_type, "field 'mllType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toChooseType();
      }
    });
    view = finder.findRequiredView(source, R.id.et_price, "field 'mPrice'");
    target.mPrice = finder.castView(view, R.id.et_price, "field 'mPrice'");
    // Tapping the unit text goes to unitclick, which does nothing unless more than one unit is
    // available.
    view = finder.findRequiredView(source, R.id.tv_unit, "field 'mUnit' and method 'unitclick'");
    target.mUnit = finder.castView(view, R.id.tv_unit, "field 'mUnit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.unitclick();
      }
    });
    view = finder.findRequiredView(source, R.id.et_remarks, "field 'mRemarks'");
    target.mRemarks = finder.castView(view, R.id.et_remarks, "field 'mRemarks'");
    view = finder.findRequiredView(source, R.id.tv_agreement, "field 'mAgreement' and method 'toLookPhoto'");
    target.mAgreement = finder.castView(view, R.id.tv_agreement, "field 'mAgreement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toLookPhoto();
      }
    });
  }

  /**
   * Clears all nine fields bound above, after the base unbind, so the activity holds no view
   * references.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mBack = null;
    target.mTitle = null;
    target.mRight = null;
    target.mType = null;
    target.mllType = null;
    target.mPrice = null;
    target.mUnit = null;
    target.mRemarks = null;
    target.mAgreement = null;
  }
}
