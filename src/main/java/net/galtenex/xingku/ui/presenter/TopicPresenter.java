/*
 * Presenter for the topic fragment holding injected topic and token models plus Prefser
 * preferences; fields are package-private so field injection can set them.
 */
package net.galtenex.xingku.ui.presenter;

import com.github.pwittchen.prefser.library.Prefser;

import javax.inject.Inject;

import net.galtenex.xingku.common.base.BaseRxPresenter;
import net.galtenex.xingku.model.TokenModel;
import net.galtenex.xingku.model.TopicModel;
import net.galtenex.xingku.ui.view.topic.TopicFragment;

/**
 * 只有注入代码用到
 */
public class TopicPresenter extends BaseRxPresenter<TopicFragment> {
    @Inject
    TopicModel topicModel;
    @Inject
    TokenModel tokenModel;
    @Inject
    Prefser prefser;
}
