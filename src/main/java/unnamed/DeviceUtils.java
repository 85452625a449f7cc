package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Process;
import android.os.UserHandle;

import java.nio.charset.StandardCharsets;

/**
 * Checks and conversions for a legacy shortcut that an app hands over (ItemFactory.createLegacyShortcut):
 * its target activity, its icon as stored bytes and its title.
 */
public final class DeviceUtils {
    /** The longest title stored for an item, in UTF-8 bytes. */
    public static final int MAX_TITLE_BYTES = 1024;

    private DeviceUtils() {
    }

    /** An intent that would pass URI grants or hide its real target behind a selector is refused. */
    public static boolean isSuspiciousIntent(Intent intent) {
        int grants = Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION;
        return (intent.getFlags() & grants) != 0 || intent.getSelector() != null;
    }

    public static ResolveInfo resolveDefaultActivity(PackageManager pm, Intent intent) {
        return pm.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
    }

    /**
     * The shortcut's target as AppUtils.resolveIntentUri gives it: the intent (first), the
     * activity's component (second), its package (third) and the label (fourth). Null when no
     * activity handles the intent, when the user is not this process's user, or when checkAccess
     * is set and this app may not start the activity.
     */
    public static GridLayoutResult createShortcutEntry(Context context, Intent intent, String label, UserHandle user,
                                                       ResolveInfo resolved, boolean checkAccess) {
        if (resolved == null || resolved.activityInfo == null) {
            return null;
        }
        if (user != null && !user.equals(Process.myUserHandle())) {
            return null;
        }
        if (checkAccess && !AppUtils.isAccessibleActivity(context, resolved)) {
            return null;
        }
        ComponentName component = new ComponentName(resolved.activityInfo.packageName, resolved.activityInfo.name);
        return new GridLayoutResult(intent, component, label);
    }

    /** The icon bitmap as stored PNG bytes; null for a recycled bitmap. */
    public static byte[] compressIcon(Bitmap bitmap) {
        return bitmap.isRecycled() ? null : ContextChecks.toPngBytes(bitmap);
    }

    /** The drawable resource as stored PNG bytes; null when it cannot be loaded. */
    public static byte[] decodeResourceBytes(Resources resources, int id) {
        Drawable drawable;
        try {
            drawable = resources.getDrawable(id, null);
        } catch (Resources.NotFoundException e) {
            return null;
        }
        return drawableToIconBytes(drawable);
    }

    public static byte[] drawableToIconBytes(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        Bitmap bitmap = util.BitmapUtils.drawableToBitmap(drawable);
        return bitmap == null ? null : compressIcon(bitmap);
    }

    /** Cut to MAX_TITLE_BYTES of UTF-8 without splitting a character. */
    public static String truncateToBytes(String text) {
        if (text.getBytes(StandardCharsets.UTF_8).length <= MAX_TITLE_BYTES) {
            return text;
        }
        int bytes = 0;
        int end = 0;
        while (end < text.length()) {
            int cp = text.codePointAt(end);
            int size = new String(Character.toChars(cp)).getBytes(StandardCharsets.UTF_8).length;
            if (bytes + size > MAX_TITLE_BYTES) {
                break;
            }
            bytes += size;
            end += Character.charCount(cp);
        }
        return text.substring(0, end);
    }
}
