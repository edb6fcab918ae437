/*
 * Fills the injected fields of a UserSchedulePresenter for Dagger. The constructor, or create,
 * stores one Provider per dependency. injectMembers first applies the
 * BaseRxPresenter<UserScheduleActivity> supertype injector. It then sets userModel, context,
 * authAccountManager, accountManager and prefser from their providers, calling get() each time.
 * The presenter's onCreate reads context and accountManager, so this injection has to run before
 * the presenter is created.
 */
package net.galtenex.xingku.ui.presenter;

import android.accounts.AccountManager;
import android.content.Context;

import com.github.pwittchen.prefser.library.Prefser;

import dagger.MembersInjector;

import eu.unicate.retroauth.AuthAccountManager;

import javax.inject.Provider;

import net.galtenex.xingku.common.base.BaseRxPresenter;
import net.galtenex.xingku.model.UserModel;
import net.galtenex.xingku.ui.view.UserScheduleActivity;

public final class UserSchedulePresenter_MembersInjector implements MembersInjector<UserSchedulePresenter> {
  /**
   * Sets the base presenter's own injected members; it runs first inside injectMembers.
   */
  private final MembersInjector<BaseRxPresenter<UserScheduleActivity>> supertypeInjector;
  private final Provider<UserModel> userModelProvider;
  private final Provider<Context> contextProvider;
  private final Provider<AuthAccountManager> authAccountManagerProvider;
  private final Provider<AccountManager> accountManagerProvider;
  private final Provider<Prefser> prefserProvider;

  public UserSchedulePresenter_MembersInjector(
      MembersInjector<BaseRxPresenter<UserScheduleActivity>> supertypeInjector,
      Provider<UserModel> userModelProvider,
      Provider<Context> contextProvider,
      Provider<AuthAccountManager> authAccountManagerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<Prefser> prefserProvider) {  
    // These checks are plain asserts and take effect only when assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;  
    assert userModelProvider != null;
    this.userModelProvider = userModelProvider;  
    assert contextProvider != null;
    this.contextProvider = contextProvider;  
    assert authAccountManagerProvider != null;
    this.authAccountManagerProvider = authAccountManagerProvider;  
    assert accountManagerProvider != null;
    this.accountManagerProvider = accountManagerProvider;  
    assert prefserProvider != null;
    this.prefserProvider = prefserProvider;  
  }

  @Override
  public void injectMembers(UserSchedulePresenter instance) {  
    // A null presenter is refused before anything is injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // One get() per field, in parameter order; each call may return a new or a shared instance,
    // depending on the provider's binding.
    instance.userModel = userModelProvider.get();
    instance.context = contextProvider.get();
    instance.authAccountManager = authAccountManagerProvider.get();
    instance.accountManager = accountManagerProvider.get();
    instance.prefser = prefserProvider.get();
  }

  /**
   * Equivalent to the constructor; the six arguments are positional and must keep this order.
   */
  public static MembersInjector<UserSchedulePresenter> create(
      MembersInjector<BaseRxPresenter<UserScheduleActivity>> supertypeInjector,
      Provider<UserModel> userModelProvider,
      Provider<Context> contextProvider,
      Provider<AuthAccountManager> authAccountManagerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<Prefser> prefserProvider) {  
    return new UserSchedulePresenter_MembersInjector(
        supertypeInjector, userModelProvider, contextProvider, authAccountManagerProvider, accountManagerProvider, prefserProvider);
  }
}
