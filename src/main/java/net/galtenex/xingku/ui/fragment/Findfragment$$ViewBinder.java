/*
 * Binds the views of Findfragment's layout to its fields, after the base binder has done its own
 * binding, and wires click handlers onto five category tabs. bind looks up each id in source and
 * casts the view into the target field; for each tab it also attaches a listener that calls the
 * matching target method. unbind clears the same nine fields so the fragment keeps no views once
 * its layout is gone.
 */
package net.galtenex.xingku.ui.fragment;

import android.view.View;

import net.galtenex.xingku.R;

public class Findfragment$$ViewBinder<T extends net.galtenex.xingku.ui.fragment.Findfragment> extends net.galtenex.xingku.common.base.BaseSupportFragment$$ViewBinder<T> {
  /**
   * Each findRequiredView throws an exception naming the quoted field or method if the id is
   * missing from the layout. A renamed or removed id therefore breaks binding at runtime rather
   * than leaving a field null.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mBack'");
    target.mBack = finder.castView(view, R.id.iv_back, "field 'mBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.tv_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'mRight'");
    target.mRight = finder.castView(view, R.id.tv_right, "field 'mRight'");
    view = finder.findRequiredView(source, R.id.tv_sos, "field 'mSos' and method 'toSOS'");
    target.mSos = finder.castView(view, R.id.tv_sos, "field 'mSos'");
    // The debouncing listener ignores taps that arrive before an earlier tap has been handled, so
    // rapid repeated taps on the SOS tab call toSOS once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.toSOS();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_artist, "field 'mArtist' and method 'toArtist'");
    target.mArtist = finder.castView(view, R.id.tv_artist, "field 'mArtist'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.toArtist();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_rganization, "field 'mOrganization' and method 'toOrganization'");
    target.mOrganization = finder.castView(view, R.id.tv_rganization, "field 'mOrganization'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.toOrganization();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_match, "field 'mMatch' and method 'toMatch'");
    target.mMatch = finder.castView(view, R.id.tv_match, "field 'mMatch'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.toMatch();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_activity, "field 'mActivity' and method 'toActivity'");
    target.mActivity = finder.castView(view, R.id.tv_activity, "field 'mActivity'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.toActivity();
      }
    });
    // The map view is bound without a click handler; Findfragment registers its own map listeners
    // on it.
    view = finder.findRequiredView(source, R.id.bmapView, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.bmapView, "field 'mMapView'");
  }

  @Override public void unbind(T target) {
    // The base fields are cleared first. Every field set in bind must also be nulled here, or the
    // fragment keeps references to views of a destroyed layout.
    super.unbind(target);

    target.mBack = null;
    target.mTitle = null;
    target.mRight = null;
    target.mSos = null;
    target.mArtist = null;
    target.mOrganization = null;
    target.mMatch = null;
    target.mActivity = null;
    target.mMapView = null;
  }
}
