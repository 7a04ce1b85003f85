/*
 * Abstract Chainable2 subclass holding a count starting at 0 and a finished flag starting false.
 */
package com.valritor.mega2;

abstract class TimedAction extends Chainable2 {
int count;
boolean finished;

public TimedAction() {
    super();
    count = 0;
    finished = false;
}

public final TimedAction restart() {
    super.self();
    return this;
}
}
