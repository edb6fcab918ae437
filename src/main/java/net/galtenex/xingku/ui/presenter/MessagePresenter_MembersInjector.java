/*
 * Fills the injectable fields of a MessagePresenter from a fixed set of providers. The
 * constructor, or the static create factory that only forwards to it, stores a supertype injector
 * plus one provider per field. injectMembers runs the supertype injector first, then assigns each
 * field from its own get() call. The fields do not depend on each other, so their assignment order
 * carries no meaning beyond following the constructor.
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
import net.galtenex.xingku.ui.view.MessagesActivity;

public final class MessagePresenter_MembersInjector implements MembersInjector<MessagePresenter> {
  /**
   * Handles the fields declared on BaseRxPresenter, so this class only has to assign the ones
   * MessagePresenter adds.
   */
  private final MembersInjector<BaseRxPresenter<MessagesActivity>>
      supertypeInjector;
  private final Provider<UserModel> userModelProvider;
  private final Provider<TokenModel> tokenModelProvider;
  private final Provider<Context> contextProvider;
  private final Provider<AuthAccountManager> authAccountManagerProvider;
  private final Provider<AccountManager> accountManagerProvider;
  private final Provider<Prefser> prefserProvider;

  public MessagePresenter_MembersInjector(
      MembersInjector<BaseRxPresenter<MessagesActivity>> supertypeInjector,
      Provider<UserModel> userModelProvider,
      Provider<TokenModel> tokenModelProvider,
      Provider<Context> contextProvider,
      Provider<AuthAccountManager> authAccountManagerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<Prefser> prefserProvider) {
    // These asserts check only when the JVM runs with assertions enabled; otherwise a null
    // provider is stored and shows up as a NullPointerException at the first injectMembers call.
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
  public void injectMembers(MessagePresenter instance) {
    // A null instance is rejected before any provider is asked for a value, so no get() call
    // happens on this path.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are filled before this class's own, so they are already set when the
    // subclass fields are assigned; the lines below write straight into the presenter's
    // non-private fields.
    supertypeInjector.injectMembers(instance);
    instance.userModel = userModelProvider.get();
    instance.tokenModel = tokenModelProvider.get();
    instance.context = contextProvider.get();
    instance.authAccountManager = authAccountManagerProvider.get();
    instance.accountManager = accountManagerProvider.get();
    instance.prefser = prefserProvider.get();
  }

  /**
   * Adds nothing to the constructor and keeps its rule that every argument is non-null.
   */
  public static MembersInjector<MessagePresenter> create(
      MembersInjector<BaseRxPresenter<MessagesActivity>> supertypeInjector,
      Provider<UserModel> userModelProvider,
      Provider<TokenModel> tokenModelProvider,
      Provider<Context> contextProvider,
      Provider<AuthAccountManager> authAccountManagerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<Prefser> prefserProvider) {
    return new MessagePresenter_MembersInjector(
        supertypeInjector,
        userModelProvider,
        tokenModelProvider,
        contextProvider,
        authAccountManagerProvider,
        accountManagerProvider,
        prefserProvider);
  }
}
