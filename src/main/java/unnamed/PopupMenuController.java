/*
 * Runs a long-press popup menu inside an overlay. When an item is selected it places a floating
 * copy of the pressed item, builds menu entries that depend on the item's type, and positions the
 * menu card once the scroll container has a measured size. The menu background is picked in
 * updateBackground, trying in order a blurred wallpaper-and-workspace snapshot drawn through a
 * runtime shader, a blur from a helper, and a plain drawable; the pre-draw listener can only be
 * registered while a blur drawable is held. Shared state includes the view binding set in
 * bindSlot, a cached blur-eligibility answer, the last event stored by onItem and read by
 * onVisibility and onReset2, and a counter raised on each selection. bindSlot has to run before
 * any method that reads binding, and onPause undoes the listener registration and the
 * floating-icon tracking.
 */
package unnamed;

import androidx.appcompat.app.AppCompatActivity;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.LauncherActivityInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RuntimeShader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsoluteLayout;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import com.lanravik.core.utils.AppUtils;
import com.lanravik.launcher.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Popup overlay component for layout id 5, with a zero timeout and swiping disabled; lifecycle
 * callbacks from the base class drive it through onItem, onReset2, onSelect, onResume and onPause.
 */
public class PopupMenuController extends AnimatedComponent {

    /**
     * Holds the inflated root (primary), the menu_container LinearLayout that receives entries and
     * backgrounds (secondary) and the scroll_view NestedScrollView that is sized and animated
     * (tertiary); it stays null until bindSlot succeeds, and only the listener methods check it
     * for null.
     */
    public RewardRequest binding;
    /**
     * Set the first time canUseBlurBackground runs; nothing here clears it, so the first answer
     * holds for the life of this object.
     */
    public boolean eligibilityChecked;
    /**
     * Cached result of the four eligibility conditions in canUseBlurBackground; it is meaningful
     * only once eligibilityChecked is true.
     */
    public boolean eligible;
    /**
     * Blur drawable currently installed on the menu container, or null; registerPreDrawListener
     * refuses to register while this is null, and updateBackground and onPause clear it right
     * after unregistering.
     */
    public IconBackground backgroundDrawable;
    /**
     * Tracks whether preDrawListener is on the container's ViewTreeObserver, so the listener is
     * never added twice and removal is only tried after an add.
     */
    public boolean preDrawRegistered;
    /**
     * Last event handed to onItem; onVisibility and onReset2 read its payload to tell app drawer
     * popups (ImageInfo type 1) from other popups.
     */
    public OverlayEvent pendingItem;
    /**
     * Raised once per onSelect; the value at that moment is handed to PopupEnterTask as a snapshot
     * of which selection it belongs to.
     */
    public int updateCount;
    /**
     * Holds a RecyclerViewHolder for each floating icon added in onSelect; onPause passes every
     * entry to the dismiss consumer and then empties the list.
     */
    public final ArrayList activeAnimations = new ArrayList();
    /**
     * One listener instance is used for both add and remove, because ViewTreeObserver removes a
     * listener by object identity.
     */
    public final PreDrawListener preDrawListener = new PreDrawListener(5, this);

    /**
     * Passes the slot and the component context straight to the animated base component; the views
     * are bound later in bindSlot.
     */
    public PopupMenuController(int slot, ComponentContext componentContext) {
        super(slot, componentContext);
    }

