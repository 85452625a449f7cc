package unnamed;

import com.lanravik.launcher.R;
import com.lanravik.launcher.one.home.DnaLauncherApp;

/**
 * Display snapshot of an AdItem. Every string field is non-null, with "" standing for a missing
 * value.
 */
public final class AppEntry {

    public final AdItem item;
    public final String title;
    public final String subtitle;
    public final String label;
    public final String summary;
    public final String description;
    public final String details;
    public final long profileId;
    public final boolean isHidden;
    /** As a launchable activity of the app registry: its component and user. */
    public android.content.ComponentName component;
    public android.os.UserHandle user;

    /** The source and coroutine context of the (EntrySource, ContextChain) form. */
    public EntrySource source;
    public ContextChain context;

    /** An entry over its source, run in the given context (StateHolder2 11's provider builds it). */
    public AppEntry(EntrySource source, ContextChain context) {
        this();
        this.source = source;
        this.context = context;
    }

    /** An empty entry for one launchable activity; the caller sets component and user. */
    public AppEntry() {
        item = null;
        title = "";
        subtitle = "";
        label = "";
        summary = "";
        description = "";
        details = "";
        profileId = 0L;
        isHidden = false;
    }

    public AppEntry(AdItem item, long currentProfileId) {
        this.item = item;
        // title is a key built from the profile id and package name.
        title = ApkSigningBlockVerifier.buildLongKey(item.profileId, item.packageName);

        String value = item.getDisplayName();
        if (value == null) {
            value = "";
        }

        subtitle = value;
        // Items from a profile other than currentProfileId show the work-profile label instead of
        // their package name.
        value = item.profileId != currentProfileId ? DnaLauncherApp.instance.getString(R.string.hidden_apps_profile_work) : item.packageName;

        if (value == null) {
            value = "";
        }

        label = value;
        value = item.tag;

        if (value == null) {
            value = "";
        }


        summary = value;

        value = item.note;
        if (value == null) {
            value = "";
        }


        description = value;

        value = item.packageName;
        if (value == null) {
            value = "";
        }


        details = value;
        profileId = item.profileId;
        isHidden = item.hidden;
    }

    /** The app row an entry of the (LauncherAppItem, long) form was made from. */
    public LauncherAppItem info;

    /**
     * The same snapshot of an app row: title is the key of its profile and package, and items of
     * another profile than currentProfileId show the work-profile label.
     */
    public AppEntry(LauncherAppItem info, long currentProfileId) {
        this.info = info;
        item = null;
        title = ApkSigningBlockVerifier.buildLongKey(info.user, info.pkg);
        String name = info.getDisplayLabel();
        subtitle = name == null ? (info.pkg == null ? "" : info.pkg) : name;
        String profileLabel = info.user != currentProfileId ? DnaLauncherApp.instance.getString(R.string.hidden_apps_profile_work) : info.pkg;
        label = profileLabel == null ? "" : profileLabel;
        summary = info.customSubtitle == null ? "" : info.customSubtitle;
        description = "";
        details = info.pkg == null ? "" : info.pkg;
        profileId = info.user;
        isHidden = info.hidden;
    }

    /**
     * Refreshes subtitle, summary and description from newItem, but keeps title, label, details
     * and profileId from source. newItem should therefore be the same app in the same profile.
     */
    public AppEntry(AppEntry source, AdItem newItem, boolean isHidden) {
        item = newItem;
        title = source.title;
        String displayName = item.getDisplayName();
        
        if (displayName == null) {
            displayName = "";
        }
        


        subtitle = displayName;
        label = source.label;
        
        final String tag = item.tag;

        if (tag == null) {
            final String empty = "";

            summary = empty;
        } else {
            summary = tag;
        }

        final String note = item.note;

        if (note == null) {
            final String empty = "";

            description = empty;
        } else {
            description = note;
        }

        details = source.details;
        profileId = source.profileId;
        this.isHidden = isHidden;
    }

    /**
     * Same entry with only the hidden flag changed.
     */
    public AppEntry(AppEntry source, boolean isHidden) {
        info = source.info;
        item = source.item;
        title = source.title;
        subtitle = source.subtitle;
        label = source.label;
        summary = source.summary;
        description = source.description;
        details = source.details;
        profileId = source.profileId;
        this.isHidden = isHidden;
    }

}
