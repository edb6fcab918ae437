/*
 * Binds MyOrderActivity's views and click handlers for ButterKnife without a base binder. Each
 * required view is looked up and cast into its field. The back icon and the employer, employee,
 * workdone and comments rows each get a debounced listener that calls the matching method on the
 * target. ll_comments gets only a listener and no field, so unbind nulls six fields.
 */
package net.galtenex.xingku.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.galtenex.xingku.R;

/**
 * Implements ButterKnife.ViewBinder directly and calls no super, because MyOrderActivity extends
 * Activity rather than BaseActivity.
 */
public class MyOrderActivity$$ViewBinder<T extends MyOrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Both finder and target are final because the anonymous listeners below capture them.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mBack' and method 'toback'");
    target.mBack = finder.castView(view, R.id.iv_back, "field 'mBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.toback();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'mAvatar'");
    target.mAvatar = finder.castView(view, R.id.iv_avatar, "field 'mAvatar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mName'");
    target.mName = finder.castView(view, R.id.tv_name, "field 'mName'");
    // One view serves two roles: it fills llEmployer and also routes taps to toEmployer.
    view = finder.findRequiredView(source, R.id.ll_employer, "field 'llEmployer' and method 'toEmployer'");
    target.llEmployer = finder.castView(view, R.id.ll_employer, "field 'llEmployer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.toEmployer();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_employee, "field 'llEmployee' and method 'toEmployee'");
    target.llEmployee = finder.castView(view, R.id.ll_employee, "field 'llEmployee'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.toEmployee();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_workdone, "field 'llWorkdone' and method 'toWorkdone'");
    target.llWorkdone = finder.castView(view, R.id.ll_workdone, "field 'llWorkdone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.toWorkdone();
      }
    });
    // The description names only a method, because this view has no field and is used just to
    // attach the listener.
    view = finder.findRequiredView(source, R.id.ll_comments, "method 'toComments'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.toComments();
      }
    });
  }

  /**
   * Clears only the six fields that bind set, and there is no base binder to call.
   */
  @Override public void unbind(T target) {
    target.mBack = null;
    target.mAvatar = null;
    target.mName = null;
    target.llEmployer = null;
    target.llEmployee = null;
    target.llWorkdone = null;
  }
}
