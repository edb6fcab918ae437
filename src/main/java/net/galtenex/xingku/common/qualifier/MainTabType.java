/*
 * String constants that name the four main tabs. With @StringDef and source retention, lint
 * accepts only these values for annotated parameters and fields, and the annotation leaves no
 * trace at runtime.
 */
package net.galtenex.xingku.common.qualifier;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Java allows the trailing comma after the last entry in an annotation array.
 */
@StringDef({
        MainTabType.MAIN_TAB_TYPE_RECOMMENDED,
        MainTabType.MAIN_TAB_TYPE_TOPICS,
        MainTabType.MAIN_TAB_TYPE_WIKI,
        MainTabType.MAIN_TAB_TYPE_ME,
})
@Retention(RetentionPolicy.SOURCE)
public @interface MainTabType {
    /**
     * 推荐
     */
    String MAIN_TAB_TYPE_RECOMMENDED = "recommended";
    /**
     * 话题
     */
    String MAIN_TAB_TYPE_TOPICS = "topics";
    /**
     * Wiki
     */
    String MAIN_TAB_TYPE_WIKI = "wiki";
    /**
     * 我
     */
    String MAIN_TAB_TYPE_ME = "me";
}
