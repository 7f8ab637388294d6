// Stand-in for Autobahn|Android's WebSocketConnectionHandler (de.tavendo.autobahn): the events of
// a WebSocketConnection, called on the main thread; the app overrides what it needs.
package de.tavendo.autobahn;

public class WebSocketConnectionHandler {

    public void onOpen() {
    }

    /**
     * The connection ended: code is the WebSocket close code, 1006 when it failed or was lost.
     */
    public void onClose(int code, String reason) {
    }

    public void onTextMessage(String payload) {
    }
}
