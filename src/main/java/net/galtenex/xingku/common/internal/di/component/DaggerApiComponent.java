/*
 * Wires one dependency graph for presenters, two activities and a notification service. Builder
 * collects an AppModule, which is required, and an ApiModule, which gets a default; build() hands
 * them to the private constructor, and initialize() turns module factories into providers and then
 * into one MembersInjector per target type. Context, Prefser, the account managers, the three
 * models and Navigator are each wrapped in ScopedProvider, so every target injected through one
 * component instance shares a single object of each. Each inject overload just forwards to its
 * matching injector, and all wiring is finished before build() returns.
 */
package net.galtenex.xingku.common.internal.di.component;

import android.accounts.AccountManager;
import android.content.Context;

import chatuidemo.ui.AddContactActivity;
import chatuidemo.ui.AddContactActivity_MembersInjector;

import com.github.pwittchen.prefser.library.Prefser;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import eu.unicate.retroauth.AuthAccountManager;

import javax.inject.Provider;

import net.galtenex.xingku.common.Navigator;
import net.galtenex.xingku.common.Navigator_Factory;
import net.galtenex.xingku.common.internal.di.module.ApiModule;
import net.galtenex.xingku.common.internal.di.module.ApiModule_ProvideTokenModelFactory;
import net.galtenex.xingku.common.internal.di.module.ApiModule_ProvideTopicModelFactory;
import net.galtenex.xingku.common.internal.di.module.ApiModule_ProvideUserModelByUserFactory;
import net.galtenex.xingku.common.internal.di.module.AppModule;
import net.galtenex.xingku.common.internal.di.module.AppModule_ProvideAccountManagerFactory;
import net.galtenex.xingku.common.internal.di.module.AppModule_ProvideAppContextFactory;
import net.galtenex.xingku.common.internal.di.module.AppModule_ProvideAuthAccountManagerFactory;
import net.galtenex.xingku.common.internal.di.module.AppModule_ProvidePrefserFactory;
import net.galtenex.xingku.common.service.NotificationService;
import net.galtenex.xingku.common.service.NotificationService_MembersInjector;
import net.galtenex.xingku.model.TokenModel;
import net.galtenex.xingku.model.TopicModel;
import net.galtenex.xingku.model.UserModel;
import net.galtenex.xingku.ui.presenter.ConversationPresenter;
import net.galtenex.xingku.ui.presenter.ConversationPresenter_MembersInjector;
import net.galtenex.xingku.ui.presenter.EditUserProfilePresenter;
import net.galtenex.xingku.ui.presenter.EditUserProfilePresenter_MembersInjector;
import net.galtenex.xingku.ui.presenter.MessagePresenter;
import net.galtenex.xingku.ui.presenter.MessagePresenter_MembersInjector;
import net.galtenex.xingku.ui.presenter.PrivateSettingPresenter;
import net.galtenex.xingku.ui.presenter.PrivateSettingPresenter_MembersInjector;
import net.galtenex.xingku.ui.presenter.RecommendedPresenter;
import net.galtenex.xingku.ui.presenter.RecommendedPresenter_MembersInjector;
import net.galtenex.xingku.ui.presenter.TopicDetailPresenter;
import net.galtenex.xingku.ui.presenter.TopicDetailPresenter_MembersInjector;
import net.galtenex.xingku.ui.presenter.TopicPresenter;
import net.galtenex.xingku.ui.presenter.TopicPresenter_MembersInjector;
import net.galtenex.xingku.ui.presenter.TopicPublishPresenter;
import net.galtenex.xingku.ui.presenter.TopicPublishPresenter_MembersInjector;
import net.galtenex.xingku.ui.presenter.TopicReplyPresenter;
import net.galtenex.xingku.ui.presenter.TopicReplyPresenter_MembersInjector;
import net.galtenex.xingku.ui.presenter.UserNotificationsPresenter;
import net.galtenex.xingku.ui.presenter.UserNotificationsPresenter_MembersInjector;
import net.galtenex.xingku.ui.presenter.UserSchedulePresenter;
import net.galtenex.xingku.ui.presenter.UserSchedulePresenter_MembersInjector;
import net.galtenex.xingku.ui.presenter.UserSpacePresenter;
import net.galtenex.xingku.ui.presenter.UserSpacePresenter_MembersInjector;
import net.galtenex.xingku.ui.presenter.UserTopicsPresenter;
import net.galtenex.xingku.ui.presenter.UserTopicsPresenter_MembersInjector;
import net.galtenex.xingku.ui.presenter.WikiPresenter;
import net.galtenex.xingku.ui.presenter.WikiPresenter_MembersInjector;
import net.galtenex.xingku.ui.view.LoginActivity;
import net.galtenex.xingku.ui.view.LoginActivity_MembersInjector;

