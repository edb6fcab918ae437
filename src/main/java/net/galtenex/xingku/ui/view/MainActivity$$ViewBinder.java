/*
 * Binds the main screen's four bottom tab TextViews into the activity's fields after the base
 * class binds its own. A tap on any tab calls onTabClick with the tapped view. unbind clears the
 * same four fields after the base class clears its own.
 */
package net.galtenex.xingku.ui.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.galtenex.xingku.R;
import net.galtenex.xingku.common.base.BaseActivity$$ViewBinder;

public class MainActivity$$ViewBinder<T extends MainActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with this description when the id is missing from the layout, so all
    // four tab ids must exist in activity_main.
    view = finder.findRequiredView(source, R.id.tv_tab_home, "field 'mTabHome' and method 'onTabClick'");
    target.mTabHome = finder.<TextView>castView(view, R.id.tv_tab_home, "field 'mTabHome'");
    // Rapid repeat taps are dropped by the debouncing listener; the tapped view is passed on so
    // that onTabClick can tell the tabs apart by id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onTabClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_tab_find, "field 'mTabFind' and method 'onTabClick'");
    target.mTabFind = finder.<TextView>castView(view, R.id.tv_tab_find, "field 'mTabFind'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onTabClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_tab_activity, "field 'mTabActivity' and method 'onTabClick'");
    target.mTabActivity = finder.<TextView>castView(view, R.id.tv_tab_activity, "field 'mTabActivity'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onTabClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_tab_me, "field 'mTabMe' and method 'onTabClick'");
    target.mTabMe = finder.<TextView>castView(view, R.id.tv_tab_me, "field 'mTabMe'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onTabClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Setting the fields to null means the activity no longer refers to these views after
    // unbinding.
    target.mTabHome = null;
    target.mTabFind = null;
    target.mTabActivity = null;
    target.mTabMe = null;
  }
}
