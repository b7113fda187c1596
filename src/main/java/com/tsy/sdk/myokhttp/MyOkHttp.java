/*
 * Sends the app's HTTP calls through OkHttp clients that share one lazily built base client with
 * fixed timeouts and an optional global interceptor. get() caches one instance on it,
 * get(interceptor) derives a fresh one, and setInterceptor drops both caches so the next get
 * rebuilds them. Request methods build a Request with withQuery, toJson, multipartBuilder,
 * addHeaders and tagged, then hand it to enqueue, which sorts the outcome into the handler's
 * success, error or net-error path. Download, image and stream calls use their own OkHttp
 * callbacks and post results through IResponseHandler.runOnUi. A canceled call is checked with
 * isCanceled before each report, so it stays silent.
 */
package com.tsy.sdk.myokhttp;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tsy.sdk.myokhttp.response.DownloadResponseHandler;
import com.tsy.sdk.myokhttp.response.IResponseHandler;
import com.tsy.sdk.myokhttp.util.LogUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSource;

/**
 * The app's http client on OkHttp. Every call runs on OkHttp's threads; the handlers get their
 * results on the main thread. A call started with a tag (the screen that sent it) can be stopped
 * with {@link #cancel(Object)}; a stopped call reports nothing.
 * <ul>
 * <li>get / getJson: GET with the parameters in the query</li>
 * <li>postJsonD / postStandardJson / postJsonObject / postJsonHeaderData: POST the map as a JSON
 * object; postJsonData: POST the JSON text given</li>
 * <li>uploadFile / uploadVideo / uploadZNZi / uploadParsePictures: POST multipart form data</li>
 * </ul>
 */
public class MyOkHttp {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Used for any file whose type can't be guessed from its name.
     */
    private static final MediaType OCTET = MediaType.parse("application/octet-stream");
    private static final Gson GSON = new Gson();

    /**
     * Read and written only under the class lock, in baseClient, get and setInterceptor.
     */
    private static OkHttpClient sBaseClient;
    private static MyOkHttp sDefault;
    private static Interceptor sInterceptor;

    /**
     * Each instance sends every call through this client, and cancel searches this client's
     * dispatcher.
     */
    private final OkHttpClient mClient;

    private MyOkHttp(OkHttpClient client) {
        mClient = client;
    }

    /**
     * Streamed reply of fetchStreamData, chunk by chunk, on the main thread.
     */
    public interface StreamDataCallback {
        void onDataReceived(String data);

        void onFailure(Exception e);

        void onComplete();
    }

    /**
     * Bytes of an image reply; called only when the image came.
     */
    public interface ImageSourceCallback {
        void onImage(byte[] bytes);
    }

    /**
     * Interceptor that every client made from now on runs first (the dynamic server routing).
     */
    public static synchronized void setInterceptor(Interceptor interceptor) {
        sInterceptor = interceptor;
        // Both caches are cleared so the next get() builds a client with the new interceptor;
        // MyOkHttp objects obtained earlier keep their old client.
        sBaseClient = null;
        sDefault = null;
    }

