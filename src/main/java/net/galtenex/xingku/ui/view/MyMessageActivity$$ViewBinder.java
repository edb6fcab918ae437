/*
 * Binds MyMessageActivity's views by resource id for ButterKnife. bind looks up each required
 * view, casts it into the matching field, and gives the back icon a debounced handler that calls
 * the activity's onClick(). unbind nulls the five fields. Both methods call the base binder first,
 * so bindings declared on BaseActivity are handled along with these.
 */
package net.galtenex.xingku.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cjj.MaterialRefreshLayout;
import com.kennyc.view.MultiStateView;

import net.galtenex.xingku.R;
import net.galtenex.xingku.common.base.BaseActivity$$ViewBinder;

public class MyMessageActivity$$ViewBinder<T extends MyMessageActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Binds the fields declared on BaseActivity before this class's own fields.
    super.bind(finder, target, source);

    View view;
    // Throws when iv_back is missing from the source, naming mIvBack and onClick in the error.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    // Debounced, so a fast double tap on back calls onClick() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.lv_message, "field 'mLvMessage'");
    target.mLvMessage = finder.castView(view, R.id.lv_message, "field 'mLvMessage'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.refresh, "field 'mRefresh'");
    // The MultiStateView found here is what the activity switches between loading, content, empty
    // and error.
    view = finder.findRequiredView(source, R.id.multiStateView, "field 'mMultiStateView'");
    target.mMultiStateView = finder.castView(view, R.id.multiStateView, "field 'mMultiStateView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling the fields drops the activity's references to the views after unbind.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mLvMessage = null;
    target.mRefresh = null;
    target.mMultiStateView = null;
  }
}
