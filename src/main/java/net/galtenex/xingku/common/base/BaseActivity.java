/*
 * Base class for the app's Nucleus activities. onCreate first runs the presenter hook, then super
 * creates the presenter. After that it sets the subclass's layout, binds views with ButterKnife,
 * sets the title and pushes the activity onto App's stack. onDestroy unbinds the views and removes
 * the activity from that stack.
 */
package net.galtenex.xingku.common.base;

import android.accounts.AccountManager;
import android.os.Bundle;

import butterknife.ButterKnife;

import javax.inject.Inject;

import net.galtenex.xingku.common.App;
import net.galtenex.xingku.common.internal.di.component.ApiComponent;

import nucleus.presenter.Presenter;
import nucleus.view.NucleusAppCompatActivity;

/**
 * Activity 基类: 子类给出布局 (getLayoutResId), 视图由 ButterKnife 绑定;
 * 需要注入的 presenter 在 injectorPresenter() 里设置 PresenterFactory.
 */
public abstract class BaseActivity<P extends Presenter> extends NucleusAppCompatActivity<P> {

    /**
     * This class never fills the field; it stays null unless something injects this activity.
     */
    @Inject
    AccountManager accountManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // nucleus 在 onCreate 里创建 presenter, 所以先设置 PresenterFactory
        injectorPresenter();
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding needs the views to
        // exist.
        setContentView(getLayoutResId());
        ButterKnife.bind(this);
        // getTitleName returns the current title by default, so subclasses override it to change
        // the title.
        setTitle(getTitleName());
        App.getInstance().pushToStack(this);
    }

    protected abstract int getLayoutResId();

    /**
     * Empty by default. Subclasses override it to set their presenter factory, and it runs before
     * super.onCreate creates the presenter.
     */
    protected void injectorPresenter() {
    }

    protected ApiComponent getApiComponent() {
        return App.getInstance().getApiComponent();
    }

    protected CharSequence getTitleName() {
        return getTitle();
    }

    @Override
    protected void onDestroy() {
        // Views are unbound and the activity leaves App's stack only after super.onDestroy has
        // run.
        super.onDestroy();
        ButterKnife.unbind(this);
        App.getInstance().removeFromStack(this);
    }
}
