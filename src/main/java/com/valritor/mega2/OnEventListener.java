/*
 * Single-method callback that receives an int index and a Record.
 */
package com.valritor.mega2;

interface OnEventListener {

	public abstract void onPurchaseComplete(int index, Record record);
}
