/*
 * Wires SearchActivity's annotated view fields to the views in its layout and routes taps on the
 * back and search buttons to the activity's shared onClick. bind first lets the base binder attach
 * its own views. It then looks up each required id, casts it to the field's type and stores it on
 * the target. unbind calls the base and then clears the same six fields, so the fields are only
 * usable between bind and unbind.
 */
package net.galtenex.xingku.ui.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cjj.MaterialRefreshLayout;

import net.galtenex.xingku.R;
import net.galtenex.xingku.common.base.BaseActivity$$ViewBinder;
import net.galtenex.xingku.common.util.NoScrollGridView;
import net.galtenex.xingku.common.util.NoScrollListView;

public class SearchActivity$$ViewBinder<T extends SearchActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails when the id is absent from the layout, so every id bound here must
    // exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    // Both clickable views forward to the same onClick, which tells them apart by view id; the
    // debouncing base class filters a rapid repeat tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_search, "field 'mEtSearch'");
    target.mEtSearch = finder.castView(view, R.id.et_search, "field 'mEtSearch'");
    view = finder.findRequiredView(source, R.id.gv_gridview, "field 'mGvGridview'");
    target.mGvGridview = finder.castView(view, R.id.gv_gridview, "field 'mGvGridview'");
    view = finder.findRequiredView(source, R.id.lv_users, "field 'mLvUsers'");
    target.mLvUsers = finder.castView(view, R.id.lv_users, "field 'mLvUsers'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refreshView'");
    target.refreshView = finder.castView(view, R.id.refresh, "field 'refreshView'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'mIvSearch' and method 'onClick'");
    target.mIvSearch = finder.castView(view, R.id.iv_search, "field 'mIvSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Clearing the fields drops the references to views after unbinding.
    target.mIvBack = null;
    target.mEtSearch = null;
    target.mGvGridview = null;
    target.mLvUsers = null;
    target.refreshView = null;
    target.mIvSearch = null;
  }
}
