/*
 * Checks that MD5Util.md5 returns known lowercase hex digests and treats null as the empty string.
 */
package com.example.bikecompanion.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MD5UtilTest {
    @Test
    public void givesLowercaseHexAndHashesNullLikeEmpty() {
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", MD5Util.md5(""));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5Util.md5("abc"));
        assertEquals(MD5Util.md5(""), MD5Util.md5(null));
    }
}
