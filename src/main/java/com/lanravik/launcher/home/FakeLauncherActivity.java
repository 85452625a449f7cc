/*
 * An Activity subclass with no members of its own.
 */
package com.lanravik.launcher.home;

import android.app.Activity;

public class FakeLauncherActivity extends Activity {

}
