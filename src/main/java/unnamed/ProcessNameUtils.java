/*
 * Decides whether the code runs in the app's main process by comparing the current process name
 * with the application's processName. On Android P and newer the name comes from
 * Application.getProcessName. On older releases it first calls ActivityThread.currentProcessName
 * by reflection, and if that fails or gives no String it searches ActivityManager's running
 * processes for the entry with this process's pid. If no name is found, the null is compared and
 * the result is false unless the application's processName is also null.
 */
package unnamed;

import java.util.Objects;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;

public abstract class ProcessNameUtils {
    static {
        androidx.work.Logger.tagWithPrefix("ProcessUtils");
    }

    public static final boolean isMainProcess(Context context, androidx.work.Configuration processConfig) {
        String str = null;
        // A null context or configuration throws NullPointerException up front.
        context.getClass();
        processConfig.getClass();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            str = android.app.Application.getProcessName();
        } else {
            boolean resolved = false;
            try {
                // Passing false loads the class without running its static initializer.
                Class<?> cls = Class.forName("android.app.ActivityThread", false, ProcessNameUtils.class.getClassLoader());
                Method declaredMethod = cls.getDeclaredMethod("currentProcessName", new Class[0]);
                declaredMethod.setAccessible(true);
                Object invoke = declaredMethod.invoke(null, new Object[0]);
                // A null return throws here, is caught below and leads to the fallback.
                invoke.getClass();
                if (invoke instanceof String) {
                    str = (String) invoke;
                    resolved = true;
                }
            } catch (Throwable ignored) {
                androidx.work.Logger.get().getClass();
            }
            // Fall back to the running process list when reflection gives no name.
            if (!resolved) {
                int myPid = android.os.Process.myPid();
                // "activity" is the ActivityManager service name.
                Object systemService = context.getSystemService("activity");
                systemService.getClass();
                List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = ((ActivityManager) systemService).getRunningAppProcesses();
                // getRunningAppProcesses can return null, in which case no name is found.
                if (runningAppProcesses != null) {
                    ActivityManager.RunningAppProcessInfo runningAppProcessInfo;
                    Iterator<ActivityManager.RunningAppProcessInfo> it = runningAppProcesses.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            // Stays null when no entry has this pid; otherwise the loop stops at
                            // the first match.
                            runningAppProcessInfo = null;
                            break;
                        } else {
                            runningAppProcessInfo = it.next();
                            if (runningAppProcessInfo.pid == myPid) {
                                break;
                            }
                        }
                    }
                    if (runningAppProcessInfo != null) {
                        str = runningAppProcessInfo.processName;
                    }
                }
            }
        }
        return Objects.equals(str, context.getApplicationInfo().processName);
    }
}
