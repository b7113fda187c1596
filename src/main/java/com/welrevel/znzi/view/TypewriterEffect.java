/*
 * Reveals a string into a TextView one character at a time on the main thread. It reports the
 * start and end of typing through a callback that also carries a caller-given position. setText
 * resets the index, clears the view and schedules one self-reposting Runnable, which appends a
 * character every delay milliseconds. stopTyping removes that Runnable, reports the text shown so
 * far and marks the effect COMPLETED. Pausing only flips the state, so the next tick exits without
 * reposting, and resumeTyping posts the same Runnable again. When GlobalApp reports the AI
 * fragment hidden, the next tick shows the rest of the text at once and stops.
 */
package com.welrevel.znzi.view;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.welrevel.znzi.GlobalApp;

import java.lang.ref.WeakReference;

/**
 * 打字机效果实现类
 * 支持暂停、继续显示、切换输入内容等功能
 */
public class TypewriterEffect {
    public enum State {TYPING, PAUSED, COMPLETED}

    /**
     * If the view is collected, the next tick finds null and ends the run through stopTyping.
     */
    private WeakReference<TextView> textViewRef; // 弱引用防内存泄漏
    private String fullText;                    // 完整文本内容
    /**
     * This value is not used here except to pass it back unchanged in every callback.
     */
    private int itemViewPosition = 0;
    private int charIndex;                      // 当前字符索引
    private State currentState;                 // 当前状态

    private TypewriterEffectCallback callback;
    private long delay = 40;                   // 每个字符显示间隔（毫秒）
    private Handler handler;                    // 主线程Handler
    private Runnable characterAdder;            // 字符添加任务

    /**
     * 打字效果回调接口
     */
    public interface TypewriterEffectCallback {
        /**
         * 打字状态改变回调
         * @param isTyping true-正在打字，false-打字结束
         */
        void onTypingStateChanged(boolean isTyping, String content, int position);
    }

    /**
     * 构造函数
     * @param textView 关联的TextView
     */
    public TypewriterEffect(TextView textView) {
        this.textViewRef = new WeakReference<>(textView);
        this.handler = new Handler(Looper.getMainLooper());
        // Starting as COMPLETED makes isCompleted true and pause or resume no-ops until setText is
        // called.
        this.currentState = State.COMPLETED;
    }

    public void setCallback(TypewriterEffectCallback callback) {
        this.callback = callback;
    }

    /**
     * 设置新的文本内容并开始打字效果
     * @param text 要显示的文本
     */
    public void setText(String text, int zdPosition) {
        fullText = text;
        itemViewPosition = zdPosition;
        charIndex = 0;
        currentState = State.TYPING;

        if (callback != null) {
            // The start is always reported with empty content; the finished text only arrives
            // through stopTyping.
            callback.onTypingStateChanged(true, "", itemViewPosition);
        }

        // 清空之前的内容
        TextView tv = textViewRef.get();
        if (tv != null) {
            tv.setText("");
        }

        startTyping();
    }


    /**
     * 更换关联的TextView
     * @param textV 新的TextView
     */
    public void setTextView(TextView textV ) {
        textViewRef = new WeakReference<>(textV);
    }


    /**
     * 设置打字速度（每个字符间隔）
     * @param millis 毫秒间隔
     */
    public void setDelay(long millis) {
        this.delay = millis;
    }

    /**
     * 开始打字效果
     */
    private void startTyping() {
        // Removing the previous Runnable keeps a second setText from leaving two loops appending
        // into the same view.
        if (characterAdder != null) {
            handler.removeCallbacks(characterAdder);
        }
        characterAdder = new Runnable() {
            @Override
            public void run() {
                if (currentState == State.PAUSED) {
                    return;
                }

                if (!GlobalApp.getInstance().isVisibleAiFragment()) {
                    showFullTextImmediately();
                    return;
                }

                TextView tv = textViewRef.get();
                // Example: "abc" with a 40 ms delay appends a, b and c at 40, 80 and 120 ms, and
                // the tick at 160 ms finds the index at 3 and stops.
                if (tv != null && charIndex < fullText.length()) {
                    tv.append(String.valueOf(fullText.charAt(charIndex)));
                    charIndex++;
                    handler.postDelayed(this, delay);
                } else {
                    stopTyping();
                }
            }
        };

        if (handler != null) {
            handler.postDelayed(characterAdder, delay);
        }
    }


    /**
     * 暂停打字效果
     */
    public void pauseTyping() {
        // The pending tick is not removed; it runs, sees PAUSED and returns without reposting.
        if (currentState == State.TYPING) {
            currentState = State.PAUSED;
        }
    }

    /**
     * 继续打字效果
     */
    public void resumeTyping() {
        if (currentState == State.PAUSED) {
            currentState = State.TYPING;
            // PAUSED can only follow TYPING, which only setText sets, so characterAdder exists
            // here; posting without delay shows the next character at once.
            handler.post(characterAdder);
        }
    }

    /**
     * 立即停止打字效果
     */
    public void stopTyping() {
        // The callback fires on every call, even when already COMPLETED. Mid-typing it reports the
        // partial text in the view; if the view is gone, it reports the full text.
        if (callback != null) {
            if (textViewRef.get() == null) {
                callback.onTypingStateChanged(false, fullText, itemViewPosition);
            } else {
                callback.onTypingStateChanged(false, textViewRef.get().getText().toString(), itemViewPosition);
            }
        }
        handler.removeCallbacks(characterAdder);
        currentState = State.COMPLETED;
    }

    /**
     * 获取当前打字状态
     * @return 当前状态枚举
     */
    public State getCurrentState() {
        return currentState;
    }

    /**
     * 是否正在打字中
     * @return true-正在打字，false-非打字状态
     */
    public boolean isTyping() {
        return currentState == State.TYPING;
    }

    /**
     * 是否完成打字
     * @return true-已完成，false-未完成
     */
    public boolean isCompleted() {
        return currentState == State.COMPLETED;
    }

    /**
     * 是否处于暂停状态
     * @return true-暂停状态，false-非暂停状态
     */
    public boolean isPaused() {
        return currentState == State.PAUSED;
    }

    /**
     * 立即显示全部内容（用于中断打字）
     */
    public void showFullTextImmediately() {
        // The full text is set first, so the callback reports the complete content.
        TextView tv = textViewRef.get();
        if (tv != null) {
            tv.setText(fullText);
        }
        stopTyping();
    }
}
