/*
 * Step indicator: a thin track plus a square thumb as tall as the node, with the thumb placed at
 * one of stepCount evenly spaced points along the track. Both resize and setStep reposition the
 * thumb through updateThumb.
 */
package com.valritor.mega2;

class StepSlider extends SceneNode {

	TexturedSprite track = null;
	TexturedSprite thumb = null;
	int stepIndex = 0;
	int stepCount = 2;

	@Override
	public final void resize(float w, float h, boolean resizeChildren, boolean updatePosition) {
		super.resize(w, h, false, false);
		// The track is 20% of the node height and centred vertically.
		track.resize(w, h * 0.2f, true, true);
		track.setPosition(w * 0.5f, h * 0.5f);
		thumb.resize(h, h, true, true);
		updateThumb();
	}

	public final StepSlider init() {
		super.reset();
		track = new TexturedSprite().initTexture(Assets.loadImage("nuts_slideshow_16x16_white.png", 1, SpriteSheet.counter));
		addChild(track);
		thumb = new TexturedSprite().initTexture(Assets.loadImage("nuts_slideshow_circle_32x32_white.png", 1, SpriteSheet.counter));
		addChild(thumb);
		resize(100.0f, 10.0f, true, true);
		return this;
	}

	public final void setColors(int[] colors) {
		track.setTintArray(colors);
		thumb.setTintArray(colors);
	}

	public final void setStep(int step, int maxSteps) {
		// At least 2 steps keeps updateThumb's divisor stepCount - 1 above zero. On a 100-wide
		// track, setStep(3, 5) puts the thumb at x 75, and setStep(7, 5) clamps to step 4, at x
		// 100.
		stepCount = Numbers.max(2, maxSteps);
		stepIndex = Numbers.clamp(step, 0, stepCount - 1);
		updateThumb();
	}

	public final void updateThumb() {
		float stepWidth = track.getWidth() / (stepCount - 1);
		// The thumb takes the track's y, which is the node's vertical centre.
		thumb.setPosition(stepIndex * stepWidth, track.getY());
	}
}
