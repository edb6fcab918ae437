/*
 * Fills the topic model, token model and preference store fields of a TopicPresenter after the
 * BaseRxPresenter injector has run. Each field is read from its own provider at injection time, so
 * the providers' scoping decides whether presenters share instances.
 */
package net.galtenex.xingku.ui.presenter;

import com.github.pwittchen.prefser.library.Prefser;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.galtenex.xingku.common.base.BaseRxPresenter;
import net.galtenex.xingku.model.TokenModel;
import net.galtenex.xingku.model.TopicModel;
import net.galtenex.xingku.ui.view.topic.TopicFragment;

public final class TopicPresenter_MembersInjector implements MembersInjector<TopicPresenter> {
  private final MembersInjector<BaseRxPresenter<TopicFragment>>
      supertypeInjector;
  private final Provider<TopicModel> topicModelProvider;
  private final Provider<TokenModel> tokenModelProvider;
  private final Provider<Prefser> prefserProvider;

  public TopicPresenter_MembersInjector(
      MembersInjector<BaseRxPresenter<TopicFragment>> supertypeInjector,
      Provider<TopicModel> topicModelProvider,
      Provider<TokenModel> tokenModelProvider,
      Provider<Prefser> prefserProvider) {
    // Checked only with assertions enabled; otherwise a null provider fails on its first get() in
    // injectMembers.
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
  public void injectMembers(TopicPresenter instance) {
    // Rejects null before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields come first, then this class's three fields.
    supertypeInjector.injectMembers(instance);
    instance.topicModel = topicModelProvider.get();
    instance.tokenModel = tokenModelProvider.get();
    instance.prefser = prefserProvider.get();
  }

  /**
   * Forwards to the constructor and adds no checks.
   */
  public static MembersInjector<TopicPresenter> create(
      MembersInjector<BaseRxPresenter<TopicFragment>> supertypeInjector,
      Provider<TopicModel> topicModelProvider,
      Provider<TokenModel> tokenModelProvider,
      Provider<Prefser> prefserProvider) {
    return new TopicPresenter_MembersInjector(
        supertypeInjector, topicModelProvider, tokenModelProvider, prefserProvider);
  }
}
