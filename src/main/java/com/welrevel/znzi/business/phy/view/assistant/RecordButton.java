/*
 * Records microphone audio while the button is held. ACTION_DOWN starts a MediaRecorder writing an
 * AAC file. ACTION_UP or ACTION_CANCEL stops and releases the recorder, then either hands the file
 * and its length in whole seconds to the listener or deletes it. mRecorder, mFilePath and
 * mStartTime carry state from press to release, and a null mRecorder tells the release step that
 * nothing is recording.
 */
package com.welrevel.znzi.business.phy.view.assistant;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatButton;

import java.io.File;
import java.io.IOException;

/**
 * 按住说话的录音按钮：按下开始录音（AAC 文件写到缓存目录），松开结束并回调文件路径和时长（秒）；
 * 手指上滑离开按钮或不足 1 秒则取消，删除文件、不回调。
 */
public class RecordButton extends AppCompatButton {
    /**
     * Compared against truncated whole seconds, so a hold must last at least 1000 ms to be kept.
     */
    private static final int MIN_SECONDS = 1;

    public interface OnFinishedRecordListener {
        void onFinishedRecord(String audioPath, int time);
    }

    private OnFinishedRecordListener mListener;
    private MediaRecorder mRecorder;
    private String mFilePath;
    private long mStartTime;

    public RecordButton(Context context) {
        super(context);
    }

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecordButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnFinishedRecordListener(OnFinishedRecordListener listener) {
        mListener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setText("松开 结束");
                startRecording();
                return true;
            case MotionEvent.ACTION_UP:
                setText("按住 说话");
                // Only the vertical position is tested. A finger released above or below the
                // button cancels, but one moved sideways off it still sends.
                boolean inside = event.getY() >= 0 && event.getY() <= getHeight();
                finishRecording(!inside);
                return true;
            case MotionEvent.ACTION_CANCEL:
                setText("按住 说话");
                finishRecording(true);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void startRecording() {
        // Falls back to internal cache storage when getExternalCacheDir returns null.
        File dir = getContext().getExternalCacheDir() != null ? getContext().getExternalCacheDir() : getContext().getCacheDir();
        mFilePath = new File(dir, "record_" + System.currentTimeMillis() + ".aac").getAbsolutePath();
        mStartTime = SystemClock.elapsedRealtime();
        try {
            mRecorder = new MediaRecorder();
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mRecorder.setOutputFile(mFilePath);
            mRecorder.prepare();
            mRecorder.start();
        } catch (IOException | RuntimeException e) {
            // On any setup failure the recorder is released and nulled. The matching
            // finishRecording then returns at once and makes no callback.
            releaseRecorder();
        }
    }

    private void finishRecording(boolean cancel) {
        if (mRecorder == null) {
            return;
        }
        // Integer division truncates: a 1.9 s hold gives 1 and is kept, while a 0.9 s hold gives 0
        // and is discarded.
        int seconds = (int) ((SystemClock.elapsedRealtime() - mStartTime) / 1000);
        boolean stopped = true;
        try {
            mRecorder.stop();
        } catch (RuntimeException e) {
            // MediaRecorder.stop throws when no valid audio was captured, and the file is then
            // treated as unusable.
            stopped = false;
        }
        // Released before the file is checked or handed on, so the recorder no longer holds the
        // file when the listener receives the path.
        releaseRecorder();
        File file = new File(mFilePath);
        if (cancel || !stopped || seconds < MIN_SECONDS) {
            file.delete();
            return;
        }
        if (mListener != null) {
            mListener.onFinishedRecord(mFilePath, seconds);
        }
    }

    private void releaseRecorder() {
        if (mRecorder != null) {
            mRecorder.release();
            mRecorder = null;
        }
    }
}
