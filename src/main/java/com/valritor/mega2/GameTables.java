/*
 * Static colour and layout tables with a night-mode switch; currentPreset clamps presetIndex so
 * out-of-range values pick the first or last preset row.
 */
package com.valritor.mega2;

class GameTables extends Colors {
	static boolean nightModeOn;
	static int[] paletteRed,paletteOrange,paletteYellow,paletteGreen,paletteBlue;
	static int[][] buttonColors;
	static int[][] presetRows;
	static int[] amber,coinColor,violet,tokenColor;
	static int[][] currencyColors;
	static int[] patchMargins;
	static int presetIndex;
	public static int[] currentPreset() {
		return presetRows[Numbers.clamp(presetIndex,0,Util.length(presetRows)-1)];
	}
	public static void setNightModeOn(boolean nightModeOn) {
		GameTables.nightModeOn=nightModeOn;
	}
}
