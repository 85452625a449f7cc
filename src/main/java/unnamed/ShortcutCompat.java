package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import java.net.URISyntaxException;

/**
 * Helpers for restoring legacy (intent-based) shortcuts from a backup.
 */
public final class ShortcutCompat {
    private ShortcutCompat() {
    }

    /**
     * The activity a legacy shortcut's intent opens, inside the shortcut's package, and its id (the
     * intent written as a URI). Null when the URI does not parse or nothing in the package handles
     * the intent.
     */
    public static ResolvedShortcut resolveLegacyShortcut(Context context, String intentUri, String packageName) {
        if (TextUtils.isEmpty(intentUri)) {
            return null;
        }
        Intent intent;
        try {
            intent = Intent.parseUri(intentUri, Intent.URI_INTENT_SCHEME);
        } catch (URISyntaxException e) {
            return null;
        }
        ComponentName component = intent.getComponent();
        if (component == null) {
            if (!TextUtils.isEmpty(packageName)) {
                intent.setPackage(packageName);
            }
            ResolveInfo info = context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
            ActivityInfo activity = info == null ? null : info.activityInfo;
            if (activity == null) {
                return null;
            }
            component = new ComponentName(activity.packageName, activity.name);
        }
        if (!TextUtils.isEmpty(packageName) && !packageName.equals(component.getPackageName())) {
            return null;
        }
        return new ResolvedShortcut(component, intent.toUri(0));
    }

    /** The label with line breaks and other control characters turned into spaces, trimmed. */
    public static String sanitizeLabel(String label) {
        if (label == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder(label.length());
        for (int i = 0; i < label.length(); i++) {
            char c = label.charAt(i);
            builder.append(Character.isISOControl(c) ? ' ' : c);
        }
        return builder.toString().trim();
    }
}
