/*
 * Binds the five views used by FindActivityfragment and releases them again. bind runs the base
 * binder first, then looks up each view by id in source, requires it to exist, casts it to the
 * field's type and stores it on the target. unbind runs the base unbind and then nulls the same
 * five fields.
 */
package net.galtenex.xingku.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;

import net.galtenex.xingku.R;
import net.galtenex.xingku.common.base.BaseSupportFragment$$ViewBinder;

public class FindActivityfragment$$ViewBinder<T extends FindActivityfragment> extends BaseSupportFragment$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // The base binder runs first so inherited fields are set before this fragment's own views.
    super.bind(finder, target, source);

    View view;
    // The quoted text names the field in the error ButterKnife raises when the id is missing from
    // the inflated layout.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mBack'");
    target.mBack = finder.castView(view, R.id.iv_back, "field 'mBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.tv_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'mRight'");
    target.mRight = finder.castView(view, R.id.iv_right, "field 'mRight'");
    view = finder.findRequiredView(source, R.id.lv_activity, "field 'mActivityListView'");
    target.mActivityListView = finder.castView(view, R.id.lv_activity, "field 'mActivityListView'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refreshView'");
    target.refreshView = finder.castView(view, R.id.refresh, "field 'refreshView'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    // Clearing these stops the fragment from holding views after its view is destroyed.
    target.mBack = null;
    target.mTitle = null;
    target.mRight = null;
    target.mActivityListView = null;
    target.refreshView = null;
  }
}
