package com.lanravik.adapter.app;

import android.content.pm.ApplicationInfo;

import unnamed.CoreApplication;

/**
 * Implementación base de la aplicación principal.
 */
public abstract class CoreApplicationImp extends CoreApplication {

    // Resultado cacheado de isDebuggable() (nullable hasta calcularse)
    public Boolean debuggable;

    @Override
    public boolean isRelease() {
        // Devuelve lo contrario de isDebuggable()
        return !isDebuggable();
    }

    /**
     * The flag is read only once. After that the cached Boolean is returned, and isRelease always
     * gives its opposite.
     */
    @Override
    public boolean isDebuggable() {
        // Calcula y cachea el valor: true cuando FLAG_DEBUGGABLE no está activo
        if (debuggable == null)
            debuggable = (0 == (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
        return debuggable;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Si isDebuggable() es true, la app maneja las excepciones no capturadas
        if (isDebuggable()) {
            // The application becomes the default handler for uncaught exceptions on every thread,
            // but only when isDebuggable() is true.
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }
}
