package dramerex;

import android.graphics.drawable.Drawable;

/** Stand-in for the ads SDK's icon ad as the app gets it: its controller and its icon. */
public class zx0 {
    public final ym1 controller;
    public final Drawable icon;

    public zx0(ym1 controller, Drawable icon) {
        this.controller = controller;
        this.icon = icon;
    }
}
