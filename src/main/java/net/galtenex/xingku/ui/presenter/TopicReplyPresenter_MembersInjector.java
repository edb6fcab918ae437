/*
 * Fills the injected fields of a TopicReplyPresenter for Dagger. The constructor, or the static
 * create, stores one Provider per dependency. injectMembers first runs the injector for the
 * BaseRxPresenter<TopicReplyActivity> supertype. It then pulls a value from each provider into
 * topicModel, context, tokenModel, accountManager and authAccountManager. The providers are kept
 * for the injector's lifetime and asked again on every injectMembers call, so whether presenters
 * share instances depends on how each Provider is bound.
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
import net.galtenex.xingku.ui.view.topic.TopicReplyActivity;

public final class TopicReplyPresenter_MembersInjector implements MembersInjector<TopicReplyPresenter> {
  /**
   * Applied before this class's own fields, so members declared on the base presenter are filled
   * first.
   */
  private final MembersInjector<BaseRxPresenter<TopicReplyActivity>> supertypeInjector;
  private final Provider<TopicModel> topicModelProvider;
  private final Provider<Context> contextProvider;
  private final Provider<TokenModel> tokenModelProvider;
  private final Provider<AccountManager> accountManagerProvider;
  private final Provider<AuthAccountManager> authAccountManagerProvider;

  public TopicReplyPresenter_MembersInjector(
      MembersInjector<BaseRxPresenter<TopicReplyActivity>> supertypeInjector,
      Provider<TopicModel> topicModelProvider,
      Provider<Context> contextProvider,
      Provider<TokenModel> tokenModelProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<AuthAccountManager> authAccountManagerProvider) {  
    // These assert checks run only when assertions are enabled; otherwise a null argument is
    // stored as is and surfaces later, at the get() call.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;  
    assert topicModelProvider != null;
    this.topicModelProvider = topicModelProvider;  
    assert contextProvider != null;
    this.contextProvider = contextProvider;  
    assert tokenModelProvider != null;
    this.tokenModelProvider = tokenModelProvider;  
    assert accountManagerProvider != null;
    this.accountManagerProvider = accountManagerProvider;  
    assert authAccountManagerProvider != null;
    this.authAccountManagerProvider = authAccountManagerProvider;  
  }

  @Override
  public void injectMembers(TopicReplyPresenter instance) {  
    // Rejects null before the supertype injector or any provider is touched, so no provider's
    // get() runs for a null target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Fields are assigned in the same order as the constructor parameters, each from one get()
    // call.
    instance.topicModel = topicModelProvider.get();
    instance.context = contextProvider.get();
    instance.tokenModel = tokenModelProvider.get();
    instance.accountManager = accountManagerProvider.get();
    instance.authAccountManager = authAccountManagerProvider.get();
  }

  /**
   * Static factory doing the same as the constructor; its argument order must match the
   * constructor's, since all six types are passed positionally.
   */
  public static MembersInjector<TopicReplyPresenter> create(
      MembersInjector<BaseRxPresenter<TopicReplyActivity>> supertypeInjector,
      Provider<TopicModel> topicModelProvider,
      Provider<Context> contextProvider,
      Provider<TokenModel> tokenModelProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<AuthAccountManager> authAccountManagerProvider) {  
    return new TopicReplyPresenter_MembersInjector(
        supertypeInjector, topicModelProvider, contextProvider, tokenModelProvider, accountManagerProvider, authAccountManagerProvider);
  }
}
