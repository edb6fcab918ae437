/*
 * Presenter for the topic details screen that only holds injected fields: a
 * ForApplication-qualified context, topic and token models, Prefser preferences, and both account
 * managers. It declares no methods.
 */
package net.galtenex.xingku.ui.presenter;

import android.accounts.AccountManager;
import android.content.Context;

import com.github.pwittchen.prefser.library.Prefser;

import eu.unicate.retroauth.AuthAccountManager;

import javax.inject.Inject;

import net.galtenex.xingku.common.base.BaseRxPresenter;
import net.galtenex.xingku.common.internal.di.qualifier.ForApplication;
import net.galtenex.xingku.model.TokenModel;
import net.galtenex.xingku.model.TopicModel;
import net.galtenex.xingku.ui.view.topic.TopicDetailsActivity;

/**
 * 只有注入代码用到
 */
public class TopicDetailPresenter extends BaseRxPresenter<TopicDetailsActivity> {
    /**
     * The qualifier picks the ForApplication binding rather than an unqualified Context.
     */
    @Inject
    @ForApplication
    Context context;
    @Inject
    TopicModel topicModel;
    @Inject
    TokenModel tokenModel;
    @Inject
    Prefser prefser;
    @Inject
    AccountManager accountManager;
    @Inject
    AuthAccountManager authAccountManager;
}
