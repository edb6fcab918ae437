/*
 * Fills the injected fields of a ConversationPresenter from a fixed set of providers. The
 * constructor, or create, stores the parent-class injector plus one provider per field.
 * injectMembers first lets the parent injector fill the BaseRxPresenter part, then calls get() on
 * each provider and assigns the result to the matching field. Each injection therefore asks every
 * provider again rather than reusing earlier values.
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
import net.galtenex.xingku.model.UserModel;
import net.galtenex.xingku.ui.view.ConversationsActivity;

public final class ConversationPresenter_MembersInjector implements MembersInjector<ConversationPresenter> {
  private final MembersInjector<BaseRxPresenter<ConversationsActivity>> supertypeInjector;
  private final Provider<UserModel> userModelProvider;
  private final Provider<TokenModel> tokenModelProvider;
  private final Provider<Context> contextProvider;
  private final Provider<AuthAccountManager> authAccountManagerProvider;
  private final Provider<AccountManager> accountManagerProvider;
  private final Provider<Prefser> prefserProvider;

  public ConversationPresenter_MembersInjector(
      MembersInjector<BaseRxPresenter<ConversationsActivity>> supertypeInjector,
      Provider<UserModel> userModelProvider,
      Provider<TokenModel> tokenModelProvider,
      Provider<Context> contextProvider,
      Provider<AuthAccountManager> authAccountManagerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<Prefser> prefserProvider) {
    // These asserts are checked only when JVM assertions are enabled; otherwise a null provider is
    // accepted here and fails only when injectMembers calls it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert userModelProvider != null;
    this.userModelProvider = userModelProvider;
    assert tokenModelProvider != null;
    this.tokenModelProvider = tokenModelProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert authAccountManagerProvider != null;
    this.authAccountManagerProvider = authAccountManagerProvider;
    assert accountManagerProvider != null;
    this.accountManagerProvider = accountManagerProvider;
    assert prefserProvider != null;
    this.prefserProvider = prefserProvider;
  }

  @Override
  public void injectMembers(ConversationPresenter instance) {
    // A null instance is rejected up front with a clear message, before any provider is asked for
    // a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The parent injector runs first, so BaseRxPresenter's own fields are set before this class's
    // fields.
    supertypeInjector.injectMembers(instance);
    instance.userModel = userModelProvider.get();
    instance.tokenModel = tokenModelProvider.get();
    instance.context = contextProvider.get();
    instance.authAccountManager = authAccountManagerProvider.get();
    instance.accountManager = accountManagerProvider.get();
    instance.prefser = prefserProvider.get();
  }

  /**
   * Static factory that takes the same arguments in the same order as the constructor.
   */
  public static MembersInjector<ConversationPresenter> create(
      MembersInjector<BaseRxPresenter<ConversationsActivity>> supertypeInjector,
      Provider<UserModel> userModelProvider,
      Provider<TokenModel> tokenModelProvider,
      Provider<Context> contextProvider,
      Provider<AuthAccountManager> authAccountManagerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<Prefser> prefserProvider) {  
    return new ConversationPresenter_MembersInjector(supertypeInjector, userModelProvider, tokenModelProvider, contextProvider, authAccountManagerProvider, accountManagerProvider, prefserProvider);
  }
}
