/*
 * String constants that select a user's own topics, favorited topics or followed topics.
 * @StringDef restricts annotated strings to these three at compile time, and the annotation is
 * dropped from class files.
 */
package net.galtenex.xingku.common.qualifier;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@StringDef({
        UserTopicType.USER_TOPIC_TYPE,
        UserTopicType.USER_TOPIC_FAVORITE_TYPE,
        UserTopicType.USER_TOPIC_FOLLOW_TYPE})
@Retention(RetentionPolicy.SOURCE)
public @interface UserTopicType {
    /**
     * 我的话题
     */
    String USER_TOPIC_TYPE = "user_topic_type";
    /**
     * 收藏的话题
     */
    String USER_TOPIC_FAVORITE_TYPE = "user_topic_favorite_type";
    /**
     * 感兴趣的话题
     */
    String USER_TOPIC_FOLLOW_TYPE = "user_topic_follow_type";
}