/**
 * Every field below is written once inside initialize() and only read afterwards by the inject
 * overloads, so a component is fully wired before build() returns it.
 */
public final class DaggerApiComponent implements ApiComponent {
  private MembersInjector<ConversationPresenter> conversationPresenterMembersInjector;

  private MembersInjector<NotificationService> notificationServiceMembersInjector;

  private MembersInjector<UserNotificationsPresenter> userNotificationsPresenterMembersInjector;

  private MembersInjector<UserSchedulePresenter> userSchedulePresenterMembersInjector;

  private MembersInjector<MessagePresenter> messagePresenterMembersInjector;

  private MembersInjector<PrivateSettingPresenter> privateSettingPresenterMembersInjector;

  private MembersInjector<TopicPublishPresenter> topicPublishPresenterMembersInjector;

  private MembersInjector<TopicReplyPresenter> topicReplyPresenterMembersInjector;

  private MembersInjector<UserTopicsPresenter> userTopicsPresenterMembersInjector;

  private MembersInjector<EditUserProfilePresenter> editUserProfilePresenterMembersInjector;

  private Provider<UserModel> provideUserModelByUserProvider;

  private MembersInjector<UserSpacePresenter> userSpacePresenterMembersInjector;

  private Provider<Navigator> navigatorProvider;

  private Provider<Context> provideAppContextProvider;

  private Provider<AccountManager> provideAccountManagerProvider;

  private Provider<AuthAccountManager> provideAuthAccountManagerProvider;

  private MembersInjector<LoginActivity> loginActivityMembersInjector;

  private MembersInjector<AddContactActivity> addContactActivityMembersInjector;

  private Provider<TopicModel> provideTopicModelProvider;

  private Provider<TokenModel> provideTokenModelProvider;

  private MembersInjector<TopicPresenter> topicPresenterMembersInjector;

  private MembersInjector<RecommendedPresenter> recommendedPresenterMembersInjector;

  private MembersInjector<WikiPresenter> wikiPresenterMembersInjector;

  private Provider<Prefser> providePrefserProvider;

  private MembersInjector<TopicDetailPresenter> topicDetailPresenterMembersInjector;

  /**
   * Private, so a component can only come from Builder.build(), which has already checked
   * appModule and filled in a default apiModule.
   */
  private DaggerApiComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Each call returns a fresh, empty Builder; modules set on one builder are not seen by another.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Statement order matters here. Each factory captures the provider objects passed to it when it
   * is created, so a provider must be assigned before any later statement reads it; moving the
   * Prefser line above the Context line, for instance, would hand null to
   * AppModule_ProvidePrefserFactory.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Context comes first because almost every other provider and injector below depends on it.
    // ScopedProvider calls the wrapped factory on the first get() and returns that same instance
    // afterwards, per component.
    this.provideAppContextProvider =
        ScopedProvider.create(AppModule_ProvideAppContextFactory.create(builder.appModule));

    this.providePrefserProvider =
        ScopedProvider.create(
            AppModule_ProvidePrefserFactory.create(builder.appModule, provideAppContextProvider));

    // TopicModel needs both Context and Prefser, so it must follow both assignments above.
    this.provideTopicModelProvider =
        ScopedProvider.create(
            ApiModule_ProvideTopicModelFactory.create(
                builder.apiModule, provideAppContextProvider, providePrefserProvider));

    // TokenModel needs only Context, so it could sit anywhere after the Context line but must
    // precede the presenter injectors that read it.
    this.provideTokenModelProvider =
        ScopedProvider.create(
            ApiModule_ProvideTokenModelFactory.create(
                builder.apiModule, provideAppContextProvider));

    // The noOp() first argument stands in the supertype injector position, so nothing is injected
    // into TopicPresenter from a superclass; only the topic model, token model and Prefser are
    // set. The recommended and wiki presenters below use the identical argument list.
    this.topicPresenterMembersInjector =
        TopicPresenter_MembersInjector.create(
            MembersInjectors.noOp(),
            provideTopicModelProvider,
            provideTokenModelProvider,
            providePrefserProvider);

    this.recommendedPresenterMembersInjector =
        RecommendedPresenter_MembersInjector.create(
            MembersInjectors.noOp(),
            provideTopicModelProvider,
            provideTokenModelProvider,
            providePrefserProvider);

    this.wikiPresenterMembersInjector =
        WikiPresenter_MembersInjector.create(
            MembersInjectors.noOp(),
            provideTopicModelProvider,
            provideTokenModelProvider,
            providePrefserProvider);

    // AccountManager and AuthAccountManager are built from the same Context provider but are
    // separate scoped instances. Both have to be assigned before TopicDetailPresenter's injector,
    // the first one that reads them.
    this.provideAccountManagerProvider =
        ScopedProvider.create(
            AppModule_ProvideAccountManagerFactory.create(
                builder.appModule, provideAppContextProvider));

