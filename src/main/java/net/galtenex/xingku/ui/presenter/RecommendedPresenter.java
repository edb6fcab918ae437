/*
 * Presenter for the recommended fragment holding injected topic and token models and a Prefser
 * preferences wrapper; the fields stay package-private so field injection can set them.
 */
package net.galtenex.xingku.ui.presenter;

import com.github.pwittchen.prefser.library.Prefser;

import javax.inject.Inject;

import net.galtenex.xingku.common.base.BaseRxPresenter;
import net.galtenex.xingku.model.TokenModel;
import net.galtenex.xingku.model.TopicModel;
import net.galtenex.xingku.ui.view.RecommendedFragment;

/**
 * 只有注入代码用到
 */
public class RecommendedPresenter extends BaseRxPresenter<RecommendedFragment> {
    @Inject
    TopicModel topicModel;
    @Inject
    TokenModel tokenModel;
    @Inject
    Prefser prefser;
}
