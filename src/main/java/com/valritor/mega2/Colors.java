package com.valritor.mega2;

/**
 * Shared RGB colours (0 to 255 per component). GameBootstrap.initConstants sets the greys first and
 * then points each role (a text, panel or tint colour, by day or by night) at one of them, so a
 * role and its grey share one array.
 */
class Colors {
	/**
	 * All null until GameBootstrap.initConstants runs.
	 */
	static int[] textDark;
	static int[] shadow;
	static int[] white;
	static int[] darkGray;
	static int[] offWhite;
	static int[] dimGray;
	static int[] lightGray;
	static int[] gray;
	static int[] charcoal;
	static int[] silver;
	static int[] mediumGray;
	// Roles.
	static int[] primary;
	static int[] secondary;
	static int[] accent;
	static int[] highlight;
	static int[] defaultText;
	static int[] noTint;
	static int[] tint;
	static int[] nightBackground;
	static int[] nightPanel;
	static int[] nightText;
	static int[] nightSubtitle;
	static int[] dayText;
	static int[] dayTitle;
	static int[] daySubtitle;
	static int[] labelMuted;
	/**
	 * A role shares its array with a grey, so writing into one changes both.
	 */
	static int[] LABEL_TINT;
	static int[] PANEL_TINT;

	/**
	 * Screens have no header strip, so their content reaches the top edge.
	 */
	public static float getHeaderHeight() {
		return 0.0f;
	}

	/**
	 * Screens have no footer strip, so their content starts at the bottom edge.
	 */
	public static float getFooterHeight() {
		return 0.0f;
	}
}
