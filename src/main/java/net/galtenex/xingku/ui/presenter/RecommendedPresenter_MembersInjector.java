/*
 * Fills the topic model, token model and preference store fields of a RecommendedPresenter, after
 * running the injector for BaseRxPresenter. Each field gets its own get() call at injection time,
 * so the providers' scoping decides whether presenters share instances.
 */
package net.galtenex.xingku.ui.presenter;

import com.github.pwittchen.prefser.library.Prefser;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.galtenex.xingku.common.base.BaseRxPresenter;
import net.galtenex.xingku.model.TokenModel;
import net.galtenex.xingku.model.TopicModel;
import net.galtenex.xingku.ui.view.RecommendedFragment;

public final class RecommendedPresenter_MembersInjector implements MembersInjector<RecommendedPresenter> {
  private final MembersInjector<BaseRxPresenter<RecommendedFragment>>
      supertypeInjector;
  private final Provider<TopicModel> topicModelProvider;
  private final Provider<TokenModel> tokenModelProvider;
  private final Provider<Prefser> prefserProvider;

  public RecommendedPresenter_MembersInjector(
      MembersInjector<BaseRxPresenter<RecommendedFragment>> supertypeInjector,
      Provider<TopicModel> topicModelProvider,
      Provider<TokenModel> tokenModelProvider,
      Provider<Prefser> prefserProvider) {
    // Null checks apply only with assertions enabled; otherwise a null provider reaches
    // injectMembers and fails there.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert topicModelProvider != null;
    this.topicModelProvider = topicModelProvider;
    assert tokenModelProvider != null;
    this.tokenModelProvider = tokenModelProvider;
    assert prefserProvider != null;
    this.prefserProvider = prefserProvider;
  }

  @Override
  public void injectMembers(RecommendedPresenter instance) {
    // Rejects null before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields come first, then the three subclass fields.
    supertypeInjector.injectMembers(instance);
    instance.topicModel = topicModelProvider.get();
    instance.tokenModel = tokenModelProvider.get();
    instance.prefser = prefserProvider.get();
  }

  /**
   * Forwards to the constructor without adding any check.
   */
  public static MembersInjector<RecommendedPresenter> create(
      MembersInjector<BaseRxPresenter<RecommendedFragment>> supertypeInjector,
      Provider<TopicModel> topicModelProvider,
      Provider<TokenModel> tokenModelProvider,
      Provider<Prefser> prefserProvider) {
    return new RecommendedPresenter_MembersInjector(
        supertypeInjector, topicModelProvider, tokenModelProvider, prefserProvider);
  }
}
