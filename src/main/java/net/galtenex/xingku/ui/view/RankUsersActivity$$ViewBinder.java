/*
 * Binds the rank-users screen's back icon, title, user list and refresh layout to the activity's
 * fields after the base binder binds its own views. It also routes clicks on the back icon to the
 * activity's back method. unbind runs the base unbind and then clears the same four fields.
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

public class RankUsersActivity$$ViewBinder<T extends RankUsersActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails when the id is absent from source, and the description string names
    // the field and method in that failure message.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mBack' and method 'back'");
    target.mBack = finder.castView(view, R.id.iv_back, "field 'mBack'");
    // The debouncing listener ignores repeated taps that arrive before the current click has been
    // handled, so back is not called twice for one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.tv_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.lv_users, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lv_users, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refreshView'");
    target.refreshView = finder.castView(view, R.id.refresh, "field 'refreshView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mBack = null;
    target.mTitle = null;
    target.mListView = null;
    target.refreshView = null;
  }
}
