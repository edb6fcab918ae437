/*
 * Fills the injected fields of an EditUserProfilePresenter from five providers and a parent-class
 * injector. injectMembers runs the BaseRxPresenter injector first, then assigns userModel,
 * tokenModel, context, authAccountManager and accountManager from their providers. It calls get()
 * again on every injection.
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
import net.galtenex.xingku.ui.view.user.EditUserProfileActivity;

public final class EditUserProfilePresenter_MembersInjector implements MembersInjector<EditUserProfilePresenter> {
  private final MembersInjector<BaseRxPresenter<EditUserProfileActivity>> supertypeInjector;
  private final Provider<UserModel> userModelProvider;
  private final Provider<TokenModel> tokenModelProvider;
  private final Provider<Context> contextProvider;
  private final Provider<AuthAccountManager> authAccountManagerProvider;
  private final Provider<AccountManager> accountManagerProvider;

  public EditUserProfilePresenter_MembersInjector(
      MembersInjector<BaseRxPresenter<EditUserProfileActivity>> supertypeInjector,
      Provider<UserModel> userModelProvider,
      Provider<TokenModel> tokenModelProvider,
      Provider<Context> contextProvider,
      Provider<AuthAccountManager> authAccountManagerProvider,
      Provider<AccountManager> accountManagerProvider) {
    // These asserts are checked only with JVM assertions enabled; otherwise a null argument is
    // stored and surfaces on the first injectMembers call.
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
  public void injectMembers(EditUserProfilePresenter instance) {
    // A null target is rejected before any provider or the parent injector is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The parent injector goes first so base-class fields are in place before the subclass fields.
    supertypeInjector.injectMembers(instance);
    instance.userModel = userModelProvider.get();
    instance.tokenModel = tokenModelProvider.get();
    instance.context = contextProvider.get();
    instance.authAccountManager = authAccountManagerProvider.get();
    instance.accountManager = accountManagerProvider.get();
  }

  /**
   * Static factory that takes the constructor's arguments in the same order.
   */
  public static MembersInjector<EditUserProfilePresenter> create(
      MembersInjector<BaseRxPresenter<EditUserProfileActivity>> supertypeInjector,
      Provider<UserModel> userModelProvider,
      Provider<TokenModel> tokenModelProvider,
      Provider<Context> contextProvider,
      Provider<AuthAccountManager> authAccountManagerProvider,
      Provider<AccountManager> accountManagerProvider) {  
    return new EditUserProfilePresenter_MembersInjector(supertypeInjector, userModelProvider, tokenModelProvider, contextProvider, authAccountManagerProvider, accountManagerProvider);
  }
}
