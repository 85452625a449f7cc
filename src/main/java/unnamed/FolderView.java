/*
 * Renders a folder tile: a square icon container holding four preview images in two columns over a
 * rounded background, with a two-line label below it. The background is a blurred drawable in
 * theme modes 1 and 3 and a translucent white rounded rectangle otherwise. Its corner radius
 * follows the icon shape resolved from the folder-shape settings and the applied icon pack.
 * refreshBackground runs on attach, and again through refreshTask when WallpaperCache calls back.
 * A pre-draw listener stays registered only while the view is attached. Through SavableView the
 * tile saves itself as a bitmap-backed state and forwards folder open and close events through its
 * gesture listener.
 */
package unnamed;

import com.lanravik.adapter.runtime.feature.impl.darkmode.DarkModeFeature;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.lanravik.adapter.view.FontAwareTextView;
import com.lanravik.launcher.R;
import com.lanravik.launcher.dna.model.item.FolderItem;

public final class FolderView extends LinearLayoutCompat implements SavableView {
    public final FontAwareTextView labelView;
    public final FrameLayout iconContainer;
    /**
     * May be null. When it is not null, refreshBackground casts it to BaseLauncherActivity to read
     * the home theme colour.
     */
    public final WindowHost folderModel;
    /**
     * Refilled by every effective setIconSize call, so it always holds the views currently inside
     * iconContainer.
     */
    public final ImageView[] previewIcons = new ImageView[4];
    /** Told by WallpaperCache once the blurred wallpaper is ready: the blur background is rebuilt over it. */
    public final Runnable refreshTask = this::refreshBackground;
    /**
     * Added on attach and removed on detach, so the tree observer holds it only while the view is
     * attached.
     */
    public final PreDrawCallback preDrawListener = new PreDrawCallback(0, this);
    /**
     * When set, its label takes precedence over the label view's text in getTitle.
     */
    public PropertySnapshot folderInfo;
    /**
     * Stays 0 until the constructor's setIconSize call; setIconSize skips a repeat of the same
     * value.
     */
    public int iconSize;
    public int position;
    /**
     * Holds the blur drawable in blur modes only; it is null whenever the default background is
     * shown.
     */
    public PopupBackgroundDrawable iconBackground;
    public FolderGestureListener folderGestureListener;

    public FolderView(Context context, WindowHost folderModel) {
        super(context);
        this.folderModel = folderModel;

        // The side margins are 2dp, the top margin 8dp and the bottom margin 0.
        int margin = LauncherUtils.dpToPxInt(2);

        OverlayLayoutParams params = new OverlayLayoutParams(
                LinearLayoutCompat.LayoutParams.MATCH_PARENT,
                LinearLayoutCompat.LayoutParams.WRAP_CONTENT);

        params.setMargins(margin, LauncherUtils.dpToPxInt(8), margin, 0);
        this.setLayoutParams(params);

        setGravity(Gravity.CENTER);
        setOrientation(LinearLayoutCompat.VERTICAL);
        setClickable(true);
        setFocusable(true);
        setPadding(0, 0, 0, 0);

        // 图标尺寸回退
        int baseIconSize = getResources().getDimensionPixelSize(R.dimen.app_drawer_icon_size);

        iconContainer = new FrameLayout(context);
        // While iconSize is still 0, getCornerRadius falls back to the dimension size, so this
        // first background already gets a radius.
        iconContainer.setBackground(createDefaultBackground());

        // 图标容器
        LinearLayoutCompat.LayoutParams iconLP = new LinearLayoutCompat.LayoutParams(baseIconSize, baseIconSize);
        iconLP.gravity = Gravity.CENTER_HORIZONTAL;

        // The container must be added with its params before setIconSize, which reads and rewrites
        // those params.
        addView(iconContainer, iconLP);

        // Because iconSize is still 0, this call builds the previews unless baseIconSize is 0 or
        // less.
        setIconSize(baseIconSize);

        labelView = new FontAwareTextView(context);
        labelView.setTextColor(Color.WHITE);
        labelView.setTextSize(
                android.util.TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimension(R.dimen.app_drawer_label_size));

        labelView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        // Two fixed lines keep every tile the same height whatever the label length.
        labelView.setLines(2);
        labelView.setEllipsize(android.text.TextUtils.TruncateAt.END);

        // 标题布局
        LinearLayoutCompat.LayoutParams labelLP = new LinearLayoutCompat.LayoutParams(
                LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
                LinearLayoutCompat.LayoutParams.WRAP_CONTENT);

        labelLP.topMargin = LauncherUtils.dpToPxInt(2);

        addView(labelView, labelLP);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnPreDrawListener(preDrawListener);
        refreshBackground();
    }

