/*
 * Fills the injected fields of an App: supertype injection runs first, then the prefser field
 * receives a fresh get from its provider. The static create factory only wraps the constructor.
 */
package net.galtenex.xingku.common;

import android.support.multidex.MultiDexApplication;

import com.github.pwittchen.prefser.library.Prefser;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class App_MembersInjector implements MembersInjector<App> {
  private final MembersInjector<MultiDexApplication> supertypeInjector;
  private final Provider<Prefser> prefserProvider;

  public App_MembersInjector(
      MembersInjector<MultiDexApplication> supertypeInjector,
      Provider<Prefser> prefserProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null provider surfaces
    // later, inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert prefserProvider != null;
    this.prefserProvider = prefserProvider;
  }

  @Override
  public void injectMembers(App instance) {
    // A null target throws before either injector is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.prefser = prefserProvider.get();
  }

  public static MembersInjector<App> create(
      MembersInjector<MultiDexApplication> supertypeInjector,
      Provider<Prefser> prefserProvider) {
    return new App_MembersInjector(supertypeInjector, prefserProvider);
  }
}
