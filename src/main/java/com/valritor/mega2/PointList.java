package com.valritor.mega2;

/**
 * Parameter type of HandPointer.animate (the points a gesture runs through); nothing builds or
 * reads one.
 */
class PointList {
}
