/*
 * Runs tasks on a fixed ScheduledThreadPoolExecutor of daemon threads, with an optional thread
 * name and start delay for each call. setName and setDelay store pending values that the next
 * execute consumes and then resets, all under the instance lock. Pending values go to whichever
 * execute runs next on this instance, from any thread, so a shared instance needs its
 * configuration and its execute kept together.
 */
package com.dortano.multicriteriasdk.easythread;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 固定大小的任务线程池。setName / setDelay 只作用于紧接着的那一次 execute：
 * executor.setName("task:A").setDelay(3, TimeUnit.SECONDS).execute(task)。
 */
public class EasyThread {

    private final ScheduledThreadPoolExecutor executor;
    private String nextName;
    private long nextDelay;
    private TimeUnit nextDelayUnit = TimeUnit.MILLISECONDS;

    private EasyThread(int size, final int priority) {
        // Threads are named EasyThread-1, EasyThread-2 and so on, in the order this pool creates
        // them.
        final AtomicInteger count = new AtomicInteger();
        executor = new ScheduledThreadPoolExecutor(size, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "EasyThread-" + count.incrementAndGet());
                thread.setPriority(priority);
                // Daemon threads do not keep the JVM alive, so tasks still pending at exit may
                // never run.
                thread.setDaemon(true);
                return thread;
            }
        });
    }

    public synchronized EasyThread setName(String name) {
        this.nextName = name;
        return this;
    }

    public synchronized EasyThread setDelay(long delay, TimeUnit unit) {
        this.nextDelay = delay;
        this.nextDelayUnit = unit;
        return this;
    }

    public synchronized void execute(final Runnable runnable) {
        // Reads the pending values and then resets them, so they apply to this task only and the
        // next execute starts again with no name and zero delay.
        final String name = nextName;
        // Example: setDelay(3, SECONDS) followed by execute runs the task about three seconds
        // later; without setDelay the task is scheduled with zero delay and runs as soon as a
        // thread is free.
        long delay = nextDelay;
        TimeUnit unit = nextDelayUnit;
        nextName = null;
        nextDelay = 0;
        nextDelayUnit = TimeUnit.MILLISECONDS;
        executor.schedule(new Runnable() {
            @Override
            public void run() {
                if (name != null) {
                    // The name is set on a pooled thread and never restored, so later tasks on the
                    // same thread keep it unless they set their own.
                    Thread.currentThread().setName(name);
                }
                runnable.run();
            }
        }, delay, unit);
    }

    /**
     * Tasks submitted straight to this executor bypass the pending name and delay.
     */
    public ScheduledExecutorService getExecutor() {
        return executor;
    }

    public static class Builder {
        private final int size;
        private int priority = Thread.NORM_PRIORITY;

        private Builder(int size) {
            this.size = size;
        }

        /**
         * size is the core pool size, and ScheduledThreadPoolExecutor does not grow past it, so it
         * is also the maximum number of threads.
         */
        public static Builder createFixed(int size) {
            return new Builder(size);
        }

        public Builder setPriority(int priority) {
            // Clamped to the valid range, so setPriority(20) gives MAX_PRIORITY (10) and
            // setPriority(0) gives MIN_PRIORITY (1).
            this.priority = Math.max(Thread.MIN_PRIORITY, Math.min(Thread.MAX_PRIORITY, priority));
            return this;
        }

        public EasyThread build() {
            return new EasyThread(size, priority);
        }
    }
}
