package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextPaint;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One home item as the theme previews draw it: its type, cell and spans, a colour of its own, its
 * title, its icon bitmaps (background, foreground, monochrome) and, for a folder, the items in it.
 * Built from a home_metadata row the way LauncherItemNode (the same model in another version of
 * the previews) builds its nodes.
 */
public final class AgendaItem {
    /** The most children a folder preview keeps (as LauncherItemNode). */
    private static final int MAX_CHILDREN_PER_FOLDER = 36;

    public final long id;
    public final int type;
    public final int column;
    public final int row;
    public final int columnSpan;
    public final int rowSpan;
    public final int color;
    public final int flags;
    /** The cell index on its page; negative means next in order. */
    public final int order;
    public final String title;
    /** The row, for the items whose icons come from an app (apps, shortcuts, widgets), else null. */
    public final LauncherItemEntity metadata;
    /** The icon bitmaps (first background, second foreground, third monochrome), or null. */
    public final MiscTileHelper tileHelper;
    public final ArrayList children;
    /** What the item was built with: its card (ItemInfo) or its tile (MetroTile), or null. */
    public final Object tag;

    public AgendaItem(long id, int type, int column, int row, int columnSpan, int rowSpan, int color, int flags,
            int order, String title, LauncherItemEntity metadata, MiscTileHelper tileHelper, ArrayList children,
            Object tag) {
        this.id = id;
        this.type = type;
        this.column = column;
        this.row = row;
        this.columnSpan = columnSpan;
        this.rowSpan = rowSpan;
        this.color = color;
        this.flags = flags;
        this.order = order;
        this.title = title;
        this.metadata = metadata;
        this.tileHelper = tileHelper;
        this.children = children;
        this.tag = tag;
    }

    /**
     * The full form: the item's icons are read from the icon table and, at the top level, a
     * folder's items (through its pages) are read and built too.
     */
    public static AgendaItem create(LauncherItemEntity meta, HomeMetadataDao homeMetadataDao, AppIconDao appIconDao,
            int depth, Object tag) {
        LauncherItemEntity iconSource = hasAppIcon(meta.itemType) ? meta : null;
        MiscTileHelper icons = null;
        if (iconSource != null && !TextUtils.isEmpty(meta.componentName) && appIconDao != null) {
            try {
                ArrayList records = appIconDao.getByAppKey(ApkSigningBlockVerifier.buildUserKey(meta.userId, meta.getPackageName()));
                if (records.size() == 1 && records.get(0) != null) {
                    AppIconEntity record = (AppIconEntity) records.get(0);
                    Bitmap background = decode(record.background);
                    Bitmap foreground = decode(record.foreground);
                    Bitmap monochrome = decode(record.monochrome);
                    if (background != null || foreground != null || monochrome != null) {
                        icons = new MiscTileHelper(background, foreground, monochrome, record.color);
                    }
                }
            } catch (RuntimeException ignored) {
                // No icons: the previews draw a placeholder.
            }
        }

        ArrayList children = new ArrayList();
        if (depth <= 0 && homeMetadataDao != null && LauncherItemNode.isFolderType(meta.itemType)) {
            try {
                for (LauncherItemEntity child : homeMetadataDao.findByContainer(meta.id)) {
                    if (child == null) {
                        continue;
                    }
                    if (child.itemType == 5000 || child.itemType == 5001) {
                        // A folder page: its items are the folder's.
                        for (LauncherItemEntity sub : homeMetadataDao.findByContainer(child.id)) {
                            if (sub != null && LauncherItemNode.isValidType(sub.itemType)) {
                                children.add(create(sub, homeMetadataDao, appIconDao, 1, null));
                                if (children.size() >= MAX_CHILDREN_PER_FOLDER) {
                                    break;
                                }
                            }
                        }
                    } else if (LauncherItemNode.isValidType(child.itemType)) {
                        children.add(create(child, homeMetadataDao, appIconDao, depth + 1, null));
                    }
                    if (children.size() >= MAX_CHILDREN_PER_FOLDER) {
                        break;
                    }
                }
            } catch (RuntimeException ignored) {
                children.clear();
            }
        }
        return build(meta, iconSource, icons, children, tag);
    }

