// Stand-in for Autobahn|Android's WebSocketConnection (de.tavendo.autobahn): a WebSocket client
// that hands on to OkHttp 3's WebSocket and calls its handler back on the main thread.
package de.tavendo.autobahn;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * Uses one shared OkHttpClient with no read timeout and passes open, text frames and close to the
 * handler on the main thread. Binary frames are dropped, because OkHttp's default byte onMessage
 * does nothing, whereas Autobahn hands them to its handler.
 */
public class WebSocketConnection {

    private static final int CLOSE_ABNORMAL = 1006;
    private static OkHttpClient client;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private WebSocket socket;
    private volatile boolean connected;

    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient.Builder().readTimeout(0, TimeUnit.MILLISECONDS).build();
        }
        return client;
    }

    public void connect(String wsUri, final WebSocketConnectionHandler handler) throws WebSocketException {
        Request request;
        synchronized (this) {
            if (socket != null) {
                throw new WebSocketException("already connected");
            }
            try {
                request = new Request.Builder().url(wsUri).build();
            } catch (IllegalArgumentException e) {
                throw new WebSocketException("bad WebSocket URI: " + wsUri);
            }
            socket = client().newWebSocket(request, new WebSocketListener() {
                @Override
                public void onOpen(WebSocket webSocket, Response response) {
                    synchronized (WebSocketConnection.this) {
                        if (webSocket == socket) {
                            connected = true;
                        }
                    }
                    post(new Runnable() {
                        @Override
                        public void run() {
                            handler.onOpen();
                        }
                    });
                }

                @Override
                public void onMessage(WebSocket webSocket, final String text) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            handler.onTextMessage(text);
                        }
                    });
                }

                @Override
                public void onClosing(WebSocket webSocket, int code, String reason) {
                    webSocket.close(code, null);
                }

                @Override
                public void onClosed(WebSocket webSocket, int code, String reason) {
                    closed(webSocket, handler, code, reason);
                }

                @Override
                public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                    closed(webSocket, handler, CLOSE_ABNORMAL, String.valueOf(t.getMessage()));
                }
            });
        }
    }

    public boolean isConnected() {
        return connected;
    }

    public synchronized void disconnect() {
        if (socket != null) {
            socket.close(1000, null);
            socket = null;
            connected = false;
        }
    }

    public synchronized void sendTextMessage(String payload) {
        if (socket != null) {
            socket.send(payload);
        }
    }

    private void closed(WebSocket webSocket, final WebSocketConnectionHandler handler, final int code, final String reason) {
        synchronized (this) {
            if (webSocket == socket) {
                socket = null;
                connected = false;
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                handler.onClose(code, reason);
            }
        });
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
