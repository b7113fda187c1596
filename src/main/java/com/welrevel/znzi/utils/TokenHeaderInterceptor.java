/*
 * An OkHttp interceptor that runs each request, reads the JSON reply's "code" field and, if it
 * equals 5001, resends the request once with a fresh "Authorization_token" header. The body is
 * read from a clone of the buffered source, so the original response can still be read when it is
 * returned unchanged. Refreshing is serialized by locking the stored context. A thread that finds
 * the app's current token differs from the one it sent reuses that token instead of fetching
 * again. `getNewToken` makes a blocking GET, caches the share and image base URLs, and stores the
 * new token in `GlobalApp`.
 */
package com.welrevel.znzi.utils;

import android.content.Context;
import android.util.Log;

import com.tsy.sdk.acache.ACache;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myutil.StringUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.HPTokenBean;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.apache.commons.lang3.StringEscapeUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class TokenHeaderInterceptor implements Interceptor {
    /**
     * token过期的错误码
     */
    private static final int TOKEN_EXPIRED_CODE = 5001;
    /**
     * Only used as the lock object for token refresh, so all threads going through this
     * interceptor instance wait on the same monitor.
     */
    private final Context mContext;

    public TokenHeaderInterceptor(Context context) {
        mContext = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);

        // 检查token是否过期
        ResponseBody body = response.body();
        BufferedSource source = body.source();
        // Buffer the entire body.
        source.request(Long.MAX_VALUE);
        Buffer buffer = source.buffer();

        Charset charset = StandardCharsets.UTF_8;
        MediaType contentType = body.contentType();
        if (contentType != null) {
            // Uses the charset named in Content-Type and falls back to UTF-8 when it names none.
            charset = contentType.charset(charset);
        }

        String bodyString = buffer.clone().readString(charset);
        // The -1 default means a body that is not JSON, or has no integer "code", is treated as
        // not expired.
        int tokenExpiredCode = -1;
        try {
            // 处理返回的转译字符
            if (bodyString.startsWith("\"") && bodyString.contains("\\")) {
                bodyString = StringEscapeUtils.unescapeJava(bodyString);
                bodyString = bodyString.substring(1);
                bodyString = bodyString.substring(0, bodyString.length() - 1);
            }
            JSONObject jsonObject = new JSONObject(bodyString);
            tokenExpiredCode = jsonObject.getInt("code");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (isTokenExpired(tokenExpiredCode)) {//判断token过期
            synchronized (mContext) {
                Log.d("OkHttp", "Token无效");

                // Reads the token that was actually sent, taken from the response's request, to
                // compare it with the app's current token.
                String incomingToken = response.request().headers().get("Authorization_token");
                String currentToken = GlobalApp.getInstance().getHPNewsToken();
                //1.如果当前token与请求的token不一致
                // 说明已经刷新过Token并保存了，则取最新的Token去请求
                if (!currentToken.equals(incomingToken)) {
                    Log.d("OkHttp", "不一样说明已经刷新过Token并保存了，则取最新的Token去请求");
                    return getResponse(chain, request, currentToken);
                } else {//2.一样说明还没刷新Token，则先去获取新的Token
                    //通过getNewToken()拿到新的token(同步的)
                    Log.d("OkHttp", "一样说明还没刷新Token，则先去获取新的Token");
                    // If the refresh yields nothing, `getNewToken` returns "" and the retry is
                    // sent with an empty token header.
                    currentToken = getNewToken();
                    return getResponse(chain, request, currentToken);
                }
            }
        } else {//返回旧的Response
            Log.d("OkHttp", "Token有效");
        }
        return response;
    }

    private Response getResponse(Chain chain, Request request, String token) throws IOException {
        // `header` replaces any existing value for these names, so the old token is not sent
        // alongside the new one.
        Request newRequest = request.newBuilder()
                .header("Content-Type", "application/json; charset=UTF-8")
                .header("Authorization_token", token)
                .build();
        // The retry goes on down the rest of the chain, not back through this interceptor, so its
        // reply is not checked for 5001 again.
        return chain.proceed(newRequest);
    }

    public String getNewToken() {
        //同步请求新的token
        return parseTokenResult(MyOkHttp.get().executeGet(BaseUrl.getNewToken, HPTokenBean.class));
    }

    /**
     * Returns "" when the bean, its data or the token is missing. The share and image URLs are
     * saved whenever data is present, even if no token comes back.
     */
    private String parseTokenResult(HPTokenBean hpTokenBean) {
        if (hpTokenBean != null) {
            HPTokenBean.DataBean data = hpTokenBean.getData();
            if (data != null) {
                //保存分享地址和图片地址
                saveData(data);
                String newToken = data.getAuthorization();
                if (!StringUtils.isEmpty(newToken)) {
                    //保存新的Token
                    GlobalApp.getInstance().setHPNewsToken(newToken);
                    return newToken;
                }
            }
        }
        return "";
    }

    /**
     * 保存分享地址和图片地址
     */
    private void saveData(HPTokenBean.DataBean dataBean) {
        //分享地址
        String shareUrl = dataBean.getShareUrl();
        //图片地址
        String imgBaseUrl = dataBean.getImgBaseUrl();

        //保存
        ACache aCache = ACache.get(GlobalApp.getContext());
        // Null or empty URLs are stored as "" so the cache always holds a string under both keys.
        aCache.put("newsShareUrl", StringUtils.isEmpty(shareUrl) ? "" : shareUrl);
        aCache.put("imgBaseUrl", StringUtils.isEmpty(imgBaseUrl) ? "" : imgBaseUrl);
    }

    /**
     * 判断token是否过期
     *
     * @param tokenExpiredCode token 过期编码
     */
    private boolean isTokenExpired(int tokenExpiredCode) {
        return tokenExpiredCode == TOKEN_EXPIRED_CODE;
    }
}
