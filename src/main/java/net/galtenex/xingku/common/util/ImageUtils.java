/*
 * Image helpers for upload: resolving a Uri to a file path, and shrinking large files to a sampled
 * JPEG copy.
 */
package net.galtenex.xingku.common.util;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import net.galtenex.xingku.common.Constant;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 图片工具
 */
public class ImageUtils {
    /**
     * 超过这个大小的图片上传前要压缩
     */
    private static final long MAX_SIZE = 200 * 1024;

    /**
     * file:// 形式的 Uri 直接取路径；其他（content:// 等）返回 null
     */
    public static String getAbsolutePathFromNoStandardUri(Uri uri) {
        // A null uri throws NullPointerException.
        return "file".equals(uri.getScheme()) ? uri.getPath() : null;
    }

    /**
     * 从媒体库查出 content:// Uri 对应的文件路径，查不到返回 null
     */
    public static String getAbsoluteImagePath(Activity context, Uri uri) {
        String path = null;
        // Only the DATA column is requested, and only the first row is read.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws IllegalArgumentException if the provider has no
                // such column.
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }

    /**
     * 不超过 200K 的图片原样返回；更大的按比例缩小后以 JPEG 存到 Constant.FILEPATH + "img/"，返回新文件
     */
    public static File scal(String path) {
        File file = new File(path);
        // A missing file has length 0, so it is returned unchanged.
        long size = file.length();
        if (size <= MAX_SIZE) {
            return file;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The sample factor grows with the square root of the size ratio, because halving each
        // side quarters the pixels. 800K gives ratio 4, root 2, factor 2; 1000K gives ratio 5,
        // root about 2.24, factor 3. The threshold compares file bytes, not pixels.
        options.inSampleSize = (int) Math.ceil(Math.sqrt((double) size / MAX_SIZE));
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // A file that cannot be decoded is returned as it is.
        if (bitmap == null) {
            return file;
        }
        File dir = new File(Constant.FILEPATH + "img/");
        dir.mkdirs();
        File out = new File(dir, System.currentTimeMillis() + "scal.jpg");
        try {
            FileOutputStream fos = new FileOutputStream(out);
            // Re-encoded as JPEG at quality 80; if the write fails, the original file is returned
            // instead.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            return file;
        } finally {
            // The bitmap is recycled on both paths, after compress has used it.
            bitmap.recycle();
        }
        return out;
    }
}
