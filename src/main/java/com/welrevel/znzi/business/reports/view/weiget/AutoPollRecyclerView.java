/*
 * A RecyclerView that scrolls itself forward one position every two seconds and wraps back to the
 * start. A self-reposting task drives the scrolling. Touching the list pauses it, and releasing
 * resumes it.
 */
package com.welrevel.znzi.business.reports.view.weiget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

public class AutoPollRecyclerView extends RecyclerView {

    /**
     * 每次滚动间隔时间
     */
    private static final long TIME_AUTO_POLL = 2000;

    private boolean running;//定时任务是否在运行

    private boolean canRun;//定时任务可以运行

    /**
     * Next adapter position to scroll to. It starts at 3 and is advanced by the poll task.
     */
    private int intPostion = 3;

    public AutoPollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    AutoPollTask autoPollTask = new AutoPollTask(this);

    /**
     * Holds the view through a WeakReference, so a pending posted task does not keep the view from
     * being collected. Each run reposts itself while both flags stay true.
     */
    static class AutoPollTask implements Runnable {
        private final WeakReference<AutoPollRecyclerView> mReference;

        public AutoPollTask(AutoPollRecyclerView reference) {
            this.mReference = new WeakReference<AutoPollRecyclerView>(reference);
        }

        @Override
        public void run() {
            AutoPollRecyclerView recyclerView = mReference.get();
            if (recyclerView != null && recyclerView.running && recyclerView.canRun) {
                //滚动一次
                recyclerView.smoothScrollToPosition(recyclerView.intPostion++);
                Log.v("intPostion", recyclerView.intPostion + "intPostion");
                Log.v("intPostion", recyclerView.getAdapter().getItemCount() + "getChildCount");
                // Once the counter exceeds the adapter's item count, it wraps to 0. An adapter
                // must be set before polling starts.
                if (recyclerView.intPostion > recyclerView.getAdapter().getItemCount()) {
                    recyclerView.intPostion = 0;
                }
                //完成一次后，重新触发
                recyclerView.postDelayed(recyclerView.autoPollTask, TIME_AUTO_POLL);
            }

        }
    }

    /**
     * 开启
     */
    public void start() {
        // Stopping first removes any queued task, so repeated start calls never leave two
        // reposting chains running.
        if (running) {
            stop();
        }
        canRun = true;
        running = true;
        postDelayed(autoPollTask, TIME_AUTO_POLL);
    }

    public void stop() {
        running = false;
        removeCallbacks(autoPollTask);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (running) {
                    stop();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                // stop() never clears canRun, so once start has been called, any release always
                // resumes polling.
                if (canRun) {
                    start();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }
}
