// Stand-in for the danmaku chat WebSocket of the live and class players (ws://<host>/websocket/chat). A client joins
// a room with {type:1, room_id, username}; the server answers in the app's Danmu shape {type, totalcount, text,
// username}: type 1 = viewers in the room (sent to the room on every join and leave), type 2 = a chat line for the
// room, type 3 = the room's like count after a like.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.StringReader;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

final class Chat extends WebSocketServer {

    /** What a connection joined as. */
    static final class Member {
        final String room;
        final String username;

        Member(String room, String username) {
            this.room = room;
            this.username = username;
        }
    }

    private final Map<String, Integer> likes = new ConcurrentHashMap<>();
    private final CountDownLatch started = new CountDownLatch(1);

    Chat(int port) {
        super(new InetSocketAddress("127.0.0.1", port));
        setReuseAddr(true);
    }

    void open() {
        start();
        try {
            started.await(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    void close() {
        try {
            stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        if (!handshake.getResourceDescriptor().startsWith("/websocket/chat")) conn.close(1008, "unknown path");
    }

    @Override
    public void onMessage(WebSocket conn, String text) {
        JsonObject m = parse(text);
        Member me = conn.getAttachment();
        int type = m == null ? 2 : Api.n(m, "type");
        if (type == 1) {
            Member was = me;
            conn.setAttachment(new Member(Api.s(m, "room_id"), Api.s(m, "username")));
            if (was != null) sendViewers(was.room);
            sendViewers(Api.s(m, "room_id"));
        } else if (me == null) {
            conn.send(Api.GSON.toJson(Api.o("type", 2, "text", "请先进入房间", "username", "系统")));
        } else if (type == 3) {
            int n = likes.merge(me.room, 1, Integer::sum);
            toRoom(me.room, Api.o("type", 3, "totalcount", String.valueOf(n)));
        } else {
            String line = m == null ? text : Api.s(m, "text");
            if (line.isEmpty() && m != null) line = Api.s(m, "content").isEmpty() ? Api.s(m, "message") : Api.s(m, "content");
            String name = m == null || Api.s(m, "username").isEmpty() ? me.username : Api.s(m, "username");
            if (!line.isEmpty()) toRoom(me.room, Api.o("type", 2, "text", line, "username", name));
        }
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        Member me = conn.getAttachment();
        if (me != null) sendViewers(me.room);
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        System.out.println("[chat] " + ex);
    }

    private void sendViewers(String room) {
        toRoom(room, Api.o("type", 1, "totalcount", String.valueOf(members(room).size())));
    }

    private List<WebSocket> members(String room) {
        List<WebSocket> out = new ArrayList<>();
        for (WebSocket c : getConnections()) {
            Member m = c.getAttachment();
            if (m != null && m.room.equals(room) && c.isOpen()) out.add(c);
        }
        return out;
    }

    private void toRoom(String room, JsonObject message) {
        broadcast(Api.GSON.toJson(message), members(room));
    }

    /** The app writes its join message loosely (unquoted keys, an unquoted room id), so parse leniently. */
    private static JsonObject parse(String text) {
        try {
            JsonReader reader = new JsonReader(new StringReader(text));
            reader.setLenient(true);
            JsonElement e = JsonParser.parseReader(reader);
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
