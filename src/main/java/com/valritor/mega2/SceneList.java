/*
 * Stores screens in an Object array and casts on read; when rangeChecks is on, an index outside
 * 0..count−1 is reported, and the array read still follows.
 */
package com.valritor.mega2;

class SceneList extends BaseList
{
  Object[] items = new Object[0];
  int count = 0;
  public final SceneList clear()
  {
    super.init();
    // Starts the backing array at ten slots.
    items = new Object[10];
    return this;
  }
  public final Screen get(int index)
  {
    if (rangeChecks)
    {
      checkIndex(index);
    }

    return Util.cast(Screen.class, items[index]);
  }
  public final void checkIndex(int index)
  {
    if (index < 0 || index >= count)
    {
      ErrorReporter.report("ArrayList.RangeCheck: Index out of bounds: " + String.valueOf(index) + " is not 0<=index<" + String.valueOf(count));
    }
  }
  public final int size()
  {
    return count;
  }
}
