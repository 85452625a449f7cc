/*
 * Shows the user's saved launcher setups as a list of cards, each with a home-screen preview sized
 * to the screen's aspect ratio, tags for icon theme, font and color, and an in-use or wallpaper
 * badge. reload recolors the page, shows the spinner, recycles old thumbnails and starts a
 * ReloadTask on a cached thread with a fresh generation number and the resolved colors; bindCard
 * fills one inflated card from an ImageLoadState. A class-wide version counter, raised by
 * bumpVersion and compared in onPause, triggers a new reload when setups changed since the last
 * one. detachFrom sets destroyed and advances generation before it clears views and bitmaps, and
 * reload reads binding, so it needs createBinding to have succeeded first.
 */
package unnamed;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.viewbinding.ViewBindings;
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

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanravik.adapter.databse.LauncherDatabase;
import com.lanravik.launcher.R;
import com.lanravik.launcher.setting.ui.desc.DnaSettingDescView;
import com.lanravik.launcher.ui.widget.container.DnaDampedNestContainer;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class SetupsPanel extends BaseSettingsPage {
    /**
     * Changed only by bumpVersion and read only under the SetupsPanel.class lock; it is static, so
     * one bump is seen by every panel instance.
     */
    public static int version;
    public boolean pendingRefresh;
    /**
     * The value of version captured at the start of the latest reload; onPause compares against
     * it.
     */
    public int lastVersion;
    /**
     * Holds ImageLoadState entries (cast as such wherever it is read); reload and detachFrom
     * recycle their thumbnails and set it to null, and isCurrentSetup treats null as no setups.
     */
    public ArrayList items;
    /**
     * Advanced by each reload and by detachFrom; reload hands its new value to ReloadTask, so any
     * task started earlier carries a lower number than the current one.
     */
    public volatile int generation;
    /**
     * Set by detachFrom and cleared by setupViews; while it is set onPause skips the version
     * check.
     */
    public volatile boolean destroyed;
    public boolean ready;

    @Override
    public int getLayoutId() {
        return R.string.launcher_studio_my_setups_title;
    }

    @Override
    public void setupViews() {
        // Cleared before reload so a page set up again after detachFrom resumes its version
        // checks.
        destroyed = false;
        reload();
    }

    @Override
    public ViewBinding createBinding(LayoutInflater layoutInflater) {
        View root = layoutInflater.inflate(R.layout.my_themes_layout, null, false);
        // missingId is moved to each id just before that lookup, so when a lookup returns null it
        // still names that view and the error below reports the first id that was not found.
        int missingId = R.id.create_theme_fab;
        FloatingActionButton createThemeFab = (FloatingActionButton) ViewBindings.findChildViewById(root, R.id.create_theme_fab);
        if (createThemeFab != null) {
            ConstraintLayout rootLayout = (ConstraintLayout) root;
            missingId = R.id.saved_setups_title;
            DnaSettingDescView savedSetupsTitle = (DnaSettingDescView) ViewBindings.findChildViewById(root, R.id.saved_setups_title);
            if (savedSetupsTitle != null) {
                missingId = R.id.setups_content;
                LinearLayout setupsContent = (LinearLayout) ViewBindings.findChildViewById(root, R.id.setups_content);
                if (setupsContent != null) {
                    missingId = R.id.setups_list;
                    LinearLayout setupsList = (LinearLayout) ViewBindings.findChildViewById(root, R.id.setups_list);
                    if (setupsList != null) {
                        missingId = R.id.setups_loading;
                        ProgressBar setupsLoading = (ProgressBar) ViewBindings.findChildViewById(root, R.id.setups_loading);
                        if (setupsLoading != null) {
                            missingId = R.id.setups_scroll;
                            DnaDampedNestContainer setupsScroll = (DnaDampedNestContainer) ViewBindings.findChildViewById(root, R.id.setups_scroll);
                            if (setupsScroll != null) {
                                // The root view is passed twice, as the binding's root and as
                                // rootLayout.
                                return new SetupsBinding(rootLayout, createThemeFab, rootLayout, savedSetupsTitle,
                                        setupsContent, setupsList, setupsLoading, setupsScroll);
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup; if raise returns, the caller gets a null binding.
        ErrorReporter.raise("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (destroyed) return;
        int v;
        // Read under the same lock bumpVersion writes with, so the check sees the latest bump.
        synchronized (SetupsPanel.class) {
            v = version;
        }
        // Example: two bumps since the last reload leave version at 3 and lastVersion at 1, so the
        // list reloads; equal values do nothing.
        if (lastVersion != v) reload();
    }

    public static void bumpVersion() {
        synchronized (SetupsPanel.class) {
            version++;
        }
    }

    @Override
    public void detachFrom() {
        // Both are set before the views are cleared, so a ReloadTask still running holds a
        // generation that no longer matches.
        destroyed = true;
        generation++;
        ((SetupsBinding) binding).setupsLoading.animate().cancel();
        ((SetupsBinding) binding).setupsLoading.setVisibility(View.GONE);
        ((SetupsBinding) binding).setupsList.removeAllViews();
        if (items != null) {
            // Recycling frees each thumbnail's pixel memory now, and nulling targetView drops the
            // entry's reference to a card that is being removed.
            for (ImageLoadState u : (ArrayList<ImageLoadState>) items) {
                if (u.thumbnail != null && !u.thumbnail.isRecycled()) u.thumbnail.recycle();
                u.thumbnail = null;
                u.targetView = null;
            }
        }
        items = null;
        // The superclass runs last because the steps above still use binding.
        super.detachFrom();
    }

    public void reload() {
        synchronized (SetupsPanel.class) {
            // Taken first, so a bumpVersion that arrives while this load runs leaves lastVersion
            // behind and the next onPause reloads again.
            lastVersion = version;
        }
        Context context = getContext2();
        // The accent, its contrast color and the text and fill colors are resolved here on the
        // calling thread and handed to the task, which passes them on for the cards.
        int tintColor = ImageUtils.getThemeColor(context);
        int chipContent = ImageUtils.contrastColor(tintColor);
        int headerText = context.getColor(R.color.panel_title_color);
        int subText = context.getColor(R.color.panel_subtitle_color);
        int page = AndroidCompatUtils.getTintedSurfaceColor(context);
        int fill = context.getColor(R.color.setting_group_bg);

        ((SetupsBinding) binding).rootLayout.setBackgroundColor(page);
        ((SetupsBinding) binding).setupsScroll.setBackgroundColor(page);
        ((SetupsBinding) binding).setupsContent.setBackgroundColor(page);
        ((SetupsBinding) binding).createThemeFab.bringToFront();
        ((SetupsBinding) binding).createThemeFab.setImageTintList(ColorStateList.valueOf(chipContent));
        ((SetupsBinding) binding).createThemeFab.setBackgroundTintList(ColorStateList.valueOf(tintColor));
        ((SetupsBinding) binding).createThemeFab.setContentDescription(getStringRes(R.string.launcher_studio_theme_actions));
        ((SetupsBinding) binding).createThemeFab.setOnClickListener(new SetupMenuClickListener(this, 0));

        Context appContext = context.getApplicationContext();
        // Pre-increment gives this load a number higher than any earlier load's.
        final int gen = ++generation;
        final ProgressBar pb = ((SetupsBinding) ((BaseSettingsPage) this).binding).setupsLoading;
        // Stops a fade started by fadeOutLoader; alpha is reset to 1 because such a fade may have
        // left the spinner partly transparent.
        pb.animate().cancel();
        Drawable pbDrawable = pb.getIndeterminateDrawable();
        if (pbDrawable != null) pbDrawable.setTint(tintColor);
        pb.setAlpha(1.0f);
        pb.setVisibility(View.VISIBLE);
        ((SetupsBinding) binding).setupsList.removeAllViews();
        // Same cleanup as detachFrom: old bitmaps are recycled before the list is replaced by the
        // new load.
        if (items != null) {
            for (ImageLoadState u : (ArrayList<ImageLoadState>) items) {
                if (u.thumbnail != null && !u.thumbnail.isRecycled()) u.thumbnail.recycle();
                u.thumbnail = null;
                u.targetView = null;
            }
        }
        items = null;

        // The application context goes to the task instead of the page's context.
        ThreadUtils.executeCached(new ReloadTask(this, appContext, gen, tintColor, headerText, subText, fill));
    }

    /**
     * Placeholder shown in the list when there is nothing to show: a bold 16sp title and a 13sp
     * description 6dp below it, padded 18dp at the sides and 28dp above and below.
     */
    public void showEmptyState(int headerText, int subText) {
        int pad = LauncherUtils.dpToPxInt(18f);
        int padY = LauncherUtils.dpToPxInt(28f);
        LinearLayout ll = new LinearLayout(getContext2());
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setGravity(Gravity.CENTER_HORIZONTAL);
        ll.setPadding(pad, padY, pad, padY);

        TextView tv = new TextView(getContext2());
        tv.setText(R.string.launcher_studio_my_setups_empty_title);
        tv.setTextColor(headerText);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(16f);
        // Passing the current typeface keeps its family while making it bold.
        tv.setTypeface(tv.getTypeface(), Typeface.BOLD);
        ll.addView(tv, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView tv2 = new TextView(getContext2());
        tv2.setText(R.string.launcher_studio_my_setups_empty_desc);
        tv2.setTextColor(subText);
        tv2.setGravity(Gravity.CENTER);
        tv2.setTextSize(13f);
        LinearLayout.LayoutParams nl = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        nl.topMargin = LauncherUtils.dpToPxInt(6f);
        ll.addView(tv2, nl);

        ((SetupsBinding) binding).setupsList.addView(ll,
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Fills one inflated card: accent colors the badge and replaces an unusable theme color,
     * cardFill is the card background, and applied with the entry's flags decides which badge
     * appears.
     */
    public void bindCard(View card, ImageLoadState u, boolean applied, int accent,
                         int headerText, int subText, int cardFill) {
        SettingsData data = u.request;

        MaterialCardView cardView = card.findViewById(R.id.setup_card);
        FrameLayout cardPreviewBlock = card.findViewById(R.id.preview_container);
        TextView themeName = card.findViewById(R.id.setup_title);
        TextView themeDesc = card.findViewById(R.id.setup_desc);
        TextView tagIcons = card.findViewById(R.id.setup_icon_theme);
        TextView tagFont = card.findViewById(R.id.setup_font);
        TextView tagColor = card.findViewById(R.id.setup_theme_color);
        View colorSwatch = card.findViewById(R.id.setup_theme_color_swatch);
        TextView tagTime = card.findViewById(R.id.setup_updated_at);
        LinearLayout apxBlock = card.findViewById(R.id.in_use_pill);
        ImageView badgeIco = card.findViewById(R.id.in_use_icon);
        TextView badgeLbl = card.findViewById(R.id.in_use_label);
        ImageView overflow = card.findViewById(R.id.setup_overflow);

        // The entry's flags are used under these local names below: missing picks the
        // restore-wallpaper badge and originDark the missing-wallpaper text and badge.
        boolean missing = u.loaded;
        boolean originDark = u.fadeIn;
        // The entry keeps a reference to the card it was bound to; detachFrom and reload clear it.
        u.targetView = card;

        int descRes = resolveDescription(data.launcherStyle);
        String name = data.title;

        // A setup without a title is named after its launcher style, the same string used as the
        // fallback description.
        if (TextUtils.isEmpty(name)) name = getStringRes(descRes);

        IconThemeSettings setupIconConfig = ThemeManager2.readIconConfig(data.settingsJson);
        String iconPack = (String) setupIconConfig.iconPackPackage;
        String iconName = (String) setupIconConfig.iconThemeName;

        // Label order: icon theme name, else icon pack package, else the themed-icons tag when
        // dynamicMode is 1 and the default-icons tag otherwise.
        if (TextUtils.isEmpty(iconName)) {
            if (TextUtils.isEmpty(iconPack)) {
                iconPack = setupIconConfig.dynamicMode == 1
                        ? getStringRes(R.string.launcher_studio_tag_themed_icons)
                        : getStringRes(R.string.launcher_studio_tag_default_icons);
            }
        } else iconPack = iconName;

        FontConfig fontDetails = ThemeManager2.readFontConfig(data.settingsJson);
        String cloudFontName = fontDetails.fontName;
        String requestedFontName = fontDetails.cloudFontName;
        String fontFamily = fontDetails.customFontName;

        String fontName;
        // The local names here do not match the fields they read: cloudFontName holds
        // fontDetails.fontName and requestedFontName holds fontDetails.cloudFontName.
        switch (fontDetails.fontType) {
            case 1:
                // Type 1 labels the card with the config's cloudFontName if set, else its
                // fontName, else the default-font tag.
                fontFamily = requestedFontName;
                fontName = getStringRes(R.string.launcher_studio_tag_default_font);
                if (TextUtils.isEmpty(fontFamily)) {
                    if (!TextUtils.isEmpty(cloudFontName)) fontName = cloudFontName;
                } else fontName = fontFamily;
                break;
            case 2:
                // Type 2 labels with customFontName if set, else fontName, else the custom-font
                // tag.
                fontName = getStringRes(R.string.launcher_studio_tag_custom_font);
                if (TextUtils.isEmpty(fontFamily)) {
                    if (!TextUtils.isEmpty(cloudFontName)) fontName = cloudFontName;
                } else fontName = fontFamily;
                break;
            case 0:
            default:
                String begin = "";
                fontName = getStringRes(R.string.launcher_studio_tag_default_font);
                if (!TextUtils.isEmpty(cloudFontName)) fontName = cloudFontName;
                else if (!TextUtils.isEmpty(begin)) fontName = begin;
                // A stored literal "Default" in any case or with spaces is replaced by the
                // localized default-font tag.
                if ("Default".equalsIgnoreCase(fontName.trim()))
                    fontName = getStringRes(R.string.launcher_studio_tag_default_font);
                break;
        }

        int tintColor = data.themeColor;
        int themeColor;
        // A color with zero alpha, exactly 0, or pure white counts as unset and the accent is used
        // instead; otherwise it goes through ColorUtils.withAlpha with 255.
        if (Color.alpha(tintColor) != 0 && tintColor != 0 && tintColor != Color.WHITE)
            themeColor = ColorUtils.withAlpha(tintColor, 255);
        else themeColor = accent;

        // Only the low 24 bits are printed, so 0xFF3366CC becomes "#3366CC".
        String hex = String.format(Locale.US, "#%06X", themeColor & 0xFFFFFF);

        cardView.setCardBackgroundColor(cardFill);
        cardView.setStrokeColor(getContext2().getColor(R.color.settings_themes_divider));
        // The spoken description joins the name, or the missing-wallpaper wording around it, with
        // the icon, font and color tags, separated by ", ".
        cardView.setContentDescription(TextUtils.concat(originDark
                        ? getContext2().getString(R.string.launcher_studio_theme_missing_wallpaper_card_content_description, name)
                        : name,
                ", ", getFormattedString(R.string.launcher_studio_card_icon_theme, iconPack),
                ", ", getFormattedString(R.string.launcher_studio_card_font, fontName),
                ", ", getFormattedString(R.string.launcher_studio_card_theme_color, hex)));
        cardView.setClickable(true);
        cardView.setFocusable(true);
        cardView.setOnClickListener(new CardClickListener(this, originDark, data, applied, missing, apxBlock));

        themeName.setText(name);
        themeName.setTextColor(headerText);

        themeDesc.setText(TextUtils.isEmpty(data.description) ? getStringRes(descRes) : data.description);
        themeDesc.setTextColor(subText);

        tagIcons.setText(getFormattedString(R.string.launcher_studio_card_icon_theme, iconPack));
        tagIcons.setTextColor(subText);
        tagFont.setText(getFormattedString(R.string.launcher_studio_card_font, fontName));
        tagFont.setTextColor(subText);
        tagColor.setText(getFormattedString(R.string.launcher_studio_card_theme_color, hex));
        tagColor.setTextColor(subText);

        GradientDrawable cc = new GradientDrawable();
        cc.setShape(GradientDrawable.OVAL);
        cc.setColor(themeColor);
        cc.setStroke(LauncherUtils.dpToPxInt(1f), ColorUtils.withAlpha(subText, 72));
        colorSwatch.setBackground(cc);

        long creationTime = data.updatedAt;
        // A zero or negative timestamp shows an empty label; otherwise an abbreviated relative
        // span with one-minute resolution.
        tagTime.setText(creationTime > 0 ? DateUtils.getRelativeTimeSpanString(
                creationTime, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS,
                DateUtils.FORMAT_ABBREV_RELATIVE) : "");
        tagTime.setTextColor(subText);

        overflow.setColorFilter(subText);
        overflow.setContentDescription(getStringRes(R.string.launcher_studio_theme_actions));
        // The overflow button receives the whole entry, not only its settings data.
        overflow.setOnClickListener(new ClickDispatcher(10, this, u));

        // MATCH_PARENT (-1) and WRAP_CONTENT (-2) are not positive, so they fall through to the
        // measured height and then to 240dp.
        int maxCardHeight = cardPreviewBlock.getLayoutParams() != null ? cardPreviewBlock.getLayoutParams().height : 0;

        if (maxCardHeight <= 0) maxCardHeight = cardPreviewBlock.getMeasuredHeight();
        if (maxCardHeight <= 0)
            maxCardHeight = LauncherUtils.dpToPxInt(240f);

        float rawHeight = maxCardHeight;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Context presetContext = getContext2();

        Activity activity = findActivity(presetContext);
        // getRealMetrics gives the full display size including system bars; without an Activity
        // the resource metrics are used.
        if (activity != null) activity.getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
        else displayMetrics.setTo(presetContext.getResources().getDisplayMetrics());

        float width = displayMetrics.widthPixels;
        float height = displayMetrics.heightPixels;

        // The preview keeps the screen's aspect ratio
        float targetAspect = width > 0 && height > 0
                ? Math.min(width, height) / Math.max(width, height)
                : 0.52f;

        // Example: a 1080 by 2400 screen gives an aspect of 0.45, which ArgbUtils.scaleAtLeast
        // combines with the preview height and 1 to give the width.
        int maxCardWidth = ArgbUtils.scaleAtLeast(rawHeight, targetAspect, 1);

        ViewGroup.LayoutParams rawCardParams = cardPreviewBlock.getLayoutParams();

        // Layout params are only set when a size changed, since setLayoutParams requests a new
        // layout.
        if (rawCardParams == null || rawCardParams.width != maxCardWidth || rawCardParams.height != maxCardHeight) {
            if (rawCardParams == null)
                rawCardParams = new ViewGroup.LayoutParams(maxCardWidth, maxCardHeight);
            else {
                rawCardParams.width = maxCardWidth;
                rawCardParams.height = maxCardHeight;
            }
            cardPreviewBlock.setLayoutParams(rawCardParams);
        }

        // Whatever an earlier bind put in the preview is removed before new content is added.
        cardPreviewBlock.removeAllViews();

        // Until the entry has its preview data, the card shows a rounded border with a white 28dp
        // spinner at 82% opacity instead.
        if (!u.cancelled || u.drawable == null) {
            cardPreviewBlock.setBackgroundColor(Color.TRANSPARENT);

            RoundedBorderView mask = new RoundedBorderView(getContext2());
            cardPreviewBlock.addView(mask, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ProgressBar loader = new ProgressBar(getContext2());
            Drawable ldr = loader.getIndeterminateDrawable();
            // mutate keeps the white tint from reaching other users of the same drawable state.
            if (ldr != null) ldr.mutate().setTint(Color.WHITE);
            loader.setAlpha(0.82f);
            int loaderSize = LauncherUtils.dpToPxInt(28f);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(loaderSize, loaderSize, Gravity.CENTER);
            cardPreviewBlock.addView(loader, lp);
        } else {
            cardPreviewBlock.setBackgroundColor(Color.TRANSPARENT);

            Context appCtx = getContext2();

            // Launcher style 1 maps to config style 2, style 2 to 3, and any other style to 0.
            CalendarConfig config = CalendarConfig.createForStyle(appCtx, data.launcherStyle == 1 ? 2 : data.launcherStyle == 2 ? 3 : 0);
            int apply = data.themeColor;
            int an = config.accentColor;
            // Same rule as the card's color tag: transparent, zero or white theme colors keep the
            // config's own accent.
            if (Color.alpha(apply) != 0
                    && apply != 0
                    && apply != Color.WHITE) {
                an = ColorUtils.withAlpha(apply, 255);
            }

            config.accentColor = an;
            if (data.launcherStyle == 2) {
                config.cornerStyle = 0;
            }

            String cfg = data.settingsJson;
            IconThemeSettings iconSettings = ThemeManager2.readIconConfig(cfg);
            config.setIconPack((String) iconSettings.iconPackPackage);
            config.themedIcons = iconSettings.dynamicMode == 1 ? 1 : 0;
            config.setIconShape((String) iconSettings.iconShape);
            config.setCustomShapes((String) iconSettings.customShapesJson, (String) iconSettings.selectedCustomShapeId);

            HomeSettings setup = ThemeManager2.readHomeStyleConfig(data.launcherStyle, cfg);
            // Stored values are clamped into the ranges the preview accepts: 3 to 8 rows, 3 to 7
            // page and dock columns.
            config.pageRows = Math.max(3, Math.min(8, setup.pageRows));
            config.pageColumns = Math.max(3, Math.min(7, setup.pageColumns));
            config.dockColumns = Math.max(3, Math.min(7, setup.dockColumns));
            config.showLabels = setup.showLabels;

            // Percent values become fractions: an iconSize of 80 gives 0.80 and 130 is capped at
            // 1.20; a labelIconRatio of 5 is raised to 0.08.
            config.iconScale = Math.max(0.45f, Math.min(1.20f, setup.iconSize / 100f));
            config.labelScale = Math.max(0.08f, Math.min(0.30f, setup.labelIconRatio / 100f));
            config.paddingHorizontal = Math.max(0f, Math.min(0.18f, setup.paddingHorizontal));
            config.paddingVertical = Math.max(0f, Math.min(0.12f, setup.paddingVertical));

            // Out-of-range values fall back to the first style
            int indicator = setup.indicatorStyle;
            config.indicatorStyle = indicator >= 0 && indicator <= 6 ? indicator : 0;
            int dock = setup.dockPosition;
            // Dock positions outside 0 to 3 likewise become 0.
            config.dockPosition = dock < 0 || dock > 3 ? 0 : dock;

            int listSelCode = setup.listStyle;
            // Only list styles 1 to 4 are kept; 0 or anything else becomes 1.
            config.listStyle = listSelCode == 1
                    || listSelCode == 2
                    || listSelCode == 3
                    || listSelCode == 4
                    ? listSelCode
                    : 1;

            config.topWidgetSpacing = Math.max(0, setup.topWidgetSpacing);
            // Scale is kept between 45 and 110; the dock icon and label sizes fill the sensitivity
            // and damping fields through HoloSettings.clampSensitivity.
            config.scaleValue = Math.max(45, Math.min(110, setup.scale));
            config.sensitivity = HoloSettings.clampSensitivity(setup.dockIconSize);
            config.inertiaDamping = HoloSettings.clampSensitivity(setup.dockLabelSize);
            config.edgeIconRatio = HoloSettings.clampEdgeIconRatio(setup.edgeIconRatio);
            config.effectType = HoloSettings.validateEffect(setup.displayMode);
            config.topWidgetVisible = setup.topWidgetVisible;
            config.dockVisible = setup.dockVisible;

            FolderPreviewView renderer = new FolderPreviewView(getContext2(), config);

            // The renderer gets the entry's drawable and thumbnail directly; detachFrom later
            // recycles that thumbnail.
            renderer.setFolder(u.drawable, u.thumbnail);
            cardPreviewBlock.addView(renderer, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

            String fonts = data.settingsJson;
            Context fontContext = getContext2().getApplicationContext();

            // Every branch below ends by handing a typeface to this consumer, which applies it to
            // the renderer; case 1 does so through ResultHolder.
            TypefaceConsumer onLoadFinished = new TypefaceConsumer(1, this, renderer);
            FontConfig persistedFont = ThemeManager2.readFontConfig(fonts);
            int type = persistedFont.fontType;
            String add = persistedFont.customFontPath;
            cloudFontName = persistedFont.fontName;

            switch (type) {
                case 0:
                    // System font names are matched against entries 1 to 3 of sys_font_arr for
                    // serif, sans-serif and monospace; the length checks keep a shorter array from
                    // overflowing, and any other name gets the default face.
                    String[] systemFontOptions = fontContext.getResources().getStringArray(R.array.sys_font_arr);
                    onLoadFinished.accept(systemFontOptions.length > 1 && TextUtils.equals(cloudFontName, systemFontOptions[1]) ? Typeface.SERIF :
                            systemFontOptions.length > 2 && TextUtils.equals(cloudFontName, systemFontOptions[2]) ? Typeface.SANS_SERIF :
                                    systemFontOptions.length > 3 && TextUtils.equals(cloudFontName, systemFontOptions[3]) ? Typeface.MONOSPACE :
                                            Typeface.DEFAULT);
                    break;
                case 1:
                    if (TextUtils.isEmpty(cloudFontName)) {
                        onLoadFinished.accept(Typeface.DEFAULT);
                        break;
                    }
                    // A request the constructor or setters reject with IllegalArgumentException
                    // falls back to the default face; width is at least 1, weight 1 to 999, italic
                    // 0 to 1.
                    ColorQuantizer fontRequest;
                    try {
                        fontRequest = new ColorQuantizer(cloudFontName);
                        fontRequest.setWidth(Math.max(1, persistedFont.fontWidth));
                        fontRequest.setWeight(Math.max(1, Math.min(999, persistedFont.fontWeight)));
                        fontRequest.setItalic(Math.max(0.0F, Math.min(1.0F, persistedFont.fontItalic)));
                        fontRequest.fifth = Boolean.TRUE;
                    } catch (IllegalArgumentException e) {
                        onLoadFinished.accept(Typeface.DEFAULT);
                        break;
                    }
                    // The font request is handed off with the consumer wrapped in a ResultHolder,
                    // so the typeface is delivered there rather than in this method.
                    ColorUtils.loadAd(fontContext.getApplicationContext(), fontRequest,
                            new ResultHolder(1, onLoadFinished));
                    break;
                case 2:
                    Typeface typeface;
                    if (TextUtils.isEmpty(add)) {
                        typeface = Typeface.DEFAULT;
                    } else {
                        try {
                            // A custom font path that is not a regular file, or a file
                            // createFromFile rejects with a RuntimeException, gives the default
                            // face.
                            File file = new File(add);
                            typeface = file.isFile() ? Typeface.createFromFile(file) : Typeface.DEFAULT;
                        } catch (RuntimeException e) {
                            typeface = Typeface.DEFAULT;
                        }
                    }
                    onLoadFinished.accept(typeface);
                    break;
                default:
                    onLoadFinished.accept(Typeface.DEFAULT);
                    break;
            }
        }

        // The badge is hidden unless the setup is applied or has originDark set.
        if (!applied && !originDark) {
            apxBlock.setVisibility(View.GONE);
        } else {
            // originDark wins over missing, and missing wins over the plain in-use label; the icon
            // below follows the same order.
            int badgeResId = originDark
                    ? R.string.launcher_studio_theme_missing_wallpaper_badge
                    : missing ? R.string.launcher_studio_restore_wallpaper : R.string.launcher_studio_in_use;

            GradientDrawable chipBg = new GradientDrawable();
            // The chip fill is the accent at alpha 18 with 15dp rounded corners.
            chipBg.setColor(ColorUtils.withAlpha(accent, 18));
            chipBg.setCornerRadius(LauncherUtils.dpToPxInt(15f));
            apxBlock.setBackground(chipBg);

            badgeLbl.setText(badgeResId);
            badgeLbl.setTextColor(accent);

            if (originDark) {
                badgeIco.setImageResource(R.drawable.ic_warning);
                badgeIco.setColorFilter(accent);
            } else if (missing) {
                badgeIco.setImageResource(R.drawable.ic_undo);
                badgeIco.setColorFilter(accent);
            } else {
                // Check mark on a filled circle
                int size = LauncherUtils.dpToPxInt(20f);
                Bitmap bm = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
                Canvas cv = new Canvas(bm);
                Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
                p.setStyle(Paint.Style.FILL);
                p.setColor(accent);
                float radius = size / 2f;
                cv.drawCircle(radius, radius, radius, p);

                // The mark is defined on a 20-unit grid and scaled to the bitmap; at 60px, sx is 3
                // and the first point lands at (17.25, 30.6).
                float sx = size / 20f;
                Path mark = new Path();
                mark.moveTo(5.75f * sx, 10.2f * sx);
                mark.lineTo(8.55f * sx, 13.0f * sx);
                mark.lineTo(14.35f * sx, 7.15f * sx);
                p.setStyle(Paint.Style.STROKE);
                p.setStrokeCap(Paint.Cap.ROUND);
                p.setStrokeJoin(Paint.Join.ROUND);
                p.setStrokeWidth(2.2f * sx);
                p.setColor(Color.WHITE);
                cv.drawPath(mark, p);

                BitmapDrawable markDrawable = new BitmapDrawable(getContext2().getResources(), bm);
                markDrawable.setAntiAlias(true);
                markDrawable.setBounds(0, 0, size, size);
                badgeIco.setImageDrawable(markDrawable);
                // A filter left from the warning or undo icon would tint the whole bitmap in the
                // accent and hide the white mark.
                badgeIco.clearColorFilter();
            }

            apxBlock.setVisibility(View.VISIBLE);
        }
    }

    public void addMenuEntry(CompositeHolder parent, int groupId, int order, int titleResId, int iconResId, int tintColor) {
        // The parent's primary object is cast to MenuBuilder, and the item title is tinted with a
        // foreground span over its full length.
        MenuBuilder builder = (MenuBuilder) parent.primary;
        String item = getStringRes(titleResId);
        SpannableString label = new SpannableString(item);
        label.setSpan(new ForegroundColorSpan(tintColor), 0, label.length(), 0);

        // The groupId argument becomes the item's id; the menu group passed is always 0.
        MenuItem option = builder.add(0, groupId, order, label);

        Drawable glyph = UiUtils.loadDrawable(getContext2(), iconResId);
        if (glyph != null) {
            int desiredSize = LauncherUtils.dpToPxInt(20f);
            Bitmap bitmap = Bitmap.createBitmap(desiredSize, desiredSize, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // The icon is tinted on a mutated copy and drawn into a 20dp bitmap, so the menu shows
            // a fixed-size, already-colored image.
            Drawable menuDrawable = glyph.mutate();
            DrawableCompat.setTint(menuDrawable, tintColor);
            menuDrawable.setBounds(0, 0, desiredSize, desiredSize);
            menuDrawable.draw(canvas);

            glyph = new BitmapDrawable(getContext2().getResources(), bitmap);
            glyph.setBounds(0, 0, desiredSize, desiredSize);
        }
        // When loadDrawable returns null the entry is added without an icon.
        if (glyph != null)
            option.setIcon(glyph);
    }

    /**
     * count is both the plural quantity and the format argument, and the title is made visible
     * once a count is set.
     */
    public void updateSavedCount(int count) {
        ((SettingDescriptionHolder) ((SetupsBinding) binding).savedSetupsTitle.holder).descriptionView.setText(getContext2().getResources().getQuantityString(
                R.plurals.launcher_studio_my_setups_saved_count_value,
                count,
                count
        ));
        ((SetupsBinding) binding).savedSetupsTitle.setVisibility(View.VISIBLE);
    }

    public void fadeOutLoader() {
        View hint = ((SetupsBinding) ((BaseSettingsPage) this).binding).setupsLoading;
        // Cancelled before the visibility check, so a fade already running stops even when the
        // spinner is hidden.
        hint.animate().cancel();
        // Fades the spinner to transparent over 320ms; FadeOutListener receives the spinner once
        // the animation ends.
        if (hint.getVisibility() != View.VISIBLE) return;
        hint.animate()
                .alpha(0f)
                .setDuration(320L)
                .setListener(new FadeOutListener(4, this, hint))
                .start();
    }

    public boolean isCurrentSetup(ImageLoadState u) {
        SettingsData data = u.request;
        // The applied theme id decides first; the timestamp check below is only a fallback.
        if (TextUtils.equals(WallpaperUtils.getAppliedThemeId(), data.id)) return true;
        // Without a positive timestamp or any loaded entries there is nothing to compare, so the
        // setup is not current.
        if (data.updatedAt <= 0L || items == null || items.isEmpty()) return false;
        // Any entry whose updatedAt equals the newest one counts, so two setups saved at the same
        // moment would both match.
        return data.updatedAt == getLatestUpdate(items);
    }

    /** The saved setups (launcher_studio_themes rows) as cards without thumbnails; an unreadable table shows none. */
    public static ArrayList loadSetups(Context context) {
        ArrayList<ImageLoadState> setups = new ArrayList<>();
        // A RuntimeException ends the loop silently; entries added before it stay in the returned
        // list, which is never null.
        try {
            for (SettingsData source : LauncherDatabase.getInstance(false).getLauncherThemeDao().getAllThemes()) {
                setups.add(new ImageLoadState(source));
            }
        } catch (RuntimeException e) {
        }
        return setups;
    }

    public static long getLatestUpdate(List list) {
        // Starting at 0 makes an empty list, or one with only non-positive times, return 0; times
        // 100, 250 and 0 give 250.
        long latest = 0L;
        for (ImageLoadState u : (List<ImageLoadState>) list)
            latest = Math.max(latest, u.request.updatedAt);
        return latest;
    }

    /**
     * Style 1 maps to the minimal-list text, style 2 to the holo-sphere text, any other value to
     * the classic text.
     */
    private static int resolveDescription(int styleId) {
        if (styleId == 1) {
            return R.string.launcher_studio_style_minimal_list;
        }
        if (styleId == 2) {
            return R.string.launcher_studio_style_holo_sphere;
        }
        return R.string.launcher_studio_style_android_classic;
    }

    public static Activity findActivity(Context context) {
        Context cur = context;
        // Walks the ContextWrapper chain down to the first Activity.
        while (cur instanceof ContextWrapper) {
            if (cur instanceof Activity) return (Activity) cur;
            Context base = ((ContextWrapper) cur).getBaseContext();
            // A wrapper that returns itself as its base would loop forever, so the walk stops
            // there.
            if (base == cur) break;
            cur = base;
        }
        // Returns null when no Activity is in the chain, as with an application context.
        return cur instanceof Activity ? (Activity) cur : null;
    }

    public static Bitmap loadSampledBitmap(Context context, String path) {
        if (TextUtils.isEmpty(path)) return null;

        File file = new File(path);

        // Relative paths are resolved under the app's files directory.
        if (!file.isAbsolute()) file = new File(context.getFilesDir(), path);

        if (!file.isFile()) return null;

        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // The first decode reads only the image size; a file that cannot be decoded reports no
        // positive size and yields null.
        BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        int sampleSize = 1;
        int w = bounds.outWidth, h = bounds.outHeight;
        int maxW = LauncherUtils.dpToPxInt(125f), maxH = LauncherUtils.dpToPxInt(240f);
        // Halve the size as long as both sides stay at least the preview size
        while ((w / (sampleSize * 2)) >= maxW && (h / (sampleSize * 2)) >= maxH) sampleSize *= 2;
        // Example: with limits of 375 by 720 pixels, a 1080 by 2400 image halves once (540 by
        // 1200); halving again would make the width 270, so the sample size stays 2.
        opts.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(file.getAbsolutePath(), opts);
    }
}
