package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The home screen's icon view: an icon drawn above its label (a TextView with the icon as top
 * compound drawable), bound to one item, with a notification count drawn at the icon's top
 * right. Subclasses (apps, shortcuts, folders, the grid icon) supply the icon and the badge
 * position through the hooks below; the drag and edit hooks are what the pages call on any
 * placed item. Some callers use the names of another version of this view (bind(WindowHost,
 * ItemInfo), restoreLabel, showHighlight, createSavedState, setRenderMode, getBitmap).
 */
public class BadgeView extends AppCompatTextView implements Deletable, DrawerItem, IconVisibilityHost, CardContentView, Pressable, CountBadge {
    public BaseLauncherActivity host;
    public LauncherItemEntity itemData;
    /** The same item as itemData, under the folder icon's name. */
    public LauncherItemEntity itemInfo;
    public Drawable icon;
    /** The drawn icon, as the shadow and highlight code read it (the same drawable as icon). */
    public Drawable iconDrawable;
    public final IconState delegate = new IconState(this);
    public AnimationConfig animationConfig;
    public DockGridLayout dockLayout;
    public AppsResult appsResult;
    public String label = "";
    public String labelStyle;
    public String badgeStyle;
    public int badgeColor;
    public int labelState;
    public int displayMode;
    public int editMode;
    public int deleteIconState;
    public int count;
    public int iconSize;
    public boolean iconVisible = true;
    public boolean dragActive;
    public boolean dragPending;
    public boolean dragging;
    public final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint badgeTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Rect iconRect = new Rect();

