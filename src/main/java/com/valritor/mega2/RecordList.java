package com.valritor.mega2;

class RecordList
{
	// Backing array of stored records
	Record[] items = new Record[0];
	// Number of stored records
	int count = 0;

	// Shared record reference.
	static Record lastItem = null;

public final RecordList asSelf()
{
return this;
}

	public final Record getItem(int index)
	{
		// Reads the backing array directly, so indexes from count up to capacity give null instead
		// of failing.
		return items[index];
	}

	/**
	 * This is the number of stored records, not the capacity; items can be longer.
	 */
	public final int getCount()
	{
		return count;
	}

	public final NodeIterator iterator()
	{
		return new NodeIterator().setOwner(this);
	}

	// Appends a list entry, growing the array when it is full.
	public final void add(Record item)
	{
		// Grows to double plus 10 when full, e.g. 0 to 10, then 10 to 30.
		if(count == Util.length(items))
		{
			items = (Record[]) Util.resizeArray(items, (count * 2) + 10, Record.class);
		}
		items[count] = item;
		count = count + 1;
	}

	// Copies the stored records into a new array.
	public final Record[] toArray()
	{
		// The copy is sized to count, so callers never see the spare capacity slots.
		Record[] result = new Record[count];
		int i = 0;
		while(i < count)
		{
			result[i] = items[i];
			i = i + 1;
		}
		return result;
	}
}
