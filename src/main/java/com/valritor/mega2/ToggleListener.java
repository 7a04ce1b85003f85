/*
 * Callback that receives the new on or off state after a toggle.
 */
package com.valritor.mega2;

interface ToggleListener {

	void onToggled(boolean newState);
}
