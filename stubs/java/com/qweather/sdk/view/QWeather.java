// Stand-in for QWeather SDK (not served): asks the weather service (v7 "weather/now" JSON) on a background thread and answers on
// the main thread. The service address is the system property "qweather.url" (default: the backend
// stand-in, http://health.example:18778/v7/weather/now).
package com.qweather.sdk.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qweather.sdk.bean.base.Code;
import com.qweather.sdk.bean.base.Lang;
import com.qweather.sdk.bean.base.Unit;
import com.qweather.sdk.bean.weather.WeatherNowBean;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class QWeather {
    private static final String DEFAULT_URL = "http://health.example:18778/v7/weather/now";

    public interface OnResultWeatherNowListener {
        void onError(Throwable e);

        void onSuccess(WeatherNowBean weatherNowBean);
    }

    public static void getWeatherNow(Context context, final String location, final Lang lang, final Unit unit,
                                     final OnResultWeatherNowListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                final WeatherNowBean bean = request(location, lang, unit);
                main.post(() -> {
                    if (listener != null) listener.onSuccess(bean);
                });
            } catch (final Exception e) {
                main.post(() -> {
                    if (listener != null) listener.onError(e);
                });
            }
        }, "qweather-now").start();
    }

    /**
     * Sends a plain GET that carries only location, lang and unit, with no account key or
     * signature, to the address in the system property. The SDK authenticates each request with
     * the key given at its initialisation.
     */
    private static WeatherNowBean request(String location, Lang lang, Unit unit) throws Exception {
        String base = System.getProperty("qweather.url", DEFAULT_URL);
        String url = base + "?location=" + URLEncoder.encode(location == null ? "" : location, "UTF-8")
                + "&lang=" + (lang == null ? Lang.ZH_HANS : lang).getCode()
                + "&unit=" + (unit == null ? Unit.METRIC : unit).getCode();
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        try (InputStream in = conn.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
            return parse(new JSONObject(new String(out.toByteArray(), "UTF-8")));
        } finally {
            conn.disconnect();
        }
    }

    static WeatherNowBean parse(JSONObject json) {
        WeatherNowBean bean = new WeatherNowBean();
        bean.setCode(Code.buildCode(json.optString("code")));
        WeatherNowBean.Basic basic = new WeatherNowBean.Basic();
        basic.setUpdateTime(json.optString("updateTime", null));
        basic.setFxLink(json.optString("fxLink", null));
        bean.setBasic(basic);
        JSONObject now = json.optJSONObject("now");
        if (now != null) {
            WeatherNowBean.NowBaseBean n = new WeatherNowBean.NowBaseBean();
            n.setObsTime(now.optString("obsTime", null));
            n.setTemp(now.optString("temp", null));
            n.setFeelsLike(now.optString("feelsLike", null));
            n.setIcon(now.optString("icon", null));
            n.setText(now.optString("text", null));
            n.setWindDir(now.optString("windDir", null));
            n.setWindScale(now.optString("windScale", null));
            n.setHumidity(now.optString("humidity", null));
            bean.setNow(n);
        }
        return bean;
    }
}
