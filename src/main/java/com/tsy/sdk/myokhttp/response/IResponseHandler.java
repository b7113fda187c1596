package com.tsy.sdk.myokhttp.response;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

/**
 * Base of every response handler. MyOkHttp calls {@link #onResponse} on OkHttp's thread with the
 * body of a 2xx reply; the handler parses it there and hands the result to the main thread.
 * Failures, login redirects (HTTP 401) and network errors reach the main thread too.
 */
public abstract class IResponseHandler {

    /**
     * Called on OkHttp's thread with the status code and the whole body of a 2xx reply.
     */
    public abstract void onResponse(int statusCode, String body);

    public abstract void onFailure(int statusCode, String error_msg);

    /**
     * The server says the login is no longer valid (HTTP 401).
     */
    public void onGoLogin(int code, String msg) {
        onFailure(code, msg);
    }

    /**
     * The server could not be reached (no connection, timeout, broken stream).
     */
    public void netError() {
        onFailure(0, "网络连接失败");
    }

    public void onProgress(long currentBytes, long totalBytes) {
    }

    /**
     * Runs the action on the main thread: at once when already there, else posted to its looper.
     */
    public static void runOnUi(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            new Handler(Looper.getMainLooper()).post(action);
        }
    }

    /**
     * Reply with a status outside 2xx: the "msg" of a JSON body when there is one.
     */
    public void deliverError(final int statusCode, String body) {
        String msg = "fail status=" + statusCode;
        if (body != null && body.trim().startsWith("{")) {
            try {
                String m = new JSONObject(body).optString("msg", "");
                if (m.length() > 0) {
                    msg = m;
                }
            } catch (Exception ignored) {
                // not JSON: keep the status text
            }
        }
        final String error = msg;
        runOnUi(new Runnable() {
            @Override
            public void run() {
                if (statusCode == 401) {
                    onGoLogin(statusCode, error);
                } else {
                    onFailure(statusCode, error);
                }
            }
        });
    }

    public void deliverNetError() {
        runOnUi(new Runnable() {
            @Override
            public void run() {
                netError();
            }
        });
    }

    protected void deliverFailure(final int statusCode, final String msg) {
        runOnUi(new Runnable() {
            @Override
            public void run() {
                onFailure(statusCode, msg);
            }
        });
    }
}
