// Part of the backend stand-in: the consulting chat's websocket (the app's
// wss://.../agent-socket/socket?uid=<userId>), on Java-WebSocket's server, on 127.0.0.1 and an
// ephemeral port. The app only receives: a message saved for a user (AreaC, /chat/msg/save) is
// pushed to that user's open sockets, Base64-encoded JSON as WsManager's listener decodes it.
package feinuo.server;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

public class ChatSocket extends WebSocketServer {
    private static ChatSocket running;

    private final BackendServer backend;
    private final Map<String, List<WebSocket>> byUid = new ConcurrentHashMap<>();
    private final CountDownLatch started = new CountDownLatch(1);

    private ChatSocket(BackendServer backend) {
        super(new InetSocketAddress("127.0.0.1", 0));
        this.backend = backend;
        setReuseAddr(true);
    }

    /** Starts the socket server (once) and returns the address the app appends its user id to. */
    public static synchronized String start(BackendServer backend) throws Exception {
        if (running == null) {
            running = new ChatSocket(backend);
            running.start();
            running.started.await();
        }
        return "ws://127.0.0.1:" + running.getPort() + "/agent-socket/socket?uid=";
    }

    /** Sends the JSON text, Base64-encoded, to every open socket of the user; returns how many got it. */
    static int push(Object uid, String json) {
        if (running == null) return 0;
        List<WebSocket> open = new ArrayList<>();
        for (WebSocket ws : running.byUid.getOrDefault(String.valueOf(uid), new ArrayList<>())) {
            if (ws.isOpen()) open.add(ws);
        }
        for (WebSocket ws : open) ws.send(Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8)));
        return open.size();
    }

    /** How many sockets the user has open (tests wait for the app to connect). */
    public static int openSockets(int uid) {
        int n = 0;
        if (running != null) {
            for (WebSocket ws : running.byUid.getOrDefault(String.valueOf(uid), new ArrayList<>())) if (ws.isOpen()) n++;
        }
        return n;
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        String resource = handshake.getResourceDescriptor();
        int q = resource.indexOf("uid=");
        String uid = q < 0 ? "" : resource.substring(q + 4);
        conn.setAttachment(uid);
        byUid.computeIfAbsent(uid, k -> new CopyOnWriteArrayList<>()).add(conn);
        backend.log("socket open uid=" + uid);
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        String uid = conn.getAttachment();
        if (uid != null && byUid.containsKey(uid)) byUid.get(uid).remove(conn);
        backend.log("socket closed uid=" + uid);
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        // The app sends nothing on the socket.
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        backend.log("socket error: " + ex);
    }

    @Override
    public void onStart() {
        started.countDown();
    }
}