    public BadgeView(Context context) {
        super(context);
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        setMaxLines(1);
        setEllipsize(TextUtils.TruncateAt.END);
        setIncludeFontPadding(false);
        badgePaint.setColor(0xFFE53935);
        badgeTextPaint.setColor(Color.WHITE);
        badgeTextPaint.setTextAlign(Paint.Align.CENTER);
        iconSize = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48.0F,
                context.getResources().getDisplayMetrics()));
        // The touch controller's tap clicks the item (performDefaultClick): it opens what it stands for.
        setOnClickListener(view -> onDrop());
    }

    // ---- binding ----

    @Override
    public void bind(ComponentContext host, LauncherItemEntity metadata) {
        this.host = host instanceof BaseLauncherActivity ? (BaseLauncherActivity) host : null;
        this.itemData = metadata;
        this.itemInfo = metadata;
        setTag(metadata);
        applyLabel(getBadgeTitle());
        bindDelegate();
        updateLayout();
    }

    /** Loads what the bound item shows: its icon, or a tile's or folder's own content. */
    public void bindDelegate() {
        loadIcon();
    }

    public void requestIconReload(String bitmapVersion, int weekIndex, ColorScheme scheme) {
        bindDelegate();
    }

    public void requestThemeIcon(ColorScheme scheme) {
        refreshIcon();
    }

    public int getTileType() {
        return getItemType();
    }

    public boolean isFolderType() {
        return false;
    }

    public void bind(LauncherHost host, LauncherItemEntity metadata) {
        bind(host instanceof ComponentContext ? (ComponentContext) host : null, metadata);
    }

    /** Binds a desk item: its title is the label and its app's icon is shown. */
    public void bind(WindowHost host, ItemInfo info) {
        this.host = host instanceof BaseLauncherActivity ? (BaseLauncherActivity) host : null;
        setTag(info);
        applyLabel(info == null || info.title == null ? "" : info.title);
        if (info != null && info.title != null) {
            try {
                setIconDrawable(getContext().getPackageManager().getApplicationIcon(info.title));
            } catch (PackageManager.NameNotFoundException e) {
                setIconDrawable(null);
            }
        }
        updateLayout();
    }

    @Override
    public LauncherItemEntity getMetaData() {
        return itemData;
    }

    /** Deletable and DrawerItem both give the view; it is this view. */
    @Override
    public View getView() {
        return this;
    }

    public String getBadgeTitle() {
        return itemData == null ? "" : itemData.getLabel();
    }

    public void applyLabel(String text) {
        label = text == null ? "" : text;
        setText(labelState == 2 ? "" : label);
        setContentDescription(label);
    }

    /** The drag code that the payload carries (createDragData), as the touch controller and drop code read it. */
    public int getItemType() {
        return 1;
    }

    public int getIconKind() {
        return 0;
    }

    public boolean isShortcutType() {
        return false;
    }

    public AppsResult getThemeColor() {
        return appsResult;
    }

    // ---- icon ----

    /** The icon a subclass draws instead of the app's own (icon pack, snapshot), or null. */
    public Drawable getCustomIcon() {
        return null;
    }

    /** True when a loaded icon has to be replaced (a subclass's own test). */
    public boolean isIconValid(Drawable drawable) {
        return drawable != null;
    }

    /** Shows the custom icon, else the activity's icon from the package manager. */
    public void loadIcon() {
        Drawable drawable = getCustomIcon();
        if (drawable == null && itemData != null && itemData.componentName != null) {
            ComponentName component = ComponentName.unflattenFromString(itemData.componentName);
            if (component != null) {
                try {
                    drawable = getContext().getPackageManager().getActivityIcon(component);
                } catch (PackageManager.NameNotFoundException e) {
                    drawable = null;
                }
            }
        }
        setIconDrawable(drawable);
    }

    public void refreshIcon() {
        loadIcon();
        invalidate();
    }

    /**
     * Shows the icon as the loaded icon pack of packageName draws it (a preview; refreshIcon brings
     * the applied icon back). Without that pack loaded, the applied icon shows.
     */
    public void applyIconPack(String packageName) {
        IconPack pack = AppContainer.instance.get(IconPackRegistry.class).find(packageName);
        ComponentName component = itemData == null || itemData.componentName == null ? null
                : ComponentName.unflattenFromString(itemData.componentName);
        Bitmap original = getBitmap();
        Bitmap themed = pack == null || component == null || original == null ? null
                : pack.getIconForComponent(component, original, true);
        if (themed == null) {
            refreshIcon();
            return;
        }
        setIconDrawable(new android.graphics.drawable.BitmapDrawable(getResources(), themed));
    }

    public void setIconDrawable(Drawable drawable) {
        icon = drawable;
        iconDrawable = drawable;
        if (drawable != null) {
            drawable.setBounds(0, 0, iconSize, iconSize);
            drawable.setAlpha(iconVisible ? 255 : 0);
        }
        setCompoundDrawables(null, drawable, null, null);
        invalidate();
    }

    /** The icon, laid out for the given display mode (see setDisplayMode). */
    public void setIconDrawable(Drawable drawable, int mode) {
        setIconDrawable(drawable);
        setDisplayMode(mode);
    }

    public void setBadgeIcon(Drawable drawable, String title) {
        setIconDrawable(drawable);
        applyLabel(title);
    }

    public void setBadgeIcon(ShapedIconDrawable drawable, int badgeState) {
        setIconDrawable(drawable);
        setCount(badgeState);
    }

    public Drawable getIcon() {
        return icon;
    }

    /** The icon as drawn now, as a bitmap (1x1 when there is none). */
    public Bitmap getIconSnapshot() {
        Drawable drawable = icon;
        int w = drawable == null ? 1 : Math.max(1, drawable.getBounds().width());
        int h = drawable == null ? 1 : Math.max(1, drawable.getBounds().height());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        if (drawable != null) {
            Rect saved = new Rect(drawable.getBounds());
            drawable.setBounds(0, 0, w, h);
            drawable.draw(new Canvas(bitmap));
            drawable.setBounds(saved);
        }
        return bitmap;
    }

    public Bitmap getIcon2() {
        return getIconSnapshot();
    }

    public Bitmap getBitmap() {
        return getIconSnapshot();
    }

    @Override
    public void setIconVisibility(boolean visible) {
        iconVisible = visible;
        if (icon != null) icon.setAlpha(visible ? 255 : 0);
        invalidate();
    }

    /** Where the icon is drawn, in this view's coordinates. */
    public Rect getBounds() {
        int size = icon == null ? iconSize : icon.getBounds().width();
        int left = (getWidth() - size) / 2;
        int top = getPaddingTop();
        iconRect.set(left, top, left + size, top + size);
        return iconRect;
    }

    /** The free space on each side of the icon. */
    public float getValidPaddingHorizontal() {
        int size = icon == null ? 0 : icon.getBounds().width();
        return (getWidth() - size) / 2.0F;
    }

    public void setBackgroundColorTint(int color, int refreshDelayMs) {
        if (icon != null) icon.setTint(color);
        if (refreshDelayMs > 0) {
            postDelayed(this::invalidate, refreshDelayMs);
        } else {
            invalidate();
        }
    }

    // ---- badge ----

    public void setCount(int count) {
        if (this.count == count) return;
        this.count = Math.max(0, count);
        invalidate();
    }

    /** Reads the app's notification count for key and shows it. */
    public void loadBadge(String key, int flags, AppsResult result) {
        appsResult = result;
        setCount(key == null ? 0 : BadgeStore.instance.countOf(key));
    }

    /** The app's key in BadgeStore (user|package), null without an app. */
    private String badgeKey() {
        return itemData == null || itemData.componentName == null ? null : ApkSigningBlockVerifier.buildLongKey(itemData.userId, itemData.getPackageName());
    }

    /** While shown, the icon follows its app's notification count in BadgeStore. */
    private final BadgeCountListener badgeListener = (count, key) -> {
        if (key.equals(badgeKey())) setCount(count);
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        BadgeStore.instance.listeners.add(badgeListener);
        String key = badgeKey();
        if (key != null) setCount(BadgeStore.instance.countOf(key));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        BadgeStore.instance.listeners.remove(badgeListener);
    }

    public void updateBadge(AppsResult result) {
        appsResult = result;
        if (result != null) badgePaint.setColor(result.seedColor == -1 ? 0xFFE53935 : result.seedColor | 0xFF000000);
        invalidate();
    }

    public void applyAppsResult(AppsResult result) {
        updateBadge(result);
        refreshIcon();
    }

    public void setBadgeStyle(String style, int color, AppsResult result) {
        badgeStyle = style;
        badgeColor = color;
        if (color != 0) badgePaint.setColor(color);
        updateBadge(result);
    }

    public void onBadgeCleared() {
        setCount(0);
    }

    public float getBadgeWidth(Rect iconBounds) {
        return Math.max(iconBounds.width() * 0.3F, 1.0F);
    }

    public float getBadgeCenterX(Rect iconBounds) {
        return iconBounds.right - getBadgeWidth(iconBounds) * 0.25F;
    }

    public float getBadgeTop(Rect iconBounds) {
        return iconBounds.top - getBadgeWidth(iconBounds) * 0.25F;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (count <= 0 || icon == null || editMode == 3) return;
        Rect bounds = getBounds();
        float width = getBadgeWidth(bounds);
        float cx = getBadgeCenterX(bounds);
        float cy = getBadgeTop(bounds) + width / 2.0F;
        canvas.drawCircle(cx, cy, width / 2.0F, badgePaint);
        badgeTextPaint.setTextSize(width * 0.6F);
        String text = count > 99 ? "99+" : String.valueOf(count);
        canvas.drawText(text, cx, cy - (badgeTextPaint.descent() + badgeTextPaint.ascent()) / 2.0F, badgeTextPaint);
    }

    // ---- label and layout ----

    /** 2 hides the label (the icon keeps its place), any other value shows it. */
    public void setLabelState(int state) {
        labelState = state;
        setText(state == 2 ? "" : label);
        updateLayout();
    }

    public void restoreLabel() {
        setSelected(false);
        setLabelState(0);
    }

    public void showHighlight() {
        setSelected(true);
        invalidate();
    }

    public void setLabelStyle(String style) {
        labelStyle = style;
        updateLayout();
    }

    public void setDisplayMode(int mode) {
        displayMode = mode;
        updateLayout();
    }

    public void setRenderMode(int mode) {
        invalidate();
    }

    /** Takes the page's icon and label sizes (stiffness = icon scale, damping = label scale). */
    public void applyConfig(AnimationConfig config, DockGridLayout layout) {
        animationConfig = config;
        dockLayout = layout;
        if (config != null) {
            float base = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48.0F, getResources().getDisplayMetrics());
            iconSize = Math.max(1, Math.round(base * (config.stiffness > 0 ? config.stiffness : 1.0F)));
            setLabelState(config.isClamped ? 0 : 2);
            if (icon != null) setIconDrawable(icon);
        }
        updateLayout();
    }

    public void setScaleOwner(ScaleCarouselHelper owner) {
    }

    public void updateLayout() {
        requestLayout();
        invalidate();
    }

    public void updateLayoutMetrics() {
        if (icon != null) setIconDrawable(icon);
    }

    public void updateOverlayBounds() {
        getBounds();
        invalidate();
    }

    // ---- edit and drag ----

    @Override
    public void setEditMode(boolean editMode) {
        setEditMode(editMode ? 1 : 0);
    }

    /** 0 normal, 1 editing, 3 grouped under a folder preview (badge hidden). */
    @Override
    public void setEditMode(int mode) {
        editMode = mode;
        invalidate();
    }

    /** The delete mark's state follows the page's edit mode (ToggleListener2). */
    public void updateDeleteIcon(int state) {
        deleteIconState = state;
        setEditMode(state);
    }

    /** Items are draggable unless they say otherwise (as DragSource2's default). */
    public boolean isDraggable() {
        return true;
    }

    /** This view draws no delete corner, so its delete bounds are empty (never a delete tap). */
    public Rect getEditDeleteBounds() {
        return new Rect();
    }

    /** The remove dialog's delete: the item's delete under the name that the folder and widget placeholder extend. */
    @Override
    public void delete() {
        onDragStart();
    }

    /**
     * Deletes the item (the base of FolderIcon.onDelete): its stored row and its place in the workspace model, then
     * its view off its page, as DraggableItemController.delete does.
     */
    public void onDragStart() {
        DraggableItemController item = new DraggableItemController(this);
        item.bind(host, itemData);
        item.delete();
    }

    public void onDragFinish() {
        dragging = false;
        dragActive = false;
        dragPending = false;
        setVisibility(View.VISIBLE);
    }

    public void onDragLeave() {
        dragActive = false;
        invalidate();
    }

    /** A resize drag reached a new span (rows, columns). */
    public void onDragMove(int spanY, int spanX) {
        dragPending = true;
        resize(spanY, spanX);
        updateLayoutMetrics();
    }

    /** Tapped or dropped on: subclasses open what they stand for (a folder under the hook's other name). */
    public void onDrop() {
        onPreviewTap();
    }

    /** The same hook as onDrop, under the name the folder icon (LargeFolderIcon) overrides. */
    public void onPreviewTap() {
    }

    public void onPreviewKeyChanged(String previewKey) {
        refreshIcon();
    }

    /** The drag payload: the item and its icon as drawn. */
    public Parcelable createDragData() {
        return new ImageHolder(1, new BitmapItem(itemData, getIconSnapshot()));
    }

    @Override
    public Parcelable createDragInfo() {
        return createDragData();
    }

    public Parcelable createDragSnapshot() {
        return createDragData();
    }

    public Parcelable saveState() {
        return createDragData();
    }

    public Parcelable createSavedState() {
        return createDragData();
    }

    /** This view when it shows the item with itemKey, else null. */
    public View openItemByKey(String itemKey) {
        LauncherItemEntity item = itemData;
        return item != null && itemKey != null && itemKey.equals(item.key) ? this : null;
    }

    // ---- app changes ----

    public void applyAppInfo(LauncherActivityInfo info) {
        if (info == null) return;
        if (itemData == null || TextUtils.isEmpty(itemData.packageLabel)) applyLabel(String.valueOf(info.getLabel()));
        Drawable custom = getCustomIcon();
        setIconDrawable(custom != null ? custom : info.getIcon(0));
    }

    public void onAppInfoLoaded(LauncherActivityInfo info) {
        applyAppInfo(info);
    }

    public void onLabelUpdated(String packageName) {
        applyLabel(getBadgeTitle());
    }

    public void onPackageChanged(String packageName) {
        refreshIcon();
    }

    /**
     * The icon's custom state: clear drops it (the icon is loaded again from the item), refresh
     * redraws the view after the icon changed.
     */
    public static final class IconState {
        public final BadgeView view;

        public IconState(BadgeView view) {
            this.view = view;
        }

        public void clear() {
            view.refreshIcon();
        }

        public void refresh() {
            view.updateLayout();
        }
    }
}
