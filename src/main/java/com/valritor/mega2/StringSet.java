package com.valritor.mega2;

class StringSet extends Dispatcher {

public StringSet() {
    super();
}

public final StringSet initialize() {
    // Installs a freshly built StringSetTree on each call and returns this for chaining.
    this.setHandler((new StringSetTree()).build());
    return this;
}

}
