/*
 * Presenter for the user topics screen whose only member is an injected UserModel.
 */
package net.galtenex.xingku.ui.presenter;

import javax.inject.Inject;

import net.galtenex.xingku.common.base.BaseRxPresenter;
import net.galtenex.xingku.model.UserModel;
import net.galtenex.xingku.ui.view.user.UserTopicActivity;

/**
 * 只有注入代码用到
 */
public class UserTopicsPresenter extends BaseRxPresenter<UserTopicActivity> {
    @Inject
    UserModel userModel;
}
