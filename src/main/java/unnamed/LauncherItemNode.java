/*
 * Tree node for a launcher item built from a stored LauncherItemEntity. It carries a derived
 * colour, a title, optional decoded icon layers and, for folder types, up to 36 child nodes.
 * fromEntity reads entity rows, icon rows and container contents through the DAOs, going at most
 * one folder level deep. Each node has two mutable caches: bindIcon fills the per-item drawable
 * cache from the shared pool and loadIcon reads it, while createFolderDrawable builds and keeps a
 * grid of child previews. A cache hit requires every recorded key to match the current
 * configuration.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.lanravik.launcher.R;

import java.util.ArrayList;
import java.util.List;

public final class LauncherItemNode {
    /**
     * Cap on children gathered per folder. Items lifted out of 5000/5001 containers count toward
     * it as well as direct children.
     */
    private static final int MAX_CHILDREN_PER_FOLDER = 36;

    /**
     * Type code copied from the entity. Fixed codes and ranges decide icon binding, folder
     * handling and whether the node is accepted as a child.
     */
    public final int type;
    public final int position;
    public final int category;
    public final int slot;
    public final int width;
    public final int height;
    /**
     * Colour derived from a hash of package, label and type; createFolderDrawable uses it as the
     * placeholder foreground for a child without an icon.
     */
    public final int color;
    public final String title;
    public final LauncherItemEntity item;
    public final IconBundle icons;
    /**
     * Child nodes. When built by fromEntity this is never null, and it is empty unless the node is
     * a folder built at depth 0 or below.
     */
    public final List children;

    // Cache fields (guarded by a per-node instance lock).
    public int cachedSizeKey = -1;
    public int cachedShapeKey = 0;
    public String cachedLabelKey = null;
    public String cachedSubtitleKey = null;
    public String cachedOptionsKey = "";
    /**
     * Null until bindIcon stores a drawable. Every hit test checks it first, so the initial key
     * values never produce a hit on their own.
     */
    public ShapedIconDrawable cachedDrawable = null;

    // Folder composite cache
    public int cachedLayoutKey = -1;
    public int cachedStyleKey = 0;
    public String cachedIconKey = null;
    public String cachedBadgeKey = null;
    public String cachedTitle = null;
    public String cachedExtraKey = "";
    public int cachedGridWidth = -1;
    public int cachedGridHeight = -1;
    /**
     * Null until createFolderDrawable completes a build; the -1 and null keys above only matter
     * once it is set.
     */
    public ShapedIconDrawable cachedFolderDrawable = null;

    public LauncherItemNode(
            int type,
            int position,
            int category,
            int slot,
            int width,
            int height,
            int color,
            String title,
            LauncherItemEntity item,
            IconBundle icons,
            List children) {
        this.type = type;
        this.position = position;
        this.category = category;
        this.slot = slot;
        this.width = width;
        this.height = height;
        this.color = color;
        this.title = title;
        this.item = item;
        this.icons = icons;
        this.children = children;
    }

    /**
     * depth controls recursion. Only a call with depth 0 or less loads children, and children are
     * built with depth 1 or more, so the contents of nested folders are not loaded.
     */
    public static LauncherItemNode fromEntity(
            LauncherItemEntity rawItem,
            HomeMetadataDao launcherItemDao,
            AppIconDao_Impl appIconDao_Impl,
            int depth) {
        int type = rawItem.itemType;
        int parentId = (int) rawItem.parentId;
        int screenId = (int) rawItem.screenId;
        int slotPosition = rawItem.metaIndex;
        // Spans are rounded, then raised to at least 1. For example, 0.4 becomes 1 and 2.6 becomes
        // 3.
        int cellWidth = Math.max(1, Math.round(rawItem.spanH));
        int cellHeight = Math.max(1, Math.round(rawItem.spanV));

        // Worked case: with no package or label and type 10000, the hash is 17*31+10000 = 10527,
        // giving hue 10527 % 360 = 87. The multiplications may overflow; the mask clears the sign
        // bit so the hue stays within 0 to 359.
        int hash = 17;
        String targetPackage = rawItem.packageName;
        if (targetPackage != null) {
            hash = hash * 31 + targetPackage.hashCode();
        }
        String category = rawItem.packageLabel;
        if (category != null) {
            hash = hash * 31 + category.hashCode();
        }
        hash = hash * 31 + rawItem.itemType;
        hash = hash & 0x7fffffff; // stable positive
        float hue = hash % 360;
        float saturation = 0.58f;
        float value = 0.88f;
        float[] hsv = new float[] {
            hue, // h
            saturation, // s
            value // v
        };
        // Saturation and value are fixed, so every item gets an equally vivid colour that differs
        // only in hue.
        int color = Color.HSVToColor(hsv);

        // An empty or null display label falls back to packageLabel and then to an empty string,
        // so title is never null.
        String title = (rawItem.displayLabel == null || rawItem.displayLabel.isEmpty())
                ? (rawItem.packageLabel != null ? rawItem.packageLabel : "")
                : rawItem.displayLabel;

        // Types 10000, 30000 and 40000–49999 keep the entity. For any other type item is null, so
        // loadIcon skips the per-item cache and bindIcon loads nothing for this node.
        LauncherItemEntity item =
                (type == 10000
                                || type == 30000
                                || (type >= 40000 && type <= 49999))
                        ? rawItem
                        : null;

        IconBundle icons = null;
        // Only bind icon assets for entities that should have app icons (apps/widgets).
        if ((type == 10000
                        || type == 30000
                        || (type >= 40000 && type <= 49999))
                && !TextUtils.isEmpty(rawItem.packageName)) {
            try {
                String iconKey = ApkSigningBlockVerifier.buildUserKey(
                        rawItem.userId, rawItem.packageName);
                // Icons are used only when exactly one record matches the key built from userId
                // and packageName. Zero or several records leave icons null.
                ArrayList iconRecords = appIconDao_Impl.getAppIconsByKey(iconKey);
                if (iconRecords.size() == 1) {
                    AppIconEntity iconRecord = (AppIconEntity) iconRecords.get(0);
                    if (iconRecord != null) {
                        Bitmap bitmap = null;
                        byte[] imageData = iconRecord.background;
                        // Each layer decodes on its own. An empty array, data that decodeByteArray
                        // cannot decode (it returns null), or a runtime exception leaves only that
                        // layer null.
                        if (imageData != null && imageData.length != 0) {
                            try {
                                bitmap = BitmapFactory.decodeByteArray(
                                        imageData, 0, imageData.length);
                            } catch (RuntimeException ignored) {
                                bitmap = null;
                            }
                        }

                        Bitmap bitmap2 = null;
                        byte[] imageData2 = iconRecord.foreground;
                        if (imageData2 != null && imageData2.length != 0) {
                            try {
                                bitmap2 = BitmapFactory.decodeByteArray(
                                        imageData2, 0, imageData2.length);
                            } catch (RuntimeException ignored) {
                                bitmap2 = null;
                            }
                        }

                        Bitmap bitmap3 = null;
                        byte[] imageData3 = iconRecord.monochrome;
                        if (imageData3 != null && imageData3.length != 0) {
                            try {
                                bitmap3 = BitmapFactory.decodeByteArray(
                                        imageData3, 0, imageData3.length);
                            } catch (RuntimeException ignored) {
                                bitmap3 = null;
                            }
                        }

                        // A bundle is built when at least one of the three layers decoded. If all
                        // three fail, icons stays null and the caller falls back to default
                        // rendering.
                        if (bitmap != null || bitmap2 != null || bitmap3 != null) {
                            icons =
                                    new IconBundle(
                                            bitmap,
                                            bitmap2,
                                            bitmap3,
                                            iconRecord.color);
                        }
                    }
                }
            } catch (RuntimeException ignored) {
                // Leave icons null and fall back to default icon rendering.
            }
        }

        ArrayList childList = new ArrayList();
        // Children are loaded only for folder types at depth 0 or below.
        if (depth <= 0 && isFolderType(rawItem.itemType)) {
            try {
                ArrayList<LauncherItemEntity> directChildren =
                        launcherItemDao.findByContainer(rawItem.id);
                for (LauncherItemEntity childEntity : directChildren) {
                    if (childEntity == null) {
                        continue;
                    }
                    // Entries of type 5000 or 5001 are expanded in place. Their own valid children
                    // are added directly, built at depth 1, and the container entry itself is not
                    // added.
                    if (childEntity.itemType == 5000
                            || childEntity.itemType == 5001) {
                        ArrayList<LauncherItemEntity> subChildren =
                                launcherItemDao.findByContainer(childEntity.id);
                        for (LauncherItemEntity sub : subChildren) {
                            if (sub == null) {
                                continue;
                            }
                            if (isValidType(sub.itemType)) {
                                childList.add(fromEntity(sub, launcherItemDao, appIconDao_Impl, 1));
                                // This break leaves only the inner loop; the check after it stops
                                // the outer loop as well.
                                if (childList.size() >= MAX_CHILDREN_PER_FOLDER) {
                                    break;
                                }
                            }
                        }
                    } else if (isValidType(childEntity.itemType)) {
                        // Children that isValidType rejects are dropped without any report.
                        childList.add(
                                fromEntity(childEntity, launcherItemDao, appIconDao_Impl, depth + 1));
                    }
                    if (childList.size() >= MAX_CHILDREN_PER_FOLDER) {
                        break;
                    }
                }
            } catch (RuntimeException ignored) {
                // A failure anywhere in the lookup discards every child gathered so far. The
                // result is an empty folder rather than a partial one.
                childList.clear();
            }
        }

        // position, category and slot receive parentId, screenId and metaIndex, in that order.
        return new LauncherItemNode(
                type,
                parentId,
                screenId,
                slotPosition,
                cellWidth,
                cellHeight,
                color,
                title,
                item,
                icons,
                childList);
    }

    /**
     * Type codes treated as folders. Only these get children in fromEntity and a composite in
     * createFolderDrawable.
     */
    public static boolean isFolderType(int type) {
        return type == 2000
                || type == 2001
                || type == 100000
                || type == 100001
                || type == 100003;
    }

    /**
     * Rejects the 5000/5001 container types and six other codes. Every other type, folder types
     * included, is accepted as a child.
     */
    public static boolean isValidType(int type) {
        return type != 5000
                && type != 5001
                && type != 1000
                && type != 1001
                && type != 5000003
                && type != 5000004
                && type != 5000005
                && type != 5000002;
    }

    /**
     * Resets only the folder composite cache and keeps the per-item drawable cache filled by
     * bindIcon. The lock is released before recursing, so each node is locked on its own.
     */
    public final void clearCache() {
        synchronized (this) {
            cachedFolderDrawable = null;
            cachedLayoutKey = -1;
            cachedStyleKey = 0;
            cachedIconKey = null;
            cachedBadgeKey = null;
            cachedTitle = null;
            cachedExtraKey = "";
            cachedGridWidth = -1;
            cachedGridHeight = -1;
        }

        for (Object child : children) {
            ((LauncherItemNode) child).clearCache();
        }
    }

    /**
     * Returns null for non-folder types. Otherwise it returns the cached composite when all nine
     * keys still match, or rebuilds it from child previews and records the keys.
     */
    public final ShapedIconDrawable createFolderDrawable(
            Context context,
            ImageOptions screenConfig) {
        if (!isFolderType(type)) {
            return null;
        }

        // The resolved shape key is compared and stored as cachedTitle, so a change in any of the
        // four folder keys forces a rebuild.
        String title =
                LauncherUtils4.resolveShape(
                        screenConfig.folderShapeKey,
                        screenConfig.folderStyleKey,
                        screenConfig.folderIconKey,
                        screenConfig.folderScaleKey);

        // Columns and rows are compared as given, before the clamping below, which matches how
        // they are stored.
        if (cachedFolderDrawable != null
                && cachedLayoutKey == screenConfig.iconSize
                && cachedStyleKey == screenConfig.accentColor
                && TextUtils.equals(cachedIconKey, screenConfig.iconPackage)
                && TextUtils.equals(cachedBadgeKey, screenConfig.shapeName)
                && TextUtils.equals(cachedTitle, title)
                && TextUtils.equals(cachedExtraKey, screenConfig.optionsKey())
                && cachedGridWidth == screenConfig.columns
                && cachedGridHeight == screenConfig.rows) {
            return cachedFolderDrawable;
        }

        ArrayList previews = new ArrayList();
        int gridWidth = Math.max(1, screenConfig.columns);
        int gridHeight = Math.max(1, screenConfig.rows);
        // Only as many children as grid cells get previews. For example, a 3 by 3 grid with 12
        // children previews the first 9, and zero columns or rows count as 1.
        int capacity = Math.max(1, gridWidth * gridHeight);

        for (int i = 0; i < Math.min(capacity, children.size()); i++) {
            LauncherItemNode child = (LauncherItemNode) children.get(i);
            ShapedIconDrawable previewIcon = child.loadIcon(context, screenConfig);

            // A child without a cached or bundled icon gets a placeholder. It has a transparent
            // background and the child's hashed colour as foreground, is shaped with the screen's
            // shape and is tinted with the accent colour.
            if (previewIcon == null) {
                ShapedIconDrawable generatedFallback =
                        new ShapedIconDrawable(
                                new ColorDrawable(0),
                                new ColorDrawable(child.color),
                                screenConfig.iconSize,
                                null,
                                false,
                                false);

                String baseShape = screenConfig.shapeName;
                ShapeCorners inheritedOptions = screenConfig.shapeOptions;
                // Ensures the shared ShapedIconDrawable.sShapeManager exists before setShape is
                // called.
                if (ShapedIconDrawable.sShapeManager == null) {
                    ShapedIconDrawable.sShapeManager =
                            new IconShapeRegistry();
                }
                generatedFallback.setShape(
                        LauncherUtils2.normalizeShapeType(baseShape), inheritedOptions);
                generatedFallback.setBackgroundColor(0);
                generatedFallback.setTint(
                        new AppsResult(screenConfig.accentColor));
                previewIcon = generatedFallback;
            }
            previews.add(previewIcon);
        }

        Drawable foregroundDrawable;
        // When there are no previews, the foreground is transparent instead of an empty grid.
        if (previews.isEmpty()) {
            foregroundDrawable = new ColorDrawable(0);
        } else {
            GridDrawable gridDrawable =
                    new GridDrawable(
                            previews,
                            gridWidth,
                            gridHeight,
                            2f / 74f,
                            2f / 14f,
                            2f / 3f);
            foregroundDrawable = gridDrawable;
        }

        ColorDrawable backgroundDrawable =
                new ColorDrawable(
                        context.getColor(R.color.common_folder_background));

        // The folder icon is shaped with the resolved folder key and no shape options. The
        // placeholders instead use the normalized screen shape and its options.
        ShapedIconDrawable cachedFolderIcon =
                new ShapedIconDrawable(
                        backgroundDrawable,
                        foregroundDrawable,
                        0,
                        null,
                        false,
                        false);

        String shapeKey = title;
        ShapeCorners inheritedOptions = null;
        if (ShapedIconDrawable.sShapeManager == null) {
            ShapedIconDrawable.sShapeManager =
                    new IconShapeRegistry();
        }
        cachedFolderIcon.setShape(
                shapeKey,
                inheritedOptions);
        cachedFolderIcon.setBackgroundColor(0);
        cachedFolderIcon.setTint(
                new AppsResult(screenConfig.accentColor));

        // Keys are recorded only after a full rebuild, so an exception above leaves the previous
        // cache entry unchanged.
        cachedLayoutKey = screenConfig.iconSize;
        cachedStyleKey = screenConfig.accentColor;
        cachedIconKey = screenConfig.iconPackage;
        cachedBadgeKey = screenConfig.shapeName;
        cachedTitle = title;
        cachedExtraKey = screenConfig.optionsKey();
        cachedGridWidth = screenConfig.columns;
        cachedGridHeight = screenConfig.rows;
        cachedFolderDrawable = cachedFolderIcon;
        return cachedFolderIcon;
    }

    /**
     * Returns the drawable cached by bindIcon only when its keys match this config's iconSize,
     * accentColor, iconPackage, shapeName and optionsKey. Otherwise it builds a new, uncached
     * drawable from the icon bundle, or returns null without one.
     */
    public final ShapedIconDrawable loadIcon(
            Context context,
            ImageOptions screenConfig) {
        // Entity-backed nodes may reuse the drawable cached by bindIcon().
        if (item != null) {
            synchronized (this) {
                if (cachedDrawable != null
                        && cachedSizeKey == screenConfig.iconSize
                        && cachedShapeKey == screenConfig.accentColor
                        && TextUtils.equals(cachedLabelKey, screenConfig.iconPackage)
                        && TextUtils.equals(cachedSubtitleKey, screenConfig.shapeName)
                        && TextUtils.equals(cachedOptionsKey, screenConfig.optionsKey())) {
                    return cachedDrawable;
                }
            }
        }

        // Nodes without an entity always reach this point, as do cache misses.
        if (icons == null) {
            return null;
        }
        return icons.createDrawable(context, screenConfig);
    }

    /**
     * Loads and caches this node's drawable for the given settings, then walks the children,
     * stopping as soon as holder no longer reports current state.
     */
    public final void bindIcon(
            ByteStreamRegistry update,
            TypedHolder2 holder) {
        // A stale holder stops before any work, including the children.
        if (!holder.isCurrentState()) {
            return;
        }

        // Only resolve icons for entities that correspond to a concrete launcher item.
        if (item != null) {
            synchronized (this) {
                // A hit returns from the whole method, so children are not visited on this path.
                if (cachedDrawable != null
                        && cachedSizeKey == update.iconSize
                        && cachedShapeKey == update.themeColor
                        && TextUtils.equals(cachedLabelKey, update.iconPack)
                        && TextUtils.equals(cachedSubtitleKey, update.iconShape)
                        && TextUtils.equals(cachedOptionsKey, update.optionsKey)) {
                    return;
                }
            }

            ShapedIconDrawable shapedIconDrawable = null;
            try {
                // The pool load runs without holding the node lock. Both runtime exceptions and
                // linkage errors leave the drawable null.
                shapedIconDrawable =
                        PoolHolder2.POOL.loadCached(
                                update.iconPack,
                                item,
                                new AppsResult(update.themeColor),
                                update.iconSize);
            } catch (RuntimeException | LinkageError ignored) {
                // Leave the drawable unset when loading fails.
                shapedIconDrawable = null;
            }

            if (shapedIconDrawable != null && holder.isCurrentState()) {
                // The screen shape is applied when no icon pack is set, or when the loaded
                // drawable's shapeName is anything other than "unset". A pack drawable that
                // reports "unset" keeps its own shape.
                boolean isPawn = TextUtils.isEmpty(update.iconPack)
                        || !TextUtils.equals(
                        shapedIconDrawable.shapeName, "unset");
                if (isPawn) {
                    String baseShape = update.iconShape;
                    ShapeCorners inheritedOptions = update.shapeOptions;
                    if (ShapedIconDrawable.sShapeManager == null) {
                        ShapedIconDrawable.sShapeManager =
                                new IconShapeRegistry();
                    }
                    shapedIconDrawable.setShape(
                            LauncherUtils2.normalizeShapeType(baseShape),
                            inheritedOptions);
                }

                synchronized (this) {
                    // Checked again under the lock, so a holder that went stale during loading
                    // cannot store its result. This return also skips the children.
                    if (!holder.isCurrentState()) {
                        return;
                    }

                    cachedSizeKey = update.iconSize;
                    cachedShapeKey = update.themeColor;
                    cachedLabelKey = update.iconPack;
                    cachedSubtitleKey = update.iconShape;
                    cachedOptionsKey = update.optionsKey;
                    cachedDrawable = shapedIconDrawable;
                }
            }
        }

        // Children are bound with the same update and holder even when this node has no entity or
        // its own load failed.
        for (Object child : children) {
            if (!holder.isCurrentState()) break;
            ((LauncherItemNode) child).bindIcon(update, holder);
        }
    }
}
