/*
 * Three distinct int constants, compared by value, marking locating, success and failure.
 */
package net.galtenex.xingku.api.entity.element;

/**
 * 定位数据
 */
public class LocateState {
    public final static int LOCATING = 111;
    public final static int SUCCESS = 888;
    public final static int FAILED = 666;
}
