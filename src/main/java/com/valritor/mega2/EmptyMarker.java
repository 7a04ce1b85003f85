/*
 * Class with no state or behaviour beyond its default constructor.
 */
package com.valritor.mega2;

class EmptyMarker {
    public EmptyMarker() {
    }
}
