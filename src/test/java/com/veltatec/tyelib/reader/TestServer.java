package com.veltatec.tyelib.reader;

import stubserver.StubServer;

/**
 * Starts the replacement server (stubs/server) once per JVM and points the app's server setting
 * at it. Call it before anything builds ApiRetrofit.
 */
public final class TestServer {
    public static String url() {
        try {
            return StubServer.startOnFreePort();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
