package com.qualemex.utubeviewsapp;

import java.io.IOException;
import java.net.BindException;

import standin.StandInServer;

/** Starts the stand-in server (stubs/server) once for the test JVM, on the app's host address. */
public final class Backend {

    private static boolean started;

    private Backend() {
    }

    public static synchronized void ensureStarted() throws IOException {
        if (started) {
            return;
        }
        try {
            new StandInServer(18080).start();
        } catch (BindException alreadyRunning) {
            // an earlier Robolectric sandbox of this JVM started it
        }
        started = true;
    }
}
