package touch;

import android.view.View;

import com.lanravik.launcher.dna.ui.BottomPopLayout;

/**
 * What a settings panel does with a live seek-bar drag when no rendering listener takes it: the
 * panel's dim mask is cleared while the bar is dragged, so the home behind shows the change
 * undimmed, and end puts the mask's alpha back. begin and end come in pairs from
 * onStartTrackingTouch / onStopTrackingTouch.
 */
public class SeekBarTouchTracker {
    public boolean tracking;
    public float maskAlpha = 1.0F;

    public void begin(BottomPopLayout panel) {
        View mask = panel.maskView;
        if (mask == null || tracking) {
            return;
        }
        tracking = true;
        maskAlpha = mask.getAlpha();
        mask.setAlpha(0.0F);
    }

    public void end(BottomPopLayout panel) {
        if (!tracking) {
            return;
        }
        tracking = false;
        View mask = panel.maskView;
        if (mask != null) {
            mask.setAlpha(maskAlpha);
        }
    }
}
