/*
 * Binds CashDetailActivity's back icon, title and list view after the base binder has run, and
 * routes a debounced click on the back icon to the no-argument onClick. unbind clears these three
 * fields after the base unbind.
 */
package net.galtenex.xingku.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.galtenex.xingku.R;
import net.galtenex.xingku.common.base.BaseActivity$$ViewBinder;

public class CashDetailActivity$$ViewBinder<T extends CashDetailActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        // A missing id makes findRequiredView fail with this description.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
        target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The activity's handler takes no arguments, so the clicked view is not passed on.
                target.onClick();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.lv_cash, "field 'mLvCash'");
        target.mLvCash = finder.castView(view, R.id.lv_cash, "field 'mLvCash'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.mIvBack = null;
        target.mTvTitle = null;
        target.mLvCash = null;
    }
}
