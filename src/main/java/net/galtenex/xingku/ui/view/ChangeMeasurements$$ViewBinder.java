/*
 * Binds the views of ChangeMeasurements. bind looks up each required view by id in the source and
 * casts it into the matching field of the target. For the back icon and the right-hand title text,
 * it also routes clicks to the target's onClick through a debouncing listener. The base binder
 * runs first in both bind and unbind, so inherited views are handled before these. unbind clears
 * the six fields afterwards, so the activity no longer holds the views.
 */
package net.galtenex.xingku.ui.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.galtenex.xingku.R;
import net.galtenex.xingku.common.base.BaseActivity$$ViewBinder;

public class ChangeMeasurements$$ViewBinder<T extends ChangeMeasurements> extends BaseActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails with the given description if the id is absent, so the layout
        // must contain every one of these ids.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
        target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
        // The same view variable is reused, so this listener attaches to the back icon just found;
        // both clickable views share one onClick, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onClick'");
        target.mTvRight = finder.castView(view, R.id.tv_right, "field 'mTvRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_bust, "field 'mEtBust'");
        target.mEtBust = finder.castView(view, R.id.et_bust, "field 'mEtBust'");
        view = finder.findRequiredView(source, R.id.et_waist, "field 'mEtWaist'");
        target.mEtWaist = finder.castView(view, R.id.et_waist, "field 'mEtWaist'");
        view = finder.findRequiredView(source, R.id.et_hip, "field 'mEtHip'");
        target.mEtHip = finder.castView(view, R.id.et_hip, "field 'mEtHip'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        target.mIvBack = null;
        target.mTvTitle = null;
        target.mTvRight = null;
        target.mEtBust = null;
        target.mEtWaist = null;
        target.mEtHip = null;
    }
}
