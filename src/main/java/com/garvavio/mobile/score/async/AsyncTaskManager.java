/*
 * Runs a shared task once for each param on a three-thread pool and delivers each result or
 * exception to the listeners on the main thread. add submits a job and records its Future in
 * running, keyed by param. remove and shutdown cancel jobs and take them out of that map. When a
 * job ends, post moves to the main looper and reports only if running still maps the param to that
 * same Future, so cancelled or replaced runs stay silent. Params are HashMap keys, so their equals
 * and hashCode decide what counts as the same run.
 */
package com.garvavio.mobile.score.async;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Runs one task on each added param in a small thread pool, one run per param at a time, and tells
 * the registered listeners the result on the main thread.
 */
public class AsyncTaskManager<K extends AsyncTask<P, R>, P, R> {

    private static final int POOL_SIZE = 3;

    public interface AsyncTaskListener<P, R> {
        void onTaskFinished(P param, R result);

        void onTaskError(P param, Exception e);
    }

    private final K task;
    private final ExecutorService executor = Executors.newFixedThreadPool(POOL_SIZE);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<P, Future<?>> running = new HashMap<P, Future<?>>();
    private final List<AsyncTaskListener<P, R>> listeners = new ArrayList<AsyncTaskListener<P, R>>();

    public AsyncTaskManager(K task) {
        this.task = task;
    }

    public void registerListener(AsyncTaskListener<P, R> listener) {
        listeners.add(listener);
    }

    /**
     * A param already running is not started again.
     */
    public synchronized void add(final P param) {
        if (running.containsKey(param)) return;
        // The job needs its own Future, which exists only after submit returns. This slot is
        // filled below while add still holds the lock, and post's check takes the same lock, so it
        // never sees the slot empty.
        final Future<?>[] self = new Future<?>[1];
        Future<?> future = executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    final R result = task.doAsyncTask(param);
                    post(param, self, new Runnable() {
                        @Override
                        public void run() {
                            for (AsyncTaskListener<P, R> l : listeners) l.onTaskFinished(param, result);
                        }
                    });
                } catch (final Exception e) {
                    post(param, self, new Runnable() {
                        @Override
                        public void run() {
                            for (AsyncTaskListener<P, R> l : listeners) l.onTaskError(param, e);
                        }
                    });
                }
            }
        });
        self[0] = future;
        running.put(param, future);
    }

    /**
     * Cancels the run of this param; its result, if it still comes, is not reported.
     */
    public synchronized void remove(P param) {
        Future<?> future = running.remove(param);
        // cancel(true) interrupts a job that is already running; any result it still posts is
        // dropped because the param is no longer mapped.
        if (future != null) future.cancel(true);
    }

    public synchronized void shutdown() {
        for (Future<?> future : running.values()) future.cancel(true);
        running.clear();
        // After shutdownNow, a later add is rejected by the executor.
        executor.shutdownNow();
    }

    private void post(final P param, final Future<?>[] self, final Runnable report) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (AsyncTaskManager.this) {
                    // A removed param gives null, and a re-added param gives a newer Future, so
                    // either way this stale report is skipped.
                    if (running.get(param) != self[0]) return;
                    running.remove(param);
                }
                // Listeners are called outside the lock, on the main thread.
                report.run();
            }
        });
    }
}
