/*
 * Routes application lifecycle callbacks to the Screen in GameState.currentScene. tick advances
 * the scene by scaled elapsed milliseconds unless paused, renderFrame draws it with throttling
 * while paused, and a resize resets it and every queued scene. pause and resume share the paused
 * flag, switch the host update rate between GameState.frameCount and GameState.stage, and pause or
 * resume music. A back press is latched in backPending for one tick so the scene can poll it.
 */
package com.valritor.mega2;

/**
 * Application callbacks that drive the current Screen: pause and resume, sound, frame timing and
 * redraw throttling.
 */
class GameLoop extends ApplicationBase {
	boolean paused = false;
	int lastTime = 0;
	boolean backPending = false;
	float timeScale = 1.0F;
	int pauseFrames = 0;
	@Override
	public final int onBackKey() {
		// With a scene present the press is only latched, for the scene to read through
		// wasBackPressed; with no scene the app exits at once.
		if (GameState.currentScene != null) {
			this.backPending = true;
		} else {
			this.exitApp();
		}

		return 0;
	}
	@Override
	public final int onCloseKey() {
		this.exitApp();
		return 0;
	}
	@Override
	public int startApp() {
		GameHub.setUpdateRate(GameState.stage);
		GameState.soundPlayer = new SoundManager().init();
		GameState.soundPlayer.setSoundEnabled(GameState.saveData.getBoolean("sound_enabled", true));
		GameState.soundPlayer.setMusicEnabled(GameState.saveData.getBoolean("music_enabled", true));
		GameState.soundPlayer.setSfxVolume(GameState.saveData.getFloat("sound_volume", 1));
		GameState.soundPlayer.setMusicVolume(GameState.saveData.getFloat("music_volume", 1));
		// One hundredth of the smaller view side, e.g. 7.2 for a 720x1280 view; this is
		// GameState.timeScale, separate from this.timeScale used in tick.
		GameState.timeScale = Numbers.min(GameHub.getViewHeight(), GameHub.getViewWidth()) * 0.01F;
		return 0;
	}
	@Override
	public final int renderFrame() {
		Screen scene = GameState.currentScene;
		if (scene != null) {
			boolean canDraw = true;
			// While GameState.paused, a dirty frame resets pauseFrames to 0 and draws, and each
			// clean frame draws and counts up. After 300 clean frames, drawing stops until
			// GameState.dirty is set again.
			if (GameState.paused) {
				if (!(GameState.dirty) && this.pauseFrames >= 300) {
					canDraw = false;
				}

				if (GameState.dirty) {
					this.pauseFrames = 0;
				} else if (this.pauseFrames < 300) {
					this.pauseFrames += 1;
				}
			}

			if (canDraw) {
				scene.draw();
				GameState.dirty = false;
			}
		}

		return 0;
	}
	@Override
	public final int onViewResized() {
		if (GameState.currentScene != null) {
			GameState.currentScene.onReset();
		}

		if (GameState.sceneQueue != null) {
			for (int i = 0; i < GameState.sceneQueue.size(); i += 1) {
				GameState.sceneQueue.get(i).onReset();
			}
		}

		return 0;
	}
	@Override
	public int onStart() {
		this.lastTime = GameHub.getMillis();
		this.resume(true);
		GameState.dirty = true;
		return 0;
	}
	@Override
	public final int onStop() {
		this.pause(true);
		return 0;
	}
	@Override
	public final int tick() {
		AsyncEventManager.update();
		int now = GameHub.getMillis();
		// Milliseconds since the previous tick, scaled by this.timeScale and truncated: 33 ms at
		// scale 0.5 gives 16.
		int elapsed = (int) ((now - this.lastTime) * this.timeScale);
		// lastTime advances even while paused, so resuming does not deliver the paused span as one
		// large step.
		this.lastTime = now;
		Screen scene = GameState.currentScene;
		if (scene != null) {
			scene.isDone();
		}

		// Cleared every tick, so an onBackKey flag is visible only until the next tick.
		this.backPending = false;
		if (this.paused) {
			return 0;
		}

		if (GameState.currentScene != null) {
			GameState.currentScene.update(elapsed);
		}

		return 0;
	}
	public final GameLoop init() {
		super.initialize();
		GameState.screen = this;
		return this;
	}
	public final void exitApp() {
		GameState.soundPlayer.stopMusic();
		GameHub.endApp();
	}
	/**
	 * Returns the latched back press; passing true leaves it set for other readers within the same
	 * tick, and false consumes it.
	 */
	public final boolean wasBackPressed(boolean keepPending) {
		boolean pending = this.backPending;
		if (!(keepPending)) {
			this.backPending = false;
		}

		return pending;
	}
	public final void pause(boolean pauseAudio) {
		if (this.paused) {
			return;
		}

		boolean canPause = true;
		// A scene whose isVisible returns false blocks the pause completely, leaving paused, audio
		// and the update rate unchanged.
		if (GameState.currentScene != null) {
			canPause = GameState.currentScene.isVisible();
		}

		if (!(canPause)) {
			return;
		}

		this.paused = true;
		if (GameState.soundPlayer != null && pauseAudio) {
			GameState.soundPlayer.syncMusicState();
			GameState.soundPlayer.pauseMusic();
		}

		GameHub.setUpdateRate(GameState.frameCount);
	}
	public final void resume(boolean resumeAudio) {
		if (!(this.paused)) {
			return;
		}

		boolean canResume = true;
		if (GameState.currentScene != null) {
			// The scene can refuse with onAppResume returning false; paused then stays true, but
			// dirty is still set below so a frame is redrawn.
			canResume = GameState.currentScene.onAppResume();
		}

		if (canResume) {
			this.paused = false;
			if (GameState.soundPlayer != null && resumeAudio) {
				GameState.soundPlayer.resumeMusic();
			}

			GameHub.setUpdateRate(GameState.stage);
		}

		GameState.dirty = true;
	}
}
