/*
 * Maps a pinyin string to a section label. A Latin first letter is returned in upper case, so
 * "beijing" gives "B". A leading "1" gives "热门", and anything else, including null or empty input,
 * gives "定位".
 */
package net.galtenex.xingku.common.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class PinyinUtils {
    public static String getFirstLetter(String pinyin) {
        if (TextUtils.isEmpty(pinyin)) {
            return "定位";
        } else {
            String substring = pinyin.substring(0, 1);
            Pattern p = Pattern.compile("^[A-Za-z]+$");
            if (p.matcher(substring).matches()) {
                return substring.toUpperCase();
            } else if ("0".equals(substring)) {
                return "定位";
            } else if ("1".equals(substring)) {
                return "热门";
            } else {
                return "定位";
            }
        }
    }
}
