/*
 * Builds and drives an app drawer panel: a root container holding a handle, a search pill,
 * optional category tabs and the presenter's app list, wrapped in a frame that also carries a menu
 * overlay for the options popup and a dialog overlay for modal dialogs and anchored row menus.
 * onReset creates the AppsListController presenter, touch dispatcher and settings services, and
 * bindSlot then builds the view tree; bindSlot needs the presenter, so the two must run in that
 * order. rebuildLayout arranges the children from drawer settings, applyTheme and onIndex recolor
 * them from the workspace's primary color, and onItem, onPause and onResume register, load and
 * release the presenter. handleTouchEvent leaves a gesture to the list's fast-scroll strip or to
 * scrollable vertical tabs and passes every other touch through the dispatcher's gate.
 */
package unnamed;

import com.lanravik.launcher.dna.user.AppSettings;
import utils.HapticUtils;
import androidx.core.view.ViewCompat;

import androidx.core.view.WindowInsetsCompat;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.os.SystemClock;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanravik.adapter.databse.LauncherDatabase;
import com.lanravik.adapter.view.FontAwareEditText;
import com.lanravik.launcher.R;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Stack;

public final class AppDrawerPanel extends AnimatedComponent implements GestureReceiver, PanelLifecycle {
    /**
     * Fixed at 0 by the static initializer below.
     */
    public static final int DEFAULT_MODE;
    /**
     * Uptime in milliseconds at which showFolderOptionsMenu last opened the options popup.
     */
    public long folderOpenTime;
    /**
     * Despite its name, holds the width last passed to onSize; rebuildLayout replays onSize only
     * when this and cachedInsetBottom are both above zero.
     */
    public int cachedInsetTop;
    /**
     * Holds the height last passed to onSize, paired with cachedInsetTop.
     */
    public int cachedInsetBottom;
    /**
     * True when the drawer's search bar position setting is 1; the search row then goes last in
     * the layout, keyboard padding is applied to the root, and the options popup opens upward from
     * the search row.
     */
    public boolean isLeftSide;
    public boolean isStarted;
    /**
     * Set on ACTION_DOWN when the touch lands in the list's fast-scroll strip and kept for the
     * rest of that gesture, so every later event of it returns FALSE; cleared on UP or CANCEL.
     */
    public boolean touchInsideMenu;
    /**
     * Same per-gesture latch as touchInsideMenu, for a DOWN on vertical category tabs that can
     * still scroll in the swipe's direction.
     */
    public boolean touchInsideHandle;
    /**
     * The blur background created by applyTheme, or null when the root uses a plain color.
     */
    public IconBackground themedBackground;
    /**
     * Tracks whether preDrawListener is registered, so attachPreDraw and detachPreDraw each act at
     * most once per pairing.
     */
    public boolean preDrawAttached;
    /**
     * Holds the handle, search row, tabs and list that rebuildLayout arranges; it is the only
     * child of wrapperFrame that holds content.
     */
    public RootContainerView rootContainer;
    /**
     * Holds rootContainer, then menuOverlay, then dialogOverlay, so later children draw above
     * earlier ones.
     */
    public FrameLayout wrapperFrame;
    /**
     * Full-size layer hosting the options popup; GONE while no popup is shown.
     */
    public FrameLayout menuOverlay;
    /**
     * Full-size layer for modal dialogs and row menus; while it is VISIBLE, handleTouchEvent
     * declines every gesture.
     */
    public FrameLayout dialogOverlay;
    /**
     * The options popup currently in menuOverlay, or null after a non-animated dismiss.
     */
    public LinearLayoutCompat menuPanel;
    public AppsListController presenter;
    public CategoryTabsView categoryTabs;
    public SliderOverlayController sliderOverlay;
    public LinearLayoutCompat categoryPanel;
    public LinearLayoutCompat searchBar;
    public FontAwareEditText searchInput;
    public ImageView searchClearButton;
    public ImageView voiceButton;
    public TaskDispatcher touchHandler;
    public WallpaperDelegate effectController;
    public WallpaperSettings featureFlags;
    public AppDrawerSettings drawerSettings;
    public DynamicHolder dynamicHolder;
    public boolean isFolderMenuShowing;
    /** The folder actions of the panel (SwitchClickListener 5's merge); nothing here sets it. */
    public FolderActionController actionController;
    /** The folder the panel shows; null when none (nothing here sets it). */
    public FolderInfo currentFolder;
    public IconScale iconScale;
    /**
     * Integer.MIN_VALUE means rebuildLayout has not measured the nav bar yet; applyBottomInset
     * then asks getNavBarInset directly.
     */
    public int cachedNavBarHeight = Integer.MIN_VALUE;
    /**
     * Registered on rootContainer's ViewTreeObserver only while a blur background is in use.
     */
    public final PreDrawCallback preDrawListener = new PreDrawCallback(1, this);
    /**
     * Added to WallpaperCache's callbacks by applyTheme when its ad check passes.
     */
    public final DelayedViewTask themeChangeListener = new DelayedViewTask(this, 3);

    static {
        DEFAULT_MODE = 0;
    }

    public AppDrawerPanel(int layoutParserId, ComponentContext componentContext) {
        super(layoutParserId, componentContext);
    }

    /**
     * Only result code 4 shows the toast asking the user to pick an app first; any other code is
     * ignored.
     */
    public static void onFolderHintAction(final AppDrawerPanel outer, int result) {
        if (result != 4) {
            return;
        }
        Toast.makeText((Context) outer.context, R.string.app_drawer_folder_select_app_first, Toast.LENGTH_SHORT).show();
    }

