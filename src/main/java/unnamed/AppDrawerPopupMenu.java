/*
 * Shows a long-press popup for one launcher item: a menu of actions in a scrolling container and,
 * for payload type 0, a scaled preview of the item's icon at its bounds on screen. onItemChanged
 * reads the ImageInfo payload. Type 0 adds the preview and calls buildMenu, which picks entries by
 * item type and places them by which side of the item has more room. Type 1 fills a fixed list of
 * app actions. applyBackground picks the menu background: a shader drawable over a downscaled,
 * blurred copy of the wallpaper and workspace, a ColorUtils blur drawable, or a static resource. A
 * pre-draw listener stays attached only while that blur background exists. bindTouchHelper must
 * run first, because every other method reads binding, and onDataUpdate, onReset2 and onPause
 * drive the window's show and hide steps.
 */
package unnamed;

import com.lanravik.adapter.runtime.feature.impl.darkmode.DarkModeFeature;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.LauncherActivityInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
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
import java.util.List;
import java.util.Objects;

/**
 * Popup window component that reports content type 5. That value feeds isBlurEnabled, so a
 * subclass that overrides getContentType also switches off the blur background.
 */
public class AppDrawerPopupMenu extends ComponentBase2 {

    /**
     * Raw list of RecyclerViewHolder wrappers around icon previews. onPause hands each one to
     * DismissConsumer and then empties the list, so a second pause finds nothing to dismiss.
     */
    public final ArrayList animators = new ArrayList();
    /**
     * Stays null until bindTouchHelper finds both required views. Its secondary slot is cast to
     * the menu LinearLayout and its tertiary slot to the NestedScrollView throughout, and primary
     * gets the alpha changes.
     */
    public CompositeHolder binding;
    /**
     * Non-null only while a blur drawable is installed on the menu container.
     * attachPreDrawListener refuses to attach without it, and onPause and the rebuild path of
     * applyBackground reset it to null.
     */
    public PopupBackgroundDrawable popupBackground;
    /**
     * Incremented at the start of every onItemChanged call, before the type check, so type 1 and
     * unknown types advance it too.
     */
    public int updateCount;
    /**
     * A single instance is kept so that removeOnPreDrawListener in detachPreDrawListener removes
     * exactly the object that addOnPreDrawListener registered.
     */
    public final PreDrawCallback preDrawListener = new PreDrawCallback(5, this);
    /**
     * Tracks whether preDrawListener is registered, so attaching never registers it twice and
     * detaching only runs after an attach succeeded.
     */
    public boolean preDrawAttached;
    /**
     * Latest event stored by onDataUpdate. onReset2 and onSettled read its payload to tell the
     * type 1 layout from the others, and a non-ImageInfo payload counts as neither.
     */
    public OverlayEvent pendingItem;
    /**
     * Together with fastPathEnabled this caches the blur decision. After the first isBlurEnabled
     * call, later changes to layout mode, color mode or wallpaper availability are not seen by
     * this instance.
     */
    public boolean fastPathChecked;
    public boolean fastPathEnabled;

    /**
     * Passes the host and window id straight to ComponentBase2.
     */
    public AppDrawerPopupMenu(WindowHost appContext, int windowId) {
        super(appContext, windowId);
    }

