/*
 * Fills RecommendedFragment's injected fields. It first runs the injector for its
 * LazyFragment<RecommendedPresenter> supertype and then sets accountManager from the provider on
 * each injection. create is a static factory for the same object.
 */
package net.galtenex.xingku.ui.view;

import android.accounts.AccountManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.galtenex.xingku.common.base.LazyFragment;
import net.galtenex.xingku.ui.presenter.RecommendedPresenter;

public final class RecommendedFragment_MembersInjector
    implements MembersInjector<RecommendedFragment> {
  private final MembersInjector<LazyFragment<RecommendedPresenter>> supertypeInjector;
  private final Provider<AccountManager> accountManagerProvider;

  public RecommendedFragment_MembersInjector(
      MembersInjector<LazyFragment<RecommendedPresenter>> supertypeInjector,
      Provider<AccountManager> accountManagerProvider) {
    // These asserts only run when assertions are enabled; otherwise a null argument is stored and
    // fails later in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert accountManagerProvider != null;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public void injectMembers(RecommendedFragment instance) {
    // A null instance is rejected up front, before any injector runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype's members are injected before this class's own field.
    supertypeInjector.injectMembers(instance);
    instance.accountManager = accountManagerProvider.get();
  }

  public static MembersInjector<RecommendedFragment> create(
      MembersInjector<LazyFragment<RecommendedPresenter>> supertypeInjector,
      Provider<AccountManager> accountManagerProvider) {
    return new RecommendedFragment_MembersInjector(supertypeInjector, accountManagerProvider);
  }
}