    private static synchronized OkHttpClient baseClient() {
        if (sBaseClient == null) {
            // 15 s to connect, and 30 s for each read or write gap.
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS);
            if (sInterceptor != null) {
                builder.addInterceptor(sInterceptor);
            }
            sBaseClient = builder.build();
        }
        return sBaseClient;
    }

    public static synchronized MyOkHttp get() {
        if (sDefault == null) {
            sDefault = new MyOkHttp(baseClient());
        }
        return sDefault;
    }

    /**
     * A client that also runs the given interceptor (null: the plain one). It shares threads and
     * connections with the others, so cancel works across them.
     */
    public static MyOkHttp get(Interceptor interceptor) {
        if (interceptor == null) {
            return get();
        }
        // Not cached: each call builds a new instance, and the given interceptor runs after those
        // already on the base client.
        return new MyOkHttp(baseClient().newBuilder().addInterceptor(interceptor).build());
    }

    // ---------------------------------------------------------------- requests with a handler

    public void postJsonD(String url, Map<String, ?> params, IResponseHandler handler) {
        // postJsonD, postStandardJson and postJsonObject all send the same way: the params as a
        // JSON body with no extra headers and no tag.
        postJsonHeaderData(url, null, params, handler);
    }

    public void get(String url, Map<String, ?> params, IResponseHandler handler) {
        get(null, url, params, handler);
    }

    public void get(Object tag, String url, Map<String, ?> params, IResponseHandler handler) {
        // The tag is set only when it is non-null and non-empty, so only such calls can be found
        // by cancel.
        enqueue(tagged(new Request.Builder().url(withQuery(url, params)), tag).build(), handler);
    }

    public void getJson(String url, Map<String, ?> params, Object tag, IResponseHandler handler) {
        Request.Builder builder = new Request.Builder().url(withQuery(url, params))
                .header("Accept", "application/json");
        enqueue(tagged(builder, tag).build(), handler);
    }

    public void postStandardJson(String url, Map<String, ?> params, IResponseHandler handler) {
        postJsonHeaderData(url, null, params, handler);
    }

    public void postJsonObject(String url, Map<String, ?> params, IResponseHandler handler) {
        postJsonHeaderData(url, null, params, handler);
    }

    public void postJsonHeaderData(String url, Map<String, ?> headers, Map<String, ?> params,
                                   IResponseHandler handler) {
        // toJson turns a null or empty map into "{}".
        postJsonData(url, toJson(params), headers, handler);
    }

    public void postJsonData(String url, String json, Map<String, ?> headers, IResponseHandler handler) {
        Request.Builder builder = new Request.Builder().url(url)
                .post(RequestBody.create(json == null ? "{}" : json, JSON));
        addHeaders(builder, headers);
        enqueue(builder.build(), handler);
    }

    public void uploadFile(String url, Map<String, ?> params, Map<String, ?> files, IResponseHandler handler) {
        // Sent with no tag and no headers, so cancel cannot reach it.
        uploadVideo(null, url, null, params, files, handler);
    }

    public void uploadVideo(Object tag, String url, Map<String, ?> headers, Map<String, ?> params,
                            Map<String, ?> files, IResponseHandler handler) {
        Request.Builder builder = new Request.Builder().url(url).post(multipart(params, files));
        addHeaders(builder, headers);
        enqueue(tagged(builder, tag).build(), handler);
    }

    /**
     * Multipart upload. Besides the maps, one more file can be named by path (filePath, sent as
     * fileKey, default "file", with fileName and mimeType when given), and a token goes in the
     * Authorization_token header. Empty strings leave each of these out.
     */
    public void uploadZNZi(Object tag, String url, String fileKey, String filePath, String fileName,
                           String mimeType, String token, Map<String, ?> params, Map<String, ?> files,
                           IResponseHandler handler) {
        // moreParts is true when a path is given, so the empty placeholder part is skipped because
        // the file part follows.
        MultipartBody.Builder body = multipartBuilder(params, files, !isEmpty(filePath));
        if (!isEmpty(filePath)) {
            File file = new File(filePath);
            // MediaType.parse returns null for text it can't parse, and the part then goes without
            // a content type.
            MediaType type = isEmpty(mimeType) ? mediaTypeOf(file) : MediaType.parse(mimeType);
            // E.g. fileKey "" and path "/sdcard/a.jpg" send part "file" with file name "a.jpg".
            body.addFormDataPart(isEmpty(fileKey) ? "file" : fileKey,
                    isEmpty(fileName) ? file.getName() : fileName, RequestBody.create(file, type));
        }
        Request.Builder builder = new Request.Builder().url(url).post(body.build());
        if (!isEmpty(token)) {
            builder.header("Authorization_token", token);
        }
        enqueue(tagged(builder, tag).build(), handler);
    }

    /**
     * Picture upload for recognition; same form as uploadZNZi.
     */
    public void uploadParsePictures(Object tag, String url, String fileKey, String filePath, String fileName,
                                    String mimeType, String token, Map<String, ?> params, Map<String, ?> files,
                                    IResponseHandler handler) {
        uploadZNZi(tag, url, fileKey, filePath, fileName, mimeType, token, params, files, handler);
    }

    // ---------------------------------------------------------------- other calls

    /**
     * Saves the reply body as dir/fileName, reporting progress, then the file.
     */
    public void downloadForApk(String url, final String dir, final String fileName,
                               final DownloadResponseHandler handler) {
        // No tag is set, so cancel(Object) does not find a download.
        mClient.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A canceled download reports nothing, not even a failure.
                if (!call.isCanceled()) {
                    failDownload(handler, e.toString());
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                try {
                    // Any non-2xx status ends with "fail status=" and the code, e.g. "fail
                    // status=404"; the finally block still closes the response.
                    if (!response.isSuccessful() || body == null) {
                        failDownload(handler, "fail status=" + response.code());
                        return;
                    }
                    File folder = new File(dir);
                    // Fails only when the folder is missing and can't be made; an existing folder
                    // is used as is.
                    if (!folder.exists() && !folder.mkdirs()) {
                        failDownload(handler, "cannot create " + dir);
                        return;
                    }
                    final File file = new File(folder, fileName);
                    // OkHttp gives -1 when the length is unknown.
                    final long total = body.contentLength();
                    long done = 0;
                    int lastPercent = -1;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            done += n;
                            // With total 200000 and done 50000 this gives 25; progress is posted
                            // only when the percent changes, at most 101 times, but every chunk is
                            // posted when the total is unknown.
                            int percent = total > 0 ? (int) (done * 100 / total) : -1;
                            if (percent != lastPercent || total <= 0) {
                                lastPercent = percent;
                                // done keeps changing in the loop, so each post gets its own final
                                // copy.
                                final long current = done;
                                IResponseHandler.runOnUi(new Runnable() {
                                    @Override
                                    public void run() {
                                        handler.onProgress(current, total);
                                    }
                                });
                            }
                        }
                    }
                    // Runs after try-with-resources has closed the file, so onFinish gets a fully
                    // written file.
                    IResponseHandler.runOnUi(new Runnable() {
                        @Override
                        public void run() {
                            handler.onFinish(file);
                        }
                    });
                } catch (IOException e) {
                    // Errors while copying report a failure unless the call was canceled.
                    if (!call.isCanceled()) {
                        failDownload(handler, e.toString());
                    }
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void failDownload(final DownloadResponseHandler handler, final String msg) {
        IResponseHandler.runOnUi(new Runnable() {
            @Override
            public void run() {
                handler.onFailure(msg);
            }
        });
    }

    public void getImageSource(String url, final ImageSourceCallback callback) {
        mClient.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failures are only logged.
                LogUtils.e("getImageSource " + e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        LogUtils.e("getImageSource status=" + response.code());
                        return;
                    }
                    // The whole body is read on the OkHttp thread before the bytes go to the main
                    // thread.
                    final byte[] bytes = body.bytes();
                    IResponseHandler.runOnUi(new Runnable() {
                        @Override
                        public void run() {
                            callback.onImage(bytes);
                        }
                    });
                }
            }
        });
    }

    /**
     * Synchronous GET parsed into the class; null when it fails. Not on the main thread.
     */
    public <T> T executeGet(String url, Class<T> cls) {
        String body = executeGetBody(url, null);
        if (body == null) {
            return null;
        }
        try {
            // Any parse error also returns null, so null covers network, status and parse failures
            // alike.
            return GSON.fromJson(body, cls);
        } catch (Exception e) {
            LogUtils.e("executeGet parse " + e);
            return null;
        }
    }

    /**
     * Synchronous GET with query parameters; the reply as JSONObject, null when it fails.
     */
    public JSONObject executeGet(String url, Map<String, ?> params) {
        String body = executeGetBody(url, params);
        if (body == null) {
            return null;
        }
        try {
            return new JSONObject(body);
        } catch (Exception e) {
            LogUtils.e("executeGet parse " + e);
            return null;
        }
    }

    private String executeGetBody(String url, Map<String, ?> params) {
        // execute blocks the calling thread until the reply arrives; try-with-resources closes the
        // response on every path.
        try (Response response = mClient.newCall(new Request.Builder().url(withQuery(url, params)).build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                LogUtils.e("executeGet " + url + " status=" + response.code());
                return null;
            }
            // Reads the whole body as text, using the charset the response declares.
            return body.string();
        } catch (IOException e) {
            LogUtils.e("executeGet " + url + " " + e);
            return null;
        }
    }

    /**
     * POSTs the JSON and hands the reply on line by line as it streams in ("data:" of server-sent
     * events taken off, empty lines and "[DONE]" skipped), then onComplete.
     */
    public void fetchStreamData(Object tag, String url, String json, Map<String, ?> headers,
                                final StreamDataCallback callback) {
        Request.Builder builder = new Request.Builder().url(url)
                .post(RequestBody.create(json == null ? "{}" : json, JSON))
                .header("Accept", "text/event-stream");
        addHeaders(builder, headers);
        // Derived client with a 60 s read timeout, so a stream may go quiet between chunks for up
        // to a minute; it shares the dispatcher with mClient, so cancel still finds the call.
        OkHttpClient client = mClient.newBuilder().readTimeout(60, TimeUnit.SECONDS).build();
        client.newCall(tagged(builder, tag).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled()) {
                    failStream(callback, e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        failStream(callback, new IOException("fail status=" + response.code()));
                        return;
                    }
                    BufferedSource source = body.source();
                    String line;
                    // readUtf8Line returns null at the end of the stream, which ends the loop and
                    // leads to onComplete.
                    while ((line = source.readUtf8Line()) != null) {
                        if (line.startsWith("data:")) {
                            // Only the five characters are cut, so "data: {\"a\":1}" is delivered
                            // as " {\"a\":1}" with its leading space; lines without the prefix
                            // pass as they are.
                            line = line.substring(5);
                        }
                        if (line.trim().isEmpty()) {
                            continue;
                        }
                        if ("[DONE]".equals(line.trim())) {
                            // The check trims the line, so "data: [DONE]" also ends the loop;
                            // onComplete is still posted.
                            break;
                        }
                        final String chunk = line;
                        IResponseHandler.runOnUi(new Runnable() {
                            @Override
                            public void run() {
                                callback.onDataReceived(chunk);
                            }
                        });
                    }
                    // Posted after every chunk, and runOnUi is used for both, so onComplete comes
                    // last.
                    IResponseHandler.runOnUi(new Runnable() {
                        @Override
                        public void run() {
                            callback.onComplete();
                        }
                    });
                } catch (IOException e) {
                    // A read error mid-stream reports onFailure unless the call was canceled; no
                    // onComplete follows.
                    if (!call.isCanceled()) {
                        failStream(callback, e);
                    }
                }
            }
        });
    }

    private static void failStream(final StreamDataCallback callback, final Exception e) {
        IResponseHandler.runOnUi(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(e);
            }
        });
    }

    /**
     * Stops every queued or running call sent with this tag.
     */
    public void cancel(Object tag) {
        if (tag == null) {
            return;
        }
        // Copies of both lists are taken, so queued calls are canceled before they start and
        // running ones are interrupted.
        List<Call> calls = new ArrayList<>(mClient.dispatcher().queuedCalls());
        calls.addAll(mClient.dispatcher().runningCalls());
        for (Call call : calls) {
            // Matches by equals, so any tag equal to the given object counts, not only the same
            // instance.
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    // ---------------------------------------------------------------- helpers

    private void enqueue(Request request, final IResponseHandler handler) {
        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Every failure is logged, canceled ones included.
                LogUtils.e(call.request().url() + " " + e);
                if (handler != null && !call.isCanceled()) {
                    handler.deliverNetError();
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    // The body is read before the handler check, so the response is drained even
                    // when no one will be told; a missing body reads as "".
                    String text = body == null ? "" : body.string();
                    if (handler == null || call.isCanceled()) {
                        return;
                    }
                    // 2xx goes to onResponse; any other status, e.g. 500, goes to deliverError
                    // with the code and the body text.
                    if (response.isSuccessful()) {
                        handler.onResponse(response.code(), text);
                    } else {
                        handler.deliverError(response.code(), text);
                    }
                } catch (IOException e) {
                    // An error while reading the body is reported like a network failure.
                    if (handler != null && !call.isCanceled()) {
                        handler.deliverNetError();
                    }
                }
            }
        });
    }

    private static Request.Builder tagged(Request.Builder builder, Object tag) {
        // An empty string counts as no tag, so a call sent with "" is never matched by cancel.
        if (tag != null && !"".equals(tag)) {
            builder.tag(tag);
        }
        return builder;
    }

    private static void addHeaders(Request.Builder builder, Map<String, ?> headers) {
        if (headers != null) {
            for (Map.Entry<String, ?> e : headers.entrySet()) {
                if (e.getKey() != null && e.getValue() != null) {
                    // Entries with a null key or value are skipped; header() replaces any earlier
                    // value of the same name.
                    builder.header(e.getKey(), String.valueOf(e.getValue()));
                }
            }
        }
    }

    private static String withQuery(String url, Map<String, ?> params) {
        // HttpUrl.get throws IllegalArgumentException for a malformed url, on the caller's thread,
        // before anything is queued.
        HttpUrl parsed = HttpUrl.get(url);
        if (params == null || params.isEmpty()) {
            return parsed.toString();
        }
        HttpUrl.Builder builder = parsed.newBuilder();
        for (Map.Entry<String, ?> e : params.entrySet()) {
            if (e.getKey() != null && e.getValue() != null) {
                // Appended after any query the url already has and encoded by the builder, e.g.
                // {"page": 2} adds page=2.
                builder.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        return builder.build().toString();
    }

    /**
     * The map as a JSON object; org.json values keep their structure, other values go through
     * Gson.
     */
    private static String toJson(Map<String, ?> params) {
        JsonObject obj = new JsonObject();
        if (params != null) {
            for (Map.Entry<String, ?> e : params.entrySet()) {
                if (e.getKey() != null) {
                    // Only null keys are skipped; a null value goes in through Gson as JSON null.
                    obj.add(e.getKey(), toJsonElement(e.getValue()));
                }
            }
        }
        return obj.toString();
    }

    private static JsonElement toJsonElement(Object value) {
        if (value instanceof JSONObject || value instanceof JSONArray) {
            // org.json values are reparsed from their text so they nest as real objects and
            // arrays; handing them to Gson would serialize their internal fields instead.
            return JsonParser.parseString(value.toString());
        }
        return GSON.toJsonTree(value);
    }

    private static MultipartBody multipart(Map<String, ?> params, Map<String, ?> files) {
        return multipartBuilder(params, files, false).build();
    }

    /**
     * Form fields from params; files maps a part name to a File, File[], a collection of files or
     * a path. moreParts: the caller adds parts of its own.
     */
    private static MultipartBody.Builder multipartBuilder(Map<String, ?> params, Map<String, ?> files,
                                                          boolean moreParts) {
        // FORM makes the body multipart/form-data.
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        boolean empty = true;
        if (params != null) {
            for (Map.Entry<String, ?> e : params.entrySet()) {
                if (e.getKey() != null && e.getValue() != null) {
                    body.addFormDataPart(e.getKey(), String.valueOf(e.getValue()));
                    empty = false;
                }
            }
        }
        if (files != null) {
            for (Map.Entry<String, ?> e : files.entrySet()) {
                List<File> list = new ArrayList<>();
                // A single entry can expand to several files, each sent as its own part under the
                // same name.
                collectFiles(e.getValue(), list);
                for (File file : list) {
                    // The part's file name is the file's own name, and its type is guessed from
                    // that name.
                    body.addFormDataPart(e.getKey(), file.getName(), RequestBody.create(file, mediaTypeOf(file)));
                    empty = false;
                }
            }
        }
        if (empty && !moreParts) {
            // OkHttp refuses a multipart body without parts
            body.addFormDataPart("", "");
        }
        return body;
    }

    private static void collectFiles(Object value, List<File> out) {
        if (value instanceof File) {
            out.add((File) value);
        } else if (value instanceof File[]) {
            for (File f : (File[]) value) {
                collectFiles(f, out);
            }
        } else if (value instanceof Object[]) {
            for (Object o : (Object[]) value) {
                collectFiles(o, out);
            }
        } else if (value instanceof Collection) {
            for (Object o : (Collection<?>) value) {
                collectFiles(o, out);
            }
        } else if (value instanceof String && !((String) value).isEmpty()) {
            out.add(new File((String) value));
        }
    }

    private static MediaType mediaTypeOf(File file) {
        // The guess uses only the name's extension, e.g. "a.png" gives image/png; no guess or
        // unparseable text falls back to octet-stream.
        String type = URLConnection.guessContentTypeFromName(file.getName());
        MediaType parsed = type == null ? null : MediaType.parse(type);
        return parsed == null ? OCTET : parsed;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
