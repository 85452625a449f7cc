package com.lanravik.launcher.base.thread;

import java.util.concurrent.Executor;

import unnamed.ThreadUtils;

/**
 * The settings screens' background executor: the app's shared cached thread pool.
 */
public final class AppExecutors {

    private AppExecutors() {
    }

    public static Executor getBackgroundExecutor() {
        return ThreadUtils.cachedPool;
    }
}