    /**
     * Climbs from the target's parent, asking each ancestor not to intercept the current gesture;
     * the walk stops at the first parent that is not a View, which is the view root.
     */
    public static void disallowInterceptUpTree(final AppDrawerPanel outer, View target) {
        ViewParent parent = target.getParent();
        while (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
            if (parent instanceof View) {
                parent = ((View) parent).getParent();
            } else {
                parent = null;
            }
        }
        // wrapperFrame's parent is asked separately, which matters when the target is not inside
        // wrapperFrame.
        if (outer.wrapperFrame != null && outer.wrapperFrame.getParent() != null) {
            outer.wrapperFrame.getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    /**
     * Builds the folder app picker: a title, a filter field, a horizontal rail of selected apps, a
     * scrollable checklist with its own fast-scroll thumb, and Cancel/OK buttons, then shows it
     * through showDialogPanel. A null folder means a new folder and picks the "pick apps" title; a
     * folder means editing and preselects its apps.
     */
    public static void showFolderDialog(final AppDrawerPanel outer, String initialName, PropertySnapshot folder) {
        Context context = (Context) outer.context;
        ArrayList choices = outer.presenter.collectAppsForSection(folder);
        // With no candidate apps the dialog is not built; only a toast appears.
        if (choices.isEmpty()) {
            Toast.makeText(context, R.string.app_drawer_folder_no_apps, Toast.LENGTH_SHORT).show();
            return;
        }
        // Insertion-ordered and duplicate-free, so an app key listed twice in the folder counts
        // once and selections keep the order they were made in.
        LinkedHashSet selectedIds = new LinkedHashSet<>();
        if (folder != null) {
            // The selection holds app keys; the folder holds its apps.
            for (Object app : folder.items) {
                selectedIds.add(((LauncherAppItem) app).appKey);
            }
        }
        LinearLayoutCompat dialog = outer.createFolderPopupPanel();
        outer.bindSwipeListener(dialog);
        dialog.addView(
                outer.createTitleView(
                        folder == null
                            ? R.string.app_drawer_folder_pick_apps
                            : R.string.app_drawer_folder_edit_apps));
        // Both adapters get the same choices list and the same selectedIds set, so a selection
        // made through either one is visible to the other.
        AppPickerAdapter adapter = new AppPickerAdapter(outer, choices, selectedIds);
        QuickRowAdapter thumbAdapter = new QuickRowAdapter(outer, choices, selectedIds);

        FontAwareEditText searchInput = new FontAwareEditText(context);
        searchInput.setSingleLine(true);
        searchInput.setHint(R.string.app_drawer_search_hint);
        searchInput.setTextColor(Color.WHITE);
        searchInput.setHintTextColor(ProviderUtils.applyAlpha(Color.WHITE, 0.52f));
        searchInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
        searchInput.setRawInputType(InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        searchInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchInput.setPaddingRelative(AppUtils5.dipToPx(16f), 0, AppUtils5.dipToPx(16f), 0);
        searchInput.setBackground(outer.createSearchBackground(outer.getThemeColor()));
        outer.bindSwipeListener(searchInput);
        // Text typed here goes to the list adapter through watcher variant 1; the chip rail is not
        // attached to it.
        searchInput.addTextChangedListener(new SwitchTextWatcher(1, adapter));
        int searchHeight = AppUtils5.dipToPx(46f);
        ViewGroup.MarginLayoutParams searchParams = new LinearLayoutParams(LinearLayoutParams.MATCH_PARENT, searchHeight);
        searchParams.setMargins(
                AppUtils5.dipToPx(14f),
                AppUtils5.dipToPx(4f),
                AppUtils5.dipToPx(14f),
                AppUtils5.dipToPx(6f));
        dialog.addView(searchInput, searchParams);

        RecyclerView chips = new RecyclerView(context);
        chips.setLayoutManager(new LinearLayoutManager(chips.getContext(), LinearLayoutManager.HORIZONTAL, false));
        chips.setAdapter(thumbAdapter);
        chips.setOverScrollMode(View.OVER_SCROLL_NEVER);
        chips.setClipToPadding(false);
        chips.setPadding(AppUtils5.dipToPx(10f), 0, AppUtils5.dipToPx(10f), 0);
        outer.bindSwipeListener(chips);
        FrameLayout chipRail = new FrameLayout(context);
        int themeColor = outer.getThemeColor();

        // Pill-shaped: the corner radius is half the rail's 50dp height.
        GradientDrawable chipBg = DrawHelper.createShape(0);
        chipBg.setCornerRadius(AppUtils5.dipToPx(50f) / 2f);
        chipBg.setColor(com.lanravik.launcher.billing.ProAuroraBackgroundView.withAlpha(com.lanravik.launcher.billing.ProAuroraBackgroundView.mixColor(opaqueColorOf(themeColor), 0.8f, Color.BLACK), 244));
        chipBg.setStroke(Math.max(1, AppUtils5.dipToPx(1f)), ProviderUtils.applyAlpha(Color.WHITE, 0.08f));

        chipRail.setBackground(chipBg);
        chipRail.addView(chips, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        outer.bindSwipeListener(chipRail);
        // A new folder starts with no selected apps, so its rail starts GONE.
        chipRail.setVisibility(((ArrayList) thumbAdapter.items).size() == 0 ? View.GONE : View.VISIBLE);
        int chipRailHeight = AppUtils5.dipToPx(50f);
        ViewGroup.MarginLayoutParams chipRailParams = new LinearLayoutParams(LinearLayoutParams.MATCH_PARENT, chipRailHeight);
        chipRailParams.setMargins(
                AppUtils5.dipToPx(14f),
                0,
                AppUtils5.dipToPx(14f),
                AppUtils5.dipToPx(8f));
        dialog.addView(chipRail, chipRailParams);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        RecyclerView recycler = new RecyclerView(context);
        recycler.setLayoutManager(layoutManager);
        recycler.setAdapter(adapter);
        recycler.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recycler.setClipToPadding(false);
        // The 30dp right padding leaves room for the 30dp fast-scroll rail added at END below, so
        // list rows do not run under the thumb.
        recycler.setPadding(0, 0, AppUtils5.dipToPx(30f), 0);
        outer.bindSwipeListener(recycler);

        ViewGroup recyclerFrame = new FrameLayout(context);
        outer.bindSwipeListener(recyclerFrame);
        recyclerFrame.addView(
                recycler,
                new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT));

        FrameLayout rail = new FrameLayout(context);
        // Clickable so the rail receives the touch stream that ScrollTouchListener turns into list
        // scrolling.
        rail.setClickable(true);

        View thumb = new View(context);
        GradientDrawable thumbBackground = DrawHelper.createShape(0);
        thumbBackground.setCornerRadius(AppUtils5.dipToPx(4f));
        thumbBackground.setColor(ProviderUtils.applyAlpha(Color.WHITE, 0.58f));
        thumb.setBackground(thumbBackground);

        FrameLayout.LayoutParams thumbParams =
                new FrameLayout.LayoutParams(AppUtils5.dipToPx(4f), AppUtils5.dipToPx(58f), Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        // This 8dp top margin matches the 8dp rail padding that updateFastScrollThumb subtracts at
        // both ends, keeping the thumb 8dp from the top and bottom of the rail.
        thumbParams.topMargin = AppUtils5.dipToPx(8f);
        rail.addView(thumb, thumbParams);

        // The thumb follows the list while it scrolls, as OverlayLayoutListener places it on layout.
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                updateFastScrollThumb(outer, rail, view, adapter);
            }
        });

        // One listener serves both rail and list, so the thumb is re-placed when either is
        // resized; the posted runnable covers the first layout pass.
        OverlayLayoutListener overlayLayoutChangeListener =
                new OverlayLayoutListener(outer, rail, recycler, adapter);
        rail.addOnLayoutChangeListener(overlayLayoutChangeListener);
        recycler.addOnLayoutChangeListener(overlayLayoutChangeListener);
        rail.post(
                new PostLayoutRunnable(outer, rail, recycler, adapter, 0));

        rail.setOnTouchListener(
                new ScrollTouchListener(outer, layoutManager, adapter));

        recyclerFrame.addView(
                rail,
                new FrameLayout.LayoutParams(
                        AppUtils5.dipToPx(30f),
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        Gravity.END));

        adapter.selectionListener =
                new ListSelectionCallback(
                        outer, recycler, rail, adapter, 7, false);
        // A single SharedStateHolder serves both as the chip adapter's selection listener and
        // as the list adapter's scroll helper.
        thumbAdapter.helper = adapter.scrollHelper = new SharedStateHolder(outer, adapter, thumbAdapter, chipRail, rail, recycler, 2);

        // The list height aims at 390dp, shrinks to leave 270dp of the overlay for the rest of the
        // dialog, and never drops below 240dp. At density 1: an 800px overlay gives min(390, 530)
        // = 390, a 600px one gives 330, and a 400px one gives 130, raised to 240.
        int overlayHeight = outer.getOverlayHeight();
        int targetHeight = AppUtils5.dipToPx(390f);
        int contentHeight =
                Math.min(targetHeight, overlayHeight - AppUtils5.dipToPx(270f));
        contentHeight =
                Math.max(
                        AppUtils5.dipToPx(240f),
                        Math.min(contentHeight, targetHeight));
        ViewGroup.MarginLayoutParams recyclerFrameParams = new LinearLayoutParams(LinearLayoutParams.MATCH_PARENT, contentHeight);
        recyclerFrameParams.setMargins(0, 0, 0, AppUtils5.dipToPx(4f));
        dialog.addView(recyclerFrame, recyclerFrameParams);

        LinearLayoutCompat actions = outer.createActionRow();
        actions.addView(
                outer.createDialogButton(
                        R.string.cancel,
                        new PanelClickListener(outer, 13),
                        false));
        actions.addView(
                outer.createDialogButton(
                        R.string.ok,
                        new ClickActionHandler(
                                outer, folder, selectedIds, initialName),
                        true));
        dialog.addView(actions);
        outer.showDialogPanel(dialog);
    }

    /**
     * Places the picker's fast-scroll thumb to match the list's scroll offset. Example at density
     * 1: rail 400, thumb 58, padding 8 gives maxTranslation 326; 20 items give a range of at least
     * 1040, with a 400 extent the scrollable distance is 640, and an offset of 320 yields progress
     * 0.5 and translation 163.
     */
    public static void updateFastScrollThumb(
            AppDrawerPanel outer,
            FrameLayout rail,
            RecyclerView recycler,
            AppPickerAdapter adapter) {
        View thumb = rail.getChildAt(0);
        if (thumb == null) {
            return;
        }
        int itemCount = adapter.items.size();
        int scrollRange = recycler.computeVerticalScrollRange();
        int scrollExtent = recycler.computeVerticalScrollExtent();
        // One item or none needs no fast scroll, so the whole rail is hidden.
        if (itemCount <= 1) {
            rail.setVisibility(View.GONE);
            return;
        }
        rail.setVisibility(View.VISIBLE);
        // Before the rail is laid out its height is 0 and no position can be computed; the thumb
        // is only made visible, and a later layout callback places it.
        if (rail.getHeight() <= 0) {
            thumb.setVisibility(View.VISIBLE);
            return;
        }
        int railPadding = AppUtils5.dipToPx(8f);
        // A thumb not yet measured is assumed to be its declared 58dp.
        int thumbHeight =
                thumb.getHeight() > 0 ? thumb.getHeight() : AppUtils5.dipToPx(58f);
        int maxTranslation =
                Math.max(
                        0,
                        rail.getHeight() - thumbHeight - (railPadding * 2));
        // The estimated range is at least 52dp per item, so a range reported from partially
        // laid-out rows still scales with the item count.
        int effectiveScrollRange =
                Math.max(scrollRange, AppUtils5.dipToPx(52f) * itemCount);
        int effectiveScrollExtent =
                Math.max(scrollExtent, recycler.getHeight());
        // When all content fits in the viewport there is nothing to scroll, so the thumb is hidden
        // while the rail stays visible.
        if (effectiveScrollRange <= effectiveScrollExtent) {
            thumb.setVisibility(View.GONE);
            return;
        }
        thumb.setVisibility(View.VISIBLE);
        // Floored at 1 so the division below cannot be by zero.
        int scrollableDistance = Math.max(1, effectiveScrollRange - effectiveScrollExtent);
        float progress =
                Math.max(
                        0f,
                        Math.min(
                                1f,
                                (float) recycler.computeVerticalScrollOffset()
                                        / scrollableDistance));
        thumb.setTranslationY(progress * maxTranslation);
    }

    /**
     * Theme mode 2 returns black outright. Otherwise the color is made opaque (fully transparent
     * becomes white, as in opaqueColorOf), mixed with black at 0.5 through mixColor, and passed
     * through applyAccentTint.
     */
    public static int contrastTextColor(int color) {
        if (DarkModePrefs.getThemeMode() == 2) {
            return Color.BLACK;
        }
        int safeColor = Color.alpha(color) == 0 ? Color.WHITE : com.lanravik.launcher.billing.ProAuroraBackgroundView.withAlpha(color, 255);
        return AppUtils3.applyAccentTint(com.lanravik.launcher.billing.ProAuroraBackgroundView.mixColor(safeColor, 0.5f, Color.BLACK));
    }

    /**
     * A round-icon ripple at 18% white with no content layer; the mask limits the ripple to the
     * mask shape.
     */
    public static RippleDrawable createIconRipple() {
        GradientDrawable mask = ColorMath.createSolidDrawable(1, Color.WHITE);
        return new RippleDrawable(ColorStateList.valueOf(ProviderUtils.applyAlpha(-1, 0.18f)), null, mask);
    }

    /**
     * Rounded 18dp card whose fill is the opaque color mixed with black at 0.7, then set to 96%
     * alpha.
     */
    public static GradientDrawable createSectionBackground(int color) {
        GradientDrawable background = DrawHelper.createShape(0);
        background.setCornerRadius(AppUtils5.dipToPx(18f));
        background.setColor(
                ProviderUtils.applyAlpha(com.lanravik.launcher.billing.ProAuroraBackgroundView.mixColor(opaqueColorOf(color), 0.7f, Color.BLACK), 0.96f));
        return background;
    }

    /**
     * Same pattern as createIconRipple with shape variant 0 and a softer 12% white ripple, used
     * for list-like rows and dialog buttons.
     */
    public static RippleDrawable createRowRipple() {
        GradientDrawable mask = ColorMath.createSolidDrawable(0, Color.WHITE);
        int rippleColor = ProviderUtils.applyAlpha(Color.WHITE, 0.12f);
        return new RippleDrawable(ColorStateList.valueOf(rippleColor), null, mask);
    }

    /**
     * Fully transparent input becomes white; any other color keeps its RGB and gets alpha 255. For
     * example 0x80336699 becomes 0xFF336699.
     */
    public static int opaqueColorOf(int color) {
        if (Color.alpha(color) == 0) return Color.WHITE;
        return com.lanravik.launcher.billing.ProAuroraBackgroundView.withAlpha(color, 255);
    }

    /**
     * Makes a pale, bright variant in HSV: saturation is scaled by 0.42 but kept at least 0.1, and
     * value is raised to at least 0.88. Saturation 0.8 becomes 0.336 and 0.2 becomes 0.1; value
     * 0.5 becomes 0.88. createSwitchRow uses it for the checked track.
     */
    public static int deriveHeaderColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(opaqueColorOf(color), hsv);
        hsv[1] = Math.max(0.1f, hsv[1] * 0.42f);
        hsv[2] = Math.min(1f, Math.max(hsv[2], 0.88f));
        return Color.HSVToColor(hsv);
    }

    public static void styleRowText(TextView textView) {
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setPadding(AppUtils5.dipToPx(18f), AppUtils5.dipToPx(8f), AppUtils5.dipToPx(18f), AppUtils5.dipToPx(8f));
    }

    @Override
    public final int getLayoutId() {
        return 8;
    }

