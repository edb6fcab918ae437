/*
 * Generated binding that looks up the comments-order screen's views by resource ID, stores them in
 * the activity's fields and routes clicks to its handler methods. It first lets the base binder
 * bind the inherited views. bind must run before the activity touches these fields, and unbind
 * clears them again.
 */
package net.galtenex.xingku.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cjj.MaterialRefreshLayout;

import net.galtenex.xingku.R;
import net.galtenex.xingku.common.base.BaseActivity$$ViewBinder;

public class CommentsOrderActivity$$ViewBinder<T extends CommentsOrderActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * Each findRequiredView call fails if the ID is missing from the inflated layout. The quoted
   * description is used only in that failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mBack' and method 'toback'");
    target.mBack = finder.<ImageView>castView(view, R.id.iv_back, "field 'mBack'");
    // DebouncingOnClickListener drops a click that arrives right after another, so the back
    // handler is not fired twice by a quick double tap.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.toback();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
    target.mTitle = finder.<TextView>castView(view, R.id.tv_title, "field 'mTitle'");
    // The indicator views under the two tabs are kept as plain View, so they are not cast.
    view = finder.findRequiredView(source, R.id.vw_er, "field 'mvwEr'");
    target.mvwEr = view;
    view = finder.findRequiredView(source, R.id.ll_er, "field 'mllEr' and method 'toer'");
    target.mllEr = finder.<LinearLayout>castView(view, R.id.ll_er, "field 'mllEr'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.toer();
        }
      });
    view = finder.findRequiredView(source, R.id.vw_ee, "field 'mvwEe'");
    target.mvwEe = view;
    view = finder.findRequiredView(source, R.id.ll_ee, "field 'mllEe' and method 'toee'");
    target.mllEe = finder.<LinearLayout>castView(view, R.id.ll_ee, "field 'mllEe'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.toee();
        }
      });
    view = finder.findRequiredView(source, R.id.lv_order, "field 'mlvOrderListview'");
    target.mlvOrderListview = finder.<ListView>castView(view, R.id.lv_order, "field 'mlvOrderListview'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.<MaterialRefreshLayout>castView(view, R.id.refresh, "field 'refresh'");
  }

  /**
   * Clears every field set in bind, so the activity no longer points at its views once they are
   * released.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mBack = null;
    target.mTitle = null;
    target.mvwEr = null;
    target.mllEr = null;
    target.mvwEe = null;
    target.mllEe = null;
    target.mlvOrderListview = null;
    target.refresh = null;
  }
}
