/*
 * Fills the injected fields of a UserNotificationsPresenter for Dagger. Each dependency has its
 * own Provider, handed in through the constructor or create. injectMembers first applies the
 * BaseRxPresenter<UserNotificationsActivity> supertype injector. It then assigns userModel,
 * tokenModel, context, authAccountManager and accountManager from their providers, asking each
 * provider again on every call. Unlike the topic reply injector, the token model comes before the
 * context and the auth account manager before the account manager, matching this class's parameter
 * order.
 */
package net.galtenex.xingku.ui.presenter;

import android.accounts.AccountManager;
import android.content.Context;

import dagger.MembersInjector;

import eu.unicate.retroauth.AuthAccountManager;

import javax.inject.Provider;

import net.galtenex.xingku.common.base.BaseRxPresenter;
import net.galtenex.xingku.model.TokenModel;
import net.galtenex.xingku.model.UserModel;
import net.galtenex.xingku.ui.view.user.UserNotificationsActivity;

public final class UserNotificationsPresenter_MembersInjector implements MembersInjector<UserNotificationsPresenter> {
  /**
   * Handles the fields declared on the base presenter, so it must run before the subclass fields
   * are set.
   */
  private final MembersInjector<BaseRxPresenter<UserNotificationsActivity>> supertypeInjector;
  private final Provider<UserModel> userModelProvider;
  private final Provider<TokenModel> tokenModelProvider;
  private final Provider<Context> contextProvider;
  private final Provider<AuthAccountManager> authAccountManagerProvider;
  private final Provider<AccountManager> accountManagerProvider;

  public UserNotificationsPresenter_MembersInjector(
      MembersInjector<BaseRxPresenter<UserNotificationsActivity>> supertypeInjector,
      Provider<UserModel> userModelProvider,
      Provider<TokenModel> tokenModelProvider,
      Provider<Context> contextProvider,
      Provider<AuthAccountManager> authAccountManagerProvider,
      Provider<AccountManager> accountManagerProvider) {  
    // The null checks here are asserts and run only when assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;  
    assert userModelProvider != null;
    this.userModelProvider = userModelProvider;  
    assert tokenModelProvider != null;
    this.tokenModelProvider = tokenModelProvider;  
    assert contextProvider != null;
    this.contextProvider = contextProvider;  
    assert authAccountManagerProvider != null;
    this.authAccountManagerProvider = authAccountManagerProvider;  
    assert accountManagerProvider != null;
    this.accountManagerProvider = accountManagerProvider;  
  }

  @Override
  public void injectMembers(UserNotificationsPresenter instance) {  
    // A null target fails fast with NullPointerException before any injection or provider lookup
    // happens.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Each assignment calls get() once, so a provider's own scoping decides whether this presenter
    // gets a new or a shared instance.
    instance.userModel = userModelProvider.get();
    instance.tokenModel = tokenModelProvider.get();
    instance.context = contextProvider.get();
    instance.authAccountManager = authAccountManagerProvider.get();
    instance.accountManager = accountManagerProvider.get();
  }

  /**
   * Same as the constructor. Because argument order differs from the other presenter injectors,
   * callers must follow this signature exactly.
   */
  public static MembersInjector<UserNotificationsPresenter> create(
      MembersInjector<BaseRxPresenter<UserNotificationsActivity>> supertypeInjector,
      Provider<UserModel> userModelProvider,
      Provider<TokenModel> tokenModelProvider,
      Provider<Context> contextProvider,
      Provider<AuthAccountManager> authAccountManagerProvider,
      Provider<AccountManager> accountManagerProvider) {  
    return new UserNotificationsPresenter_MembersInjector(
        supertypeInjector, userModelProvider, tokenModelProvider, contextProvider, authAccountManagerProvider, accountManagerProvider);
  }
}
