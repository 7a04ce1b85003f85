/*
 * Checks XorUtil.xorWithKey on four values with key "abc", and that a second call with the same
 * key restores them.
 */
package com.valritor.mega2;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class XorUtilTest {
    @Test
    public void keyRunsFromLastCharacterAndASecondPassRestores() {
        int[] values = { 1, 2, 3, 4 };
        int[] out = XorUtil.xorWithKey(values, "abc");
        // The key runs backwards and wraps, so the fourth value reuses 'c'.
        assertArrayEquals(new int[] { 1 ^ 'c', 2 ^ 'b', 3 ^ 'a', 4 ^ 'c' }, out);
        assertArrayEquals(values, XorUtil.xorWithKey(out, "abc"));
    }
}
