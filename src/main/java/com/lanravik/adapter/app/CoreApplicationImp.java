package com.lanravik.adapter.app;

import unnamed.CoreApplication;

/**
 * Base of the main application class.
 */
public abstract class CoreApplicationImp extends CoreApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        // Only in builds without FLAG_DEBUGGABLE (isReleaseBuild), the application becomes the
        // default handler for uncaught exceptions on every thread.
        if (isReleaseBuild()) {
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }
}
