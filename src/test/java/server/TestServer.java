package server;

/** Starts the stand-in server once per test run (loaded outside Robolectric's sandbox). */
public final class TestServer {

    private static StandInServer server;

    /**
     * Listens on the ports of the settings that the app reads too (lewen.host, lewen.chat), and
     * on the next port for https, where the https.proxyPort setting then points.
     */
    public static synchronized void ensureStarted() throws Exception {
        if (server == null) {
            int chat = port("lewen.chat");
            System.setProperty("https.proxyPort", String.valueOf(chat + 1));
            server = StandInServer.start(port("lewen.host"), chat, chat + 1);
        }
    }

    /**
     * Starts a screen with the server's replies held back until its start is done, as a network's
     * delay holds them on a device: replies then reach the pages the screen builds on its first frame.
     */
    public static <T> T holdingReplies(java.util.concurrent.Callable<T> start) throws Exception {
        synchronized (Api.LOCK) {
            return start.call();
        }
    }

    private static int port(String setting) {
        String hostPort = System.getProperty(setting);
        return Integer.parseInt(hostPort.substring(hostPort.lastIndexOf(':') + 1));
    }
}
