/*
 * Returns a Product's title, price text, owned flag and product id under other accessor names.
 */
package com.valritor.mega2;

/**
 * A read-only view over Product fields.
 */
class Record extends Product {

  public final Record self() {
    return this;
  }

  public final String getLabel() {
    return title;
  }

  public final String getHint() {
    return priceText;
  }

  public final boolean isActive() {
    return owned;
  }

  public final String getId() {
    return productId;
  }
}
