/*
 * Declares an authentication screen whose navigator, token and user models and account manager are
 * filled in by injection; it adds no behavior of its own to its base activity.
 */
package net.galtenex.xingku.ui.view;

import android.accounts.AccountManager;

import eu.unicate.retroauth.AuthenticationActivity;

import javax.inject.Inject;

import net.galtenex.xingku.common.Navigator;
import net.galtenex.xingku.model.TokenModel;
import net.galtenex.xingku.model.UserModel;

/**
 * 只有注入代码用到 (登录页是 LoginxkActivity)
 */
public class LoginActivity extends AuthenticationActivity {
    @Inject
    Navigator navigator;
    @Inject
    TokenModel tokenModel;
    @Inject
    UserModel userModel;
    @Inject
    AccountManager accountManager;
}
