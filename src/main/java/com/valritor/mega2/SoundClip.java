package com.valritor.mega2;

/** A region paired with an index and a duration.
 */
class SoundClip {

SoundHandle region = null;     /* Region of this frame. */
int index = 0;           /* Index of this frame. */
float duration = 0.0f;     /* Display duration. */

/** Fills in the fields and returns this frame for chaining.
 *
 *  @param region Region of this frame.
 *  @param index Index of this frame.
 *  @param duration Display duration.
 *  @return This structure, for chaining. */
public final SoundClip set (SoundHandle region, int index, float duration) {

	this.region = region;
	this.index = index;
	// Nothing is validated, and every field is overwritten on every call.
	this.duration = duration;
	return this;
}

}
