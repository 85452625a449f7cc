package unnamed;

import android.app.WallpaperManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

/**
 * The wallpaper colors an activity's theme follows. update reads the current colors off the main
 * thread (ActionRunnable10 kind 16), finish hands them to the delegate's config listeners on the
 * main thread (DispatchTask7's color dispatch). From API 27 a colors-changed listener repeats
 * this whenever the system wallpaper's colors change.
 */
public final class ColorState {
    public final BaseActivity activity;
    public WallpaperDelegate delegate;
    /** Null until a read is allowed (below API 27 it needs the storage permission). */
    public WallpaperManager manager;
    public WallpaperColorsListener colorsListener;
    /** Whether the wallpaper drawable may be read (storage permission below API 27). */
    public boolean allowDrawable;
    /** Set once setting the wallpaper offsets failed; they are not tried again. */
    public boolean offsetsDisabled;
    public Integer primaryArgb;
    /** Whether the wallpaper supports dark text (light wallpaper); null when unknown. */
    public Boolean lightFlag;

    public ColorState(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Reads the wallpaper colors in the background; requested tells the listeners to animate to
     * them rather than apply them directly.
     */
    public final void update(boolean requested) {
        if (this.manager == null) {
            this.manager = WallpaperManager.getInstance(this.activity.getApplicationContext());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1 && this.manager != null && this.colorsListener == null) {
                this.colorsListener = new WallpaperColorsListener(1, this);
                this.manager.addOnColorsChangedListener(this.colorsListener, new Handler(Looper.getMainLooper()));
            }
        }
        ThreadUtils.executeCached(new ActionRunnable10(16, this, requested));
    }

    /** Hands the colors read last to the delegate's listeners, on the main thread. */
    public final void finish(boolean animate) {
        if (this.delegate == null) {
            return;
        }
        ThreadUtils.runOnMain(new DispatchTask7(this, this.primaryArgb, this.lightFlag, animate, 9));
    }

    /** An sRGB channel (0-255) as linear light (0-1). */
    public static double linearize(int channel) {
        double c = channel / 255.0;
        return c <= 0.04045 ? c / 12.92 : Math.pow((c + 0.055) / 1.055, 2.4);
    }
}
