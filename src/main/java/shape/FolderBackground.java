package shape;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.lanravik.launcher.R;
import com.lanravik.launcher.dna.user.AppSettings;
import com.lanravik.launcher.dna.user.UserSettings;

import folder.FolderDimens;
import util.DensityUtils;

/**
 * The open folder panel's backdrop in the dna home: a rectangle in the background colour whose
 * corners (when rounded) and opacity follow the folder's open progress.
 */
public final class FolderBackground {

    private FolderBackground() {
    }

    public static GradientDrawable create(boolean rounded) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(UserSettings.getInstance().getBackgroundColor());
        applyProgress(drawable, 1f, rounded);
        return drawable;
    }

    /** Closed (0), the backdrop is a clear icon-cornered square; open (1), the panel's corners and full colour. */
    public static void applyProgress(GradientDrawable drawable, float progress, boolean rounded) {
        drawable.setAlpha((int) (255 * progress));
        if (rounded) {
            float open = FolderDimens.getInstance().getFolderSize() * AppSettings.getInstance().getFolderCornerRatio();
            float closed = FolderDimens.getInstance().getItemSize() * AppSettings.getInstance().getFolderCornerRatio();
            drawable.setCornerRadius(closed + (open - closed) * progress);
        }
    }

    /** Whether (x, y) is in the strip under the panel's grid, where its page indicator sits. */
    public static boolean isInBottomGap(float x, float y, View panel) {
        float bottom = panel.getY() + panel.getHeight() * panel.getScaleY();
        return x >= panel.getX() && x <= panel.getX() + panel.getWidth() * panel.getScaleX()
                && y <= bottom && y >= bottom - DensityUtils.getDimen(R.dimen.indicator_size);
    }
}
