package com.valritor.mega2;

/**
 * Holds the signing certificate set at start-up; nothing reads it.
 */
class Signature {
	/**
	 * Static and null until something assigns it.
	 */
	static String signatureHex;
}
