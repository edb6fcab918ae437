/*
 * Fills the injectable fields of a UserSpaceActivity. It first runs the injector for its
 * BaseActivity<UserSpacePresenter> supertype, then sets accountManager and authAccountManager from
 * their providers. The providers are fixed once, through create or the constructor. Each
 * injectMembers call asks them again, so whether the same instances come back depends on how each
 * provider is bound.
 */
package net.galtenex.xingku.ui.view.user;

import android.accounts.AccountManager;

import dagger.MembersInjector;

import eu.unicate.retroauth.AuthAccountManager;

import javax.inject.Provider;

import net.galtenex.xingku.common.base.BaseActivity;
import net.galtenex.xingku.ui.presenter.UserSpacePresenter;

public final class UserSpaceActivity_MembersInjector implements MembersInjector<UserSpaceActivity> {
  private final MembersInjector<BaseActivity<UserSpacePresenter>> supertypeInjector;
  private final Provider<AccountManager> accountManagerProvider;
  private final Provider<AuthAccountManager> authAccountManagerProvider;

  public UserSpaceActivity_MembersInjector(
      MembersInjector<BaseActivity<UserSpacePresenter>> supertypeInjector,
      Provider<AccountManager> accountManagerProvider,
      Provider<AuthAccountManager> authAccountManagerProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert accountManagerProvider != null;
    this.accountManagerProvider = accountManagerProvider;
    assert authAccountManagerProvider != null;
    this.authAccountManagerProvider = authAccountManagerProvider;
  }

  @Override
  public void injectMembers(UserSpaceActivity instance) {
    // A null instance is refused with a NullPointerException before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype fields are set first, so this class's own fields are assigned after the
    // BaseActivity ones.
    supertypeInjector.injectMembers(instance);
    instance.accountManager = accountManagerProvider.get();
    instance.authAccountManager = authAccountManagerProvider.get();
  }

  public static MembersInjector<UserSpaceActivity> create(
      MembersInjector<BaseActivity<UserSpacePresenter>> supertypeInjector,
      Provider<AccountManager> accountManagerProvider,
      Provider<AuthAccountManager> authAccountManagerProvider) {
    return new UserSpaceActivity_MembersInjector(
        supertypeInjector, accountManagerProvider, authAccountManagerProvider);
  }
}
