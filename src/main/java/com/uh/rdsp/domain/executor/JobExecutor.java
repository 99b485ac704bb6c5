/*
 * Runs submitted Runnables on one shared ThreadPoolExecutor held by a lazily created singleton.
 * The pool has a core size of 3 and a maximum of 5, and idle threads above the core are kept for
 * 10 seconds. Tasks that find the core threads busy wait in an unbounded first-in, first-out
 * queue. Threads come from JobThreadFactory.
 */
package com.uh.rdsp.domain.executor;

import android.support.annotation.NonNull;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class JobExecutor implements ThreadExecutor {

    private final ThreadPoolExecutor threadPool;

    private static final int CORE_POOL_SIZE = 3;
    private static final int MAXIMUM_POOL_SIZE = 5;
    private static final int KEEP_ALIVE_TIME = 10;
    private static final TimeUnit keepAliveUnit = TimeUnit.SECONDS;

    private static JobExecutor instance;

    public static JobExecutor getInstance() {
        if (null == instance) {
            instance = new JobExecutor();
        }

        return instance;
    }

    private JobExecutor() {
        LinkedBlockingQueue<Runnable> linkedBlockingQueue = new LinkedBlockingQueue<>();

        ThreadFactory jobThreadFactory = new JobThreadFactory();

        this.threadPool = new ThreadPoolExecutor(
                CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, KEEP_ALIVE_TIME,
                keepAliveUnit, linkedBlockingQueue, jobThreadFactory);

    }

    @Override
    public void execute(@NonNull Runnable runnable) {
        this.threadPool.execute(runnable);
    }

    static class JobThreadFactory implements ThreadFactory {

        /**
         * Post-incremented for each new thread, so threads are named android_0, android_1 and so
         * on.
         */
        private int threadCount = 0;

        private JobThreadFactory() {

        }

        @Override
        public Thread newThread(@NonNull Runnable runnable) {
            // Only this pool's executor calls newThread, so the count numbers this pool's threads
            // in order of creation.
            return new Thread(runnable, "android_" + threadCount++);
        }

    }

}
