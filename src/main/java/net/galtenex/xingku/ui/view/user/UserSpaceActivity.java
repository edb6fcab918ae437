/*
 * An activity bound to UserSpacePresenter through BaseActivity that holds an injected
 * AccountManager and retroauth AuthAccountManager and names no layout of its own, returning 0 from
 * getLayoutResId.
 */
package net.galtenex.xingku.ui.view.user;

import android.accounts.AccountManager;

import eu.unicate.retroauth.AuthAccountManager;

import javax.inject.Inject;

import net.galtenex.xingku.common.base.BaseActivity;
import net.galtenex.xingku.ui.presenter.UserSpacePresenter;

/**
 * 只有注入代码用到
 */
public class UserSpaceActivity extends BaseActivity<UserSpacePresenter> {
    @Inject
    AccountManager accountManager;
    @Inject
    AuthAccountManager authAccountManager;

    @Override
    protected int getLayoutResId() {
        return 0;
    }
}
