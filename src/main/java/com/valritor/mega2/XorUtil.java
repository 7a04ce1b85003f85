/*
 * XORs each int in an array with a character of a key string and writes the results to a new
 * array, leaving the input unchanged. xorDefault uses the static key, which must be set before it
 * is called.
 */
package com.valritor.mega2;

class XorUtil {
    static String key;

    public static int[] xorDefault(int[] values) {
        return XorUtil.xorWithStoredKey(values);
    }

    public static int[] xorWith(int[] values, String keyText) {
        return XorUtil.xorWithKey(values, keyText);
    }

    // Key characters are applied from the last one to the first, wrapping around.
    public static int[] xorWithKey(int[] values, String keyText) {
        int index = 0;
        int[] out = new int[Util.length(values)];
        int k = keyText.length();
        while (index < Util.length(values)) {
            // For example, with the key "abc", values 0 to 3 are XORed with 'c', 'b', 'a' and then
            // 'c' again.
            out[index] = values[index] ^ keyText.charAt(--k);
            if (k == 0) {
                k = keyText.length();
            }
            index++;
        }
        return out;
    }

    public static int[] xorWithStoredKey(int[] values) {
        return XorUtil.xorWithKey(values, key);
    }
}
