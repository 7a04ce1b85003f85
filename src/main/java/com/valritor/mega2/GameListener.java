package com.valritor.mega2;

/**
 * Receives taps on the items of a ScrollPanel.
 */
interface GameListener {

	/**
	 * Called with the panel's item id, the tapped item and the tap position.
	 */
	void onTouchDown(int id, SceneNode item, float x, float y);
}