    @Override
    public void onDetachedFromWindow() {
        getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        super.onDetachedFromWindow();
    }

    public final void refreshBackground() {
        // Modes 1 and 3 get the blur background; any other mode value falls back to the default
        // drawable.
        int theme = ColorUtils.resolveMode(getContext(), false);

        Drawable newBg = null;
        PopupBackgroundDrawable blurBg = null;
        if (theme == 3 || theme == 1) {

            boolean privacyMode =
                    AppComponents.components
                            .get(DarkModeFeature.class)
                            .isUiModeNight(getContext());

            // Stays white when there is no folderModel, or when the home view or its theme state
            // is missing.
            int homeThemeColor = Color.WHITE;

            if (folderModel != null) {
                // This cast requires any non-null folderModel to be a BaseLauncherActivity.
                BaseLauncherActivity base = (BaseLauncherActivity) folderModel;
                HomeContainerView home = base.launcherHost.home;

                if (home != null && home.getThemeState() != null) {
                    homeThemeColor = base.launcherHost.home.getThemeState().primary;
                }
            }

            // The blur targets the icon container and uses the same corner radius as the default
            // background, a 16% white tint and a contrast colour derived from the home theme
            // colour.
            blurBg = ColorUtils.createBlurDrawableInternal(
                    theme,
                    5,
                    iconContainer,
                    getCornerRadius(),
                    ColorUtils.withAlpha(Color.WHITE, 0.16f),
                    privacyMode,
                    AppDrawerPanel.contrastTextColor(homeThemeColor),
                    0.618f);
            newBg = blurBg;
        }

        // Set to null outside blur modes, so it never keeps a drawable that is no longer shown.
        iconBackground = blurBg;
        iconContainer.setBackground(newBg == null ? createDefaultBackground() : newBg);

        // The registration repeats on every call where the check passes, and refreshTask calls
        // back into this method.
        if (ColorUtils.isPromoEligible(getContext(), false)) {
            WallpaperCache.getInstance().addCallback(refreshTask);
        }
    }

