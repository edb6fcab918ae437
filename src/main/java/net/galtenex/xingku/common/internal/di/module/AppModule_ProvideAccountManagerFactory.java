/*
 * Factory that supplies AccountManager to the Dagger graph by passing the context from its
 * provider to AppModule.provideAccountManager.
 */
package net.galtenex.xingku.common.internal.di.module;

import android.accounts.AccountManager;
import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for AccountManager.
 */
public final class AppModule_ProvideAccountManagerFactory implements Factory<AccountManager> {
  private final AppModule module;
  private final Provider<Context> contextProvider;

  public AppModule_ProvideAccountManagerFactory(AppModule module, Provider<Context> contextProvider) {
    // The constructor's checks run only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public AccountManager get() {
    // Fetches the context and calls the module again on every get(); any single-instance caching
    // must wrap this factory.
    AccountManager provided = module.provideAccountManager(contextProvider.get());
    // A null result throws because the provider method is not @Nullable.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AccountManager> create(AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvideAccountManagerFactory(module, contextProvider);
  }
}