    /**
     * Rebuilds the popup for a new item. The cast below requires an ImageInfo payload. The menu
     * container is cleared before the type is checked, so an unknown type or an empty action list
     * leaves it empty.
     */
    @Override
    public final void onItemChanged(OverlayEvent action) {
        ImageInfo payload = (ImageInfo) action.payload;
        WindowHost activityContext = (WindowHost) this.contextHolder;
        // Runs the window's progress animation from 0 to 1 on every change, the same call onResume
        // makes.
        this.attachedView.animateProgress(0F, 1F, null);
        ((LinearLayout)this.binding.secondary).removeAllViews();
        this.updateCount++;
        if (payload.type == 0) {
            // The background is applied before the preview and menu entries are added, and on the
            // blur path it reads the menu container's on-screen position at this moment.
            applyBackground();
            LargeFolderResizer ctx = new LargeFolderResizer(activityContext);
            // The preview view is built on the resizer's host context, bound to the item, and
            // shown with the payload's icon bitmap.
            FakeDraggableItemView mDragAdapter = new FakeDraggableItemView( Objects.requireNonNull((Context)
                (WindowHost) ctx.contextHolder));
            mDragAdapter.bind((WindowHost) ctx.contextHolder, payload.item);
            mDragAdapter.setImageDrawable(new BitmapDrawable(((Context) (WindowHost) ctx.contextHolder).getResources(), payload.icon));
            // The finger offset is kept only when the source is 1 and both coordinates are finite.
            // For example, x = NaN skips the offset but still looks up the source view below.
            if (payload.source == 1 && payload.position != null) {
                float x = payload.position.x;
                float y = payload.position.y;
                if (!Float.isNaN(x) && !Float.isNaN(y) && !Float.isInfinite(x) && !Float.isInfinite(y)) {
                    mDragAdapter.saveOffset = true;
                    mDragAdapter.offsetX = x;
                    mDragAdapter.offsetY = y;
                }

                // When the on-screen view for the item implements SourceIconProvider, the preview
                // is linked to it.
                View view = ctx.findViewForItem(payload.item);
                if (view instanceof SourceIconProvider) {
                    mDragAdapter.setSourceIconProvider((SourceIconProvider) view);
                }
            }
            // AbsoluteLayout places the preview at the payload position with the bounds' size. For
            // example, bounds 120 x 140 with position (300, 800) gives a 120 x 140 view whose
            // top-left is at (300, 800).
            AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams(payload.bounds.width(), payload.bounds.height(), payload.position.x, payload.position.y);
            this.attachedView.addView(mDragAdapter.controller.view, params);
            this.touchHelper.bringToFront();
            // Only the end scale of 1.0 is set here, so the preview grows or shrinks from whatever
            // scale the view starts with, over 450 ms with a path interpolator of 1.5.
            mDragAdapter.controller.view.animate().scaleX(1.0F).scaleY(1.0F).setDuration(450L).setInterpolator(InterpolatorCache.getPathInterpolator(1.5F)).start();
            // Tracked so onPause can dismiss this preview later.
            this.animators.add(new RecyclerViewHolder(mDragAdapter));
            if (payload.source == 1) {
                // For source 1 the preview is also attached to the observable state of the touch
                // controller's action handler.
                ShortcutActionHandler launcherDrawerPopupDelegate = ((BaseLauncherActivity) activityContext).launcherHost.touchController.actionHandler;
                ((ObservableValue) launcherDrawerPopupDelegate.state).attach(mDragAdapter);
            }

            // Passing null for cancelToken means no prefix entries, and buildMenu runs the show
            // step at most once rather than also re-registering it for the next pre-draw.
            buildMenu(payload, ctx, mDragAdapter, null);
            int id = this.updateCount;
            // The callback gets the update count taken at this point
            HoloGridController job = new HoloGridController(25, false);
            job.holder = new BoundCall(ctx, payload, false, 9);
            job.data = new MenuRefreshCallback(this, id, payload, ctx, mDragAdapter);
            job.start();
            return;
        }

        // Type 1 builds a fixed list of app actions with a static background and a 6 dp elevation
        // instead of the blur path.
        if (payload.type == 1) {
            Context context = (Context) this.stateHolder;
            ((NestedScrollView) this.binding.tertiary).setElevation(LauncherUtils.dpToPxInt(6.0F));
            ((LinearLayout)this.binding.secondary).setBackgroundResource(R.drawable.app_drawer_popup_menu_bg);

            LargeFolderResizer ctx = new LargeFolderResizer(activityContext);
            ArrayList appActions = new ArrayList();
            if (payload.item != null) {
                List actionList;
                // ALL_ACTIONS is used only when the stored component name parses, a launcher
                // activity exists for it under the item's user, and AppUtils.isSystemActivity
                // rejects it. Any failure falls back to DEFAULT_ACTIONS.
                ComponentName cn = ComponentName.unflattenFromString(payload.item.componentName);
                LauncherActivityInfo info;
                if (cn != null && (info = AppUtils.findLauncherActivity(cn, payload.item.userId)) != null
                        && !AppUtils.isSystemActivity(info)) {
                    actionList = AppActions.ALL_ACTIONS;
                } else {
                    actionList = AppActions.DEFAULT_ACTIONS;
                }
                // Every entry is kind 0, closes the menu on click and dispatches through
                // Dispatcher with the action and item. Ordinals 0 to 3 get a label and icon, and
                // any other ordinal is still added but without them.
                for (Object obj : actionList) {
                    PopupActionType action2 = (PopupActionType) obj;
                    Context itemContext = (Context) ctx.contextHolder;
                    PopupMenuEntry appAction = new PopupMenuEntry();
                    PopupMenuItemModel popupMenuItemModel = appAction.model;
                    popupMenuItemModel.kind = 0;
                    popupMenuItemModel.dismissOnClick = true;
                    popupMenuItemModel.onClick = new Dispatcher(ctx, action2, payload.item, 7);
                    switch (action2.ordinal()) {
                        case 0:
                            popupMenuItemModel.label = itemContext.getString(R.string.opr_app_info);
                            appAction.setIcon(itemContext, R.drawable.ic_app_info);
                            break;
                        case 1:
                            popupMenuItemModel.label = itemContext.getString(R.string.add_to_home_screen);
                            appAction.setIcon(itemContext, R.drawable.ic_add);
                            break;
                        case 2:
                            popupMenuItemModel.label = itemContext.getString(R.string.edit_app);
                            appAction.setIcon(itemContext, R.drawable.ic_edit_note);
                            break;
                        case 3:
                            popupMenuItemModel.label = itemContext.getString(R.string.opr_app_uninstall);
                            appAction.setIcon(itemContext, R.drawable.ic_uninstall_icon);
                            // Only the uninstall entry gets the delete color.
                            popupMenuItemModel.colorRes = R.color.delete_color;
                            break;
                    }
                    appActions.add(appAction);
                }
            }
            // Reached when payload.item is null or the chosen action list is empty. Nothing is
            // added to the already-cleared container.
            if (appActions.isEmpty()) {
                ViewHelper.reportIssue("app drawer popup menu is empty");
                return;
            }

            int itemHeight = context.getResources().getDimensionPixelSize(R.dimen.menu_item_height);
            ItemViewFactory factory = new ItemViewFactory(context, 3);

            // Each row fills the container's width at the fixed item height. The second flag is
            // true only for the last entry, so with four actions only i = 3 gets it.
            for (int i = 0; i < appActions.size(); i++) {
                PopupMenuEntry entry = (PopupMenuEntry) appActions.get(i);
                View itemView = factory.createItemView(true, i == appActions.size() - 1, entry.model, true);
                ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, itemHeight);
                ((LinearLayout)this.binding.secondary).addView(itemView, params);
            }

            // The runnable gets the entries, the row height and the payload, so it can act on the
            // filled container.
            BackgroundTask3 layoutRunnable = new BackgroundTask3(this, appActions, itemHeight, payload, 11);
            // A scroll view with zero width or height has not been laid out yet, so the runnable
            // is deferred to a pre-draw pass, when real sizes exist.
            if (((NestedScrollView) this.binding.tertiary).getWidth() != 0 && ((NestedScrollView) this.binding.tertiary).getHeight() != 0) {
                layoutRunnable.run();
            } else {
                ViewUtils.addPreDrawListener(((NestedScrollView) this.binding.tertiary), layoutRunnable, false);
            }
            return;
        }
        // Types other than 0 and 1 are reported after the container was cleared and the update
        // count was raised.
        ViewHelper.reportIssue("has none implements");
    }

    /**
     * Inflates the popup layout into the given parent and looks up menu_container and scroll_view
     * inside it. A null parent or a missing view is passed to ErrorReporter.fail with the resource
     * name, and binding then keeps its previous value.
     */
    @Override
    public final void bindTouchHelper(int animateOut, ContextTask listener) {
        LayoutInflater animationValue = LayoutInflater.from((Context) this.stateHolder);
        if (listener != null) {
            animationValue.inflate(R.layout.popup_window_layout, listener);
            int menuContainerId = R.id.menu_container;
            LinearLayout menuContainerView = (LinearLayout) ThemeUtils2.findViewInChildren(listener, R.id.menu_container);
            if (menuContainerView == null) {
                ErrorReporter.fail("Missing required view with ID: ".concat(listener.getResources().getResourceName(menuContainerId)));
                return;
            }
            int scrollViewId = R.id.scroll_view;
            NestedScrollView scrollViewView = (NestedScrollView) ThemeUtils2.findViewInChildren(listener, R.id.scroll_view);
            if (scrollViewView == null) {
                ErrorReporter.fail("Missing required view with ID: ".concat(listener.getResources().getResourceName(scrollViewId)));
                return;
            } else {
                this.binding = new CompositeHolder(listener, menuContainerView, scrollViewView, 24);
                return;
            }
        } else {
            ErrorReporter.fail("parent");
            return;
        }
    }

    /**
     * isBlurEnabled compares against this value, so 5 is what makes blur possible.
     */
    @Override
    public int getContentType() {
        return 5;
    }

    /**
     * Starts by zeroing the scroll view's elevation. When blur is on and a drawable already
     * exists, it reuses that drawable, re-attaches the listener and resets the blur radius.
     * Otherwise it detaches the listener, drops the drawable and builds a new background.
     */
    public final void applyBackground() {
        ((NestedScrollView) this.binding.tertiary).setElevation(0F);
        if (isBlurEnabled() && popupBackground != null) {
            attachPreDrawListener();
            this.attachedView.applyBlurRadius(0);
            return;
        }
        detachPreDrawListener();
        popupBackground = null;
        if (isBlurEnabled()) {
            PopupBackgroundDrawable drawable = null;
            boolean isDarkTheme = AppComponents.components.get(
                DarkModeFeature.class).isUiModeNight((Context) this.stateHolder);
            WindowHost activityBase = (WindowHost) this.contextHolder;
            // The snapshot path needs API 33 or later, which RuntimeShader requires, plus a host
            // whose workspace exists. Otherwise drawable stays null and the ColorUtils fallback is
            // tried.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && activityBase != null && ((BaseLauncherActivity) activityBase).getWorkspace() != null) {
                WallpaperCache wallpaperCache = WallpaperCache.getInstance();
                Bitmap wallpaper = wallpaperCache.getWallpaperBitmap();
                // A missing or recycled wallpaper bitmap skips the snapshot and leaves drawable
                // null.
                if (wallpaper != null && !wallpaper.isRecycled()) {
                    PopupStyle config = PopupStyle.create(11, isDarkTheme, isDarkTheme ? -16777216 : -1, 0, 0F);
                    RuntimeShader shader;
                    // Shader creation failures, whether runtime exceptions or linkage errors, give
                    // a null shader, which leads to the ColorUtils fallback further down.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && UiUtils.isShaderSupported()) {
                        try {
                            GlassShaderUtils.noOp();
                            shader = GlassShaderUtils.createGlassShader();
                        } catch (RuntimeException | LinkageError error) {
                            shader = null;
                        }
                    } else {
                        shader = null;
                    }
                    drawable = shader == null ? null : new BitmapRippleDrawable(shader, config);
                    if (drawable != null) {
                        Resources resources = getResourcesCompat();
                        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
                        // Both screen sizes are clamped to at least 1, so the scaled sizes and the
                        // layer bounds below never start from zero.
                        int wallpaperWidth = Math.max(1, displayMetrics.widthPixels);
                        int wallpaperHeight = Math.max(1, displayMetrics.heightPixels);
                        // The snapshot is drawn at a third of the screen size
                        int scaledWidth = Math.max(1, Math.round((float) wallpaperWidth / 3.0F));
                        int scaledHeight = Math.max(1, Math.round((float) wallpaperHeight / 3.0F));
                        // For a 1080 x 2400 display the snapshot bitmap is 360 x 800. A 1 x 1
                        // screen rounds to 0 and is clamped back to 1 x 1.
                        Bitmap scaledWallpaper;
                        try {
                            // If allocation throws OutOfMemoryError or a runtime exception,
                            // scaledWallpaper is null, blurredBitmap stays null, and the drawable
                            // is discarded below.
                            scaledWallpaper = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
                        } catch (OutOfMemoryError | RuntimeException error) {
                            scaledWallpaper = null;
                        }
                        Bitmap blurredBitmap = null;
                        if (scaledWallpaper != null) {
                            Canvas canvas = new Canvas(scaledWallpaper);
                            // With the canvas scaled by one third, everything after this draws in
                            // full-screen coordinates while filling the small bitmap.
                            canvas.scale(0.33333334F, 0.33333334F);
                            Matrix matrix = new Matrix();
                            // The matrix stretches the cached bitmap to the wallpaper size the
                            // cache reports. For example, a 540 px wide bitmap with a reported
                            // width of 1080 gives scaleX = 2. The max(1, ...) keeps the divisor
                            // from being 0.
                            float scaleX = (float) wallpaperCache.getWallpaperWidth() / Math.max(1, wallpaper.getWidth());
                            float scaleY = (float) wallpaperCache.getWallpaperHeight() / Math.max(1, wallpaper.getHeight());
                            matrix.setScale(scaleX, scaleY);
                            SpringTransform.applyTo(matrix, wallpaperCache.getWallpaperWidth(), wallpaperCache.getWallpaperHeight());
                            canvas.drawBitmap(wallpaper, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
                            View sourceView = ((BaseLauncherActivity) activityBase).getWorkspace();
                            // The workspace is drawn over the wallpaper only when it is visible,
                            // more than 1% opaque and attached, so a hidden workspace leaves only
                            // the wallpaper in the snapshot.
                            if (sourceView.getVisibility() == View.VISIBLE &&
                                sourceView.getAlpha() > 0.01F && sourceView.isAttachedToWindow()) {
                                int saveCount;
                                int[] posInWindow = new int[2];
                                sourceView.getLocationOnScreen(posInWindow);
                                float[] mappedPoint = new float[]{0F, 0F};
                                sourceView.getMatrix().mapPoints(mappedPoint);
                                // A partly transparent workspace is drawn into an alpha layer. For
                                // example, alpha 0.5 gives round(127.5) = 128. Either branch
                                // returns a save count that restoreToCount later uses to undo the
                                // translation and matrix.
                                if (sourceView.getAlpha() < 1F) {
                                    saveCount = canvas.saveLayerAlpha(0F, 0F, (float) wallpaperWidth, (float) wallpaperHeight, Math.round(sourceView.getAlpha() * 255F));
                                } else {
                                    saveCount = canvas.save();
                                }

                                // The screen location already includes the view's own transform,
                                // so the mapped origin is subtracted before the matrix is
                                // concatenated. For example, a view at top 80 with translationY 20
                                // reports y = 100 and maps its origin to 20. The canvas moves by
                                // 80, and the matrix adds the other 20.
                                canvas.translate(posInWindow[0] - mappedPoint[0], posInWindow[1] - mappedPoint[1]);
                                canvas.concat(sourceView.getMatrix());
                                sourceView.draw(canvas);
                                canvas.restoreToCount(saveCount);
                            }
                            // The blur radius is divided by three to match the downscaled bitmap
                            // and kept at 1 or more. For example, radius 30 becomes 10 and radius
                            // 1 stays 1.
                            int scaledRadius = Math.max(1, Math.round(config.getRadius() / 3.0F));
                            if (scaledWallpaper != null && !scaledWallpaper.isRecycled()) {
                                blurredBitmap = ImageUtils.blurBitmap(scaledWallpaper, 1, scaledRadius);
                            }
                            // When the blur returns a new bitmap, the unblurred snapshot is
                            // recycled. When it returns null or the same bitmap, the snapshot
                            // itself is used.
                            if (blurredBitmap != null && blurredBitmap != scaledWallpaper) {
                                scaledWallpaper.recycle();
                            } else {
                                blurredBitmap = scaledWallpaper;
                            }
                        }
                        if (blurredBitmap != null) {
                            // The drawable gets the corner radius, is reset, and then receives the
                            // bitmap with the full screen size and the menu container's current
                            // screen position.
                            int[] menuLocation = new int[2];
                            ((LinearLayout)this.binding.secondary).getLocationOnScreen(menuLocation);
                            drawable.setCornerRadius(getResourcesCompat().getDimensionPixelSize(R.dimen.menu_window_radius));
                            drawable.reset();
                            drawable.setSource(blurredBitmap, wallpaperWidth, wallpaperHeight, menuLocation[0], menuLocation[1]);
                            ((BitmapRippleDrawable) drawable).setBitmap(null);
                            // The drawable is registered with BlurUtils only when the style has
                            // sensorEnabled set.
                            if (config.sensorEnabled) {
                                BlurUtils.register((BitmapRippleDrawable) drawable);
                            }
                        } else {
                            drawable = null;
                        }
                    }
                }
            }

            // Fallback for every case where the shader drawable could not be built, using the menu
            // radius and the dark-theme flag.
            if (drawable == null) {
                drawable = ColorUtils.createBlurDrawable(3, 11,
                    ((LinearLayout)this.binding.secondary), getResourcesCompat().getDimensionPixelSize(R.dimen.menu_window_radius), 0, isDarkTheme);
            }

            // Installs the new drawable, attaches the pre-draw listener and posts SwitchRunnable2
            // to the container's message queue, so it runs after the current work.
            if (drawable != null) {
                this.popupBackground = drawable;
                ((LinearLayout)this.binding.secondary).setBackground(popupBackground);
                attachPreDrawListener();
                ((LinearLayout)this.binding.secondary).post(new SwitchRunnable2(21, this));
                this.attachedView.applyBlurRadius(0);
                return;
            }
        }

        // Reached when blur is off, or when blur is on but both drawable attempts returned null. A
        // translucent window gets the 50% background variant.
        int backgroundId;
        if (this.attachedView.isTranslucent()) {
            backgroundId = R.drawable.menu_view_50p_bg;
        } else {
            backgroundId = R.drawable.menu_view_bg;
        }
        Drawable drawable = getResourcesCompat().getDrawable(backgroundId);
        ((LinearLayout)this.binding.secondary).setBackground(drawable);
        // In layout mode 2 a null callback is handed to the wallpaper cache.
        if (AppUtils4.getLayoutMode() == 2) {
            WallpaperCache.getInstance().addCallback(null);
        }
    }

    /**
     * Does nothing unless a blur background exists, the listener is not yet registered, binding is
     * set, the container is attached and its observer is alive. Each failed check leaves
     * preDrawAttached false, so onResume can retry.
     */
    public final void attachPreDrawListener() {
        if (popupBackground != null && !preDrawAttached) {
            CompositeHolder compositeHolder = this.binding;
            if (compositeHolder != null && ((LinearLayout)compositeHolder.secondary).isAttachedToWindow()) {
                ViewTreeObserver viewTreeObserver = ((LinearLayout)this.binding.secondary).getViewTreeObserver();
                if (viewTreeObserver.isAlive()) {
                    viewTreeObserver.addOnPreDrawListener(preDrawListener);
                    preDrawAttached = true;
                }
            }
        }
    }

    /**
     * Entries in cancelToken, when given, come before a kind 1 divider, followed by the item's own
     * entries. The list is then turned into views in an order that depends on gravity, and shown
     * now or on the next pre-draw.
     */
    public final void buildMenu(ImageInfo data, LargeFolderResizer ctx, FakeDraggableItemView mDragAdapter, List cancelToken) {
        Context ctx1 = (Context) this.stateHolder;
        int itemHeight = ctx1.getResources().getDimensionPixelSize(R.dimen.menu_item_height);
        // The calculator is sized to the whole window, and the 7 is passed as given.
        PopupPositionCalculator calculator = new PopupPositionCalculator(this.attachedView.getWidth(), this.attachedView.getHeight(), 7);
        Point position = data.position;
        Rect bounds = data.bounds;
        // Gravity depends on which side of the item has more free space
        boolean isLowerOnScreen = position.y > this.attachedView.getHeight() - (position.y + bounds.height());
        // For example, a 2000 px tall window with y = 1500 and a 200 px item leaves 300 px below
        // against 1500 above, so isLowerOnScreen is true. With x = 100 in a 1080 px window and a
        // 200 px item, the right side has 780 px against 100, so isLeftOnScreen is true and
        // gravity is 0.
        boolean isLeftOnScreen = position.x < this.attachedView.getWidth() - (position.x + bounds.width());
        int gravity;
        if (isLowerOnScreen && isLeftOnScreen) {
            gravity = 0;
        } else if (isLowerOnScreen && !isLeftOnScreen) {
            gravity = 1;
        } else if (!isLowerOnScreen && isLeftOnScreen) {
            gravity = 2;
        } else if (!isLowerOnScreen && !isLeftOnScreen) {
            gravity = 3;
        } else {
            AppLogger.log("unknown gravity@getPopupGravity");
            return;
        }

        // Row factory shared by all entries, the same kind the type 1 path creates.
        ItemViewFactory itemViewFactory = new ItemViewFactory(ctx1, 3);
        ItemCounter itemCounter = new ItemCounter();
        itemCounter.addAll(cancelToken);
        Logger2 popupMenuItemWidths = new Logger2(0);
        // The divider is added only when prefix entries exist, so a menu without them never starts
        // with one.
        if (!itemCounter.isEmpty()) {
            PopupMenuEntry divider = new PopupMenuEntry();
            divider.model.kind = 1;
            itemCounter.add(divider);
        }

        Context context = (Context) ctx.contextHolder;
        ArrayList items = new ArrayList();
        LauncherItemEntity item = data.item;
        int itemType = item.itemType;
        // Type 2000 entries depend on two LayoutUtils checks. When both pass, the entries resize
        // the large folder and convert it to small. When only the first passes, the entry converts
        // to large. Rename is always added, and edit folder apps appears only when the second
        // check passes.
        if (itemType == 2000) {
            boolean special = LayoutUtils.isSpecialEvent(item);
            boolean resizable = LayoutUtils.isMultiCellEvent(item);
            if (special && resizable) {
                PopupMenuEntry resizeFolderLarge = new PopupMenuEntry();
                resizeFolderLarge.model.kind = 0;
                PopupMenuItemModel resizeFolderLargeModel = resizeFolderLarge.model;
                resizeFolderLargeModel.label = context.getString(R.string.resize_large_folder);
                resizeFolderLarge.setIcon(context, R.drawable.ic_large_folder_resize);
                resizeFolderLargeModel.dismissOnClick = true;
                resizeFolderLargeModel.onClick = new DeferredAction(ctx, data, 2);
                items.add(resizeFolderLarge);
                PopupMenuEntry resizeFolderSmall = new PopupMenuEntry();
                resizeFolderSmall.model.kind = 0;
                PopupMenuItemModel resizeFolderSmallModel = resizeFolderSmall.model;
                resizeFolderSmallModel.label = context.getString(R.string.convert_to_small_folder);
                resizeFolderSmall.setIcon(context, R.drawable.ic_folder_convert_to_small);
                resizeFolderSmallModel.dismissOnClick = true;
                resizeFolderSmallModel.onClick = new ShortcutActionTask(ctx, data, 3);
                items.add(resizeFolderSmall);
            } else if (special) {
                PopupMenuEntry resizeFolderSmall = new PopupMenuEntry();
                resizeFolderSmall.model.kind = 0;
                PopupMenuItemModel resizeFolderSmallModel = resizeFolderSmall.model;
                resizeFolderSmallModel.label = context.getString(R.string.convert_to_large_folder);
                resizeFolderSmall.setIcon(context, R.drawable.ic_folder_convert_to_large);
                resizeFolderSmallModel.dismissOnClick = true;
                resizeFolderSmallModel.onClick = new DeferredAction(ctx, data, 3);
                items.add(resizeFolderSmall);
            }
            PopupMenuEntry renameFolder = new PopupMenuEntry();
            renameFolder.model.kind = 0;
            PopupMenuItemModel renameFolderModel = renameFolder.model;
            renameFolderModel.label = context.getString(R.string.rename);
            renameFolder.setIcon(context, R.drawable.ic_pencil);
            renameFolderModel.dismissOnClick = true;
            renameFolderModel.onClick = new ShortcutActionTask(ctx, data, 4);
            items.add(renameFolder);
            if (resizable) {
                PopupMenuEntry editFolderApps = new PopupMenuEntry();
                editFolderApps.model.kind = 0;
                PopupMenuItemModel editFolderAppsModel = editFolderApps.model;
                editFolderAppsModel.label = context.getString(R.string.edit_folder_apps);
                editFolderApps.setIcon(context, R.drawable.ic_edit_note);
                editFolderAppsModel.dismissOnClick = true;
                editFolderAppsModel.onClick = new DeferredAction(ctx, data, 4);
                items.add(editFolderApps);
            }
        }

        // Type 2001 gets an edit-stack entry here and, further down, a resize entry and a
        // remove-widget entry.
        if (itemType == 2001) {
            PopupMenuEntry editStack = new PopupMenuEntry();
            editStack.model.kind = 0;
            PopupMenuItemModel editStackModel = editStack.model;
            editStackModel.label = context.getString(R.string.widget_stack_edit);
            editStack.setIcon(context, R.drawable.ic_edit_note);
            editStackModel.dismissOnClick = true;
            editStackModel.onClick = new ShortcutActionTask(ctx, data, 5);
            items.add(editStack);
        }

        // When CompatUtils.isCriticalErrorCode accepts the type, an edit-app entry goes first, and
        // app info and share are added after the edit-home-screen entry.
        if (CompatUtils.isCriticalErrorCode(item.itemType)) {
            PopupMenuEntry editApp = new PopupMenuEntry();
            editApp.model.kind = 0;
            PopupMenuItemModel editAppModel = editApp.model;
            editAppModel.label = context.getString(R.string.edit_app);
            editApp.setIcon(context, R.drawable.ic_edit_note);
            editAppModel.dismissOnClick = true;
            editAppModel.onClick = new DeferredAction(ctx, data, 5);
            items.add(editApp);
        }

        // Edit home screen is the one entry added for every item type.
        PopupMenuEntry editHomeScreen = new PopupMenuEntry();
        editHomeScreen.model.kind = 0;
        PopupMenuItemModel editHomeScreenModel = editHomeScreen.model;
        editHomeScreenModel.label = context.getString(R.string.edit_home_screen);
        editHomeScreen.setIcon(context, R.drawable.ic_edit_home_page);
        editHomeScreenModel.dismissOnClick = true;
        editHomeScreenModel.onClick = new CallbackAdapter(20, ctx);
        items.add(editHomeScreen);

        boolean isApp = CompatUtils.isCriticalErrorCode(itemType);
        boolean isShortcut = itemType == 10000;
        boolean isVirtual = itemType == 30000;
        if (isApp) {
            PopupMenuEntry appInfo = new PopupMenuEntry();
            appInfo.model.kind = 0;
            PopupMenuItemModel appInfoModel = appInfo.model;
            appInfoModel.label = context.getString(R.string.opr_app_info);
            appInfo.setIcon(context, R.drawable.ic_app_info);
            appInfoModel.dismissOnClick = true;
            appInfoModel.onClick = new ShortcutActionTask(ctx, data, 0);
            items.add(appInfo);
            PopupMenuEntry shareApp = new PopupMenuEntry();
            shareApp.model.kind = 0;
            PopupMenuItemModel shareAppModel = shareApp.model;
            shareAppModel.label = context.getString(R.string.share_app);
            shareApp.setIcon(context, R.drawable.ic_share_app);
            shareAppModel.dismissOnClick = true;
            shareAppModel.onClick = new ShortcutActionTask(ctx, data, 1);
            items.add(shareApp);
        }

        // This branch covers types that are neither app types nor 2000. A resize entry is added
        // only for 20000, the custom range and 2001, and other types such as 10000 or 30000 get
        // nothing here.
        if (!isApp && itemType != 2000) {
            if (itemType == 20000) {
                // The widget record is decoded from item.core. A null record or an id with no
                // provider skips the options entry, but the resize entry is still added.
                WidgetHostInfo widget = AppContainer.instance.codec.fromJson(WidgetHostInfo.class, item.core);
                AppWidgetManager manager = AppWidgetManager.getInstance(((WindowHost) ctx.contextHolder).getApplicationContext());
                AppWidgetProviderInfo info = widget == null ? null : manager.getAppWidgetInfo(widget.appWidgetId);
                if (info != null && info.configure != null) {
                    PopupMenuEntry widgetOptions = new PopupMenuEntry();
                    widgetOptions.model.kind = 0;
                    PopupMenuItemModel widgetOptionsModel = widgetOptions.model;
                    widgetOptionsModel.label = context.getString(R.string.widget_options);
                    widgetOptions.setIcon(context, R.drawable.ic_page_info);
                    widgetOptionsModel.dismissOnClick = true;
                    widgetOptionsModel.onClick = new MultiRoleHolder(ctx, widget, data, 27);
                    items.add(widgetOptions);
                }
                ctx.addResizeMenuItem(items);
            } else if (CompatUtils.isCustomErrorRange(itemType)) {
                ctx.addResizeMenuItem(items);
            } else if (itemType == 2001) {
                ctx.addResizeMenuItem(items);
            }
        } else {
            // App items keep their fingerprint state in AppLabelRepository, and type 2000 items
            // keep it in HomeMetadataRepository. The cached flag decides whether the entry turns the
            // requirement on or off.
            AbstractHiddenAppStore cacheStore = isApp ? (AppLabelRepository) ServiceLocator2.get(AppLabelRepository.class, true) : (HomeMetadataRepository) ServiceLocator2.get(HomeMetadataRepository.class, true);
            // The stored flag decides both the label and what ChipSelectionManager receives. For
            // example, a hidden key shows the "don't require" label.
            boolean isCached = cacheStore.isHidden(item.getKey());
            PopupMenuEntry fingerprint = new PopupMenuEntry();
            fingerprint.model.kind = 0;
            PopupMenuItemModel fingerprintModel = fingerprint.model;
            fingerprintModel.label = context.getString(isCached ? R.string.dont_require_fingerprint : R.string.require_fingerprint);
            fingerprint.setIcon(context, R.drawable.ic_require_fingerprint);
            fingerprintModel.dismissOnClick = true;
            fingerprintModel.onClick = new ChipSelectionManager(ctx, data, isCached, isApp, cacheStore);
            items.add(fingerprint);
        }

        // Types 10000 and 30000 get a remove entry through DeferredAction 0. Among the other
        // types, only 2000, the widget types and app types with a non-system launcher activity get
        // a removal entry.
        if (!isShortcut && !isVirtual) {
            if (item.itemType == 2000) {
                PopupMenuEntry removeFolder = new PopupMenuEntry();
                removeFolder.model.kind = 0;
                PopupMenuItemModel removeFolderModel = removeFolder.model;
                removeFolderModel.label = context.getString(R.string.remove_folder);
                removeFolder.setIcon(context, R.drawable.ic_uninstall_icon);
                removeFolderModel.dismissOnClick = true;
                removeFolderModel.colorRes = R.color.delete_color;
                removeFolderModel.onClick = new ShortcutActionTask(ctx, data, 2);
                items.add(removeFolder);
            } else if (itemType == 2001 || itemType == 20000 || itemType == 20001 || CompatUtils.isCustomErrorRange(itemType)) {
                PopupMenuEntry removeWidget = new PopupMenuEntry();
                removeWidget.model.kind = 0;
                PopupMenuItemModel removeWidgetModel = removeWidget.model;
                removeWidgetModel.label = context.getString(R.string.remove_widget);
                removeWidget.setIcon(context, R.drawable.ic_uninstall_icon);
                removeWidgetModel.dismissOnClick = true;
                removeWidgetModel.colorRes = R.color.delete_color;
                removeWidgetModel.onClick = new DeferredAction(ctx, data, 1);
                items.add(removeWidget);
            } else if (isApp) {
                ComponentName componentName = ComponentName.unflattenFromString(item.componentName);
                LauncherActivityInfo launcherActivityInfo = componentName == null ? null : AppUtils.findLauncherActivity(componentName, item.userId);
                if (componentName != null && launcherActivityInfo != null && !AppUtils.isSystemActivity(launcherActivityInfo)) {
                    PopupMenuEntry uninstallApp = new PopupMenuEntry();
                    uninstallApp.model.kind = 0;
                    PopupMenuItemModel uninstallAppModel = uninstallApp.model;
                    uninstallAppModel.label = context.getString(R.string.opr_app_uninstall);
                    uninstallApp.setIcon(context, R.drawable.ic_uninstall_icon);
                    uninstallAppModel.dismissOnClick = true;
                    uninstallAppModel.colorRes = R.color.delete_color;
                    uninstallAppModel.onClick = new MultiRoleHolder2(6, ctx, componentName);
                    items.add(uninstallApp);
                }
            }

        } else {
            // Type 30000 uses the remove-shortcut label, and type 10000 uses remove-app.
            int textId = isVirtual ? R.string.remove_shortcut : R.string.remove_app;
            PopupMenuEntry uninstallApp = new PopupMenuEntry();
            uninstallApp.model.kind = 0;
            PopupMenuItemModel uninstallAppModel = uninstallApp.model;
            uninstallAppModel.label = context.getString(textId);
            uninstallApp.setIcon(context, R.drawable.ic_uninstall_icon);
            uninstallAppModel.dismissOnClick = true;
            uninstallAppModel.colorRes = R.color.delete_color;
            uninstallAppModel.onClick = new DeferredAction(ctx, data, 0);
            items.add(uninstallApp);
        }

        // The item's own entries are appended after the prefix and divider.
        itemCounter.addAll(items);
        // This shared Flag starts at 0 and is passed to the row builder together with the width
        // collector.
        Flag maxTextWidth = new Flag(Integer.valueOf(0));
        ComponentBuilder itemViewBuilder = new ComponentBuilder(this,
            itemViewFactory, maxTextWidth, itemCounter, gravity, itemHeight, popupMenuItemWidths);
        // Gravities 2 and 3 build rows from the last entry to the first, and gravities 0 and 1
        // build them in list order.
        if (gravity != 1 && gravity != 0) {
            itemCounter.forEachItemReversed(itemViewBuilder);
        } else {
            itemCounter.forEachItem(itemViewBuilder);
        }
        PopupShowRunnable showPopup = new PopupShowRunnable(this, gravity, ctx, data, itemCounter, itemHeight, popupMenuItemWidths, calculator, mDragAdapter);
        // When the scroll view already has a size, the show step runs at once. With prefix entries
        // it is also queued for the next pre-draw, so it runs again after the new rows are laid
        // out.
        if (((NestedScrollView) this.binding.tertiary).getWidth() != 0 && ((NestedScrollView) this.binding.tertiary).getHeight() != 0) {
            showPopup.run();
            if (cancelToken != null) {
                ViewUtils.addPreDrawListener((NestedScrollView) this.binding.tertiary, showPopup, false);
            }
        } else {
            ViewUtils.addPreDrawListener((NestedScrollView) this.binding.tertiary, showPopup, false);
        }
    }

    /**
     * Removal is skipped when the observer is no longer alive, since Android throws on a dead
     * observer. The flag is still cleared, but only when binding exists.
     */
    public final void detachPreDrawListener() {
        if (preDrawAttached) {
            CompositeHolder compositeHolder = this.binding;
            if (compositeHolder != null) {
                ViewTreeObserver viewTreeObserver = ((LinearLayout)compositeHolder.secondary).getViewTreeObserver();
                if (viewTreeObserver.isAlive()) {
                    viewTreeObserver.removeOnPreDrawListener(preDrawListener);
                }
                preDrawAttached = false;
            }
        }
    }

    /**
     * All three checks and the wallpaper check are evaluated once, on the first call, and their
     * result is reused.
     */
    public final boolean isBlurEnabled() {
        if (!fastPathChecked) {
            boolean supported = this.getContentType() == 5 && AppUtils4.getLayoutMode() == 2 &&
                ColorUtils.resolveMode((Context) this.stateHolder, false) == 3;
            fastPathEnabled = supported && WallpaperCache.getInstance().getWallpaperBitmap() != null;
            fastPathChecked = true;
        }
        return fastPathEnabled;
    }

    /**
     * Reports a duration of zero.
     */
    @Override
    public final long getDurationMillis() {
        return 0L;
    }

    /**
     * With blur on, the override is 0, so the window adds no background color of its own.
     * Otherwise null is returned.
     */
    @Override
    public final Integer getBackgroundColorOverride() {
        return isBlurEnabled() ? 0 : null;
    }

    /**
     * Same rule for the accent color: 0 with blur, and the base class value otherwise.
     */
    @Override
    public Integer computeAccentColor() {
        if (isBlurEnabled()) {
            return 0;
        }
        return super.computeAccentColor();
    }

    /**
     * Only the bound root view fades. The immediate flag does not change the result.
     */
    @Override
    public final void onAlphaChanged(float alpha, boolean immediate) {
        ((View)this.binding.primary).setAlpha(alpha);
    }

    /**
     * Starts a ShowAnimator on the scroll view with a 350 ms duration, interpolator 0.7 and an
     * AnimationEndListener2, then returns false.
     */
    @Override
    public final boolean isExpanded() {
        ViewDelegate context = new ShowAnimator((NestedScrollView) this.binding.tertiary, 1);

        AnimatorConfig animatorConfig = new AnimatorConfig();
        animatorConfig.duration = 350L;
        animatorConfig.baseValue = AppContext.getBaseValue((Context) this.stateHolder);
        animatorConfig.interpolator = InterpolatorFactory.getInterpolator(0.7F);
        context.stateHolder = ((Object) animatorConfig);
        context.refreshView();
        context.startAnimation(new AnimationEndListener2());
        return false;
    }

    /**
     * Keeps the window's blur radius at 0 on every progress step while the blur background is
     * active.
     */
    @Override
    public final void onProgressChanged(float progress) {
        if (isBlurEnabled()) {
            this.attachedView.applyBlurRadius(0);
        }
    }

    /**
     * Reports that the popup cannot be swiped.
     */
    @Override
    public final boolean isSwipeable() {
        return false;
    }

    /**
     * A pending type 1 event restores the static drawer background and elevation. Any other event,
     * or none, goes through applyBackground, which reuses an existing blur drawable.
     */
    @Override
    public final void onSettled(boolean expanded) {
        ImageInfo state;
        OverlayEvent action = this.pendingItem;
        if (action != null && (action.payload instanceof ImageInfo)) {
            state = (ImageInfo) action.payload;
        } else {
            state = null;
        }
        if (state != null && state.type == 1) {
            ((NestedScrollView) this.binding.tertiary).setElevation(LauncherUtils.dpToPxInt(6.0F));
            ((LinearLayout)this.binding.secondary).setBackgroundResource(R.drawable.app_drawer_popup_menu_bg);
            return;
        }
        applyBackground();
    }

    /**
     * The update is applied and animated only once the window state is ready. Otherwise it is
     * kept, and onReset2 applies it later.
     */
    @Override
    public final void onDataUpdate(OverlayEvent data) {
        this.pendingItem = data;
        WindowContainerView window = this.attachedView;
        // Here the readiness check is the window state holder's suppressed flag being true.
        if (window.stateHolder.suppressed) {
            window.updateWindowState(data);
            onResume();
        }
    }

    /**
     * Sizes the scroll view, then applies the pending event and resumes. Type 1 uses min(popup
     * width, window width minus two margins), with the available width clamped at 0. For example,
     * 280 against 1080 - 32 gives 280. Other types use 57.5% of the window, so 1080 gives 621.
     */
    @Override
    public final void onReset2() {
        ImageInfo state;
        OverlayEvent action = this.pendingItem;
        if (action != null && (action.payload instanceof ImageInfo)) {
            state = (ImageInfo) action.payload;
        } else {
            state = null;
        }
        ViewGroup.LayoutParams layoutParams = ((NestedScrollView) this.binding.tertiary).getLayoutParams();
        if (state != null && state.type == 1) {
            int popupWidth = getResourcesCompat().getDimensionPixelSize(R.dimen.app_drawer_popup_menu_width);
            int screenMargin = getResourcesCompat().getDimensionPixelSize(R.dimen.app_drawer_popup_menu_screen_margin);
            int availableWidth = Math.max(0, this.attachedView.getWidth() - (screenMargin * 2));
            layoutParams.width = Math.min(popupWidth, availableWidth);
        } else {
            layoutParams.width = (int) (this.attachedView.getWidth() * 0.575F);
        }
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the height follows the menu's content.
        layoutParams.height = -2;
        ((NestedScrollView) this.binding.tertiary).setLayoutParams(layoutParams);
        // Called with whatever pendingItem holds, which may be null if onDataUpdate never ran.
        this.attachedView.updateWindowState(this.pendingItem);
        onResume();
    }

    /**
     * Detaches the pre-draw listener and drops the blur drawable, so the next applyBackground
     * builds a fresh one.
     */
    @Override
    public final void onPause() {
        detachPreDrawListener();
        popupBackground = null;
        ArrayList items = this.animators;
        // Each tracked preview wrapper is passed to DismissConsumer, and the list is then emptied.
        items.stream().iterator().forEachRemaining(new DismissConsumer(4, this));
        items.clear();
    }

    @Override
    public final void onResume() {
        // Re-attaches the pre-draw listener, which onPause or applyBackground may have removed.
        // It does this only if a blur background exists.
        attachPreDrawListener();
        // Fades the scroll view in with the same 350 ms and 0.7 interpolator settings as
        // isExpanded, but with no end listener.
        FadeAnimator context = new FadeAnimator((NestedScrollView) this.binding.tertiary, 0);

        AnimatorConfig animatorConfig = new AnimatorConfig();
        animatorConfig.duration = 350L;
        animatorConfig.baseValue = AppContext.getBaseValue((Context) this.stateHolder);
        animatorConfig.interpolator = InterpolatorFactory.getInterpolator(0.7F);

        context.stateHolder = ((Object) animatorConfig);
        context.refreshView();
        context.startAnimation(null);
        // Replays the window's progress animation from 0 to 1 after the fade starts.
        this.attachedView.animateProgress(0F, 1F, null);
    }
}
