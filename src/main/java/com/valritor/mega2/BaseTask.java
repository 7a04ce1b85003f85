package com.valritor.mega2;

/**
 * Base for tasks, carrying an index and a running flag.
 */
abstract class BaseTask extends BaseObject {
  int index = 0;

  boolean running = false;

  public final BaseTask init() {
    super.construct();
    return this;
  }
}
