/*
 * Fills the injectable fields of a PrivateSettingPresenter. The constructor, or the forwarding
 * create factory, stores a supertype injector plus one provider per field, and injectMembers
 * applies them. Unlike the other injectors in this package, its supertype is Nucleus's RxPresenter
 * rather than BaseRxPresenter, so the supertype injector covers that base class directly.
 */
package net.galtenex.xingku.ui.presenter;

import android.accounts.AccountManager;
import android.content.Context;

import com.github.pwittchen.prefser.library.Prefser;

import dagger.MembersInjector;

import eu.unicate.retroauth.AuthAccountManager;

import javax.inject.Provider;

import net.galtenex.xingku.model.TokenModel;
import net.galtenex.xingku.model.UserModel;
import net.galtenex.xingku.ui.view.PrivateSettingActivity;

import nucleus.presenter.RxPresenter;

public final class PrivateSettingPresenter_MembersInjector implements MembersInjector<PrivateSettingPresenter> {
    /**
     * Runs first inside injectMembers, so any state RxPresenter needs is in place before the
     * subclass fields are set.
     */
    private final MembersInjector<RxPresenter<PrivateSettingActivity>> supertypeInjector;
    private final Provider<UserModel> userModelProvider;
    private final Provider<TokenModel> tokenModelProvider;
    private final Provider<Context> contextProvider;
    private final Provider<AuthAccountManager> authAccountManagerProvider;
    private final Provider<AccountManager> accountManagerProvider;
    private final Provider<Prefser> prefserProvider;

    public PrivateSettingPresenter_MembersInjector(MembersInjector<RxPresenter<PrivateSettingActivity>> supertypeInjector, Provider<UserModel> userModelProvider, Provider<TokenModel> tokenModelProvider, Provider<Context> contextProvider, Provider<AuthAccountManager> authAccountManagerProvider, Provider<AccountManager> accountManagerProvider, Provider<Prefser> prefserProvider) {
        // Null checks take effect only with assertions enabled; without them a null provider is
        // stored and fails at the first get() in injectMembers.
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

    public void injectMembers(PrivateSettingPresenter instance) {
        // The null check comes before any provider call, and the else branch holds all the work.
        if(instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            this.supertypeInjector.injectMembers(instance);
            instance.userModel = this.userModelProvider.get();
            instance.tokenModel = this.tokenModelProvider.get();
            // The presenter declares this field with the ForApplication qualifier; this class
            // assigns whatever Context provider it was given, so matching the qualifier is left to
            // whoever builds it.
            instance.context = this.contextProvider.get();
            instance.authAccountManager = this.authAccountManagerProvider.get();
            instance.accountManager = this.accountManagerProvider.get();
            instance.prefser = this.prefserProvider.get();
        }
    }

    /**
     * Static factory with the same argument order and non-null rule as the constructor.
     */
    public static MembersInjector<PrivateSettingPresenter> create(MembersInjector<RxPresenter<PrivateSettingActivity>> supertypeInjector, Provider<UserModel> userModelProvider, Provider<TokenModel> tokenModelProvider, Provider<Context> contextProvider, Provider<AuthAccountManager> authAccountManagerProvider, Provider<AccountManager> accountManagerProvider, Provider<Prefser> prefserProvider) {
        return new PrivateSettingPresenter_MembersInjector(supertypeInjector, userModelProvider, tokenModelProvider, contextProvider, authAccountManagerProvider, accountManagerProvider, prefserProvider);
    }
}
