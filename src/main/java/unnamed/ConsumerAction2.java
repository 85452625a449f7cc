/*
 * Consumer whose action is fixed by a kind at construction, and which casts its argument to suit
 * that kind. Kind 0 executes a ResultHolder2 and kind 1 opens the billing manager for a Context.
 * Kinds 2 to 4 store a Float in one of three liquid-glass settings, and kind 5 reshapes a
 * ShapedIconDrawable to the default squircle path. Any other kind runs a Runnable.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.util.function.Consumer;

public final class ConsumerAction2 implements Consumer {
    public final int actionType;

    public ConsumerAction2(int actionType) {
        this.actionType = actionType;
    }

    @Override
    public final void accept(Object value) {
        // An argument of the wrong type for the kind throws ClassCastException, and a null Float
        // throws NullPointerException when unboxed.
        switch (this.actionType) {
            case 0 -> ((ResultHolder2) value).execute();
            case 1 -> BillingNavigator.openBillingManager((Context) value);
            case 2 -> {
                float floatValue = ((Float) value).floatValue();
                LauncherPrefs settings = MiscUtils.getSettings();
                CachedResourceValue setting = settings.liquidGlassBlurRadiusDp;
                setting.setValue(floatValue);
            }
            case 3 -> {
                float floatValue = ((Float) value).floatValue();
                LauncherPrefs settings = MiscUtils.getSettings();
                CachedResourceValue setting = settings.liquidGlassRefractionSize;
                setting.setValue(floatValue);
            }
            case 4 -> {
                float floatValue = ((Float) value).floatValue();
                LauncherPrefs settings = MiscUtils.getSettings();
                CachedResourceValue setting = settings.liquidGlassRefractionAmount;
                setting.setValue(floatValue);
            }
            case 5 -> {
                Drawable drawable = (Drawable) value;
                // Drawables of any other class are ignored.
                if (drawable instanceof ShapedIconDrawable) {
                    ShapedIconDrawable shapedIcon = (ShapedIconDrawable) drawable;
                    // The default path is initialised before it is read; then the icon is laid out
                    // again with its inset bounds and redrawn.
                    ShapedIconDrawable.initSquirclePath();
                    shapedIcon.setBasePath(ShapedIconDrawable.sDefaultPath);
                    shapedIcon.layout(shapedIcon.getInsetBounds());
                    shapedIcon.invalidateSelf();
                }
            }
            default -> {
                Runnable runnable = (Runnable) value;
                runnable.run();
            }
        }
    }
}
