package com.valritor.mega2;

/**
 * Indices are per screen, so one value can mean different buttons on different screens.
 */
interface PurchaseButtonListener {
    /**
     * Called with the index of the PurchaseButton tapped on the current screen.
     */
    public void activateButton(int value);
}
