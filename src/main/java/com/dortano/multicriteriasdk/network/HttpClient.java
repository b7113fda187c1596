/*
 * Subclasses override onError and whichever onSuccess matches the request they make.
 * requestDataByPost and requestDataByGet build an OkHttp request, send hands it to the shared
 * client, and post turns the outcome into exactly one callback on the main looper. The third flag
 * chosen at request time travels through send and post and decides which result type gets built.
 * All instances share one client, with 15-second connect and read timeouts, and one main-thread
 * Handler.
 */
package com.dortano.multicriteriasdk.network;

import android.os.Handler;
import android.os.Looper;

import com.dortano.multicriteriasdk.auth.BaseHttpResult;
import com.dortano.multicriteriasdk.auth.BaseThirdHttpResult;
import com.dortano.multicriteriasdk.utils.LogUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 一次 HTTP 请求（OkHttp，异步），结果在主线程回调：
 * POST（SDK 服务端）成功回调 onSuccess(BaseHttpResult)，GET（第三方接口）成功回调 onSuccess(BaseThirdHttpResult)；
 * 网络失败、HTTP 非 2xx、应答 code 不为 0 都回调 onError。
 * 应答格式 {"code":0,"msg":"...","data":...}。
 * 系统属性 dortano.sdk.server（如 http://127.0.0.1:18778）若设置，则请求地址的协议、主机和端口换成它。
 */
public abstract class HttpClient {

    private static final String TAG = "HttpClient";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Empty by default, so a subclass overrides only the variant it expects. A success result of
     * the other kind is silently dropped.
     */
    public void onSuccess(BaseHttpResult result) {
    }

    public void onSuccess(BaseThirdHttpResult result) {
    }

    public abstract void onError(int errorCode, String errorMsg);

    public void requestDataByPost(String url, String json) {
        Request request = new Request.Builder().url(serverUrl(url))
                .post(RequestBody.create(json == null ? "" : json, JSON)).build();
        send(request, false);
    }

    public void requestDataByGet(String url) {
        send(new Request.Builder().url(serverUrl(url)).get().build(), true);
    }

    static String serverUrl(String url) {
        String server = System.getProperty("dortano.sdk.server");
        if (server == null || server.length() == 0) {
            return url;
        }
        int scheme = url.indexOf("://");
        // Finds the first slash after the scheme separator, which is where the path begins; the
        // result is -1 when there is none.
        int pathStart = scheme < 0 ? -1 : url.indexOf('/', scheme + 3);
        return server + (pathStart < 0 ? "/" : url.substring(pathStart));
    }

    private void send(Request request, final boolean third) {
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.d(TAG, "request failed: " + call.request().url() + " " + e);
                // Network failures report code -1. String.valueOf turns a null message into the
                // text null.
                post(-1, String.valueOf(e.getMessage()), null, third, false);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so every later step uses this string.
                String body = response.body() == null ? "" : response.body().string();
                int code;
                String msg;
                String data = null;
                try {
                    JsonObject object = JsonParser.parseString(body).getAsJsonObject();
                    // A body without a code falls back to the HTTP status. A 200 reply with no
                    // code therefore reports 200, which is not 0, and goes to onError.
                    code = object.has("code") && !object.get("code").isJsonNull() ? object.get("code").getAsInt() : response.code();
                    msg = object.has("msg") && !object.get("msg").isJsonNull() ? object.get("msg").getAsString() : response.message();
                    JsonElement element = object.get("data");
                    if (element != null && !element.isJsonNull()) {
                        // Primitive data such as a string or number arrives as its plain text.
                        // Objects and arrays arrive as JSON text for the subclass to parse.
                        data = element.isJsonPrimitive() ? element.getAsString() : element.toString();
                    }
                } catch (RuntimeException e) {
                    code = response.isSuccessful() ? -2 : response.code();
                    msg = response.isSuccessful() ? "bad response: " + body : response.message();
                }
                // Success needs both a 2xx status and code 0. For example, HTTP 500 with code 0
                // still goes to onError.
                post(code, msg, data, third, response.isSuccessful() && code == 0);
            }
        });
    }

    private void post(final int code, final String msg, final String data, final boolean third, final boolean success) {
        // OkHttp calls back on its own threads, so the result moves to the main looper before any
        // subclass method runs.
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (!success) {
                    onError(code, msg);
                } else if (third) {
                    onSuccess(new BaseThirdHttpResult(code, msg, data));
                } else {
                    onSuccess(new BaseHttpResult(code, msg, data));
                }
            }
        });
    }
}
