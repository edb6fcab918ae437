/*
 * Wires a smaller graph from an AppModule alone. Context and the two account managers are wrapped
 * in ScopedProvider and feed injectors for a settings fragment, a recommended fragment and a
 * user-space activity, and a Navigator is exposed directly. The user-space activity injector
 * chains onto a BaseActivity injector, so inherited fields are filled too. These scoped objects
 * belong to this component and are distinct from those held by any DaggerApiComponent.
 */
package net.galtenex.xingku.common.internal.di.component;

import android.accounts.AccountManager;
import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import eu.unicate.retroauth.AuthAccountManager;

import javax.inject.Provider;

import net.galtenex.xingku.common.Navigator;
import net.galtenex.xingku.common.Navigator_Factory;
import net.galtenex.xingku.common.base.BaseActivity;
import net.galtenex.xingku.common.base.BaseActivity_MembersInjector;
import net.galtenex.xingku.common.internal.di.module.AppModule;
import net.galtenex.xingku.common.internal.di.module.AppModule_ProvideAccountManagerFactory;
import net.galtenex.xingku.common.internal.di.module.AppModule_ProvideAppContextFactory;
import net.galtenex.xingku.common.internal.di.module.AppModule_ProvideAuthAccountManagerFactory;
import net.galtenex.xingku.ui.presenter.UserSpacePresenter;
import net.galtenex.xingku.ui.view.RecommendedFragment;
import net.galtenex.xingku.ui.view.RecommendedFragment_MembersInjector;
import net.galtenex.xingku.ui.view.settings.SettingsFragment;
import net.galtenex.xingku.ui.view.settings.SettingsFragment_MembersInjector;
import net.galtenex.xingku.ui.view.user.UserSpaceActivity;
import net.galtenex.xingku.ui.view.user.UserSpaceActivity_MembersInjector;

public final class DaggerAppComponent implements AppComponent {
  private MembersInjector<UserSpaceActivity> userSpaceActivityMembersInjector;

  /**
   * Kept as a field only so it can be passed as the supertype injector for UserSpaceActivity; no
   * inject overload uses it directly.
   */
  private MembersInjector<BaseActivity<UserSpacePresenter>> baseActivityMembersInjector;

  private Provider<Navigator> navigatorProvider;

  private MembersInjector<RecommendedFragment> recommendedFragmentMembersInjector;

  private Provider<Context> provideAppContextProvider;

  private Provider<AccountManager> provideAccountManagerProvider;

  private Provider<AuthAccountManager> provideAuthAccountManagerProvider;

  private MembersInjector<SettingsFragment> settingsFragmentMembersInjector;

  private DaggerAppComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Context must be assigned first, since both account-manager factories capture it. Navigator
   * needs nothing, so it can come last.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.provideAppContextProvider =
        ScopedProvider.create(AppModule_ProvideAppContextFactory.create(builder.appModule));

    this.provideAccountManagerProvider =
        ScopedProvider.create(
            AppModule_ProvideAccountManagerFactory.create(
                builder.appModule, provideAppContextProvider));

    this.provideAuthAccountManagerProvider =
        ScopedProvider.create(
            AppModule_ProvideAuthAccountManagerFactory.create(
                builder.appModule, provideAppContextProvider));

    // SettingsFragment gets both account managers, while RecommendedFragment below gets only
    // AccountManager.
    this.settingsFragmentMembersInjector =
        SettingsFragment_MembersInjector.create(
            MembersInjectors.noOp(),
            provideAccountManagerProvider,
            provideAuthAccountManagerProvider);

    this.recommendedFragmentMembersInjector =
        RecommendedFragment_MembersInjector.create(
            MembersInjectors.noOp(), provideAccountManagerProvider);

    this.baseActivityMembersInjector =
        BaseActivity_MembersInjector.create(
            MembersInjectors.noOp(),
            provideAccountManagerProvider);

    // Unlike every other injector here, the first argument is the real BaseActivity injector
    // rather than noOp(). Injecting a UserSpaceActivity therefore also runs the BaseActivity step
    // for its AccountManager, besides setting the activity's own AccountManager and
    // AuthAccountManager fields.
    this.userSpaceActivityMembersInjector =
        UserSpaceActivity_MembersInjector.create(
            baseActivityMembersInjector,
            provideAccountManagerProvider,
            provideAuthAccountManagerProvider);

    this.navigatorProvider = ScopedProvider.create(Navigator_Factory.create());
  }

  @Override
  public void inject(SettingsFragment settingsFragment) {
    settingsFragmentMembersInjector.injectMembers(settingsFragment);
  }

  @Override
  public void inject(RecommendedFragment recommendedFragment) {
    recommendedFragmentMembersInjector.injectMembers(recommendedFragment);
  }

  @Override
  public void inject(UserSpaceActivity userSpaceActivity) {
    userSpaceActivityMembersInjector.injectMembers(userSpaceActivity);
  }

  /**
   * Returns the scoped Navigator, so repeated calls on one component give the same object, while a
   * different component instance holds its own.
   */
  @Override
  public Navigator navigator() {
    return navigatorProvider.get();
  }

  public static final class Builder {
    private AppModule appModule;

    private Builder() {}

    /**
     * Fails with IllegalStateException if appModule was never set, since every provider above
     * needs it; each successful call returns a new component with fresh scoped objects.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException("appModule must be set");
      }
      return new DaggerAppComponent(this);
    }

    /**
     * Rejects null with NullPointerException, so the only way to reach build() without a module is
     * never to call this setter.
     */
    public Builder appModule(AppModule appModule) {
      if (appModule == null) {
        throw new NullPointerException("appModule");
      }
      this.appModule = appModule;
      return this;
    }
  }
}