    /**
     * Chooses and installs the menu background. An already held blur drawable is reused, and
     * otherwise a new one is built from the wallpaper and workspace, or from a helper, with a
     * plain drawable as the last resort.
     */
    public final void updateBackground() {
        ((NestedScrollView) binding.tertiary).setElevation(0f);

        // Fast path: a blur drawable from an earlier call is still valid, so only the listener
        // registration and the blur radius are refreshed and nothing is rebuilt.
        if (canUseBlurBackground() && backgroundDrawable != null) {
            registerPreDrawListener();
            attachedView.applyBlurRadius(0);
            return;
        }

        // The listener is removed before the drawable is dropped, so no registration stays behind
        // for a background that is no longer set.
        unregisterPreDrawListener();
        backgroundDrawable = null;

        // blur stays null unless one of the build steps below produces a drawable; a null value
        // falls through to the helper blur and then to the plain drawable.
        IconBackground blur = null;
        if (canUseBlurBackground()) {
            // The night-mode flag picks the style tint (black at night, white by day) and is also
            // passed to the helper blur further down.
            boolean isSystemNightMode = AppContainer.instance.get(NightModeController.class)
                    .isSystemNightMode((Context) this.context);
            ComponentContext componentContext = this.componentContext;
            // The shader path needs API 33 (RuntimeShader) and a launcher activity with a
            // workspace, because the workspace view is drawn into the snapshot.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && componentContext != null) {
                BaseLauncherActivity launcherActivity = (BaseLauncherActivity) componentContext;
                if (launcherActivity.getWorkspace() != null) {
                    WallpaperCache cache = WallpaperCache.getInstance();
                    Bitmap wallpaperBitmap = cache.getWallpaperBitmap();
                    // A recycled bitmap cannot be drawn, so a missing or recycled cached wallpaper
                    // skips straight to the helper blur.
                    if (wallpaperBitmap != null && !wallpaperBitmap.isRecycled()) {
                        // The style supplies the values used below: its clamped max offset sets
                        // the blur radius, and its compact flag decides whether the effect is
                        // registered with WallpaperState.
                        PopupStyle popupStyle = PopupStyle.create(
                                11,
                                isSystemNightMode,
                                isSystemNightMode ? Color.BLACK : Color.WHITE,
                                0,
                                0f
                        );
                        RuntimeShader runtimeShader = null;

                        // Shader creation is also gated on UiUtils.isShaderSupported, and any
                        // RuntimeException or LinkageError it throws leaves runtimeShader null so
                        // the popup falls back to the helper blur instead of failing.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && UiUtils.isShaderSupported()) {
                            try {
                                GlassShaderUtils.noOp();
                                runtimeShader = GlassShaderUtils.createGlassShader();
                            } catch (RuntimeException | LinkageError e) {
                                runtimeShader = null;
                            }
                        }
                        // A ShaderBlurEffect exists only when a shader was created, so a null here
                        // means the snapshot work below is skipped.
                        ShaderBlurEffect shader = runtimeShader != null
                                ? new ShaderBlurEffect(runtimeShader, popupStyle)
                                : null;

                        // This names the same object as shader. Both are used below: one for the
                        // IconBackground calls and one for the ShaderBlurEffect-only calls.
                        IconBackground attachShaderToPopupStack = shader == null
                                ? null
                                : shader;

                        // The working bitmap is a third of the screen in each axis, for example
                        // 1080x2400 becomes 360x800; Math.max(1, …) keeps every size at least 1 so
                        // createBitmap never gets a zero dimension, and a 2-pixel width gives
                        // round(0.67) = 1.
                        if (attachShaderToPopupStack != null) {
                            DisplayMetrics displayMetrics = resolveResources().getDisplayMetrics();
                            int widthPx = Math.max(1, displayMetrics.widthPixels);
                            int heightPx = Math.max(1, displayMetrics.heightPixels);
                            float widthF = widthPx;
                            int bitmapWidth = Math.max(1, Math.round(widthF / 3f));
                            float heightF = heightPx;
                            int bitmapHeight = Math.max(1, Math.round(heightF / 3f));

                            // The backdrop snapshot is rendered at a third of the screen size before blurring.
                            Bitmap shaderBitmap2;
                            // An allocation failure, including OutOfMemoryError, is caught and
                            // leaves the bitmap null, which makes blur null and selects the helper
                            // blur.
                            try {
                                shaderBitmap2 = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
                            } catch (RuntimeException | OutOfMemoryError e) {
                                shaderBitmap2 = null;
                            }

                            if (shaderBitmap2 != null) {
                                Canvas canvas = new Canvas(shaderBitmap2);
                                // With the canvas scaled by one third, drawing can use full-screen
                                // coordinates and still land inside the small bitmap.
                                canvas.scale(1f / 3f, 1f / 3f);

                                // Scales wallpaper bitmap pixels up to the cached wallpaper size,
                                // for example a 540-pixel-wide bitmap with a cached width of 1080
                                // gives x scale 2; Math.max(1, …) avoids dividing by zero, and
                                // WallpaperLock then adjusts the same matrix before it is drawn.
                                Matrix matrix = new Matrix();
                                matrix.setScale(
                                        (float) cache.getWallpaperWidth() / Math.max(1, wallpaperBitmap.getWidth()),
                                        (float) cache.getWallpaperHeight() / Math.max(1, wallpaperBitmap.getHeight())
                                );

                                WallpaperLock.applyTransform(
                                        matrix,
                                        cache.getWallpaperWidth(),
                                        cache.getWallpaperHeight()
                                );

                                // FILTER_BITMAP_FLAG smooths the wallpaper while the matrix and
                                // the one-third canvas scale resample it.
                                canvas.drawBitmap(
                                        wallpaperBitmap,
                                        matrix,
                                        new Paint(Paint.FILTER_BITMAP_FLAG)
                                );

                                // The workspace is painted over the wallpaper only when it is
                                // visible, more than 1% opaque and attached, so the snapshot
                                // matches what actually lies behind the popup.
                                View workspaceCard = (LauncherWidgetBase) launcherActivity.getWorkspace();
                                if (workspaceCard.getVisibility() == View.VISIBLE
                                        && workspaceCard.getAlpha() > 0.01f
                                        && workspaceCard.isAttachedToWindow()) {

                                    // getLocationOnScreen includes the view's own transform, and
                                    // mapping (0,0) through that transform gives its offset;
                                    // subtracting the two gives the untransformed screen position,
                                    // and concat then applies the transform once. For example, a
                                    // view at y=100 with translationY 20 reports 120, maps to 20,
                                    // translates by 100, and the matrix adds the 20 back.
                                    int[] xy = new int[2];
                                    workspaceCard.getLocationOnScreen(xy);

                                    float[] mapped = new float[]{0f, 0f};
                                    workspaceCard.getMatrix().mapPoints(mapped);

                                    // A partly transparent workspace is drawn into an alpha layer
                                    // so it is composited once at its own opacity, for example
                                    // alpha 0.5 gives round(127.5) = 128; the layer bounds are in
                                    // full-screen units because the canvas is already scaled.
                                    int saveCount = workspaceCard.getAlpha() < 1f
                                            ? canvas.saveLayerAlpha(
                                            0f, 0f, widthF, heightF,
                                            Math.round(workspaceCard.getAlpha() * 255f)
                                    )
                                            : canvas.save();

                                    canvas.translate(
                                            (float) xy[0] - mapped[0],
                                            (float) xy[1] - mapped[1]
                                    );
                                    canvas.concat(workspaceCard.getMatrix());
                                    workspaceCard.draw(canvas);
                                    // Undoes the layer, translation and matrix so they do not
                                    // carry over to anything drawn on this canvas later.
                                    canvas.restoreToCount(saveCount);
                                }

                                // The radius is divided by three to match the one-third bitmap,
                                // for example a clamped offset of 30 gives 10, and it never drops
                                // below 1.
                                int blurRadius = Math.max(1, Math.round(popupStyle.getClampedMaxOffset() / 3f));
                                Bitmap blurredBitmap;
                                if (shaderBitmap2 != null && !shaderBitmap2.isRecycled()) {
                                    blurredBitmap = Logger5.blurBitmap(shaderBitmap2, 1, blurRadius);
                                } else {
                                    blurredBitmap = null;
                                }

                                Bitmap finalBitmap;
                                // When the blur returns a new bitmap the unblurred source is
                                // recycled to free its memory; when it returns null or the same
                                // bitmap, the source itself becomes the final image.
                                if (blurredBitmap != null && blurredBitmap != shaderBitmap2) {
                                    shaderBitmap2.recycle();
                                    finalBitmap = blurredBitmap;
                                } else {
                                    finalBitmap = shaderBitmap2;
                                }

                                if (finalBitmap != null) {
                                    // The container's screen position and the full screen size are
                                    // given to setSource together with the one-third image, after
                                    // the corner radius is set from menu_window_radius and prepare
                                    // has run.
                                    int[] anchorXY = new int[2];
                                    ((LinearLayout) binding.secondary).getLocationOnScreen(anchorXY);

                                    attachShaderToPopupStack.setCornerRadius(resolveResources().getDimensionPixelSize(R.dimen.menu_window_radius));
                                    attachShaderToPopupStack.prepare();
                                    attachShaderToPopupStack.setSource(
                                            finalBitmap,
                                            widthPx,
                                            heightPx,
                                            anchorXY[0],
                                            anchorXY[1]
                                    );

                                    // Compact styles also register the shader effect with
                                    // WallpaperState.
                                    if (popupStyle.compact) {
                                        WallpaperState.register(shader);
                                    }

                                    blur = attachShaderToPopupStack;
                                } else {
                                    blur = null;
                                }
                            } else {
                                blur = null;
                            }
                        } else {
                            blur = null;
                        }
                    }
                }
            }