    this.provideAuthAccountManagerProvider =
        ScopedProvider.create(
            AppModule_ProvideAuthAccountManagerFactory.create(
                builder.appModule, provideAppContextProvider));

    // TopicDetailPresenter takes the widest set of shared objects: Context, both models, Prefser
    // and both account managers, in the parameter order its injector factory expects.
    this.topicDetailPresenterMembersInjector =
        TopicDetailPresenter_MembersInjector.create(
            MembersInjectors.noOp(),
            provideAppContextProvider,
            provideTopicModelProvider,
            provideTokenModelProvider,
            providePrefserProvider,
            provideAccountManagerProvider,
            provideAuthAccountManagerProvider);

    // The user model is read by most injectors after this point, so every one of those targets
    // injected from this component sees the same UserModel object.
    this.provideUserModelByUserProvider =
        ScopedProvider.create(
            ApiModule_ProvideUserModelByUserFactory.create(
                builder.apiModule, provideAppContextProvider, providePrefserProvider));

    // UserSpacePresenter, like UserTopicsPresenter and AddContactActivity further down, receives
    // only the user model.
    this.userSpacePresenterMembersInjector =
        UserSpacePresenter_MembersInjector.create(
            MembersInjectors.noOp(), provideUserModelByUserProvider);

    // Navigator needs no module input, so its factory takes no arguments. It is scoped like the
    // others, and in this component only the LoginActivity injector reads it.
    this.navigatorProvider = ScopedProvider.create(Navigator_Factory.create());

    // LoginActivity is the one target here that also receives the Navigator, alongside the token
    // model, user model and AccountManager.
    this.loginActivityMembersInjector =
        LoginActivity_MembersInjector.create(
            MembersInjectors.noOp(),
            navigatorProvider,
            provideTokenModelProvider,
            provideUserModelByUserProvider,
            provideAccountManagerProvider);

    this.addContactActivityMembersInjector =
        AddContactActivity_MembersInjector.create(
            MembersInjectors.noOp(), provideUserModelByUserProvider);

    // The conversation, schedule, message and private-setting presenters share almost the same
    // argument list; the schedule presenter's injector is the one that omits the token model.
    this.conversationPresenterMembersInjector =
        ConversationPresenter_MembersInjector.create(
            MembersInjectors.noOp(),
            provideUserModelByUserProvider,
            provideTokenModelProvider,
            provideAppContextProvider,
            provideAuthAccountManagerProvider,
            provideAccountManagerProvider,
            providePrefserProvider);

    this.userSchedulePresenterMembersInjector =
        UserSchedulePresenter_MembersInjector.create(
            MembersInjectors.noOp(),
            provideUserModelByUserProvider,
            provideAppContextProvider,
            provideAuthAccountManagerProvider,
            provideAccountManagerProvider,
            providePrefserProvider);

    this.messagePresenterMembersInjector =
        MessagePresenter_MembersInjector.create(
            MembersInjectors.noOp(),
            provideUserModelByUserProvider,
            provideTokenModelProvider,
            provideAppContextProvider,
            provideAuthAccountManagerProvider,
            provideAccountManagerProvider,
            providePrefserProvider);

    this.privateSettingPresenterMembersInjector =
        PrivateSettingPresenter_MembersInjector.create(
            MembersInjectors.noOp(),
            provideUserModelByUserProvider,
            provideTokenModelProvider,
            provideAppContextProvider,
            provideAuthAccountManagerProvider,
            provideAccountManagerProvider,
            providePrefserProvider);

    // TopicPublishPresenter and TopicReplyPresenter take no user model and no Prefser. Each gets
    // the topic and token models plus Context and both account managers, but in a different order,
    // which must match its own create signature.
    this.topicPublishPresenterMembersInjector =
        TopicPublishPresenter_MembersInjector.create(
            MembersInjectors.noOp(),
            provideAuthAccountManagerProvider,
            provideAccountManagerProvider,
            provideAppContextProvider,
            provideTopicModelProvider,
            provideTokenModelProvider);

    this.topicReplyPresenterMembersInjector =
        TopicReplyPresenter_MembersInjector.create(
            MembersInjectors.noOp(),
            provideTopicModelProvider,
            provideAppContextProvider,
            provideTokenModelProvider,
            provideAccountManagerProvider,
            provideAuthAccountManagerProvider);

    this.userTopicsPresenterMembersInjector =
        UserTopicsPresenter_MembersInjector.create(
            MembersInjectors.noOp(), provideUserModelByUserProvider);

    this.editUserProfilePresenterMembersInjector =
        EditUserProfilePresenter_MembersInjector.create(
            MembersInjectors.noOp(),
            provideUserModelByUserProvider,
            provideTokenModelProvider,
            provideAppContextProvider,
            provideAuthAccountManagerProvider,
            provideAccountManagerProvider);

