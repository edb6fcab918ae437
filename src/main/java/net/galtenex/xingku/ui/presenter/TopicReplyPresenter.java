/*
 * Presenter for the topic reply screen that only holds injected fields: the topic and token
 * models, a ForApplication-qualified context, and both the platform and retroauth account
 * managers.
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
import net.galtenex.xingku.ui.view.topic.TopicReplyActivity;

/**
 * 只有注入代码用到
 */
public class TopicReplyPresenter extends BaseRxPresenter<TopicReplyActivity> {
    @Inject
    TopicModel topicModel;
    @Inject
    @ForApplication
    Context context;
    @Inject
    TokenModel tokenModel;
    @Inject
    AccountManager accountManager;
    @Inject
    AuthAccountManager authAccountManager;
}
