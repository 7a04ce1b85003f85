/*
 * Callbacks for one product event and for a product list.
 */
package com.valritor.mega2;

interface ProductListener {
   void onProductEvent(int code, Record product, int result, String message);

   void onProducts(int code, Record[] products);
}
