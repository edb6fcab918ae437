/*
 * Binds SearchUsersActivity's views for ButterKnife. The base class binds its own fields first.
 * bind then looks up each required view by id in the source, casts it into the matching field of
 * the target, and wires the back icon to toback through a debouncing click listener. unbind clears
 * the same four fields after the base class's unbind.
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

public class SearchUsersActivity$$ViewBinder<T extends SearchUsersActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        // One lookup serves both the field and the click handler; if the view is missing, the
        // required lookup fails with the quoted description.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'mBack' and method 'toback'");
        target.mBack = finder.castView(view, R.id.iv_back, "field 'mBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View view
            ) {
                target.toback();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.tv_title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.lv_users, "field 'lvUsers'");
        target.lvUsers = finder.castView(view, R.id.lv_users, "field 'lvUsers'");
        view = finder.findRequiredView(source, R.id.refresh, "field 'refreshView'");
        target.refreshView = finder.castView(view, R.id.refresh, "field 'refreshView'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.mBack = null;
        target.mTitle = null;
        target.lvUsers = null;
        target.refreshView = null;
    }
}
