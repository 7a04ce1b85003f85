package com.valritor.mega2;

/**
 * One language's levels in order: a growable list of LevelEntry. modCount (from LevelListBase) is
 * the modification count that ElementIterator checks.
 */
class LevelList extends LevelListBase
{
	Object[] elements = new Object[0];
	int length = 0;

	public final LevelList init()
	{
		super.configure();
		// Starts at capacity 10, so the first growth is from 10 to 16.
		elements = new Object[10];
		return this;
	}

	public final int size()
	{
		return length;
	}

	public final LevelEntry get(int index)
	{
		return Util.cast(LevelEntry.class, elements[index]);
	}

	public final boolean add(LevelEntry entry)
	{
		// Grows by about 1.5 times plus one when full.
		if (length == Util.length(elements))
		{
			elements = (Object[]) Util.resizeArray(elements, (length * 3) / 2 + 1, Object.class);
		}

		elements[length] = entry;
		length = length + 1;
		// Every add raises modCount, so an ElementIterator created earlier can see the change.
		modCount = modCount + 1;
		return true;
	}

	public final ElementIterator iterator()
	{
		return new ElementIterator().start(this);
	}
}
