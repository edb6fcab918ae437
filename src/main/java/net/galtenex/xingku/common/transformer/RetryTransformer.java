package net.galtenex.xingku.common.transformer;

/**
 * Observable 重试观察者
 */
public abstract class RetryTransformer {
    /**
     * 重试次数
     */
    protected static final int RETRY_COUNT = 1;

}
