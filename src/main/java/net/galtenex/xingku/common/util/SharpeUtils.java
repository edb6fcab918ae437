/*
 * Stores objects in the private preferences file user by Java-serializing them and saving the
 * bytes as a Base64 string; getBean reverses both steps.
 */
package net.galtenex.xingku.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 在 SharedPreferences 文件 "user" 里存取 Serializable 对象（Base64 编码的序列化数据）
 */
public class SharpeUtils {
    private static final String PREFS_NAME = "user";

    /**
     * 存入对象；bean 为 null 时删除该键
     */
    public static void putBean(Context context, String key, Object bean) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        if (bean == null) {
            editor.remove(key);
        } else {
            try {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                ObjectOutputStream oos = new ObjectOutputStream(bos);
                // Throws NotSerializableException if bean, or any object it reaches, is not
                // Serializable. The catch then returns before commit, so the previous value stays.
                oos.writeObject(bean);
                oos.close();
                editor.putString(key, Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT));
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        // commit() writes synchronously on the calling thread.
        editor.commit();
    }

    /**
     * 取出对象；没有存过或读不出时返回 null
     */
    public static Object getBean(Context context, String key) {
        String str = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(key, null);
        if (str == null) {
            return null;
        }
        try {
            // Decodes with the same DEFAULT flag used when encoding.
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(str, Base64.DEFAULT)));
            // Returned as Object; callers must cast it to the type they stored.
            Object bean = ois.readObject();
            ois.close();
            return bean;
        } catch (Exception e) {
            e.printStackTrace();
            // A corrupt string, or stored data that can no longer be deserialized, yields null,
            // the same as a missing key.
            return null;
        }
    }
}
