/*
 * Binds TopicsFragment's views. bind runs the base binder first, then looks up each required view
 * by id and casts it into the matching target field. It also attaches click listeners on the
 * city-change row and the search icon that forward to target.onClick. unbind clears the same five
 * fields after the base unbind. Each description string names the field and method for the error
 * raised when a required view is absent.
 */
package net.galtenex.xingku.ui.view.topic;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import net.galtenex.xingku.R;
import net.galtenex.xingku.common.base.BaseSupportFragment$$ViewBinder;

public class TopicsFragment$$ViewBinder<T extends TopicsFragment> extends BaseSupportFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_city, "field 'mTvCity'");
    target.mTvCity = finder.castView(view, R.id.tv_city, "field 'mTvCity'");
    view = finder.findRequiredView(source, R.id.ll_city_change, "field 'mTvCityChange' and method 'onClick'");
    target.mTvCityChange = finder.castView(view, R.id.ll_city_change, "field 'mTvCityChange'");
    // DebouncingOnClickListener filters out rapid repeat clicks, so a double tap reaches onClick
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_find, "field 'mTvFind' and method 'onClick'");
    target.mTvFind = finder.castView(view, R.id.tv_find, "field 'mTvFind'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.viewpagertab, "field 'viewpagerTab'");
    target.viewpagerTab = finder.castView(view, R.id.viewpagertab, "field 'viewpagerTab'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mTvCity = null;
    target.mTvCityChange = null;
    target.mTvFind = null;
    target.viewpagerTab = null;
    target.viewPager = null;
  }
}
