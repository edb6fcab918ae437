/*
 * Factory that supplies TokenModel to the Dagger graph by calling ApiModule.provideTokenModel with
 * a context taken from its provider.
 */
package net.galtenex.xingku.common.internal.di.module;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.galtenex.xingku.model.TokenModel;

/**
 * Dagger factory for TokenModel.
 */
public final class ApiModule_ProvideTokenModelFactory implements Factory<TokenModel> {
  private final ApiModule module;
  private final Provider<Context> contextProvider;

  public ApiModule_ProvideTokenModelFactory(ApiModule module, Provider<Context> contextProvider) {
    // These asserts run only when assertions are enabled; otherwise a null argument only fails
    // later, in get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public TokenModel get() {
    // Calls the module on every get(), so each call yields a new TokenModel unless a scoping
    // provider wraps this factory.
    TokenModel provided = module.provideTokenModel(contextProvider.get());
    // A null result is rejected because the provider method is not marked @Nullable.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<TokenModel> create(ApiModule module, Provider<Context> contextProvider) {
    return new ApiModule_ProvideTokenModelFactory(module, contextProvider);
  }
}
