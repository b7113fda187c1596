/*
 * Wraps one shared WavAudioPlayer, forwarding start, PCM data, end-of-data and stop calls to it,
 * and tells a listener on the main thread when playback ends. startPlay schedules polling 700 ms
 * later. A background thread then checks the player every 300 ms, and once it reports not playing,
 * a main-looper message clears the flag and calls speakerComplete. stopPlay schedules a message
 * 700 ms later that clears the same flag, which ends the polling loop.
 */
package com.welrevel.znzi.business.Home.helper;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

/**
 * 此处使用单例模式创建,
 * 备注:
 *      1、此播放器只针对 接受 WAV 类型声音处理,
 *      2、声音音量和通道等参数不可更改
 */
public class WavAudioPlayerHelper {
    private final static String TAG = "WavAudioPlayerHelper";
    /**
     * Created once in the constructor with the arguments 24000, 1 and 16, so the null checks below
     * only guard the case where getInstance returned null.
     */
    private WavAudioPlayer player = null;
    private static WavAudioPlayerHelper instance;
    public SpeakerCompleteListener speakerListener;
    /**
     * Shared by the main-thread handler and the polling thread; the loop runs while it is true.
     */
    private boolean isPlaying = false;
    private Thread checkPlaybackThread = null;
    private Handler handler;

    // 私有构造方法
    private WavAudioPlayerHelper() {
        player = WavAudioPlayer.getInstance(24000, 1, 16);   // 单通道 24K 16位
        Log.d(TAG, "播放器初始化成功");

        // Runs on the main looper, so the listener call and the scheduled start or stop of polling
        // all happen on the UI thread. Code 0 means playback finished, 1 means start polling and 2
        // means stop polling.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 0) {
                    Log.d(TAG, "AudioTrack playback completed");
                    isPlaying = false;
                    if (speakerListener != null) {
                        speakerListener.speakerComplete();
                    }
                } else if (msg.what == 1) {
                    startCheckVoiceIsCompletePlaying();
                } else if (msg.what == 2) {

                    stopCheckVoiceIsCompletePlaying();
                }
            }
        };
    }

    // 获取实例的静态方法
    public static synchronized WavAudioPlayerHelper getInstance() {
        // Synchronized so that concurrent first calls, including the one from the polling thread,
        // build only one instance.
        if (instance == null) {
            instance = new WavAudioPlayerHelper();
        }
        return instance;
    }

    /**
     * 开始播放
     */
    public void startPlay() {
        if (player == null) {
            Log.e(TAG, "播放器未初始化，请先调用initPlayer()方法");
            return;
        }        // 播放器可以在收到数据后就开始播放
        player.startPlay();
        // Polling begins 700 ms later, so the first check does not run at the same moment playback
        // is started.
        handler.sendEmptyMessageDelayed(1, 700);
    }

    /**
     * 是否正在播放
     */
    public boolean isPlaying() {
        if (player == null) {
            Log.e(TAG, "播放器未初始化，请先调用initPlayer()方法");
            return false;
        }
        return player.isPlaying();
    }

    public void addPcmData(byte[] audioData) {
        if (player == null) {
            Log.e(TAG, "播放器未初始化，请先调用initPlayer()方法");
            return;
        }
        // 持续添加数据到播放器
        player.addPcmData(audioData);
    }

    /**
     * 结束添加 必须执行，不去除
     */
    public void endData() {
        if (player == null) {
            Log.e(TAG, "播放器未初始化，请先调用initPlayer()方法");
            return;
        }
        // 结束数据传输
        player.endOfData();
    }

    /**
     * 停止播放
     */
    public void stopPlay() {
        if (player == null) {
            Log.e(TAG, "播放器未初始化，请先调用initPlayer()方法");
            return;
        }
        // 手动停止播放
        player.stop();
        // The flag is cleared only after 700 ms. Until then the thread may already see the stopped
        // player and post message 0, so the listener can still fire after a manual stop.
        handler.sendEmptyMessageDelayed(2, 700);
    }

    public interface SpeakerCompleteListener {
        void speakerComplete();
    }

    public void setSpeakerClick(SpeakerCompleteListener listener) {
        this.speakerListener = listener;
    }

    private void startCheckVoiceIsCompletePlaying() {
        isPlaying = true;
        // Setting the flag first lets an already running thread keep looping; a new thread is made
        // only when none is alive.
        if (checkPlaybackThread == null || !checkPlaybackThread.isAlive()) {
            checkPlaybackThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // 轮询播放器状态，播放结束后通知主线程
                    while (isPlaying) {
                        Log.e(TAG, "播放器 正在播放");
                        // Goes through the helper's isPlaying, which returns false when player is
                        // null, so that case also ends the loop.
                        boolean playIng = WavAudioPlayerHelper.getInstance().isPlaying();
                        if (!playIng) {
                            Log.e(TAG, "播放器 停止播放");
                            isPlaying = false;
                            // Hands completion to the main thread; the flag is already false, so
                            // the loop exits after this sleep.
                            handler.sendEmptyMessage(0);
                        }

                        try {
                            Thread.sleep(300); // 休眠一段时间，避免过于频繁地执行循环
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            checkPlaybackThread.start();
        }

    }

    public void stopCheckVoiceIsCompletePlaying() {
        isPlaying = false;
    }
}
