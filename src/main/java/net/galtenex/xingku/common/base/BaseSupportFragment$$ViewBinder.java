package net.galtenex.xingku.common.base;

import butterknife.ButterKnife;

/**
 * BaseSupportFragment binds no views of its own; subclass binders call super.bind/super.unbind.
 */
public class BaseSupportFragment$$ViewBinder<T extends BaseSupportFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Both methods are empty. Subclass binders still call them through super.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
  }

  @Override public void unbind(T target) {
  }
}
