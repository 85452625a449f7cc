package unnamed;

import com.lanravik.ui.container.scroll.container.PagedLinearScrollView;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.pm.LauncherActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.RuntimeShader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.Interpolator;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanravik.adapter.view.FontAwareEditText;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Full-screen folder window. It runs the transitions between the folder icon on the workspace and
 * the paged folder content, and it owns the blurred and glass backgrounds, the editable title and
 * lazy page binding. pageSession goes up on every openFolderWith and onPause, and bindPage
 * ignores any session that is not the current one.
 */
public final class FolderModule extends AnimatedComponent implements View.OnClickListener, BooleanCallback2, TransitionCallback, TextWatcher, ProgressCallback, AppListener, LauncherAppsCallback2, TouchInterceptor {
    /**
     * Hand-off slot for the workspace view a folder was opened from. restoreFromState adopts the
     * reference as sourceViewRef only when pendingSourceId equals the folder item's id, and it
     * clears both statics whether or not they matched, so the same hand-off is not applied to a
     * later folder.
     */
    public static WeakReference pendingSourceRef;
    public static long pendingSourceId;
    /**
     * Counter raised by incrementToken before each transition that isAnimating starts.
     * scheduleDelayedCheck and scheduleDeferredUpdate copy its current value into every
     * PageChangeTask they post.
     */
    public int scrollToken;
    /**
     * Set once animateBackground has zeroed the pager blur. While it is true, onProgress stops
     * ramping the blur radius. onPause and an interrupted onResume clear it for the next opening.
     */
    public boolean blurApplied;
    /**
     * Keeps completeOpen from posting its pair of workspace tasks more than once. onPause and
     * onResume reset it to false.
     */
    public boolean reopenPending;
    /**
     * Token handed to the tasks that completeOpen posts. completeOpen, onResume and onPause each
     * increment it, so a task posted earlier holds a smaller value than the current one.
     */
    public int generation;
    /**
     * Read by getTransitionAlpha, which returns 0 for an open non-folder item with no preview view
     * while this is true. clearTransitionViews always resets it to false.
     */
    public boolean contentHidden;
    /**
     * Screen-space distance from the pager center to the source center, set by setOriginPosition
     * and passed to every scale animator and to updateSourceTransform. Both axes are 0 when the
     * source geometry is unknown.
     */
    public float originOffsetX;
    public float originOffsetY;
    /**
     * Held weakly so the workspace view can still be collected. getFolderView returns it only when
     * it is a LargeFolderIcon, while resetSourceView, hideSourceIcon, updateSourceTransform and
     * onPause work with any view type.
     */
    public WeakReference sourceViewRef;
    /**
     * The running icon-flight animator. cancelFolderAnimator cancels it and drops the reference,
     * and it is called before each new animator is made.
     */
    public LabelAnimator transitionAnimator;
    /**
     * Set when onResume starts the opening animation and cleared by onPause, so each pause and
     * resume cycle animates the opening at most once.
     */
    public boolean sessionActive;
    /**
     * While false, onResume only shows the host window and keeps the pager, indicator and title
     * hidden. resetState clears it.
     */
    public boolean contentReady;
    /**
     * Pager corner radius set by layoutFolder from the short container side. computeCornerRadius
     * and interpolateCornerRadius fall back to it, and onResume applies it through
     * setGlassProgress after an interrupted transition.
     */
    public float defaultCornerRadius;
    /**
     * True while a transition owns the views. openFolder and fallbackOpen set it, and onPause and
     * an interrupted onResume clear it. Several handlers act differently while it is set:
     * onProgress, onClick, onOffsetChanged, scheduleDeferredUpdate and the duration getters.
     */
    public boolean opening;
    /**
     * Set by isAnimating to the opposite of isFolderMode for the page-0 flight. getTransitionAlpha
     * returns the raw progress while it is false. completeOpen, fallbackOpen and onPause clear it.
     */
    public boolean folderOpen;
    /**
     * Scrim color applied to the pager. updateBackground derives it from computeScrimColor and
     * sets it to 0 when glass or blur already provides the look in layout mode 2. resetGlass also
     * sets it to 0.
     */
    public int backgroundColor;
    /**
     * Glass drawable attached to the pager by updateBackground. hasGlassLayer only checks this
     * field, and computeBlurRadius returns 0 while a layer exists.
     */
    public IconBackground glassLayer;
    /**
     * True only when updateBackground installed a ShaderBlurEffect instead of a createBlur layer.
     * releaseBackground and onPressure check it before they change the wallpaper zoom.
     */
    public boolean glassShaderActive;
    /**
     * Full-size view that getHostView adds to the window at alpha 0. It shows blurBitmap, and its
     * alpha follows preview progress or pressure.
     */
    public View backdropView;
    /**
     * Bitmap owned by this module and shown by backdropView. Every path that replaces or releases
     * it first detaches it from the backdrop and then recycles it.
     */
    public Bitmap blurBitmap;
    /**
     * Fade-in animator for backdropView. It is canceled and nulled before any direct alpha change,
     * so the fade cannot overwrite a newer value.
     */
    public ValueAnimator backgroundAnimator;
    /**
     * In layout mode 2, isAnimating and onResume set backgroundDeferred. updateBackground then
     * only sets backgroundUpdatePending and returns without rebuilding the glass.
     */
    public boolean backgroundDeferred;
    public boolean backgroundUpdatePending;
    /**
     * Records whether a glass layer existed when the deferral began. It is cleared together with
     * the two deferral flags.
     */
    public boolean hadGlassLayer;
    /**
     * Rounded frame created by buildTransitionLayers at the folder icon's position. It hosts
     * transitionBitmapLayer, and clearTransitionLayers removes both.
     */
    public FrameLayout transitionContainer;
    /**
     * Last state passed to onItem. getFolderInfoFromState, getPageConfig and isFolderMode all read
     * it, so most methods depend on it having been set.
     */
    public OverlayEvent pageState;
    public FrameLayout transitionBitmapLayer;
    public ContextWrapperView container;
    public View previewView;
    public FontAwareEditText nameEditor;
    /**
     * Image of the folder icon's label strip that openFolder places over the icon.
     * clearTransitionViews and a new openFolder call remove it.
     */
    public ImageView snapshotView;
    /**
     * Created in onReset. Most methods use it without a null check, so onReset must run before
     * them.
     */
    public ContinuousPageView contentPager;
    public WallpaperDelegate wallpaperSource;
    public SearchDotsIndicator pageIndicator;
    public WallpaperSettings themeSettings;
    public boolean editNameOnOpen;
    public boolean editNameScheduled;
    /**
     * Created in bindSlot. It is passed to the dummy-page event in onReset and to every page built
     * by createAnimator.
     */
    public AddCustomClickListener dummyPageClickHandler;
    /**
     * Built in onReset around contentPager. bindPage binds items through it, and createAnimator
     * and onTargetChanged reach the pager through its primary field.
     */
    public TaskDispatcher2 pageLoader;
    public ResourceHolder pageSwitcher;
    public int pageSession;
    /**
     * True while a 500 ms delayed check is posted. scheduleDelayedCheck posts only when it is
     * false, and incrementToken always leaves it false.
     */
    public boolean scrollPending;
    /**
     * Cache from page index to page view. getPageView trusts an entry only while getPageId still
     * reports the same index; otherwise rebuildPageMap rescans the pager's children.
     */
    public final HashMap pageByKey = new HashMap<>();
    /**
     * Pages created but not yet given their items, each mapped to the PagePending record that
     * bindPage consumes. An entry is removed when its page is bound or deleted.
     */
    public final HashMap pendingPages = new HashMap<>();
    /**
     * Pages that already received their items. bindPage and ensurePageBound skip these, so each
     * page is bound at most once per session.
     */
    public final HashSet boundPages = new HashSet<>();
    // Packages removed while this folder was open (the uninstall clean-up records each one).
    public final HashSet<String> removedPackages = new HashSet<>();
    public final HashMap pageSnapshots = new HashMap<>();
    /**
     * Per-item icon bitmaps for page 0, keyed by item id. buildPreviewItems reuses an entry only
     * when lastSessionId equals pageSession, the drawable and size still match, and the bitmap is
     * not recycled.
     */
    public final HashMap iconCache = new HashMap<>();
    public final ConcurrentHashMap.KeySetView activeKeys = ConcurrentHashMap.newKeySet();
    /** Component keys of items the folder leaves out of its loaded lists; null keeps them all. */
    public ConcurrentHashMap.KeySetView ignoredKeys;
    /**
     * Session in which iconCache was filled. resetState sets it to -1, which makes every cached
     * icon stale.
     */
    public int lastSessionId = -1;
    /**
     * Last label alpha and page index that updateLabelAlpha applied. A page index of
     * Integer.MIN_VALUE forces the next call to repaint.
     */
    public int lastLabelAlpha = -1;
    public int lastPageIndex = Integer.MIN_VALUE;
    /**
     * Ratio of the source size to the pager size on each axis, from setOriginPosition. A value of
     * 1 means no scaling, and scaleProgress and interpolateCornerRadius treat 1 or more as already
     * at full size.
     */
    public float scaleX = 1.0F;
    public float scaleY = 1.0F;
    /**
     * Registered with WallpaperCache by updateWallpaperBackground when no wallpaper bitmap is
     * available yet.
     */
    public final ActionRunnable15 wallpaperCallback = new ActionRunnable15(this, 2);
    /**
     * Set when the module attaches to the window and cleared by onPause.
     */
    public boolean attached = true;
    /**
     * Registered with WallpaperCache by updateBackground when AppUtils3.shouldShowAd allows it for
     * the current blur support.
     */
    public final ActionRunnable15 openEndCallback = new ActionRunnable15(this, 3);
    /**
     * Run directly by onResume after it forces an interrupted transition into its end state.
     */
    public final ActionRunnable15 openEnd = new ActionRunnable15(this, 4);
    /**
     * Passed as the end callback of animateProgress(0, 1) when onResume or animateOpen reveals the
     * folder.
     */
    public final ActionRunnable15 revealCallback = new ActionRunnable15(this, 5);

    public FolderModule(int type, ComponentContext adapter) {
        super(type, adapter);
    }

    /**
     * Returns a quarter of size, at least 1 and at most 15 dp; a size of 0 or less gets the full
     * 15 dp. At density 3 the cap is 45 px, so a size of 100 gives 25 and a size of 972 gives 45.
     * The vertical layout uses the result as its edge fade and page padding.
     */
    public static int computeSidePadding(int size) {
        int maxPadding = AppUtils5.dipToPx(15.0F);
        if (size <= 0) {
            return maxPadding;
        }
        return Math.min(maxPadding, Math.max(1, size / 4));
    }

    /**
     * Makes the title editable. The text length is read before focusing so the selection can be
     * placed after the last character, and an ActionRunnable15 of kind 7 is posted to run 100 ms
     * after focus was requested.
     */
    public static void focusNameEditor(FolderModule module) {
        Editable text = module.nameEditor.getText();
        int length = text == null ? 0 : text.length();
        module.nameEditor.setVisibility(View.VISIBLE);
        module.nameEditor.requestFocus();
        module.nameEditor.setSelection(length);
        ThreadUtils.runOnMainDelayed(new ActionRunnable15(module, 7), 100L);
    }