    /**
     * Builds the search pill (input area with icon and text field, mic, clear, overflow) and
     * appends it to parent. It also replaces searchBar, searchInput, voiceButton and
     * searchClearButton, so after each rebuildLayout these fields point at the newest row.
     */
    public final void buildSearchRow(ViewGroup parent) {
        final Context ctx = (Context) context;
        LinearLayoutCompat searchBar = new LinearLayoutCompat(ctx);
        searchBar.setGravity(Gravity.CENTER_VERTICAL);
        searchBar.setOrientation(LinearLayoutCompat.HORIZONTAL);
        searchBar.setClickable(false);
        searchBar.setFocusable(false);
        searchBar.setPaddingRelative(AppUtils5.dipToPx(17f), 0, AppUtils5.dipToPx(8f), 0);
        searchBar.setBackground(createSearchBackground(getThemeColor()));

        // The input area is a separate clickable wrapper, so a tap on the icon or padding is still
        // handled (listener variant 16).
        LinearLayoutCompat input = new LinearLayoutCompat(ctx);
        input.setGravity(Gravity.CENTER_VERTICAL);
        input.setOrientation(LinearLayoutCompat.HORIZONTAL);
        input.setClickable(true);
        input.setFocusable(true);
        input.setContentDescription(ctx.getString(R.string.app_drawer_search_hint));
        input.setOnClickListener(new PanelClickListener(this, 16));

        ImageView icon = new ImageView(ctx);
        icon.setImageResource(R.drawable.ic_search_round);
        icon.setAlpha(0.92f);
        input.addView(icon, new LinearLayoutParams(AppUtils5.dipToPx(22f), AppUtils5.dipToPx(22f)));

        FontAwareEditText editText = new FontAwareEditText(ctx);
        searchInput = editText;
        editText.setHint(R.string.app_drawer_search_hint);
        editText.setSingleLine(true);
        editText.setEllipsize(TextUtils.TruncateAt.END);
        editText.setGravity(Gravity.CENTER_VERTICAL);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        editText.setTextColor(ProviderUtils.applyAlpha(Color.WHITE, 0.9f));
        editText.setHintTextColor(ProviderUtils.applyAlpha(Color.WHITE, 0.76f));
        editText.setBackground(null);
        editText.setPadding(0, 0, 0, 0);
        editText.setSelectAllOnFocus(false);
        // NO_EXTRACT_UI keeps the keyboard from switching to full-screen extract editing, and
        // ACTION_SEARCH gives the keyboard a search action key.
        editText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_SEARCH);
        editText.setRawInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        editText.setOnClickListener(new PanelClickListener(this, 0));
        editText.setOnFocusChangeListener(new SearchFocusListener(0, this));
        editText.setOnEditorActionListener(new ImeDoneListener(0));
        editText.addTextChangedListener(new SwitchTextWatcher(0, this));
        // Width 0 with weight 1 lets the text field take all space left after the icon.
        ViewGroup.MarginLayoutParams editParams = new LinearLayoutParams(0, LinearLayoutParams.MATCH_PARENT, 1.0f);
        editParams.setMarginStart(AppUtils5.dipToPx(13f));
        input.addView(editText, editParams);

        searchBar.addView(input, new LinearLayoutParams(0, LinearLayoutParams.MATCH_PARENT, 1f));

        // The mic and clear buttons share a slot in turn: updateSearchClear shows the mic only
        // while the field is empty and the clear button only while it has text.
        ImageView mic = new ImageView(ctx);
        voiceButton = mic;
        mic.setImageResource(R.drawable.ic_mic);
        mic.setAlpha(0.94f);
        mic.setPadding(AppUtils5.dipToPx(10f), AppUtils5.dipToPx(10f), AppUtils5.dipToPx(10f), AppUtils5.dipToPx(10f));
        mic.setClickable(true);
        mic.setFocusable(true);
        mic.setContentDescription(ctx.getString(R.string.gesture_voice_assistant));
        mic.setBackground(createIconRipple());
        mic.setOnClickListener(new PanelClickListener(this, 1));
        searchBar.addView(mic, new LinearLayoutParams(AppUtils5.dipToPx(44f), AppUtils5.dipToPx(44f)));

        ImageView clear = new ImageView(ctx);
        searchClearButton = clear;
        clear.setImageResource(R.drawable.ic_search_box_clear);
        clear.setImageTintList(ColorStateList.valueOf(ProviderUtils.applyAlpha(Color.WHITE, 0.9f)));
        clear.setPadding(AppUtils5.dipToPx(11f), AppUtils5.dipToPx(11f), AppUtils5.dipToPx(11f), AppUtils5.dipToPx(11f));
        clear.setClickable(true);
        clear.setFocusable(true);
        // Starts hidden because a new row has an empty field.
        clear.setVisibility(View.GONE);
        clear.setContentDescription(ctx.getString(R.string.app_drawer_search_clear_content_description));
        clear.setBackground(createIconRipple());
        clear.setOnClickListener(new PanelClickListener(this, 2));
        searchBar.addView(clear, new LinearLayoutParams(AppUtils5.dipToPx(44f), AppUtils5.dipToPx(44f)));

        ImageView more = new ImageView(ctx);
        more.setImageResource(R.drawable.ic_gen_more_vertical);
        more.setColorFilter(ProviderUtils.applyAlpha(Color.WHITE, 0.92f));
        more.setPadding(AppUtils5.dipToPx(10f), AppUtils5.dipToPx(10f), AppUtils5.dipToPx(10f), AppUtils5.dipToPx(10f));
        more.setClickable(true);
        more.setFocusable(true);
        more.setContentDescription(ctx.getString(R.string.app_drawer_more_settings_content_description));
        more.setBackground(createIconRipple());
        more.setOnClickListener(new PanelClickListener(this, 3));
        searchBar.addView(more, new LinearLayoutParams(AppUtils5.dipToPx(44f), AppUtils5.dipToPx(44f)));

