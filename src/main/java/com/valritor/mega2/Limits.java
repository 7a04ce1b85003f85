package com.valritor.mega2;

/**
 * A rectangle of allowed values, from (minX, minY) to (maxX, maxY).
 */
class Limits {
	float minX = 0.0f;
	float minY = 0.0f;
	float maxX = 0.0f;
	float maxY = 0.0f;

	/**
	 * Values are stored as given. min is never checked against max.
	 */
	public final Limits init(float minX, float minY, float maxX, float maxY) {
		set(minX, minY, maxX, maxY);
		return this;
	}

	public final void set(float minX, float minY, float maxX, float maxY) {
		this.minX = minX;
		this.minY = minY;
		this.maxX = maxX;
		this.maxY = maxY;
	}
}
