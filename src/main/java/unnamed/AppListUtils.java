package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * App-wide holder of the style editor state that DnaLauncherApp installs at start; its class also
 * keys the app-list listeners in ServiceRegistry3.
 */
public final class AppListUtils {
    /** The Play services feature AppSetIdClient's request needs. */
    public static final ModuleFeature APP_SET_ID_FEATURE = new ModuleFeature("app_set_id");

    /** The swipe guide's access provider; nothing installs one here, so it stays null. */
    public static ProviderState provider;

    /** Indexes the loaded items under the container and tells the container's listeners. */
    public static void applyItems(WorkspaceManager manager, long containerId, List items) {
        for (Object item : items) {
            manager.putItem(containerId, (LauncherItemEntity) item);
        }
        manager.notifyChanged(containerId);
    }

    /** The cell of a tile on the four-column tile grid (AppTile's places), row by row. */
    public static int cellIndex(int row, int column) {
        return row * 4 + column;
    }

    /** A fraction held to 0..1. */
    public static float clamp(float value) {
        return Math.max(0f, Math.min(1f, value));
    }

    /**
     * True when the wallpaper zoom setting and the given effect's setting are both on; an unset
     * (null) value counts as off.
     */
    public static boolean isEnabled(Boolean zoom, Boolean effect) {
        return Boolean.TRUE.equals(zoom) && Boolean.TRUE.equals(effect);
    }

    /** True when any of the three effect settings is on. */
    public static boolean anyOf(Boolean first, Boolean second, Boolean third) {
        return Boolean.TRUE.equals(first) || Boolean.TRUE.equals(second) || Boolean.TRUE.equals(third);
    }

    /** A dispatcher's parallelism limit must be at least 1. */
    public static void checkParallelism(int parallelism) {
        if (parallelism < 1) {
            throw new IllegalArgumentException("Expected positive parallelism level, but got " + parallelism);
        }
    }

    /** The wallpaper zoom amount setting (0..100) as a fraction in 0..1. */
    public static float levelFraction(int level) {
        return clamp(level / 100f);
    }

    /**
     * The wallpaper zoom-out value for a zoom amount and an effect progress. 1 is the plain
     * wallpaper, which the effects-off paths set; at rest (progress 0) the wallpaper is zoomed in
     * by the amount's fraction, and it returns to 1 as the progress reaches 1. For example amount
     * 50 gives 0.5 at rest and 0.75 at progress 0.5.
     */
    public static float zoomFor(int level, float progress) {
        return 1f - levelFraction(level) * (1f - clamp(progress));
    }

    public static volatile StyleEditState styleEditor;

    /**
     * CAM16's matrix from CIE XYZ to its cone responses (M16, the CAT16 adaptation matrix), as
     * the colour appearance model and its viewing conditions apply it.
     */
    public static final double[][] xyzToCam16Rgb = {
            {0.401288, 0.650173, -0.051461},
            {-0.250268, 1.204414, 0.045854},
            {-0.002079, 0.048952, 0.953127}
    };

    /**
     * The desk app refs as the JSON array DeskSettings.recommendExcluded keeps ("[]" when empty): a
     * full app key as a string, a pending ref as {"pending": "package/class", "target": HostKind};
     * empty slots are skipped, and more than 256 refs are refused as DelegatingHandler.create does.
     */
    public static String buildSourceId(DelegatingHandler refs) {
        java.util.List list = (java.util.List) refs.target;
        if (list.size() > 256) {
            throw new IllegalArgumentException("desk app refs: " + list.size() + " > 256");
        }
        org.json.JSONArray array = new org.json.JSONArray();
        try {
            for (Object item : list) {
                DeskAppRef ref = (DeskAppRef) item;
                if (ref == null) {
                    continue;
                }
                if (ref.appKey != null) {
                    array.put(ref.appKey);
                } else {
                    org.json.JSONObject pending = new org.json.JSONObject();
                    pending.put("pending", ref.pendingKey);
                    pending.put("target", (ref.pendingTarget == null ? HostKind.UNKNOWN : ref.pendingTarget).name());
                    array.put(pending);
                }
            }
        } catch (org.json.JSONException e) {
            throw new IllegalArgumentException(e.getMessage());
        }
        return array.toString();
    }

    /** The refs buildSourceId wrote; unreadable JSON or a malformed entry throws IllegalArgumentException. */
    public static DelegatingHandler collectReferences(String json) {
        java.util.ArrayList refs = new java.util.ArrayList();
        try {
            org.json.JSONArray array = new org.json.JSONArray(json == null || json.trim().isEmpty() ? "[]" : json);
            for (int i = 0; i < array.length(); i++) {
                Object entry = array.get(i);
                DeskAppRef ref;
                if (entry instanceof org.json.JSONObject) {
                    org.json.JSONObject pending = (org.json.JSONObject) entry;
                    ref = DeskAppRef.createPendingRef(pending.getString("pending"),
                            HostKind.valueOf(pending.optString("target", HostKind.UNKNOWN.name())));
                } else {
                    ref = DeskAppRef.parseAppKey(String.valueOf(entry));
                }
                if (ref == null) {
                    throw new IllegalArgumentException("malformed desk app ref at " + i);
                }
                refs.add(ref);
            }
        } catch (org.json.JSONException e) {
            throw new IllegalArgumentException(e.getMessage());
        }
        DelegatingHandler handler = DelegatingHandler.create(refs);
        if (handler == null) {
            throw new IllegalArgumentException("desk app refs: " + refs.size() + " > 256");
        }
        return handler;
    }

    /** The tint of the drawer's category icons: the panel's subtitle colour. */
    public static int iconTint(android.content.Context context) {
        return context.getColor(com.lanravik.launcher.R.color.panel_subtitle_color);
    }

    /**
     * A folder of the items at cellIndex on the page, stored as ErrorHandler2 stores one (folder,
     * its page, the items in order; the page and the items join the workspace's index); the
     * callback then gets the stored folder as an added item.
     */
    public static void createFolder(WorkspaceManager workspace, long pageId, int pageType, String title, int cellIndex, ArrayList items, ItemChangeCallback callback) {
        ErrorHandler2.showDialog(workspace, pageId, pageType, title, cellIndex, items, stored -> callback.onItemAdded((LauncherItemEntity) stored));
    }

    /**
     * The items go into the folder's last page after its children (ranked after them, as the index
     * sorts; WorkspaceManager.saveItem indexes and stores each), then the folder's card refreshes.
     */
    public static void appendToFolder(WorkspaceManager workspace, LauncherItemEntity folder, ArrayList items, FolderAppendCallback callback, ArrayList pages) {
        if (pages == null || pages.isEmpty()) {
            Logger.warn("append to a folder without a page: " + folder.id);
            return;
        }
        LauncherItemEntity page = (LauncherItemEntity) pages.get(pages.size() - 1);
        ArrayList children = workspace.getChildren(page.id);
        int position = children == null ? 0 : children.size();
        for (Object object : items) {
            LauncherItemEntity item = (LauncherItemEntity) object;
            // The stored position is metaIndex, as the folder's first items have it (createFolder).
            item.metaIndex = item.rank = position++;
            workspace.saveItem(page.id, item);
        }
        if (callback.targetItem instanceof Deletable) {
            ((Deletable) callback.targetItem).requestRefresh();
        }
    }

    private AppListUtils() {
    }
}
