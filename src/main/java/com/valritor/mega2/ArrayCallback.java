/*
 * Callback interface that receives a total count together with an array of Record items.
 */
package com.valritor.mega2;

interface ArrayCallback {
    void onRestoreComplete(int total, Record[] items);
}
