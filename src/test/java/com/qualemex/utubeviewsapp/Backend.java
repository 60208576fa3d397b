package com.qualemex.utubeviewsapp;

import java.io.IOException;

import standin.StandInServer;

/** Starts the stand-in server (stubs/server) in the test JVM, on the app's host address. */
public final class Backend {

    private Backend() {
    }

    /**
     * Starts a new, empty server in place of the one running. Its stop action is kept in the system
     * properties, which every Robolectric sandbox of this JVM shares.
     */
    public static synchronized void fresh() throws IOException {
        stop();
        StandInServer server = new StandInServer(18080);
        server.start();
        System.getProperties().put("standin.stop", (Runnable) server::stop);
    }

    /** Stops the running server, so that the app's requests fail. */
    public static synchronized void stop() {
        Object running = System.getProperties().remove("standin.stop");
        if (running instanceof Runnable) {
            ((Runnable) running).run();
        }
    }
}
