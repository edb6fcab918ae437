/*
 * Round-trips a Serializable bean through SharpeUtils' preference storage under the key "user".
 * The bean is absent at first, then stored and read back with equal fields, and cleared by storing
 * null. It is gone again after its key is removed from the "user" preferences file directly.
 */
package net.galtenex.xingku.common.util;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.Serializable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class SharpeUtilsTest {

    /**
     * A minimal Serializable bean with one number and one non-ASCII string, so the read-back
     * comparison covers both kinds of field.
     */
    static class Bean implements Serializable {
        int id;
        String name;
    }

    @Test
    public void beanIsStoredReadBackAndCleared() {
        Context context = RuntimeEnvironment.getApplication();
        // A fresh sandbox starts with nothing stored, so the first read must be null.
        assertNull(SharpeUtils.getBean(context, "user"));
        Bean bean = new Bean();
        bean.id = 7;
        bean.name = "星库";
        SharpeUtils.putBean(context, "user", bean);
        Bean read = (Bean) SharpeUtils.getBean(context, "user");
        assertEquals(7, read.id);
        assertEquals("星库", read.name);

        // Storing null must read back as null rather than as the earlier bean.
        SharpeUtils.putBean(context, "user", null);
        assertNull(SharpeUtils.getBean(context, "user"));

        // logout (SettingActivity) removes "user" from the prefs file "user" directly
        SharpeUtils.putBean(context, "user", bean);
        // commit writes synchronously, so the read on the next line already sees the removal.
        context.getSharedPreferences("user", Context.MODE_PRIVATE).edit().remove("user").commit();
        assertNull(SharpeUtils.getBean(context, "user"));
    }
}
