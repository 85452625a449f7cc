package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * The NOTIFICATION tiles' content source: host is the Metro page whose notification tiles are
 * redrawn when a badge count changes (CallbackAction's default kind, in the badge store's listeners
 * while attached).
 */
public final class NotificationPanel implements TileProvider {
    public final BadgeStore badges;
    public final CallbackAction badgeListener = new CallbackAction(1, this);
    public LauncherHost3 host;

    public NotificationPanel(BadgeStore badges) {
        this.badges = badges;
    }

    @Override
    public TileKind getKind() {
        return TileKind.NOTIFICATION;
    }

    @Override
    public void attach(LauncherHost3 host) {
        this.host = host;
        badges.listeners.add(badgeListener);
    }

    @Override
    public void detach() {
        badges.listeners.remove(badgeListener);
        host = null;
    }

    /**
     * The app's badge count and one line for each of its notifications in the notification store,
     * as far as the summary's level for the app shows them (count only, or nothing when hidden),
     * and whether notification access is granted.
     */
    @Override
    public TileContent getContent(MetroTile tile) {
        // The tile names its component ("package/activity") and its user's serial, as the summary page keys it.
        String component = tile.label == null ? "" : tile.label;
        String pkg = CliSetupUtils.extractBeforeSlash(component);
        String group = CliSetupUtils.joinWithPipe(tile.position, pkg == null ? component : pkg);
        String appKey = CliSetupUtils.buildKeyString(tile.position, component);
        TaggedHolder3 levels = TaggedHolder3.fromConfig(MetroScreen.getLauncherSettings());
        boolean hidden = ((Set) levels.secondary).contains(appKey);
        ArrayList<String> lines = new ArrayList<>();
        if (!hidden && !((Set) levels.primary).contains(appKey)) {
            for (NotificationStore entry : (List<NotificationStore>) KeyedNotificationStore.INSTANCE.entriesInGroup(group)) {
                lines.add(TextUtils.isEmpty(entry.text) ? entry.title : entry.title + ": " + entry.text);
            }
        }
        return new TileContent(TileKind.NOTIFICATION, hidden ? 0 : badges.countOf(group), lines,
                LauncherUtils.isNotificationListenerEnabled(), null, Collections.EMPTY_LIST, 0, false, false, 0L,
                null, null, null, null, false, 0L, 0, null, null, false);
    }
}
