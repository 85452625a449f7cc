/*
 * Changes system bar appearance on an Android window. It sets and clears bits in the decor view's
 * system UI visibility and in window flags, and hands some changes to a BehaviorController reached
 * through host.delegate. onModeChanged and onProgress walk the same bit mask and undo each other's
 * work bit by bit.
 */
package unnamed;

import android.view.View;
import android.view.Window;

public class SystemBarsController extends WallpaperStateUtils {
    public final Window window;
    public final MultiHolder host;

    public SystemBarsController(Window window, MultiHolder host) {
        this.window = window;
        this.host = host;
    }

    @Override
    public final void onModeChanged(int i) {
        // Tests each power of two from 1 to 256 but acts only on 1, 2 and 8; e.g. a mask of 3
        // clears UI bit 4 plus window flag 1024, then UI bit 2.
        for (int i2 = 1; i2 <= 256; i2 <<= 1) {
            if ((i & i2) != 0) {
                if (i2 == 1) {
                    clearSystemUiFlags(4);
                    this.window.clearFlags(1024);
                } else if (i2 == 2) {
                    clearSystemUiFlags(2);
                } else if (i2 == 8) {
                    ((BehaviorController) this.host.delegate).showBars();
                }
            }
        }
    }

    @Override
    public final void onProgress(int i) {
        for (int i2 = 1; i2 <= 256; i2 <<= 1) {
            if ((i & i2) != 0) {
                if (i2 == 1) {
                    addSystemUiFlags(4);
                } else if (i2 == 2) {
                    addSystemUiFlags(2);
                } else if (i2 == 8) {
                    ((BehaviorController) this.host.delegate).hideBars();
                }
            }
        }
    }

    @Override
    public final boolean isActive() {
        // True while the bit that setEnabled(true) adds is still set.
        return (this.window.getDecorView().getSystemUiVisibility() & 8192) != 0;
    }

    public final void addSystemUiFlags(int systemUiFlags) {
        View decorView = this.window.getDecorView();
        // The read-modify-write keeps every other visibility bit as it was.
        decorView.setSystemUiVisibility(systemUiFlags | decorView.getSystemUiVisibility());
    }

    public final void clearSystemUiFlags(int systemUiFlags) {
        View decorView = this.window.getDecorView();
        decorView.setSystemUiVisibility((~systemUiFlags) & decorView.getSystemUiVisibility());
    }

    @Override
    public final void setEnabled(boolean isEnabled) {
        if (isEnabled) {
            Window window = this.window;
            // Enabling also changes window flags, while disabling only removes the visibility bit
            // and leaves those flags as they are.
            window.clearFlags(67108864);
            window.addFlags(Integer.MIN_VALUE);
            addSystemUiFlags(8192);
            return;
        }
        clearSystemUiFlags(8192);
    }

    @Override
    public final void reset() {
        clearSystemUiFlags(2048);
        addSystemUiFlags(4096);
    }
}
