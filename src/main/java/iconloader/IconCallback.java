package iconloader;

import android.graphics.drawable.Drawable;

/** Told when an icon the IconLoader was asked for is ready (null when none could be had). */
public interface IconCallback {
    default void onIconLoaded(Drawable icon) {
    }
}
