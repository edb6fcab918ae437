/*
 * Binds MyCardActivity's back image, title, card image and commit button to the layout, and clears
 * them on unbind. After the base binder runs, each view is found by id, cast and stored on the
 * target. The three clickable views share one handler, onClick(View), which tells them apart by
 * the view's id.
 */
package net.galtenex.xingku.ui.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.galtenex.xingku.R;
import net.galtenex.xingku.common.base.BaseActivity$$ViewBinder;

public class MyCardActivity$$ViewBinder<T extends MyCardActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Each listener passes the clicked view through because onClick switches on its id. The
    // debouncing listener drops rapid repeat clicks.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The title is bound as a field only, with no listener.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_card, "field 'mIvCard' and method 'onClick'");
    target.mIvCard = finder.castView(view, R.id.iv_card, "field 'mIvCard'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'onClick'");
    target.mBtnCommit = finder.castView(view, R.id.btn_commit, "field 'mBtnCommit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Only the fields bound here are cleared; inherited ones are left to the base unbind.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvCard = null;
    target.mBtnCommit = null;
  }
}
