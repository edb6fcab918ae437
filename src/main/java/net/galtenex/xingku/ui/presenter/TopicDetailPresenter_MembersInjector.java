/*
 * Supplies a TopicDetailPresenter with its context, topic and token models, preference store and
 * both account managers. The injector for BaseRxPresenter runs first, then each field takes one
 * get() from its provider. The constructor and the static create factory share one parameter
 * order, and create only forwards to the constructor.
 */
package net.galtenex.xingku.ui.presenter;

import android.accounts.AccountManager;
import android.content.Context;

import com.github.pwittchen.prefser.library.Prefser;

import dagger.MembersInjector;

import eu.unicate.retroauth.AuthAccountManager;

import javax.inject.Provider;

import net.galtenex.xingku.common.base.BaseRxPresenter;
import net.galtenex.xingku.model.TokenModel;
import net.galtenex.xingku.model.TopicModel;
import net.galtenex.xingku.ui.view.topic.TopicDetailsActivity;

public final class TopicDetailPresenter_MembersInjector implements MembersInjector<TopicDetailPresenter> {
  /**
   * Covers the fields declared on BaseRxPresenter for this presenter's view type.
   */
  private final MembersInjector<BaseRxPresenter<TopicDetailsActivity>>
      supertypeInjector;
  private final Provider<Context> contextProvider;
  private final Provider<TopicModel> topicModelProvider;
  private final Provider<TokenModel> tokenModelProvider;
  private final Provider<Prefser> prefserProvider;
  private final Provider<AccountManager> accountManagerProvider;
  private final Provider<AuthAccountManager> authAccountManagerProvider;

  public TopicDetailPresenter_MembersInjector(
      MembersInjector<BaseRxPresenter<TopicDetailsActivity>> supertypeInjector,
      Provider<Context> contextProvider,
      Provider<TopicModel> topicModelProvider,
      Provider<TokenModel> tokenModelProvider,
      Provider<Prefser> prefserProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<AuthAccountManager> authAccountManagerProvider) {
    // These asserts check only with assertions enabled; without them a null provider is kept and
    // fails on its first get() in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert topicModelProvider != null;
    this.topicModelProvider = topicModelProvider;
    assert tokenModelProvider != null;
    this.tokenModelProvider = tokenModelProvider;
    assert prefserProvider != null;
    this.prefserProvider = prefserProvider;
    assert accountManagerProvider != null;
    this.accountManagerProvider = accountManagerProvider;
    assert authAccountManagerProvider != null;
    this.authAccountManagerProvider = authAccountManagerProvider;
  }

  @Override
  public void injectMembers(TopicDetailPresenter instance) {
    // A null instance stops here, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype injector runs before any subclass field is assigned, so base-class state is in
    // place first.
    supertypeInjector.injectMembers(instance);
    // Each field gets its own get() call on every injection, so whether two presenters share a
    // model depends on how the provider is scoped.
    instance.context = contextProvider.get();
    instance.topicModel = topicModelProvider.get();
    instance.tokenModel = tokenModelProvider.get();
    instance.prefser = prefserProvider.get();
    instance.accountManager = accountManagerProvider.get();
    instance.authAccountManager = authAccountManagerProvider.get();
  }

  /**
   * Same argument order and non-null rule as the constructor, which it calls directly.
   */
  public static MembersInjector<TopicDetailPresenter> create(
      MembersInjector<BaseRxPresenter<TopicDetailsActivity>> supertypeInjector,
      Provider<Context> contextProvider,
      Provider<TopicModel> topicModelProvider,
      Provider<TokenModel> tokenModelProvider,
      Provider<Prefser> prefserProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<AuthAccountManager> authAccountManagerProvider) {
    return new TopicDetailPresenter_MembersInjector(
        supertypeInjector,
        contextProvider,
        topicModelProvider,
        tokenModelProvider,
        prefserProvider,
        accountManagerProvider,
        authAccountManagerProvider);
  }
}
