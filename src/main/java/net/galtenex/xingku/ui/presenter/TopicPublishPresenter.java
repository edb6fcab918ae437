/*
 * Presenter for the topic publishing screen that only holds injected fields: both account
 * managers, a ForApplication-qualified context, two topic models and the token model.
 */
package net.galtenex.xingku.ui.presenter;

import android.accounts.AccountManager;
import android.content.Context;

import eu.unicate.retroauth.AuthAccountManager;

import javax.inject.Inject;

import net.galtenex.xingku.common.base.BaseRxPresenter;
import net.galtenex.xingku.common.internal.di.qualifier.ForApplication;
import net.galtenex.xingku.model.TokenModel;
import net.galtenex.xingku.model.TopicModel;
import net.galtenex.xingku.ui.view.topic.TopicPublishActivity;

/**
 * 只有注入代码用到
 */
public class TopicPublishPresenter extends BaseRxPresenter<TopicPublishActivity> {
    @Inject
    AuthAccountManager authAccountManager;
    @Inject
    AccountManager accountManager;
    @Inject
    @ForApplication
    Context context;
    @Inject
    TopicModel topicModel;
    /**
     * Neither TopicModel field has a qualifier, so both are requested under the same plain
     * TopicModel type.
     */
    @Inject
    TopicModel authTopicModel;
    @Inject
    TokenModel tokenModel;
}
