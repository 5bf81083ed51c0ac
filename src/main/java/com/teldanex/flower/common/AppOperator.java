/*
 * Runs tasks off the main thread on one lazily created cached thread pool, which reuses idle
 * threads and starts new ones as needed.
 */
package com.teldanex.flower.common;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台任务：耗时或会阻塞的操作放到这里执行，不占用主线程
 */
public class AppOperator {

    private static ExecutorService executor;

    private static synchronized ExecutorService getExecutor() {
        // Synchronized, so concurrent first calls still create only one pool.
        if (executor == null) {
            executor = Executors.newCachedThreadPool();
        }
        return executor;
    }

    /**
     * 在后台线程执行
     */
    public static void runOnThread(Runnable runnable) {
        getExecutor().execute(runnable);
    }
}
