/*
 * Builds a grid of rowCount rows, each its own TexturedSprite array of columnCount null slots.
 */
package com.valritor.mega2;

class ArrayUtils {
public static TexturedSprite[][] newGrid(int rowCount, int columnCount) {
    TexturedSprite[][] grid = new TexturedSprite[rowCount][];
    for (int i = 0; i < rowCount; i++) {
        grid[i] = new TexturedSprite[columnCount];
    }
    return grid;
}
}
