/*
 * Int constants that tag whether a user or a topic was clicked. @IntDef lets lint limit annotated
 * ints to these two values; the annotation is dropped after compilation.
 */
package net.galtenex.xingku.common.qualifier;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({ClickType.CLICK_TYPE_USER_CLICKED,
        ClickType.CLICK_TYPE_TOPIC_CLICKED
})
@Retention(RetentionPolicy.SOURCE)
public @interface ClickType {
    /**
     * 用户
     */
    int CLICK_TYPE_USER_CLICKED = 1000;
    /**
     * 话题
     */
    int CLICK_TYPE_TOPIC_CLICKED = 1001;
}
