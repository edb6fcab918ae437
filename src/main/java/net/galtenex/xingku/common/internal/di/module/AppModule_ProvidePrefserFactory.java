/*
 * Factory that supplies Prefser to the Dagger graph by passing its provider's context to
 * AppModule.providePrefser.
 */
package net.galtenex.xingku.common.internal.di.module;

import android.content.Context;

import com.github.pwittchen.prefser.library.Prefser;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for Prefser.
 */
public final class AppModule_ProvidePrefserFactory implements Factory<Prefser> {
  private final AppModule module;
  private final Provider<Context> contextProvider;

  public AppModule_ProvidePrefserFactory(AppModule module, Provider<Context> contextProvider) {
    // These asserts check their arguments only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public Prefser get() {
    // Every get() builds a new Prefser through the module; a null result throws
    // NullPointerException.
    Prefser provided = module.providePrefser(contextProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Prefser> create(AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvidePrefserFactory(module, contextProvider);
  }
}
