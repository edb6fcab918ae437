/*
 * Fills SettingsFragment's injected fields. injectMembers rejects a null instance, runs the
 * PreferenceFragment supertype injector first, and then assigns accountManager and
 * authAccountManager from their providers. Each injection calls get() once on each of the two
 * providers. create is a static factory that wraps the constructor.
 */
package net.galtenex.xingku.ui.view.settings;

import android.accounts.AccountManager;
import android.preference.PreferenceFragment;

import dagger.MembersInjector;

import eu.unicate.retroauth.AuthAccountManager;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final MembersInjector<PreferenceFragment> supertypeInjector;
  private final Provider<AccountManager> accountManagerProvider;
  private final Provider<AuthAccountManager> authAccountManagerProvider;

  public SettingsFragment_MembersInjector(
      MembersInjector<PreferenceFragment> supertypeInjector,
      Provider<AccountManager> accountManagerProvider,
      Provider<AuthAccountManager> authAccountManagerProvider) {
    // These asserts run only when Java assertions are enabled. Otherwise a null provider is stored
    // and fails later, when injectMembers calls it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert accountManagerProvider != null;
    this.accountManagerProvider = accountManagerProvider;
    assert authAccountManagerProvider != null;
    this.authAccountManagerProvider = authAccountManagerProvider;
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.accountManager = accountManagerProvider.get();
    instance.authAccountManager = authAccountManagerProvider.get();
  }

  public static MembersInjector<SettingsFragment> create(
      MembersInjector<PreferenceFragment> supertypeInjector,
      Provider<AccountManager> accountManagerProvider,
      Provider<AuthAccountManager> authAccountManagerProvider) {
    return new SettingsFragment_MembersInjector(
        supertypeInjector, accountManagerProvider, authAccountManagerProvider);
  }
}
