/*
 * Static helpers for point distance, numbered placeholder substitution, m:ss time text, angle
 * wrapping, padding and integer wrap-around.
 */
package com.valritor.mega2;

class Ranges {
public static float distance(float startX, float startY, float endX, float endY) {
    float deltaX = endX - startX;
    float deltaY = endY - startY;
    return (float) Math.sqrt(deltaX * deltaX + deltaY * deltaY);
}

public static String format(String message, String[] placeholders) {
    String key;
    for (int i = 0; i < Util.length(placeholders); i++) {
        // Numbering starts at 1: placeholders[0] replaces %1.
        key = "%" + String.valueOf(i + 1);
        message = Util.replaceAll(message, key, placeholders[i]);
    }
    return message;
}

public static String formatTime(int m, int s) {
    // Only the seconds get a leading zero: formatTime(3, 7) gives "3:07".
    if (s < 10) {
        return ((String.valueOf(m)) + ":0" + (String.valueOf(s)));
    }
    return ((String.valueOf(m)) + ":" + (String.valueOf(s)));
}

public static void openUrl(String url) {
    GameHub.openUrl(url);
}

public static float normalizeAngle(float angle) {//Wraps an angle to the 0 to 360 range
    // Java's % keeps the sign, so -450 becomes -90, then 270 below.
    if(Numbers.abs(angle) >= 360) {
        angle %= 360;
    }
    if(angle < 0){
        angle += 360;
    }
    return angle;
}

public static String pad(String s, String padding, int length, boolean right) {
    String r;
    if (s.length() >= length) {
        return s;
    }
    int[] a = new int[length - s.length()];
    for (int i = 0; i < Util.length(a); i++) {
        a[i] = padding.charAt(0);
    }
    // right puts the padding after s; pad("7", "0", 3, false) gives "007".
    if (right) {
        r = Util.intsToString(a);
    }
    else {
        r = s;
        s = Util.intsToString(a);
    }
    return s + r;
}

//values outside the range wrap to the opposite end
public static int wrap(int value, int min, int max) {
    // wrap(-1, 0, 4) gives 4 and wrap(9, 0, 4) gives 0: how far past the end is ignored.
    if (value < min) {
        return max;
    }
    if (value > max) {
        return min;
    }
    return value;
}
}
