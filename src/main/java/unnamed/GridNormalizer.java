package unnamed;

import java.util.Map;
import java.util.WeakHashMap;

/** App-card state shared by the cards of each host: hosts busy normalizing their grid, active requests, normalized cards. */
public final class GridNormalizer {
    /** Hosts whose card grid is being normalized; cards and touches wait while one is busy. */
    public static final Map<Object, Object> busyHosts = new WeakHashMap<>();
    public static final Map<Object, Object> activeEntries = busyHosts;
    /** Card headers with a shortcut request in flight. */
    public static final Map<Object, Object> activeRequests = new WeakHashMap<>();
    /** Per host: the ids of cards whose grid was normalized. */
    public static final Map<Object, Map> normalized = new WeakHashMap<>();

    public static boolean isAvailable(Object host, LauncherItemEntity meta) {
        return host != null && meta != null && meta.pkgName != null && !busyHosts.containsKey(host);
    }

    public static boolean isEditable(Object host, LauncherItemEntity item) {
        return item != null && item.itemType == 10000 && !busyHosts.containsKey(host);
    }

    /** A card already normalized on this host keeps the span it was given. */
    public static boolean supportsLargeSpan(Object host, LauncherItemEntity meta) {
        Map ids = normalized.get(host);
        return ids == null || !ids.containsKey(meta.id);
    }

    /** An expanded card is 2x2, a collapsed one 1x1; the change is saved. */
    public static void setExpanded(BaseLauncherActivity host, long id, boolean expanded) {
        WorkspaceManager workspace = ((LauncherWidgetBase) host.getWorkspace()).animationHelper;
        LauncherItemEntity item = workspace == null ? null : workspace.deskIndex.get(id);
        if (item == null) return;
        item.scaleX = item.scaleY = expanded ? 2.0f : 1.0f;
        HomeMetadataRepository.saveAsync(item, null);
    }

    /**
     * Gives the card the span it keeps on its page (an expanded card 2, a collapsed one 1), lays
     * out its page again and saves the change.
     */
    public static void normalizeCell(android.view.View card, Object host, DockGridLayout page, LauncherItemEntity item, int span, Object unused, Object layout) {
        item.scaleX = item.scaleY = span;
        page.requestLayout();
        HomeMetadataRepository.saveAsync(item, null);
    }

    public static void release(Object host) {
        busyHosts.remove(host);
    }
}
