package com.valritor.mega2;

/**
 * Base of CompletionButtonList: modCount counts structural changes, and rangeChecks turns on the
 * index check in get.
 */
abstract class CompletionButtonListBase extends BaseObject {
  int modCount = 0;

  boolean rangeChecks = false;

  /**
   * Runs the base construct and returns this for chaining.
   */
  public final CompletionButtonListBase init() {
    super.construct();
    return this;
  }
}
