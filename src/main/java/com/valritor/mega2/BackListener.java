package com.valritor.mega2;

interface BackListener {
    /**
     * Receives one int per call.
     */
    public void activateButton(int value);
}
