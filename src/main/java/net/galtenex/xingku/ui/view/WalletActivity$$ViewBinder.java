/*
 * Binds WalletActivity's back icon, title and balance views into its fields. Clicks on the back
 * icon and on the recharge, cash and cash-detail views all go to the one onClick method. unbind
 * clears the three view fields after the base unbind.
 */
package net.galtenex.xingku.ui.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.galtenex.xingku.R;
import net.galtenex.xingku.common.base.BaseActivity$$ViewBinder;

public class WalletActivity$$ViewBinder<T extends WalletActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // One debouncing listener serves all four clickable views; onClick tells them apart by view
    // id.
    DebouncingOnClickListener onClick = new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    };
    // iv_back is both a field and a click target, so one lookup sets the field and attaches the
    // listener.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view.setOnClickListener(onClick);
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_balance, "field 'mTvBalance'");
    target.mTvBalance = finder.castView(view, R.id.tv_balance, "field 'mTvBalance'");
    // These three views get only the listener and are not stored on target.
    view = finder.findRequiredView(source, R.id.tv_recharge, "method 'onClick'");
    view.setOnClickListener(onClick);
    view = finder.findRequiredView(source, R.id.tv_cash, "method 'onClick'");
    view.setOnClickListener(onClick);
    view = finder.findRequiredView(source, R.id.tv_cashdetail, "method 'onClick'");
    view.setOnClickListener(onClick);
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvBalance = null;
  }
}
