/*
 * Checks the index headers that getFirstLetter gives for city entries. A Latin name gives its
 * capital initial, a leading 1 gives 热门, and a leading 0, an empty string or '#' gives 定位.
 */
package net.galtenex.xingku.common.util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PinyinUtilsTest {

    @Test
    public void firstLetterGivesTheCityIndexHeader() {
        assertEquals("B", PinyinUtils.getFirstLetter("beijing"));
        assertEquals("热门", PinyinUtils.getFirstLetter("1hot"));
        assertEquals("定位", PinyinUtils.getFirstLetter("0here"));
        assertEquals("定位", PinyinUtils.getFirstLetter(""));
        assertEquals("定位", PinyinUtils.getFirstLetter("#"));
    }
}
