/*
 * ItemTree whose keys are ordered by String.compareTo, so case counts.
 */
package com.valritor.mega2;

class ItemMap extends ItemTree {

	@Override
	public final int compare( String v1, String v2 ) {
		return v1.compareTo( v2 );
	}

	public final ItemMap init() {
		self();
		return this;
	}
}
