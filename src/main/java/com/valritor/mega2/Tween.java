/*
 * A scene action that resizes its target over duration milliseconds. onBegin records the target's
 * size and resets elapsed, and each step adds dt and eases a scale factor from 1 toward the
 * target. Once elapsed reaches duration, isComplete applies the exact target scale, starts any
 * next action and calls onComplete. init sets one uniform scale, where y copies x; createCustom
 * sets separate x and y scales.
 */
package com.valritor.mega2;

// Tween using Easing
class Tween extends SceneAction {
	// Parameters for this Tween Action
	float targetScaleX = 0.0f;
	float targetScaleY = 0.0f;
	int duration = 0;
	Handler onComplete = null;
	int easeType = 0;
	boolean relative = false;
	// Resizing Action specific properties
	float baseWidth = 0.0f;
	float baseHeight = 0.0f;
	// State for this instance
	int elapsed = 0;
	// Action Properties
	boolean snapX = true;
	boolean snapY = true;
	@Override
	public final void step(SceneNode target, int dt) {
		float sx = 1;
		float sy = 1;
		this.elapsed += dt;
		// Start 1, change targetScaleX - 1: with targetScaleX 2 and baseWidth 50, the width ends at
		// 100.
		sx = Easing.ease(this.easeType, this.elapsed, 1, (this.targetScaleX - 1), this.duration);
		// Clamped to 0.001 so the size stays positive when an easing value reaches or passes zero.
		if (sx <= 0) {
			sx = 0.001F;
		}

		if (!(this.relative)) {
			sy = Easing.ease(this.easeType, this.elapsed, 1, (this.targetScaleY - 1), this.duration);
			if (sy <= 0) {
				sy = 0.001F;
			}

		} else {
			sy = sx;
		}

		this.applyScale(target, sx, sy);
	}
	@Override
	public final boolean isComplete(SceneNode target, int dt) {
		if (this.elapsed >= this.duration) {
			// Snaps to the exact target, since the last step ran at an elapsed value that need not
			// equal duration.
			this.applyScale(target, this.targetScaleX, this.targetScaleY);
			if (this.getNext() != null) {
				this.getTarget().runAction(this.getNext());
			}

			if (this.onComplete != null) {
				this.onComplete.handle(this, target);
			}

			return true;
		}

		return false;
	}
	@Override
	public final void onBegin(SceneNode target) {
		// The scale multiplies the size at the moment the action begins, not the size at
		// construction.
		this.baseWidth = target.getWidth();
		this.baseHeight = target.getHeight();
		this.elapsed = 0;
	}
	public final Tween init(float targetScale, int effectiveDuration, Handler callback, int effectiveEase) {
		super.self();
		this.retarget(targetScale, effectiveDuration, callback, effectiveEase);
		return this;
	}
	public final Tween createCustom(float scaleX, float scaleY, int dur, Handler callback, int ease) {
		super.self();
		this.setParams(scaleX, scaleY, dur, callback, ease);
		return this;
	}
	public final void setParams(float scaleX, float scaleY, int dur, Handler callback, int ease) {
		this.targetScaleX = scaleX;
		this.targetScaleY = scaleY;
		this.duration = dur;
		this.onComplete = callback;
		this.easeType = ease;
		this.relative = false;
	}
	/**
	 * relative is set after setParams because setParams clears it; swapping the two lines would
	 * make init tweens ease y separately.
	 */
	public final void retarget(float scale, int dur, Handler callback, int ease) {
		this.setParams(scale, scale, dur, callback, ease);
		this.relative = true;
	}
	public final void applyScale(SceneNode target, float scaleX, float scaleY) {
		target.resize((this.baseWidth * scaleX), (this.baseHeight * scaleY), this.snapX, this.snapY);
	}
}
