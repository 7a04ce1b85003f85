package com.valritor.mega2;

class DefaultModel extends StringSet {

public DefaultModel() {
    super();
}

public final DefaultModel initialize() {
    // Installs a freshly built DefaultHandler on each call and returns this for chaining.
    this.setHandler((new DefaultHandler()).build());
    return this;
}

}
