package unnamed;

import android.content.ComponentName;

/**
 * A pinned shortcut of a backup row as the restore resolved it: owner component and user,
 * shortcut id, label and the owner's install time, its icon, and for a legacy intent shortcut
 * the icon bytes, the package, the shortcut reference and the target component.
 */
public final class RestoredShortcut {
    public final ComponentName component;
    public final long userSerial;
    public final String shortcutId;
    public final String label;
    public final long installTime;
    public final ShortcutIcon icon;
    public final byte[] iconBytes;
    public final boolean legacy;
    public final String packageName;
    public final String shortcutRef;
    public final String targetComponent;
    /** A legacy shortcut's intent, as a URI (flags and extras included). */
    public String intentUri;

    public RestoredShortcut(ComponentName component, long userSerial, String shortcutId, String label, long installTime,
                            ShortcutIcon icon, byte[] iconBytes, boolean legacy, String packageName, String shortcutRef,
                            String targetComponent) {
        this.component = component;
        this.userSerial = userSerial;
        this.shortcutId = shortcutId;
        this.label = label;
        this.installTime = installTime;
        this.icon = icon;
        this.iconBytes = iconBytes;
        this.legacy = legacy;
        this.packageName = packageName;
        this.shortcutRef = shortcutRef;
        this.targetComponent = targetComponent;
    }
}
