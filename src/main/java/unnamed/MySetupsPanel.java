/*
 * Lists the saved launcher setups as a scrolling column of preview cards on a settings page, with
 * a sheet for creating or importing setups. createBinding inflates the layout and checks every
 * required child, setupViews configures the header actions and calls refresh, and refresh clears
 * the list, frees old bitmaps and starts a SetupsLoadTask with the resolved colors and a fresh
 * load token. Helpers such as showEmptyState, bindSetupCard, showSavedCount and hideLoading build
 * the visible list. The static sRevision counter, bumped by notifyRefresh under the class lock,
 * lets onShow reload only when setups changed since the last refresh and the page is not paused.
 * detachFrom pauses the page, invalidates the running load's token and recycles the bitmaps.
 */
package unnamed;

import binding.ViewBinding;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanravik.launcher.R;
import com.lanravik.launcher.setting.ui.desc.DnaSettingDescView;
import com.lanravik.launcher.ui.widget.DnaIcon;
import com.lanravik.launcher.ui.widget.container.DnaDampedNestContainer;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Settings page listing the saved launcher setups as preview cards.
 */
public final class MySetupsPanel extends BaseSettingsPage {

    // Reference to the attached page; cleared in detachFrom().
    public static WeakReference<MySetupsPanel> sCurrent;
    // Revision of the saved setups, kept under the class lock.
    public static int sRevision = 0;
    // Bumped on every load and on detach; a load carries the value it started with.
    public volatile int mLoadToken = 0;

    // True after detachFrom() until the views are set up again; suppresses onShow's reload.
    public volatile boolean mPaused = false;

    /** Marks the saved setups as changed so an attached page reloads on its next check. */
    public static synchronized void notifyRefresh() {
        // Static synchronized locks MySetupsPanel.class, the same monitor that onShow() and
        // refresh() use to read sRevision.
        sRevision++;
    }

