package net.galtenex.xingku.common.base;

import butterknife.ButterKnife;

/**
 * BaseActivity binds no views of its own; subclass binders call super.bind/super.unbind.
 */
public class BaseActivity$$ViewBinder<T extends BaseActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Empty because BaseActivity has no bound views; subclass binders still call it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
  }

  @Override public void unbind(T target) {
  }
}
