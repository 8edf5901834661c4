/*
 * Returns the lowercase 32-character hex MD5 of a string's UTF-8 bytes. Null is treated as empty,
 * and checked errors are rethrown unchecked.
 */
package com.example.bikecompanion.utils;

import java.security.MessageDigest;

public final class MD5Util {
    private MD5Util() {}
    public static String md5(String value) { try { byte[] d = MessageDigest.getInstance("MD5").digest((value == null ? "" : value).getBytes("UTF-8")); StringBuilder s = new StringBuilder(); for (byte b : d) s.append(String.format("%02x", b & 0xff)); return s.toString(); } catch (Exception e) { throw new RuntimeException(e); } }
}
