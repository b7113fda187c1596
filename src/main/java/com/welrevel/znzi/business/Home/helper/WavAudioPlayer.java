/*
 * Plays raw PCM audio as it arrives. Callers queue byte chunks with addPcmData, and a writer
 * thread started by startPlay takes them from a blocking queue and writes them to a streaming
 * AudioTrack. One shared instance exists, with its format fixed by the first getInstance call that
 * takes arguments. Playback ends once endOfData has been called and a timed poll comes back empty,
 * or when stop interrupts the writer.
 */
package com.welrevel.znzi.business.Home.helper;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.util.Log;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class WavAudioPlayer {
    private static final String TAG = "WavAudioPlayer";
    private static WavAudioPlayer instance;
    private AudioTrack audioTrack;
    /**
     * startPlay refuses to launch a second writer while this is set, and the writer loop runs only
     * while it stays set.
     */
    private volatile boolean isPlaying = false;
    private volatile boolean shouldStop = false;
    private Thread writeThread;
    private BlockingQueue<byte[]> audioDataQueue = new LinkedBlockingQueue<>();
    private final Object lock = new Object();
    /**
     * Set by endOfData and reset by startPlay; it tells a finished stream apart from a pause
     * between chunks.
     */
    private volatile boolean dataEnded = false;
    /**
     * The end is noticed only when a poll returns empty, so playback can stop up to this many
     * seconds after the last chunk.
     */
    private static final int TIME_OUT = 5;// 取数据超时（秒）
    private int sampleRate;
    private int channelConfig;
    private int audioFormat;

    /**
     * Channels of 1 map to mono and any other count to stereo; depths other than 8, 16, 24 or 32
     * fall back to 16-bit.
     */
    private WavAudioPlayer(int sampleRate, int channels, int bitDepth) {
        this.sampleRate = sampleRate;
        this.channelConfig = channels == 1 ? AudioFormat.CHANNEL_OUT_MONO : AudioFormat.CHANNEL_OUT_STEREO;
        if (bitDepth == 8) {
            this.audioFormat = AudioFormat.ENCODING_PCM_8BIT;
        } else if (bitDepth == 16) {
            this.audioFormat = AudioFormat.ENCODING_PCM_16BIT;
        } else if (bitDepth == 24) {
            this.audioFormat = AudioFormat.ENCODING_PCM_24BIT_PACKED;
        } else if (bitDepth == 32) {
            this.audioFormat = AudioFormat.ENCODING_PCM_32BIT;
        } else {
            this.audioFormat = AudioFormat.ENCODING_PCM_16BIT;
        }
    }

    /**
     * Arguments take effect only on the first call; later calls return the existing instance.
     */
    public static synchronized WavAudioPlayer getInstance(int sampleRate, int channels, int bitDepth) {
        if (instance == null) {
            instance = new WavAudioPlayer(sampleRate, channels, bitDepth);
        }
        return instance;
    }

    public static synchronized WavAudioPlayer getInstance() {
        if (instance == null) {
            throw new IllegalStateException("WavAudioPlayer is not initialized, you must first call getInstance(int sampleRate, int numChannels, int bitsPerSample) to initialize it");
        }
        return instance;
    }

    public synchronized void startPlay() {
        if (isPlaying) {
            Log.e(TAG, "Already playing");
            return;
        }
        shouldStop = false;
        dataEnded = false;
        try {
            int bufferSize = AudioTrack.getMinBufferSize(sampleRate, channelConfig, audioFormat);
            // A non-positive value is an error code, for example for an unsupported format;
            // playback is not started.
            if (bufferSize <= 0) {
                Log.e(TAG, "getMinBufferSize bufferSize Error:" + bufferSize);
                return;
            }
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build();

            AudioFormat format = new AudioFormat.Builder()
                    .setEncoding(audioFormat)
                    .setSampleRate(sampleRate)
                    .setChannelMask(channelConfig)
                    .build();

            audioTrack = new AudioTrack.Builder()
                    .setAudioAttributes(audioAttributes)
                    .setAudioFormat(format)
                    .setBufferSizeInBytes(bufferSize)
                    .setTransferMode(AudioTrack.MODE_STREAM)
                    .build();

            if (audioTrack.getState() != AudioTrack.STATE_INITIALIZED) {
                Log.e(TAG, "AudioTrack init error " + audioTrack.getState());
                return;
            }
            audioTrack.play();
            isPlaying = true;
            writeThread = new Thread(this::writeAudioData);
            writeThread.start();
            Log.i(TAG, "开始持续播放");
        } catch (Exception e) {
            Log.e(TAG, "Error during playback: " + e.getMessage());
            isPlaying = false;
            release();
        }
    }

    private void writeAudioData() {
        try {
            while (isPlaying && !shouldStop) {
                byte[] data;
                // The poll runs outside the lock, so endOfData does not wait while the writer
                // polls.
                data = audioDataQueue.poll(TIME_OUT, TimeUnit.SECONDS);
                synchronized (lock) {
                    // A null poll before endOfData just waits again; the loop exits only after the
                    // end is marked and the queue is empty.
                    if (data == null && dataEnded && audioDataQueue.isEmpty()) {
                        break; // 所有数据已经发送完毕，跳出循环
                    }
                }
                if (data != null && audioTrack != null) {
                    audioTrack.write(data, 0, data.length);
                } else if (data == null && dataEnded) {
                    // 处理结束时没有数据的情况
                }
            }
            if (audioTrack != null) {
                // 播放完毕，停止 AudioTrack
                stop();
                audioTrack.flush();
                audioTrack.stop();
            }
            Log.i(TAG, "播放完成");
        } catch (Exception e) {
            Log.e(TAG, "write audio data error:" + e.getMessage());
        } finally {
            // Runs on every exit, including an interrupt from stop(), so isPlaying ends false and
            // startPlay can begin again. Only the current writer resets the shared state.
            synchronized (this) {
                if (writeThread == Thread.currentThread()) {
                    isPlaying = false;
                    release();
                }
            }
        }
    }

    /**
     * The queue has no capacity bound, so put never waits for space; an interrupt restores the
     * thread's interrupt flag.
     */
    public synchronized void addPcmData(byte[] pcmData) {
        try {
            audioDataQueue.put(pcmData);
        } catch (InterruptedException e) {
            Log.e(TAG, "Failed to add pcm data to queue: " + e.getMessage());
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Shares the writer's lock so its end check sees this flag together with the queue state.
     */
    public void endOfData() {
        synchronized (lock) {
            dataEnded = true;
        }
    }

    /**
     * Clearing the flags ends the writer loop, and the interrupt wakes a pending poll so the
     * writer reaches its finally block. dataEnded stays set until the next startPlay.
     */
    public synchronized void stop() {
        shouldStop = true;
        isPlaying = false;
        Log.i(TAG, "audioTrack 重置isPlaying false");
        try {
            if (writeThread != null) {
                writeThread.interrupt();
            }
        } catch (Exception e) {
            Log.e(TAG, "interrupt write thread error:" + e.getMessage());
        }
        if (audioTrack != null) {
            try {
                audioTrack.stop();
                audioTrack.flush();
                release();
                Log.i(TAG, "audioTrack release");
            } catch (Exception e) {
                Log.e(TAG, "stop error:" + e.getMessage());
            } finally {
                isPlaying = false;
            }
        }
    }

    /**
     * Frees the track, drops unplayed chunks and resets the flags; every caller holds this
     * object's lock.
     */
    private void release() {
        if (audioTrack != null) {
            audioTrack.release();
            audioTrack = null;
        }
        audioDataQueue.clear();
        isPlaying = false;
        shouldStop = false;
    }

    public boolean isPlaying() {
        return isPlaying;
    }
}
