/*
 * Speaks text through the shared SpeechUtils engine and relays progress to a single
 * playVoiceListener on an activity's UI thread. The callbacks read the listener from a field when
 * they run. Whichever call set that field most recently receives the start and end events, and the
 * plain startPlayVoice clears it. stopPlayVoice halts the current speech without releasing the
 * engine.
 */
package com.welrevel.znzi.business.reports.New.view.SpeechUtil;

import android.app.Activity;
import android.content.Context;
import android.speech.tts.UtteranceProgressListener;
import android.util.Log;
import android.widget.Toast;

import com.welrevel.znzi.GlobalApp;

/**
 *  语音播报
 */
public class SpeechHelper {
    private String TAG = "SpeechHelper";
    /**
     * Taken from the application object rather than from a caller, and used both for the speech
     * engine and for toasts.
     */
    private Context mContext = GlobalApp.getInstance().getApplicationContext();
    private playVoiceListener mListener;
    private static SpeechHelper instance;
    /**
     * Declared after mContext because field initialisers run in order; swapping the two would pass
     * null into SpeechUtils.getInstance.
     */
    private SpeechUtils speechUtils = SpeechUtils.getInstance(mContext);

    private SpeechHelper() {
    }

    /**
     * Synchronised so that concurrent first calls create only one instance.
     */
    public static synchronized SpeechHelper getInstance() {
        if (instance == null) {
            instance = new SpeechHelper();
        }
        return instance;
    }

    public void startPlayVoice(String content) {
        // Callbacks left installed by an earlier listener-based call still read this field, so
        // clearing it keeps them from reporting to the old listener.
        this.mListener = null;
        // The one-argument speakText does nothing while speech is already playing.
        speechUtils.speakText(content);
    }
    public boolean isPlaying(){
        return speechUtils.isSpeaking();
    }
    public void startPlayVoice(Activity context, String text, playVoiceListener listener) {
        this.mListener = listener;
        // Engine callbacks may arrive off the UI thread, so each one is reposted to the activity's
        // UI thread before the listener is called.
        speechUtils.speakText(text, new UtteranceProgressListener() {
            public void onStart(String id) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e(TAG, "======onStart: 开始");
                        if (mListener != null) {
                            mListener.startPlay();
                        }
                    }
                });
            }

            public void onDone(String utteranceId) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e(TAG, "======onDone: 结束");
                        if (mListener != null) {
                            mListener.endPlay();
                        }
                    }
                });
            }

            // 用户调用 TextToSpeech.stop() 停止回调方法
            @Override
            public void onStop(String utteranceId, boolean interrupted) {
                super.onStop(utteranceId, interrupted);

                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e(TAG, "======onStop: 暂停");
                        if (mListener != null) {
                            mListener.endPlay();
                        }
                    }
                });
            }

            // Also receives the two-argument onError that SpeechUtils raises when initialisation
            // fails, since the base class forwards that call here.
            public void onError(String utteranceId) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e(TAG, "======onError: ");
                        if (mListener != null) {
                            mListener.endPlay();
                        }
                    }
                });
            }
        });

    }

    public void stopPlayVoice() {
        if (speechUtils != null) {
            // stop() only halts speaking; the engine stays in place for later calls.
            speechUtils.shutdown();
        }
    }

    private void showTip(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    public interface playVoiceListener {
        void startPlay();

        void endPlay();
    }

}
