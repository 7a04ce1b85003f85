package com.valritor.mega2;

/**
 * A read-only view over RecordBase fields.
 */
class Record extends RecordBase {

  public final Record self() {
    return this;
  }

  public final String getLabel() {
    return label;
  }

  public final String getHint() {
    return hint;
  }

  public final boolean isActive() {
    return active;
  }
}
