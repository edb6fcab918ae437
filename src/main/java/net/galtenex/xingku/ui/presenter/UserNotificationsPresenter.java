/*
 * Presenter for the user notifications screen that only holds injected fields: the user and token
 * models, a ForApplication-qualified context, and both account managers; no behaviour is declared.
 */
package net.galtenex.xingku.ui.presenter;

import android.accounts.AccountManager;
import android.content.Context;

import eu.unicate.retroauth.AuthAccountManager;

import javax.inject.Inject;

import net.galtenex.xingku.common.base.BaseRxPresenter;
import net.galtenex.xingku.common.internal.di.qualifier.ForApplication;
import net.galtenex.xingku.model.TokenModel;
import net.galtenex.xingku.model.UserModel;
import net.galtenex.xingku.ui.view.user.UserNotificationsActivity;

/**
 * 只有注入代码用到
 */
public class UserNotificationsPresenter extends BaseRxPresenter<UserNotificationsActivity> {
    @Inject
    UserModel userModel;
    @Inject
    TokenModel tokenModel;
    @Inject
    @ForApplication
    Context context;
    @Inject
    AuthAccountManager authAccountManager;
    @Inject
    AccountManager accountManager;
}