    /** The light form: the row alone, without icons or folder items. */
    public static AgendaItem fromMetadata(LauncherItemEntity meta, Object tag) {
        return build(meta, hasAppIcon(meta.itemType) ? meta : null, null, new ArrayList(), tag);
    }

    private static AgendaItem build(LauncherItemEntity meta, LauncherItemEntity iconSource, MiscTileHelper icons,
            ArrayList children, Object tag) {
        String title = TextUtils.isEmpty(meta.displayLabel)
                ? (meta.packageLabel != null ? meta.packageLabel : "")
                : meta.displayLabel;
        return new AgendaItem(meta.id, meta.itemType, Math.round(meta.cellH), Math.round(meta.cellV), Math.max(1, Math.round(meta.spanH)),
                Math.max(1, Math.round(meta.spanV)), colorOf(meta), meta.flags, meta.metaIndex, title, iconSource, icons,
                children, tag);
    }

    /** Apps (10000), shortcuts (30000) and app widgets (40000-49999) carry an app's icon. */
    private static boolean hasAppIcon(int type) {
        return type == 10000 || type == 30000 || (type >= 40000 && type <= 49999);
    }

    /** A steady colour of the item's own, from its package, label and type. */
    private static int colorOf(LauncherItemEntity meta) {
        int hash = 17;
        if (meta.packageName != null) {
            hash = hash * 31 + meta.packageName.hashCode();
        }
        if (meta.packageLabel != null) {
            hash = hash * 31 + meta.packageLabel.hashCode();
        }
        hash = (hash * 31 + meta.itemType) & 0x7fffffff;
        return Color.HSVToColor(new float[]{hash % 360, 0.58f, 0.88f});
    }

    private static Bitmap decode(byte[] data) {
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            return BitmapFactory.decodeByteArray(data, 0, data.length);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The icon shaped by the preview's settings, or null without icon bitmaps. */
    public ShapedIconDrawable loadDrawable(Context context, LauncherSettings3 settings) {
        return tileHelper == null ? null : tileHelper.createDrawable(context, settings);
    }

    /** The icon as its layers (background under foreground, else the monochrome), or null. */
    public Drawable loadIcon(Context context, ImageOptions options) {
        if (tileHelper == null) {
            return null;
        }
        Resources resources = context.getResources();
        List<Drawable> layers = new ArrayList<>();
        if (tileHelper.first != null) {
            layers.add(new BitmapDrawable(resources, (Bitmap) tileHelper.first));
        }
        if (tileHelper.second != null) {
            layers.add(new BitmapDrawable(resources, (Bitmap) tileHelper.second));
        }
        if (layers.isEmpty() && tileHelper.third != null) {
            layers.add(new BitmapDrawable(resources, (Bitmap) tileHelper.third));
        }
        if (layers.isEmpty()) {
            return null;
        }
        return layers.size() == 1 ? layers.get(0) : new LayerDrawable(layers.toArray(new Drawable[0]));
    }

    /** The title cut to the width with an ellipsis. */
    public String ellipsize(TextPaint paint, float width) {
        return TextUtils.ellipsize(title == null ? "" : title, paint, Math.max(0f, width), TextUtils.TruncateAt.END).toString();
    }

    /**
     * Gets the item ready to draw (its icon bitmaps are read when it is built) and then its
     * children, while the pass is still wanted.
     */
    public void layout(ConsentExtra snapshot, Checkable2 pass) {
        for (Object child : children) {
            if (!pass.isEnabled()) {
                break;
            }
            ((AgendaItem) child).layout(snapshot, pass);
        }
    }

    /** The items this one stands for: itself and everything in it. */
    public int getCount() {
        int count = 1;
        for (Object child : children) {
            count += ((AgendaItem) child).getCount();
        }
        return count;
    }

    /** Drops the shaped icon kept for the last settings, here and in the children. */
    public void recycle() {
        if (tileHelper != null) {
            tileHelper.positions = null;
        }
        for (Object child : children) {
            ((AgendaItem) child).recycle();
        }
    }
}
