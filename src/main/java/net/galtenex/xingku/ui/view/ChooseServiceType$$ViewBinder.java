/*
 * Wires ChooseServiceType's three view fields to their layout ids and routes the back icon's click
 * to finishActivity; unbind first runs the base unbind, then nulls the same fields.
 */
package net.galtenex.xingku.ui.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.galtenex.xingku.R;
import net.galtenex.xingku.common.base.BaseActivity$$ViewBinder;

public class ChooseServiceType$$ViewBinder<T extends ChooseServiceType> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        // The description string names the field and method in the error ButterKnife raises when
        // iv_back is missing from the layout.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'mBack' and method 'finishActivity'");
        target.mBack = finder.castView(view, R.id.iv_back, "field 'mBack'");
        // The debouncing listener drops a tap that arrives before the previous one has been
        // handled, so a quick double tap finishes the screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.finishActivity();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.tv_title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.lv_type, "field 'mType'");
        target.mType = finder.castView(view, R.id.lv_type, "field 'mType'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.mBack = null;
        target.mTitle = null;
        target.mType = null;
    }
}