    /**
     * Hands the host the page's title string resource.
     */
    @Override
    public final int getLayoutId() {
        return R.string.launcher_studio_my_setups_title;
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater) {
        // Inflated without a parent, so the root keeps only its own attributes until a container
        // attaches it.
        View view = inflater.inflate(R.layout.my_themes_layout, null, false);
        // id always names the view being looked up next, so a missing view's resource name can be
        // put in the failure message.
        int id = R.id.create_theme_fab;
        FloatingActionButton createThemeFab =
                (FloatingActionButton) ViewLookup.findChildViewById(view, R.id.create_theme_fab);
        if (createThemeFab != null) {
            // The inflated root is passed to the binding twice, as both rootContent and
            // rootLayout.
            ConstraintLayout rootLayout = (ConstraintLayout) view;
            id = R.id.saved_setups_plus;
            DnaIcon savedSetupsPlus = (DnaIcon) ViewLookup.findChildViewById(view, R.id.saved_setups_plus);
            if (savedSetupsPlus != null) {
                id = R.id.saved_setups_title;
                DnaSettingDescView savedSetupsTitle =
                        (DnaSettingDescView) ViewLookup.findChildViewById(view, R.id.saved_setups_title);
                if (savedSetupsTitle != null) {
                    id = R.id.saved_setups_title_row;
                    // The title row is only checked for presence; the binding does not keep it.
                    if (ViewLookup.findChildViewById(view, R.id.saved_setups_title_row) != null) {
                        id = R.id.setups_content;
                        LinearLayout setupsContent =
                                (LinearLayout) ViewLookup.findChildViewById(view, R.id.setups_content);
                        if (setupsContent != null) {
                            id = R.id.setups_list;
                            LinearLayout setupsList =
                                    (LinearLayout) ViewLookup.findChildViewById(view, R.id.setups_list);
                            if (setupsList != null) {
                                id = R.id.setups_loading;
                                ProgressBar setupsLoading =
                                        (ProgressBar) ViewLookup.findChildViewById(view, R.id.setups_loading);
                                if (setupsLoading != null) {
                                    id = R.id.setups_scroll;
                                    DnaDampedNestContainer setupsScroll = (DnaDampedNestContainer) ViewLookup
                                            .findChildViewById(view, R.id.setups_scroll);
                                    if (setupsScroll != null) {
                                        return new MySetupsBinding(rootLayout, createThemeFab, rootLayout,
                                                savedSetupsPlus, savedSetupsTitle, setupsContent, setupsList,
                                                setupsLoading, setupsScroll);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null; id still holds the id of that lookup.
        ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        // If the failure report returns, the caller receives a null binding.
        return null;
    }

    // Revision seen by the last refresh
    public int mLastRevision = -1;
    // Entries shown by the current list; their bitmaps are recycled on refresh and detach.
    public ArrayList<IconRequest> mItems;
    public boolean mHasSelection;
    public boolean mHasPreview;
    /**
     * Gates the header plus button and overscroll gate in setupViews and the sheet dismissal in
     * navigateTo.
     */
    public boolean mActionsEnabled;
    /**
     * Its target is cast to CurrentThemePage in navigateTo so its theme sheet can be dismissed.
     */
    public DelegatingHandler mPopupHolder;
    /**
     * Sheet most recently opened by showCreateMenu.
     */
    public CommonDialog mPopupMenu;

    /**
     * Decodes an image with the largest power-of-two sample size that keeps it
     * at least 125 x 240 dp. Relative paths resolve against the app's files directory.
     */
    public static Bitmap decodeSampledBitmap(Context context, String path) {
        // Null or empty paths, paths that are not regular files and files whose bounds can't be
        // read all return null.
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (!file.isAbsolute()) {
                file = new File(context.getFilesDir(), path);
            }
            if (file.isFile()) {
                BitmapFactory.Options bounds = new BitmapFactory.Options();
                int sampleSize = 1;
                // The first pass reads only the dimensions and allocates no pixels.
                bounds.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
                // The bounds pass leaves outWidth/outHeight non-positive when the file isn't a
                // decodable image.
                if (bounds.outWidth > 0 && bounds.outHeight > 0) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    int outWidth = bounds.outWidth;
                    int outHeight = bounds.outHeight;
                    int minWidth = AppUtils5.dipToPx(125f);
                    int minHeight = AppUtils5.dipToPx(240f);
                    // Doubles the sample size while the halved image stays at or above both
                    // minimums; at density 2 (250 x 480 px) a 2000 x 4000 image passes 2, 4 and 8
                    // (250 x 500) and stops at 16 (125 is under 250), so it decodes at 1/8. An
                    // image already under the minimum stays at sample size 1.
                    while (true) {
                        int next = sampleSize * 2;
                        if (outWidth / next < minWidth || outHeight / next < minHeight) {
                            break;
                        }
                        sampleSize = next;
                    }
                    options.inSampleSize = sampleSize;
                    // The second decode can still return null if the file can't be decoded.
                    return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                }
            }
        }
        return null;
    }

    /** Unwraps context wrappers until an Activity is found. */
    public static Activity findActivity(Context context) {
        Context baseContext;
        // Walks the base-context chain; the identity check stops a wrapper that returns itself
        // from looping forever, and a null base also ends the loop.
        for (; context instanceof ContextWrapper; context = baseContext) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            baseContext = ((ContextWrapper) context).getBaseContext();
            if (baseContext == context) {
                break;
            }
        }
        if (context instanceof Activity) {
            return (Activity) context;
        }
        // No Activity anywhere in the chain.
        return null;
    }

    @Override
    public final void setupViews() {
        // Page recreated - clear the pause so onShow reloads normally
        mPaused = false;
        // With actions enabled the content loses its top padding, the title and accent-tinted plus
        // button appear, and the scroll container's overscroll gate accepts only positive
        // directions.
        if (mActionsEnabled) {
            View setupsContent = ((MySetupsBinding) binding).setupsContent;
            setupsContent.setPadding(
                    setupsContent.getPaddingLeft(),
                    0,
                    setupsContent.getPaddingRight(),
                    setupsContent.getPaddingBottom());
            ((MySetupsBinding) binding).savedSetupsTitle.setVisibility(View.VISIBLE);
            ((MySetupsBinding) binding).savedSetupsPlus.setVisibility(View.VISIBLE);
            ((MySetupsBinding) binding).savedSetupsPlus.setColorFilter(ColorUtils3.getAccentColor(requireContext()));
            ((MySetupsBinding) binding).savedSetupsPlus.setOnClickListener(v -> showCreateMenu());
            ((MySetupsBinding) binding).setupsScroll.setOverscrollGate(direction -> direction > 0);
        }
        // Every view setup reloads the list, which also records the current revision for onShow.
        refresh();
    }

    @Override
    public final void detachFrom() {
        // Set first so an onShow arriving during teardown does not start a reload.
        mPaused = true;
        // Cleared only when it still points at this page, so a newer page's reference survives.
        if (sCurrent != null && sCurrent.get() == this) sCurrent = null;
        // Invalidates the token handed to any load still running.
        mLoadToken++;
        ((MySetupsBinding) binding).setupsLoading.animate().cancel();
        ((MySetupsBinding) binding).setupsLoading.setVisibility(View.GONE);
        ((MySetupsBinding) binding).setupsList.removeAllViews();
        // Same cleanup as refresh: bitmaps are recycled and items drop their card views so nothing
        // keeps the detached views alive.
        if (mItems != null) {
            for (IconRequest it : mItems) {
                if (it.bitmap != null && !it.bitmap.isRecycled()) it.bitmap.recycle();
                it.bitmap = null;
                it.view   = null;
            }
        }
        mItems = null;
        // Base teardown runs after this page has released its own state.
        super.detachFrom();
    }

    @Override
    public final void onShow() {
        super.onShow();
        // No reload while paused.
        if (mPaused) return;
        int snapshot;
        // Read under the same class monitor that notifyRefresh writes under.
        synchronized (MySetupsPanel.class) { snapshot = sRevision; }
        // Example: refresh captured revision 3, two notifyRefresh calls raise it to 5, so this
        // onShow sees 3 != 5 and reloads; the initial -1 never matches a revision, which starts at
        // 0 and only grows.
        if (mLastRevision != snapshot) refresh();
    }

    public final void refresh() {
        // Capture the revision at refresh start so onShow() detects later changes.
        synchronized (MySetupsPanel.class) { mLastRevision = sRevision; }

        // Colors are resolved once here and passed to the load task with the token; accentOn is
        // the contrast color for the FAB icon drawn on the accent background.
        int accent  = ColorUtils3.getAccentColor(requireContext());
        int accentOn = ColorUtils3.getContrastColor(accent);
        int onBg    = requireContext().getColor(R.color.panel_title_color);
        int onBgSub = requireContext().getColor(R.color.panel_subtitle_color);
        int pageBg  = LauncherUtils5.getBackgroundColor(requireContext());
        int cardBg  = requireContext().getColor(R.color.setting_group_bg);
        ((MySetupsBinding) binding).rootContent.setBackgroundColor(pageBg);
        ((MySetupsBinding) binding).setupsScroll.setBackgroundColor(pageBg);
        ((MySetupsBinding) binding).setupsContent.setBackgroundColor(pageBg);
        ((MySetupsBinding) binding).createThemeFab.bringToFront();
        FloatingActionButton createThemeFab = ((MySetupsBinding) binding).createThemeFab;
        createThemeFab.setImageTintList(ColorStateList.valueOf(accentOn));
        createThemeFab.setBackgroundTintList(ColorStateList.valueOf(accent));
        createThemeFab.setContentDescription(getStringRes(R.string.launcher_studio_theme_actions));
        ((MySetupsBinding) binding).createThemeFab.setOnClickListener(v -> showCreateMenu());

        // The load task gets the application context, not the page's.
        Context ctx = requireContext().getApplicationContext();
        // Pre-increment gives this load a new value; a later refresh or detachFrom changes
        // mLoadToken again, so this task's copy no longer matches it.
        final int token = ++mLoadToken;
        ProgressBar loading = ((MySetupsBinding) binding).setupsLoading;
        // Stops a fade started by hideLoading, and the alpha reset undoes the 0 that fade leaves
        // behind, so the spinner shown next is visible.
        loading.animate().cancel();
        Drawable loadingDrawable = loading.getIndeterminateDrawable();
        if (loadingDrawable != null) {
            loadingDrawable.setTint(accent);
        }
        loading.setAlpha(1f);
        loading.setVisibility(View.VISIBLE);
        ((MySetupsBinding) binding).setupsList.removeAllViews();
        // Bitmaps from the previous list are recycled before the new load replaces mItems.
        if (mItems != null) {
            for (IconRequest it : mItems) {
                if (it.bitmap != null && !it.bitmap.isRecycled()) it.bitmap.recycle();
                it.bitmap = null;
                it.view   = null;
            }
        }
        mItems = null;

        ThreadUtils.executeParallel(new SetupsLoadTask(this, ctx, token, accent, onBg, onBgSub, cardBg));
    }

    /**
     * Largest createdAt among the items, floored at 0; for createdAt 100, 250 and 180 it returns
     * 250, and an empty list returns 0.
     */
    public static long getMaxSetupKey(ArrayList<IconRequest> items) {
        long maxKey = 0L;
        for (IconRequest item : items) {
            maxKey = Math.max(maxKey, item.source.createdAt);
        }
        return maxKey;
    }

    /**
     * An item is in use if its id equals the applied theme id; otherwise the item with the newest
     * createdAt counts as in use, e.g. with createdAt 100 and 250 only the 250 item matches. Items
     * with createdAt at or below 0 never match through that fallback, and items sharing the
     * maximum all match.
     */
    public final boolean isInUse(IconRequest item) {
        SettingsData source = item.source;
        String appliedThemeId = WallpaperStateUtils.getAppliedThemeId();
        if (TextUtils.equals(appliedThemeId, source.id)) return true;
        if (source.createdAt <= 0L || mItems == null || mItems.isEmpty()) return false;
        return source.createdAt == getMaxSetupKey(mItems);
    }

    public static int colorOrFallback(int color, int fallback) {
        // Fully transparent colors, 0 included, and pure white fall back; any other color is
        // passed on with alpha 255, e.g. 0x80FF0000 is rebuilt from red with alpha 255.
        return Color.alpha(color) == 0 || color == 0 || color == Color.WHITE
                ? fallback : ColorTools.withAlpha(color, 255);
    }

    /**
     * Layout types 1 through 6 have their own style names; every other value, including 0 and
     * negatives, gets the Android classic name.
     */
    public static int getStyleNameRes(int layoutType) {
        if (layoutType == 1) {
            return R.string.launcher_studio_style_minimal_list;
        }
        if (layoutType == 2) {
            return R.string.launcher_studio_style_holo_sphere;
        }
        if (layoutType == 3) {
            return R.string.launcher_studio_style_cli;
        }
        if (layoutType == 4) {
            return R.string.launcher_studio_style_metro;
        }
        if (layoutType == 5) {
            return R.string.launcher_studio_style_retro;
        }
        if (layoutType == 6) {
            return R.string.launcher_studio_style_desk;
        }
        return R.string.launcher_studio_style_android_classic;
    }

    /**
     * Label precedence: icon theme name, then icon pack package, then the themed-icons label when
     * dynamicMode is 1 or the default-icons label otherwise.
     */
    public static String getIconLabel(Context context, SettingsData source) {
        IconThemeSettings theme = ThemeManager2.readIconConfig(source.settingsJson);
        String iconPackPkg = (String) theme.iconPackPackage;
        String iconThemeName = (String) theme.iconThemeName;
        if (!TextUtils.isEmpty(iconThemeName)) return iconThemeName;
        if (!TextUtils.isEmpty(iconPackPkg)) return iconPackPkg;
        return theme.dynamicMode == 1
                ? context.getString(R.string.launcher_studio_tag_themed_icons)
                : context.getString(R.string.launcher_studio_tag_default_icons);
    }

    /**
     * fontType 1 prefers the cloud font name and fontType 2 the custom font name; both fall back
     * to the system font name and then to their own localized label.
     */
    public static String getFontLabel(Context context, SettingsData source) {
        FontConfig ti = ThemeManager2.readFontConfig(source.settingsJson);
        String systemFont = ti.fontName;
        int fontType = ti.fontType;
        if (fontType == 1) {
            String presetFont = ti.cloudFontName;
            String defaultFont = context.getString(R.string.launcher_studio_tag_default_font);
            if (!TextUtils.isEmpty(presetFont)) return presetFont;
            return TextUtils.isEmpty(systemFont) ? defaultFont : systemFont;
        }
        if (fontType == 2) {
            String customFont = ti.customFontName;
            String customDefault = context.getString(R.string.launcher_studio_tag_custom_font);
            if (!TextUtils.isEmpty(customFont)) return customFont;
            return TextUtils.isEmpty(systemFont) ? customDefault : systemFont;
        }
        String defaultFont = context.getString(R.string.launcher_studio_tag_default_font);
        String name = systemFont;
        // Together with the next line this turns a null or empty name into the localized default
        // label, so trim() below never sees null.
        if (TextUtils.isEmpty(name)) name = "";
        if (TextUtils.isEmpty(name)) name = defaultFont;
        // A stored name of "Default", in any case and with surrounding spaces, is shown as the
        // localized default label.
        if ("Default".equalsIgnoreCase(name.trim())) {
            return context.getString(R.string.launcher_studio_tag_default_font);
        }
        return name;
    }

    public final MenuItem addTintedMenuItem(RewardRequest popupMenu, int itemId, int order, int titleRes,
            int iconRes, int color) {
        // The popup's primary menu is used as a MenuBuilder so the item can carry a span-colored
        // title.
        MenuBuilder menu = (MenuBuilder) popupMenu.primary;
        String title = getStringRes(titleRes);
        SpannableString text = new SpannableString(title);
        // The color span covers the whole title.
        text.setSpan(new ForegroundColorSpan(color), 0, text.length(), 0);
        MenuItem item = menu.add(0, itemId, order, text);
        Drawable source = DrawableLoader.load(requireContext(), iconRes);
        Drawable icon;
        if (source == null) {
            icon = null;
        } else {
            // Icon is tinted and rasterized to a fixed 20 dp bitmap.
            int size = AppUtils5.dipToPx(20f);
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // mutate() keeps the tint off other drawables loaded from the same resource.
            Drawable tinted = source.mutate();
            DrawableCompat.setTint(tinted, color);
            tinted.setBounds(0, 0, size, size);
            tinted.draw(canvas);
            icon = new BitmapDrawable(requireContext().getResources(), bitmap);
            icon.setBounds(0, 0, size, size);
        }
        // A resource that fails to load leaves the item without an icon.
        if (icon != null) {
            item.setIcon(icon);
        }
        return item;
    }

    /**
     * Appends a centered title and description column to setupsList; it does not clear the list
     * first.
     */
    public final void showEmptyState(int titleColor, int descColor) {
        int horizontalPadding = AppUtils5.dipToPx(18f);
        int verticalPadding = AppUtils5.dipToPx(28f);
        LinearLayout container = new LinearLayout(requireContext());
        container.setOrientation(LinearLayout.VERTICAL);
        container.setGravity(Gravity.CENTER_HORIZONTAL);
        container.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        TextView title = new TextView(requireContext());
        title.setText(R.string.launcher_studio_my_setups_empty_title);
        title.setTextColor(titleColor);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(16f);
        title.setTypeface(title.getTypeface(), Typeface.BOLD);
        container.addView(title, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView desc = new TextView(requireContext());
        desc.setText(R.string.launcher_studio_my_setups_empty_desc);
        desc.setTextColor(descColor);
        desc.setGravity(Gravity.CENTER);
        desc.setTextSize(13f);
        LinearLayout.LayoutParams descParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        descParams.topMargin = AppUtils5.dipToPx(6f);
        container.addView(desc, descParams);
        ((MySetupsBinding) binding).setupsList.addView(container, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public final void bindSetupCard(View root, IconRequest item, boolean inUse,
            int accent, int onCardColor, int onCardSubColor, int cardColor) {
        SettingsData source = item.source;
        MaterialCardView card = root.findViewById(R.id.setup_card);
        FrameLayout previewView = root.findViewById(R.id.preview_container);
        TextView title = root.findViewById(R.id.setup_title);
        TextView desc = root.findViewById(R.id.setup_desc);
        TextView iconThemeValue = root.findViewById(R.id.setup_icon_theme);
        TextView fontValue = root.findViewById(R.id.setup_font);
        TextView colorValue = root.findViewById(R.id.setup_theme_color);
        View colorSwatch = root.findViewById(R.id.setup_theme_color_swatch);
        TextView updated = root.findViewById(R.id.setup_updated_at);
        LinearLayout inUsePill = root.findViewById(R.id.in_use_pill);
        ImageView inUseGlyph = root.findViewById(R.id.in_use_icon);
        TextView inUseStatus = root.findViewById(R.id.in_use_label);
        ImageView overflow = root.findViewById(R.id.setup_overflow);
        // item.loaded selects the restore-wallpaper pill text and icon below.
        boolean wallpaperMissing = item.loaded;
        // item.fromCache selects the missing-wallpaper card description and the warning badge.
        boolean missingAssets = item.fromCache;
        // Links the item to its card; refresh and detachFrom clear this link.
        item.view = root;
        int layoutType = source.launcherStyle;
        int designTrack = layoutType;
        // An empty name falls back to the style name for the layout type; the description below
        // uses the same fallback.
        String styleName = TextUtils.isEmpty(source.name)
                ? getStringRes(getStyleNameRes(designTrack))
                : source.name;
        String iconTheme = getIconLabel(requireContext(), source);
        String fontName = getFontLabel(requireContext(), source);
        int color = colorOrFallback(source.themeColor, accent);
        // Alpha is masked off and the rest printed as six hex digits, e.g. 0xFF3366CC gives
        // "#3366CC".
        String accentColor = String.format(Locale.US, "#%06X", (0xFFFFFF & color));
        card.setCardBackgroundColor(cardColor);
        card.setStrokeColor(requireContext().getColor(R.color.settings_themes_divider));
        // The card's spoken description joins the name, icon theme, font and color, using the
        // missing-wallpaper wording when item.fromCache is set.
        CharSequence cardLabel = TextUtils.concat(
                missingAssets
                        ? requireContext().getString(R.string.launcher_studio_theme_missing_wallpaper_card_content_description, styleName)
                        : styleName, ", ",
                getFormattedString(R.string.launcher_studio_card_icon_theme, iconTheme), ", ",
                getFormattedString(R.string.launcher_studio_card_font, fontName), ", ",
                getFormattedString(R.string.launcher_studio_card_theme_color, accentColor));
        card.setContentDescription(cardLabel);
        card.setClickable(true);
        card.setFocusable(true);
        // The click listener receives the in-use state, the setup, both asset flags and the pill
        // view.
        card.setOnClickListener(new SetupCardClickListener(this, inUse, source, missingAssets,
                wallpaperMissing, inUsePill));

        title.setText(styleName);
        title.setTextColor(onCardColor);
        desc.setText(TextUtils.isEmpty(source.description)
                ? getStringRes(getStyleNameRes(designTrack))
                : source.description);
        desc.setTextColor(onCardSubColor);
        iconThemeValue.setText(getFormattedString(
                R.string.launcher_studio_card_icon_theme, iconTheme));
        iconThemeValue.setTextColor(onCardSubColor);
        fontValue.setText(getFormattedString(R.string.launcher_studio_card_font, fontName));
        fontValue.setTextColor(onCardSubColor);
        colorValue.setText(getFormattedString(
                R.string.launcher_studio_card_theme_color, accentColor));
        colorValue.setTextColor(onCardSubColor);
        GradientDrawable swatchDrawable = new GradientDrawable();
        swatchDrawable.setShape(GradientDrawable.OVAL);
        swatchDrawable.setColor(color);
        swatchDrawable.setStroke(AppUtils5.dipToPx(1f), ColorTools.withAlpha(onCardSubColor, 72));
        colorSwatch.setBackground(swatchDrawable);
        long updatedAt = source.updatedAt;
        // Timestamps at or below 0 show no text; others show an abbreviated relative time with
        // minute resolution.
        updated.setText(updatedAt <= 0L ? "" : DateUtils.getRelativeTimeSpanString(
                updatedAt, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS,
                DateUtils.FORMAT_ABBREV_RELATIVE));
        updated.setTextColor(onCardSubColor);
        overflow.setColorFilter(onCardSubColor);
        overflow.setContentDescription(
                getStringRes(R.string.launcher_studio_theme_actions));
        overflow.setOnClickListener(new ClickDispatcher4(9, this, item));
        // Preview height comes from the layout params, then the measured height, then 240 dp.
        ViewGroup.LayoutParams lp = previewView.getLayoutParams();
        int cellHeight = lp != null ? lp.height : 0;
        if (cellHeight <= 0) cellHeight = previewView.getMeasuredHeight();
        if (cellHeight <= 0) cellHeight = AppUtils5.dipToPx(240f);
        DisplayMetrics metrics = new DisplayMetrics();
        Context context = requireContext();
        // Real metrics include system bars; without an Activity the resource metrics are used.
        Activity activity = findActivity(context);
        if (activity != null) {
            activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        } else {
            metrics.setTo(context.getResources().getDisplayMetrics());
        }
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;
        // Preview keeps the screen's short-to-long side ratio, 0.52 when the size is unknown.
        float aspect = screenWidth > 0 && screenHeight > 0
                ? (float) Math.min(screenWidth, screenHeight) / Math.max(screenWidth, screenHeight)
                : 0.52f;
        int cellWidth = AppUtils2.scaleAtLeast((float) cellHeight, aspect, 1);
        // Layout params are replaced only when the size differs, since setLayoutParams requests a
        // new layout.
        if (lp == null || lp.width != cellWidth || lp.height != cellHeight) {
            if (lp == null) {
                lp = new ViewGroup.LayoutParams(cellWidth, cellHeight);
            } else {
                lp.width = cellWidth;
                lp.height = cellHeight;
            }
            previewView.setLayoutParams(lp);
        }
        // Clears the view from an earlier bind before adding either the preview or the
        // placeholder.
        previewView.removeAllViews();

        // The full preview needs both item.ready and a callback; otherwise a placeholder icon with
        // a white 28 dp spinner is shown.
        if (item.ready && item.callback != null) {
            previewView.setBackgroundColor(Color.TRANSPARENT);
            ImageOptions options = ImageOptions.create(
                    requireContext(),
                    ThemePreviewRenderer.forMode(source.launcherStyle));
            // The setup's theme color replaces the options' accent unless it is transparent or
            // white.
            options.accentColor = colorOrFallback(source.themeColor, options.accentColor);
            // Layout type 2 previews use no inset.
            if (layoutType == 2) {
                options.insetSize = 0;
            }
            LauncherUtils.applyLayoutConfig(options, layoutType, source.settingsJson);
            CalendarWidget previewLauncher = new CalendarWidget(requireContext(), options);
            previewLauncher.setCalendarData(item.callback, item.bitmap);
            previewView.addView(previewLauncher, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            String fontConfigJson = source.settingsJson;
            // The preview is handed to PreviewTypefaceCallback along with the setup's settings
            // JSON.
            LauncherUtils.loadTypeface(requireContext().getApplicationContext(), fontConfigJson,
                    new PreviewTypefaceCallback(1, this, previewLauncher));
        } else {
            previewView.setBackgroundColor(Color.TRANSPARENT);
            RoundedIconView loadingIcon = new RoundedIconView(requireContext());
            previewView.addView(loadingIcon, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            ProgressBar spinner = new ProgressBar(requireContext());
            Drawable indeterminate = spinner.getIndeterminateDrawable();
            if (indeterminate != null) {
                // Mutated so the white tint stays on this spinner's drawable.
                indeterminate.mutate().setTint(Color.WHITE);
            }
            spinner.setAlpha(0.82f);
            int spinnerSize = AppUtils5.dipToPx(28f);
            previewView.addView(spinner, new FrameLayout.LayoutParams(
                    spinnerSize, spinnerSize, Gravity.CENTER));
        }

        // The pill is hidden unless the setup is in use or missing assets, so the restore text can
        // only show on an in-use card.
        if (!inUse && !missingAssets) {
            inUsePill.setVisibility(View.GONE);
            return;
        }
        // Text precedence: missing-wallpaper badge, then restore wallpaper, then in use.
        int pillText = missingAssets ? R.string.launcher_studio_theme_missing_wallpaper_badge :
                (wallpaperMissing ? R.string.launcher_studio_restore_wallpaper
                        : R.string.launcher_studio_in_use);
        GradientDrawable pill = new GradientDrawable();
        // Pill background is the accent at alpha 18 with 15 dp rounded corners.
        pill.setColor(ColorTools.withAlpha(accent, 18));
        pill.setCornerRadius(AppUtils5.dipToPx(15f));
        inUsePill.setBackground(pill);
        inUseStatus.setText(pillText);
        inUseStatus.setTextColor(accent);
        if (missingAssets) {
            inUseGlyph.setImageResource(R.drawable.ic_warning);
            inUseGlyph.setColorFilter(accent);
        } else if (wallpaperMissing) {
            inUseGlyph.setImageResource(R.drawable.ic_undo);
            inUseGlyph.setColorFilter(accent);
        } else {
            // Filled accent circle with a white check mark, drawn on a 20-unit grid.
            int size = AppUtils5.dipToPx(20f);
            // Path points are on a 20-unit grid scaled to pixels; at a 40 px size the scale is 2,
            // so the check starts at (11.5, 20.4).
            float scale = size / 20f;
            Bitmap loaded = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(loaded);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(accent);
            canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
            Path check = new Path();
            check.moveTo(5.75f * scale, 10.2f * scale);
            check.lineTo(8.55f * scale, 13f * scale);
            check.lineTo(14.35f * scale, 7.15f * scale);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeWidth(2.2f * scale);
            paint.setColor(Color.WHITE);
            canvas.drawPath(check, paint);
            BitmapDrawable icon = new BitmapDrawable(
                    requireContext().getResources(), loaded);
            icon.setAntiAlias(true);
            icon.setBounds(0, 0, size, size);
            inUseGlyph.setImageDrawable(icon);
            // The drawn bitmap carries its own colors, so a filter left by an earlier warning or
            // undo glyph is removed.
            inUseGlyph.clearColorFilter();
        }
        inUsePill.setVisibility(View.VISIBLE);
    }

    public final void hideLoading() {
        // Cancels any running fade; if the spinner is not visible it is left alone, otherwise it
        // fades to alpha 0 over 320 ms and FadeOutEndListener gets the view.
        View loading = ((MySetupsBinding) binding).setupsLoading;
        loading.animate().cancel();
        if (loading.getVisibility() != View.VISIBLE) {
            return;
        }
        loading.animate().alpha(0f).setDuration(320L)
                .setListener(new FadeOutEndListener(4, this, loading)).start();
    }

    /**
     * With actions enabled the holder's theme sheet is dismissed before the page change is
     * published.
     */
    public final void navigateTo(int page) {
        if (mActionsEnabled) {
            DelegatingHandler holder = mPopupHolder;
            if (holder != null) {
                PopupController popup = ((CurrentThemePage) holder.target).themeSheet;
                if (popup != null) {
                    popup.dismiss();
                }
            }
        }
        // Published to the settings host, which opens the page of that title id.
        notifyItemChanged(page);
    }

    // Create / import sheet: create new, featured styles, import setup.
    public final void showCreateMenu() {
        // Builds a three-entry sheet and shows it over the root view of rootLayout.
        CommonDialog dlg = new CommonDialog(requireContext());

        // All three entries share this tint; their ClickActionListener codes are 1, 2 and 3, in
        // display order.
        Integer tint = R.color.dialog_item_tint_color;
        ArrayList<ButtonSpec> items = new ArrayList<>();

        ButtonSpec newEmpty = new ButtonSpec();
        newEmpty.title = requireContext().getString(R.string.launcher_studio_create_setup_title);
        newEmpty.iconRes = R.drawable.ic_add;
        newEmpty.tint = tint;
        newEmpty.clickListener = new ClickActionListener(this, 1);
        items.add(newEmpty);

        ButtonSpec featured = new ButtonSpec();
        featured.title = requireContext().getString(
                R.string.launcher_studio_featured_entry_title);
        featured.iconRes = R.drawable.ic_star;
        featured.tint = tint;
        featured.clickListener = new ClickActionListener(this, 2);
        items.add(featured);

        ButtonSpec importTheme = new ButtonSpec();
        importTheme.title = requireContext().getString(R.string.launcher_studio_import_setup);
        importTheme.iconRes = R.drawable.ic_import_setup;
        importTheme.tint = tint;
        importTheme.clickListener = new ClickActionListener(this, 3);
        items.add(importTheme);

        dlg.addItems(items);
        dlg.showIn((ViewGroup) ((MySetupsBinding) binding).rootLayout.getRootView(), false);
        // Kept so the sheet most recently opened can be reached later.
        mPopupMenu = dlg;
    }

    /**
     * count selects the plural form and fills its placeholder, e.g. 1 picks the singular form; the
     * title is made visible even when actions are disabled.
     */
    public final void showSavedCount(int count) {
        ((SettingDescriptionHolder) ((MySetupsBinding) binding).savedSetupsTitle.holder).descriptionView
                .setText(requireContext().getResources()
                        .getQuantityString(R.plurals.launcher_studio_my_setups_saved_count_value, count,
                                Integer.valueOf(count)));
        ((MySetupsBinding) binding).savedSetupsTitle.setVisibility(View.VISIBLE);
    }
}
