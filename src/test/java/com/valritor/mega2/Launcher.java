package com.valritor.mega2;

import org.junit.Test;

/**
 * Starts the game under Robolectric and plays a script of steps on it, saving screenshots as PNG
 * (the steps are GameDriver's):
 * <pre>
 * mvn -q test -Dtest=Launcher -Dsteps="wait 1000; shot start; tap 360 900; wait 500; shot next; back"
 * </pre>
 */
public class Launcher extends GameDriver {
    @Test
    public void run() {
        this.start();
        this.play(System.getProperty("steps", "wait 1000; shot start"));
    }
}
