/*
 * String constants for topic list kinds. @StringDef with source retention lets lint check that
 * annotated strings are one of these four values.
 */
package net.galtenex.xingku.common.qualifier;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@StringDef({
        TopicType.TOPIC_TYPE_RECENT,
        TopicType.TOPIC_TYPE_VOTE,
        TopicType.TOPIC_TYPE_JOBS,
        TopicType.TOPIC_TYPE_NOBODY
})
@Retention(RetentionPolicy.SOURCE)
public @interface TopicType {
    /**
     * 近期
     */
    String TOPIC_TYPE_RECENT = "recent";
    /**
     * 投票
     */
    String TOPIC_TYPE_VOTE = "vote";
    /**
     * 招聘
     */
    String TOPIC_TYPE_JOBS = "jobs";
    // This value is listed in the @StringDef like the others, so annotated parameters accept it.
    String TOPIC_TYPE_NOBODY = "nobody";
}
