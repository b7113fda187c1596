/*
 * Holds up to POOL_SIZE idle TypewriterEffect instances in a FIFO queue. obtain reuses the oldest
 * one, stopping it and binding it to the given view, or creates a new one when the queue is empty.
 * release stops an effect and keeps it only while there is room.
 */
package com.welrevel.znzi.view;

import android.widget.TextView;

import java.util.LinkedList;
import java.util.Queue;

/**
 * 打字效果对象池
 * 重用TypewriterEffect实例以减少对象创建和内存抖动
 */
public class TypewriterEffectPool {
    private static final int POOL_SIZE = 10;
    private final Queue<TypewriterEffect> pool = new LinkedList<>();

    public TypewriterEffect obtain(TextView textView) {
        TypewriterEffect effect = pool.poll();
        if (effect == null) {
            // A new effect has no callback until the caller sets one.
            effect = new TypewriterEffect(textView);
        } else {
            // 重置状态以重用
            effect.stopTyping();
            // The reused effect keeps its callback, delay and last text, and the stopTyping above
            // fires that old callback with the old position.
            effect.setTextView(textView);
        }
        return effect;
    }

    public void release(TypewriterEffect effect) {
        effect.stopTyping();
        // Once 10 effects are held, further released ones are simply dropped.
        if (pool.size() < POOL_SIZE) {
            pool.offer(effect);
        }
    }
}
