package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * One read of the desk's app list: the apps in display order, the section labels in order, the
 * locale they were sorted for, a revision that rises when the list changes, and the number of
 * labels counted. A placeholder catalog (the empty start value, or a read that failed) carries
 * no apps and keeps the revision.
 */
public final class AppCatalog {
    public static final AppCatalog EMPTY = new AppCatalog(Collections.emptyList(), Collections.emptyList(), Locale.getDefault(), 0, 0, true);

    public final List<DeskApp> apps;
    public final List<String> groups;
    public final Locale locale;
    public final int revision;
    public final int sectionCount;
    public final boolean placeholder;

    public AppCatalog(List<DeskApp> apps, List<String> groups, Locale locale, int revision, int sectionCount, boolean placeholder) {
        this.apps = apps;
        this.groups = groups;
        this.locale = locale;
        this.revision = revision;
        this.sectionCount = sectionCount;
        this.placeholder = placeholder;
    }

    /** The app with the given key, or null when this catalog has none. */
    public DeskApp findApp(String appKey) {
        for (DeskApp app : apps) {
            if (app != null && (appKey == null ? app.key == null : appKey.equals(app.key))) {
                return app;
            }
        }
        return null;
    }

    /** The first app of the given package, or null when this catalog has none. */
    public DeskApp findPackage(String packageName) {
        for (DeskApp app : apps) {
            if (app != null && packageName != null && packageName.equals(app.packageName)) {
                return app;
            }
        }
        return null;
    }
}
