package server;

/** Starts the stand-in server once per test run (loaded outside Robolectric's sandbox). */
public final class TestServer {

    private static StandInServer server;

    /** Listens on the ports of the settings that the app reads too (lewen.host, lewen.chat). */
    public static synchronized void ensureStarted() throws Exception {
        if (server == null) {
            server = StandInServer.start(port("lewen.host"), port("lewen.chat"));
        }
    }

    private static int port(String setting) {
        String hostPort = System.getProperty(setting);
        return Integer.parseInt(hostPort.substring(hostPort.lastIndexOf(':') + 1));
    }
}
