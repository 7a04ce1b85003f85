/*
 * Sends a message to both Util.print and Util.error.
 */
package com.valritor.mega2;

class ErrorReporter {
   public static void report(String msg) {
      Util.print(msg);
      Util.error(msg);
   }
}
