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
    private static final int MAX_CHILDREN_PER_FOLDER = 36;

    public final int type;
    public final int position;
    public final int category;
    public final int slot;
    public final int width;
    public final int height;
    public final int color;
    public final String title;
    public final LauncherItemEntity item;
    public final IconBundle icons;
    public final List children;

    // Cache fields (guarded by a per-node instance lock).
    public int cachedSizeKey = -1;
    public int cachedShapeKey = 0;
    public String cachedLabelKey = null;
    public String cachedSubtitleKey = null;
    public String cachedOptionsKey = "";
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

    public static LauncherItemNode fromEntity(
            LauncherItemEntity rawItem,
            HomeMetadataDao launcherItemDao,
            AppIconDao_Impl appIconDao_Impl,
            int depth) {
        int type = rawItem.itemType;
        int parentId = (int) rawItem.parentId;
        int screenId = (int) rawItem.screenId;
        int slotPosition = rawItem.metaIndex;
        int cellWidth = Math.max(1, Math.round(rawItem.spanH));
        int cellHeight = Math.max(1, Math.round(rawItem.spanV));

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
        int color = Color.HSVToColor(hsv);

        String title = (rawItem.displayLabel == null || rawItem.displayLabel.isEmpty())
                ? (rawItem.packageLabel != null ? rawItem.packageLabel : "")
                : rawItem.displayLabel;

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
                ArrayList iconRecords = appIconDao_Impl.getAppIconsByKey(iconKey);
                if (iconRecords.size() == 1) {
                    AppIconEntity iconRecord = (AppIconEntity) iconRecords.get(0);
                    if (iconRecord != null) {
                        Bitmap bitmap = null;
                        byte[] imageData = iconRecord.background;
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
        if (depth <= 0 && isFolderType(rawItem.itemType)) {
            try {
                ArrayList<LauncherItemEntity> directChildren =
                        (ArrayList<LauncherItemEntity>) launcherItemDao.findByContainer(rawItem.id);
                for (LauncherItemEntity childEntity : directChildren) {
                    if (childEntity == null) {
                        continue;
                    }
                    if (childEntity.itemType == 5000
                            || childEntity.itemType == 5001) {
                        ArrayList<LauncherItemEntity> subChildren =
                                (ArrayList<LauncherItemEntity>) launcherItemDao.findByContainer(childEntity.id);
                        for (LauncherItemEntity sub : subChildren) {
                            if (sub == null) {
                                continue;
                            }
                            if (isValidType(sub.itemType)) {
                                childList.add(fromEntity(sub, launcherItemDao, appIconDao_Impl, 1));
                                if (childList.size() >= MAX_CHILDREN_PER_FOLDER) {
                                    break;
                                }
                            }
                        }
                    } else if (isValidType(childEntity.itemType)) {
                        childList.add(
                                fromEntity(childEntity, launcherItemDao, appIconDao_Impl, depth + 1));
                    }
                    if (childList.size() >= MAX_CHILDREN_PER_FOLDER) {
                        break;
                    }
                }
            } catch (RuntimeException ignored) {
                childList.clear();
            }
        }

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

    public static boolean isFolderType(int type) {
        return type == 2000
                || type == 2001
                || type == 100000
                || type == 100001
                || type == 100003;
    }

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
}
