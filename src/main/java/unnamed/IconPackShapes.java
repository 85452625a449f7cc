package unnamed;

import android.text.TextUtils;

/** Icon shapes as an icon pack decides them. */
public final class IconPackShapes {
    private IconPackShapes() {
    }

    /**
     * Whether the shape is taken from the applied icon pack: with a pack applied its icons keep their
     * own outlines, so a folder shape that follows the icon shape falls back.
     */
    public static boolean isPackResolvedShape(String iconPackPackage) {
        return !TextUtils.isEmpty(iconPackPackage);
    }
}