    // NotificationService is not a presenter but is wired the same way, with both account managers
    // and the user model.
    this.notificationServiceMembersInjector =
        NotificationService_MembersInjector.create(
            MembersInjectors.noOp(),
            provideAuthAccountManagerProvider,
            provideAccountManagerProvider,
            provideUserModelByUserProvider);

    this.userNotificationsPresenterMembersInjector =
        UserNotificationsPresenter_MembersInjector.create(
            MembersInjectors.noOp(),
            provideUserModelByUserProvider,
            provideTokenModelProvider,
            provideAppContextProvider,
            provideAuthAccountManagerProvider,
            provideAccountManagerProvider);
  }

  /**
   * Overloads are chosen by the static type of the argument, so an object passed under one of
   * these declared types gets only that type's injector. Each overload fills fields on an instance
   * the caller already owns and creates nothing itself.
   */
  @Override
  public void inject(TopicPresenter topicPresenter) {
    topicPresenterMembersInjector.injectMembers(topicPresenter);
  }

  @Override
  public void inject(RecommendedPresenter recommendedPresenter) {
    recommendedPresenterMembersInjector.injectMembers(recommendedPresenter);
  }

  @Override
  public void inject(WikiPresenter wikiPresenter) {
    wikiPresenterMembersInjector.injectMembers(wikiPresenter);
  }

  @Override
  public void inject(TopicDetailPresenter topicDetailPresenter) {
    topicDetailPresenterMembersInjector.injectMembers(topicDetailPresenter);
  }

  @Override
  public void inject(UserSpacePresenter userSpacePresenter) {
    userSpacePresenterMembersInjector.injectMembers(userSpacePresenter);
  }

  @Override
  public void inject(LoginActivity loginActivity) {
    loginActivityMembersInjector.injectMembers(loginActivity);
  }

  @Override
  public void inject(AddContactActivity addContactActivity) {
    addContactActivityMembersInjector.injectMembers(addContactActivity);
  }

  @Override
  public void inject(ConversationPresenter conversationPresenter) {
    conversationPresenterMembersInjector.injectMembers(conversationPresenter);
  }

  @Override
  public void inject(UserSchedulePresenter userSchedulePresenter) {
    userSchedulePresenterMembersInjector.injectMembers(userSchedulePresenter);
  }

  @Override
  public void inject(MessagePresenter messagePresenter) {
    messagePresenterMembersInjector.injectMembers(messagePresenter);
  }

  @Override
  public void inject(PrivateSettingPresenter privateSettingPresenter) {
    privateSettingPresenterMembersInjector.injectMembers(privateSettingPresenter);
  }

  @Override
  public void inject(TopicPublishPresenter publishTopicPresenter) {
    topicPublishPresenterMembersInjector.injectMembers(publishTopicPresenter);
  }

  @Override
  public void inject(TopicReplyPresenter topicReplyPresenter) {
    topicReplyPresenterMembersInjector.injectMembers(topicReplyPresenter);
  }

  @Override
  public void inject(UserTopicsPresenter userTopicsPresenter) {
    userTopicsPresenterMembersInjector.injectMembers(userTopicsPresenter);
  }

  @Override
  public void inject(EditUserProfilePresenter editUserProfilePresenter) {
    editUserProfilePresenterMembersInjector.injectMembers(editUserProfilePresenter);
  }

  @Override
  public void inject(NotificationService notificationService) {
    notificationServiceMembersInjector.injectMembers(notificationService);
  }

  @Override
  public void inject(UserNotificationsPresenter userNotificationsPresenter) {
    userNotificationsPresenterMembersInjector.injectMembers(userNotificationsPresenter);
  }

  /**
   * Collects the two modules before building. Setters may be called in any order and more than
   * once, and the last value wins.
   */
  public static final class Builder {
    private ApiModule apiModule;

    private AppModule appModule;

    private Builder() {}

    /**
     * Only apiModule has a default. A missing appModule fails here with IllegalStateException,
     * because Context and every scoped object depend on it. The default ApiModule is stored into
     * the builder, so a second build() reuses that same module instance while still producing a
     * new component with its own scoped objects.
     */
    public ApiComponent build() {
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (appModule == null) {
        throw new IllegalStateException("appModule must be set");
      }
      return new DaggerApiComponent(this);
    }

    /**
     * Rejects null straight away with NullPointerException, so build() never sees an explicitly
     * nulled module; leaving it unset gets the default instead.
     */
    public Builder apiModule(ApiModule apiModule) {
      if (apiModule == null) {
        throw new NullPointerException("apiModule");
      }
      this.apiModule = apiModule;
      return this;
    }

    /**
     * Same null check as apiModule(); there is no fallback for this one, so it must be called
     * before build().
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
