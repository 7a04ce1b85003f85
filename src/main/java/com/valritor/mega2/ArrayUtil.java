/*
 * Compares two int arrays element by element and returns true only when their lengths match and
 * every position holds the same value.
 */
package com.valritor.mega2;

class ArrayUtil {
   public static boolean arraysEqual(int[] first, int[] second) {
      if (Util.length(first) != Util.length(second)) {
         return false;
      } else {
         for(int i = 0; i < Util.length(first); ++i) {
            if (first[i] != second[i]) {
               return false;
            }
         }

         return true;
      }
   }
}
