package com.valritor.mega2;

/** A loaded sound with the channel it plays on and its playback speed.
 */
class SoundClip {

/**
 * SoundTable.add fills this from NativeBridge.loadSound, so it holds whatever that call returned.
 */
SoundHandle sound = null;     /* The loaded sound. */
int channel = 0;           /* Channel it plays on. */
float speed = 0.0f;     /* Playback speed. */

/** Fills in the fields and returns this clip for chaining.
 *
 *  @param sound The loaded sound.
 *  @param channel Channel it plays on.
 *  @param speed Playback speed.
 *  @return This structure, for chaining. */
public final SoundClip set (SoundHandle sound, int channel, float speed) {

	this.sound = sound;
	this.channel = channel;
	// Nothing is validated, and every field is overwritten on every call.
	this.speed = speed;
	return this;
}

}
