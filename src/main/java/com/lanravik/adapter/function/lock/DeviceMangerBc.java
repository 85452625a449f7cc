/*
 * Declares a device admin broadcast receiver that keeps all of the base class's default callbacks.
 */
package com.lanravik.adapter.function.lock;

import android.app.admin.DeviceAdminReceiver;

public class DeviceMangerBc extends DeviceAdminReceiver {
}
