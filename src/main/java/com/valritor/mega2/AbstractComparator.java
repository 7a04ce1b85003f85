/*
 * Base for comparators of two objects; self returns this instance.
 */
package com.valritor.mega2;

abstract class AbstractComparator {
   public abstract int compare(Object first, Object second);

   public final AbstractComparator self() {
      return this;
   }
}
