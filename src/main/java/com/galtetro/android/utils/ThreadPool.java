package com.galtetro.android.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shared background executor for parsing and config requests off the main thread.
 */
public class ThreadPool {
    private static ThreadPool mInstance;
    private final ExecutorService mExecutor = Executors.newCachedThreadPool();

    public static synchronized ThreadPool getInstance() {
        if (mInstance == null) {
            mInstance = new ThreadPool();
        }
        return mInstance;
    }

    public void execute(Runnable runnable) {
        mExecutor.execute(runnable);
    }
}
