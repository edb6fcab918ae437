/*
 * Fills the injected field of SettingActivity for Dagger. It first applies the BaseActivity
 * injector and then sets authAccountManager from its provider. create is the static factory, and
 * it does the same thing as the constructor.
 */
package net.galtenex.xingku.ui.view;

import dagger.MembersInjector;

import eu.unicate.retroauth.AuthAccountManager;

import javax.inject.Provider;

import net.galtenex.xingku.common.base.BaseActivity;

public final class SettingActivity_MembersInjector
    implements MembersInjector<SettingActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<AuthAccountManager> authAccountManagerProvider;

  public SettingActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<AuthAccountManager> authAccountManagerProvider) {
    // These asserts only run when assertions are enabled. Otherwise a null argument is stored as
    // it is and fails later, in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert authAccountManagerProvider != null;
    this.authAccountManagerProvider = authAccountManagerProvider;
  }

  @Override
  public void injectMembers(SettingActivity instance) {
    // The null check runs before either injection step, so no partial injection happens on a null
    // instance.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base class members are injected before the subclass field, following the class
    // hierarchy.
    supertypeInjector.injectMembers(instance);
    instance.authAccountManager = authAccountManagerProvider.get();
  }

  public static MembersInjector<SettingActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<AuthAccountManager> authAccountManagerProvider) {
    return new SettingActivity_MembersInjector(supertypeInjector, authAccountManagerProvider);
  }
}
