/*
 * Two static BitmapFont slots shared program-wide, null until assigned.
 */
package com.valritor.mega2;

class SharedFonts {
static BitmapFont primary;
static BitmapFont secondary;
}