    /**
     * Prefers the grid position, row * cols + column, when both specs hold non-negative values:
     * row 2, column 1 with 4 columns gives 9. Otherwise it uses the item's rank, and if that is
     * negative too it uses the child index, so children without grid params or metadata keep their
     * layout order.
     */
    public static int resolveGridIndex(View view, int index, int cols) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof GridLayoutParams) {
            GridLayoutParams params = (GridLayoutParams) layoutParams;
            MetricsValues columnSpec = params.columnSpec;
            if (columnSpec != null) {
                MetricsValues rowSpec = params.rowSpec;
                if (rowSpec != null) {
                    int column = columnSpec.width;
                    if (column >= 0) {
                        int row = rowSpec.width;
                        if (row >= 0) {
                            return (row * cols) + column;
                        }
                    }
                }
            }
        }
        if (view instanceof Deletable) {
            LauncherItemEntity metaData = ((Deletable) view).getMetaData();
            if (metaData != null) {
                int rank = metaData.rank;
                if (rank >= 0) {
                    return rank;
                }
            }
        }
        return index;
    }

    /**
     * Changes only the alpha byte of each IconLabelView's current text color. A label already at
     * that alpha is left untouched, which avoids a redundant color update, and other child types
     * are ignored.
     */
    public static void applyTextAlpha(DockGridLayout page, int alpha) {
        for (int i = 0; i < page.getChildCount(); i++) {
            View childAt = page.getChildAt(i);
            if (childAt instanceof IconLabelView) {
                IconLabelView label = (IconLabelView) childAt;
                int currentTextColor = label.getCurrentTextColor();
                int newColor = ColorUtils.withAlpha(currentTextColor, alpha);
                if (currentTextColor != newColor) {
                    label.setTextColor(newColor);
                }
            }
        }
    }

    /**
     * Keeps the title and indicator hidden for the first 18% of scale progress, then ramps
     * linearly to 1. An input of 0.18 gives 0, 0.59 gives (0.59 - 0.18) / 0.82 = 0.5, and 1.0
     * gives 1.
     */
    public static float computeBlendProgress(float progress) {
        if (progress <= 0.18f) return 0.0f;
        return Math.min(1.0f, (progress - 0.18f) / 0.82f);
    }

    /**
     * Rewrites every legacy item type to 10000 and saves those items in one batch. Types from
     * 40000 to 49999 pass unchanged, and any other type is only logged. Nothing is saved when no
     * item was converted.
     */
    public static void submitItems(ArrayList items) {
        ArrayList converted = new ArrayList<>();
        for (LauncherItemEntity item : (ArrayList<LauncherItemEntity>) items) {
            if (ItemTypes.isLegacyType(item.itemType)) {
                item.itemType = 10000;
                converted.add(item);
                continue;
            }
            int itemType = item.itemType;
            if (40000 <= itemType && itemType <= 49999) {
                continue;
            }
            Logger5.logIssue("Illegal item type: " + item.itemType);
        }
        HomeMetadataRepository repository = (HomeMetadataRepository) ServiceLocator2.get(HomeMetadataRepository.class, true);
        if (!converted.isEmpty()) {
            repository.saveAllMeta(converted, null);
        }
    }

    /**
     * Data that is not a FolderInfoHolder is cast to LauncherItemEntity, so any other Parcelable type
     * throws ClassCastException; null data returns null.
     */
    public static LauncherItemEntity getFolderInfo(OverlayEvent state) {
        Parcelable data = state.data;
        if (data instanceof FolderInfoHolder) {
            return ((FolderInfoHolder) data).info;
        }
        return (LauncherItemEntity) data;
    }

    /**
     * Depth-first search that tests a view before its children and returns the first view whose
     * metadata component key equals key. A null view or no match gives null.
     */
    public static View findViewByTag(View view, String key) {
        if (view != null) {
            if (view instanceof Deletable) {
                LauncherItemEntity metaData = ((Deletable) view).getMetaData();
                if (metaData != null && TextUtils.equals(metaData.getComponentKey(), key)) return view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    View found = findViewByTag(viewGroup.getChildAt(i), key);
                    if (found != null) {
                        return found;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Depth-first search for the first ContinuousPageView at or below view, with children checked
     * in child order.
     */
    public static ContinuousPageView findPager(View view) {
        if (view instanceof ContinuousPageView) return (ContinuousPageView) view;
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                ContinuousPageView pager = findPager(viewGroup.getChildAt(i));
                if (pager != null) {
                    return pager;
                }
            }
        }
        return null;
    }

    /**
     * A null page, or an id of 0 or less, never matches.
     */
    public static boolean isPageForId(DockGridLayout page, long id) {
        if (page == null || id <= 0) return false;
        LauncherItemEntity pageMeta = page.getPageMeta();
        return pageMeta != null && pageMeta.id == id;
    }

    public static boolean isPageForId(BubbleView page, long id) {
        if (page == null || id <= 0) return false;
        LauncherItemEntity pageMeta = page.getPageMeta();
        return pageMeta != null && pageMeta.id == id;
    }

    /**
     * Nine tenths of value scaled by ratio, truncated toward zero. For 1080 with ratio 0.8: 1080 /
     * 10 * 9 * 0.8 = 777.6, returned as 777.
     */
    public static int scaleByRatio(int value, float ratio) {
        return (int) (value / 10.0F * 9.0F * ratio);
    }

    /**
     * Scale factor applied to the pager size. Device type 1 gets 0.8 in portrait and 0.7 in
     * landscape; every other device type gets 1.0 in portrait and 0.85 in landscape.
     */
    public static float getFolderScale(boolean isPortrait) {
        DeviceSettings deviceSettings = ((ServiceRegistry) AppContainer.instance).get(DeviceSettings.class);
        int deviceType = ((Integer) deviceSettings.deviceType.getValue()).intValue();

        if (deviceType != 1) {
            if (isPortrait) {
                return 1.0f;
            } else {
                return 0.85f;
            }
        }

        if (isPortrait) {
            return 0.8f;
        } else {
            return 0.7f;
        }
    }

    /**
     * Height reserved for the title: the text size plus one vertical padding, both read from
     * dimension resources.
     */
    public static int getFolderTitleHeight() {
        int titleSize = AppUtils5.getDimenPixels(com.lanravik.launcher.R.dimen.folder_name_txt_size);
        return AppUtils5.getDimenPixels(com.lanravik.launcher.R.dimen.folder_name_padding_vertical) + titleSize;
    }

    /**
     * Adds a transparent full-size backdrop to the attached window, to be filled later by
     * updateWallpaperBackground. The method returns null whether or not a window is attached.
     */
    @Override
    public final View getHostView() {
        if (this.attachedView != null) {
            View host = this.attachedView;
            Context context = host.getContext();
            View backdrop = new View(context);
            this.backdropView = backdrop;
            backdrop.setAlpha(0.0f);
            AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.MATCH_PARENT, AbsoluteLayout.LayoutParams.MATCH_PARENT, 0, 0);
            this.attachedView.addView(this.backdropView, params);
        }
        return null;
    }

    /**
     * Final teardown once the transition is over or cannot run. It stops the icon flight, hides
     * the window and folder views if a transition was still marked as opening, removes the
     * transition views and slide layers, and tells the window it is dismissed.
     */
    public final void finishClose() {
        if (this.previewView == null) {
            this.contentHidden = true;
        } else {
            clearTransitionViews();
            this.contentHidden = true;
        }
        cancelFolderAnimator();
        if (this.opening) {
            BlurLayout host = this.attachedView;
            if (host != null) {
                host.setAlpha(0.0f);
            }
            hideFolderViews();
        }
        clearTransitionViews();
        clearTransitionLayers();
        WindowContainerView windowContainerView = this.attachedView;
        if (windowContainerView != null) {
            windowContainerView.notifyWindowDismiss();
        }
    }

    /**
     * While opening, every duration query marks ThreadTracker busy. All transitions use 420 ms, as
     * in createAnimParams.
     */
    @Override
    public final int getAnimDuration() {
        if (opening) {
            ThreadTracker tracker = ThreadTracker.instance;
            if (tracker != null) tracker.markBusy();
        }
        return 420;
    }

    /**
     * Builds the icon flight for one page. It returns false, before any view is added, when the
     * page has no visible laid-out items. Otherwise it places a snapshot of the icon's label strip
     * over the folder icon, hides the page's real items, starts the background animation, and
     * starts a LabelAnimator whose onEnd wraps fromUserAction and onEnd in a
     * TransitionCallbackImpl.
     */
    public final boolean openFolder(FolderInfoHolder folderInfo, int pageIndex, boolean fromUserAction, Runnable onEnd) {
        opening = true;
        resetFolderView();
        resetSourceView();
        setOriginFromFolder(folderInfo);
        cancelFolderAnimator();
        ArrayList buildPreviewItems = buildPreviewItems(folderInfo, pageIndex);
        if (buildPreviewItems.isEmpty()) {
            return false;
        }
        ComponentContext adapter = this.componentContext;
        // A snapshot left by an earlier run is detached and cleared before a new one is made, so
        // there is never more than one in the container.
        ImageView oldSnapshot = this.snapshotView;
        if (oldSnapshot != null) {
            oldSnapshot.setImageDrawable(null);
            ViewGroup viewGroup = this.container;
            if (viewGroup != null) {
                viewGroup.removeView(this.snapshotView);
            }
            this.snapshotView = null;
        }
        if (this.container != null) {
            LargeFolderIcon largeFolderIcon = getFolderView();
            if (largeFolderIcon != null) {
                Rect rect = new Rect();
                RectF previewRect;
                int previewBottom;
                Bitmap bitmap;
                // Snapshot of the part of the folder icon below its preview (the label area)
                if (largeFolderIcon.getWidth() > 0 && largeFolderIcon.getHeight() > 0
                        && !((previewRect = largeFolderIcon.getPreviewRectF()).width() <= 0.0f) && !(previewRect.height() <= 0.0f)
                        && (previewBottom = Math.round(previewRect.bottom)) > 0 && previewBottom < largeFolderIcon.getHeight()) {
                    // The bitmap covers only the rows below the preview's bottom edge. An icon 160
                    // px tall with its preview ending at 120 gives a 40 px strip, and rect records
                    // that strip in icon coordinates.
                    bitmap = Bitmap.createBitmap(largeFolderIcon.getWidth(), largeFolderIcon.getHeight() - previewBottom, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    float alpha = largeFolderIcon.getAlpha();
                    if (alpha != 1.0f) {
                        largeFolderIcon.setAlpha(1.0f);
                    }
                    // Shifting the canvas up by previewBottom makes the strip's top row land on
                    // the bitmap's first row.
                    canvas.translate(0.0f, -previewBottom);
                    largeFolderIcon.draw(canvas);
                    if (alpha != 1.0f) {
                        largeFolderIcon.setAlpha(alpha);
                    }
                    rect.set(0, previewBottom, largeFolderIcon.getWidth(), largeFolderIcon.getHeight());
                } else {
                    bitmap = null;
                }
                if (bitmap != null && !bitmap.isRecycled()) {
                    int[] iconLocation = new int[2];
                    BaseLauncherActivity activity;
                    View workspaceView;
                    if (adapter != null && (activity = (BaseLauncherActivity) adapter).getWorkspace() != null) {
                        workspaceView = (LauncherWidgetBase) activity.getWorkspace();
                    } else {
                        workspaceView = null;
                    }
                    float workspaceScaleX = workspaceView == null ? 1.0f : workspaceView.getScaleX();
                    float workspaceScaleY = workspaceView == null ? 1.0f : workspaceView.getScaleY();
                    // The workspace scale is set to 1 while the icon's screen location is read, so
                    // the snapshot lines up with the unscaled icon. The finally block restores the
                    // scale even if the lookup throws.
                    if (workspaceView != null) {
                        Rect tmpRect = ViewUtils.tempRect;
                        workspaceView.setScaleX(1.0f);
                        workspaceView.setScaleY(1.0f);
                    }
                    try {
                        largeFolderIcon.getLocationOnScreen(iconLocation);
                    } finally {
                        if (workspaceView != null) {
                            workspaceView.setScaleX(workspaceScaleX);
                            workspaceView.setScaleY(workspaceScaleY);
                        }
                    }
                    int[] containerLocation = new int[2];
                    this.container.getLocationOnScreen(containerLocation);
                    ImageView snapshot = new ImageView((Context) this.context);
                    snapshot.setImageBitmap(bitmap);
                    snapshot.setScaleType(ImageView.ScaleType.FIT_XY);
                    snapshot.setAlpha(0.0f);
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(rect.width(), rect.height());
                    // The margins convert the strip's screen position into container coordinates:
                    // icon location plus strip offset minus container location.
                    layoutParams.leftMargin = iconLocation[0] + rect.left - containerLocation[0];
                    layoutParams.topMargin = iconLocation[1] + rect.top - containerLocation[1];
                    this.container.addView(snapshot, layoutParams);
                    this.snapshotView = snapshot;
                }
            }
        }
        // The page's real items are hidden so that only the flying bitmaps are seen during the
        // animation.
        setPageAlpha(pageIndex, 0.0f);
        // When the folder icon already has a frost or surface background, it is switched to
        // drawing only its surface for the transition.
        boolean isFolderBackgroundReady = isFolderBackgroundReady();
        if (isFolderBackgroundReady) {
            setSurfaceBackgroundOnly(true);
        }
        float computeCornerRadius = computeCornerRadius();
        // Target background color: transparent in folder mode; otherwise the folder's own
        // background when it has any alpha, and the current scrim color when it does not.
        int color;
        if (isFolderMode()) {
            color = 0;
        } else {
            FolderInfoHolder current = getFolderInfoFromState();
            color = current != null && Color.alpha(current.bgColor) > 0 ? current.bgColor : backgroundColor;
        }
        animateBackground(computeCornerRadius, color, isFolderBackgroundReady, fromUserAction && isFolderMode());
        AnimatorConfig labelSpec = createAnimParams();
        ArrayList list = new ArrayList<>();
        ContextWrapperView parent = this.container;
        long duration = labelSpec.duration;
        Interpolator interpolator = (Interpolator) labelSpec.interpolator;
        for (TextOverlayStyle item : (ArrayList<TextOverlayStyle>) buildPreviewItems) {
            list.add(item);
        }
        LabelAnimator animator = new LabelAnimator(parent, list, duration, interpolator, false);
        transitionAnimator = animator;
        animator.onEnd = new TransitionCallbackImpl(this, fromUserAction, onEnd);
        // Starting from the window's current display progress lets a transition that begins
        // part-way continue from the views' present state.
        animator.start(this.attachedView.getDisplayProgress(), false);
        return true;
    }

    @Override
    public final Interpolator getInterpolator() {
        return new android.view.animation.DecelerateInterpolator(2.0f);
    }

    /**
     * Grows the pager out of the folder icon for page 0. While no flight items exist and attempt
     * is below 2, it posts an IndexedTaskRunnable on the pager to try again after layout. With
     * still no items it shows the page plainly and runs only the scale animation. Otherwise it
     * drives the LabelAnimator by hand: each icon bitmap starts at its preview cell and moves to
     * its page position while the labels fade in.
     */
    public final void animateOpen(FolderInfoHolder folderInfo, int attempt) {
        LabelAnimator labelAnimator = transitionAnimator;
        if (labelAnimator != null) {
            labelAnimator.cancelAnimator();
            transitionAnimator = null;
        }
        int index = 0;
        ArrayList buildPreviewItems = buildPreviewItems(folderInfo, 0);
        // Child views may not be laid out yet; retry a couple of times
        if (buildPreviewItems.isEmpty() && attempt < 2) {
            contentPager.post(new IndexedTaskRunnable(this, folderInfo, attempt, 15));
            return;
        }
        boolean empty = buildPreviewItems.isEmpty();
        ActionRunnable15 onRevealed = revealCallback;
        if (empty) {
            setPageAlpha(0, 1.0f);
            contentPager.setAlpha(1.0f);
            animateFolderClose();
            this.attachedView.animateProgress(0.0f, 1.0f, onRevealed);
            return;
        }
        // scaleProgress of the start scale itself is 0 whenever scaleX is below 1, so the title
        // and indicator start invisible. With no scaling (scaleX of 1) they start fully visible.
        float alpha = computeBlendProgress(scaleProgress(this.scaleX));
        this.nameEditor.setAlpha(alpha);
        this.pageIndicator.setAlpha(alpha);
        float cornerRadius = computeCornerRadius();
        setGlassProgress(cornerRadius);
        updatePivot();
        // Without a frost background the workspace icon is hidden outright; with one, the icon
        // keeps drawing only its surface.
        boolean folderBackgroundReady = isFolderBackgroundReady();
        if (!folderBackgroundReady) {
            hideSourceIcon();
        } else {
            setSurfaceBackgroundOnly(true);
        }
        // The pager and the indicator use the same origin offset and start scale so they grow
        // together. updateLayerPivot moves the indicator's pivot before its animator is built.
        AnimMath pagerAnimator = new ScaleTranslateAnimator(this.contentPager, this.originOffsetX, this.originOffsetY, this.scaleX, this.scaleY);
        pagerAnimator.spec = createAnimParams();
        pagerAnimator.prepare();
        this.contentPager.setAlpha(1.0f);
        pagerAnimator.start(null);
        updateLayerPivot();
        AnimMath indicatorAnimator = new ScaleTranslateAnimator(this.pageIndicator, this.originOffsetX, this.originOffsetY, this.scaleX, this.scaleY);
        indicatorAnimator.spec = createAnimParams();
        indicatorAnimator.prepare();
        indicatorAnimator.start(null);
        // The per-frame listener is a ScaleAlphaUpdater in mode 0, which receives the corner
        // radius and the frost flag; animateFolderClose uses mode 1.
        this.contentPager.animate().setUpdateListener(new ScaleAlphaUpdater(this, cornerRadius, folderBackgroundReady, 0));
        AnimatorConfig labelSpec = createAnimParams();
        ArrayList list = new ArrayList<>();
        ContextWrapperView parent = this.container;
        long duration = labelSpec.duration;
        Interpolator interpolator = (Interpolator) labelSpec.interpolator;
        for (TextOverlayStyle item : (ArrayList<TextOverlayStyle>) buildPreviewItems) {
            list.add(item);
        }
        LabelAnimator animator = new LabelAnimator(parent, list, duration, interpolator, false);
        this.transitionAnimator = animator;
        // A TransitionCallbackImpl2 of kind 2 is the end callback of this run and receives the
        // frost flag.
        animator.onEnd = new TransitionCallbackImpl2(2, this, folderBackgroundReady);
        if (!list.isEmpty()) {
            // The animator's start logic is written out here. The animator is reset, its flags are
            // cleared and its generation is raised. The new runId goes to every end listener, and
            // finishedCount is a single array shared by all of them.
            animator.reset();
            animator.started = false;
            animator.reverse = false;
            animator.finished = false;
            int runId = animator.generation + 1;
            animator.generation = runId;
            int[] finishedCount = {0};
            for (; index < list.size(); index++) {
                TextOverlayStyle item = (TextOverlayStyle) list.get(index);
                ImageView iconView = animator.addImageView(item);
                item.imageView = iconView;
                // firstPositive falls back to the square size when a width or height is missing.
                // The icon view starts scaled by start size over end size, so a 40 px start and a
                // 120 px end give a start scale of 1/3.
                float startWidth = LabelAnimator.firstPositive(item.startWidth, item.startSize);
                float startHeight = LabelAnimator.firstPositive(item.startHeight, item.startSize);
                float endWidth = LabelAnimator.firstPositive(item.endWidth, item.endSize);
                float endHeight = LabelAnimator.firstPositive(item.endHeight, item.endSize);
                iconView.setX(item.startCenterX - startWidth / 2.0f);
                iconView.setY(item.startCenterY - startHeight / 2.0f);
                iconView.setScaleX(startWidth / endWidth);
                iconView.setScaleY(startHeight / endHeight);
                iconView.setAlpha(item.startAlpha);
                // A label gets a text view only when there is text and a measured label box. The
                // text view is placed at the interpolated start position and scale with alpha 0.
                if (!TextUtils.isEmpty(item.text) && item.labelWidth > 0 && item.labelHeight > 0) {
                    TextView labelView = animator.addTextView(item);
                    item.textView = labelView;
                    float startScale = LabelAnimator.textScale(item);
                    float progress = animator.interpolate(0.0f);
                    LabelAnimator.applyTextTransform(labelView, LabelAnimator.lerp(item.startLabelCenterX, item.endLabelCenterX, progress),
                            LabelAnimator.lerp(item.startLabelCenterY, item.endLabelCenterY, progress), LabelAnimator.lerp(startScale, 1.0f, progress));
                    labelView.setAlpha(0.0f);
                }
                float endX = item.endCenterX - endWidth / 2.0f;
                float endY = item.endCenterY - endHeight / 2.0f;
                // withLayer renders each flying icon in a hardware layer while it moves. All icons
                // share the run's duration and interpolator.
                iconView.animate().withLayer().x(endX).y(endY).scaleX(1.0f).scaleY(1.0f).alpha(1.0f).setDuration(duration)
                        .setInterpolator(animator.interpolator).setListener(new AnimationEndListener(animator, runId, finishedCount)).start();
            }
            // Looks for any item that received a label. If none did, no fade animator is created
            // and the reveal starts at once.
            Iterator iterator = list.iterator();
            do {
                if (!iterator.hasNext()) {
                    this.attachedView.animateProgress(0.0f, 1.0f, onRevealed);
                    return;
                }
            } while (((TextOverlayStyle) iterator.next()).textView == null);
            // One linear ValueAnimator drives the label fade for every item of this run; its
            // listener is tied to runId, and the animator keeps a reference to it.
            ValueAnimator labelFade = ValueAnimator.ofFloat(0.0f, 1.0f);
            labelFade.setDuration(duration);
            labelFade.setInterpolator(LabelAnimator.linearInterpolator);
            labelFade.addUpdateListener(new LabelUpdateListener(animator, runId, 1));
            animator.animator = labelFade;
            labelFade.start();
        }
        this.attachedView.animateProgress(0.0f, 1.0f, onRevealed);
    }

    @Override
    public final int getLayoutId() {
        return 7;
    }

    /**
     * Transition without icon flights, used when no flight or slide could be prepared. It marks
     * the module as opening, removes transition views, resets the source icon, recomputes the
     * origin when folder state exists, and animates the background with backgroundReady forced to
     * true.
     */
    public final void fallbackOpen() {
        this.opening = true;
        resetFolderView();
        int backgroundColor = 0;
        this.folderOpen = false;
        clearTransitionViews();
        resetSourceView();
        FolderInfoHolder folderInfoFromState = getFolderInfoFromState();
        if (folderInfoFromState != null) {
            setOriginFromFolder(folderInfoFromState);
        }
        float cornerRadius = computeCornerRadius();
        if (!isFolderMode()) {
            FolderInfoHolder current = getFolderInfoFromState();
            backgroundColor = current != null && Color.alpha(current.bgColor) > 0 ? current.bgColor : this.backgroundColor;
        }
        animateBackground(cornerRadius, backgroundColor, true, isFolderMode());
    }

    /**
     * Scale-only transition from the icon geometry, with no icon flights. Title and indicator
     * alpha, corner radius and pivots are set as in animateOpen, then the pager and indicator
     * animate with a ScaleAlphaUpdater in mode 1.
     */
    public final void animateFolderClose() {
        float alpha = computeBlendProgress(scaleProgress(this.scaleX));
        this.nameEditor.setAlpha(alpha);
        this.pageIndicator.setAlpha(alpha);
        float cornerRadius = computeCornerRadius();
        setGlassProgress(cornerRadius);
        updatePivot();
        boolean folderBackgroundReady = isFolderBackgroundReady();
        if (folderBackgroundReady) {
            setSurfaceBackgroundOnly(true);
        }
        AnimMath pagerAnimator = new ScaleTranslateAnimator(this.contentPager, this.originOffsetX, this.originOffsetY, this.scaleX, this.scaleY);
        pagerAnimator.spec = createAnimParams();
        pagerAnimator.prepare();
        pagerAnimator.start(null);
        updateLayerPivot();
        AnimMath indicatorAnimator = new ScaleTranslateAnimator(this.pageIndicator, this.originOffsetX, this.originOffsetY, this.scaleX, this.scaleY);
        indicatorAnimator.spec = createAnimParams();
        indicatorAnimator.prepare();
        indicatorAnimator.start(null);
        this.contentPager.animate()
                .setUpdateListener(new ScaleAlphaUpdater(this, cornerRadius, folderBackgroundReady, 1));
    }

    /**
     * Derives the start transform from the source's screen center and size. The pager size comes
     * from its measured size, or from its layout params before layout. Example: a 120 px square
     * source centered at (200, 300) and a 900 px square pager at screen (90, 500) give scale
     * 120/900 = 0.133 on each axis, a pager center of (540, 950), and an offset of (-340, -650).
     */
    public final void setOriginPosition(float centerX, float centerY, int width, int height) {
        View pager = this.contentPager;
        int pagerWidth;
        if (pager != null) {
            pagerWidth = pager.getWidth();
            if (pagerWidth <= 0) {
                ViewGroup.LayoutParams layoutParams = this.contentPager.getLayoutParams();
                if (layoutParams != null) {
                    pagerWidth = layoutParams.width;
                } else {
                    pagerWidth = 0;
                }
            }
        } else {
            pagerWidth = 0;
        }
        View pager1 = this.contentPager;
        int pagerHeight;
        if (pager1 != null) {
            pagerHeight = pager1.getHeight();
            if (pagerHeight <= 0) {
                ViewGroup.LayoutParams layoutParams = this.contentPager.getLayoutParams();
                if (layoutParams != null) {
                    pagerHeight = layoutParams.height;
                } else {
                    pagerHeight = 0;
                }
            }
        } else {
            pagerHeight = 0;
        }
        // A source at (0, 0), or any non-positive size, resets to the identity transform, so the
        // folder just appears in place.
        if (centerX == 0.0F && centerY == 0.0F || width <= 0 || height <= 0 || pagerWidth <= 0 || pagerHeight <= 0) {
            originOffsetX = 0.0F;
            originOffsetY = 0.0F;
            scaleX = 1.0F;
            scaleY = 1.0F;
            return;
        }
        float pagerWidthF = pagerWidth;
        scaleX = width / pagerWidthF;
        float pagerHeightF = pagerHeight;
        scaleY = height / pagerHeightF;
        int[] location = new int[2];
        this.contentPager.getLocationOnScreen(location);
        float pagerCenterX = pagerWidthF / 2.0F + location[0];
        float pagerCenterY = pagerHeightF / 2.0F + location[1];
        originOffsetX = centerX - pagerCenterX;
        originOffsetY = centerY - pagerCenterY;
    }

    /**
     * Prepares the slide used when leaving a later page: a rounded frame the size of the snapshots
     * at the folder icon's position, holding a strip twice as wide with bitmap2 on the left and
     * bitmap on the right. It returns false, with no layers left behind, when the sizes are zero,
     * the container is missing, or the frame could not be made.
     */
    public final boolean buildTransitionLayers(Bitmap bitmap, Bitmap bitmap2, FolderInfoHolder folderInfo) {
        Context context = (Context) this.context;
        clearTransitionLayers();
        int width;
        // bitmap2's dimensions are used; bitmap's are used only where bitmap2 reports 0.
        if (bitmap2.getWidth() > 0) {
            width = bitmap2.getWidth();
        } else {
            width = bitmap.getWidth();
        }
        int height;
        if (bitmap2.getHeight() > 0) {
            height = bitmap2.getHeight();
        } else {
            height = bitmap.getHeight();
        }
        if (width > 0 && height > 0) {
            View parent = this.container;
            int shapeType = 2;
            FrameLayout transitionBitmapLayer = null;
            Rect resolveFolderStartRect;
            if (parent == null) {
                resolveFolderStartRect = null;
            } else {
                int[] array = new int[2];
                parent.getLocationOnScreen(array);
                LargeFolderIcon largeFolderIcon = getFolderView();
                if (largeFolderIcon != null) {
                    // The icon's bounds are measured with the workspace unscaled and then moved
                    // into container coordinates. Without an icon view, the rectangle comes from
                    // the folder info's left and top with the snapshot size.
                    Rect folderBoundsUnscaled = getFolderBoundsUnscaled();
                    if (folderBoundsUnscaled == null) {
                        folderBoundsUnscaled = largeFolderIcon.getFolderBgVisibleRectOnScreen();
                    }
                    int left = array[0];
                    int top = array[1];
                    resolveFolderStartRect = new Rect(folderBoundsUnscaled.left - left, folderBoundsUnscaled.top - top,
                            folderBoundsUnscaled.right - left, folderBoundsUnscaled.bottom - top);
                } else {
                    int left = folderInfo.left - array[0];
                    int top = folderInfo.top - array[1];
                    resolveFolderStartRect = new Rect(left, top, left + width, top + height);
                }
            }
            if (resolveFolderStartRect != null) {
                FrameLayout frameLayout;
                if (this.container == null) {
                    frameLayout = null;
                } else {
                    frameLayout = new FrameLayout(context);
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
                    this.container.addView(frameLayout, layoutParams);
                    frameLayout.setX(resolveFolderStartRect.left);
                    frameLayout.setY(resolveFolderStartRect.top);
                    // Corner ratio by icon shape: circle 0.5, squircle 0.44, square and square_abs
                    // 0, and 0.22 for any other name or no shape.
                    String shape = folderInfo.iconShape;
                    float cornerFraction = 0.22F;
                    if (shape != null) {
                        switch (shape) {
                            case "circle":
                                shapeType = 0;
                                break;
                            case "square":
                                shapeType = 1;
                                break;
                            case "squircle":
                                break;
                            case "square_abs":
                                shapeType = 3;
                                break;
                            default:
                                shapeType = -1;
                                break;
                        }
                        switch (shapeType) {
                            case 0:
                                cornerFraction = 0.5F;
                                break;
                            case 1:
                            case 3:
                                cornerFraction = 0.0F;
                                break;
                            case 2:
                                cornerFraction = 0.44F;
                                break;
                            default:
                                break;
                        }
                    }
                    FutureUtil.setCornerRatio(frameLayout, cornerFraction);
                }
                this.transitionContainer = frameLayout;
                if (frameLayout != null) {
                    // The frame starts invisible, and the strip is added only once the frame
                    // exists.
                    frameLayout.setAlpha(0.0F);
                    if (this.transitionContainer != null) {
                        // Two images side by side: folder snapshot on the left, page snapshot on the right
                        transitionBitmapLayer = new FrameLayout(context);
                        transitionBitmapLayer.setLayoutParams(new FrameLayout.LayoutParams(width * 2, height));
                        // The strip is offset left by one width, so the right half (bitmap) shows
                        // first. animateOutPreview slides the strip to x 0 to bring in the left
                        // half (bitmap2). isAnimating passes the page snapshot as bitmap and the
                        // folder snapshot as bitmap2.
                        transitionBitmapLayer.setX(-width);
                        ImageView imageView = new ImageView(context);
                        imageView.setImageBitmap(bitmap2);
                        ImageView.ScaleType type = ImageView.ScaleType.FIT_XY;
                        imageView.setScaleType(type);
                        imageView.setLayoutParams(new FrameLayout.LayoutParams(width, height));
                        imageView.setX(0.0F);
                        ImageView imageView2 = new ImageView(context);
                        imageView2.setImageBitmap(bitmap);
                        imageView2.setScaleType(type);
                        imageView2.setLayoutParams(new FrameLayout.LayoutParams(width, height));
                        imageView2.setX(width);
                        transitionBitmapLayer.addView(imageView);
                        transitionBitmapLayer.addView(imageView2);
                    }
                    this.transitionBitmapLayer = transitionBitmapLayer;
                    if (transitionBitmapLayer == null) {
                        clearTransitionLayers();
                        return false;
                    }
                    this.transitionContainer.addView(transitionBitmapLayer);
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void onAppInfo(LauncherActivityInfo info) {
        onAppPackage(info);
    }

    /**
     * Pushes a scrim color to the pager. A glass layer always wins, with a transparent pager
     * color. In folder mode without glass, the whole glass and blur setup is reset instead.
     * Otherwise the color is set, and it is also used as the view background when the pager does
     * not blur.
     */
    public final void applyBackgroundColor(int backgroundColor) {
        if (isFolderMode()) {
            if (hasGlassLayer()) {
                this.contentPager.setColor(0);
                return;
            }
            resetGlass();
            return;
        }
        boolean hasGlass = hasGlassLayer();
        BlurLayout pager = this.contentPager;
        if (hasGlass) {
            pager.setColor(0);
            return;
        }
        pager.setColor(backgroundColor);
        if (!shouldBlur()) {
            this.contentPager.setBackgroundColor(backgroundColor);
        }
    }

    /**
     * Gives the source folder icon a temporary frost drawable when the icon draws only its
     * surface, has no frost yet, no wallpaper bitmap is cached, and the resolved layout flag state
     * is 2. The drawable starts at alpha 2 and the icon is marked as awaiting a hardware draw.
     * Nothing happens while the icon is being dragged.
     */
    public final void resetFolderView() {
        LargeFolderIcon folderIcon = getFolderView();
        if (folderIcon != null && !folderIcon.dragActive && ItemUtils.isFolderItem(folderIcon.itemInfo) && (folderIcon.transitionWash || folderIcon.surfaceBackgroundOnly)
                && folderIcon.frostBackground == null && WallpaperCache.getInstance().getCachedBitmap() == null) {
            HomeLayoutState sample = HomeLayoutState.capture(folderIcon.getContext(), folderIcon.isCrossWindowBlurEnabled());
            if (AppUtils4.resolveFlagState(AppUtils4.getLayoutMode(), sample) == 2) {
                int radius = AppUtils4.scaleForDevice(IconEditHelper.getIconSizeForLevel(2));
                Drawable drawable = folderIcon.applyFrost(0, folderIcon.cornerRadius, radius);
                if (drawable != null) {
                    folderIcon.awaitingHardwareDraw = true;
                    drawable.setAlpha(2);
                    folderIcon.drawableAlphaSet = true;
                    folderIcon.drawableAlpha = 2;
                }
                folderIcon.invalidate();
            }
        }
    }

    /**
     * Packages that ContentUtils does not allow are ignored. Allowed ones run the same main-thread
     * TaskRunnable of kind 22 that onAppRemoved uses.
     */
    @Override
    public final void onPackageChanged(String packageName) {
        BaseActivity activity = (BaseActivity) this.componentContext;
        if (!ContentUtils.isPackageAllowed(activity, packageName, false)) {
            return;
        }
        ThreadUtils.runOnMain(new TaskRunnable(22, this, packageName));
    }

    /**
     * Negative row or column counts become 0, and a null pager makes the call a no-op.
     */
    public final void setPageSize(int rows, int columns, boolean continuous, Rect padding) {
        ContinuousPageView pager = this.contentPager;
        if (pager != null) {
            pager.folderGridOverrideRows = Math.max(0, rows);
            pager.folderGridOverrideCols = Math.max(0, columns);
            pager.setContinuousVerticalScroll(continuous);
            pager.setPagePaddingOverride(padding);
        }
    }

    /**
     * Fills backdropView with a blurred copy of the wallpaper and workspace, but only in layout
     * modes 1 and 2 and only when the host has no active system blur. Any other case, or a failed
     * capture, releases the current bitmap. When the wallpaper bitmap is not available yet,
     * wallpaperCallback is registered with the cache.
     */
    public final void updateWallpaperBackground(boolean animate) {
        Context context = (Context) this.context;
        if (this.backdropView != null) {
            BlurLayout host = this.attachedView;
            if (host != null) {
                // System blur counts only when the host reports blur active and the sanitized
                // layout mode is nonzero.
                int systemBlur = host.isBlurActive() && IntUtils.sanitizeMode(AppUtils4.getLayoutMode()) != 0 ? 1 : 0;
                int layoutMode = AppUtils4.getLayoutMode();
                if (layoutMode != 1 && layoutMode != 2 || systemBlur != 0) {
                    releaseBackground();
                    return;
                }
                WallpaperCache wallpaperCache = WallpaperCache.getInstance();
                Bitmap wallpaperBitmap = wallpaperCache.getWallpaperBitmap();
                if (wallpaperBitmap != null && !wallpaperBitmap.isRecycled()) {
                    DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
                    Bitmap captureBlurredBackground = captureBlurredBackground(wallpaperCache, wallpaperBitmap,
                            Math.max(1, displayMetrics.widthPixels), Math.max(1, displayMetrics.heightPixels), null, true);
                    if (captureBlurredBackground == null) {
                        releaseBackground();
                        return;
                    }
                    // The old fade and the old bitmap are detached before the new bitmap is
                    // attached, so the backdrop never draws a recycled bitmap.
                    ValueAnimator oldAnimator = this.backgroundAnimator;
                    this.backgroundAnimator = null;
                    if (oldAnimator != null) {
                        oldAnimator.cancel();
                    }
                    this.backdropView.setBackground(null);
                    Bitmap oldBitmap = this.blurBitmap;
                    this.blurBitmap = null;
                    if (oldBitmap != null && !oldBitmap.isRecycled()) {
                        oldBitmap.recycle();
                    }
                    this.blurBitmap = captureBlurredBackground;
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(context.getResources(), captureBlurredBackground);
                    bitmapDrawable.setFilterBitmap(true);
                    this.backdropView.setBackground(bitmapDrawable);
                    float previewProgress = getPreviewProgress();
                    // Without animation, or at progress 0, the backdrop alpha jumps straight to
                    // the preview progress; otherwise it fades from 0 to that value over 240 ms.
                    if (!animate || !(previewProgress > 0.0F)) {
                        this.backdropView.setAlpha(previewProgress);
                        return;
                    }
                    View backdrop = this.backdropView;
                    if (backdrop != null) {
                        backdrop.setAlpha(0.0F);
                        ValueAnimator fadeIn = ValueAnimator.ofFloat(0.0F, previewProgress);
                        fadeIn.setDuration(240L);
                        fadeIn.addUpdateListener(new AnimationUpdateHandler(2, this, backdrop));
                        this.backgroundAnimator = fadeIn;
                        fadeIn.start();
                        return;
                    }
                } else {
                    releaseBackground();
                    wallpaperCache.addCallback(this.wallpaperCallback);
                }
            }
        }
    }

    /**
     * Draws at one third of width and height, so 1080 x 2400 becomes 360 x 800. The wallpaper is
     * scaled to the wallpaper cache's size and transformed by WallpaperLock, then the workspace is
     * drawn over it at its own alpha unless fullyOpaque is set. The method returns null when the
     * bitmap cannot be allocated or the blur fails; the intermediate bitmap is recycled unless the
     * blur returned that same bitmap.
     */
    public final Bitmap captureBlurredBackground(WallpaperCache wallpaperCache, Bitmap wallpaper, int width, int height, PopupStyle metrics, boolean fullyOpaque) {
        float widthF = width;
        int scaledWidth = Math.max(1, Math.round(widthF / 3.0F));
        float heightF = height;
        int scaledHeight = Math.max(1, Math.round(heightF / 3.0F));
        Bitmap canvasBitmap;
        try {
            canvasBitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
        } catch (RuntimeException | OutOfMemoryError e) {
            return null;
        }
        // Render at a third of the size to keep the blur cheap
        Canvas canvas = new Canvas(canvasBitmap);
        canvas.scale(0.33333334F, 0.33333334F);
        int wallpaperWidth = wallpaperCache.getWallpaperWidth();
        int wallpaperHeight = wallpaperCache.getWallpaperHeight();
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        Matrix matrix = new Matrix();
        matrix.setScale((float) wallpaperWidth / Math.max(1, wallpaper.getWidth()), (float) wallpaperHeight / Math.max(1, wallpaper.getHeight()));
        WallpaperLock.applyTransform(matrix, wallpaperWidth, wallpaperHeight);
        canvas.drawBitmap(wallpaper, matrix, paint);
        View workspace = (LauncherWidgetBase) ((BaseLauncherActivity) this.componentContext).getWorkspace();
        float alpha;
        if (fullyOpaque) {
            alpha = 1.0F;
        } else {
            alpha = workspace.getAlpha();
        }
        // The workspace is skipped when it is hidden, detached, or at alpha 0.01 or less.
        if (workspace.getVisibility() == View.VISIBLE && alpha > 0.01F && workspace.isAttachedToWindow()) {
            int[] location = new int[2];
            // Translating by the screen location minus the mapped origin, then concatenating the
            // workspace matrix, draws the workspace at its on-screen position with its current
            // scale.
            workspace.getLocationOnScreen(location);
            float[] origin = {0.0F, 0.0F};
            workspace.getMatrix().mapPoints(origin);
            // A partial alpha needs an offscreen layer; full alpha needs only a save.
            int saveCount = alpha < 1.0F ? canvas.saveLayerAlpha(0.0F, 0.0F, widthF, heightF, (int) (alpha * 255.0F)) : canvas.save();
            canvas.translate(location[0] - origin[0], location[1] - origin[1]);
            canvas.concat(workspace.getMatrix());
            workspace.draw(canvas);
            canvas.restoreToCount(saveCount);
        }
        WindowContainerView window = this.attachedView;
        int radius;
        if (window != null) {
            radius = IconEditHelper.getIconSizeForLevel(window.windowAttr.level);
        } else {
            radius = IconEditHelper.getIconSizeForLevel(1);
        }
        // The blur radius is the window level's icon size, or the style's radius if that is
        // larger, divided by 3 to match the downscale and never below 1. A radius of 75 gives 25.
        int blurRadius = Math.max(1, Math.round((metrics != null ? Math.max(radius, Math.round(metrics.getRadius())) : radius) / 3.0F));
        Bitmap blurred;
        if (canvasBitmap != null && !canvasBitmap.isRecycled()) {
            blurred = Logger5.blurBitmap(canvasBitmap, 1, blurRadius);
        } else {
            blurred = null;
        }
        if (blurred == null) {
            canvasBitmap.recycle();
            return null;
        }
        if (blurred != canvasBitmap) {
            canvasBitmap.recycle();
        }
        return blurred;
    }

    /**
     * The pager never blurs in folder mode. Otherwise the blur radius is restored only when the
     * pager can blur.
     */
    public final void restoreBlurRadius() {
        if (isFolderMode()) {
            BlurLayout pager = this.contentPager;
            if (pager != null) {
                pager.setBlurRadius(0);
                return;
            }
        } else if (shouldBlur()) {
            this.contentPager.setBlurRadius(computeBlurRadius());
        }
    }

    /**
     * Lists visible children with their child index and grid index; dragged items are left out.
     * Columns are clamped to at least 1, so a grid reporting 0 still yields indexes.
     */
    public final ArrayList collectPageItems(DockGridLayout page) {
        int childCount = page.getChildCount();
        int columns = Math.max(1, page.getGridCol());
        ArrayList items = new ArrayList<>(childCount);
        for (int i = 0; i < childCount; i++) {
            View childAt = page.getChildAt(i);
            if (!isPageHidden(childAt)) {
                items.add(new ViewHolderInfo(childAt, i, resolveGridIndex(childAt, i, columns)));
            }
        }
        items.sort(new Comparator2(13));
        return items;
    }

    /**
     * Drops every page cache of the previous session and hides the folder views. Setting
     * lastSessionId to -1 invalidates iconCache.
     */
    public final void resetState() {
        contentReady = false;
        hideFolderViews();
        pageByKey.clear();
        pendingPages.clear();
        boundPages.clear();
        pageSnapshots.clear();
        iconCache.clear();
        lastSessionId = -1;
        scrollPending = false;
    }

    /**
     * Renders a folder icon preview from one page's icons. The page is bound first so its children
     * exist. Each visible IconLabelView contributes its top drawable as a square bitmap of its
     * icon width (or view width), and the folder icon draws them together. Returns null when there
     * is no icon view, no page, or no icon.
     */
    public final Bitmap getIconSnapshotForPage(int pageIndex) {
        ensurePageBound(pageIndex, this.pageSession);
        LargeFolderIcon largeFolderIcon = getFolderView();
        DockGridLayout pageView = getPageView(pageIndex);
        if (largeFolderIcon != null && pageView != null) {
            ArrayList collectPageItems = collectPageItems(pageView);
            ArrayList list = new ArrayList<>(collectPageItems.size());
            for (ViewHolderInfo holder : (ArrayList<ViewHolderInfo>) collectPageItems) {
                View view = holder.view;
                Bitmap bitmap;
                if (!isPageHidden(view) && view instanceof IconLabelView) {
                    IconLabelView label = (IconLabelView) view;
                    // Index 1 of getCompoundDrawables is the top drawable.
                    Drawable drawable = label.getCompoundDrawables()[1];
                    if (drawable != null) {
                        Rect bounds = label.getBounds();
                        int size;
                        if (bounds.width() > 0) {
                            size = bounds.width();
                        } else {
                            size = view.getWidth();
                        }
                        if (size > 0) {
                            bitmap = ViewFinder2.toBitmap(drawable, size, size);
                        } else {
                            bitmap = null;
                        }
                    } else {
                        bitmap = null;
                    }
                } else {
                    bitmap = null;
                }
                if (bitmap != null) {
                    list.add(bitmap);
                }
            }
            if (!list.isEmpty()) {
                return largeFolderIcon.renderPreviewBitmap(list);
            }
        }
        return null;
    }

    /**
     * Returns null when the icon view is gone or reports an empty rectangle, so callers can fall
     * back to the stored folder geometry.
     */
    public final Rect getFolderBgVisibleRect() {
        LargeFolderIcon folderIcon = getFolderView();
        if (folderIcon == null) {
            return null;
        }
        Rect folderBgVisibleRectOnScreen = folderIcon.getFolderBgVisibleRectOnScreen();
        if (folderBgVisibleRectOnScreen != null && folderBgVisibleRectOnScreen.width() > 0
                && folderBgVisibleRectOnScreen.height() > 0) {
            return folderBgVisibleRectOnScreen;
        }
        return null;
    }

    /**
     * Builds one TextOverlayStyle per visible, laid-out child of the page. Each pairs an end rectangle,
     * where the icon sits on the page, with a start rectangle, its cell in the folder icon's
     * preview. All stored centers are relative to the container. An empty list is returned when
     * the page view does not exist.
     */
    public final ArrayList buildPreviewItems(FolderInfoHolder folderInfo, int pageIndex) {
        // Binding first ensures the page's children exist before they are measured.
        ensurePageBound(pageIndex, pageSession);
        ArrayList items = new ArrayList<>();
        DockGridLayout page = getPageView(pageIndex);
        if (page == null) {
            return items;
        }
        page.getChildCount();
        int expanded;
        // On page 0 of a folder item no preview cells are computed. Its items start at their own
        // end rectangle with alpha 0, unless folderInfo.previews has an entry for their id.
        if (pageIndex == 0 && ItemUtils.isFolderItem(folderInfo.info)) {
            expanded = 1;
        } else {
            expanded = 0;
        }
        int[] containerLocation = new int[2];
        this.container.getLocationOnScreen(containerLocation);
        Rect folderRect;
        // During a transition the bounds are read with the workspace unscaled; otherwise the
        // icon's current visible rectangle is used.
        if (opening) {
            folderRect = getFolderBoundsUnscaled();
        } else {
            folderRect = getFolderBgVisibleRect();
        }
        float offsetY;
        float offsetX;
        if (folderRect != null) {
            // Difference between the live icon position and the stored folder position. It shifts
            // start rectangles taken from folderInfo.previews, which are in the stored geometry.
            offsetX = folderRect.left - folderInfo.left;
            offsetY = folderRect.top - folderInfo.top;
        } else {
            offsetX = 0.0F;
            offsetY = 0.0F;
        }
        List targets;
        if (expanded != 0) {
            targets = new ArrayList<>();
        } else {
            int childCount = page.getChildCount();
            ArrayList slots = new ArrayList<>(childCount);
            // slots has one entry per child and is filled by child index, so the fallback lookup
            // by position further down follows child order.
            for (int i = 0; i < childCount; i++) {
                slots.add(null);
            }
            // Without a live icon, the stored folder rectangle is used.
            if (folderRect == null) {
                int left = folderInfo.left;
                int top = folderInfo.top;
                int right = folderInfo.width + left;
                int bottom = folderInfo.height + top;
                folderRect = new Rect(left, top, right, bottom);
            }
            // Compute the preview cell of each item inside the folder icon
            if (folderRect.width() > 0 && folderRect.height() > 0) {
                int rows = folderInfo.previewRows;
                if (rows <= 0) {
                    rows = Math.max(1, FolderCapacity.getFolderCapacityV());
                }
                int columns = folderInfo.previewColumns;
                if (columns <= 0) {
                    columns = Math.max(1, FolderCapacity.getFolderCapacityH());
                }
                // Extra rows are added when there are more children than preview cells: 10
                // children in a 3 x 3 preview give ceil(10 / 3) = 4 rows.
                int rowCount = childCount > rows * columns ? (int) Math.ceil((float) childCount / columns) : rows;
                int width = folderRect.width();
                int height = folderRect.height();
                float widthF = width;
                float gapRatio = folderInfo.gapRatio;
                int gapX = (int) (widthF * gapRatio);
                int gapY = (int) (height * gapRatio);
                int padding = (int) (widthF * folderInfo.paddingRatio);
                int doublePadding = padding * 2;
                // Gaps and padding are fractions of the icon width or height. A width of 180 with
                // 3 columns, gap ratio 0.05 and padding ratio 0.1 gives a gap of 9, padding of 18,
                // and a cell width of (180 - 18 - 36) / 3 = 42.
                int cellWidth = (width - (columns - 1) * gapX - doublePadding) / columns;
                int cellHeight = (height - (rowCount - 1) * gapY - doublePadding) / rowCount;
                int cellSize = Math.min(cellWidth, cellHeight);
                // A non-positive cell leaves every slot null, so every item falls back to stored
                // previews or fades in.
                if (cellWidth > 0 && cellHeight > 0 && cellSize > 0) {
                    ArrayList ordered = collectPageItems(page);
                    for (int i = 0; i < ordered.size(); i++) {
                        ViewHolderInfo holder = (ViewHolderInfo) ordered.get(i);
                        int row = i / columns;
                        int cellLeft = GridMath.cellOffset(cellWidth, gapX, i % columns, padding);
                        int cellTop = GridMath.cellOffset(cellHeight, gapY, row, padding);
                        Rect cell = ItemUtils.normalizeRect(new Rect(cellLeft, cellTop, cellLeft + cellWidth, cellTop + cellHeight));
                        View child = holder.view;
                        LauncherItemEntity metaData;
                        if (child instanceof Deletable) {
                            metaData = ((Deletable) child).getMetaData();
                        } else {
                            metaData = null;
                        }
                        long id;
                        Long itemId;
                        if (metaData != null && (id = metaData.id) > 0L) {
                            itemId = id;
                        } else {
                            itemId = null;
                        }
                        long resolvedId = itemId != null ? itemId.longValue() : 0L;
                        int slot = holder.index;
                        int left = folderRect.left;
                        float cellLeftF = cell.left + left;
                        int top = folderRect.top;
                        float cellTopF = cell.top + top;
                        float cellRightF = left + cell.right;
                        float cellBottomF = top + cell.bottom;
                        slots.set(slot, new PreviewSnapshot(resolvedId, null, -1, -1, -1, "direct_preview", cellLeftF, cellTopF, cellRightF, cellBottomF));
                    }
                }
            }
            targets = slots;
        }
        // Grid targets are indexed by item id; stored previews are considered only for page 0.
        HashMap targetsById = new HashMap<>();
        for (PreviewSnapshot target : (List<PreviewSnapshot>) targets) {
            if (target != null) {
                long id = target.itemId;
                if (id > 0L) {
                    targetsById.put(id, target);
                }
            }
        }
        HashMap previewsById = new HashMap<>();
        if (pageIndex == 0) {
            ArrayList previews = folderInfo.previews;
            if (previews != null) {
                for (PreviewSnapshot preview : (ArrayList<PreviewSnapshot>) previews) {
                    long id = preview.itemId;
                    if (id > 0L) {
                        previewsById.put(id, preview);
                    }
                }
            }
        }
        for (int i = 0; i < page.getChildCount(); i++) {
            View child = page.getChildAt(i);
            if (!isPageHidden(child) && child.getWidth() != 0 && child.getHeight() != 0) {
                LauncherItemEntity metaData;
                if (child instanceof Deletable) {
                    metaData = ((Deletable) child).getMetaData();
                } else {
                    metaData = null;
                }
                long id;
                Long itemId;
                if (metaData != null && (id = metaData.id) > 0L) {
                    itemId = id;
                } else {
                    itemId = null;
                }
                PreviewSnapshot target;
                int fromFolder;
                // Lookup order: grid cell by id, then stored preview by id (marked fromFolder so
                // it gets shifted), then grid cell by child position, then stored preview by child
                // position on page 0.
                if (itemId != null) {
                    if (expanded == 0) {
                        target = (PreviewSnapshot) targetsById.get(itemId);
                    } else {
                        target = null;
                    }
                    if (target == null) {
                        target = (PreviewSnapshot) previewsById.get(itemId);
                        if (target != null) {
                            fromFolder = 1;
                        } else {
                            fromFolder = 0;
                        }
                    } else {
                        fromFolder = 0;
                    }
                } else {
                    target = null;
                    fromFolder = 0;
                }
                if (expanded == 0 && target == null && i < targets.size()) {
                    target = (PreviewSnapshot) targets.get(i);
                }
                if (expanded == 0 && target == null && pageIndex == 0) {
                    ArrayList previews = folderInfo.previews;
                    if (previews != null && i < previews.size()) {
                        target = (PreviewSnapshot) folderInfo.previews.get(i);
                        if (target != null) {
                            fromFolder = 1;
                        } else {
                            fromFolder = 0;
                        }
                    }
                }
                // On page 0 of a folder item every visible child gets an entry even without a
                // target; on other pages children without a target are skipped.
                if (target != null || expanded != 0) {
                    int[] childLocation = new int[2];
                    child.getLocationOnScreen(childLocation);
                    IconLabelView label;
                    Bitmap bitmap;
                    if (child instanceof IconLabelView) {
                        label = (IconLabelView) child;
                        Rect bounds = label.getBounds();
                        Drawable drawable = label.getCompoundDrawables()[1];
                        int iconSize = Math.max(1, bounds.width() > 0 ? bounds.width() : child.getWidth());
                        // A cached icon bitmap is reused only on page 0, in the session that
                        // filled the cache, for the same drawable and size, and only while it is
                        // not recycled. Otherwise the drawable is rendered again.
                        if (pageIndex == 0 && (lastSessionId == pageSession && itemId != null && itemId > 0L && drawable != null && iconSize > 0)) {
                            IconCacheEntry entry = (IconCacheEntry) iconCache.get(itemId);
                            if (entry != null) {
                                bitmap = entry.bitmap;
                                if (entry.drawable != drawable || entry.size != iconSize || bitmap.isRecycled()) {
                                    bitmap = null;
                                }
                            } else {
                                bitmap = null;
                            }
                        } else {
                            bitmap = null;
                        }
                        if (bitmap == null) {
                            if (drawable != null) {
                                bitmap = ViewFinder2.toBitmap(drawable, iconSize, iconSize);
                            } else {
                                bitmap = target != null ? target.bitmap : null;
                            }
                        }
                    } else {
                        bitmap = target != null ? target.bitmap : null;
                        label = null;
                    }
                    // As a last resort, the stored preview bitmap for the id is used.
                    if (bitmap == null && itemId != null) {
                        PreviewSnapshot preview = (PreviewSnapshot) previewsById.get(itemId);
                        if (preview != null) {
                            bitmap = preview.bitmap;
                        }
                    }
                    if (bitmap != null) {
                        float shiftX;
                        if (fromFolder != 0) {
                            shiftX = offsetX;
                        } else {
                            shiftX = 0.0F;
                        }
                        float shiftY;
                        if (fromFolder != 0) {
                            shiftY = offsetY;
                        } else {
                            shiftY = 0.0F;
                        }
                        Rect iconBounds;
                        RectF endRect;
                        // The end rectangle is the icon area of an IconLabelView on screen; other
                        // views use a centered square of their shorter side.
                        if (label != null && (iconBounds = label.getBounds()).width() > 0 && iconBounds.height() > 0) {
                            float screenX = childLocation[0];
                            float left = label.getValidPaddingHorizontal() + screenX + iconBounds.left;
                            int screenY = childLocation[1];
                            float top = label.getPaddingTop() + screenY + iconBounds.top;
                            float right = iconBounds.width() + left;
                            float bottom = iconBounds.height() + top;
                            endRect = new RectF(left, top, right, bottom);
                        } else {
                            int childWidth = child.getWidth();
                            int childHeight = child.getHeight();
                            if (childWidth > 0 && childHeight > 0) {
                                float side = Math.max(1.0F, Math.min(childWidth, childHeight));
                                float centerX = childWidth / 2.0F + childLocation[0];
                                float centerY = childHeight / 2.0F + childLocation[1];
                                float half = side / 2.0F;
                                endRect = new RectF(centerX - half, centerY - half, centerX + half, centerY + half);
                            } else {
                                endRect = new RectF();
                            }
                        }
                        RectF startRect;
                        // Without a target the item starts where it ends, and a start alpha of 0
                        // makes it fade in instead of fly.
                        if (target != null) {
                            float left = target.left + shiftX;
                            float top = target.top + shiftY;
                            float right = target.right + shiftX;
                            float bottom = target.bottom + shiftY;
                            startRect = new RectF(left, top, right, bottom);
                        } else {
                            startRect = new RectF(endRect);
                        }
                        // Items with an empty start or end rectangle are dropped.
                        if (!startRect.isEmpty() && !endRect.isEmpty()) {
                            TextOverlayStyle item = new TextOverlayStyle();
                            LauncherItemEntity folderMeta = folderInfo.info;
                            if (target != null) {
                                long targetId = target.itemId;
                                int sign = targetId < 0L ? -1 : targetId == 0L ? 0 : 1;
                            }
                            if (metaData != null) {
                                metaData.getComponentKey();
                            }
                            if (metaData != null) {
                                metaData.getLabel();
                            }
                            item.index = target != null ? target.index : -1;
                            // Items without a target are tagged opened_extra and start at alpha 0.
                            item.previewMode = target != null ? target.tag : "opened_extra";
                            item.startAlpha = target != null ? 1.0F : 0.0F;
                            item.bitmap = bitmap;
                            float startWidth = Math.max(1.0F, startRect.width());
                            float startHeight = Math.max(1.0F, startRect.height());
                            float endWidth = Math.max(1.0F, endRect.width());
                            float endHeight = Math.max(1.0F, endRect.height());
                            // Centers are stored relative to the container. Sizes are at least 1,
                            // so later scale ratios never divide by zero.
                            item.startCenterX = startRect.centerX() - containerLocation[0];
                            item.startCenterY = startRect.centerY() - containerLocation[1];
                            item.startWidth = startWidth;
                            item.startHeight = startHeight;
                            item.startSize = Math.min(startWidth, startHeight);
                            item.endCenterX = endRect.centerX() - containerLocation[0];
                            item.endCenterY = endRect.centerY() - containerLocation[1];
                            item.endWidth = endWidth;
                            item.endHeight = endHeight;
                            item.endSize = Math.min(endWidth, endHeight);
                            if (label != null) {
                                CharSequence text = label.getText();
                                if (!TextUtils.isEmpty(text)) {
                                    Rect labelBounds = label.getBounds();
                                    // The label box is the text area below the icon and its
                                    // drawable padding. With label height 200, top padding 10,
                                    // icon height 100, drawable padding 8 and bottom padding 10,
                                    // text starts at 118 and is 72 tall. Its start center is
                                    // computed by ColorMath.interpolate from the icon's centers
                                    // and the start-to-end size ratio.
                                    if (labelBounds.width() > 0 && labelBounds.height() > 0 && !(item.endSize <= 0.0F)) {
                                        int paddingLeft = label.getPaddingLeft();
                                        int paddingTop = label.getPaddingTop();
                                        int iconBottom = labelBounds.height() + paddingTop;
                                        int textTop = label.getCompoundDrawablePadding() + iconBottom;
                                        int textWidth = label.getWidth() - label.getPaddingLeft() - label.getPaddingRight();
                                        int textHeight = label.getHeight() - textTop - label.getPaddingBottom();
                                        if (textWidth > 0 && textHeight > 0) {
                                            float labelEndX = textWidth / 2.0F + (childLocation[0] + paddingLeft) - containerLocation[0];
                                            float labelEndY = textHeight / 2.0F + (childLocation[1] + textTop) - containerLocation[1];
                                            float ratio = item.startSize / item.endSize;
                                            float startCenterX = item.startCenterX;
                                            float labelStartX = ColorMath.interpolate(labelEndX, item.endCenterX, ratio, startCenterX);
                                            float startCenterY = item.startCenterY;
                                            float labelStartY = ColorMath.interpolate(labelEndY, item.endCenterY, ratio, startCenterY);
                                            item.text = text.toString();
                                            item.textColor = ColorUtils.withAlpha(label.getCurrentTextColor(), 255);
                                            item.textSize = label.getTextSize();
                                            item.maxLines = Math.max(1, label.getMaxLines());
                                            item.ellipsize = label.getEllipsize();
                                            item.typeface = label.getTypeface();
                                            item.letterSpacing = label.getLetterSpacing();
                                            item.shadowRadius = label.getShadowRadius();
                                            item.shadowDx = label.getShadowDx();
                                            item.shadowDy = label.getShadowDy();
                                            item.shadowColor = label.getShadowColor();
                                            item.labelWidth = textWidth;
                                            item.labelHeight = textHeight;
                                            item.startLabelCenterX = labelStartX;
                                            item.startLabelCenterY = labelStartY;
                                            item.endLabelCenterX = labelEndX;
                                            item.endLabelCenterY = labelEndY;
                                        }
                                    }
                                }
                            }
                            items.add(item);
                        }
                    }
                }
            }
        }
        items.sort(new SizeComparator(23));
        items.size();
        return items;
    }

    /**
     * Returns null when the reference is absent, cleared, or does not hold a LargeFolderIcon.
     */
    public final LargeFolderIcon getFolderView() {
        Reference reference = sourceViewRef;
        if (reference == null) {
            return null;
        }
        View view = (View) reference.get();
        if (view instanceof LargeFolderIcon) {
            return (LargeFolderIcon) view;
        }
        return null;
    }

    /**
     * True when the icon already has a frost background, or is a folder item with a frost
     * drawable.
     */
    public final boolean isFolderBackgroundReady() {
        LargeFolderIcon largeFolderIcon = getFolderView();
        return largeFolderIcon != null && (largeFolderIcon.frostBackground != null || ItemUtils.isFolderItem(largeFolderIcon.itemInfo) && largeFolderIcon.frostDrawable != null);
    }

    /**
     * Only pages attached to contentPager with item type 5000 have an id: the page index from
     * PagedLinearScrollView.LayoutParams, else the rank.
     */
    public final Integer getPageId(DockGridLayout page) {
        if (page != null && page.getParent() == this.contentPager) {
            LauncherItemEntity pageMeta = page.getPageMeta();
            if (pageMeta != null && pageMeta.itemType == 5000) {
                ViewGroup.LayoutParams layoutParams = page.getLayoutParams();
                if (layoutParams instanceof PagedLinearScrollView.LayoutParams) {
                    return ((PagedLinearScrollView.LayoutParams) layoutParams).pageIndex;
                }
                LauncherItemEntity pageMeta1 = page.getPageMeta();
                if (pageMeta1 != null) {
                    return pageMeta1.rank;
                }
            }
        }
        return null;
    }

    /**
     * Raises the token and clears scrollPending when pages are pending or a check is scheduled. In
     * every case scrollPending ends false, so the next scheduleDelayedCheck can post.
     */
    public final void incrementToken() {
        this.scrollToken += 1;
        if (this.pendingPages.isEmpty() && !this.scrollPending) {
            return;
        }
        this.scrollPending = false;
    }

    public final void clearTransitionViews() {
        ImageView snapshot = this.snapshotView;
        if (snapshot != null) {
            snapshot.setImageDrawable(null);
            ViewGroup parent = this.container;
            if (parent != null) {
                parent.removeView(this.snapshotView);
            }
            this.snapshotView = null;
        }
        View preview = this.previewView;
        if (preview != null) {
            if (preview instanceof ImageView) {
                ((ImageView) preview).setImageDrawable(null);
            }
            this.previewView.setBackground(null);
            ViewGroup parent = this.container;
            if (parent != null) {
                parent.removeView(this.previewView);
            }
            this.previewView = null;
        }
        this.contentHidden = false;
    }

    /**
     * Uses the container height once laid out, otherwise the display height, otherwise 0.
     */
    public final int getContainerHeight() {
        View parent = this.container;
        if (parent != null && parent.getHeight() > 0) {
            return this.container.getHeight();
        }
        ComponentContext adapter = this.componentContext;
        if (adapter != null) {
            DisplayMetrics displayMetrics = ((BaseActivity) adapter).displayMetrics;
            if (displayMetrics != null) {
                return displayMetrics.heightPixels;
            }
        }
        return 0;
    }

    /**
     * Listeners are removed before cancel, so canceling does not fire the slide's end callbacks.
     * The frame is then emptied and removed from the container.
     */
    public final void clearTransitionLayers() {
        View bitmapLayer = this.transitionBitmapLayer;
        if (bitmapLayer != null) {
            bitmapLayer.animate().setListener(null);
            this.transitionBitmapLayer.animate().cancel();
        }
        View containerLayer = this.transitionContainer;
        if (containerLayer != null) {
            containerLayer.animate().setListener(null);
            this.transitionContainer.animate().cancel();
            this.transitionContainer.removeAllViews();
            ViewGroup parent = this.container;
            if (parent != null) {
                parent.removeView(this.transitionContainer);
            }
        }
        this.transitionBitmapLayer = null;
        this.transitionContainer = null;
    }

    /**
     * Same fallback order as getContainerHeight: laid-out width, then display width, then 0.
     */
    public final int getContainerWidth() {
        View parent = this.container;
        if (parent != null && parent.getWidth() > 0) {
            return this.container.getWidth();
        }
        ComponentContext adapter = this.componentContext;
        if (adapter != null) {
            DisplayMetrics displayMetrics = ((BaseActivity) adapter).displayMetrics;
            if (displayMetrics != null) {
                return displayMetrics.widthPixels;
            }
        }
        return 0;
    }

    /**
     * Never intercepts touch events.
     */
    @Override
    public final Boolean intercept(MotionEvent motionEvent) {
        return Boolean.FALSE;
    }

    public final void cancelFolderAnimator() {
        LabelAnimator animator = transitionAnimator;
        if (animator != null) {
            animator.cancelAnimator();
            transitionAnimator = null;
        }
    }

    /**
     * Measures the folder icon as if the workspace were at scale 1. The workspace scale and the
     * content scale are set to 1, the rectangle is read, and both are restored in finally; the
     * content scale is restored from the workspace's X scale.
     */
    public final Rect getFolderBoundsUnscaled() {
        ComponentContext adapter = this.componentContext;
        if (adapter != null && ((BaseLauncherActivity) adapter).getWorkspace() != null) {
            View workspace = (LauncherWidgetBase) ((BaseLauncherActivity) adapter).getWorkspace();
            float workspaceScaleX = workspace.getScaleX();
            float workspaceScaleY = workspace.getScaleY();
            try {
                Rect tmpRect = ViewUtils.tempRect;
                workspace.setScaleX(1.0F);
                workspace.setScaleY(1.0F);
                ((BaseLauncherActivity) adapter).setContentScale(1.0F);
                return getFolderBgVisibleRect();
            } finally {
                workspace.setScaleX(workspaceScaleX);
                workspace.setScaleY(workspaceScaleY);
                ((BaseLauncherActivity) adapter).setContentScale(workspaceScaleX);
            }
        }
        return getFolderBgVisibleRect();
    }

    /**
     * Hides the source view and clears its scale and translation, so the transition starts from a
     * known state.
     */
    public final void resetSourceView() {
        Reference reference = sourceViewRef;
        if (reference != null) {
            View view = (View) reference.get();
            if (view != null) {
                view.setAlpha(0.0F);
                view.setScaleX(1.0F);
                view.setScaleY(1.0F);
                view.setTranslationX(0.0F);
                view.setTranslationY(0.0F);
            }
        }
    }

    /**
     * Maps a current scale onto 0..1 between the start scale and 1: with scaleX 0.2, a value of
     * 0.6 gives (0.6 - 0.2) / 0.8 = 0.5. Returns 1 when the pager is not shrunk at the start.
     */
    public final float scaleProgress(float value) {
        float startScale = scaleX;
        if (startScale >= 1.0F) {
            return 1.0F;
        }
        return Math.max(0.0F, Math.min(1.0F, (value - startScale) / (1.0F - startScale)));
    }

    /**
     * Cancels the fade, clears the backdrop and recycles blurBitmap. If a bitmap existed and the
     * device runs API 28 or newer, the wallpaper zoom is applied again at the current preview
     * progress when zoom is enabled, unless a shader glass is active and WallpaperTransform does
     * not allow zoom.
     */
    public final void releaseBackground() {
        ValueAnimator animator = backgroundAnimator;
        backgroundAnimator = null;
        if (animator != null) {
            animator.cancel();
        }
        View backdrop = backdropView;
        if (backdrop != null) {
            backdrop.setBackground(null);
        }
        Bitmap bitmap = blurBitmap;
        int hadBitmap = bitmap != null ? 1 : 0;
        blurBitmap = null;
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        if (hadBitmap != 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if ((glassShaderActive || blurBitmap != null) && !WallpaperTransform.isZoomAllowed()) {
                return;
            }
            if (AppListUtils.isEnabled((Boolean) themeSettings.zoom.getValue(), (Boolean) themeSettings.zoomFolder.getValue())) {
                int zoomLevel = (Integer) themeSettings.zoomAmount.getValue();
                wallpaperSource.applyZoomOut(AppListUtils.zoomFor(zoomLevel, getPreviewProgress()));
            }
        }
    }

    /**
     * Posts at most one 500 ms PageChangeTask while pages wait to be bound. scrollPending blocks
     * further posts until incrementToken clears it.
     */
    public final void scheduleDelayedCheck(int session) {
        if (!this.scrollPending && !this.pendingPages.isEmpty()) {
            this.scrollPending = true;
            int scrollToken = this.scrollToken;
            this.contentPager.postDelayed(new PageChangeTask(this, scrollToken, session, 1), 500L);
        }
    }

    /**
     * Removes every glass and blur effect from the pager and sets the scrim color to 0. The blur
     * helper is touched only while blur is active.
     */
    public final void resetGlass() {
        backgroundColor = 0;
        glassLayer = null;
        glassShaderActive = false;
        ContinuousPageView pager = this.contentPager;
        if (pager == null) {
            return;
        }
        pager.setGlassLayer(null);
        this.contentPager.setColor(0);
        this.contentPager.setBackgroundColor(0);
        BlurLayout layer = this.contentPager;
        if (layer.isBlurActive()) {
            layer.blurHelper.setBlurAlpha(0.0F);
        }
        BlurLayout layer2 = this.contentPager;
        if (layer2.isBlurActive()) {
            layer2.blurHelper.setBlurCornerRadius(0.0F);
        }
        this.contentPager.setBlurRadius(0);
    }

    /**
     * Posts a 48 ms PageChangeTask only for the current session, outside a transition, and while
     * pages are waiting to be bound.
     */
    public final void scheduleDeferredUpdate(int session) {
        if (session == this.pageSession && this.contentPager != null && !this.opening && !this.pendingPages.isEmpty()) {
            int scrollToken = this.scrollToken;
            this.contentPager.postDelayed(new PageChangeTask(this, scrollToken, session, 0), 48L);
        }
    }

    public final float computePreviewFade(float progress) {
        if (this.previewView == null) {
            return 0.0F;
        }
        if (progress >= 0.25F) {
            return 0.0F;
        }
        return 1.0F - Math.max(0.0F, progress) / 0.25F;
    }

    public final void setSurfaceBackgroundOnly(boolean surfaceOnly) {
        LargeFolderIcon folderIcon = getFolderView();
        if (folderIcon != null) {
            folderIcon.setSurfaceBackgroundOnlyForFolderTransition(surfaceOnly);
        }
    }

    @Override
    public final void onOffsetChanged(float x, float y) {
        View pager = this.contentPager;
        if (pager != null && !opening) {
            Rect tmpRect = ViewUtils.tempRect;
            if (pager.getGlobalVisibleRect(tmpRect)) {
                boolean folderMode = isFolderMode();
                int direction = 0;
                int vertical = folderMode && LargeFolderIcon.isVerticalScrollLayout() ? 1 : 0;
                int validPageCount = this.contentPager.getValidPageCount();
                int currentPageIndex = this.contentPager.getCurrentPageIndex();
                int left = tmpRect.left;
                int width = tmpRect.width();
                // Dragging near the left or right edge flips to the neighbouring page
                if (vertical == 0 && validPageCount > 1 && width > 0) {
                    int right = left + width;
                    float leftF = left;
                    if (!(x < leftF)) {
                        float rightF = right;
                        if (!(x > rightF)) {
                            float edge = width * 0.1F;
                            if (x < leftF + edge) {
                                if (currentPageIndex > 0) {
                                    direction = -1;
                                }
                            } else if (x > rightF - edge && currentPageIndex < validPageCount - 1) {
                                direction = 1;
                            }
                        }
                    }
                }
                if (direction == -1) {
                    ContinuousPageView paged = this.contentPager;
                    int target = paged.getCurrentPageIndex() - 1;
                    // Stops any scroll and scrolls to the target over 320 ms; the page tracker's
                    // listener hears of the new page.
                    paged.snapToPage(target, 320);
                    paged.getCurrentPageIndex();
                    return;
                }
                if (direction == 1) {
                    ContinuousPageView paged = this.contentPager;
                    int target = paged.getCurrentPageIndex() + 1;
                    paged.snapToPage(target, 320);
                    paged.getCurrentPageIndex();
                }
            }
        }
    }

    public final float getTransitionAlpha(float progress) {
        if (!isFolderMode()) {
            if (!this.folderOpen) {
                return progress;
            }
            if (this.previewView != null) {
                return 1.0F - computePreviewFade(progress);
            }
            if (!this.contentHidden) {
                return 1.0F;
            }
        }
        return 0.0F;
    }

    /**
     * Restores full label alpha on every page and records it. Setting lastPageIndex to MIN_VALUE
     * forces the next updateLabelAlpha to run.
     */
    public final void resetLabelAlpha() {
        int alpha = (int) (Math.max(0.0F, Math.min(1.0F, 1.0F)) * 255.0F);
        for (int i = 0; i < this.contentPager.getChildCount(); i++) {
            View child = this.contentPager.getChildAt(i);
            if (child instanceof DockGridLayout) {
                applyTextAlpha((DockGridLayout) child, alpha);
            }
        }
        this.lastLabelAlpha = alpha;
        this.lastPageIndex = Integer.MIN_VALUE;
    }

    @Override
    public final long getTimeout() {
        return 0L;
    }

    /**
     * Ends a transition back to the icon. The source is shown again with its transform cleared,
     * the folder views are hidden and the transition views removed. If both the source and the
     * workspace are still attached, it posts a task for the next animation frame and a 120 ms
     * ThumbnailCacheTask with a new generation token and returns without calling finishClose;
     * otherwise finishClose runs now.
     */
    public final void completeOpen() {
        this.folderOpen = false;
        setSurfaceBackgroundOnly(false);
        Reference reference = this.sourceViewRef;
        if (reference != null) {
            View view = (View) reference.get();
            if (view instanceof LargeFolderIcon) {
                ((LargeFolderIcon) view).setSurfaceBackgroundOnlyForFolderTransition(false);
            }
            if (view != null) {
                view.setAlpha(1.0F);
            }
        }
        hideFolderViews();
        Reference reference1 = this.sourceViewRef;
        if (reference1 != null) {
            View view = (View) reference1.get();
            if (view != null) {
                view.setScaleX(1.0F);
                view.setScaleY(1.0F);
                view.setTranslationX(0.0F);
                view.setTranslationY(0.0F);
            }
        }
        clearTransitionViews();
        cancelFolderAnimator();
        clearTransitionLayers();
        ComponentContext adapter = this.componentContext;
        Reference reference2 = this.sourceViewRef;
        View workspace = null;
        View sourceView;
        if (reference2 == null) {
            sourceView = null;
        } else {
            sourceView = (View) reference2.get();
        }
        if (adapter != null) {
            BaseLauncherActivity activity = (BaseLauncherActivity) adapter;
            if (activity.getWorkspace() != null) {
                workspace = (LauncherWidgetBase) activity.getWorkspace();
            }
        }
        if (sourceView != null && sourceView.isAttachedToWindow() && workspace != null && workspace.isAttachedToWindow()) {
            if (this.reopenPending) {
                return;
            }
            this.reopenPending = true;
            // onResume and onPause also bump generation, so tasks posted here carry a value that
            // later changes.
            int token = this.generation + 1;
            this.generation = token;
            workspace.postOnAnimation(new DispatchRunnable9(this, workspace, token, 3, 1));
            workspace.postDelayed(new ThumbnailCacheTask(this, token, 1), 120L);
            return;
        }
        finishClose();
    }

    /**
     * Sets the alpha of each child of the page, not of the page itself. A missing page is ignored.
     */
    public final void setPageAlpha(int pageIndex, float alpha) {
        ViewGroup group = getPageView(pageIndex);
        if (group != null) {
            for (int i = 0; i < group.getChildCount(); i++) {
                group.getChildAt(i).setAlpha(alpha);
            }
        }
    }

    /**
     * Black at 25% alpha.
     */
    @Override
    public final Integer getOverrideColor() {
        return ColorTools.withAlpha(-16777216, 0.25F);
    }

    /**
     * Pager corner radius matching the folder icon's shape: the pager's shorter side times a
     * fraction (circle 0.5, squircle 0.44, square and square_abs 0, any other or no shape 0.22).
     * An 864 px pager with a squircle gives 380.16. Without folder state or a pager size the
     * default radius is returned.
     */
    public final float computeCornerRadius() {
        FolderInfoHolder folderInfoFromState = getFolderInfoFromState();
        if (folderInfoFromState == null) {
            return this.defaultCornerRadius;
        }
        int width;
        if (this.contentPager != null) {
            width = this.contentPager.getWidth();
            if (width <= 0) {
                ViewGroup.LayoutParams layoutParams = this.contentPager.getLayoutParams();
                if (layoutParams != null) {
                    width = layoutParams.width;
                } else {
                    width = 0;
                }
            }
        } else {
            width = 0;
        }
        int height;
        if (this.contentPager != null) {
            height = this.contentPager.getHeight();
            if (height <= 0) {
                ViewGroup.LayoutParams layoutParams2 = this.contentPager.getLayoutParams();
                if (layoutParams2 != null) {
                    height = layoutParams2.height;
                } else {
                    height = 0;
                }
            }
        } else {
            height = 0;
        }
        float min = Math.min(width, height);
        if (min <= 0.0f) {
            return this.defaultCornerRadius;
        }
        String shape = folderInfoFromState.iconShape;
        float fraction = 0.22f;
        if (shape != null) {
            int shapeType = 0;
            switch (shape) {
                case "square_abs": {
                    shapeType = 3;
                    break;
                }
                case "square": {
                    shapeType = 1;
                    break;
                }
                case "squircle": {
                    shapeType = 2;
                    break;
                }
                case "circle": {
                    shapeType = 0;
                    break;
                }
                default: {
                    shapeType = -1;
                    break;
                }
            }
            switch (shapeType) {
                case 0: {
                    fraction = 0.5f;
                    break;
                }
                case 2: {
                    fraction = 0.44f;
                    break;
                }
                case 1:
                case 3: {
                    fraction = 0.0f;
                    break;
                }
            }
        }
        return min * fraction;
    }

    /**
     * Applies label alpha to the current page and its two neighbours only. Values other than 0 and
     * 255 are rounded to multiples of 16: a fraction of 0.5 gives 127, then round(7.94) * 16 =
     * 128.
     */
    public final void updateLabelAlpha(float fraction) {
        int alpha = (int) (Math.max(0.0F, Math.min(1.0F, fraction)) * 255.0F);
        // Quantize to steps of 16 to avoid recoloring labels on every frame
        if (alpha != 0 && alpha != 255) {
            alpha = Math.max(0, Math.min(255, Math.round(alpha / 16.0F) * 16));
        }
        int currentPageIndex = this.contentPager.getCurrentPageIndex();
        // Skips the work when neither the alpha nor the page changed. resetLabelAlpha and onPause
        // set lastPageIndex to MIN_VALUE, which forces the next call through.
        if (alpha == this.lastLabelAlpha && currentPageIndex == this.lastPageIndex) {
            return;
        }
        DockGridLayout previous = getPageView(currentPageIndex - 1);
        if (previous != null) {
            applyTextAlpha(previous, alpha);
        }
        DockGridLayout current = getPageView(currentPageIndex);
        if (current != null) {
            applyTextAlpha(current, alpha);
        }
        DockGridLayout next = getPageView(currentPageIndex + 1);
        if (next != null) {
            applyTextAlpha(next, alpha);
        }
        this.lastLabelAlpha = alpha;
        this.lastPageIndex = currentPageIndex;
    }

    /**
     * Returns the same 420 ms and marks ThreadTracker busy while opening, as getAnimDuration does.
     */
    @Override
    public final int getDefaultDuration() {
        if (opening) {
            ThreadTracker tracker = ThreadTracker.instance;
            if (tracker != null) tracker.markBusy();
        }
        return 420;
    }

    /**
     * Height of one folder row. It first divides the workspace's current page height, minus its
     * vertical padding, by the configured rows: a 2000 px page with 100 px padding at top and
     * bottom and 6 rows gives 300. When no page height is known it takes the workspace height,
     * else the given height, else the display height, minus the vertical inset on both sides,
     * divided by the rows.
     */
    public final int computeMaxRows(int height) {
        int rows = Math.max(1, ((ServiceRegistry) AppContainer.instance).get(ClassicSettings.class).getRows());
        ComponentContext adapter = this.componentContext;
        View page = null;
        BaseLauncherActivity activity;
        ContinuousPageView pager;
        if (adapter != null && (activity = (BaseLauncherActivity) adapter).getWorkspace() != null) {
            LauncherWidgetBase workspace = (LauncherWidgetBase) activity.getWorkspace();
            pager = findPager(workspace);
        } else {
            pager = null;
        }
        if (pager != null) {
            View currentPageSafely = pager.getCurrentPageSafely();
            if (currentPageSafely instanceof DockGridLayout) {
                page = (DockGridLayout) currentPageSafely;
            }
        }
        int rowHeight;
        if (page != null) {
            int pageHeight = page.getHeight();
            if (pageHeight <= 0) {
                pageHeight = page.getMeasuredHeight();
            }
            ViewGroup.LayoutParams layoutParams = page.getLayoutParams();
            if (pageHeight <= 0 && layoutParams != null) {
                int paramsHeight = layoutParams.height;
                if (paramsHeight > 0) {
                    pageHeight = paramsHeight;
                }
            }
            if (pageHeight > 0) {
                int paddingTop = page.getPaddingTop();
                int paddingBottom = page.getPaddingBottom();
                rowHeight = Math.max(1,
                        Math.max(1, pageHeight - Math.max(0, paddingTop) - Math.max(0, paddingBottom)) / Math.max(1, rows));
            } else {
                rowHeight = 0;
            }
        } else {
            rowHeight = 0;
        }
        if (rowHeight > 0) {
            return rowHeight;
        }
        if (adapter != null) {
            BaseLauncherActivity activity1 = (BaseLauncherActivity) adapter;
            if (activity1.getWorkspace() != null) {
                View workspace = (LauncherWidgetBase) activity1.getWorkspace();
                int workspaceHeight = workspace.getHeight();
                if (workspaceHeight > 0) {
                    height = workspaceHeight;
                }
            }
        }
        if (height <= 0 && adapter != null) {
            DisplayMetrics displayMetrics = ((BaseActivity) adapter).displayMetrics;
            if (displayMetrics != null) {
                height = displayMetrics.heightPixels;
            }
        }
        int inset;
        if (adapter == null) {
            inset = 0;
        } else {
            inset = ((BaseActivity) adapter).pageMetrics.getVerticalInset();
        }
        return Math.max(1, Math.max(1, height - Math.max(0, inset) - Math.max(0, inset)) / Math.max(1, rows));
    }

    /**
     * Places the source view's pivot on the folder background's center, in the view's own
     * coordinates, so scaling the view keeps that center fixed. The stored folder center is used
     * when the icon reports no rectangle.
     */
    public final void updatePivot() {
        if (this.sourceViewRef == null) {
            return;
        }
        View view = (View) this.sourceViewRef.get();
        if (view == null) {
            return;
        }
        FolderInfoHolder folderInfoFromState = getFolderInfoFromState();
        if (folderInfoFromState == null) {
            return;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        Rect folderBgVisibleRect = getFolderBgVisibleRect();
        float pivotX;
        float pivotY;
        if (folderBgVisibleRect != null) {
            pivotX = folderBgVisibleRect.exactCenterX() - location[0];
            pivotY = folderBgVisibleRect.exactCenterY() - location[1];
        } else {
            pivotX = folderInfoFromState.centerX - location[0];
            pivotY = folderInfoFromState.centerY - location[1];
        }
        view.setPivotX(pivotX);
        view.setPivotY(pivotY);
    }

    /**
     * Saves the new title on every edit and notifies the workspace model about the item. It
     * expects pageState to hold folder data.
     */
    @Override
    public final void afterTextChanged(Editable editable) {
        if (editable == null) {
            return;
        }
        LauncherItemEntity info = getFolderInfo(this.pageState);
        info.packageLabel = editable.toString();
        ((HomeMetadataRepository) ServiceLocator2.get(HomeMetadataRepository.class, true)).saveMeta(info, null);
        // The folder's icon listens to its item in the workspace index (LargeFolderIcon.subscribeMirror).
        WorkspaceManager manager = LauncherUtils2.getWorkspaceModel(this.componentContext, "FolderModule.afterTextChanged", true);
        if (manager != null) {
            manager.notifyChanged(info.id);
        }
    }

    /**
     * Window display progress clamped to 0..1, or 0 without a window.
     */
    public final float getPreviewProgress() {
        WindowContainerView window = this.attachedView;
        if (window == null) {
            return 0.0F;
        }
        return Math.max(0.0F, Math.min(1.0F, window.getDisplayProgress()));
    }

    /**
     * Scale animation that also drives the background color and corner radius through
     * ViewStateUpdater. The pager blur is zeroed once, before the first run, and blurApplied then
     * stops onProgress from changing it.
     */
    public final void animateBackground(float cornerRadius, int color, boolean backgroundReady, boolean folderMode) {
        boolean surfaceReady = isFolderBackgroundReady();
        if (!this.blurApplied && shouldBlur()) {
            this.contentPager.setBlurRadius(0);
            this.blurApplied = true;
        }
        AnimMath pagerAnimator = new FolderCornerAnimator(this.contentPager, this.originOffsetX, this.originOffsetY, this.scaleX, this.scaleY);
        pagerAnimator.spec = createAnimParams();
        pagerAnimator.prepare();
        pagerAnimator.start(null);
        updateLayerPivot();
        AnimMath indicatorAnimator = new FolderCornerAnimator(this.pageIndicator, this.originOffsetX, this.originOffsetY, this.scaleX, this.scaleY);
        indicatorAnimator.spec = createAnimParams();
        indicatorAnimator.prepare();
        indicatorAnimator.start(null);
        this.contentPager.animate()
                .setUpdateListener(new ViewStateUpdater(this, surfaceReady, cornerRadius, color, backgroundReady, folderMode));
    }

    @Override
    public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

    /**
     * Returns the folder item of the current state, or null when there is no state or no data.
     */
    public final LauncherItemEntity getPageConfig() {
        OverlayEvent state = this.pageState;
        if (state != null && state.data != null) {
            return getFolderInfo(state);
        }
        return null;
    }

    /**
     * Slides the two-snapshot strip to x 0 over 160 ms with the transition interpolator and hands
     * runnable to AnimationEndListener2. Without layers, runnable runs at once.
     */
    public final void animateOutPreview(Runnable runnable) {
        if (this.transitionContainer != null && this.transitionBitmapLayer != null) {
            AnimatorConfig labelSpec = createAnimParams();
            ViewPropertyAnimator animator = this.transitionBitmapLayer.animate().x(0.0F).setStartDelay(0L);
            ThreadTracker tracker = ThreadTracker.instance;
            if (tracker != null) {
                tracker.markBusy();
            }
            animator.setDuration(160L).setInterpolator((Interpolator) labelSpec.interpolator).setListener(new AnimationEndListener2(2, this, runnable))
                    .start();
            return;
        }
        runnable.run();
    }

    @Override
    public final void onProgress(float progress, boolean fromUser) {
        if (!this.opening) {
            onAlpha(progress);
        }
        setBlurProgress(getTransitionAlpha(progress));
        if (this.opening && !this.blurApplied && shouldBlur()) {
            View preview = this.previewView;
            float fraction = 0.0F;
            if (preview != null && computePreviewFade(progress) > 0.0F) {
                this.contentPager.setBlurRadius(0);
                return;
            }
            if (progress >= 0.35F) {
                fraction = 1.0F;
            } else if (!(progress <= 0.0F)) {
                fraction = progress / 0.35F;
            }
            this.contentPager.setBlurRadius(Math.round(computeBlurRadius() * fraction));
        }
    }

    public final void syncPreviewTransform() {
        View preview = this.previewView;
        if (preview == null) {
            return;
        }
        preview.setPivotX(this.contentPager.getPivotX());
        this.previewView.setPivotY(this.contentPager.getPivotY());
        this.previewView.setScaleX(this.contentPager.getScaleX());
        this.previewView.setScaleY(this.contentPager.getScaleY());
        this.previewView.setTranslationX(this.contentPager.getTranslationX());
        this.previewView.setTranslationY(this.contentPager.getTranslationY());
    }

    @Override
    public final boolean isAnimating() {
        if (this.opening) {
            return true;
        }
        // Layout mode 2 defers background rebuilds during the transition; other modes clear the
        // deferral flags.
        if (AppUtils4.getLayoutMode() != 2) {
            this.backgroundDeferred = false;
            this.backgroundUpdatePending = false;
            this.hadGlassLayer = false;
        } else {
            this.hadGlassLayer = hasGlassLayer();
            this.backgroundDeferred = true;
        }
        FolderInfoHolder folderInfo = getFolderInfoFromState();
        int currentPageIndex = this.contentPager.getCurrentPageIndex();
        // The current page is bound before any snapshot or flight is built from it.
        ensurePageBound(currentPageIndex, this.pageSession);
        ArrayList previews;
        int hasPreviews;
        if (folderInfo != null && (previews = folderInfo.previews) != null && !previews.isEmpty()) {
            hasPreviews = 1;
        } else {
            hasPreviews = 0;
        }
        if (hasPreviews != 0 && currentPageIndex == 0) {
            incrementToken();
            // The counter starts at 2, one for each route that receives onFinished: the animator's
            // end and the end of the progress animation.
            int[] pending = {2};
            TransitionCallbackImpl3 onFinished = new TransitionCallbackImpl3(this, pending, 0);
            boolean folderMode = isFolderMode();
            boolean folderBackgroundReady = isFolderBackgroundReady();
            this.folderOpen = !folderMode;
            resetSourceView();
            setOriginFromFolder(folderInfo);
            if (!folderMode && !folderBackgroundReady) {
                this.contentHidden = false;
                clearTransitionViews();
                // Stand-in for the folder background that fades while the pager scales back into the icon
                if (!isFolderMode() && this.container != null) {
                    LargeFolderIcon largeFolderIcon = getFolderView();
                    if (largeFolderIcon != null) {
                        int folderBgColor = largeFolderIcon.getFolderBgColor();
                        if (Color.alpha(folderBgColor) <= 0) {
                            folderBgColor = folderInfo.bgColor;
                        }
                        if (Color.alpha(folderBgColor) > 0) {
                            ViewGroup.LayoutParams layoutParams = this.contentPager.getLayoutParams();
                            if (layoutParams instanceof FrameLayout.LayoutParams) {
                                FrameLayout.LayoutParams pagerParams = (FrameLayout.LayoutParams) layoutParams;
                                if (pagerParams.width > 0 && pagerParams.height > 0) {
                                    // Prefers the stored background bitmap, then one rendered by
                                    // the icon, and otherwise a solid rounded rectangle with the
                                    // pager's corner radius.
                                    Bitmap bgBitmap = folderInfo.bgBitmap;
                                    if (bgBitmap == null || bgBitmap.isRecycled()) {
                                        bgBitmap = largeFolderIcon.createFolderBackgroundBitmap(folderBgColor, true);
                                    }
                                    Context context = (Context) this.context;
                                    View preview;
                                    if (bgBitmap != null && !bgBitmap.isRecycled()) {
                                        ImageView imageView = new ImageView(context);
                                        preview = imageView;
                                        imageView.setImageBitmap(bgBitmap);
                                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                    } else {
                                        preview = new View(context);
                                        GradientDrawable solidDrawable = ColorMath.createSolidDrawable(0, folderBgColor);
                                        solidDrawable.setCornerRadius(computeCornerRadius());
                                        preview.setBackground(solidDrawable);
                                    }
                                    preview.setAlpha(0.0F);
                                    preview.setPivotX(pagerParams.width / 2.0F);
                                    preview.setPivotY(pagerParams.height / 2.0F);
                                    FrameLayout.LayoutParams previewParams = new FrameLayout.LayoutParams(pagerParams.width,
                                            pagerParams.height);
                                    previewParams.gravity = pagerParams.gravity;
                                    previewParams.leftMargin = pagerParams.leftMargin;
                                    previewParams.topMargin = pagerParams.topMargin;
                                    previewParams.rightMargin = pagerParams.rightMargin;
                                    previewParams.bottomMargin = pagerParams.bottomMargin;
                                    this.container.addView(preview, previewParams);
                                    this.previewView = preview;
                                    syncPreviewTransform();
                                }
                            }
                        }
                    }
                }
            }
            if (!openFolder(folderInfo, currentPageIndex, true, onFinished)) {
                this.folderOpen = false;
                clearTransitionViews();
                fallbackOpen();
                return false;
            }
            WindowContainerView attachedView = this.attachedView;
            // Progress runs from its current value down to 0.
            attachedView.animateProgress(attachedView.getDisplayProgress(), 0.0F, new DispatchRunnable10(3, this, onFinished));
            return true;
        }
        if (hasPreviews != 0 && currentPageIndex > 0) {
            incrementToken();
            // The page snapshot is rendered from the current page's icons; the folder snapshot is
            // taken from the icon view itself when that is possible.
            Bitmap pageSnapshot = getIconSnapshotForPage(currentPageIndex);
            LargeFolderIcon largeFolderIcon = getFolderView();
            Bitmap folderSnapshot;
            resolved: {
                if (largeFolderIcon != null) {
                    fromFirstPage: {
                        // While views are dragged, or any hidden child on any page, the drawn
                        // icon would show items the pages do not, so page 0 is rendered instead
                        // (break fromFirstPage).
                        if (!((DragController2) ((BaseLauncherActivity) this.componentContext).launcherHost.touchController.touchState.dragController).hasDraggedViews()) {
                            for (int i = 0; i < this.contentPager.getChildCount(); i++) {
                                ViewGroup page = getPageView(i);
                                if (page != null) {
                                    for (int j = 0; j < page.getChildCount(); j++) {
                                        if (isPageHidden(page.getChildAt(j))) {
                                            break fromFirstPage;
                                        }
                                    }
                                }
                            }
                            // The icon drawable's area is captured by drawing the whole icon
                            // shifted left by half the spare width and up by the top padding: a
                            // 200 px icon with a 140 px drawable shifts by 30. When sizes are
                            // unknown, the icon's own snapshot is used.
                            Drawable iconDrawable = largeFolderIcon.iconDrawable;
                            Bitmap iconBitmap;
                            if (iconDrawable == null) {
                                iconBitmap = null;
                            } else {
                                Rect bounds = iconDrawable.getBounds();
                                int width = bounds.width();
                                int height = bounds.height();
                                if (width > 0 && height > 0) {
                                    if (largeFolderIcon.getWidth() > 0 && largeFolderIcon.getHeight() > 0) {
                                        iconBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                                        Canvas canvas = new Canvas(iconBitmap);
                                        float alpha = largeFolderIcon.getAlpha();
                                        if (alpha != 1.0F) {
                                            largeFolderIcon.setAlpha(1.0F);
                                        }
                                        canvas.translate(-((largeFolderIcon.getWidth() - width) / 2.0F), -(float) largeFolderIcon.getPaddingTop());
                                        largeFolderIcon.draw(canvas);
                                        if (alpha != 1.0F) {
                                            largeFolderIcon.setAlpha(alpha);
                                        }
                                    } else {
                                        iconBitmap = largeFolderIcon.getIconSnapshot();
                                    }
                                } else {
                                    iconBitmap = largeFolderIcon.getIconSnapshot();
                                }
                            }
                            folderSnapshot = LargeFolderIcon.insetBitmap(iconBitmap);
                            if (folderSnapshot != null) {
                                break resolved;
                            }
                            ArrayList folderPreviews = folderInfo.previews;
                            if (folderPreviews != null && !folderPreviews.isEmpty()) {
                                ArrayList bitmaps = new ArrayList<>(folderInfo.previews.size());
                                for (PreviewSnapshot previewSnapshot : (ArrayList<PreviewSnapshot>) folderInfo.previews) {
                                    Bitmap bitmap = previewSnapshot.bitmap;
                                    if (bitmap != null) {
                                        bitmaps.add(bitmap);
                                    }
                                }
                                if (!bitmaps.isEmpty()) {
                                    folderSnapshot = largeFolderIcon.renderPreviewBitmap(bitmaps);
                                    break resolved;
                                }
                            }
                            folderSnapshot = null;
                            break resolved;
                        }
                    }
                    folderSnapshot = getIconSnapshotForPage(0);
                } else {
                    folderSnapshot = null;
                }
            }
            // The slide is attempted only when both snapshots exist, and its layers are removed
            // again if openFolder finds no flight items.
            if (pageSnapshot != null && folderSnapshot != null) {
                resetSourceView();
                setOriginFromFolder(folderInfo);
                boolean layersBuilt = buildTransitionLayers(pageSnapshot, folderSnapshot, folderInfo);
                // openFolder gets no end callback here; completion is attached below by replacing
                // the animator's onEnd.
                if (openFolder(folderInfo, currentPageIndex, false, null)) {
                    // The two branches differ only in their completion objects: DispatchTask (kind 6)
                    // receives both snapshots and the folder info when the slide layers could not
                    // be built, and TransitionCallbackImpl3 is used when they were.
                    if (!layersBuilt) {
                        int[] pending = {2};
                        DispatchTask onFinished = new DispatchTask(this, pending, pageSnapshot, folderSnapshot, folderInfo, 6);
                        LabelAnimator transitionAnimator = this.transitionAnimator;
                        if (transitionAnimator != null) {
                            transitionAnimator.onEnd = new DeferredAction5(this, onFinished, 0);
                        }
                        WindowContainerView attachedView = this.attachedView;
                        attachedView.animateProgress(attachedView.getDisplayProgress(), 0.0F, new DeferredAction5(this, onFinished, 1));
                        return true;
                    }
                    int[] pending = {2};
                    TransitionCallbackImpl3 onFinished = new TransitionCallbackImpl3(this, pending, 1);
                    LabelAnimator transitionAnimator = this.transitionAnimator;
                    if (transitionAnimator != null) {
                        transitionAnimator.onEnd = new HostCallbackRunnable(this, onFinished, 0);
                    }
                    WindowContainerView attachedView = this.attachedView;
                    attachedView.animateProgress(attachedView.getDisplayProgress(), 0.0F, new HostCallbackRunnable(this, onFinished, 1));
                    return true;
                }
                clearTransitionLayers();
            }
        }
        incrementToken();
        fallbackOpen();
        return false;
    }

    /**
     * Binds the page from its PagePending record if it has one and is not bound yet. A page
     * without a record is left alone.
     */
    public final void ensurePageBound(int pageIndex, int session) {
        DockGridLayout pageView = getPageView(pageIndex);
        if (pageView != null && !this.boundPages.contains(pageView)) {
            DockGridLayout pageView2 = getPageView(pageIndex);
            if (pageView2 != null) {
                PagePending pending = (PagePending) this.pendingPages.get(pageView2);
                if (pending != null) {
                    bindPage(session, pending.page, pending.items);
                }
            }
        }
    }

    /**
     * Maps each attached page's id (page index or rank) to the page; pages without an id are left
     * out.
     */
    public final void rebuildPageMap() {
        HashMap pages = this.pageByKey;
        pages.clear();
        if (this.contentPager != null) {
            for (int i = 0; i < this.contentPager.getChildCount(); ++i) {
                View child = this.contentPager.getChildAt(i);
                if (child instanceof DockGridLayout) {
                    DockGridLayout page = (DockGridLayout) child;
                    Integer pageId = getPageId(page);
                    if (pageId != null) {
                        pages.put(pageId, page);
                    }
                }
            }
        }
    }

    /**
     * Runs the same main-thread TaskRunnable of kind 22 as onPackageChanged, without its package
     * check.
     */
    @Override
    public final void onAppRemoved(String packageName) {
        ThreadUtils.runOnMain(new TaskRunnable(22, this, packageName));
    }

    /**
     * Returns null unless the state data is a FolderInfoHolder.
     */
    public final FolderInfoHolder getFolderInfoFromState() {
        OverlayEvent state = this.pageState;
        if (state != null) {
            Parcelable data = state.data;
            if (data instanceof FolderInfoHolder) {
                return (FolderInfoHolder) data;
            }
        }
        return null;
    }

    /**
     * Moves the indicator's vertical pivot to the pager's center, expressed in the indicator's
     * coordinates, so both views scale about the same point. Pager height 900 with top margin 400
     * and an indicator top margin of 1240 gives 450 + 400 - 1240 = -390.
     */
    public final void updateLayerPivot() {
        ViewGroup.LayoutParams layoutParams = this.contentPager.getLayoutParams();
        ViewGroup.LayoutParams layoutParams2 = this.pageIndicator.getLayoutParams();
        if (layoutParams instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams layoutParams3 = (FrameLayout.LayoutParams) layoutParams;
            if (layoutParams2 instanceof FrameLayout.LayoutParams) {
                FrameLayout.LayoutParams layoutParams4 = (FrameLayout.LayoutParams) layoutParams2;
                if (layoutParams3.height > 0) {
                    this.pageIndicator.setPivotX(this.pageIndicator.getWidth() / 2.0f);
                    this.pageIndicator.setPivotY(layoutParams3.height / 2.0f + layoutParams3.topMargin - layoutParams4.topMargin);
                }
            }
        }
    }

    // The workspace's edit-mode switch (LauncherWidgetBase.setDockLocked tells its child views).
    @Override
    public final void onResult(boolean editing) {
        this.contentPager.onResult(editing);
    }

    /**
     * In layout mode 2 the scrim is derived from the theme color through blending and a glass
     * adjustment; other modes take the tinted color for the current layout mode.
     */
    public final int computeScrimColor() {
        if (AppUtils4.getLayoutMode() == 2) {
            return GlassUtils.adjustScrim(ColorUtils.blend(ColorTools.withAlpha(ColorUtils.blend(LauncherPreferences.getThemeColor(), 0.618F, -1), 0.38200003F), 0.07F, -16777216));
        }
        BaseActivity activity = (BaseActivity) this.componentContext;
        return AppUtils3.getTintedColor(activity, AppUtils4.getLayoutMode());
    }

    /**
     * Sizes and places the pager, title and indicator for a container of width x height. For 1080
     * x 2400 in portrait with scale 1.0, the default corner radius is 86, the pager is 864 wide
     * (full width in folder mode) and 972 tall, its top is (2400 - 972) * 0.537 = 766, and the
     * indicator is 64 tall at 1674. Folder mode replaces these values with FolderLayouts results
     * and passes the row and column counts to the pager.
     */
    public final void layoutFolder(int width, int height) {
        int min = Math.min(width, height);
        int noFade = 0;
        boolean portrait;
        if (width < height) {
            portrait = true;
        } else {
            portrait = false;
        }
        float folderScale = getFolderScale(portrait);
        boolean folderMode = isFolderMode();
        int vertical;
        if (folderMode && isFolderMode() && LargeFolderIcon.isVerticalScrollLayout()) {
            vertical = 1;
        } else {
            vertical = 0;
        }
        // The new default radius is applied through setGlassProgress at once.
        setGlassProgress(this.defaultCornerRadius = min / 10 * 8 / 10);
        int pagerWidth = !isFolderMode() ? (int) (min / 10.0F * 8.0F * folderScale) : width;
        int pagerHeight = scaleByRatio(min, folderScale);
        int pagerTop = computeFolderTop(height, pagerHeight, portrait);
        // The title sits 0.618 of the way down the free space above the pager.
        int titleTop = (int) ((pagerTop - getFolderTitleHeight()) * 0.618F);
        int indicatorHeight = pagerHeight / 15;
        int indicatorTop = pagerTop + pagerHeight - indicatorHeight;
        int edgeFade;
        if (vertical != 0) {
            edgeFade = computeSidePadding(pagerHeight);
        } else {
            edgeFade = 0;
        }
        if (folderMode) {
            ClassicSettings settings = ((ServiceRegistry) AppContainer.instance).get(ClassicSettings.class);
            int maxRows = computeMaxRows(height);
            if (vertical != 0) {
                ContentLayout layout = FolderLayouts.computeVertical(height, pagerTop, pagerHeight, getFolderTitleHeight(), settings.getRows(), maxRows, edgeFade);
                pagerTop = layout.pagerTop;
                pagerHeight = layout.pagerHeight;
                titleTop = layout.titleTop;
                indicatorTop = pagerTop + pagerHeight;
                int rows = layout.rows;
                int columns = settings.getColumns();
                int edgePadding = layout.edgePadding;
                Rect padding = getFolderPaddingRect();
                setPageSize(rows, columns, true, new Rect(padding.left, edgePadding, padding.right, edgePadding));
                indicatorHeight = 0;
            } else {
                ContentLayout layout = FolderLayouts.computePaged(height, pagerTop, pagerHeight, getFolderTitleHeight(), settings.getRows(), maxRows);
                pagerTop = layout.pagerTop;
                pagerHeight = layout.pagerHeight;
                titleTop = layout.titleTop;
                indicatorHeight = layout.indicatorHeight;
                indicatorTop = layout.indicatorTop;
                setPageSize(layout.rows, settings.getColumns(), false, getFolderPaddingRect());
            }
        }
        FrameLayout.LayoutParams pagerParams;
        // Views are added on the first layout and only resized later; the pager is centered
        // horizontally.
        if (this.contentPager.getParent() == null) {
            pagerParams = new FrameLayout.LayoutParams(pagerWidth, pagerHeight);
            pagerParams.gravity = Gravity.CENTER_HORIZONTAL;
            pagerParams.topMargin = pagerTop;
            this.container.addView(this.contentPager, pagerParams);
        } else {
            pagerParams = (FrameLayout.LayoutParams) this.contentPager.getLayoutParams();
            pagerParams.width = pagerWidth;
            pagerParams.height = pagerHeight;
            pagerParams.topMargin = pagerTop;
            this.contentPager.setLayoutParams(pagerParams);
        }
        // The pager receives its page height both directly and through a HeightSpec.
        ContinuousPageView scrollPager = this.contentPager;
        scrollPager.pageHeight = pagerHeight;
        AppUtils3.applyHeight(scrollPager, new HeightSpec(pagerHeight));
        ContinuousPageView pager = this.contentPager;
        if (pager != null) {
            pager.setVerticalContentEdgeFadeLength(vertical != 0 ? edgeFade : noFade);
        }
        if (this.nameEditor.getParent() == null) {
            FrameLayout.LayoutParams titleParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            // Top-centered title with its top margin.
            titleParams.gravity = 49;
            titleParams.topMargin = titleTop;
            this.container.addView(this.nameEditor, titleParams);
        } else {
            FrameLayout.LayoutParams titleParams = (FrameLayout.LayoutParams) this.nameEditor.getLayoutParams();
            titleParams.topMargin = titleTop;
            this.nameEditor.setLayoutParams(titleParams);
        }
        // The indicator is as wide as the pager.
        if (this.pageIndicator.getParent() == null) {
            FrameLayout.LayoutParams indicatorParams = new FrameLayout.LayoutParams(pagerParams.width, indicatorHeight);
            indicatorParams.gravity = Gravity.CENTER_HORIZONTAL;
            indicatorParams.topMargin = indicatorTop;
            this.container.addView(this.pageIndicator, indicatorParams);
            return;
        }
        FrameLayout.LayoutParams indicatorParams = (FrameLayout.LayoutParams) this.pageIndicator.getLayoutParams();
        indicatorParams.width = pagerParams.width;
        indicatorParams.height = indicatorHeight;
        indicatorParams.topMargin = indicatorTop;
        this.pageIndicator.setLayoutParams(indicatorParams);
    }

    /**
     * Searches the container for a view by component key; an empty name gives null.
     */
    @Override
    public final View findViewByName(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        return findViewByTag(this.container, name);
    }

    /**
     * Blends the pager color from the folder's own background (transparent in folder mode) toward
     * the scrim color by progress, and fades the glass layer to match: progress 0.5 gives glass
     * alpha 127.
     */
    @Override
    public final void onAlpha(float progress) {
        ArgbEvaluator evaluator = this.attachedView.argbEvaluator;
        boolean folderMode = isFolderMode();
        int color = 0;
        if (!folderMode) {
            FolderInfoHolder folderInfoFromState = getFolderInfoFromState();
            if (folderInfoFromState != null && Color.alpha(folderInfoFromState.bgColor) > 0) {
                color = folderInfoFromState.bgColor;
            }
        }
        applyBackgroundColor((Integer) evaluator.evaluate(progress, color, this.backgroundColor));
        IconBackground layer = this.glassLayer;
        if (layer != null) {
            layer.setAlpha((int) (Math.max(0.0f, Math.min(1.0f, progress)) * 255.0f));
        }
    }

    /**
     * Reads the folder's center and size from the state and adopts a pending source view. State
     * data of another type passes zeros, which setOriginPosition turns into the identity
     * transform.
     */
    public final void restoreFromState(OverlayEvent state) {
        Parcelable data = state.data;
        float centerX;
        float centerY;
        int width;
        int height;
        if (data instanceof FolderInfoHolder) {
            FolderInfoHolder folderInfo = (FolderInfoHolder) data;
            centerX = folderInfo.centerX;
            centerY = folderInfo.centerY;
            width = folderInfo.width;
            height = folderInfo.height;
            WeakReference sourceRef = FolderModule.pendingSourceRef;
            if (sourceRef != null && FolderModule.pendingSourceId == folderInfo.info.id) {
                this.sourceViewRef = sourceRef;
            }
            FolderModule.pendingSourceRef = null;
            FolderModule.pendingSourceId = 0L;
        } else {
            centerX = 0.0f;
            width = 0;
            centerY = 0.0f;
            height = 0;
        }
        setOriginPosition(centerX, centerY, width, height);
    }

    /**
     * The pager does not blur while a glass layer exists. Otherwise the radius is the level-2 icon
     * size, scaled for the device except in layout mode 0.
     */
    public final int computeBlurRadius() {
        if (hasGlassLayer()) {
            return 0;
        }
        int radius = IconEditHelper.getIconSizeForLevel(2);
        if (AppUtils4.getLayoutMode() == 0) {
            return radius;
        }
        return AppUtils4.scaleForDevice(radius);
    }

    /**
     * Uses the live icon bounds, measured unscaled, when they are available; otherwise the stored
     * center and size.
     */
    public final void setOriginFromFolder(FolderInfoHolder folderInfo) {
        Rect rect = getFolderBoundsUnscaled();
        if (rect != null) {
            setOriginPosition(rect.exactCenterX(), rect.exactCenterY(), rect.width(), rect.height());
            return;
        }
        setOriginPosition(folderInfo.centerX, folderInfo.centerY, folderInfo.width, folderInfo.height);
    }

    /**
     * Returns the cached page only while it is still attached and still has that index; otherwise
     * it rescans and returns whatever the new map holds, which may be null.
     */
    public final DockGridLayout getPageView(int pageIndex) {
        Integer key = pageIndex;
        HashMap pages = this.pageByKey;
        DockGridLayout page = (DockGridLayout) pages.get(key);
        Integer pageId = getPageId(page);
        if (pageId != null && pageId.intValue() == pageIndex) {
            return page;
        }
        rebuildPageMap();
        return (DockGridLayout) pages.get(pageIndex);
    }

    /**
     * Rebuilds the pager's look for non-folder items: a scrim color, plus a glass layer for glass
     * styles 1 and 3. Style 3 first tries a shader glass on API 33 and newer, fed with a captured,
     * blurred wallpaper; if that fails it uses the plain blur layer. While deferred, it only
     * records that an update is pending, and folder items get resetGlass.
     */
    public final void updateBackground() {
        if (this.backgroundDeferred) {
            this.backgroundUpdatePending = true;
            return;
        }
        if (isFolderMode()) {
            resetGlass();
            return;
        }
        int computeScrimColor = computeScrimColor();
        ComponentContext adapter = this.componentContext;
        BlurLayout pager = this.contentPager;
        ShaderBlurEffect shaderGlass = null;
        if (pager == null) {
            this.glassLayer = null;
            this.glassShaderActive = false;
        } else {
            boolean blurSupported = pager.isBlurActive();
            BaseActivity activity = (BaseActivity) adapter;
            int glassStyle = AppUtils3.getLayoutValue(activity, blurSupported);
            boolean hadGlass = hasGlassLayer();
            this.glassShaderActive = false;
            IconBackground layer;
            // Style 1 tints its blur with the scrim only in layout mode 1; style 3's fallback
            // layer has no tint.
            if (glassStyle == 3 || glassStyle == 1) {
                boolean darkText = AppContainer.instance.require(ThemeResolver.class).isDarkText(activity);
                if (glassStyle != 3) {
                    int tint = AppUtils4.getLayoutMode() == 1 ? computeScrimColor() : 0;
                    layer = AppUtils3.createBlur(glassStyle, 3, this.contentPager, this.defaultCornerRadius, tint, darkText);
                } else {
                    int sdkInt = Build.VERSION.SDK_INT;
                    if (sdkInt >= 33) {
                        WallpaperCache wallpaperCache = WallpaperCache.getInstance();
                        Bitmap wallpaperBitmap = wallpaperCache.getWallpaperBitmap();
                        if (wallpaperBitmap != null && !wallpaperBitmap.isRecycled()) {
                            PopupStyle metrics = PopupStyle.create(3, darkText, darkText ? -16777216 : -1, 0, 0.0F);
                            RuntimeShader shader;
                            if (sdkInt >= 33 && UiUtils.isShaderSupported()) {
                                try {
                                    GlassShaderUtils.noOp();
                                    shader = GlassShaderUtils.createGlassShader();
                                } catch (RuntimeException | LinkageError e) {
                                    shader = null;
                                }
                            } else {
                                shader = null;
                            }
                            if (shader == null) {
                                shaderGlass = null;
                            } else {
                                shaderGlass = new ShaderBlurEffect(shader, metrics);
                            }
                            if (shaderGlass != null) {
                                DisplayMetrics displayMetrics = ((Context) this.context).getResources().getDisplayMetrics();
                                int screenWidth = Math.max(1, displayMetrics.widthPixels);
                                int screenHeight = Math.max(1, displayMetrics.heightPixels);
                                Bitmap bitmap = captureBlurredBackground(wallpaperCache, wallpaperBitmap, screenWidth, screenHeight, metrics, false);
                                if (bitmap != null) {
                                    int[] location = new int[2];
                                    this.contentPager.getLocationOnScreen(location);
                                    shaderGlass.setCornerRadius(this.defaultCornerRadius);
                                    shaderGlass.prepare();
                                    // The shader samples the captured bitmap at the pager's screen
                                    // position.
                                    shaderGlass.setSource(bitmap, screenWidth, screenHeight, location[0], location[1]);
                                    shaderGlass.setBitmap(null);
                                    if (metrics.observeWallpaper) {
                                        WallpaperState.register(shaderGlass);
                                    }
                                } else {
                                    shaderGlass = null;
                                }
                            } else {
                                shaderGlass = null;
                            }
                        } else {
                            shaderGlass = null;
                        }
                    }
                    if (shaderGlass == null) {
                        layer = AppUtils3.createBlur(glassStyle, 3, this.contentPager, this.defaultCornerRadius, 0, darkText);
                    } else {
                        this.glassShaderActive = true;
                        layer = shaderGlass;
                    }
                }
            } else {
                layer = shaderGlass;
            }
            this.glassLayer = layer;
            // A new layer replaces the view background and the pager blur; when no layer is built,
            // an earlier one is detached.
            if (layer != null) {
                layer.setAlpha(Math.round(getPreviewProgress() * 255.0F));
                this.contentPager.setGlassLayer(layer);
                this.contentPager.setBackground(null);
                this.contentPager.setBlurRadius(0);
            } else if (hadGlass) {
                this.contentPager.setGlassLayer(null);
                this.contentPager.setBackground(null);
            }
            if (AppUtils3.shouldShowAd(activity, blurSupported)) {
                WallpaperCache.getInstance().addCallback(this.openEndCallback);
            }
        }
        // In layout mode 2 a glass or blur look replaces the scrim color with 0.
        if (AppUtils4.getLayoutMode() == 2 && (hasGlassLayer() || shouldBlur())) {
            computeScrimColor = 0;
        }
        this.backgroundColor = computeScrimColor;
        applyBackgroundColor(computeScrimColor);
        if (shouldBlur()) {
            this.contentPager.setBlurRadius(computeBlurRadius());
        }
    }

    /**
     * Removes a page whose item was deleted. The page view is looked up by rank and checked by id;
     * if that fails, the pager's children are searched by id. The pager removes the page, then
     * RemovePageFilter kinds 0 and 1 remove matching entries from pendingPages and boundPages, and
     * the page map is rebuilt.
     */
    @Override
    public final void onTargetChanged(LauncherItemEntity removedPage) {
        rebuildPageMap();
        Integer key = removedPage.rank;
        DockGridLayout page = (DockGridLayout) this.pageByKey.get(key);
        found: {
            if (page == null || !isPageForId(page, removedPage.id)) {
                long pageId = removedPage.id;
                if (this.contentPager != null && pageId > 0L) {
                    for (int i = 0; i < this.contentPager.getChildCount(); i++) {
                        View child = this.contentPager.getChildAt(i);
                        if (child instanceof DockGridLayout) {
                            page = (DockGridLayout) child;
                            if (isPageForId(page, pageId)) {
                                break found;
                            }
                        }
                    }
                }
                page = null;
            }
        }
        if (((ContinuousPageView) this.pageLoader.primary).removePage(removedPage) == null) {
            Logger5.logIssue("remove page failed.");
        }
        long id = removedPage.id;
        this.pendingPages.entrySet().removeIf(new RemovePageFilter(this, page, id, 0));
        RemovePageFilter filter = new RemovePageFilter(this, page, id, 1);
        this.boundPages.removeIf(filter);
        rebuildPageMap();
    }

    public final boolean hasGlassLayer() {
        return this.glassLayer != null;
    }

    /**
     * Moves the source icon inversely to the pager. Its scale is the pager scale divided by the
     * start scale and by the workspace zoom, and its translation is the pager translation minus
     * the origin offset, divided by zoom. With a start scale of 0.2 and a pager at 0.5 the icon
     * scales to 2.5; its alpha is 1 - progress.
     */
    public final void updateSourceTransform(float pagerScaleX, float progress) {
        Reference reference = this.sourceViewRef;
        if (reference != null) {
            View view = (View) reference.get();
            if (view != null && !(this.scaleX <= 0.0F) && !(this.scaleY <= 0.0F)) {
                float workspaceScale = 1.0F;
                view.setAlpha(1.0F - progress);
                if (AppListUtils.isEnabled((Boolean) this.themeSettings.zoom.getValue(), (Boolean) this.themeSettings.zoomFolder.getValue()) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    View workspace = (LauncherWidgetBase) ((BaseLauncherActivity) this.componentContext).getWorkspace();
                    float currentScale = workspace.getScaleX();
                    if (currentScale > 0.0F) {
                        workspaceScale = currentScale;
                    }
                }
                float sourceScaleX = pagerScaleX / this.scaleX / workspaceScale;
                float sourceScaleY = this.contentPager.getScaleY() / this.scaleY / workspaceScale;
                view.setScaleX(sourceScaleX);
                view.setScaleY(sourceScaleY);
                float translationX = this.contentPager.getTranslationX();
                float translationY = this.contentPager.getTranslationY();
                float sourceTranslationX = (-this.originOffsetX + translationX) / workspaceScale;
                float sourceTranslationY = (-this.originOffsetY + translationY) / workspaceScale;
                view.setTranslationX(sourceTranslationX);
                view.setTranslationY(sourceTranslationY);
            }
        }
    }

    /**
     * The background and the backdrop are rebuilt on every visibility change.
     */
    @Override
    public final void onVisibility(boolean visible) {
        updateBackground();
        updateWallpaperBackground(false);
    }

    /**
     * Makes the pager, indicator and title invisible and sets the blur alpha to 0; the views stay
     * in place.
     */
    public final void hideFolderViews() {
        BlurLayout pager = this.contentPager;
        if (pager != null) {
            pager.setAlpha(0.0F);
            setBlurProgress(0.0F);
        }
        SearchDotsIndicator indicator = this.pageIndicator;
        if (indicator != null) {
            indicator.setAlpha(0.0F);
        }
        View editor = this.nameEditor;
        if (editor != null) {
            editor.setAlpha(0.0F);
        }
    }

    /**
     * Title editing on open is requested only for a type-1 state carrying a new folder. When the
     * request changes, the schedule flag is cleared so a new edit can be scheduled.
     */
    public final void updateFolderOpenState(OverlayEvent state) {
        boolean editName;
        if (state != null) {
            int type = state.type;
            editName = true;
            if (type == 1) {
                Parcelable data = state.data;
                if (!(data instanceof FolderInfoHolder) || !((FolderInfoHolder) data).isNew) {
                    editName = false;
                }
            } else {
                editName = false;
            }
        } else {
            editName = false;
        }
        if (this.editNameOnOpen != editName) {
            this.editNameScheduled = false;
        }
        this.editNameOnOpen = editName;
    }

    /**
     * Returns a new config on each call: 420 ms, no delay, and a decelerate interpolator with
     * factor 2.
     */
    @Override
    public final AnimatorConfig createAnimParams() {
        AnimatorConfig params = new AnimatorConfig();
        if (opening) {
            ThreadTracker tracker = ThreadTracker.instance;
            if (tracker != null) tracker.markBusy();
        }
        params.duration = 420L;
        params.startDelay = 0L;
        params.interpolator = new android.view.animation.DecelerateInterpolator(2.0f);
        return params;
    }

    /**
     * Hides the source view entirely and turns off its surface-only drawing.
     */
    public final void hideSourceIcon() {
        Reference reference = this.sourceViewRef;
        if (reference != null) {
            View view = (View) reference.get();
            if (view instanceof LargeFolderIcon) {
                ((LargeFolderIcon) view).setSurfaceBackgroundOnlyForFolderTransition(false);
            }
            if (view != null) {
                view.setAlpha(0.0F);
            }
        }
    }

    /**
     * Blur alpha is forced to 0 in folder mode without glass; nothing happens without an active
     * blur.
     */
    public final void setBlurProgress(float alpha) {
        BlurLayout pager = this.contentPager;
        if (pager != null) {
            if (isFolderMode() && !hasGlassLayer()) {
                alpha = 0.0F;
            }
            if (pager.isBlurActive()) {
                pager.blurHelper.setBlurAlpha(alpha);
            }
        }
    }

    /**
     * Builds a new empty page on the pager and counts it as bound at once, so it never needs a
     * PagePending record.
     */
    @Override
    public final DockGridLayout createAnimator(LauncherItemEntity pageMeta) {
        ContinuousPageView pager = (ContinuousPageView) this.pageLoader.primary;
        DockGridLayout page = pager.createPage(pageMeta, 0, pager.getColumnCount(), -1);
        page.setOnClickListener(this.dummyPageClickHandler);
        this.pendingPages.remove(page);
        this.boundPages.add(page);
        rebuildPageMap();
        return page;
    }

    /**
     * Binds items to a page once: only for the current session, only while the page is attached to
     * the pager, and edit mode is applied if the launcher is in edit mode.
     */
    public final void bindPage(int session, DockGridLayout page, List items) {
        if (session == this.pageSession && this.contentPager != null) {
            HashSet bound = this.boundPages;
            if (!bound.contains(page) && page.getParent() == this.contentPager) {
                bound.add(page);
                this.pendingPages.remove(page);
                this.pageLoader.bindShortcutItems(page, items, null);
                if (((EditModeController) ((BaseLauncherActivity) this.componentContext).launcherHost.touchController.touchState.editMode).active) {
                    page.setEditMode(true);
                }
            }
        }
    }

    /**
     * Corner radius for blur and glass; folder mode without glass gets square corners.
     */
    public final void setGlassProgress(float cornerRadius) {
        if (this.contentPager != null) {
            if (isFolderMode() && !hasGlassLayer()) {
                cornerRadius = 0.0F;
            }
            BlurLayout pager = this.contentPager;
            if (pager.isBlurActive()) {
                pager.blurHelper.setBlurCornerRadius(cornerRadius);
            }
            IconBackground layer = this.glassLayer;
            if (layer != null) {
                layer.setCornerRadius(cornerRadius);
                GlassUtils.applyCornerRadius(this.glassLayer, this.contentPager);
            }
        }
    }

    /**
     * The registry's listener set is changed under the registry lock. onDetachedFromWindow and
     * onPause remove the listener again.
     */
    @Override
    public final void onAttachedToWindow() {
        this.attached = true;
        ComponentContext adapter = this.componentContext;
        WorkspaceManager manager = LauncherUtils2.getWorkspaceModel(adapter, "FolderModule.onAttachedToWindow", true);
        if (manager != null) {
            manager.folderModule = this;
        }
        AppCache registry = ((AppManager) ((BaseLauncherActivity) adapter).getLauncherModel().appManager).appCache;
        synchronized (registry) {
            registry.listeners.add(this);
        }
    }

    /**
     * A click outside a transition first takes focus and the keyboard away from the title. With
     * the title not focused, a click anywhere but the pager calls canSwipeBack on the window.
     */
    @Override
    public final void onClick(View view) {
        if (isViewAttached() && !this.opening) {
            if (this.nameEditor.hasFocus()) {
                this.nameEditor.clearFocus();
                UiUtils.hideKeyboard(this.nameEditor);
                return;
            }
            if (view != this.contentPager) {
                this.attachedView.canSwipeBack();
                return;
            }
        }
    }

    /**
     * Releases the backdrop, resets the wallpaper zoom to progress 0 when zoom is enabled on API
     * 28 and newer, and unregisters from the workspace model and the app manager.
     */
    @Override
    public final void onDetachedFromWindow() {
        ComponentContext adapter = this.componentContext;
        releaseBackground();
        this.backdropView = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && AppListUtils.isEnabled((Boolean) this.themeSettings.zoom.getValue(), (Boolean) this.themeSettings.zoomFolder.getValue())) {
            int zoomLevel = (Integer) this.themeSettings.zoomAmount.getValue();
            this.wallpaperSource.applyZoomOut(AppListUtils.zoomFor(zoomLevel, 0.0F));
        }
        WorkspaceManager manager = LauncherUtils2.getWorkspaceModel(adapter, "FolderModule.onDetachedFromWindow", true);
        if (manager != null) {
            manager.folderModule = null;
        }
        ((AppManager) ((BaseLauncherActivity) adapter).getLauncherModel().appManager).removeListener(this);
    }

    @Override
    public final void onTextChanged(CharSequence sequence, int start, int before, int count) {}

    /**
     * Sets the backdrop alpha directly to the clamped pressure (canceling any fade) and steps the
     * icon flight if it has started. With zoom enabled on API 28 and newer it also shrinks the
     * workspace and zooms the wallpaper; without zoom it resets the workspace scale to 1.
     */
    @Override
    public final void onPressure(float pressure) {
        ComponentContext adapter = this.componentContext;
        if (this.backdropView != null && this.blurBitmap != null) {
            ValueAnimator backgroundAnimator = this.backgroundAnimator;
            this.backgroundAnimator = null;
            if (backgroundAnimator != null) {
                backgroundAnimator.cancel();
            }
            this.backdropView.setAlpha(Math.max(0.0f, Math.min(1.0f, pressure)));
        }
        LabelAnimator animator = this.transitionAnimator;
        if (animator != null && animator.started) {
            animator.update(pressure);
        }
        if (AppListUtils.isEnabled((Boolean) this.themeSettings.zoom.getValue(), (Boolean) this.themeSettings.zoomFolder.getValue()) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            int zoomLevel = (Integer) this.themeSettings.zoomAmount.getValue();
            float eased = AppListUtils.clamp(pressure);
            float zoom = AppListUtils.levelFraction(zoomLevel) * eased;
            float workspaceScale = 1.0f - AppListUtils.clamp(0.025f) * zoom;
            View workspace = (LauncherWidgetBase) ((BaseLauncherActivity) adapter).getWorkspace();
            Rect tmpRect = ViewUtils.tempRect;
            workspace.setScaleX(workspaceScale);
            workspace.setScaleY(workspaceScale);
            ((BaseLauncherActivity) adapter).setContentScale(workspaceScale);
            // Wallpaper zoom is applied when neither a shader glass nor a backdrop bitmap is
            // present, or when WallpaperTransform allows zoom.
            if (!this.glassShaderActive && this.blurBitmap == null || WallpaperTransform.isZoomAllowed()) {
                this.wallpaperSource.applyZoomOut(AppListUtils.zoomFor(zoomLevel, pressure));
                return;
            }
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            View workspace = (LauncherWidgetBase) ((BaseLauncherActivity) adapter).getWorkspace();
            Rect tmpRect = ViewUtils.tempRect;
            workspace.setScaleX(1.0f);
            workspace.setScaleY(1.0f);
            ((BaseLauncherActivity) adapter).setContentScale(1.0f);
        }
    }

    /**
     * Corner radius for a current scale: the default radius at full size and startRadius at the
     * start scale, interpolated by ColorMath.interpolate with the same fraction that scaleProgress
     * uses.
     */
    public final float interpolateCornerRadius(float value, float startRadius) {
        float startScale = this.scaleX;
        if (startScale >= 1.0F) {
            return this.defaultCornerRadius;
        }
        float fraction = Math.max(0.0F, Math.min(1.0F, (value - startScale) / (1.0F - startScale)));
        return ColorMath.interpolate(this.defaultCornerRadius, startRadius, fraction, startRadius);
    }

    /**
     * A child counts as hidden while its item id is among the dragged keys.
     */
    public final boolean isPageHidden(View view) {
        if (view instanceof Deletable) {
            LauncherItemEntity metaData = ((Deletable) view).getMetaData();
            if (metaData != null) {
                DragController2 hiddenItems = (DragController2) ((BaseLauncherActivity) this.componentContext).launcherHost.touchController.touchState.dragController;
                long id = metaData.id;
                if (hiddenItems.draggedKeys.contains(id)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Stores the state. Only a type-1 state while the window is visible opens the folder here,
     * after restoring geometry and removing the old pages. A requested title edit is scheduled 360
     * ms later, at most once.
     */
    @Override
    public final void onItem(OverlayEvent state) {
        if (AppUtils4.getLayoutMode() == 2) {
            WallpaperCache.getInstance().addCallback(null);
        }
        this.pageState = state;
        if (this.attachedView.windowAttr.visible && state.type == 1) {
            restoreFromState(state);
            updateFolderOpenState(state);
            this.contentPager.removeAllViews();
            openFolderWith(getFolderInfo(state));
            if (this.editNameOnOpen && !this.editNameScheduled && this.cache != null) {
                this.editNameScheduled = true;
                ThreadUtils.runOnMainDelayed(new ActionRunnable15(this, 1), 360L);
            }
        }
    }

    /**
     * The pager blurs only for non-folder items and only while its blur is active.
     */
    public final boolean shouldBlur() {
        return this.contentPager != null && !isFolderMode() && this.contentPager.isBlurActive();
    }

    /** The window is shown (DispatchRunnable7 11): the state onItem stored while it was not is bound now. */
    @Override
    public final void onReset2() {
        restoreFromState(this.pageState);
        updateFolderOpenState(this.pageState);
        openFolderWith(getFolderInfo(this.pageState));
        if (this.editNameOnOpen && !this.editNameScheduled && this.cache != null) {
            this.editNameScheduled = true;
            ThreadUtils.runOnMainDelayed(new ActionRunnable15(this, 1), 360L);
        }
    }

    /**
     * Ends every transition and session state. It raises generation, clears the flags, restores
     * the source icon to an untransformed state with a centered pivot and drops the reference,
     * restores page and label alpha, and clears the page caches.
     */
    @Override
    public final void onPause() {
        if (this.opening) {
            BlurLayout host = this.attachedView;
            if (host != null) {
                host.setAlpha(0.0F);
            }
            hideFolderViews();
        }
        int i = 0;
        this.reopenPending = false;
        this.generation++;
        this.attached = false;
        ((AppManager) ((BaseLauncherActivity) this.componentContext).getLauncherModel().appManager).removeListener(this);
        this.pageSession++;
        this.opening = false;
        this.folderOpen = false;
        this.blurApplied = false;
        this.backgroundDeferred = false;
        this.backgroundUpdatePending = false;
        this.hadGlassLayer = false;
        this.sessionActive = false;
        cancelFolderAnimator();
        clearTransitionViews();
        clearTransitionLayers();
        View editor = this.nameEditor;
        if (editor != null) {
            editor.setVisibility(View.VISIBLE);
        }
        this.contentPager.setAlpha(1.0F);
        setBlurProgress(1.0F);
        restoreBlurRadius();
        Reference reference = this.sourceViewRef;
        if (reference != null) {
            View view = (View) reference.get();
            if (view != null) {
                if (view instanceof LargeFolderIcon) {
                    ((LargeFolderIcon) view).setSurfaceBackgroundOnlyForFolderTransition(false);
                }
                view.setAlpha(1.0F);
                view.setScaleX(1.0F);
                view.setScaleY(1.0F);
                view.setTranslationX(0.0F);
                view.setTranslationY(0.0F);
                view.setPivotX(view.getWidth() / 2.0F);
                view.setPivotY(view.getHeight() / 2.0F);
            }
            // The reference is dropped, so a later folder needs a new source hand-off.
            this.sourceViewRef = null;
        }
        for (; i < this.contentPager.getChildCount(); i++) {
            setPageAlpha(i, 1.0F);
        }
        resetLabelAlpha();
        this.lastLabelAlpha = -1;
        this.lastPageIndex = Integer.MIN_VALUE;
        resetState();
    }

    /**
     * Folder mode is decided from the item in the current state.
     */
    public final boolean isFolderMode() {
        return ItemUtils.isFolderItem(getPageConfig());
    }

    /**
     * Runs the opening from the folder icon once per session. A transition still running is
     * snapped to its end state first. Then, in layout mode 2, background rebuilds are deferred.
     * With stored previews the pager is hidden and the icon flight is posted to run after layout;
     * otherwise the scale-only animation runs.
     */
    @Override
    public final void onResume() {
        updateWallpaperBackground(false);
        FolderInfoHolder folderInfo = getFolderInfoFromState();
        // Before content is ready, only the host is shown and the folder views stay hidden.
        if (!this.contentReady) {
            BlurLayout host = this.attachedView;
            if (host != null) {
                host.setAlpha(1.0F);
            }
            hideFolderViews();
            return;
        }
        this.reopenPending = false;
        this.generation++;
        if (this.opening) {
            WindowContainerView window = this.attachedView;
            if (window != null) {
                window.animateProgress(1.0F, 1.0F, null);
            }
            this.blurApplied = false;
            cancelFolderAnimator();
            clearTransitionViews();
            clearTransitionLayers();
            this.opening = false;
            this.folderOpen = false;
            hideSourceIcon();
            View pagerView = this.contentPager;
            if (pagerView != null) {
                pagerView.animate().setUpdateListener(null);
                this.contentPager.animate().cancel();
                this.contentPager.setScaleX(1.0F);
                this.contentPager.setScaleY(1.0F);
                this.contentPager.setTranslationX(0.0F);
                this.contentPager.setTranslationY(0.0F);
                this.contentPager.setAlpha(1.0F);
                setBlurProgress(1.0F);
            }
            View indicator = this.pageIndicator;
            if (indicator != null) {
                indicator.animate().cancel();
                this.pageIndicator.setScaleX(1.0F);
                this.pageIndicator.setScaleY(1.0F);
                this.pageIndicator.setTranslationX(0.0F);
                this.pageIndicator.setTranslationY(0.0F);
                this.pageIndicator.setAlpha(1.0F);
            }
            View editor = this.nameEditor;
            if (editor != null) {
                editor.setAlpha(1.0F);
            }
            for (int i = 0; i < this.contentPager.getChildCount(); i++) {
                setPageAlpha(i, 1.0F);
            }
            resetLabelAlpha();
            this.lastLabelAlpha = -1;
            this.lastPageIndex = Integer.MIN_VALUE;
            restoreBlurRadius();
            setGlassProgress(this.defaultCornerRadius);
            WindowContainerView window1 = this.attachedView;
            if (window1 != null) {
                window1.setDisplayProgressImmediately(1.0F);
            }
            this.openEnd.run();
            scheduleDelayedCheck(this.pageSession);
        }
        BlurLayout host = this.attachedView;
        if (host != null) {
            host.setAlpha(1.0F);
        }
        BlurLayout pager = this.contentPager;
        if (pager != null) {
            pager.setAlpha(1.0F);
            setBlurProgress(1.0F);
            restoreBlurRadius();
        }
        if (this.sessionActive) {
            return;
        }
        if (AppUtils4.getLayoutMode() != 2) {
            this.backgroundDeferred = false;
            this.backgroundUpdatePending = false;
            this.hadGlassLayer = false;
        } else {
            this.hadGlassLayer = hasGlassLayer();
            this.backgroundDeferred = true;
        }
        this.sessionActive = true;
        if (folderInfo != null) {
            ArrayList previews = folderInfo.previews;
            if (previews != null && !previews.isEmpty()) {
                LabelAnimator animator = this.transitionAnimator;
                if (animator != null) {
                    animator.cancelAnimator();
                    this.transitionAnimator = null;
                }
                setPageAlpha(0, 0.0F);
                this.contentPager.setAlpha(0.0F);
                // The flight needs laid-out children, so it is posted on the pager instead of run
                // now.
                this.contentPager.post(new DispatchRunnable10(2, this, folderInfo));
                return;
            }
        }
        animateFolderClose();
        this.attachedView.animateProgress(0.0F, 1.0F, this.revealCallback);
    }

    /**
     * Starts a new page session for the folder item. It clears the caches, computes rows, columns
     * and padding for the layout, sets orientation, indicator and background, shows page 0 and the
     * title, and starts a TaskDispatcher2 with two BindTasks tagged with the new session.
     */
    public final void openFolderWith(LauncherItemEntity info) {
        int session = this.pageSession;
        boolean portraitDefault = true;
        int newSession = this.pageSession = session + 1;
        resetState();
        BlurLayout host = this.attachedView;
        if (host != null) {
            host.setAlpha(1.0F);
        }
        // Only the folder-item case sets explicit rows, columns and padding on the pager; other
        // items pass 0 and null.
        boolean expanded = ItemUtils.isFolderItem(info);
        int vertical;
        if (expanded && LargeFolderIcon.isVerticalScrollLayout()) {
            vertical = 1;
        } else {
            vertical = 0;
        }
        SizeSpec gridSize;
        if (!expanded) {
            if (ItemUtils.isFolderItem(info)) {
                ClassicSettings settings = ((ServiceRegistry) AppContainer.instance).get(ClassicSettings.class);
                int settingRows = settings.getRows();
                int settingColumns = settings.getColumns();
                LargeFolderIcon.isVerticalScrollLayout();
                int columns = Math.max(1, settingColumns);
                int rows = Math.max(1, Math.max(1, settingRows));
                gridSize = new SizeSpec(columns, rows);
            } else {
                int rows = Math.max(1, FolderCapacity.getFolderCapacityV());
                int columns = Math.max(1, FolderCapacity.getFolderCapacityH());
                gridSize = new SizeSpec(columns, rows);
            }
        } else {
            ClassicSettings settings = ((ServiceRegistry) AppContainer.instance).get(ClassicSettings.class);
            if (vertical != 0) {
                int containerWidth = getContainerWidth();
                int containerHeight = getContainerHeight();
                int rows;
                if (containerWidth > 0 && containerHeight > 0) {
                    int min = Math.min(containerWidth, containerHeight);
                    boolean portrait;
                    if (containerWidth < containerHeight) {
                        portrait = true;
                    } else {
                        portrait = false;
                    }
                    int pagerHeight = scaleByRatio(min, getFolderScale(portrait));
                    int pagerTop = computeFolderTop(containerHeight, pagerHeight, portrait);
                    int edgeFade = computeSidePadding(pagerHeight);
                    rows = FolderLayouts.computeVertical(containerHeight, pagerTop, pagerHeight, getFolderTitleHeight(), settings.getRows(), computeMaxRows(containerHeight), edgeFade).rows;
                } else {
                    rows = Math.max(1, settings.getRows());
                }
                int columns = Math.max(1, settings.getColumns());
                gridSize = new SizeSpec(columns, rows);
            } else {
                int containerWidth = getContainerWidth();
                int containerHeight = getContainerHeight();
                int rows;
                if (containerWidth > 0 && containerHeight > 0) {
                    int min = Math.min(containerWidth, containerHeight);
                    boolean portrait;
                    if (containerWidth < containerHeight) {
                        portrait = true;
                    } else {
                        portrait = false;
                    }
                    int pagerHeight = scaleByRatio(min, getFolderScale(portrait));
                    rows = FolderLayouts.computePaged(containerHeight, computeFolderTop(containerHeight, pagerHeight, portrait), pagerHeight, getFolderTitleHeight(), settings.getRows(), computeMaxRows(containerHeight)).rows;
                } else {
                    rows = Math.max(1, settings.getRows());
                }
                int columns = Math.max(1, settings.getColumns());
                gridSize = new SizeSpec(columns, rows);
            }
        }
        int edgeFade;
        if (vertical != 0) {
            int containerWidth = getContainerWidth();
            int containerHeight = getContainerHeight();
            if (containerWidth > 0 && containerHeight > 0) {
                // Portrait unless the width is at least the height.
                edgeFade = computeSidePadding(scaleByRatio(Math.min(containerWidth, containerHeight), getFolderScale(containerWidth >= containerHeight ? false : portraitDefault)));
            } else {
                edgeFade = computeSidePadding(0);
            }
        } else {
            edgeFade = 0;
        }
        int pageRows = expanded ? gridSize.height : 0;
        int pageColumns = expanded ? gridSize.width : 0;
        Rect padding;
        if (expanded) {
            if (vertical != 0) {
                Rect basePadding = getFolderPaddingRect();
                int left = basePadding.left;
                int right = basePadding.right;
                padding = new Rect(left, edgeFade, right, edgeFade);
            } else {
                padding = getFolderPaddingRect();
            }
        } else {
            padding = null;
        }
        setPageSize(pageRows, pageColumns, vertical != 0, padding);
        this.contentPager.setScrollOrientation(vertical);
        this.pageIndicator.setVisibility(vertical != 0 ? View.GONE : View.VISIBLE);
        ContinuousPageView pager = this.contentPager;
        if (pager != null) {
            pager.setVerticalContentEdgeFadeLength(vertical == 0 ? 0 : edgeFade);
        }
        this.nameEditor.setVisibility(View.VISIBLE);
        if (ItemUtils.isFolderItem(info)) {
            resetGlass();
        } else {
            updateBackground();
        }
        ContinuousPageView paged = this.contentPager;
        // Jumps to page 0 with no animation.
        paged.snapToPage(0, 0);
        this.contentPager.setDummyContainerId(info.id);
        this.nameEditor.setText(info.packageLabel);
        ExecutorHolder executor = ThreadUtils.mainHandler;
        // The secondary and primary BindTasks (kinds 1 and 2) both carry newSession, which
        // bindPage compares with pageSession.
        TaskDispatcher2 loader = new TaskDispatcher2(2);
        loader.secondary = new BindTask(this, newSession, info, 1);
        loader.primary = new BindTask(this, newSession, info, 2);
        loader.start();
    }

    /**
     * Runs a FolderCleanupTask for the package on the main thread; null info is ignored.
     */
    @Override
    public final void onAppPackage(LauncherActivityInfo info) {
        if (info == null) {
            return;
        }
        String packageKey = info.getComponentName().getPackageName();
        ThreadUtils.runOnMain(new FolderCleanupTask(this, packageKey, 0));
    }

    /**
     * Rebuilds the background, the backdrop and the pager's contents for the new theme.
     */
    @Override
    public final void onIndex(int theme) {
        updateBackground();
        updateWallpaperBackground(false);
        this.contentPager.refresh();
    }

    /**
     * Vertical folder layouts center the pager. Otherwise it sits 53.7% (portrait) or 71.8%
     * (landscape) of the way down the free height: a height of 2400 and a pager of 972 in portrait
     * give 766.
     */
    public final int computeFolderTop(int height, int pagerHeight, boolean portrait) {
        if (isFolderMode() && LargeFolderIcon.isVerticalScrollLayout()) {
            return Math.max(0, (height - pagerHeight) / 2);
        }
        return (int) ((height - pagerHeight) * (portrait ? 0.537F : 0.718F));
    }

    /**
     * A type-2 state runs an ActionRunnable15 of kind 6 after 350 ms.
     */
    @Override
    public final void onSelect(OverlayEvent state) {
        if (state.type == 2) {
            ThreadUtils.runOnMainDelayed(new ActionRunnable15(this, 6), 350L);
        }
    }

    /**
     * Builds the pager, page loader and page switcher, and applies the classic icon style from
     * settings to every icon the helper makes. The settings values are read once here, so later
     * changes need another onReset.
     */
    @Override
    public final void onReset() {
        super.onReset();
        AppContainer services = AppContainer.instance;
        ClassicSettings settings = ((ServiceRegistry) services).get(ClassicSettings.class);
        AnimationConfig groupInfo = new AnimationConfig(((Integer) settings.iconSize.getValue()).intValue() / 100.0F, ((Integer) settings.iconRatioLabel.getValue()).intValue() / 100.0F,
                ((Boolean) settings.showLabels.getValue()).booleanValue(), false);
        // Each icon the factory makes takes the classic icon style (as ClassicHomeView's
        // listener does).
        this.helper.listener = item -> {
            if (item instanceof IconLabelView) {
                ((IconLabelView) item).bindStyle(groupInfo, null);
            }
        };
        ComponentContext adapter = this.componentContext;
        // The component context must be a BaseActivity; a null one throws here.
        ContinuousPageView pager = new ContinuousPageView(Objects.requireNonNull((BaseActivity) adapter), true);
        pager.host = (BaseActivity) adapter;
        this.contentPager = pager;
        pager.setOnClickListener(this);
        this.contentPager.setOnDummyPageClickEvent(this.dummyPageClickHandler);
        this.contentPager.setOnPageScrollListener(new PageScrollListener(this));
        this.backgroundColor = computeScrimColor();
        this.pageLoader = new TaskDispatcher2(this.contentPager, this.helper);
        PageScrollListener pageScroller = new PageScrollListener(this);
        this.pageSwitcher = new ResourceHolder(adapter, new ItemFilter(27, null), pageScroller, false, 19);
        this.wallpaperSource = (WallpaperDelegate) ((BaseLauncherActivity) adapter).getLauncherModel().wallpaperDelegate;
        this.themeSettings = ((ServiceRegistry) services).get(WallpaperSettings.class);
    }

    @Override
    public final void onSize(int width, int height) {
        layoutFolder(width, height);
    }

    /**
     * Creates the title editor with size and padding from dimension resources, a tinted cursor and
     * highlight, and a page indicator wired to the pager. It uses contentPager, so onReset must
     * have run first.
     */
    @Override
    public final void bindSlot(int slot, ContextWrapperView container) {
        this.container = container;
        container.setOnClickListener(this);
        Context context = (Context) this.context;
        this.nameEditor = new FontAwareEditText(context);
        this.nameEditor.setInputType(524288);
        this.nameEditor.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils5.getDimenPixels(com.lanravik.launcher.R.dimen.folder_name_txt_size));
        this.nameEditor.setBackground(null);
        this.nameEditor.setTextColor(context.getColor(com.lanravik.launcher.R.color.label_color_default));
        int dimenPixels = AppUtils5.getDimenPixels(com.lanravik.launcher.R.dimen.folder_name_padding_vertical);
        int dimenPixels2 = AppUtils5.getDimenPixels(com.lanravik.launcher.R.dimen.folder_name_padding_horizontal);
        this.nameEditor.setPadding(dimenPixels2, dimenPixels, dimenPixels2, dimenPixels);
        this.nameEditor.addTextChangedListener(this);
        int color = context.getColor(com.lanravik.launcher.R.color.red500);
        FontAwareEditText nameEditor = this.nameEditor;
        new EditTextTintHelper(nameEditor).applyCursorTint(color);
        nameEditor.setHighlightColor(ColorTools.withAlpha(color, 0.3f));
        this.dummyPageClickHandler = new AddCustomClickListener(19, this);
        // A long press on the name edits it: focus, cursor at the end, keyboard.
        this.nameEditor.setOnLongClickListener(view -> {
            focusNameEditor(this);
            return true;
        });
        SearchDotsIndicator indicator = this.pageIndicator = new SearchDotsIndicator(context, 0);
        this.contentPager.setOnIndicatorChangedListener(indicator);
    }

    /**
     * Horizontal page insets on both sides, or 0 without a component context.
     */
    public final Rect getFolderPaddingRect() {
        ComponentContext adapter = this.componentContext;
        int inset;
        if (adapter == null) {
            inset = 0;
        } else {
            inset = ((BaseActivity) adapter).pageMetrics.getHorizontalInset();
        }
        return new Rect(inset, 0, inset, 0);
    }
}
