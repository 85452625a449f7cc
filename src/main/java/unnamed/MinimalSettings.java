/*
 * Settings for the minimal layout, each a CachedResourceValue keyed by a string resource with a
 * default. The excluded-apps setting keeps package names as one newline-separated string:
 * getExcludedApps splits it into an ordered set, setExcludedApp edits that set and joinLines
 * writes it back. The separator-title helpers turn line breaks into spaces, so a title stays on
 * one line.
 */
package unnamed;

import com.lanravik.launcher.R;

import java.util.LinkedHashSet;

public final class MinimalSettings extends GestureConfigBase {

    /**
     * Skips null and empty entries and puts '\n' only between kept ones: {"a", "", "b"} gives
     * "a\nb", and an empty set gives "".
     */
    public static String joinLines(LinkedHashSet<String> lines) {
        StringBuilder builder = new StringBuilder();
        for (String line : lines) {
            if (line == null || line.isEmpty()) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append('\n');
            }
            builder.append(line);
        }
        return builder.toString();
    }

    /**
     * Only 2 and 3 pass through; every other value, including 0 or a negative, maps to 1.
     */
    public static int normalizeListStyle(int value) {
        if (value == 2 || value == 3) {
            return value;
        }
        return 1;
    }

    public static String sanitizeLine(String value) {
        if (value == null) {
            return "";
        }
        // Trims first, then turns each CR or LF into a space: " Top\nApps " gives "Top Apps".
        return value.trim().replace('\n', ' ').replace('\r', ' ');
    }

    public final CachedResourceValue autoHideSlider;
    public final CachedResourceValue mediaBar;
    public final CachedResourceValue listStyle;
    public final CachedResourceValue topWidgetSpacing;
    public final CachedResourceValue mostUsedApps;
    public final CachedResourceValue mostUsedExcludedApps;
    public final CachedResourceValue mostUsedSeparatorStyle;
    public final CachedResourceValue mostUsedSeparatorTitle;
    public final CachedResourceValue mostUsedSeparatorTitleHistory;
    public final CachedResourceValue notificationDisplay;
    public final CachedResourceValue notificationRedact;
    public final CachedResourceValue notificationRedactLocked;
    public final CachedResourceValue notificationBadgeInAppList;

    public MinimalSettings() {
        this.autoHideSlider = new CachedResourceValue(R.string.setting_minimal_auto_hide_slider, false);
        this.mediaBar = new CachedResourceValue(R.string.setting_minimal_media_bar, true);
        this.listStyle = new CachedResourceValue(R.string.setting_minimal_list_style, 1);
        this.topWidgetSpacing = new CachedResourceValue(R.string.setting_minimal_top_widget_spacing, 220);
        this.mostUsedApps = new CachedResourceValue(R.string.setting_minimal_most_used_apps, true);
        this.mostUsedExcludedApps = new CachedResourceValue(R.string.setting_minimal_most_used_excluded_apps, "");
        this.mostUsedSeparatorStyle = new CachedResourceValue(R.string.setting_minimal_most_used_separator_style, 1);
        this.mostUsedSeparatorTitle = new CachedResourceValue(R.string.setting_minimal_most_used_separator_title, "");
        this.mostUsedSeparatorTitleHistory = new CachedResourceValue(R.string.setting_minimal_most_used_separator_title_history, "");
        this.notificationDisplay = new CachedResourceValue(R.string.setting_minimal_notification_display, 1);
        this.notificationRedact = new CachedResourceValue(R.string.setting_minimal_notification_redact, false);
        this.notificationRedactLocked = new CachedResourceValue(R.string.setting_minimal_notification_redact_locked, true);
        this.notificationBadgeInAppList = new CachedResourceValue(R.string.setting_minimal_notification_badge_in_app_list, false);
    }

    public final LinkedHashSet<String> getExcludedApps() {
        LinkedHashSet<String> result = new LinkedHashSet<String>();
        // The stored value is cast to String, so it must have been saved as one.
        String raw = (String) mostUsedExcludedApps.getValue();
        if (raw == null || raw.isEmpty()) {
            return result;
        }
        // Empty pieces from doubled or trailing newlines are skipped, and the set drops duplicates
        // while keeping first-seen order.
        for (String token : raw.split("\n")) {
            if (token != null && !token.isEmpty()) {
                result.add(token);
            }
        }
        return result;
    }

    public final String getSeparatorTitleOr(String fallback) {
        String current = sanitizeLine((String) mostUsedSeparatorTitle.getValue());
        if (current.isEmpty()) {
            // The fallback is sanitized the same way, so the result may still be empty.
            return sanitizeLine(fallback);
        }
        return current;
    }

    public final String getSeparatorTitleIfStyled(String fallback) {
        // Only separator style 2 shows a title; any other style returns an empty string.
        if (((Integer) mostUsedSeparatorStyle.getValue()).intValue() != 2) {
            return "";
        }
        return getSeparatorTitleOr(fallback);
    }

    public final int getTopWidgetSpacing() {
        // A negative stored spacing is clamped to 0.
        return Math.max(0, ((Integer) topWidgetSpacing.getValue()).intValue());
    }

    public final void setExcludedApp(String packageName, boolean exclude) {
        if (packageName == null || packageName.isEmpty()) {
            return;
        }
        LinkedHashSet<String> apps = getExcludedApps();
        if (exclude) {
            apps.add(packageName);
        } else {
            apps.remove(packageName);
        }
        // Rewrites the whole string: adding a name already present or removing an absent one
        // stores the same content again.
        mostUsedExcludedApps.setValue(joinLines(apps));
    }
}
