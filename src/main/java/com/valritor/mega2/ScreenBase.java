package com.valritor.mega2;

class ScreenBase extends BackgroundTask {

	// protected constructor
	protected ScreenBase() {
		super();
	}


	// public static method
	public static String identity(String text) {
		return text;
	}


	// public method
	public final ScreenBase self() {
		return this;
	}
}
