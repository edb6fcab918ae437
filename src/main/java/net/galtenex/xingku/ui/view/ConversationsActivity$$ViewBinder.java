/*
 * Generated binding for the conversations screen. After the base binder runs, it stores the list,
 * title and loading views in the activity's fields and sends back-button clicks to back().
 */
package net.galtenex.xingku.ui.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.galtenex.xingku.R;
import net.galtenex.xingku.common.base.BaseActivity$$ViewBinder;

public class ConversationsActivity$$ViewBinder<T extends ConversationsActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.lv_conversations, "field 'conversationsLv'");
    target.conversationsLv = finder.<ListView>castView(view, R.id.lv_conversations, "field 'conversationsLv'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titleTv'");
    target.titleTv = finder.<TextView>castView(view, R.id.tv_title, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.ll_loading_data, "field 'loadingDataLL'");
    target.loadingDataLL = finder.<LinearLayout>castView(view, R.id.ll_loading_data, "field 'loadingDataLL'");
    view = finder.findRequiredView(source, R.id.tv_loading_data, "field 'loadingDataTv'");
    target.loadingDataTv = finder.<TextView>castView(view, R.id.tv_loading_data, "field 'loadingDataTv'");
    // The back button is bound only to a method and has no field, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // The debouncing listener ignores a second click that arrives right after the first, so
        // back() does not run twice.
        @Override public void doClick(
          View p0
        ) {
          target.back();
        }
      });
  }

  /**
   * Clears only the four fields assigned in bind, after the base class has cleared its own.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.conversationsLv = null;
    target.titleTv = null;
    target.loadingDataLL = null;
    target.loadingDataTv = null;
  }
}
