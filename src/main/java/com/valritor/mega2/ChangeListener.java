/*
 * Callbacks for a dialog value change and an on/off toggle.
 */
package com.valritor.mega2;

interface ChangeListener {
   void onChange(PopupDialog screen, int value);

   void onToggle(boolean enabled);
}
