/*
 * Loads a Surface off the main thread: startLoad creates it and starts the worker, whose doWork
 * has helper fill it for key and records success in loaded; helper must be set first.
 */
package com.valritor.mega2;

class BaseLoadTask extends WorkerTask {

	GraphicsDevice helper;
	String key;

	boolean loaded;
	Surface data;

	public BaseLoadTask() {
		this.helper = null;
		this.key = "";
		this.data = null;
		this.loaded = false;
	}

	@Override
	public final void doWork() {
		this.loaded = this.helper.loadInto(this.data, WorkerTask.identity(this.key));
	}

	public void startLoad() {
		this.data = new Surface();
		super.startThread();
	}

	public final BaseLoadTask reset() {
		super.self();
		return this;
	}
}
