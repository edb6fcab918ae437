/*
 * Wires RegisterTwoActivity's layout to its fields and click handlers. bind finds each required
 * view by id in source, casts it into the matching field on target, and attaches click listeners
 * that call chooseBirth, chooseCity and commit. unbind clears the four view fields after the base
 * class's unbind has run.
 */
package net.galtenex.xingku.ui.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.galtenex.xingku.R;
import net.galtenex.xingku.common.base.BaseActivity$$ViewBinder;

public class RegisterTwoActivity$$ViewBinder<T extends RegisterTwoActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Runs the base binder first so the inherited bindings are made before this class's own.
    super.bind(finder, target, source);

    View view;
    // The description text says whether the view is for a field or a method, so ButterKnife can
    // name it if the view is missing; castView gets the same text.
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.rg_gender, "field 'rgGender'");
    target.rgGender = finder.castView(view, R.id.rg_gender, "field 'rgGender'");
    view = finder.findRequiredView(source, R.id.tv_birth, "field 'tvBirth'");
    target.tvBirth = finder.castView(view, R.id.tv_birth, "field 'tvBirth'");
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity'");
    target.tvCity = finder.castView(view, R.id.tv_city, "field 'tvCity'");
    view = finder.findRequiredView(source, R.id.ll_birth, "method 'chooseBirth'");
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap on a row does not fire the handler twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.chooseBirth();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_city, "method 'chooseCity'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.chooseCity();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_commit, "method 'commit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.commit();
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Clears the view references so the activity no longer holds them after unbinding.
    target.etName = null;
    target.rgGender = null;
    target.tvBirth = null;
    target.tvCity = null;
  }
}
