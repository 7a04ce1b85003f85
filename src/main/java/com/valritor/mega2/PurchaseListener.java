/*
 * Callbacks for one finished purchase and for restored products.
 */
package com.valritor.mega2;

interface PurchaseListener {
   void onPurchase(Record product, int result);

   void onRestore(Record[] products);
}
