/*
 * Connects a FindActivity to the views in its inflated layout. bind first lets the base binder
 * run, then looks up five required views by resource id, casts each to its field's type and stores
 * it, and hooks the back arrow's click to the activity's back method. unbind runs the base class
 * first, then clears the same five fields.
 */
package net.galtenex.xingku.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cjj.MaterialRefreshLayout;

import net.galtenex.xingku.R;
import net.galtenex.xingku.common.base.BaseActivity$$ViewBinder;

public class FindActivity$$ViewBinder<T extends FindActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The description string goes into the error thrown when the layout lacks this id, so a
    // missing view fails here at bind time rather than later as a null field.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mBack' and method 'back'");
    target.mBack = finder.castView(view, R.id.iv_back, "field 'mBack'");
    // A debouncing listener filters rapid repeat taps, so back runs once per burst of taps.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.back();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.tv_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'mRight'");
    target.mRight = finder.castView(view, R.id.iv_right, "field 'mRight'");
    view = finder.findRequiredView(source, R.id.lv_activity, "field 'mActivityListView'");
    target.mActivityListView = finder.castView(view, R.id.lv_activity, "field 'mActivityListView'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refreshView'");
    target.refreshView = finder.castView(view, R.id.refresh, "field 'refreshView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling the fields lets the views be collected once the activity is unbound.
    target.mBack = null;
    target.mTitle = null;
    target.mRight = null;
    target.mActivityListView = null;
    target.refreshView = null;
  }
}
