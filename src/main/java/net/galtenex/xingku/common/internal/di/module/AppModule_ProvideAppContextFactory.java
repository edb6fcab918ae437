/*
 * Factory that supplies the application Context to the Dagger graph from
 * AppModule.provideAppContext.
 */
package net.galtenex.xingku.common.internal.di.module;

import android.content.Context;

import dagger.internal.Factory;

/**
 * Dagger factory for the application context.
 */
public final class AppModule_ProvideAppContextFactory implements Factory<Context> {
  private final AppModule module;

  public AppModule_ProvideAppContextFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Context get() {
    // Needs no other provider because the module already holds the Application; a null result
    // throws.
    Context provided = module.provideAppContext();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Context> create(AppModule module) {
    return new AppModule_ProvideAppContextFactory(module);
  }
}
