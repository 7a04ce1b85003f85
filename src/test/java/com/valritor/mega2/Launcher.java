package com.valritor.mega2;

import org.junit.Test;

/**
 * Starts the game under Robolectric and plays a script of steps on it, saving screenshots as PNG
 * (the steps are GameDriver's). The ad config and its icons are served from src/test/ads, or the
 * folder -Dads:
 * <pre>
 * mvn -q test -Dtest=Launcher -Dsteps="wait 1000; shot start; tap 360 900; wait 500; shot next; back"
 * </pre>
 */
public class Launcher extends GameDriver {
    @Test
    public void run() {
        // The ad config and icons come from the folder -Dads, served on this machine.
        serveAds(System.getProperty("ads", "src/test/ads"));
        // Must follow serveAds, since the ad address is read at start.
        this.start();
        // Without -Dsteps it waits a second and saves start.png.
        this.play(System.getProperty("steps", "wait 1000; shot start"));
    }
}
