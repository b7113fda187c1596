/*
 * Keeps one child view created by the adapter and rebinds it to the next position on each flip,
 * wrapping at the end. Flips run as a Runnable on a main-thread Handler that re-posts itself after
 * each run. start() and stop() post and remove that Runnable, and they are driven by window attach
 * and detach and, if registered, by the owner's resume and pause. The adapter holds a link back to
 * the view so it can read the position and trigger reset().
 */
package com.welrevel.znzi.widget.textbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.welrevel.znzi.widget.textbanner.adapter.BaseAdapter;

/**
 * Shows one row of its adapter at a time and moves to the next every few seconds (when there is
 * more than one), while its lifecycle owner is resumed.
 */
public class TextBannerView extends FrameLayout {

    private static final long INTERVAL = 3000;

    /** Rows of the banner. */
    public abstract static class Adapter {
        private TextBannerView bannerView;

        public abstract int getCount();

        public abstract View onCreateView(ViewGroup parent);

        public abstract void onBindViewData(View bannerChildView, int position);

        /** The row now on screen. */
        public int getCurrentPosition() {
            // Position 0 until the adapter is attached to a banner.
            return bannerView == null ? 0 : bannerView.currentPosition;
        }

        public void notifyDataChange() {
            if (bannerView != null) bannerView.reset();
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Adapter adapter;
    private View childView;
    private int currentPosition;
    private boolean running;

    private final Runnable flipTask = new Runnable() {
        @Override
        public void run() {
            // With one row or none the task returns without re-posting, so flipping stops until
            // start() or reset() posts it again.
            if (adapter == null || adapter.getCount() <= 1) return;
            // Wraps back to the first row: with 3 rows the order is 0, 1, 2, 0.
            currentPosition = (currentPosition + 1) % adapter.getCount();
            bind();
            handler.postDelayed(this, INTERVAL);
        }
    };

    public TextBannerView(Context context) {
        this(context, null);
    }

    public TextBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        // The back link lets notifyDataChange() reach reset(); the adapter must not be null.
        adapter.bannerView = this;
        reset();
    }

    @SuppressWarnings("unchecked")
    public BaseAdapter<Object> getBaseAdapter() {
        // Null unless the adapter is a BaseAdapter.
        return adapter instanceof BaseAdapter ? (BaseAdapter<Object>) adapter : null;
    }

    /** Starts and stops with the owner (an activity or fragment) when it is a LifecycleOwner. */
    public void registerLifecycle(Object owner) {
        if (!(owner instanceof LifecycleOwner)) return;
        ((LifecycleOwner) owner).getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_RESUME) start();
            else if (event == Lifecycle.Event.ON_PAUSE) stop();
        });
    }

    private void reset() {
        // Rebuilds from the first row, creating a single view that every row shares; with no rows
        // the banner stays empty.
        removeAllViews();
        childView = null;
        currentPosition = 0;
        if (adapter == null || adapter.getCount() == 0) return;
        childView = adapter.onCreateView(this);
        addView(childView);
        bind();
        // Restarting gives the first row a full interval before the next flip.
        if (running) {
            stop();
            start();
        }
    }

    private void bind() {
        if (childView != null && adapter != null && currentPosition < adapter.getCount()) {
            adapter.onBindViewData(childView, currentPosition);
        }
    }

    public void start() {
        running = true;
        // Removing first keeps repeated calls from posting the task twice.
        handler.removeCallbacks(flipTask);
        handler.postDelayed(flipTask, INTERVAL);
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(flipTask);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Starts on attach whatever the owner's lifecycle state.
        start();
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}
