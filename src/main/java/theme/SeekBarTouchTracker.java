package theme;

import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;

import com.lanravik.launcher.dna.style.base.BaseFrameLayout;

/**
 * Keeps a settings view in step with the system's dark mode: while a view is attached, a switch
 * between night and day refreshes what it shows (onDataRefresh).
 */
public class SeekBarTouchTracker implements ComponentCallbacks {
    public BaseFrameLayout view;
    public Context appContext;
    public int nightMode;

    public void attach(BaseFrameLayout view) {
        detach(this.view);
        this.view = view;
        appContext = view.getContext().getApplicationContext();
        nightMode = appContext.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        appContext.registerComponentCallbacks(this);
    }

    public void detach(BaseFrameLayout view) {
        if (view == null || view != this.view) return;
        appContext.unregisterComponentCallbacks(this);
        this.view = null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        int mode = newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK;
        if (mode != nightMode) {
            nightMode = mode;
            if (view != null) view.onDataRefresh();
        }
    }

    @Override
    public void onLowMemory() {
    }
}
