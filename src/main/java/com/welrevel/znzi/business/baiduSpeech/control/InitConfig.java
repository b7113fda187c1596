/*
 * Bundles what the speech engine is started with into one holder: app id, key and secret, a
 * TtsMode, a params map and a listener. AutoCheck reads the getters to report which of them are
 * missing. The fields are final, but params keeps the caller's own map, so later changes to that
 * map show through getParams.
 */
package com.welrevel.znzi.business.baiduSpeech.control;

import com.baidu.tts.client.SpeechSynthesizerListener;
import com.baidu.tts.client.TtsMode;

import java.util.Map;

/**
 * What the speech engine is started with: the credentials, the mode, extra engine params and the
 * listener that receives synthesis events.
 */
public class InitConfig {

    private final String appId;
    private final String appKey;
    private final String secretKey;
    private final TtsMode ttsMode;
    /**
     * Stored as passed, not copied; AutoCheck does not check it.
     */
    private final Map<String, String> params;
    /**
     * Receives the synthesis events. A null listener is reported by AutoCheck.
     */
    private final SpeechSynthesizerListener listener;

    public InitConfig(String appId, String appKey, String secretKey, TtsMode ttsMode,
                      Map<String, String> params, SpeechSynthesizerListener listener) {
        this.appId = appId;
        this.appKey = appKey;
        this.secretKey = secretKey;
        this.ttsMode = ttsMode;
        this.params = params;
        this.listener = listener;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public TtsMode getTtsMode() {
        return ttsMode;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public SpeechSynthesizerListener getListener() {
        return listener;
    }
}
