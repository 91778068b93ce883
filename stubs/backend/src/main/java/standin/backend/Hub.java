/*
 * Stand-in backend (not the real service): the messaging hub, a socket.io server (netty-socketio,
 * Engine.IO 4 as socket.io-client 2.x speaks it) with the namespaces technician-updates and
 * technician-chat. A connection must carry auth {token} from a login, or it gets a connect_error
 * of type authentication_error. On technician-chat the app emits "message" with a JSON string
 * {"type":"chat","data":ChatMessage}; the hub stores it, acks, and sends it back as new-message.
 */
package standin.backend;

import com.corundumstudio.socketio.AuthTokenResult;
import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIONamespace;
import com.corundumstudio.socketio.SocketIOServer;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.Map;

public final class Hub {
    static final String UPDATES = "/technician-updates";
    static final String CHAT = "/technician-chat";
    private static final String ROOM = "technician";

    private final SocketIOServer server;
    private final int port;

    Hub(State state, int port) throws IOException {
        this.port = port == 0 ? freePort() : port;
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(this.port);
        server = new SocketIOServer(config);
        for (String name : new String[]{UPDATES, CHAT}) {
            SocketIONamespace namespace = server.addNamespace(name);
            namespace.addAuthTokenListener((auth, client) -> {
                Object token = auth instanceof Map<?, ?> map ? map.get("token") : null;
                synchronized (state) {
                    if (state.validToken(token == null ? null : token.toString())) return AuthTokenResult.AuthTokenResultSuccess;
                }
                return new AuthTokenResult(false, Map.of("message", "Invalid token", "data", Map.of("type", "authentication_error")));
            });
            namespace.addConnectListener(client -> {
                // A connection without any auth never passed the token check.
                if (client.getHandshakeData().getAuthToken() == null) client.disconnect();
                else client.joinRoom(ROOM);
            });
        }
        server.getNamespace(CHAT).addEventListener("message", String.class, (client, payload, ack) -> {
            JsonNode event = Backend.JSON.readTree(payload);
            JsonNode saved;
            synchronized (state) {
                saved = Messages.fromTechnician(event.path("data")).deepCopy();
            }
            if (ack.isAckRequested()) ack.sendAckData(saved);
            send(CHAT, "new-message", Backend.obj("type", "chat", "data", saved));
        });
        server.start();
    }

    int port() {
        return port;
    }

    void stop() {
        server.stop();
    }

    /** Sends an event with a JSON payload to the technician's connections on a namespace. */
    public void send(String namespace, String event, JsonNode payload) {
        server.getNamespace(namespace).getRoomOperations(ROOM).sendEvent(event, payload);
    }

    private static int freePort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }
}
