/*
 * Binds the views of ChangeProfileActivity. bind finds each required view by id and casts it into
 * the target's field. For the back icon and the right-hand title text, it attaches debouncing
 * click listeners that forward to the target's onClick. The base binder runs first, so inherited
 * views are bound before these. unbind clears the five fields, so the activity drops its view
 * references.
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

public class ChangeProfileActivity$$ViewBinder<T extends ChangeProfileActivity> extends BaseActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
        target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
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
        // The edit box and the counter get no click listener; ChangeProfileActivity attaches its
        // own text watcher to the edit box.
        view = finder.findRequiredView(source, R.id.et_data, "field 'mEtData'");
        target.mEtData = finder.castView(view, R.id.et_data, "field 'mEtData'");
        view = finder.findRequiredView(source, R.id.tv_num, "field 'mTvNum'");
        target.mTvNum = finder.castView(view, R.id.tv_num, "field 'mTvNum'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        target.mIvBack = null;
        target.mTvTitle = null;
        target.mTvRight = null;
        target.mEtData = null;
        target.mTvNum = null;
    }
}
