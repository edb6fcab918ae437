package net.galtenex.xingku.common;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * 页面跳转
 */
@Singleton
public class Navigator {

    @Inject
    public Navigator() {
    }
}
