/*
 * Wraps one lazily created TextToSpeech engine set to simplified Chinese at normal pitch and rate.
 * Both speakText forms create the engine on first use and speak with QUEUE_FLUSH, replacing
 * anything pending. The one-argument form skips empty text, and skips any text while speech is
 * playing. The two-argument form installs a progress listener, tags the utterance with its text
 * and reports empty text as done at once.
 */
package com.welrevel.znzi.business.reports.New.view.SpeechUtil;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.TextUtils;
import android.util.Log;

import java.util.Locale;

/**
 * 辅助文字转语言工具
 */

public class SpeechUtils {
    private static final String TAG = "SpeechUtils";
    /**
     * volatile makes the double-checked creation in getInstance publish a fully built object.
     */
    private static volatile SpeechUtils singleton;
    private Context context;
    private TextToSpeech textToSpeech;

    /**
     * Only the call that creates the instance uses its context; the context passed on later calls
     * is ignored.
     */
    public static SpeechUtils getInstance(Context context) {
        if (singleton == null) {
            synchronized (SpeechUtils.class) {
                if (singleton == null) {
                    singleton = new SpeechUtils(context);
                }
            }
        }
        return singleton;
    }

    public SpeechUtils(Context context) {
        this.context = context;
        // Speaking a single dot creates the engine right away; because the text is non-empty, a
        // speak attempt follows as well.
        speakText(".");
    }
    public boolean isSpeaking(){
        if (textToSpeech!=null){
            return textToSpeech.isSpeaking();
        }else {
            return false;
        }
    }
    public void shutdown(){
        if (textToSpeech != null ){
            textToSpeech.stop();
        }
    }
    public void speakText(String content) {
        if (textToSpeech == null) {
            textToSpeech = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int i) {
                    if (i == TextToSpeech.SUCCESS) {
                        Log.e(TAG, "--- TextToSpeech初始化成功 ---");
                        // 读音语言支持简体中文
                        textToSpeech.setLanguage(Locale.CHINA);
                        textToSpeech.setPitch(1.0f);
                        textToSpeech.setSpeechRate(1.0f);
                    } else {
                        Log.e(TAG, "--- TextToSpeech初始化失败 ---");
                    }
                }
            });
        }
        // 如果正在读音，不再读
        if (!TextUtils.isEmpty(content) && !textToSpeech.isSpeaking()) {
            textToSpeech.speak(content, TextToSpeech.QUEUE_FLUSH, null);
        }
    }

    public void speakText(String content, UtteranceProgressListener ttsProgress) {
        if (textToSpeech == null) {
            textToSpeech = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int i) {
                    if (i == TextToSpeech.SUCCESS) {
                        // 读音语言支持简体中文
                        textToSpeech.setLanguage(Locale.CHINA);
                        textToSpeech.setPitch(1.0f);
                        textToSpeech.setSpeechRate(1.0f);
                    } else {
                        Log.e(TAG, "--- TextToSpeech初始化失败 ---");
                        // Reported through the two-argument onError with an empty id and code -1;
                        // a listener that overrides only the one-argument form still receives it
                        // through the base class.
                        ttsProgress.onError("", -1);
                    }
                }
            });
        }
        // Replaces any earlier listener for all later utterances, including those started by the
        // one-argument speakText.
        textToSpeech.setOnUtteranceProgressListener(ttsProgress);
        if (!TextUtils.isEmpty(content)) {
            // The text itself is the utterance id handed back to the listener callbacks.
            textToSpeech.speak(content, TextToSpeech.QUEUE_FLUSH, null, content);
        } else {
            Log.e(TAG, "--- TextToSpeech  空语音 ---");
            // Called synchronously on the caller's thread, so the listener sees completion without
            // the engine producing any sound.
            ttsProgress.onDone("");
        }
    }

}
