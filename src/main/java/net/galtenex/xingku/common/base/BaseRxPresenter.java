package net.galtenex.xingku.common.base;

import nucleus.presenter.RxPresenter;

/**
 * Presenter 基类
 */
public class BaseRxPresenter<V> extends RxPresenter<V> {
}
