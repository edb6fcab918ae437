/*
 * Dagger factory that builds a TopicModel on every get() call by taking a Context and a Prefser
 * from their providers and passing both to ApiModule.provideTopicModel. create wraps the module
 * and both providers. The constructor asserts that none of them is null.
 */
package net.galtenex.xingku.common.internal.di.module;

import android.content.Context;

import com.github.pwittchen.prefser.library.Prefser;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.galtenex.xingku.model.TopicModel;

public final class ApiModule_ProvideTopicModelFactory implements Factory<TopicModel> {
  private final ApiModule module;
  private final Provider<Context> contextProvider;
  private final Provider<Prefser> prefserProvider;

  public ApiModule_ProvideTopicModelFactory(ApiModule module, Provider<Context>contextProvider, Provider<Prefser> prefserProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert prefserProvider != null;
    this.prefserProvider = prefserProvider;
  }

  @Override 
  public TopicModel get() {
    TopicModel provided = module.provideTopicModel(contextProvider.get(), prefserProvider.get());
    // provideTopicModel is not marked @Nullable, so a null result fails here at once instead of
    // reaching the code that asked for a TopicModel.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<TopicModel> create(ApiModule module, Provider<Context>contextProvider, Provider<Prefser> prefserProvider) {
    return new ApiModule_ProvideTopicModelFactory(module, contextProvider, prefserProvider);
  }
}
