/*
 * Listener interface whose single method takes no arguments and returns nothing.
 */
package net.galtenex.xingku.widget;

public interface OnPasswordInputFinish {

    /**
     * 输入完成回掉接口
     */
    public void inputFinish();
}
