/*
 * Mutable pair of float coordinates, both zero at construction; set and init return the same
 * instance for chaining.
 */
package com.valritor.mega2;

class Bounds {

	public Bounds() {
		this.x = 0.0F;
		this.y = 0.0F;
	}

	public final Bounds set(float x, float y) {
		this.x = x;
		this.y = y;
		return this;
	}

	public final Bounds init() {
		return this;
	}

	float x;
	float y;
}
