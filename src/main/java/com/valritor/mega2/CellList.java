package com.valritor.mega2;

/**
 * One level's puzzle cells in order.
 */
class CellList
{
	// Backing array of stored cells
	CellData[] items = new CellData[0];
	// Number of stored cells
	int size = 0;

	/**
	 * Preallocates ten slots. Without it, the first add allocates ten instead.
	 */
	public final CellList init()
	{
		items = new CellData[10];
		return this;
	}

	public final CellData get(int index)
	{
		return items[index];
	}

	public final int count()
	{
		return size;
	}

	// Appends a cell, growing the array when it is full.
	public final void add(CellData cell)
	{
		if (size == Util.length(items))
		{
			// Doubles plus ten when full, e.g. 10 slots grow to 30.
			items = (CellData[]) Util.resizeArray(items, (size * 2) + 10, CellData.class);
		}
		items[size] = cell;
		size = size + 1;
	}
}
