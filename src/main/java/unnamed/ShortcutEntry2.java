package unnamed;

import android.content.pm.ShortcutInfo;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

/**
 * Shortcut entry with label, secondary label, and icon.
 */
public final class ShortcutEntry2 {
    public String longLabel;
    public Drawable icon;
    public String shortLabel;

    public ShortcutEntry2(Drawable icon, String shortLabel, String longLabel) {
        this.icon = icon;
        this.shortLabel = shortLabel;
        this.longLabel = longLabel;
    }

    /**
     * Creates an entry from a ShortcutInfo.
     * The short label is used as the main label, falling back to the long label;
     * the long label is kept as secondary text only when it differs.
     *
     * @param si Source ShortcutInfo
     * @return Created entry, or null if the shortcut has no labels
     */
    public static ShortcutEntry2 fromShortcutInfo(ShortcutInfo si) {
        if (si == null) return null;
        CharSequence shortText = si.getShortLabel();
        String shortStr = shortText != null ? shortText.toString() : "";
        CharSequence longText = si.getLongLabel();
        String longStr = longText != null ? longText.toString() : "";
        // Null labels were turned into "", so a shortcut with neither label yields null.
        if (TextUtils.isEmpty(shortStr) && TextUtils.isEmpty(longStr)) return null;
        // Identical labels keep only one: "Mail" and "Mail" give a short label of "Mail" and a
        // long label of "".
        if (TextUtils.equals(shortStr, longStr)) longStr = "";
        ShortcutEntry2 label = new ShortcutEntry2();
        // When the short label is empty, the long label becomes the main text and the secondary
        // text stays empty.
        label.shortLabel = TextUtils.isEmpty(shortStr) ? longStr : shortStr;
        label.longLabel = TextUtils.isEmpty(shortStr) ? "" : longStr;
        label.icon = ClampUtils.loadIcon(si);
        return label;
    }

    /**
     * Leaves all fields null; fromShortcutInfo fills them.
     */
    public ShortcutEntry2() {}
}
