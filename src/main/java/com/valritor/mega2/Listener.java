/*
 * Base listener whose two methods throw a NullPointerException unless a subclass overrides them.
 */
package com.valritor.mega2;

class Listener {
    public void onSelect(String options, int index) {
        throw null;
    }

    public void close() {
        throw null;
    }
}
