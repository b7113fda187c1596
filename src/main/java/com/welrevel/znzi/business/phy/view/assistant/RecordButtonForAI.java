/*
 * Turns a held press into speech-to-text. ACTION_DOWN starts the platform SpeechRecognizer
 * listening, and release asks it to stop. The inner listener then passes the top transcript to
 * onRecording and afterwards calls onFinishedRecord. setOnFinishedRecordListener must run first,
 * because it creates the recognizer. Without a recognition service, a release only calls
 * onFinishedRecord. The recognizer is destroyed when the button leaves the window.
 */
package com.welrevel.znzi.business.phy.view.assistant;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatButton;

import java.util.ArrayList;

/**
 * 按住说话、松开发送的语音输入按钮：用系统语音识别（SpeechRecognizer）把语音转成文字，
 * 识别出的文字经 onRecording 逐段交给调用方，识别结束（或出错、无识别服务）时回调 onFinishedRecord。
 */
public class RecordButtonForAI extends AppCompatButton {

    public interface OnFinishedRecordListener {
        void onFinishedRecord();

        void onRecording(String text);
    }

    private OnFinishedRecordListener mListener;
    private SpeechRecognizer mRecognizer;
    /**
     * True from start until finish. onError checks it, so an error closes a session only while
     * that session is still open.
     */
    private boolean mListening;

    public RecordButtonForAI(Context context) {
        super(context);
    }

    public RecordButtonForAI(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecordButtonForAI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 识别器在 activity 上创建，随按钮从窗口移除而销毁。
     */
    public void setOnFinishedRecordListener(Activity activity, OnFinishedRecordListener listener) {
        mListener = listener;
        // Only the first call made while a service is available creates a recognizer. Later calls
        // just replace the listener, and while the recognizer is null, start does nothing.
        if (mRecognizer == null && SpeechRecognizer.isRecognitionAvailable(activity)) {
            mRecognizer = SpeechRecognizer.createSpeechRecognizer(activity);
            mRecognizer.setRecognitionListener(new Listener());
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setText("松开 发送");
                start();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setText("按住 说话");
                stop();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void start() {
        if (mRecognizer == null) {
            return;
        }
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // The language is fixed to zh-CN, whatever the device locale.
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "zh-CN");
        mListening = true;
        mRecognizer.startListening(intent);
    }

    private void stop() {
        if (mRecognizer == null) {
            // 没有识别服务：直接结束，调用方得到空文字。
            finish();
            return;
        }
        // stopListening does not call finish itself. Completion arrives later through onResults or
        // onError.
        mRecognizer.stopListening();
    }

    private void finish() {
        mListening = false;
        if (mListener != null) {
            mListener.onFinishedRecord();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After detach, start does nothing until setOnFinishedRecordListener is called again and
        // creates a new recognizer.
        if (mRecognizer != null) {
            mRecognizer.destroy();
            mRecognizer = null;
        }
    }

    private class Listener implements RecognitionListener {
        @Override
        public void onReadyForSpeech(Bundle params) {
        }

        @Override
        public void onBeginningOfSpeech() {
        }

        @Override
        public void onRmsChanged(float rmsdB) {
        }

        @Override
        public void onBufferReceived(byte[] buffer) {
        }

        @Override
        public void onEndOfSpeech() {
        }

        @Override
        public void onError(int error) {
            // An error that arrives after onResults has already finished the session is ignored,
            // so onFinishedRecord is not reported twice.
            if (mListening) {
                finish();
            }
        }

        @Override
        public void onResults(Bundle results) {
            // Only the first candidate, the one the recognizer ranks highest, is passed on. A
            // missing or empty list sends no text, but the session still finishes.
            ArrayList<String> texts = results == null ? null : results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
            if (texts != null && !texts.isEmpty() && mListener != null) {
                mListener.onRecording(texts.get(0));
            }
            finish();
        }

        @Override
        public void onPartialResults(Bundle partialResults) {
        }

        @Override
        public void onEvent(int eventType, Bundle params) {
        }
    }
}
