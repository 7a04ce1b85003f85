package com.valritor.mega2;

class SharedRenderers {
/**
 * Static slots shared program-wide. Both stay null until assigned.
 */
static Renderer primary;
static Renderer secondary;
}
