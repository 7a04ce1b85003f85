/*
 * Keeps pending tasks in a growable array with a separate count, comparing entries by identity, so
 * the same task can be listed twice and remove drops every copy.
 */
package com.valritor.mega2;

class ListenerList
{
  PendingTask[] items = new PendingTask[0];
  int size = 0;
  static PendingTask empty;
  public final ListenerList self() { return this; }
  public final boolean contains(PendingTask listener)
  {
    int index = 0;
    while (index < size)
    {
      if (same(items[index], listener))
      {
        return true;
      }

      index++;
    }

    return false;
  }
  public final boolean same(PendingTask a, PendingTask b)
  {
    return a == b;
  }
  public final PendingTask get(int index)
  {
    return items[index];
  }
  public final int count()
  {
    return size;
  }
  public final void add(PendingTask listener)
  {
    // Grows only when full, to size * 2 + 10 slots: 0 becomes 10, then 30, then 70.
    if (size == Util.length(items))
    {
      items = (PendingTask[])Util.resizeArray(items, size * 2 + 10, PendingTask.class);
    }

    items[size] = listener;
    size++;
  }
  // Compacts the array over each run of matches, then clears the vacated slots.
  public final void remove(PendingTask listener)
  {
    // Example: [A, X, X, B, X, C] minus X; the first run copies B, X, C down over the two Xs and
    // shrinks the size to 4, then resuming at index 2 removes the last X, leaving [A, B, C].
    int oldSize = size;
    int index = 0;
    while (index < size)
    {
      PendingTask current = items[index];
      if (!same(current, listener))
      {
        index++;
        continue;
      }

      // The first non-match lands at the removed slot, so scanning resumes one place after it.
      int resumeAt = index + 1;
      int source = resumeAt;
      while (source < size)
      {
        PendingTask candidate = items[source];
        if (!same(candidate, listener))
        {
          break;
        }

        source++;
      }

      while (source < size)
      {
        items[index] = items[source];
        index++;
        source++;
      }

      size -= source - index;
      index = resumeAt;
    }

    // Slots between the new and the old size are set to the shared empty value.
    int slot = size;
    while (slot < oldSize)
    {
      items[slot] = empty;
      slot++;
    }

  }
}
