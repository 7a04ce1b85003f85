package com.valritor.mega2;

/**
 * Touch-driven slider with a play/pause button on the left and a step bar on the right; pauses the model
 * while dragging.
 */
class SlideshowBar extends SceneNode implements Completable {

	Slideshow slideshow = null;
	StepSlider bar = null;
	PlayPauseButton playButton = null;
	/**
	 * True from a touch that starts on the bar until the finger lifts or leaves the bar sideways.
	 */
	boolean dragging = false;
	/**
	 * Captured when a drag starts. It decides whether ending the drag resumes playback.
	 */
	boolean wasPlaying = false;

	@Override
	public final void resize(float w, float h, boolean resizeChildren, boolean updatePosition) {
		super.resize(w, h, false, false);
		// The button is square at 80% of the strip height.
		playButton.resize(h * 0.8f, h * 0.8f, true, true);
		playButton.setPosition(0.0f, h * 0.5f);
		// With the default 150 by 20, the bar is 5 high and 150 - 16 - 5 = 129 wide if the button
		// keeps its size of 16.
		float barHeight = h * 0.25f;
		// The bar fills the width left after the button, less a gap equal to its own height; its
		// right pivot anchors it to the right edge.
		bar.resize((w - playButton.getWidth()) - barHeight, barHeight, true, true);
		bar.setPosition(w, h * 0.5f);
	}

	@Override
	public final boolean isDone() {
		// A new touch either toggles playback on the button or starts a drag on the bar's
		// horizontal span.
		if (Flags.touchHit(0) != 0) {
			if (playButton.hitTest(Flags.touchX(0), Flags.touchY(0), playButton.getWidth() * 0.25f, playButton.getHeight() * 0.25f)) {
				slideshow.toggleAutoPlay();
				return true;
			}
			Bounds localPos = globalToLocal(Flags.touchX(0), Flags.touchY(0));
			// The vertical test spans the whole strip height, not just the thin bar.
			if (localPos.x >= bar.getLeft() && localPos.x <= bar.getRight() && localPos.y >= 0.0f && localPos.y <= getHeight()) {
				dragging = true;
				// Remembers whether the model was in play state 1 so the drag's end can resume it.
				wasPlaying = slideshow.state == 1;
				slideshow.pause();
				// Maps the touch to a 0..1 fraction of the bar width, e.g. 30 px into a 120 px bar
				// seeks to 0.25.
				slideshow.seekTo((localPos.x - bar.getLeft()) / bar.getWidth());
				return true;
			}
			return false;
		}
		if (Flags.touchDown(0) != 0 && dragging) {
			Bounds localPos = globalToLocal(Flags.touchX(0), Flags.touchY(0));
			// Leaving the bar sideways ends the drag at once; the right edge itself counts as
			// outside here.
			if (localPos.x >= bar.getLeft() && localPos.x < bar.getRight()) {
				slideshow.seekTo((localPos.x - bar.getLeft()) / bar.getWidth());
			} else {
				dragging = false;
				if (wasPlaying) {
					slideshow.resume();
				}
			}
			return true;
		}
		// Finger lifted: ends the drag and restores playback only if it was playing before.
		if (dragging) {
			dragging = false;
			if (wasPlaying) {
				slideshow.resume();
			}
		}
		return false;
	}

	/**
	 * Builds the children before resize, since resize positions both of them.
	 */
	public final SlideshowBar init(Slideshow model) {
		super.reset();
		slideshow = model;
		bar = new StepSlider().init();
		bar.setPivot(1.0f, 0.5f);
		addChild(bar);
		playButton = new PlayPauseButton().init(model);
		playButton.setPivot(0.0f, 0.5f);
		addChild(playButton);
		// Placeholder size until Slideshow.resize sizes the strip.
		resize(150.0f, 20.0f, true, true);
		return this;
	}

	public final void applyColors(int[] iconColors, int[] trackColors, float barAlpha) {
		bar.setColors(trackColors);
		playButton.applyColors(iconColors);
		bar.setOpacity(barAlpha, true);
		playButton.setOpacity(barAlpha, true);
	}

	public final void showPage(int step, int maxSteps) {
		bar.setStep(step, maxSteps);
	}

	/**
	 * state is one of Slideshow's STATE_ constants.
	 */
	public final void showState(int state) {
		playButton.selectIcon(state);
	}
}
