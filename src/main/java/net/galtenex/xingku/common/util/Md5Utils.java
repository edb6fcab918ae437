/*
 * Computes the MD5 hex digest of a string's UTF-8 bytes.
 */
package net.galtenex.xingku.common.util;

import java.security.MessageDigest;

/**
 * MD5 工具
 */
public class Md5Utils {
    /**
     * 返回 32 位小写十六进制的 MD5（UTF-8 编码）
     */
    public static String md5(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // The mask gives 0 to 255 and %02x pads to two digits: byte -1 becomes ff and byte
                // 10 becomes 0a.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // Any failure, including a null input, surfaces as an unchecked RuntimeException.
            throw new RuntimeException(e);
        }
    }
}
