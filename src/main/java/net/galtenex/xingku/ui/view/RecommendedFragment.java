/*
 * A fragment typed with RecommendedPresenter that holds an injected AccountManager and does
 * nothing when its lazy load step runs.
 */
package net.galtenex.xingku.ui.view;

import android.accounts.AccountManager;

import javax.inject.Inject;

import net.galtenex.xingku.common.base.LazyFragment;
import net.galtenex.xingku.ui.presenter.RecommendedPresenter;

/**
 * 只有注入代码用到
 */
public class RecommendedFragment extends LazyFragment<RecommendedPresenter> {
    @Inject
    AccountManager accountManager;

    @Override
    protected void lazyLoad() {
    }
}
