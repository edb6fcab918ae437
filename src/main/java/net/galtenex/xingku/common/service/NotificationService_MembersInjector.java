/*
 * Dagger members injector that fills the injected fields of a NotificationService. It first runs
 * the injector for the Service supertype, then assigns an AuthAccountManager, an AccountManager
 * and a UserModel, each taken from its provider at injection time. These fields are assigned
 * directly, so they must be visible to this class. create builds the injector from the four
 * collaborators, and the constructor asserts that each one is non-null.
 */
package net.galtenex.xingku.common.service;

import android.accounts.AccountManager;
import android.app.Service;

import dagger.MembersInjector;

import eu.unicate.retroauth.AuthAccountManager;

import javax.inject.Provider;

import net.galtenex.xingku.model.UserModel;

public final class NotificationService_MembersInjector implements MembersInjector<NotificationService> {
  private final MembersInjector<Service> supertypeInjector;
  private final Provider<AuthAccountManager> authAccountManagerProvider;
  private final Provider<AccountManager> accountManagerProvider;
  private final Provider<UserModel> userModelProvider;

  public NotificationService_MembersInjector(MembersInjector<Service> supertypeInjector, Provider<AuthAccountManager> authAccountManagerProvider, Provider<AccountManager>accountManagerProvider, Provider<UserModel> userModelProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert authAccountManagerProvider != null;
    this.authAccountManagerProvider = authAccountManagerProvider;
    assert accountManagerProvider != null;
    this.accountManagerProvider = accountManagerProvider;
    assert userModelProvider != null;
    this.userModelProvider = userModelProvider;
  }

  @Override 
  public void injectMembers(NotificationService instance) {
    // A null target is rejected before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype members are injected first, so fields inherited from Service are set before the
    // fields of the subclass.
    supertypeInjector.injectMembers(instance);
    instance.authAccountManager = authAccountManagerProvider.get();
    instance.accountManager = accountManagerProvider.get();
    instance.userModel = userModelProvider.get();
  }

  public static MembersInjector<NotificationService> create(MembersInjector<Service> supertypeInjector, Provider<AuthAccountManager> authAccountManagerProvider, Provider<AccountManager>accountManagerProvider, Provider<UserModel> userModelProvider) {
    return new NotificationService_MembersInjector(supertypeInjector, authAccountManagerProvider, accountManagerProvider, userModelProvider);
  }
}