        this.searchBar = searchBar;
        ViewGroup.MarginLayoutParams containerParams = new LinearLayoutParams(LinearLayoutParams.MATCH_PARENT, AppUtils5.dipToPx(54f));
        int side = AppUtils5.dipToPx(10f);
        // When the search row sits at the bottom, its bottom margin is the nav bar inset so it
        // clears the navigation bar; at the top it gets 16dp below and no top margin.
        if (isLeftSide) {
            containerParams.setMargins(side, AppUtils5.dipToPx(16f), side, getNavBarInset());
        } else {
            containerParams.setMargins(side, 0, side, AppUtils5.dipToPx(16f));
        }
        parent.addView(searchBar, containerParams);
    }

    /**
     * Returns the first positive width among menuOverlay, the attached view, wrapperFrame and
     * rootContainer, falling back to the display width; views report 0 until their first layout.
     */
    public final int getContentWidth() {
        View menu = menuOverlay;
        if (menu != null && menu.getWidth() > 0) return menuOverlay.getWidth();
        View anchor = attachedView;
        if (anchor != null && anchor.getWidth() > 0) return anchor.getWidth();
        View wrapper = wrapperFrame;
        if (wrapper != null && wrapper.getWidth() > 0) return wrapperFrame.getWidth();
        View root = rootContainer;
        if (root != null && root.getWidth() > 0) return rootContainer.getWidth();
        return resolveResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Raises the root above the keyboard only when the search row is at the bottom. The nav bar
     * height is subtracted because the row's margin already clears it. Example: IME bottom 900
     * with a 120 nav baseline gives 780 of padding; a hidden keyboard or null insets (as onPause
     * passes) give 0.
     */
    public final void applyBottomInset(WindowInsetsCompat insets) {
        if (rootContainer == null) return;

        int imeInset = insets == null ? 0 : insets.getInsets(WindowInsetsCompat.Type.ime()).bottom;
        int baseline = cachedNavBarHeight == Integer.MIN_VALUE ? getNavBarInset() : cachedNavBarHeight;

        int targetPadding = isLeftSide ? Math.max(0, imeInset - baseline) : 0;

        // Skips setPadding when the value is unchanged, which is the common case for repeated
        // inset callbacks.
        if (rootContainer.getPaddingBottom() == targetPadding) {
            return;
        }

        rootContainer.setPadding(
                rootContainer.getPaddingLeft(),
                rootContainer.getPaddingTop(),
                rootContainer.getPaddingRight(),
                targetPadding);
    }

    /**
     * Starts from the activity's stored bottom inset. With root insets available it returns that
     * stored value when inset type 2 is not visible, and otherwise takes the largest of it, type
     * 2's bottom and type 16's bottom ignoring visibility. If nothing positive results, the system
     * navigation_bar_height dimension is used; resource id 0 means no such dimension. The result
     * is never negative.
     */
    public final int getNavBarInset() {
        BaseLauncherActivity ctx = (BaseLauncherActivity) componentContext;
        int inset = ctx.insets == null ? 0 : ctx.insets.bottom;

        RootContainerView rc = rootContainer;
        WindowInsetsCompat rootInsets = (rc == null) ? null : ViewCompat.getRootWindowInsets(rc);
        if (rootInsets != null) {
            if (!rootInsets.isVisible(2)) return Math.max(0, inset);
            inset = Math.max(Math.max(inset, rootInsets.getInsets(2).bottom), rootInsets.getInsetsIgnoringVisibility(16).bottom);
        }

        if (inset <= 0) {
            int resId = resolveResources().getIdentifier("navigation_bar_height", "dimen", "android");
            if (resId != 0) inset = resolveResources().getDimensionPixelSize(resId);
        }
        return Math.max(0, inset);
    }

    /**
     * Returns whether there was anything to clear: an active presenter search, a focused field, or
     * text. Without a search field it clears an active presenter query and reports whether one was
     * active. onBackPressed relies on this result to decide whether the back press was consumed.
     */
    public final boolean clearSearchInput(boolean keepShade) {
        AppsListController p = presenter;
        boolean didClear = false;
        boolean wasSearchMode = p != null && p.searchActive;
        if (searchInput != null) {
            if (wasSearchMode || searchInput.hasFocus() || !TextUtils.isEmpty(ArgbUtils.asString(searchInput.getText()))) {
                didClear = true;
            }
            // Only one reset path runs: non-empty text is cleared in the field, while an empty
            // field with a still-active search has its presenter query reset directly.
            if (!TextUtils.isEmpty(searchInput.getText())) {
                searchInput.setText("");
            } else {
                AppsListController current = presenter;
                if (current != null && current.searchActive) {
                    current.setSearchQuery("");
                }
            }

            // keepShade keeps the user in search by refocusing the field and showing the keyboard;
            // otherwise focus and keyboard go away.
            if (keepShade) {
                updateSearchIcons();
            } else {
                searchInput.clearFocus();
                UiUtils.hideKeyboard(searchInput);
            }
            wasSearchMode = didClear;
        } else if (p != null && p.searchActive) {
            p.setSearchQuery("");
        }
        // Runs on every path so the mic and clear buttons match the field's final text.
        updateSearchClear();
        return wasSearchMode;
    }

    /**
     * Every view of the folder picker gets this listener, so touches anywhere in the dialog go
     * through TouchHandler variant 0 for this panel.
     */
    public final void bindSwipeListener(View view) {
        view.setOnTouchListener(new TouchHandler(0, this));
    }

    /**
     * Returns FALSE to leave a gesture to the panel's own views, or the gate's verdict otherwise.
     * A visible dialog overlay blocks all gestures first. Then, on DOWN, two regions are tested
     * and latched for the whole gesture: the list's fast-scroll strip, and the vertical category
     * tabs when they can still scroll in the swipe direction.
     */
    @Override
    public final Boolean handleTouchEvent(MotionEvent event) {
        View overlay = dialogOverlay;
        if (overlay != null && overlay.getVisibility() == View.VISIBLE) {
            return Boolean.FALSE;
        }

        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            boolean inside = false;
            AppsListController p = presenter;
            if (p != null && p.recyclerView != null) {
                ItemListAdapterBase adapter = p.adapter;
                int count = (adapter == null) ? 0 : adapter.items.size();
                // The strip test runs only for a non-empty list whose sort order is not 2.
                if (count > 0 && p.getSortOrder() != 2) {
                    View rv = presenter.recyclerView;
                    if (rv.getWidth() > 0 && rv.getHeight() > 0) {
                        int[] loc = new int[2];
                        rv.getLocationOnScreen(loc);
                        float x = event.getRawX();
                        float y = event.getRawY();
                        int left = loc[0];
                        int top = loc[1];
                        int right = left + rv.getWidth();
                        int bottom = top + rv.getHeight();
                        // The vertical test uses the list's full height; only the horizontal test
                        // differs by layout direction.
                        if (!(y < top) && !(y >= bottom)) {
                            int width = rv.getWidth();
                            float frac = (presenter.getSortOrder() == 1) ? 0.08f : 0.05f;
                            // The strip is 8% of the list width for sort order 1 and 5% otherwise,
                            // never below MIN_TOUCH_SIZE. A 1000px list gives 80px or 50px.
                            int indexWidth = Math.max(SwipeTouchHandler.MIN_TOUCH_SIZE, (int) (width * frac));
                            // The fast-scroll index sits on the leading edge in RTL, trailing edge otherwise.
                            inside = AppContainer.instance.isRtl()
                                    ? x >= left && x < left + indexWidth
                                    : x >= right - indexWidth && x < right;
                        }
                    }
                }
            }
            touchInsideMenu = inside;
        }

        if (touchInsideMenu) {
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                touchInsideMenu = false;
            }
            return Boolean.FALSE;
        }

        int edge = slotId;
        if (action == MotionEvent.ACTION_DOWN) {
            boolean inside = false;
            // Only slots 8 and 2 test the tabs; slot 8 checks whether the tabs can scroll with
            // direction -1 and slot 2 with direction 1.
            if (categoryTabs != null && categoryTabs.isShown() && (edge == 8 || edge == 2)) {
                int direction = edge == 8 ? -1 : 1;
                CategoryTabsView tabs = categoryTabs;
                if (tabs.vertical) {
                    View target = tabs.verticalScroll;
                    if (target != null && target.canScrollVertically(direction) && categoryTabs.getWidth() > 0 && categoryTabs.getHeight() > 0) {
                        int[] loc = new int[2];
                        categoryTabs.getLocationOnScreen(loc);
                        float x = event.getRawX();
                        float y = event.getRawY();
                        int left = loc[0];
                        int top = loc[1];
                        int right = categoryTabs.getWidth() + left;
                        int bottom = categoryTabs.getHeight() + top;
                        inside = x >= left && x < right && y >= top && y < bottom;
                    }
                }
            }
            touchInsideHandle = inside;
        }
        if (touchInsideHandle) {
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                touchInsideHandle = false;
            }
            return Boolean.FALSE;
        }
        // Passes the gate defined below so the dispatcher can ask whether the list rests at its
        // top or bottom.
        return touchHandler.evaluateGate(componentContext, this.gate, edge);
    }

    // The touch gate's view of the drawer (TaskDispatcher.evaluateGate, as AppLibrarySearchPage
    // passes its own): slot 2's swipe passes while the list rests at its bottom, slot 8's while it
    // rests at its top.
    public final GateEntry gate = new GateEntry() {
        @Override
        public boolean isVisible() {
            // A missing presenter or list counts as resting at both ends, so the swipe is allowed.
            RecyclerView list = presenter == null ? null : presenter.recyclerView;
            return list == null || !list.canScrollVertically(1);
        }

        @Override
        public boolean isActive() {
            RecyclerView list = presenter == null ? null : presenter.recyclerView;
            return list == null || !list.canScrollVertically(-1);
        }
    };

    /**
     * danger picks a fixed red text color; otherwise text is 92% white.
     */
    public final TextView createMenuItemText(int textRes, View.OnClickListener clickListener, boolean danger) {
        TextView item = new TextView((Context) context);
        item.setText(textRes);
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
        item.setGravity(Gravity.CENTER_VERTICAL);
        item.setSingleLine(true);
        item.setEllipsize(TextUtils.TruncateAt.END);
        item.setTextColor(danger ? 0xFFFF6B6B : ProviderUtils.applyAlpha(Color.WHITE, 0.92f));
        item.setPaddingRelative(AppUtils5.dipToPx(18f), 0, AppUtils5.dipToPx(18f), 0);
        item.setMinHeight(AppUtils5.dipToPx(52f));
        item.setBackground(createRowRipple());
        item.setOnClickListener(clickListener);
        return item;
    }

    public final LinearLayoutCompat createActionRow() {
        LinearLayoutCompat row = new LinearLayoutCompat((Context) context);
        row.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        row.setOrientation(LinearLayoutCompat.HORIZONTAL);
        row.setPadding(AppUtils5.dipToPx(12f), AppUtils5.dipToPx(8f), AppUtils5.dipToPx(12f), AppUtils5.dipToPx(4f));
        return row;
    }

    @Override
    public final boolean hasSelection() {
        return !presenter.isAllPagesSelected();
    }

    /**
     * Base card for dialogs. The clickable panel with its consuming listener keeps taps on the
     * card from reaching the dialog overlay's own click listener behind it.
     */
    public final LinearLayoutCompat createMenuPanel() {
        LinearLayoutCompat panel = new LinearLayoutCompat((Context) context);
        panel.setOrientation(LinearLayoutCompat.VERTICAL);
        panel.setClickable(true);
        panel.setFocusable(true);
        panel.setPadding(0, AppUtils5.dipToPx(10f), 0, AppUtils5.dipToPx(8f));
        panel.setBackground(createSectionBackground(getThemeColor()));
        panel.setOnClickListener(new ConsumeClickListener(0));
        return panel;
    }

    public final TextView createTitleView(int titleRes) {
        TextView title = new TextView((Context) context);
        title.setText(titleRes);
        styleRowText(title);
        return title;
    }

    /**
     * Same card as createMenuPanel but with a fully opaque fill (alpha 255 instead of the section
     * background's 96%).
     */
    public final LinearLayoutCompat createFolderPopupPanel() {
        LinearLayoutCompat panel = createMenuPanel();
        int themeColor = getThemeColor();

        GradientDrawable background = DrawHelper.createShape(0);
        background.setCornerRadius(AppUtils5.dipToPx(18f));
        background.setColor(com.lanravik.launcher.billing.ProAuroraBackgroundView.withAlpha(com.lanravik.launcher.billing.ProAuroraBackgroundView.mixColor(opaqueColorOf(themeColor), 0.7f, Color.BLACK), 255));

        panel.setBackground(background);
        return panel;
    }

    /**
     * A menu row of text, an optional badge and a tinted icon. The badge only changes what is
     * drawn; the row stays clickable with clickListener either way.
     */
    public final LinearLayoutCompat createMenuRow(int textRes, int iconRes, boolean proBadge, View.OnClickListener clickListener) {
        Context ctx = (Context) context;
        LinearLayoutCompat row = new LinearLayoutCompat(ctx);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setOrientation(LinearLayoutCompat.HORIZONTAL);
        row.setPaddingRelative(AppUtils5.dipToPx(16f), 0, AppUtils5.dipToPx(16f), 0);
        row.setClickable(true);
        row.setFocusable(true);
        row.setMinimumHeight(AppUtils5.dipToPx(54f));
        row.setBackground(createRowRipple());
        row.setOnClickListener(clickListener);

        TextView title = new TextView(ctx);
        title.setText(textRes);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
        title.setSingleLine(true);
        title.setEllipsize(TextUtils.TruncateAt.END);
        title.setGravity(Gravity.CENTER_VERTICAL);
        title.setTextColor(ProviderUtils.applyAlpha(Color.WHITE, 0.92f));

        row.addView(title, new LinearLayoutParams(0, LinearLayoutParams.MATCH_PARENT, 1f));

        if (proBadge) {
            TextView pro = new TextView(ctx);
            pro.setText("PRO");
            pro.setTextColor(0xFFFFD36A);
            pro.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
            pro.setGravity(Gravity.CENTER);
            pro.setIncludeFontPadding(false);
            pro.setPadding(AppUtils5.dipToPx(7f), AppUtils5.dipToPx(3f), AppUtils5.dipToPx(7f), AppUtils5.dipToPx(3f));

            GradientDrawable badgeBg = new GradientDrawable();
            badgeBg.setShape(GradientDrawable.RECTANGLE);
            // The 999dp radius is far beyond the badge's height, so both ends are fully rounded
            // into a pill.
            badgeBg.setCornerRadius(AppUtils5.dipToPx(999f));
            badgeBg.setColor(ProviderUtils.applyAlpha(0xFFFFD36A, 0.14f));
            badgeBg.setStroke(AppUtils5.dipToPx(1f), ProviderUtils.applyAlpha(0xFFFFD36A, 0.72f));
            pro.setBackground(badgeBg);

            ViewGroup.MarginLayoutParams proParams = new LinearLayoutParams(-2, -2);
            proParams.setMarginEnd(AppUtils5.dipToPx(10f));
            pro.setLayoutParams(proParams);
            row.addView(pro);
        }
        ImageView icon = new ImageView(ctx);
        icon.setImageResource(iconRes);
        icon.setImageTintList(ColorStateList.valueOf(ProviderUtils.applyAlpha(Color.WHITE, 0.82f)));
        icon.setAlpha(0.82f);

        int iconSize = AppUtils5.dipToPx(22f);
        row.addView(icon, new LinearLayoutParams(iconSize, iconSize));
        return row;
    }

    /**
     * A 1dp line (at least 1px) inset 16dp on each side, tinted from the theme color mixed with
     * white at 0.62 and drawn at 16% alpha.
     */
    public final View createDividerView(int themeColor) {
        View divider = new View((Context) context);
        int dividerBase = com.lanravik.launcher.billing.ProAuroraBackgroundView.mixColor(opaqueColorOf(themeColor), 0.62f, Color.WHITE);
        divider.setBackgroundColor(ProviderUtils.applyAlpha(dividerBase, 0.16f));
        ViewGroup.LayoutParams params = new LinearLayoutParams(LinearLayoutParams.MATCH_PARENT, Math.max(1, AppUtils5.dipToPx(1f)));
        ((ViewGroup.MarginLayoutParams) params).setMarginStart(AppUtils5.dipToPx(16f));
        ((ViewGroup.MarginLayoutParams) params).setMarginEnd(AppUtils5.dipToPx(16f));
        divider.setLayoutParams(params);
        return divider;
    }

    /**
     * A disabled row is dimmed to 45% alpha, is neither clickable nor focusable, and gets no
     * listener. The switch itself ignores taps, so a tap on the row is the one place the toggle is
     * handled.
     */
    public final LinearLayoutCompat createSwitchRow(int textRes, boolean checked, boolean enabled, int themeColor, View.OnClickListener clickListener) {
        Context ctx = (Context) context;
        LinearLayoutCompat row = new LinearLayoutCompat(ctx);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setOrientation(LinearLayoutCompat.HORIZONTAL);
        row.setPaddingRelative(AppUtils5.dipToPx(16f), 0, AppUtils5.dipToPx(10f), 0);
        row.setEnabled(enabled);
        row.setAlpha(enabled ? 1.0f : 0.45f);
        row.setClickable(enabled);
        row.setFocusable(enabled);
        row.setMinimumHeight(AppUtils5.dipToPx(54f));
        row.setBackground(createRowRipple());
        if (enabled) {
            row.setOnClickListener(clickListener);
        }

        TextView title = new TextView(ctx);
        title.setText(textRes);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
        title.setSingleLine(true);
        title.setEllipsize(TextUtils.TruncateAt.END);
        title.setGravity(Gravity.CENTER_VERTICAL);
        title.setTextColor(ProviderUtils.applyAlpha(Color.WHITE, 0.92f));
        row.addView(title, new LinearLayoutParams(0, LinearLayoutParams.MATCH_PARENT, 1f));

        ThemedSwitch toggle = new ThemedSwitch(ctx, null, R.attr.switchStyle);
        toggle.setChecked(checked);
        toggle.setEnabled(enabled);
        toggle.setClickable(false);
        toggle.setFocusable(false);
        int accent = opaqueColorOf(themeColor);
        int lightAccent = deriveHeaderColor(accent);
        int thumbOff = ProviderUtils.applyAlpha(Color.WHITE, 0.76f);
        int thumbDisabled = ProviderUtils.applyAlpha(Color.WHITE, 0.34f);
        int trackOff = ProviderUtils.applyAlpha(Color.WHITE, 0.2f);
        int trackDisabled = ProviderUtils.applyAlpha(Color.WHITE, 0.1f);
        // ColorStateList uses the first matching state set: enabled+checked, disabled+checked,
        // enabled+unchecked; the empty last set matches what remains, disabled+unchecked.
        int[][] states = {{android.R.attr.state_enabled, android.R.attr.state_checked},
                {-android.R.attr.state_enabled, android.R.attr.state_checked},
                {android.R.attr.state_enabled, -android.R.attr.state_checked}, new int[0]};
        toggle.setThumbTintList(new ColorStateList(states, new int[]{accent, com.lanravik.launcher.billing.ProAuroraBackgroundView.withAlpha(accent, 118), thumbOff, thumbDisabled}));
        toggle.setTrackTintList(new ColorStateList(states, new int[]{com.lanravik.launcher.billing.ProAuroraBackgroundView.withAlpha(lightAccent, 220), com.lanravik.launcher.billing.ProAuroraBackgroundView.withAlpha(accent, 58), trackOff, trackDisabled}));
        row.addView(toggle, new LinearLayoutParams(LinearLayoutParams.WRAP_CONTENT, LinearLayoutParams.WRAP_CONTENT));
        return row;
    }

    public final Button createDialogButton(int textRes, View.OnClickListener clickListener, boolean primary) {
        Button button = new Button((Context) context);
        button.setText(textRes);
        button.setAllCaps(false);
        button.setTextColor(primary ? Color.WHITE : ProviderUtils.applyAlpha(Color.WHITE, 0.78f));
        button.setBackground(createRowRipple());
        button.setOnClickListener(clickListener);
        ViewGroup.MarginLayoutParams params = new LinearLayoutParams(LinearLayoutParams.WRAP_CONTENT, AppUtils5.dipToPx(44f));
        params.setMarginStart(AppUtils5.dipToPx(8f));
        button.setLayoutParams(params);
        return button;
    }

    /**
     * Pill background for search fields, rounded to half the 54dp row height. The shape is the
     * ripple's content layer, so its fill shows: the foreground color mixed with black at 0.72,
     * set to 72% alpha, then accent-tinted.
     */
    public final RippleDrawable createSearchBackground(int themeColor) {
        GradientDrawable mask = DrawHelper.createShape(0);
        mask.setCornerRadius(AppUtils5.dipToPx(54f) / 2f);
        int fgColor = resolveForeground(themeColor);
        fgColor = com.lanravik.launcher.billing.ProAuroraBackgroundView.mixColor(fgColor, 0.72f, Color.BLACK);
        int fill = AppUtils3.applyAccentTint(ProviderUtils.applyAlpha(fgColor, 0.72f));
        mask.setColor(fill);
        int rippleColor = ProviderUtils.applyAlpha(Color.WHITE, 0.14f);
        return new RippleDrawable(ColorStateList.valueOf(rippleColor), mask, null);
    }

    /**
     * The workspace's current primary color, or white when the activity, workspace or apps result
     * is missing.
     */
    public final int getThemeColor() {
        ComponentContext ctx = (ComponentContext) componentContext;
        if (ctx != null && ((BaseLauncherActivity) ctx).getWorkspace() != null
                && ((BaseLauncherActivity) ctx).getWorkspace().getAppsResult() != null) {
            return ((BaseLauncherActivity) ctx).getWorkspace().getAppsResult().getColors().primary;
        }
        return Color.WHITE;
    }

    /**
     * Back closes things in order: the options popup, then the search, then the panel itself when
     * the presenter is on all pages. It is not consumed while the first item of an active drag is
     * of type 6 or 7.
     */
    @Override
    public final boolean onBackPressed() {
        if (isFolderMenuShowing) {
            dismissFolderMenu(true);
            return true;
        }
        if (clearSearchInput(false)) {
            return true;
        }
        AppsListController p = presenter;
        if (p != null && p.isAllPagesSelected()) {
            ComponentContext ctx = componentContext;
            if (ctx != null) {
                LauncherTouchController controller = ((BaseLauncherActivity) ctx).launcherHost.touchController;
                if (controller != null) {
                    PlayerScope state = controller.touchState;
                    if (state != null) {
                        DragController2 dragController = (DragController2) state.dragController;
                        if (dragController != null) {
                            Stack dragViews = dragController.viewStack;
                            if (dragViews != null && !dragViews.isEmpty()) {
                                int type = ((DrawerItem) dragViews.get(0)).getType();
                                if (type == 6 || type == 7) {
                                    return false;
                                }
                            }
                        }
                    }
                }
            }
            presenter.dismissPanel();
            return true;
        }
        return false;
    }

    /**
     * The flag is cleared even when the observer is no longer alive, since a dead observer holds
     * no listener to remove.
     */
    public final void detachPreDraw() {
        if (!preDrawAttached) return;
        final View root = rootContainer;
        if (root == null) return;

        ViewTreeObserver obs = root.getViewTreeObserver();
        if (obs.isAlive()) {
            obs.removeOnPreDrawListener(preDrawListener);
        }
        preDrawAttached = false;
    }

    /**
     * The dialog overlay's height once laid out, else the display height.
     */
    public final int getOverlayHeight() {
        View overlay = dialogOverlay;
        if (overlay != null && overlay.getHeight() > 0) return dialogOverlay.getHeight();
        return resolveResources().getDisplayMetrics().heightPixels;
    }

    public final int getOverlayWidth() {
        View overlay = dialogOverlay;
        if (overlay != null && overlay.getWidth() > 0) return dialogOverlay.getWidth();
        return getContentWidth();
    }

    /**
     * A no-op while the root is detached or its observer is dead; the flag stays false, so
     * onAttachedToWindow can retry.
     */
    public final void attachPreDraw() {
        if (preDrawAttached) {
            return;
        }

        final View root = rootContainer;
        if (root == null || !root.isAttachedToWindow()) {
            return;
        }

        ViewTreeObserver observer = rootContainer.getViewTreeObserver();
        if (!observer.isAlive()) {
            return;
        }

        observer.addOnPreDrawListener(preDrawListener);
        preDrawAttached = true;
    }

    /**
     * Hides the options popup. The check also covers an overlay left VISIBLE after the flag was
     * cleared.
     */
    public final void dismissFolderMenu(boolean animate) {
        if (menuOverlay == null) {
            isFolderMenuShowing = false;
            menuPanel = null;
            return;
        }
        if (isFolderMenuShowing || menuOverlay.getVisibility() == View.VISIBLE) {
            isFolderMenuShowing = false;
            LinearLayoutCompat popup = menuPanel;

            // The running animation is canceled first so this fade-out does not compete with the
            // show animation. This path returns at once and leaves the overlay and menuPanel to
            // MenuHideListener, which receives the popup.
            if (popup != null && animate) {
                popup.animate().cancel();
                popup.animate()
                        .alpha(0f)
                        .translationY(-AppUtils5.dipToPx(8f))
                        .scaleX(0.98f)
                        .scaleY(0.96f)
                        .setDuration(140L)
                        .setInterpolator(InterpolatorFactory.getInterpolator(1.5f))
                        .setListener(new MenuHideListener(0, this, popup))
                        .start();
                return;
            }

            // The immediate path empties the overlay, hides it and drops menuPanel in one step;
            // rebuildLayout and onPause use it.
            menuOverlay.removeAllViews();
            menuOverlay.setVisibility(View.GONE);
            menuPanel = null;
        }
    }

    /**
     * Cancels any fade and restores alpha 1 before hiding, so the overlay is left fully opaque and
     * empty; showDialogPanel and showRowActionMenu reset alpha to 0 when they open it again.
     */
    public final void dismissDialog() {
        if (dialogOverlay == null) return;

        UiUtils.hideKeyboard(dialogOverlay);
        dialogOverlay.animate().cancel();
        dialogOverlay.setAlpha(1f);
        dialogOverlay.removeAllViews();
        dialogOverlay.setVisibility(View.GONE);
    }

    /**
     * Outside theme mode 2 this is the opaque background color. In mode 2 it is black in system
     * night mode and white otherwise.
     */
    public final int resolveForeground(int backgroundColor) {
        if (DarkModePrefs.getThemeMode() != 2) return opaqueColorOf(backgroundColor);
        NightModeController nightModeController = AppContainer.instance.getService(NightModeController.class);
        if (nightModeController.isSystemNightMode((Context) context)) return Color.BLACK;
        return Color.WHITE;
    }

    /**
     * Rebuilds the root's children from current settings. It needs the root, slider overlay and
     * tabs to exist, so it does nothing before bindSlot has created them. The search row goes
     * before the list, or last when isLeftSide is set.
     */
    public final void rebuildLayout() {
        Context ctx = (Context) context;
        if (rootContainer == null || sliderOverlay == null || categoryTabs == null) return;

        // The popup is tied to the search row being replaced, so it is closed without animation.
        if (isFolderMenuShowing) {
            dismissFolderMenu(false);
        }

        rootContainer.removeAllViews();
        categoryPanel = null;
        searchBar = null;
        // Cached for applyBottomInset, which subtracts it from the keyboard inset.
        cachedNavBarHeight = getNavBarInset();

        int searchPos = (drawerSettings == null) ? 0 : drawerSettings.getSearchBarPosition();
        boolean wantLeft = searchPos == 1;
        isLeftSide = wantLeft;

        View recycler = sliderOverlay.recyclerView2;

        AppsListController presenter = this.presenter;
        SliderOverlayController ctrl = presenter.scrollController;
        if (ctrl != null) {
            // With the search row at the bottom the slider offset is 0; otherwise the presenter's
            // offset applies. Item decorations are invalidated so the list re-runs them with the
            // new offset.
            ctrl.sliderHeightOffset = wantLeft ? 0 : presenter.getSliderOffset();
            RecyclerView presenterRecycler = presenter.recyclerView;
            if (presenterRecycler != null) {
                presenterRecycler.invalidateItemDecorations();
            }
        }

        // The list and tabs are reused across rebuilds and a view may have only one parent, so
        // they are detached from the previous arrangement before being added again.
        ViewGroup recyclerParent = (ViewGroup) recycler.getParent();
        if (recyclerParent != null) {
            recyclerParent.removeView(recycler);
        }

        ViewGroup categoryParent = (ViewGroup) categoryTabs.getParent();
        if (categoryParent != null) {
            categoryParent.removeView(categoryTabs);
        }

        int layoutFlags = this.presenter.appSettings.getTabsPosition();
        boolean multiCategory = this.presenter.isUnavailable;

        LinearLayoutParams listParams = new LinearLayoutParams(LinearLayoutParams.MATCH_PARENT, 0, 1f);

        ViewGroup.MarginLayoutParams tabParams = new LinearLayoutParams(LinearLayoutParams.MATCH_PARENT, AppUtils5.dipToPx(56f));
        int tabH = (drawerSettings != null && drawerSettings.getCategoryBarStyle() == 1)
                ? AppUtils5.dipToPx(15f)
                : AppUtils5.dipToPx(10f);
        int navInset = getNavBarInset();
        // Horizontal tabs need the nav bar margin only when they are the last child: tabs position
        // 1 with the search row at the top. With the search row at the bottom, the row's own
        // margin clears the nav bar.
        int bottomMargin = (layoutFlags != 1 || isLeftSide) ? 0 : navInset;
        tabParams.setMargins(tabH, 0, tabH, bottomMargin);

        LinearLayoutParams sideParams = new LinearLayoutParams(AppUtils5.dipToPx(56f), LinearLayoutParams.MATCH_PARENT);
        // Side tabs get the nav bar margin when the item style is 1 or 2 and the category bar
        // style is 1.
        bottomMargin = (drawerSettings != null &&
                (drawerSettings.getItemStyle() == 2
                || drawerSettings.getItemStyle() == 1)
                && drawerSettings.getCategoryBarStyle() == 1)
                ? getNavBarInset()
                : 0;
        sideParams.setMargins(0, 0, 0, bottomMargin);

        if (categoryTabs.isCentered()) {
            sideParams.gravity = Gravity.CENTER_VERTICAL;
        }

        // Layout A: side column with multiple categories, a grid tabs position and bar style 1. A
        // horizontal split holds a 56dp tab column (first for position 2, last otherwise) and a
        // vertical main column with handle, search and list.
        if (multiCategory && AppDrawerSettings.isGridLayout(layoutFlags) && drawerSettings != null
                && drawerSettings.getCategoryBarStyle() == 1) {
            LinearLayoutCompat split = new LinearLayoutCompat(ctx);
            split.setOrientation(LinearLayoutCompat.HORIZONTAL);
            split.setClipToPadding(false);
            split.setClipChildren(false);

            LinearLayoutCompat main = new LinearLayoutCompat(ctx);
            main.setOrientation(LinearLayoutCompat.VERTICAL);
            main.setClipToPadding(false);
            main.setClipChildren(false);

            main.addView(View.inflate(ctx, R.layout.handle_layout, null));

            if (!isLeftSide) {
                buildSearchRow(main);
            }

            main.addView(recycler, new LinearLayoutParams(LinearLayoutParams.MATCH_PARENT, 0, 1f));

            if (isLeftSide) {
                buildSearchRow(main);
            }

            LinearLayoutParams rightParams = new LinearLayoutParams(
                    AppUtils5.dipToPx(56f),
                    -1);
            LinearLayoutParams leftParams = new LinearLayoutParams(0, LinearLayoutParams.MATCH_PARENT, 1f);
            if (layoutFlags == 2) {
                split.addView(categoryTabs, rightParams);
                split.addView(main, leftParams);
            } else {
                split.addView(main, leftParams);
                split.addView(categoryTabs, rightParams);
            }
            rootContainer.addView(split, new LinearLayoutParams(LinearLayoutParams.MATCH_PARENT, LinearLayoutParams.MATCH_PARENT));
        } else if (multiCategory && layoutFlags == 0 && categoryTabs != null && categoryTabs.hasTabs()) {
            LinearLayoutCompat tabPanel = new LinearLayoutCompat(ctx);
            tabPanel.setOrientation(LinearLayoutCompat.VERTICAL);
            tabPanel.setClipToPadding(false);
            tabPanel.setClipChildren(false);
            tabPanel.setBackgroundColor(AppUtils3.applyAccentTint(
                    com.lanravik.launcher.billing.ProAuroraBackgroundView.withAlpha(resolveForeground(getThemeColor()), Math.round(157.59f))
            ));
            categoryPanel = tabPanel;

            tabPanel.addView(View.inflate(ctx, R.layout.handle_layout, null));

            if (!isLeftSide) {
                buildSearchRow(tabPanel);
            }

            tabPanel.addView(categoryTabs, tabParams);
            rootContainer.addView(tabPanel, new LinearLayoutParams(LinearLayoutParams.MATCH_PARENT, LinearLayoutParams.WRAP_CONTENT));
            rootContainer.addView(recycler, listParams);

            if (isLeftSide) {
                buildSearchRow(rootContainer);
            }
        } else if (multiCategory && layoutFlags != 0 && layoutFlags != 1) {
            rootContainer.addView(View.inflate(ctx, R.layout.handle_layout, null));

            if (!isLeftSide) {
                buildSearchRow(rootContainer);
            }

            LinearLayoutCompat row = new LinearLayoutCompat(ctx);
            row.setOrientation(LinearLayoutCompat.HORIZONTAL);
            if (layoutFlags == 2) {
                row.addView(categoryTabs, sideParams);
                row.addView(recycler, new LinearLayoutParams(0, LinearLayoutParams.MATCH_PARENT, 1f));
            } else {
                row.addView(recycler, new LinearLayoutParams(0, LinearLayoutParams.MATCH_PARENT, 1f));
                row.addView(categoryTabs, sideParams);
            }
            rootContainer.addView(row, listParams);

            if (isLeftSide) {
                buildSearchRow(rootContainer);
            }
        } else {
            rootContainer.addView(View.inflate(ctx, R.layout.handle_layout, null));

            if (!isLeftSide) {
                buildSearchRow(rootContainer);
            }

            if (multiCategory && layoutFlags == 0) {
                rootContainer.addView(categoryTabs, tabParams);
            }

            rootContainer.addView(recycler, listParams);

            if (multiCategory && layoutFlags == 1) {
                rootContainer.addView(categoryTabs, tabParams);
            }

            if (isLeftSide) {
                buildSearchRow(rootContainer);
            }
        }

        // The column count depends on the panel size, so the last known size is applied again to
        // the new arrangement.
        if (cachedInsetTop > 0 && cachedInsetBottom > 0) {
            onSize(cachedInsetTop, cachedInsetBottom);
        }
    }

    @Override
    public final boolean isAnimating() {
        return presenter.isDirty();
    }

    /**
     * Pushes column count, row style and layout form to the presenter, falling back to 5 columns,
     * row style 0 and form 1 without settings, the same defaults onSize uses.
     */
    public final void updateLayoutState() {
        AppsListController p = presenter;
        if (p == null) return;

        int columns = drawerSettings == null ? 5 : drawerSettings.getColumnCount();
        int gridOrder = drawerSettings == null ? 0 : drawerSettings.getListRowStyle();
        int layoutSetting = drawerSettings == null ? 1 : drawerSettings.getLayoutForm();

        p.updateColumns(columns, layoutSetting, gridOrder);
        presenter.postUpdate();
    }

    /**
     * Despite its name, this closes any options popup, focuses the search field, shows the
     * keyboard and posts DelayedViewTask variant 0 to run after the focus change.
     */
    public final void updateSearchIcons() {
        if (searchInput == null) {
            return;
        }
        if (isFolderMenuShowing) {
            dismissFolderMenu(true);
        }
        searchInput.requestFocus();
        UiUtils.showKeyboard(searchInput);
        searchInput.post(new DelayedViewTask(this, 0));
    }

    @Override
    public final void onAttachedToWindow() {
        // The pre-draw listener can only be added once the root is attached, so it is attempted
        // here as well as in applyTheme.
        attachPreDraw();
        if (presenter == null) return;
        presenter.setPrivateSpaceVisible(AppFilter.isEnabled(1));
    }

    @Override
    public final void onDetachedFromWindow() {
        detachPreDraw();
    }

    /**
     * When both zoom flags are on and the platform is P or later, the workspace scale shrinks as
     * progress grows and zoomFor drives the wallpaper zoom out. With zoom off on P or later the
     * scale is reset to 1, so turning the flags off does not leave the workspace shrunken.
     */
    @Override
    public final void onSlideProgress(float progress) {
        ComponentContext ctx = componentContext;
        if (AppListUtils.isEnabled((Boolean) featureFlags.zoom.getValue(), (Boolean) featureFlags.zoomAppDrawer.getValue())
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            int zoomLevel = (Integer) featureFlags.zoomAmount.getValue();
            float interpolation = InterpolatorFactory.getInterpolator(1.0f).getInterpolation(progress);
            float eased = AppListUtils.clamp(progress);
            float depth = AppListUtils.levelFraction(zoomLevel) * eased;
            // The scale is 1 minus 0.2 times a depth that grows with the clamped progress.
            float scale = 1.0f - AppListUtils.clamp(0.2f) * depth;
            View workspace = (View) ((BaseLauncherActivity) ctx).getWorkspace();
            workspace.setScaleX(scale);
            workspace.setScaleY(scale);
            ((BaseLauncherActivity) ctx).setContentScale(scale);
            effectController.applyZoomOut(AppListUtils.zoomFor(zoomLevel, interpolation));
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            View workspace = (View) ((BaseLauncherActivity) ctx).getWorkspace();
            workspace.setScaleX(1.0f);
            workspace.setScaleY(1.0f);
            ((BaseLauncherActivity) ctx).setContentScale(1.0f);
        }
    }

    /**
     * Opens the overflow options popup under or above the search row. The position comes from the
     * search row's layout, so while the row is missing or not laid out the call is posted again
     * through DelayedViewTask variant 1.
     */
    public final void showFolderOptionsMenu() {
        if (menuOverlay == null) return;

        if (searchBar == null || searchBar.getBottom() <= 0) {
            menuOverlay.post(new DelayedViewTask(this, 1));
            return;
        }

        isFolderMenuShowing = true;
        folderOpenTime = SystemClock.uptimeMillis();

        menuOverlay.animate().cancel();
        menuOverlay.removeAllViews();
        menuOverlay.setVisibility(View.VISIBLE);
        menuOverlay.bringToFront();

        int themeColor = getThemeColor();

        LinearLayoutCompat menu = new LinearLayoutCompat((Context) context);
        menu.setOrientation(LinearLayoutCompat.VERTICAL);
        menu.setPadding(0, AppUtils5.dipToPx(5f), 0, AppUtils5.dipToPx(5f));
        menu.setBackground(createSectionBackground(themeColor));

        View.OnClickListener closeMenuOnClick = new PanelClickListener(this, 6);
        // createDisabled feeds createMenuRow's badge flag, so the "create folder" row shows the
        // badge when the holder is missing or says a folder cannot be created.
        boolean createDisabled = !(dynamicHolder != null && dynamicHolder.canCreateFolder());
        menu.addView(createMenuRow(R.string.app_drawer_create_folder, R.drawable.ic_app_drawer_create_folder, createDisabled, closeMenuOnClick));
        menu.addView(createMenuRow(R.string.app_drawer_app_category_management, R.drawable.ic_app_drawer_category_management, false, new PanelClickListener(this, 7)));

        // Sorting is offered only when there are at least two pinned entries.
        if (presenter.getPinnedList().size() > 1) {
            menu.addView(createMenuRow(R.string.app_drawer_folder_sort, R.drawable.ic_drag_indicator, false, new PanelClickListener(this, 8)));
        }
        menu.addView(createDividerView(themeColor));
        boolean switchEnabled = (Boolean) drawerSettings.categoryTabsEnabled.getValue();
        // The category bar switch is disabled only when it is off and the model has no category
        // pages, so a bar that is on can always be switched off.
        boolean showTabHint = switchEnabled || !presenter.appsModel.groupRules.isEmpty();
        menu.addView(createSwitchRow(R.string.app_drawer_more_settings_category_bar, switchEnabled, showTabHint, themeColor, new PanelClickListener(this, 9)));
        // The recent-installed switch is enabled only while presenter.isUnavailable is false.
        menu.addView(createSwitchRow(R.string.app_drawer_more_settings_recent_installed, ((Boolean) drawerSettings.recentInstalledEnabled.getValue()).booleanValue(), !presenter.isUnavailable, themeColor, new PanelClickListener(this, 10)));
        menu.addView(createDividerView(themeColor));
        menu.addView(createMenuRow(R.string.app_drawer_more_settings_drawer_settings, R.drawable.ic_setting_icon, false, new PanelClickListener(this, 11)));

        menuPanel = menu;
        menu.setClickable(true);
        menuPanel.setFocusable(true);
        // The popup starts transparent, raised 8dp and slightly shrunk; DelayedViewTask variant 2,
        // posted after it is added, runs once it can be laid out. Pivot Y 0 makes the scale anchor
        // at the top edge.
        menuPanel.setAlpha(0f);
        menuPanel.setTranslationY(-AppUtils5.dipToPx(8f));
        menuPanel.setScaleX(0.98f);
        menuPanel.setScaleY(0.96f);
        menuPanel.setPivotY(0f);

        int maxWidth = getContentWidth();
        int horizontalPadding = AppUtils5.dipToPx(10f);
        // Width is the content width minus 10dp on each side, clamped to 180 to 268dp. At density
        // 1, a 400px panel gives 380, capped at 268; a 190px panel gives 170, raised to 180.
        int popupWidth = Math.min(AppUtils5.dipToPx(268f), Math.max(AppUtils5.dipToPx(180f), maxWidth - (horizontalPadding * 2)));

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(popupWidth, FrameLayout.LayoutParams.WRAP_CONTENT);
        if (isLeftSide) {
            params.gravity = Gravity.BOTTOM | Gravity.END;
            int gap = AppUtils5.dipToPx(6f);
            int bottomMargin;
            // The search row's rectangle is mapped into wrapperFrame's coordinates so the popup's
            // bottom margin sits 6dp above the row. Example: wrapper height 2000 and row top 1800
            // give 206.
            if (searchBar != null && wrapperFrame != null && wrapperFrame.getHeight() > 0) {
                Rect searchFrameRect = new Rect(0, 0, searchBar.getWidth(), searchBar.getHeight());
                wrapperFrame.offsetDescendantRectToMyCoords(searchBar, searchFrameRect);
                int bottomOffset = wrapperFrame.getHeight() - searchFrameRect.top + gap;

                if (bottomOffset > 0) {
                    bottomMargin = bottomOffset;
                } else {
                    // Fallback when mapping gives no positive offset: row height plus nav inset
                    // plus gap plus the root's keyboard padding.
                    int searchHeight = AppUtils5.dipToPx(54f);
                    int navBarInset = getNavBarInset();
                    int paddingBottom = rootContainer != null ? rootContainer.getPaddingBottom() : 0;
                    bottomMargin = searchHeight + navBarInset + gap + paddingBottom;
                }
            } else {
                int searchHeight = AppUtils5.dipToPx(54f);
                int navBarInset = getNavBarInset();
                int paddingBottom = rootContainer != null ? rootContainer.getPaddingBottom() : 0;
                bottomMargin = searchHeight + navBarInset + gap + paddingBottom;
            }
            params.bottomMargin = bottomMargin;
        } else {
            params.gravity = Gravity.TOP | Gravity.END;
            // A top search row may not be laid out yet; 54dp, the row's declared height, stands in
            // then.
            int topOffset = searchBar != null ? searchBar.getBottom() : 0;
            if (topOffset <= 0) {
                topOffset = AppUtils5.dipToPx(54f);
            }
            params.topMargin = AppUtils5.dipToPx(6f) + topOffset;
        }
        params.leftMargin = horizontalPadding;
        params.rightMargin = horizontalPadding;
        // Both the absolute and the start/end margins are set, so the 10dp inset holds in either
        // layout direction.
        params.setMarginStart(horizontalPadding);
        params.setMarginEnd(horizontalPadding);

        menuOverlay.addView(menuPanel, params);
        menuPanel.post(new DelayedViewTask(this, 2));
    }

    /**
     * Shows content centered on a dimmed (42% black) dialog overlay, 42dp narrower than the
     * content width and clamped to 260 to 360dp. Overlay and card start transparent; the posted
     * MultiTaskRunnable runs after the card is laid out. Any keyboard is hidden first, so callers
     * that want it must show it after this call.
     */
    public final void showDialogPanel(LinearLayoutCompat content) {
        if (dialogOverlay == null) return;

        UiUtils.hideKeyboard(dialogOverlay);
        dialogOverlay.setBackgroundColor(ProviderUtils.applyAlpha(Color.BLACK, 0.42f));
        dialogOverlay.removeAllViews();
        dialogOverlay.setVisibility(View.VISIBLE);
        dialogOverlay.bringToFront();

        int width = Math.min(AppUtils5.dipToPx(360f), Math.max(AppUtils5.dipToPx(260f), getContentWidth() - AppUtils5.dipToPx(42f)));
        FrameLayout.LayoutParams dialogParams = new FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.WRAP_CONTENT);
        dialogParams.gravity = Gravity.CENTER;
        dialogOverlay.addView(content, dialogParams);

        final View overlay = dialogOverlay;
        if (overlay == null) return;

        overlay.animate().cancel();
        content.animate().cancel();

        dialogOverlay.setAlpha(0f);
        content.setAlpha(0f);
        content.setTranslationY(AppUtils5.dipToPx(10f));
        content.setScaleX(0.97f);
        content.setScaleY(0.97f);
        content.post(new MultiTaskRunnable(this, content, false, 10));
    }

    /**
     * Called when the panel opens: plays a short haptic tick, then registers the presenter as a
     * listener once (guarded by its listening flag, mirrored in onPause).
     */
    @Override
    public final void onItem(OverlayEvent event) {
        // A short tick (20 ms at amplitude 35) when the haptic feedback setting is on.
        if (AppSettings.getInstance().isHapticEnabled()) {
            HapticUtils.vibrate(20L, 35);
        }
        AppsListController p = presenter;
        if (!p.listening) {
            ((AppCategoryStore) ServiceLocator2.get(AppCategoryStore.class, true)).mListeners.add(p);
            LauncherDatabase.getInstance(true);
            ((ListenerStore) ServiceLocator2.get(ListenerStore.class, true)).listeners.add(p);
            p.listening = true;
        }
        AppsListController p2 = presenter;
        p2.attached = true;
        // An unloaded presenter starts a background load carrying the next request id. A loaded
        // one refreshes page selection, layout, scroll behavior and filter in place.
        if (!p2.loaded) {
            int requestId = ++p2.loadRequestId;
            ContextChecks.runInBackground(new EventForwarder(p2, requestId));
        } else {
            p2.resolvePageSelection();
            p2.updateLayoutState();
            p2.updateScrollBehavior();
            p2.applyFilter(true);
        }
        presenter.setPrivateSpaceVisible(AppFilter.isEnabled(1));
    }

    /**
     * Shows panel as a popup anchored to a view on a transparent dialog overlay. The panel is
     * measured at exactly contentWidth with unbounded height, and the fourth argument is the
     * smallest height used for placement. A zero-size anchor collapses to a point at the overlay's
     * center.
     */
    public final void showRowActionMenu(LinearLayoutCompat panel, View anchor, int contentWidth, int fallbackContentWidth) {
        if (dialogOverlay == null) return;

        UiUtils.hideKeyboard(dialogOverlay);
        dialogOverlay.setBackgroundColor(Color.TRANSPARENT);
        dialogOverlay.removeAllViews();
        dialogOverlay.setVisibility(View.VISIBLE);
        dialogOverlay.bringToFront();

        panel.measure(View.MeasureSpec.makeMeasureSpec(contentWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int measuredHeight = Math.max(panel.getMeasuredHeight(), fallbackContentWidth);

        Rect anchorRect = new Rect();
        if (anchor.getWidth() > 0 && anchor.getHeight() > 0) {
            int[] anchorLoc = new int[2];
            anchor.getLocationOnScreen(anchorLoc);
            View overlay = dialogOverlay;
            int[] overlayLoc;
            if (overlay == null) {
                overlayLoc = new int[]{0, 0};
            } else {
                overlayLoc = new int[2];
                overlay.getLocationOnScreen(overlayLoc);
            }
            int left = anchorLoc[0] - overlayLoc[0];
            int top = anchorLoc[1] - overlayLoc[1];
            anchorRect.set(left, top, anchor.getWidth() + left, anchor.getHeight() + top);
        } else {
            int halfW = getOverlayWidth() / 2;
            int halfH = getOverlayHeight() / 2;
            anchorRect.set(halfW, halfH, halfW, halfH);
        }

        int overlayWidth = getOverlayWidth();
        int overlayHeight = getOverlayHeight();

        int padding = resolveResources().getDimensionPixelSize(R.dimen.app_drawer_popup_menu_screen_margin);
        int spacing = resolveResources().getDimensionPixelSize(R.dimen.app_drawer_popup_menu_vertical_gap);

        // Left edges align when the popup fits; otherwise right edges align; then x is clamped
        // inside the screen margin. Example: overlay 1080, margin 24, width 600, anchor 700 to
        // 900: 700+600 exceeds 1056, so x = 900-600 = 300, which stays within 24 to 456.
        int x = anchorRect.left;
        if (x + contentWidth > overlayWidth - padding) {
            x = anchorRect.right - contentWidth;
        }
        x = Math.max(padding, Math.min(x, Math.max(padding, overlayWidth - contentWidth - padding)));

        // The popup prefers to sit below the anchor. When that overflows the bottom it flips above
        // if that fits, and otherwise is clamped inside the margins.
        int y = anchorRect.bottom + spacing;
        int above = anchorRect.top - measuredHeight - spacing;
        if (y + measuredHeight > overlayHeight - padding) {
            if (above >= padding) {
                y = above;
            } else {
                y = Math.max(padding, Math.min(y, Math.max(padding, overlayHeight - measuredHeight - padding)));
            }
        }

        Point popupPosition = new Point(x, y);
        // True when the popup ends up at or below the anchor's bottom edge, so the entry slide
        // starts 6dp higher and moves down; in the other case it starts 6dp lower.
        boolean openAboveAnchor = popupPosition.y >= anchorRect.bottom;
        // The anchor's center measured from the popup's left edge, clamped to the popup width, is
        // handed to the reveal runnable.
        int arrowX = Math.max(0, Math.min(anchorRect.centerX() - popupPosition.x, contentWidth));

        FrameLayout.LayoutParams popupParams = new FrameLayout.LayoutParams(contentWidth, FrameLayout.LayoutParams.WRAP_CONTENT);
        popupParams.leftMargin = popupPosition.x;
        popupParams.topMargin = popupPosition.y;
        dialogOverlay.addView(panel, popupParams);

        final View overlay = dialogOverlay;
        if (overlay == null) return;

        overlay.animate().cancel();
        panel.animate().cancel();

        dialogOverlay.setAlpha(0f);
        panel.setAlpha(0f);
        int offset = AppUtils5.dipToPx(6f);
        panel.setTranslationY(openAboveAnchor ? -offset : offset);
        panel.setScaleX(0.98f);
        panel.setScaleY(0.86f);
        panel.post(new PopupRevealRunnable(this, panel, arrowX, openAboveAnchor, 0));
    }

    /**
     * Asks for a folder name: a null folder means a new folder, with the "Next" button leading on;
     * an existing folder is prefilled with its label, the cursor at the end, and an "OK" button.
     */
    public final void showFolderNameDialog(PropertySnapshot folder) {
        LinearLayoutCompat dialog = createMenuPanel();
        dialog.addView(createTitleView(folder == null ? R.string.app_drawer_folder_name_title : R.string.app_drawer_folder_rename));

        FontAwareEditText input = new FontAwareEditText((Context) context);
        input.setSingleLine(true);
        input.setHint(R.string.app_drawer_folder_name_hint);
        input.setTextColor(Color.WHITE);
        input.setHintTextColor(ProviderUtils.applyAlpha(Color.WHITE, 0.52f));
        input.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        input.setRawInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        if (folder != null) {
            input.setText(folder.label);
            input.setSelection(input.length());
        }
        ViewGroup.MarginLayoutParams inputParams = new LinearLayoutParams(LinearLayoutParams.MATCH_PARENT, AppUtils5.dipToPx(48f));
        inputParams.setMargins(AppUtils5.dipToPx(18f), AppUtils5.dipToPx(8f), AppUtils5.dipToPx(18f), AppUtils5.dipToPx(8f));
        dialog.addView(input, inputParams);

        LinearLayoutCompat actions = createActionRow();
        actions.addView(createDialogButton(R.string.cancel, new PanelClickListener(this, 12), false));
        actions.addView(createDialogButton(folder == null ? R.string.next : R.string.ok, new FolderNameConfirmListener(this, input, folder, false, 1), true));
        dialog.addView(actions);

        // Focus and keyboard come after showDialogPanel because that call hides the keyboard while
        // opening.
        showDialogPanel(dialog);
        input.requestFocus();
        UiUtils.showKeyboard(input);
    }

    /**
     * Drops every transient UI state without animation (pre-draw listener, popup, dialog, search,
     * keyboard padding), pauses the presenter and unregisters the listeners onItem added.
     */
    @Override
    public final void onPause() {
        detachPreDraw();
        if (isFolderMenuShowing) {
            dismissFolderMenu(false);
        }
        dismissDialog();
        clearSearchInput(false);
        applyBottomInset(null);
        AppsListController p = presenter;
        if (p == null) return;
        p.onPause();
        AppsListController p2 = presenter;
        if (p2.listening) {
            ((AppCategoryStore) ServiceLocator2.get(AppCategoryStore.class, true)).mListeners.remove(p2);
            LauncherDatabase.getInstance(true);
            ((ListenerStore) ServiceLocator2.get(ListenerStore.class, true)).listeners.remove(p2);
            p2.listening = false;
        }
    }

    /**
     * Re-applies the theme from the workspace color, which may have changed while the panel was
     * hidden.
     */
    @Override
    public final void onResume() {
        applyTheme(getThemeColor());
        presenter.setPrivateSpaceVisible(AppFilter.isEnabled(1));
    }

    /**
     * The panel's view changed visibility (DataHolder's StoreParamsAdapter role): shown, it
     * resumes; otherwise it pauses.
     */
    public static void applyVisibility(AppDrawerPanel panel, int visibility) {
        if (visibility == View.VISIBLE) {
            panel.onResume();
        } else {
            panel.onPause();
        }
    }

    /** The panel's view is destroyed: its transient UI goes and the presenter stops listening. */
    public final void stopUpdates() {
        onPause();
    }

    /**
     * The accent is taken from the header style of the selected index and pushed to the presenter
     * (as a foreground color), the root theme, the search row's background and, when present, the
     * tab panel tint.
     */
    @Override
    public final void onIndex(int selected) {
        int trimmedArg = IconLabelUtils.buildHeaderStyle(selected, true).accentColor;
        AppsListController p = presenter;
        if (p != null) {
            p.setThemeColor2(resolveForeground(trimmedArg));
            presenter.removeRecentItem();
        }
        applyTheme(trimmedArg);
        View searchRoot = searchBar;
        if (searchRoot != null) {
            searchRoot.setBackground(createSearchBackground(trimmedArg));
        }
        View categoryBar = categoryPanel;
        if (categoryBar == null) {
            return;
        }
        categoryBar.setBackgroundColor(AppUtils3.applyAccentTint(com.lanravik.launcher.billing.ProAuroraBackgroundView.withAlpha(resolveForeground(trimmedArg), Math.round(157.59f))));
    }

    /**
     * Themes the root. Layout modes 3 and 1 try a blur background sized from the root width
     * (0.0764 of it: a 1080px root gives about 82.5px, and an unlaid root gives 0) and tinted from
     * contrastTextColor. When the effect is created it replaces the background and the pre-draw
     * listener is attached; otherwise, or in other modes, a solid color is used.
     */
    public final void applyTheme(int themeColor) {
        Context ctx = (Context) context;
        if (rootContainer == null) return;

        int mode = AppUtils3.getLayoutValue(ctx, false);

        // Detached first, so the listener remains attached only while a blur background is
        // installed.
        detachPreDraw();
        themedBackground = null;

        if (mode == 3 || mode == 1) {
            NightModeController nightModeController = (NightModeController) AppContainer.instance.getService(NightModeController.class);
            boolean isNightMode = nightModeController.isSystemNightMode(ctx);

            float pxRadius = rootContainer.getWidth() * 0.076400004f;
            RootContainerView root = rootContainer;
            int contrast = contrastTextColor(themeColor);
            int tintColor = com.lanravik.launcher.billing.ProAuroraBackgroundView.withAlpha(contrast, Math.round(ThemeUtils.clamp01(0.618f) * 255.0f));

            IconBackground fx = AppUtils3.createBlurEffect(mode, 9, root, pxRadius, tintColor, isNightMode, contrast, 0.618f);
            DelayedViewTask wallpaperCallback = themeChangeListener;

            if (fx != null) {
                themedBackground = fx;
                rootContainer.setBackground(fx);
                attachPreDraw();
                if (AppUtils3.shouldShowAd(ctx, false)) {
                    WallpaperCache.getInstance().addCallback(wallpaperCallback);
                }
                return;
            }

            // The wallpaper callback is registered even when no blur effect came back, as long as
            // the ad check passes.
            if (AppUtils3.shouldShowAd(ctx, false)) {
                WallpaperCache.getInstance().addCallback(wallpaperCallback);
            }
        }

        // Solid fallback: the foreground color mixed with black at 0.5, at 61.8% alpha, then
        // accent-tinted.
        int fgMixed = com.lanravik.launcher.billing.ProAuroraBackgroundView.mixColor(resolveForeground(themeColor), 0.5f, Color.BLACK);

        int baseColor = AppUtils3.applyAccentTint(ProviderUtils.applyAlpha(fgMixed, 0.618f));

        rootContainer.setBackgroundColor(baseColor);
    }

    public final void updateSearchClear() {
        boolean hasText = searchInput != null && !TextUtils.isEmpty(ArgbUtils.asString(searchInput.getText()));
        if (searchClearButton != null) {
            searchClearButton.setVisibility(hasText ? View.VISIBLE : View.GONE);
        }
        if (voiceButton != null) {
            voiceButton.setVisibility(hasText ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Creates the presenter and services; bindSlot reads them, so this must run first.
     */
    @Override
    public final void onReset() {
        super.onReset();
        ComponentContext ctx = componentContext;

        presenter = new AppsListController(ctx);
        presenter.setThemeColor2(resolveForeground(getThemeColor()));

        presenter.changeListener = new ContactPhotoLoader(15, this);

        touchHandler = new TaskDispatcher(29);

        // The wallpaper delegate later receives the zoom-out values from onSlideProgress.
        effectController = (WallpaperDelegate) ((BaseLauncherActivity) ctx).getLauncherModel().wallpaperDelegate;

        AppContainer services = AppContainer.instance;
        featureFlags = (WallpaperSettings) ((ServiceRegistry2) services).findService(WallpaperSettings.class);
        drawerSettings = (AppDrawerSettings) ((ServiceRegistry2) services).findService(AppDrawerSettings.class);

        // The holder is asked by showFolderOptionsMenu whether a folder can be created.
        dynamicHolder = new DynamicHolder(new BillingNavigator(this), new PanelListener(this), new PanelListener(this));
    }

    /**
     * Stores the size for rebuildLayout to reuse, then recomputes the grid with the same defaults
     * as updateLayoutState, without posting an update.
     */
    @Override
    public final void onSize(int width, int height) {
        cachedInsetTop = width;
        cachedInsetBottom = height;

        AppsListController p = presenter;
        int columns = drawerSettings == null ? 5 : drawerSettings.getColumnCount();
        int gridOrder = drawerSettings == null ? 0 : drawerSettings.getListRowStyle();
        int layoutSetting = drawerSettings == null ? 1 : drawerSettings.getLayoutForm();

        p.updateColumns(columns, layoutSetting, gridOrder);
    }

    /**
     * Builds the view tree into container: list padding, wrapper and root, listeners, tabs wired
     * to the presenter, slider, theme and first layout, then the two overlays.
     */
    @Override
    public final void bindSlot(int slotId, ContextWrapperView container) {
        int pad = AppUtils5.dipToPx(15f);
        presenter.recyclerView.setPaddingRelative(pad, 0, pad, 0);
        final Context ctx = (Context) context;

        wrapperFrame = new FrameLayout(ctx);
        rootContainer = new RootContainerView(ctx);
        rootContainer.addOnAttachStateChangeListener(new AttachStateListener(0, this));

        RootContainerView root = rootContainer;
        ActionHandlerHost insetsHandler = new ActionHandlerHost(16, this);
        androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(root, insetsHandler);
        androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(rootContainer, new InsetsListener(0, this));

        // This first handle is removed again when rebuildLayout clears the root and adds its own.
        View handleView = View.inflate(ctx, R.layout.handle_layout, null);
        rootContainer.addView(handleView);

        categoryTabs = new CategoryTabsView(ctx);
        categoryTabs.setThemeColor(resolveForeground(getThemeColor()));
        categoryTabs.setVisibility(View.GONE);
        AppsListController p = presenter;
        CategoryTabsView cv = categoryTabs;
        p.sectionHeaderView = cv;

        if (cv != null) {
            cv.setThemeColor(p.themeColor);
            cv.setOnCategoryTabClickListener(new CategoryTabClickListener(18, p));
            p.updateLayoutState();
        }

        AppsListController p2 = presenter;
        p2.panelListener = new PanelListener(this);

        // rebuildLayout returns early without a slider overlay and tabs, so both are created
        // before it is called.
        sliderOverlay = p2.createScrollController();
        applyTheme(getThemeColor());
        rebuildLayout();

        // The wrapper starts 5dp below the activity's top inset.
        int topOffsetPx = AppUtils5.dipToPx(5f) + ((BaseLauncherActivity) componentContext).insets.top;
        FrameLayout.LayoutParams wrapperParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        wrapperParams.topMargin = topOffsetPx;
        container.addView(wrapperFrame, wrapperParams);
        wrapperFrame.addView(rootContainer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        ViewGroup parent = wrapperFrame;
        // The overlays are added after the root, so they draw above it, and the dialog overlay,
        // added last, draws above the menu overlay.
        menuOverlay = new FrameLayout(ctx);
        menuOverlay.setVisibility(View.GONE);
        menuOverlay.setClickable(true);
        menuOverlay.setFocusable(false);
        menuOverlay.setOnClickListener(new PanelClickListener(this, 4));

        FrameLayout.LayoutParams overlayParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        parent.addView(menuOverlay, overlayParams);
        ViewGroup wrapper = wrapperFrame;
        dialogOverlay = new FrameLayout(ctx);
        dialogOverlay.setVisibility(View.GONE);
        dialogOverlay.setClickable(true);
        dialogOverlay.setFocusable(true);
        dialogOverlay.setBackgroundColor(ProviderUtils.applyAlpha(Color.BLACK, 0.34f));
        dialogOverlay.setOnClickListener(new PanelClickListener(this, 5));

        wrapper.addView(dialogOverlay, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }
}
