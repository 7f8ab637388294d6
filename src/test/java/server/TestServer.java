package server;

/** Starts the stand-in server once per test run (loaded outside Robolectric's sandbox). */
public final class TestServer {

    private static StandInServer server;

    public static synchronized void ensureStarted() throws Exception {
        if (server == null) {
            server = StandInServer.start(18080, 18081);
        }
    }
}
