/*
 * Empty abstract base type that declares no fields or methods.
 */
package com.valritor.mega2;

abstract class BaseResource {
}
