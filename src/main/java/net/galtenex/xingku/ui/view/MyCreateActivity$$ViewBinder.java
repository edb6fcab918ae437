/*
 * Binds MyCreateActivity's views by resource id for ButterKnife. bind looks up each required view
 * in the source, casts it into the matching field, and gives the back icon a debounced click
 * handler that calls back(). unbind nulls the same five fields. Both methods call the base binder
 * first, so bindings declared on BaseActivity are applied and released along with these.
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

public class MyCreateActivity$$ViewBinder<T extends MyCreateActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first, so fields declared on BaseActivity are already set when the rest
    // of this method runs.
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws when the id is absent from the source, and the description string
    // names the field and method in that error.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mBack' and method 'back'");
    target.mBack = finder.castView(view, R.id.iv_back, "field 'mBack'");
    // The debouncing listener ignores a second tap that arrives while the first is still being
    // handled, so a quick double tap calls back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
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

    // Clearing the fields after unbind keeps the activity from holding the view objects.
    target.mBack = null;
    target.mTitle = null;
    target.mRight = null;
    target.mActivityListView = null;
    target.refreshView = null;
  }
}
