/*
 * Recursively deletes the files under a directory and leaves the directory tree itself in place.
 */
package net.galtenex.xingku.common.util;

import java.io.File;

/**
 * 文件工具
 */
public class FileUtils {
    /**
     * 删除目录下的所有文件（含子目录里的文件），目录本身保留
     */
    public static void deleteFilesByDirectory(File directory) {
        if (directory == null || !directory.isDirectory()) {
            return;
        }
        File[] files = directory.listFiles();
        // listFiles() returns null on an I/O error, which ends this level of the walk without
        // notice.
        if (files == null) {
            return;
        }
        for (File item : files) {
            if (item.isDirectory()) {
                deleteFilesByDirectory(item);
            } else {
                // The result of delete() is not checked; a file that fails to delete stays and the
                // loop goes on.
                item.delete();
            }
        }
    }
}
