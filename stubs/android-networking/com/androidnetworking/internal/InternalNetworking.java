// Stand-in for the internals of Fast Android Networking (library not served by any registry
// here): one OkHttp 3 client, a small worker pool that starts queued requests by priority, the
// hand-over of results to the main thread and the cancel-by-tag registry.
package com.androidnetworking.internal;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.common.Priority;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.OkHttpClient;

public final class InternalNetworking {

    /** Something running or queued that forceCancel can stop. */
    public interface Cancellable {
        void cancel();
    }

    private static final int THREADS = 3;
    private static final AtomicLong SEQUENCE = new AtomicLong();
    private static final Map<Object, List<Cancellable>> BY_TAG = new HashMap<>();
    private static OkHttpClient client;
    private static ThreadPoolExecutor executor;

    private InternalNetworking() {
    }

    public static synchronized void initialize() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .build();
        }
    }

    public static synchronized OkHttpClient getClient() {
        initialize();
        return client;
    }

    /** Queues work; a higher priority starts first, equal priorities in the order queued. */
    public static void execute(Priority priority, Runnable work) {
        getExecutor().execute(new Task(priority, SEQUENCE.getAndIncrement(), work));
    }

    public static void postToMain(Runnable work) {
        new Handler(Looper.getMainLooper()).post(work);
    }

    public static void register(Object tag, Cancellable request) {
        if (tag == null) {
            return;
        }
        synchronized (BY_TAG) {
            List<Cancellable> list = BY_TAG.get(tag);
            if (list == null) {
                list = new ArrayList<>();
                BY_TAG.put(tag, list);
            }
            list.add(request);
        }
    }

    /** Called when a request has finished, so the registry does not keep it. */
    public static void unregister(Object tag, Cancellable request) {
        if (tag == null) {
            return;
        }
        synchronized (BY_TAG) {
            List<Cancellable> list = BY_TAG.get(tag);
            if (list != null) {
                list.remove(request);
                if (list.isEmpty()) {
                    BY_TAG.remove(tag);
                }
            }
        }
    }

    public static void cancel(Object tag) {
        List<Cancellable> list;
        synchronized (BY_TAG) {
            list = BY_TAG.remove(tag);
        }
        if (list != null) {
            for (Cancellable request : list) {
                request.cancel();
            }
        }
    }

    private static synchronized ThreadPoolExecutor getExecutor() {
        if (executor == null) {
            ThreadFactory factory = new ThreadFactory() {
                private int count;

                @Override
                public Thread newThread(Runnable r) {
                    Thread thread = new Thread(r, "AndroidNetworking-" + (++count));
                    thread.setDaemon(true);
                    return thread;
                }
            };
            executor = new ThreadPoolExecutor(THREADS, THREADS, 30, TimeUnit.SECONDS,
                    new PriorityBlockingQueue<Runnable>(), factory);
            executor.allowCoreThreadTimeOut(true);
        }
        return executor;
    }

    private static final class Task implements Runnable, Comparable<Task> {
        private final Priority priority;
        private final long sequence;
        private final Runnable work;

        Task(Priority priority, long sequence, Runnable work) {
            this.priority = priority;
            this.sequence = sequence;
            this.work = work;
        }

        @Override
        public void run() {
            work.run();
        }

        @Override
        public int compareTo(Task other) {
            if (priority != other.priority) {
                // A constant declared later in Priority sorts first, so a HIGH task leaves the
                // queue before any MEDIUM one. This stub's Priority has only those two constants,
                // while the library's also has LOW and IMMEDIATE.
                return other.priority.ordinal() - priority.ordinal();
            }
            return Long.compare(sequence, other.sequence);
        }
    }
}
