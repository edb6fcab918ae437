/*
 * Dagger injector that fills LoginActivity's fields. The constructor stores an injector for the
 * AuthenticationActivity supertype and four providers, asserting each is non-null. injectMembers
 * rejects null, runs the supertype injection, and then assigns navigator, tokenModel, userModel
 * and accountManager from each provider's get(). create is a static factory that forwards to the
 * constructor.
 */
package net.galtenex.xingku.ui.view;

import android.accounts.AccountManager;

import dagger.MembersInjector;

import eu.unicate.retroauth.AuthenticationActivity;

import javax.inject.Provider;

import net.galtenex.xingku.common.Navigator;
import net.galtenex.xingku.model.TokenModel;
import net.galtenex.xingku.model.UserModel;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final MembersInjector<AuthenticationActivity> supertypeInjector;
  private final Provider<Navigator> navigatorProvider;
  private final Provider<TokenModel> tokenModelProvider;
  private final Provider<UserModel> userModelProvider;
  private final Provider<AccountManager> accountManagerProvider;

  public LoginActivity_MembersInjector(MembersInjector<AuthenticationActivity> supertypeInjector,
      Provider<Navigator> navigatorProvider,
      Provider<TokenModel> tokenModelProvider,
      Provider<UserModel> userModelProvider,
      Provider<AccountManager> accountManagerProvider) {
    // Java checks these asserts only when assertions are enabled; otherwise a null provider is
    // stored and fails later on get().
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert tokenModelProvider != null;
    this.tokenModelProvider = tokenModelProvider;
    assert userModelProvider != null;
    this.userModelProvider = userModelProvider;
    assert accountManagerProvider != null;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are injected before this class's own four fields.
    supertypeInjector.injectMembers(instance);
    // get() is called on every injection; whether it returns a shared or new instance depends on
    // the provider's binding.
    instance.navigator = navigatorProvider.get();
    instance.tokenModel = tokenModelProvider.get();
    instance.userModel = userModelProvider.get();
    instance.accountManager = accountManagerProvider.get();
  }

  public static MembersInjector<LoginActivity> create(
      MembersInjector<AuthenticationActivity> supertypeInjector, Provider<Navigator> navigatorProvider,
      Provider<TokenModel> tokenModelProvider,
      Provider<UserModel> userModelProvider,
      Provider<AccountManager> accountManagerProvider) {  
      return new LoginActivity_MembersInjector(supertypeInjector, navigatorProvider, tokenModelProvider, userModelProvider, accountManagerProvider);
  }
}
