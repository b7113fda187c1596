/*
 * A lazily created singleton that holds one `OkHttpClient` and the most recently opened
 * `WebSocket`. `setWebSocketListener` must come before `connect`, because `connect` uses whatever
 * listener is stored at that moment. Each `connect` replaces the held socket reference.
 * `disconnect` closes the socket and clears the reference, so `getWebSocket` returns null until
 * the next `connect`.
 */
package com.welrevel.znzi.utils;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public class WebSocketManager {
    private static final String TAG = "WebSocketManager";

    private WebSocket webSocket;

    private OkHttpClient client;

    private static WebSocketManager instance;

    private WebSocketListener webSocketListener;

    private WebSocketManager() {
        client = new OkHttpClient();
    }

    public static WebSocketManager getInstance() {
        if (instance == null) {
            instance = new WebSocketManager();
        }
        return instance;
    }

    public void setWebSocketListener(WebSocketListener webSocketListener) {
        this.webSocketListener = webSocketListener;
    }

    public WebSocket getWebSocket() {
        return webSocket;
    }

    public void connect(String url) {
        Request request = new Request.Builder().url(url).build();

        // OkHttp opens the socket asynchronously. The open, message, failure and close events go
        // to the listener, not to the caller.
        webSocket = client.newWebSocket(request, webSocketListener);
    }

    public void disconnect() {
        if (webSocket != null) {
            // 1000 is the WebSocket normal-closure code. The field is cleared so a second
            // `disconnect` does nothing.
            webSocket.close(1000, "Disconnecting");
            webSocket = null;
        }
    }
}
