package alphabet;

import android.content.pm.LauncherActivityInfo;
import android.graphics.Bitmap;

/** An app row of the A-Z finder: its activity, label and, once drawn, its icon. */
public class AzAppItem {
    public final LauncherActivityInfo info;
    public final String label;
    public Bitmap icon;

    public AzAppItem(LauncherActivityInfo info) {
        this.info = info;
        this.label = String.valueOf(info.getLabel());
    }
}
