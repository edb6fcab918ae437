/*
 * Fills the injected fields of a WikiPresenter for Dagger. The target is a presenter for
 * WikiFragment rather than an activity. injectMembers first applies the
 * BaseRxPresenter<WikiFragment> supertype injector. It then assigns topicModel, tokenModel and
 * prefser, one get() call each. The three providers are stored once and reused for every later
 * injectMembers call.
 */
package net.galtenex.xingku.ui.presenter;

import com.github.pwittchen.prefser.library.Prefser;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.galtenex.xingku.common.base.BaseRxPresenter;
import net.galtenex.xingku.model.TokenModel;
import net.galtenex.xingku.model.TopicModel;
import net.galtenex.xingku.ui.view.WikiFragment;

public final class WikiPresenter_MembersInjector implements MembersInjector<WikiPresenter> {
  /**
   * Applied before the subclass fields, so base presenter members are ready first.
   */
  private final MembersInjector<BaseRxPresenter<WikiFragment>> supertypeInjector;
  private final Provider<TopicModel> topicModelProvider;
  private final Provider<TokenModel> tokenModelProvider;
  private final Provider<Prefser> prefserProvider;

  public WikiPresenter_MembersInjector(
      MembersInjector<BaseRxPresenter<WikiFragment>> supertypeInjector,
      Provider<TopicModel> topicModelProvider,
      Provider<TokenModel> tokenModelProvider,
      Provider<Prefser> prefserProvider) {  
    // Asserts that check only when assertions are enabled; without them a null argument is stored
    // unchecked.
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
  public void injectMembers(WikiPresenter instance) {  
    // Throws before any provider's get() is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Assigned in constructor parameter order.
    instance.topicModel = topicModelProvider.get();
    instance.tokenModel = tokenModelProvider.get();
    instance.prefser = prefserProvider.get();
  }

  /**
   * Static factory matching the constructor; the four arguments are positional.
   */
  public static MembersInjector<WikiPresenter> create(
      MembersInjector<BaseRxPresenter<WikiFragment>> supertypeInjector,
      Provider<TopicModel> topicModelProvider,
      Provider<TokenModel> tokenModelProvider,
      Provider<Prefser> prefserProvider) {  
    return new WikiPresenter_MembersInjector(
        supertypeInjector, topicModelProvider, tokenModelProvider, prefserProvider);
  }
}