            // Fallback when the shader path is unavailable or produced nothing: the helper builds
            // a blur for the container with the same corner radius and night-mode flag.
            if (blur == null) {
                int r = resolveResources().getDimensionPixelSize(R.dimen.menu_window_radius);
                blur = AppUtils3.createBlur(
                        3,
                        11,
                        (LinearLayout) binding.secondary,
                        r,
                        0,
                        isSystemNightMode
                );
            }

            // Installing a blur: it is stored, set as the container background, the listener is
            // registered, and DispatchTask8 is posted to the container's queue; the return skips
            // the plain drawable.
            if (blur != null) {
                backgroundDrawable = blur;
                ((LinearLayout) binding.secondary).setBackground(blur);
                registerPreDrawListener();
                ((LinearLayout) binding.secondary)
                        .post(new DispatchTask8(11, this));
                attachedView.applyBlurRadius(0);
                return;
            }
        }

        // Plain background when blur is not eligible or no blur could be built; a translucent
        // overlay picks menu_view_50p_bg and otherwise menu_view_bg is used.
        Drawable drawable = ((Context) context).getResources().getDrawable(attachedView.isTranslucent() ?
                R.drawable.menu_view_50p_bg : R.drawable.menu_view_bg);
        ((LinearLayout) binding.secondary).setBackground(drawable);
        if (AppUtils4.getLayoutMode() == 2) {
            WallpaperCache.getInstance().addCallback(null);
        }
    }

    /**
     * Adds the shared pre-draw listener only when a blur drawable is held, it is not already
     * registered, the binding exists and the container is attached to a window.
     */
    public final void registerPreDrawListener() {
        if (backgroundDrawable == null || preDrawRegistered || binding == null
                || !((LinearLayout) binding.secondary).isAttachedToWindow()) {
            return;
        }
        ViewTreeObserver treeObserver = ((LinearLayout) binding.secondary)
                .getViewTreeObserver();
        // A dead observer cannot take listeners; the flag is set only after a real add, so a later
        // call can try again.
        if (treeObserver.isAlive()) {
            treeObserver.addOnPreDrawListener(preDrawListener);
            preDrawRegistered = true;
        }
    }

    /**
     * Builds the home-screen menu: entries from collection come first, followed by a separator
     * when there are any, then the entries chosen from the pressed item's type. It then hands the
     * list to an adapter and a position task that place the card next to the floating item view.
     */
    public final void buildMenuItems(
            ImageInfo event, ActionHost dispatcher, FakeDraggableItemView view, List collection) {
        int itemHeight = ((Context) context).getResources().getDimensionPixelSize(R.dimen.menu_item_height);
        int width = attachedView.getWidth();
        int height = attachedView.getHeight();

        GridTracker popupSpacing = new GridTracker(width, height, 6);

        Point point = event.position;
        Rect bounds = event.bounds;
        ComponentContext context = (ComponentContext) dispatcher.componentContext;

        // The popup opens towards the side of the item with more free space.
        int top = point.y;
        // Space below and to the right is what remains after the item's bounds; for example an
        // item at y=1500, 200 tall, in a 2400-tall overlay gives top 1500 and bottom 700, so
        // isAlignedBelow is true, and x=100, 200 wide, in a 1080-wide overlay gives left 100 and
        // right 780, so isAlignedLeft is true and gravity becomes 0.
        int bottom = height - (bounds.height() + point.y);
        int left = point.x;
        int right = width - (bounds.width() + point.x);
        boolean isAlignedBelow = top > bottom;
        boolean isAlignedLeft = left < right;
        int gravity;
        if (isAlignedBelow && isAlignedLeft) {
            gravity = 0;
        } else if (isAlignedBelow && !isAlignedLeft) {
            gravity = 1;
        } else if (!isAlignedBelow && isAlignedLeft) {
            gravity = 2;
        } else if (!isAlignedBelow && !isAlignedLeft) {
            gravity = 3;
        } else {
            ErrorReporter5.report("unknown gravity@getPopupGravity");
            return;
        }

        MenuCardProvider itemCreator = new MenuCardProvider((Context) this.context, 4);
        ListStack itemStack = new ListStack();
        itemStack.pushAll(collection);
        // Shared x-offset state, starting at 0, handed to both the adapter and the position task.
        LogFactory itemXOffsetStack = new LogFactory(0);
        // The separator (kind 1) goes only after supplied entries, so a null or empty collection
        // never yields a leading separator.
        if (!itemStack.isEmpty()) {
            TypefaceHolder separator = new TypefaceHolder();
            separator.typefaceSettings.kind = 1;
            itemStack.add(separator);
        }
        Context selectAllContext = (Context) dispatcher.componentContext;
        ArrayList items = new ArrayList();
        // Every entry below is a TypefaceHolder whose state gets kind 0, a title, an icon, enabled
        // = true and a click action; the order of the adds is the order shown in the menu.
        LauncherItemEntity shortcut = event.item;
        int entityType = shortcut.itemType;
        // The shortcuts entry comes first, and only for items that are editable and at default
        // scale.
        if (GridNormalizer.isEditable(context, shortcut) && WallpaperStateUtils.isDefaultScaled(shortcut)) {
            items.add(dispatcher.createShortcutsEntry(shortcut, false));
        }
        // Folder items (type 2000): a large folder gets resize and convert-to-small, a folder that
        // can be large but is not gets convert-to-large, rename is always added, and edit-apps
        // follows whenever the folder is multi-cell.
        if (entityType == 2000) {
            boolean canBeLarge = LayoutUtils.isSpecialEvent(shortcut);
            boolean isLarge = LayoutUtils.isMultiCellEvent(shortcut);

            if (canBeLarge && isLarge) {
                TypefaceHolder resizeLargeFolder = new TypefaceHolder();
                MenuItemState stack = resizeLargeFolder.typefaceSettings;
                stack.kind = 0;
                stack.title = selectAllContext.getString(R.string.resize_large_folder);
                resizeLargeFolder.applyTypeface(selectAllContext, R.drawable.ic_large_folder_resize);
                stack.enabled = true;
                stack.action = new DeferredAction(dispatcher, event, 2);
                items.add(resizeLargeFolder);
                TypefaceHolder convertToSmallFolder = new TypefaceHolder();
                MenuItemState convertToSmallFolderState = convertToSmallFolder.typefaceSettings;
                convertToSmallFolderState.kind = 0;
                convertToSmallFolderState.title = selectAllContext.getString(R.string.convert_to_small_folder);
                convertToSmallFolder.applyTypeface(selectAllContext, R.drawable.ic_folder_convert_to_small);
                convertToSmallFolderState.enabled = true;
                convertToSmallFolderState.action = new AppActionTask(dispatcher, event, 3);
                items.add(convertToSmallFolder);
            } else if (canBeLarge) {
                TypefaceHolder convertToLargeFolder = new TypefaceHolder();
                MenuItemState convertToLargeFolderState = convertToLargeFolder.typefaceSettings;
                convertToLargeFolderState.kind = 0;
                convertToLargeFolderState.title = selectAllContext.getString(R.string.convert_to_large_folder);
                convertToLargeFolder.applyTypeface(selectAllContext, R.drawable.ic_folder_convert_to_large);
                convertToLargeFolderState.enabled = true;
                convertToLargeFolderState.action = new DeferredAction(dispatcher, event, 3);
                items.add(convertToLargeFolder);
            }
            TypefaceHolder renameFolder = new TypefaceHolder();
            MenuItemState renameFolderState = renameFolder.typefaceSettings;
            renameFolderState.kind = 0;
            renameFolderState.title = selectAllContext.getString(R.string.rename);
            renameFolder.applyTypeface(selectAllContext, R.drawable.ic_pencil);
            renameFolderState.enabled = true;
            renameFolderState.action = new AppActionTask(dispatcher, event, 4);
            items.add(renameFolder);
            if (isLarge) {
                TypefaceHolder editFolderApps = new TypefaceHolder();
                MenuItemState editFolderAppsState = editFolderApps.typefaceSettings;
                editFolderAppsState.kind = 0;
                editFolderAppsState.title = selectAllContext.getString(R.string.edit_folder_apps);
                editFolderApps.applyTypeface(selectAllContext, R.drawable.ic_edit_note);
                editFolderAppsState.enabled = true;
                editFolderAppsState.action = new DeferredAction(dispatcher, event, 4);
                items.add(editFolderApps);
            }
        }
        // Widget stack items (type 2001) get an edit-stack entry.
        if (entityType == 2001) {
            TypefaceHolder widgetStackEdit = new TypefaceHolder();
            MenuItemState widgetStackEditState = widgetStackEdit.typefaceSettings;
            widgetStackEditState.kind = 0;
            widgetStackEditState.title = selectAllContext.getString(R.string.widget_stack_edit);
            widgetStackEdit.applyTypeface(selectAllContext, R.drawable.ic_edit_note);
            widgetStackEditState.enabled = true;
            widgetStackEditState.action = new AppActionTask(dispatcher, event, 5);
            items.add(widgetStackEdit);
        }
        // Items whose type passes isSystemCode get an edit-app entry.
        if (AppUiHelper.isSystemCode(shortcut.itemType)) {
            TypefaceHolder editAppWidget = new TypefaceHolder();
            MenuItemState editAppState = editAppWidget.typefaceSettings;
            editAppState.kind = 0;
            editAppState.title = selectAllContext.getString(R.string.edit_app);
            editAppWidget.applyTypeface(selectAllContext, R.drawable.ic_edit_note);
            editAppState.enabled = true;
            editAppState.action = new DeferredAction(dispatcher, event, 5);
            items.add(editAppWidget);
        }
        // The edit-home-screen entry is added for every item type.
        TypefaceHolder editHomeScreen = new TypefaceHolder();
        MenuItemState editHomeScreenState = editHomeScreen.typefaceSettings;
        editHomeScreenState.kind = 0;
        editHomeScreenState.title = selectAllContext.getString(R.string.edit_home_screen);
        editHomeScreen.applyTypeface(selectAllContext, R.drawable.ic_edit_home_page);
        editHomeScreenState.enabled = true;
        editHomeScreenState.action = new CollapsingHeaderBridge(22, dispatcher.componentContext);
        items.add(editHomeScreen);
        boolean isSystemApp = AppUiHelper.isSystemCode(entityType);
        boolean isDock = entityType == 10000;
        boolean isSmartShortcut = entityType == 30000;
        if (isSystemApp) {
            TypefaceHolder appInfo = new TypefaceHolder();
            MenuItemState appInfoState = appInfo.typefaceSettings;
            appInfoState.kind = 0;
            appInfoState.title = selectAllContext.getString(R.string.opr_app_info);
            appInfo.applyTypeface(selectAllContext, R.drawable.ic_app_info);
            appInfoState.enabled = true;
            appInfoState.action = new AppActionTask(dispatcher, event, 0);
            items.add(appInfo);
            TypefaceHolder appShare = new TypefaceHolder();
            MenuItemState appShareState = appShare.typefaceSettings;
            appShareState.kind = 0;
            appShareState.title = selectAllContext.getString(R.string.share_app);
            appShare.applyTypeface(selectAllContext, R.drawable.ic_share_app);
            appShareState.enabled = true;
            appShareState.action = new AppActionTask(dispatcher, event, 1);
            items.add(appShare);
        }
        // System apps and folders get a fingerprint toggle read from the matching store (app
        // labels for apps, home metadata for folders); the title shows the opposite of the current
        // hidden state, and the action is given that state and the store.
        if (isSystemApp || entityType == 2000) {
            boolean menuItem = isSystemApp;
            AbstractHiddenAppStore appLabels;
            if (menuItem) {
                appLabels = (AppLabelRepository) ServiceLocator2.get(AppLabelRepository.class, true);
            } else {
                appLabels = (HomeMetadataRepository) ServiceLocator2.get(HomeMetadataRepository.class, true);
            }
            boolean shouldHide = appLabels.isHidden(shortcut.getKey());
            TypefaceHolder requireFingerprint = new TypefaceHolder();
            MenuItemState requireFingerprintState = requireFingerprint.typefaceSettings;
            requireFingerprintState.kind = 0;
            requireFingerprintState.title = selectAllContext.getString((shouldHide) ? R.string.dont_require_fingerprint : R.string.require_fingerprint);
            requireFingerprint.applyTypeface(selectAllContext, R.drawable.ic_require_fingerprint);
            requireFingerprintState.enabled = true;
            requireFingerprintState.action = new ChipSelectionState(dispatcher, event, shouldHide, menuItem, appLabels);
            items.add(requireFingerprint);
        } else if (entityType == 20000) {
            WidgetItemData widgetData = AppContainer.instance.getCodec().fromJson(
                    WidgetItemData.class, shortcut.core);
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context.getApplicationContext());
            AppWidgetProviderInfo appWidgetProviderInfo = widgetData == null ? null : appWidgetManager.getAppWidgetInfo(widgetData.appWidgetId);
            if (appWidgetProviderInfo != null && appWidgetProviderInfo.configure != null) {
                TypefaceHolder widgetOptions = new TypefaceHolder();
                MenuItemState widgetOptionsState = widgetOptions.typefaceSettings;
                widgetOptionsState.kind = 0;
                widgetOptionsState.title = selectAllContext.getString(R.string.widget_options);
                widgetOptions.applyTypeface(selectAllContext, R.drawable.ic_page_info);
                widgetOptionsState.enabled = true;
                widgetOptionsState.action = new MultiTypeHolder2(dispatcher, widgetData, event, 2);
                items.add(widgetOptions);
            }
            // Extra entries from the dispatcher are appended only for type 20000, user-code and
            // type 2001 items, not for system apps or folders.
            dispatcher.appendExtraItems(items);
        } else if (AppUiHelper.isUserCode(entityType)) {
            dispatcher.appendExtraItems(items);
        } else if (entityType == 2001) {
            dispatcher.appendExtraItems(items);
        }
        // Removal entries, all tinted delete_color: dock (10000) and smart shortcut (30000) items
        // get remove_app or remove_shortcut, folders get remove-folder, and types 2001, 20000,
        // 20001 and user-code types get remove-widget.
        if (!isDock && !isSmartShortcut) {
            if (shortcut.itemType == 2000) {
                TypefaceHolder removeFolder = new TypefaceHolder();
                MenuItemState removeFolderState = removeFolder.typefaceSettings;
                removeFolderState.kind = 0;
                removeFolderState.title = selectAllContext.getString(R.string.remove_folder);
                removeFolder.applyTypeface(selectAllContext, R.drawable.ic_uninstall_icon);
                removeFolderState.enabled = true;
                removeFolderState.tintRes = R.color.delete_color;
                removeFolderState.action = new AppActionTask(dispatcher, event, 2);
                items.add(removeFolder);
            } else if (entityType != 2001 && entityType != 20000 && entityType != 20001 && !AppUiHelper.isUserCode(entityType)) {
                // Other types get uninstall only when they are system-code apps whose component
                // parses, resolves to a launcher activity and is not a system activity; any
                // remaining type gets no removal entry.
                if (isSystemApp) {
                    ComponentName intent = ComponentName.unflattenFromString(shortcut.componentName);
                    LauncherActivityInfo activity = intent == null ? null : AppUtils.findLauncherActivity(intent, shortcut.userId);
                    if (intent != null && activity != null && !AppUtils.isSystemActivity(activity)) {
                        TypefaceHolder uninstallApp = new TypefaceHolder();
                        MenuItemState uninstallAppState = uninstallApp.typefaceSettings;
                        uninstallAppState.kind = 0;
                        uninstallAppState.title = selectAllContext.getString(R.string.opr_app_uninstall);
                        uninstallApp.applyTypeface(selectAllContext, R.drawable.ic_uninstall_icon);
                        uninstallAppState.enabled = true;
                        uninstallAppState.tintRes = R.color.delete_color;
                        uninstallAppState.action = new GridWrapper(10, dispatcher, intent);
                        items.add(uninstallApp);
                    }
                }
            } else {
                TypefaceHolder removeWidget = new TypefaceHolder();
                MenuItemState removeWidgetState = removeWidget.typefaceSettings;
                removeWidgetState.kind = 0;
                removeWidgetState.title = selectAllContext.getString(R.string.remove_widget);
                removeWidget.applyTypeface(selectAllContext, R.drawable.ic_uninstall_icon);
                removeWidgetState.enabled = true;
                removeWidgetState.tintRes = R.color.delete_color;
                removeWidgetState.action = new DeferredAction(dispatcher, event, 1);
                items.add(removeWidget);
            }
        } else {
            int idRes = isSmartShortcut ? R.string.remove_shortcut : R.string.remove_app;
            TypefaceHolder removeItem = new TypefaceHolder();
            MenuItemState removeItemState = removeItem.typefaceSettings;
            removeItemState.kind = 0;
            removeItemState.title = selectAllContext.getString(idRes);
            removeItem.applyTypeface(selectAllContext, R.drawable.ic_uninstall_icon);
            removeItemState.enabled = true;
            removeItemState.tintRes = R.color.delete_color;
            removeItemState.action = new DeferredAction(dispatcher, event, 0);
            items.add(removeItem);
        }
        // Built entries are pushed after any supplied ones and the separator.
        itemStack.pushAll(items);
        // The y offset starts at 0 and is shared with the adapter.
        ValueHolder4 yOffsetHolder = new ValueHolder4(Integer.valueOf(0));
        GestureMenuAdapter menuAdapter = new GestureMenuAdapter(
                this,
                itemCreator,
                yOffsetHolder,
                itemStack,
                gravity,
                itemHeight,
                itemXOffsetStack
        );
        // Gravity 0 and 1, where the space above the item is larger, attach the adapter above the
        // item; 2 and 3 attach it below.
        if (gravity == 1 || gravity == 0) {
            itemStack.attachAbove(menuAdapter);
        } else {
            itemStack.attachBelow(menuAdapter);
        }
        PopupPositionTask positionTask = new PopupPositionTask(
                this,
                gravity,
                dispatcher,
                event,
                itemStack,
                itemHeight,
                itemXOffsetStack,
                popupSpacing,
                view
        );
        // A zero-sized scroll view has not been laid out, so positioning waits for layout;
        // otherwise it runs now, and when a collection was supplied it is also queued for the next
        // layout.
        boolean notMeasured = ((NestedScrollView) binding.tertiary)
                .getWidth() == 0 || ((NestedScrollView) binding.tertiary).getHeight() == 0;
        if (notMeasured) {
            AnimUtils.runOnLayout(
                    (NestedScrollView) binding.tertiary,
                    false,
                    positionTask
            );
        } else {
            positionTask.run();
            if (collection != null) {
                AnimUtils.runOnLayout(
                        (NestedScrollView) binding.tertiary,
                        false,
                        positionTask
                );
            }
        }

    }

    /**
     * Removes the listener when it was registered; the flag is cleared even if the observer is
     * dead, so registerPreDrawListener can add it again later.
     */
    public final void unregisterPreDrawListener() {
        if (!preDrawRegistered || binding == null) {
            return;
        }
        ViewTreeObserver treeObserver = ((LinearLayout) binding.secondary).getViewTreeObserver();
        if (treeObserver.isAlive()) {
            treeObserver.removeOnPreDrawListener(preDrawListener);
        }
        preDrawRegistered = false;
    }

    /**
     * Blur is eligible only for layout id 5 with layout mode 2, a layout value of 3 and a cached
     * wallpaper bitmap; the answer is computed once and cached in the fields above.
     */
    public final boolean canUseBlurBackground() {
        if (!eligibilityChecked) {
            eligible = getLayoutId() == 5 &&
                    AppUtils4.getLayoutMode() == 2 &&
                    AppUtils3.getLayoutValue((Context) context, false) == 3 &&
                    WallpaperCache.getInstance().getWallpaperBitmap() != null;
            eligibilityChecked = true;
        }
        return eligible;
    }

    @Override
    public final long getTimeout() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return 5;
    }

    @Override
    public final Integer getOverrideColor() {
        return !canUseBlurBackground() ? null : 0;
    }

    @Override
    public Integer getTintColor() {
        // Transparent tint while blur is used; otherwise the base class tint applies.
        if (canUseBlurBackground()) {
            return 0;
        }
        return super.getTintColor();
    }

    @Override
    public final void onProgress(float fraction, boolean z) {
        ((View) binding.primary).setAlpha(fraction);
    }

    @Override
    public final boolean isAnimating() {
        AnimMath slideInTransition = new SlideInTransition((NestedScrollView) binding.tertiary, 1);
        AnimatorConfig timing = new AnimatorConfig();
        timing.duration = 350L;
        timing.durationScale = android.provider.Settings.Global.getFloat(((Context) context).getContentResolver(), "animator_duration_scale", 1.0f);
        timing.interpolator = InterpolatorFactory.getCachedInterpolator(new IntFloatKey(6, 0.7f));
        slideInTransition.spec = timing;
        slideInTransition.prepare();
        slideInTransition.start(new AnimationEndListener2());
        return false;
    }

    @Override
    public final void onAlpha(float alpha) {
        if (canUseBlurBackground()) {
            attachedView.applyBlurRadius(0);
        }
    }

    @Override
    public final boolean allowsSwipe() {
        return false;
    }

    @Override
    public final void onVisibility(boolean visible) {
        ImageInfo imageInfo = pendingItem != null
                && pendingItem.payload instanceof ImageInfo imageInfo2
                ? imageInfo2
                : null;
        boolean isAppDrawerPopup = imageInfo != null && imageInfo.type == 1;

        if (isAppDrawerPopup) {
            ((NestedScrollView) binding.tertiary).setElevation(AppUtils5.dipToPx(6f));
            ((LinearLayout) binding.secondary).setBackgroundResource(R.drawable.app_drawer_popup_menu_bg);
        } else {
            updateBackground();
        }
    }

    @Override
    public final void onItem(OverlayEvent event) {
        pendingItem = event;
        if (attachedView.stateHolder.suppressed) {
            attachedView.updateWindowState(event);
            onResume();
        }
    }

    @Override
    public final void onReset2() {
        ImageInfo imageInfo;

        imageInfo = pendingItem != null
                && pendingItem.payload instanceof ImageInfo imageInfo2
                ? imageInfo2
                : null;

        boolean isAppDrawerPopup = imageInfo != null && imageInfo.type == 1;
        ViewGroup.LayoutParams popupContainerLayoutParams = ((NestedScrollView) binding
                .tertiary).getLayoutParams();
        int maxPopupWidth;
        if (isAppDrawerPopup) {
            int defaultPopupWidth = resolveResources()
                    .getDimensionPixelSize(R.dimen.app_drawer_popup_menu_width);
            int screenMarginWidth = resolveResources()
                    .getDimensionPixelSize(R.dimen.app_drawer_popup_menu_screen_margin);
            maxPopupWidth = Math.min(
                    defaultPopupWidth,
                    Math.max(0, attachedView.getWidth() - (screenMarginWidth * 2))
            );
        } else {
            maxPopupWidth = (int) ((float) attachedView.getWidth() * 0.575f);
        }
        popupContainerLayoutParams.width = maxPopupWidth;
        popupContainerLayoutParams.height = -2;
        ((NestedScrollView) binding.tertiary).setLayoutParams(popupContainerLayoutParams);
        attachedView.updateWindowState(pendingItem);
        onResume();
    }

    /**
     * The listener is removed before the drawable is dropped. Each tracked floating icon's holder
     * is cleared (DismissConsumer 4) before the list is cleared.
     */
    @Override
    public final void onPause() {
        unregisterPreDrawListener();
        backgroundDrawable = null;
        activeAnimations.stream()
                .iterator()
                .forEachRemaining(new DismissConsumer(4, this));
        activeAnimations.clear();
    }

    @Override
    public final void onResume() {
        registerPreDrawListener();
        AnimMath fadeInTransition = new FadeInTransition((NestedScrollView) binding.tertiary, 0);
        AnimatorConfig timing = new AnimatorConfig();
        timing.duration = 350L;
        timing.durationScale = android.provider.Settings.Global.getFloat(((Context) context).getContentResolver(), "animator_duration_scale", 1.0f);
        timing.interpolator = InterpolatorFactory.getCachedInterpolator(new IntFloatKey(6, 0.7f));
        fadeInTransition.spec = timing;
        fadeInTransition.prepare();
        fadeInTransition.start(null);
        attachedView.animateProgress(0f, 1f, null);
    }

    @Override
    public final void onSelect(OverlayEvent event) {
        ImageInfo imageInfo = (ImageInfo) event.payload;
        ComponentContext componentContext = this.componentContext;
        attachedView.animateProgress(0f, 1f, null);
        ((LinearLayout) binding.secondary).removeAllViews();
        ++updateCount;
        int type = imageInfo.type;
        int style = imageInfo.source;
        Rect bounds = imageInfo.bounds;
        Point point = imageInfo.position;
        LauncherItemEntity shortcut = imageInfo.item;
        if (type == 0) {
            // The background is chosen before the floating icon and the entries are added.
            updateBackground();
            ActionHost dispatcher = new ActionHost(componentContext);
            ComponentContext context = (ComponentContext) dispatcher.componentContext;
            BaseActivity baseActivity = (BaseActivity) context;
            // The floating copy is bound to the shortcut and shows the icon bitmap carried in the
            // event.
            FakeDraggableItemView contentHolder = new FakeDraggableItemView(Objects.requireNonNull(baseActivity));
            contentHolder.bind((WindowHost) context, shortcut);
            Resources resources = baseActivity.getResources();
            contentHolder.setImageDrawable(new BitmapDrawable(resources, imageInfo.icon));

            // Source 1 with a position keeps a finite offset, takes the item's on-screen view as
            // the dispatcher's card when it is Deletable, and as the icon provider when it is a
            // CardContentView.
            if (style == 1 && point != null) {
                float x = point.x;
                float y = point.y;
                if (!Float.isNaN(x) && !Float.isNaN(y) && !Float.isInfinite(x) && !Float.isInfinite(y)) {
                    contentHolder.saveOffset = true;
                    contentHolder.offsetX = x;
                    contentHolder.offsetY = y;
                }
                View sourceView = dispatcher.findItemView(shortcut);
                if (sourceView instanceof Deletable) dispatcher.card = (Deletable) sourceView;
                if (sourceView instanceof CardContentView) {
                    contentHolder.setSourceIconProvider((CardContentView) sourceView);
                }
            }
            // Places the floating copy at the item's own bounds and position in the absolute
            // layout, then scales it to full size over 450 ms.
            AbsoluteLayout.LayoutParams layoutParams = new AbsoluteLayout.LayoutParams(
                    bounds.width(), bounds.height(), point.x, point.y);
            attachedView.addView(contentHolder.controller.view, layoutParams);
            cache.bringToFront();
            contentHolder.controller.view.animate().scaleX(1f).scaleY(1f).setDuration(450L)
                    .setInterpolator(InterpolatorFactory.getInterpolator(1.5f)).start();

            // Tracked so onPause can dismiss this floating icon's holder.
            activeAnimations.add(new RecyclerViewHolder(contentHolder));
            // For source 1 the floating copy is also attached to the state of the touch
            // controller's popup handler.
            if (style == 1) {
                BaseLauncherActivity activity = (BaseLauncherActivity) componentContext;
                ((ObservableValue) ((ShortcutActionHandler) activity.launcherHost.touchController.touchState.popupHandler).state)
                        .attach(contentHolder);
            }
            // No collection is passed, so there is no separator and no second layout-time
            // positioning run.
            buildMenuItems(imageInfo, dispatcher, contentHolder, null);
            // The counter snapshot goes to PopupEnterTask, run as the primary task of the
            // dispatcher alongside a secondary BoundCall.
            int val = updateCount;
            TaskDispatcher2 dispatchTask = new TaskDispatcher2(2);
            dispatchTask.secondary = new BoundCall(dispatcher, imageInfo, false, 9);
            dispatchTask.primary = new PopupEnterTask(this, val, imageInfo, dispatcher, contentHolder);
            dispatchTask.execute();
        } else if (type == 1) {
            Context drawerContext = (Context) context;
            ((NestedScrollView) binding.tertiary).setElevation(AppUtils5.dipToPx(6f));
            ((LinearLayout) binding.secondary).setBackgroundResource(R.drawable.app_drawer_popup_menu_bg);

            ActionHost dispatcher2 = new ActionHost(componentContext);
            ArrayList items = new ArrayList();
            if (shortcut != null) {
                List actions;
                ComponentName componentName = ComponentName.unflattenFromString(shortcut.componentName);
                LauncherActivityInfo launcherActivityInfo;
                // Uninstall-capable apps (component parses, launcher activity found, not a system
                // activity) use allActions; any other app uses primaryActions.
                boolean hasLauncherActivity = componentName != null
                        && (launcherActivityInfo = AppUtils.findLauncherActivity(componentName, shortcut.userId)) != null
                        && !AppUtils.isSystemActivity(launcherActivityInfo);

                // A dock item count of exactly 3 drops ADD_TO_HOME; the list is copied before the
                // removal so the shared ActionGroups list is not changed, and the copy is wrapped
                // unmodifiable.
                int targetLayoutMode = ((BaseLauncherActivity) (ComponentContext) dispatcher2
                        .componentContext).getWorkspace().getDockItemCount();

                boolean includeAddToHome = targetLayoutMode != 3;

                if (hasLauncherActivity) {
                    actions = ActionGroups.allActions;
                } else {
                    actions = ActionGroups.primaryActions;
                }

                if (!includeAddToHome) {
                    ArrayList nonAddToHomeActions = new ArrayList(actions);
                    nonAddToHomeActions.remove(AppMenuAction.ADD_TO_HOME);
                    actions = Collections.unmodifiableList(nonAddToHomeActions);
                }

                for (AppMenuAction action : (List<AppMenuAction>) actions) {
                    Context menuContext = (Context) dispatcher2.componentContext;
                    TypefaceHolder menuCard = new TypefaceHolder();
                    MenuItemState menuItem = menuCard.typefaceSettings;
                    menuItem.kind = 0;
                    menuItem.enabled = true;
                    menuItem.action =
                            new StateHolder(dispatcher2, action, shortcut, false, 11);

                    // Ordinals 0 to 3 map to app info, add to home, edit and uninstall (tinted
                    // delete_color); any other ordinal still adds a card, but with no title or
                    // icon set.
                    switch (action.ordinal()) {
                        case 0 -> {
                            menuItem.title = menuContext.getString(R.string.opr_app_info);
                            menuCard.applyTypeface(menuContext, R.drawable.ic_app_info);
                        }
                        case 1 -> {
                            menuItem.title = menuContext.getString(R.string.add_to_home_screen);
                            menuCard.applyTypeface(menuContext, R.drawable.ic_add);
                        }
                        case 2 -> {
                            menuItem.title = menuContext.getString(R.string.edit_app);
                            menuCard.applyTypeface(menuContext, R.drawable.ic_edit_note);
                        }
                        case 3 -> {
                            menuItem.title = menuContext.getString(R.string.opr_app_uninstall);
                            menuCard.applyTypeface(menuContext, R.drawable.ic_uninstall_icon);
                            menuItem.tintRes = R.color.delete_color;
                        }
                        default -> {
                        }
                    }
                    items.add(menuCard);
                }
            }

            // A null shortcut leaves the list empty, so the issue is logged and the container
            // stays empty.
            if (items.isEmpty()) {
                Logger5.logIssue("app drawer popup menu is empty");
                return;
            }

            int menuItemHeight = drawerContext.getResources()
                    .getDimensionPixelSize(R.dimen.menu_item_height);
            MenuCardProvider itemCreator = new MenuCardProvider(
                    drawerContext, 4
            );
            // Each card fills the width at menu_item_height, and the last one is flagged so it can
            // differ from the others.
            for (int i = 0; i < items.size(); ++i) {
                TypefaceHolder menuCard = (TypefaceHolder) items.get(i);
                MenuItemState menuItem = menuCard.typefaceSettings;
                View card = itemCreator.createMenuCard(
                        true,
                        i == items.size() - 1,
                        menuItem,
                        true
                );
                ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        menuItemHeight
                );
                ((LinearLayout) binding.secondary).addView(card, layoutParams);
            }
            // Positioning waits for layout when the scroll view is unmeasured and runs right away
            // otherwise, with no second run.
            TaskRunnable7 positionTask = new TaskRunnable7(
                    this,
                    items,
                    menuItemHeight,
                    imageInfo,
                    12
            );
            boolean notMeasured = ((NestedScrollView) binding.tertiary)
                    .getWidth() == 0 || ((NestedScrollView) binding.tertiary).getHeight() == 0;
            if (notMeasured) {
                AnimUtils.runOnLayout(
                        (NestedScrollView) binding.tertiary,
                        false,
                        positionTask
                );
            } else {
                positionTask.run();
            }
        } else {
            Logger5.logIssue("has none implements");
        }
    }

    @Override
    public final void bindSlot(int slot2, ContextWrapperView slot) {
        LayoutInflater layoutInflater = LayoutInflater.from((Context) context);

        if (slot != null) {
            layoutInflater.inflate(R.layout.popup_window_layout, slot);

            int missingId = R.id.menu_container;
            LinearLayout container = (LinearLayout) ViewFinder2.findViewByIdRecursive(slot, R.id.menu_container);

            if (container != null) {
                missingId = R.id.scroll_view;
                NestedScrollView scrollView = (NestedScrollView) ViewFinder2.findViewByIdRecursive(slot, R.id.scroll_view);

                if (scrollView != null) {
                    binding = new RewardRequest(slot, container, scrollView, 2);
                    return;
                }
            }

            String resName = slot.getResources().getResourceName(missingId);
            ErrorReporter5.fail("Missing required view with ID: ".concat(resName));

        } else {
            // A null slot is reported as a missing parent and leaves binding null.
            ErrorReporter5.fail("parent");
        }
    }

}
