package com.lanravik.adapter.a11y;

import android.accessibilityservice.AccessibilityService;
import android.content.Intent;
import android.view.accessibility.AccessibilityEvent;

public class LauncherA11yService extends AccessibilityService {

    /**
     * Set when the service connects and cleared on unbind, so it is null whenever the service is
     * not bound. It is volatile so other threads see each change.
     */
    public static volatile LauncherA11yService instance;

    @Override
    public final void onServiceConnected() {
        instance = this;
    }

    @Override
    public final boolean onUnbind(Intent intent) {
        instance = null;
        return super.onUnbind(intent);
    }

    @Override
    public final void onAccessibilityEvent(AccessibilityEvent event) {
        // 不消费系统 A11y 事件
    }

    @Override
    public final void onInterrupt() {
    }
}
