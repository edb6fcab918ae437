/*
 * Fills a TopicPublishPresenter's account managers, context, token model and two topic-model
 * fields after the BaseRxPresenter injector has run. Unlike its sibling injectors, it takes no
 * preference store. Each field is read from its provider at injection time, and create only
 * forwards to the constructor.
 */
package net.galtenex.xingku.ui.presenter;

import android.accounts.AccountManager;
import android.content.Context;

import dagger.MembersInjector;

import eu.unicate.retroauth.AuthAccountManager;

import javax.inject.Provider;

import net.galtenex.xingku.common.base.BaseRxPresenter;
import net.galtenex.xingku.model.TokenModel;
import net.galtenex.xingku.model.TopicModel;
import net.galtenex.xingku.ui.view.topic.TopicPublishActivity;

public final class TopicPublishPresenter_MembersInjector implements MembersInjector<TopicPublishPresenter> {
  private final MembersInjector<BaseRxPresenter<TopicPublishActivity>>
      supertypeInjector;
  private final Provider<AuthAccountManager> authAccountManagerProvider;
  private final Provider<AccountManager> accountManagerProvider;
  private final Provider<Context> contextProvider;
  private final Provider<TopicModel> topicModelProvider;
  private final Provider<TokenModel> tokenModelProvider;

  public TopicPublishPresenter_MembersInjector(
      MembersInjector<BaseRxPresenter<TopicPublishActivity>> supertypeInjector,
      Provider<AuthAccountManager> authAccountManagerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<Context> contextProvider,
      Provider<TopicModel> topicModelProvider,
      Provider<TokenModel> tokenModelProvider) {
    // These asserts take effect only with assertions enabled; otherwise a null provider is stored
    // and fails in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert authAccountManagerProvider != null;
    this.authAccountManagerProvider = authAccountManagerProvider;
    assert accountManagerProvider != null;
    this.accountManagerProvider = accountManagerProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert topicModelProvider != null;
    this.topicModelProvider = topicModelProvider;
    assert tokenModelProvider != null;
    this.tokenModelProvider = tokenModelProvider;
  }

  @Override
  public void injectMembers(TopicPublishPresenter instance) {
    // Null is rejected before any provider call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are set before the subclass fields below.
    supertypeInjector.injectMembers(instance);
    instance.authAccountManager = authAccountManagerProvider.get();
    instance.accountManager = accountManagerProvider.get();
    instance.context = contextProvider.get();
    instance.topicModel = topicModelProvider.get();
    // authTopicModel comes from the same provider as topicModel through a second get() call;
    // whether both fields hold one object or two depends on how TopicModel is scoped where that
    // provider is bound.
    instance.authTopicModel = topicModelProvider.get();
    instance.tokenModel = tokenModelProvider.get();
  }

  /**
   * Same argument order and non-null rule as the constructor, which it calls unchanged.
   */
  public static MembersInjector<TopicPublishPresenter> create(
      MembersInjector<BaseRxPresenter<TopicPublishActivity>> supertypeInjector,
      Provider<AuthAccountManager> authAccountManagerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<Context> contextProvider,
      Provider<TopicModel> topicModelProvider,
      Provider<TokenModel> tokenModelProvider) {
    return new TopicPublishPresenter_MembersInjector(
        supertypeInjector,
        authAccountManagerProvider,
        accountManagerProvider,
        contextProvider,
        topicModelProvider,
        tokenModelProvider);
  }
}
