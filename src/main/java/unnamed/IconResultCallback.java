package unnamed;

import android.graphics.drawable.Drawable;

import java.util.HashMap;

/**
 * Receives a loaded icon. Mode 2 is an action-center app icon (AdConsentManager.loadAppIcon): the
 * icon is kept in the manager's icon map under the package name and handed to the caller's
 * consumer. Mode 1 is a shortcut's corner badge (ShortcutIconView): it goes onto the view's icon
 * while the view still shows the same key and generation. Subclasses (TaskCallback) override
 * handleResult.
 */
public class IconResultCallback implements ResultCallback7 {
    public final int mode;
    public final Object host;
    public final String key;
    public final Object target;
    public final int generation;

    protected IconResultCallback() {
        this(0, null, null, null, 0);
    }

    public IconResultCallback(AdConsentManager manager, String packageName, DispatchConsumer2 callback, int mode) {
        this(mode, manager, packageName, callback, 0);
    }

    public IconResultCallback(ShortcutIconView view, String iconKey, int generation) {
        this(1, view, iconKey, null, generation);
    }

    private IconResultCallback(int mode, Object host, String key, Object target, int generation) {
        this.mode = mode;
        this.host = host;
        this.key = key;
        this.target = target;
        this.generation = generation;
    }

    public void handleResult(ShapedIconDrawable icon) {
        accept(icon);
    }

    @Override
    public void onCompleted(ShapedIconDrawable shapedIcon) {
        handleResult(shapedIcon);
    }

    public void accept(Drawable icon) {
        switch (mode) {
            case 1: {
                ShortcutIconView view = (ShortcutIconView) host;
                ShapedIconDrawable main = view.iconDrawable;
                if (icon instanceof ShapedIconDrawable && main != null
                        && ShortcutIconView.matchesGenerationAndKey(view, key, generation)) {
                    main.badge = (ShapedIconDrawable) icon;
                    main.invalidateSelf();
                }
                return;
            }
            case 2: {
                if (icon != null) {
                    ((HashMap) ((AdConsentManager) host).durations).put(key, icon);
                }
                ((DispatchConsumer2) target).accept(icon);
                return;
            }
            default:
        }
    }
}
