/*
 * Singleton-scoped Dagger component built from ApiModule. Each method fills the injectable members
 * of one presenter, activity or service with bindings from that module. Callers pass an object
 * they have already constructed to the matching inject overload, and Dagger picks the overload by
 * the argument's static type.
 */
package net.galtenex.xingku.common.internal.di.component;

import chatuidemo.ui.AddContactActivity;

import dagger.Component;

import javax.inject.Singleton;

import net.galtenex.xingku.common.internal.di.module.ApiModule;
import net.galtenex.xingku.common.service.NotificationService;
import net.galtenex.xingku.ui.presenter.ConversationPresenter;
import net.galtenex.xingku.ui.presenter.EditUserProfilePresenter;
import net.galtenex.xingku.ui.presenter.MessagePresenter;
import net.galtenex.xingku.ui.presenter.PrivateSettingPresenter;
import net.galtenex.xingku.ui.presenter.RecommendedPresenter;
import net.galtenex.xingku.ui.presenter.TopicDetailPresenter;
import net.galtenex.xingku.ui.presenter.TopicPresenter;
import net.galtenex.xingku.ui.presenter.TopicPublishPresenter;
import net.galtenex.xingku.ui.presenter.TopicReplyPresenter;
import net.galtenex.xingku.ui.presenter.UserNotificationsPresenter;
import net.galtenex.xingku.ui.presenter.UserSchedulePresenter;
import net.galtenex.xingku.ui.presenter.UserSpacePresenter;
import net.galtenex.xingku.ui.presenter.UserTopicsPresenter;
import net.galtenex.xingku.ui.presenter.WikiPresenter;
import net.galtenex.xingku.ui.view.LoginActivity;

/**
 * Singleton ties ApiModule's scoped bindings to one component instance, so every object injected
 * through the same component shares them.
 */
@Singleton
@Component(modules = {ApiModule.class})
public interface ApiComponent {
    // Services as well as presenters are injected through this component.
    void inject(NotificationService notificationService);
    void inject(EditUserProfilePresenter editUserProfilePresenter);
    void inject(UserSpacePresenter userSpacePresenter);
    void inject(UserTopicsPresenter userTopicsPresenter);
    void inject(UserNotificationsPresenter userNotificationsPresenter);
    void inject(WikiPresenter wikiPresenter);
    void inject(TopicPublishPresenter topicPublishPresenter);
    void inject(RecommendedPresenter recommendedPresenter);
    void inject(TopicPresenter topicPresenter);
    void inject(TopicDetailPresenter topicDetailPresenter);
    void inject(TopicReplyPresenter topicReplyPresenter);
    void inject(UserSchedulePresenter userSchedulePresenter);
    void inject(ConversationPresenter conversationPresenter);
    void inject(PrivateSettingPresenter privateSettingPresenter);
    // Activities get one overload per concrete type like the presenters; an object passed through
    // a supertype's overload receives only that supertype's members.
    void inject(LoginActivity loginActivity);
    void inject(AddContactActivity addContactActivity);
    void inject(MessagePresenter messagePresenter);
}
