/*
 * Empty interface; implementing it adds no methods.
 */
package com.valritor.mega2;

interface MarkerInterface {
}
