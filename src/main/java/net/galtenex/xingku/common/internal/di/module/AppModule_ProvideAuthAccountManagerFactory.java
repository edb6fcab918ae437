/*
 * Factory that supplies AuthAccountManager to the Dagger graph by passing its provider's context
 * to AppModule.provideAuthAccountManager.
 */
package net.galtenex.xingku.common.internal.di.module;

import android.content.Context;

import dagger.internal.Factory;

import eu.unicate.retroauth.AuthAccountManager;

import javax.inject.Provider;

/**
 * Dagger factory for AuthAccountManager.
 */
public final class AppModule_ProvideAuthAccountManagerFactory implements Factory<AuthAccountManager> {
  private final AppModule module;
  private final Provider<Context> contextProvider;

  public AppModule_ProvideAuthAccountManagerFactory(AppModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public AuthAccountManager get() {
    // Each get() calls the module again, which builds a new AuthAccountManager; keeping a single
    // instance must happen around this factory.
    AuthAccountManager provided = module.provideAuthAccountManager(contextProvider.get());
    // A null result throws because the provider method is not @Nullable.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AuthAccountManager> create(AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvideAuthAccountManagerFactory(module, contextProvider);
  }
}