    /**
     * Ignores sizes of 0 or less and repeats of the current size. Otherwise it resizes the
     * container and replaces all four previews with new, empty image views.
     */
    public final void setIconSize(int size) {
        if (size <= 0 || this.iconSize == size) {
            return;
        }

        this.iconSize = size;

        FrameLayout c = iconContainer;

        // 更新容器尺寸
        ViewGroup.LayoutParams lp = c.getLayoutParams();
        lp.width = size;
        lp.height = size;
        c.setLayoutParams(lp);
        c.removeAllViews();

        // The preview pair is centred. E.g. size 100 px with 2dp = 4 px gives inner 45 and base
        // (100 - 90 - 4) / 2 = 3, so the columns start at 3 and 52, leaving 3 px on each side.
        int inner = Math.round(size * 0.45f);
        int gap = LauncherUtils.dpToPxInt(2);
        int base = (size - inner * 2 - gap) / 2;

        for (int i = 0; i < previewIcons.length; i++) {
            ImageView iv = new ImageView(getContext());
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);

            FrameLayout.LayoutParams ivLP
                    = new FrameLayout.LayoutParams(inner, inner);
            int col = i % 2;

            // 定位
            ivLP.leftMargin = base + col * (inner + gap);
            // gridOffset receives the index, two items per row, the same step (inner + gap) and
            // the same base as the columns.
            ivLP.topMargin = MathUtils.gridOffset(i, 2, inner + gap, base);

            c.addView(iv, ivLP);
            previewIcons[i] = iv;
        }
    }

    public final GradientDrawable createDefaultBackground() {
        GradientDrawable bg = MathUtils.createGradientDrawable(GradientDrawable.RECTANGLE);

        bg.setCornerRadius(getCornerRadius());
        bg.setColor(ColorUtils.getScrimColor(ColorUtils.withAlpha(Color.WHITE, 0.16f)));

        // The stroke is at least 1 px, even where 1dp rounds to 0.
        bg.setStroke(
                Math.max(1, LauncherUtils.dpToPxInt(1)),
                ColorUtils.withAlpha(Color.WHITE, 0.22f));
        return bg;
    }

    /**
     * Returns ratio × iconSize, or ratio × the dimension size before setIconSize has run. The
     * shape comes from resolveShape over the folder-shape setting, the fallback shape, the icon
     * pack's shape and whether the pack has a mask image. Square shapes give 0, squircle gives
     * 0.44, and anything else, null included, gives 0.22; e.g. squircle at 100 px gives a 44 px
     * radius.
     */
    public final float getCornerRadius() {
        int base = iconSize > 0 ? iconSize : this.getResources()
                .getDimensionPixelSize(R.dimen.app_drawer_icon_size);

        AppComponents2 app = AppComponents.components;
        ClassicSettings shapeSettings = app.serviceContainer.get(ClassicSettings.class);
        IconPackManager packManager = app.get(IconPackManager.class);

        IconPack iconPack = null;
        // The pack is looked up only when a pack manager exists; without a pack, the mask flag
        // passed below is false.
        if (packManager != null) {
            iconPack = app.get(IconPackRegistry.class).find(packManager.getAppliedIconPackPkg(false));
        }

        String shape = LauncherUtils4.resolveShape(
                shapeSettings == null ? null : (String) shapeSettings.folderShape.getValue(),
                shapeSettings == null ? null : (String) shapeSettings.fallbackFolderShape.getValue(),
                packManager != null ? packManager.getIconShape(false) : null,
                iconPack != null && iconPack.maskImage != null);

        // Corner ratio follows the resolved icon shape
        float ratio = 0.22f;
        if (shape != null) {
            switch (shape) {
                case "square":
                case "square_abs":
                    ratio = 0.0f;
                    break;
                case "squircle":
                    ratio = 0.44f;
                    break;
                default:
                    break;
            }
        }
        return ratio * base;
    }

    public final String getTitle() {
        if (folderInfo != null) {
            return folderInfo.label;
        }

        // Without folderInfo, a null label text gives an empty string, never null.
        CharSequence labelText = labelView.getText();
        return labelText == null ? "" : String.valueOf(labelText);
    }

    @Override
    public final Parcelable saveState() {
        // Packs index 7 with a meta item carrying the title, together with a bitmap captured from
        // this view.
        return new ParcelableState4(
                getIndex(),
                new BitmapParcelable(
                        ItemFactory.createMetaItem(0L, -1, 2000, getTitle(), 0, 1, 1),
                        ViewUtils.captureBitmap(this)));
    }

    @Override
    public final Parcelable createSavedState() {
        Parcelable state = saveState();
        // The view's location is added to the state that saveState built.
        CommonUtils3.saveViewLocation(this, state);
        return state;
    }

    @Override
    public final int getIndex() {
        return 7;
    }

    @Override
    public final View getView() {
        return this;
    }

    @Override
    public final void refresh() {
        // refresh hides the tile, and reset shows it again.
        setVisibility(GONE);
    }

    @Override
    public final void reset() {
        setVisibility(VISIBLE);
    }

    public void setFolderGestureListener(FolderGestureListener folderGestureListener) {
        this.folderGestureListener = folderGestureListener;
    }

    @Override
    public final void onFolderOpen() {
        // Does nothing without a gesture listener. When one is set, it must be a
        // FolderGestureCallback whose host is a FolderHost and whose item is a FolderItem.
        if (folderGestureListener != null) {
            FolderGestureCallback callback = (FolderGestureCallback) folderGestureListener;
            FolderHost.onFolderOpened((FolderHost) callback.host, (FolderItem) callback.item, this);
        }
    }

    @Override
    public final void onFolderClose() {
        if (folderGestureListener != null) {
            FolderGestureCallback callback = (FolderGestureCallback) folderGestureListener;
            FolderHost.onFolderClosed((FolderHost) callback.host, (FolderItem) callback.item, this);
        }
    }

    @Override
    public final int getCount() {
        return 1;
    }

    @Override
    public final PageContainer2 getLayoutInfo() {
        return ThemeUtils2.getParentContainer(this);
    }
}
