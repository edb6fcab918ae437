/*
 * Dagger factory that builds a UserModel on every get() call by passing the Context and Prefser
 * from its providers to ApiModule.provideUserModelByUser. No instance is cached, so the module
 * runs again for each request. The constructor asserts that its arguments are non-null.
 */
package net.galtenex.xingku.common.internal.di.module;

import android.content.Context;

import com.github.pwittchen.prefser.library.Prefser;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.galtenex.xingku.model.UserModel;

public final class ApiModule_ProvideUserModelByUserFactory implements Factory<UserModel> {
  private final ApiModule module;
  private final Provider<Context> contextProvider;
  private final Provider<Prefser> prefserProvider;

  public ApiModule_ProvideUserModelByUserFactory(ApiModule module, Provider<Context>contextProvider, Provider<Prefser> prefserProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert prefserProvider != null;
    this.prefserProvider = prefserProvider;
  }

  @Override 
  public UserModel get() {
    UserModel provided = module.provideUserModelByUser(contextProvider.get(), prefserProvider.get());
    // A null result is rejected because the provider method is not declared @Nullable.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<UserModel> create(ApiModule module, Provider<Context>contextProvider, Provider<Prefser> prefserProvider) {
    return new ApiModule_ProvideUserModelByUserFactory(module, contextProvider, prefserProvider);
  }
}
