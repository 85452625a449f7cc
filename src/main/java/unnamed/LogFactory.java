/*
 * A single mutable int, level, serves every interface this class implements. It selects the easing
 * curve in interpolate, is the minimum android.util.Log priority for the log methods, is returned
 * as the local version, and becomes a layout height in applyHeight. getInstance lazily creates one
 * shared instance at level 3 under lock, and linearInstance is created at level 1.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class LogFactory implements EasingCurve, ModuleVersions, ViewAdjuster {
    public static final LogFactory linearInstance = new LogFactory(1);
    public static final Object lock = new Object();
    public static volatile LogFactory instance = null;
    public int level;
    /** The (int, int) form: the window's palette (WallpaperDelegate). */
    public int primaryColor;

    public static LogFactory getInstance() {
        LogFactory logFactory;
        synchronized (lock) {
            if (instance == null) {
                instance = new LogFactory(3);
            }
            logFactory = instance;
        }
        return logFactory;
    }

    /**
     * Keeps at most the first 20 characters: a 25-character tag comes back as its first 20, and a
     * 12-character one comes back unchanged.
     */
    public static String truncateTag(String str) {
        int length = str.length();
        StringBuilder sb = new StringBuilder(23);
        sb.append("");
        if (length >= 20) {
            sb.append(str.substring(0, 20));
        } else {
            sb.append(str);
        }
        return sb.toString();
    }

    public boolean activate() {
        // Fails when isSpecialType accepts the current level; otherwise it sets level 4 and
        // reports success.
        if (ConcatHelpers.isSpecialType(this.level)) {
            return false;
        }
        this.level = 4;
        return true;
    }

    @Override
    public float interpolate(float f) {
        int i = this.level;
        if (i == 0) {
            // 1.5707963267948966 is π/2, so level 0 is a sine ease-out and level 1 a cosine
            // ease-in.
            return (float) Math.sin(f * 1.5707963267948966d);
        }
        if (i == 1) {
            return 1.0f - (float) Math.cos(f * 1.5707963267948966d);
        }
        if (i == 2) {
            // 2^(10(f-1)) gives 1 at f = 1 but about 0.00098 at f = 0, not 0.
            return (float) Math.pow(2.0d, (f - 1.0f) * 10.0f);
        }
        if (i == 3) {
            return CollectionUtils.ease(f);
        }
        if (i == 4) {
            // Level 4 is f^5 and level 5 is its mirror (f-1)^5+1; at f = 0.5 they give 0.03125 and
            // 0.96875. Unknown levels return f unchanged.
            return f * f * f * f * f;
        }
        if (i == 5) {
            float f2 = f - 1.0f;
            return (f2 * f2 * f2 * f2 * f2) + 1.0f;
        }
        return f;
    }

    @Override
    public int getRemoteVersion(Context context, String str, boolean z) {
        return 0;
    }

    @Override
    public int getLocalVersion(Context context, String str) {
        return this.level;
    }

    public void logError(String str, String str2) {
        // The thresholds match the Log priorities INFO 4, WARN 5 and ERROR 6: at level 3 all three
        // methods log, while at level 5 only warnings and errors do.
        if (this.level <= 6) {
            Log.e(str, str2);
        }
    }

    public void logErrorWithThrowable(String str, Throwable th, String str2) {
        if (this.level <= 6) {
            Log.e(str, str2, th);
        }
    }

    public void logInfo(String str, String str2) {
        if (this.level <= 4) {
            Log.i(str, str2);
        }
    }

    public void logWarning(String str, String str2) {
        if (this.level <= 5) {
            Log.w(str, str2);
        }
    }

    @Override
    public boolean applyHeight(View view, int i, int i2) {
        if (view instanceof DockGridLayout) {
            DockGridLayout dockGridLayout = (DockGridLayout) view;
            PositionedLayoutParams layoutParams = (PositionedLayoutParams) dockGridLayout.getLayoutParams();
            // The height written is level itself, and both paths return false.
            layoutParams.height = this.level;
            dockGridLayout.setLayoutParams(layoutParams);
            return false;
        }
        return false;
    }

    public LogFactory() {
        this.level = 1;
    }

    public LogFactory(int i) {
        this.level = i;
    }

    /** Back to level 0 (idle). */
    public void reset() {
        this.level = 0;
    }

    /**
     * Sets neither field, so level and primaryColor keep their default 0.
     */
    public LogFactory(int i, int i2) {
    }
}
