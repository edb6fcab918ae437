/*
 * Dagger members injector for BaseActivity. It first runs the NucleusAppCompatActivity injector on
 * the instance, then sets the activity's accountManager field from the provider. create is a
 * static factory that passes its two arguments to the constructor.
 */
package net.galtenex.xingku.common.base;

import android.accounts.AccountManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import nucleus.presenter.Presenter;
import nucleus.view.NucleusAppCompatActivity;

public final class BaseActivity_MembersInjector<PresenterType extends Presenter> implements
        MembersInjector<BaseActivity<PresenterType>> {
  private final MembersInjector<NucleusAppCompatActivity<PresenterType>> supertypeInjector;
  private final Provider<AccountManager> accountManagerProvider;

  @Override
  public void injectMembers(BaseActivity<PresenterType> instance) {
    // A null instance throws NullPointerException before either injection step runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // get is called on every injection, so whether activities share one AccountManager depends on
    // the provider's scope.
    instance.accountManager = accountManagerProvider.get();
  }

  public BaseActivity_MembersInjector(
      MembersInjector<NucleusAppCompatActivity<PresenterType>> supertypeInjector,
      Provider<AccountManager> accountManagerProvider) {
    // These checks run only when JVM assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert accountManagerProvider != null;
    this.accountManagerProvider = accountManagerProvider;
  }

  public static <PresenterType extends Presenter> MembersInjector<BaseActivity<PresenterType>> create(
      MembersInjector<NucleusAppCompatActivity<PresenterType>> supertypeInjector,
      Provider<AccountManager> accountManagerProvider) {  
      return new BaseActivity_MembersInjector<PresenterType>(supertypeInjector, accountManagerProvider);
  }
}
