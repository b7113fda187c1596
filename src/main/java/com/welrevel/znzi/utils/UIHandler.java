/*
 * A `Handler` base that holds its owner only through a weak reference, so `getRef` returns null
 * once the owner has been collected.
 */
package com.welrevel.znzi.utils;

import android.os.Handler;

import java.lang.ref.WeakReference;

public class UIHandler<T> extends Handler {
    private final WeakReference<T> mRef;

    public UIHandler(T context) {
        mRef = new WeakReference<>(context);
    }

    protected T getRef() {
        return mRef.get();
    }
}
