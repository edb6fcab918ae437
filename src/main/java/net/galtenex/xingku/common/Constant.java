package net.galtenex.xingku.common;

import android.os.Environment;

/**
 * 常量
 */
public class Constant {
    /**
     * 应用在外部存储上的目录，以 "/" 结尾
     */
    public static final String FILEPATH = Environment.getExternalStorageDirectory().getPath() + "/xingku/";
}
