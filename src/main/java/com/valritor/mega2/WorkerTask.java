/*
 * Adds to BackgroundTask only pass-throughs: identity returns its argument, self returns this.
 */
package com.valritor.mega2;

class WorkerTask extends BackgroundTask {

	protected WorkerTask() {
		super();
	}

	public static String identity(String text) {
		return text;
	}

	public final WorkerTask self() {
		return this;
	}
}
