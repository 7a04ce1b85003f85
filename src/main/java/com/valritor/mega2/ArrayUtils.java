package com.valritor.mega2;

class ArrayUtils {
public static Sprite[][] newGrid(int rowCount, int columnCount) {
    // Each row is its own array of columnCount null slots.
    Sprite[][] r = new Sprite[rowCount][];
    for (int i = 0; i < rowCount; i++) {
        r[i] = new Sprite[columnCount];
    }
    return r;
}
}
