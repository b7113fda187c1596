// Stand-in for Baidu TTS (not served): speaks through the platform TextToSpeech and reports to the Baidu-style listener.
package com.baidu.tts.client;

import android.content.Context;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {
    public static final String PARAM_SPEAKER = "per";
    public static final String PARAM_VOLUME = "vol";
    public static final String PARAM_SPEED = "spd";
    public static final String PARAM_PITCH = "pit";
    public static final int ERROR_NOT_INIT = -1;
    public static final int ERROR_PARAM = -2;

    private static SpeechSynthesizer sInstance;

    private Context mContext;
    private SpeechSynthesizerListener mListener;
    private final Map<String, String> mParams = new HashMap<>();
    private String mAppId;
    private String mApiKey;
    private TextToSpeech mTts;
    private int mUtterance;

    public static synchronized SpeechSynthesizer getInstance() {
        if (sInstance == null) sInstance = new SpeechSynthesizer();
        return sInstance;
    }

    public void setContext(Context context) {
        mContext = context == null ? null : context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setSpeechSynthesizerListener(SpeechSynthesizerListener listener) {
        mListener = listener;
    }

    public int setAppId(String appId) {
        mAppId = appId;
        return appId == null || appId.isEmpty() ? ERROR_PARAM : 0;
    }

    public int setApiKey(String apiKey, String secretKey) {
        mApiKey = apiKey;
        return apiKey == null || apiKey.isEmpty() || secretKey == null || secretKey.isEmpty() ? ERROR_PARAM : 0;
    }

    public int setParam(String key, String value) {
        mParams.put(key, value);
        applyParams();
        return 0;
    }

    /**
     * TtsMode is ignored and the engine's init status is dropped, so 0 comes back even if the
     * platform engine fails to start; the SDK reports such failures as error codes.
     */
    public int initTts(TtsMode mode) {
        if (mContext == null) return ERROR_NOT_INIT;
        if (mTts == null) {
            mTts = new TextToSpeech(mContext, status -> {
            });
            mTts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                @Override
                public void onStart(String utteranceId) {
                    if (mListener != null) mListener.onSpeechStart(utteranceId);
                }

                @Override
                public void onDone(String utteranceId) {
                    if (mListener != null) {
                        mListener.onSpeechProgressChanged(utteranceId, 100);
                        mListener.onSpeechFinish(utteranceId);
                    }
                }

                @Override
                public void onError(String utteranceId) {
                    if (mListener != null) mListener.onError(utteranceId, new SpeechError(-1, "speech failed"));
                }
            });
            applyParams();
        }
        return 0;
    }

    /**
     * PARAM_SPEAKER is never applied, so the voice stays the platform default instead of the
     * speaker chosen in the SDK.
     */
    private void applyParams() {
        if (mTts == null) return;
        // Baidu speed/pitch run 0..15 with 5 as normal.
        mTts.setSpeechRate(number(PARAM_SPEED, 5f) / 5f);
        mTts.setPitch(number(PARAM_PITCH, 5f) / 5f);
    }

    private float number(String key, float def) {
        try {
            String v = mParams.get(key);
            return v == null ? def : Math.max(0.5f, Float.parseFloat(v));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public int speak(String text) {
        if (mTts == null) return ERROR_NOT_INIT;
        if (text == null || text.isEmpty()) return ERROR_PARAM;
        String id = String.valueOf(mUtterance++);
        if (mListener != null) {
            // Both synthesis callbacks fire at once before playback, and progress is reported only
            // as 100 on completion, unlike the SDK's stepwise progress reports.
            mListener.onSynthesizeStart(id);
            mListener.onSynthesizeFinish(id);
        }
        Bundle params = new Bundle();
        params.putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, Math.min(1f, number(PARAM_VOLUME, 15f) / 15f));
        return mTts.speak(text, TextToSpeech.QUEUE_ADD, params, id) == TextToSpeech.SUCCESS ? 0 : -3;
    }

    public int stop() {
        if (mTts == null) return ERROR_NOT_INIT;
        mTts.stop();
        return 0;
    }

    public int release() {
        if (mTts != null) {
            mTts.shutdown();
            mTts = null;
        }
        return 0;
    }
}
