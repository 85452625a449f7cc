/*
 * Builds and drives the settings screen for the Metro-style home screen. createBinding inflates
 * the layout and checks that each required child view exists, and bindViews attaches click actions
 * and switch listeners. refreshAllItems reads MetroSettings, writes each row's summary and swatch,
 * and pushes theme, accent, columns, opacity, backdrop and blur into the live preview. The
 * lifecycle callbacks rerun that refresh and start, stop or clear the preview scene. The class
 * also serves as the ItemSelectionCallback for the accent palette picker, which reads the palette,
 * labels and current selection from it and stores the chosen accent through setEnabledAt.
 * themeName, themeColor and columnCount are filled by refreshAllItems and read by applyPreview, so
 * the preview shows current values only after a refresh.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;
import binding.ViewBinding;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.lanravik.launcher.R;
import com.lanravik.launcher.one.settings.handler.impl.main.ModeHomeScreenPreviewView;
import com.lanravik.launcher.one.settings.preview.CollapsingHeaderLayout;
import com.lanravik.launcher.one.settings.preview.HomeScreenHeaderLayout;
import com.lanravik.launcher.one.settings.preview.PhoneDevicePreviewFrame;
import com.lanravik.launcher.setting.ui.normal.DnaSettingItemView;
import com.lanravik.launcher.setting.ui.normal.DnaSettingSwitch;
import com.lanravik.launcher.ui.widget.container.DnaScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * Pro-gated rows (tile names, grouping, carousel, action center) read either a cached feature
 * query or isMetroProUnlocked, so their summaries can change without any stored setting changing.
 */
public final class MetroTileConfigFragment extends BaseConfigFragment implements ItemSelectionCallback {

    /**
     * Labels for the accent palette, indexed by position in ColorResolver2.PALETTE, so the order
     * and count here must match that list; itemLabel and refreshAllItems both index this array by
     * palette position.
     */
    public static final int[] ACCENT_COLOR_LABELS = {
            R.string.metro_accent_lime,
            R.string.metro_accent_green,
            R.string.metro_accent_classic_green,
            R.string.metro_accent_emerald,
            R.string.metro_accent_teal,
            R.string.metro_accent_cyan,
            R.string.metro_accent_cobalt,
            R.string.metro_accent_indigo,
            R.string.metro_accent_violet,
            R.string.metro_accent_pink,
            R.string.metro_accent_classic_pink,
            R.string.metro_accent_magenta,
            R.string.metro_accent_crimson,
            R.string.metro_accent_red,
            R.string.metro_accent_orange,
            R.string.metro_accent_amber,
            R.string.metro_accent_yellow,
            R.string.metro_accent_brown,
            R.string.metro_accent_olive,
            R.string.metro_accent_steel,
            R.string.metro_accent_mauve,
            R.string.metro_accent_taupe,
    };

    public final LockedAppsRepository tileState = new LockedAppsRepository();
    /**
     * Holds the METRO_PRO feature; onPause calls releaseDialog on it, and observeSettingsChanges
     * reaches a rewarded dialog through presenter.result.modeState.
     */
    public final TaggedHolder3 modeState = new TaggedHolder3(ProFeature.METRO_PRO);
    /**
     * Built around this fragment; observeSettingsChanges reads its result to show the rewarded
     * dialog.
     */
    public final ResultHolder presenter = new ResultHolder(this);
    public final ConsumerAction2 counter = new ConsumerAction2(1);
    /**
     * Defaults stay in place until the first refreshAllItems, which overwrites all three before it
     * calls applyPreview.
     */
    public String themeName = "dark";
    /**
     * Same fallback color that refreshAllItems passes to ValueParser.fromText when it builds the
     * theme swatch.
     */
    public int themeColor = 0xFF1BA1E2;
    public int columnCount = 4;
    /**
     * Raised only while updateAppGrouping calls setChecked on the tile-names switch, so the switch
     * can be set from code without that being taken as a user change.
     */
    public boolean suppressTileNamesListener;
    public boolean suppressGroupingListener;
    public boolean suppressSwitchListener;
    /**
     * Raised only around the setChecked call in updateCarouselItem, for the same reason as
     * suppressTileNamesListener.
     */
    public boolean suppressCarouselListener;

    public MetroTileConfigFragment(
            FragmentHost cache,
            LayoutInflater inflater,
            FrameLayout parent
    ) {
        // binding is cast right after super returns, so the base constructor must already have
        // created it; the preview is then put into mode 4.
        super(cache, inflater, parent);
        ((MetroBinding) binding).preview.switchMode(4);
    }

    /**
     * Looks the settings up in the app-wide service registry on every call and caches nothing, so
     * every method sees the current instance.
     */
    public static MetroSettings getSettings() {
        return ((ServiceRegistry) AppContainer.instance).get(MetroSettings.class);
    }

    public static String getTileBackdropKey() {
        return getSettings().tileBackdrop.key;
    }

    public static String getTileBlurKey() {
        return getSettings().tileBlur.key;
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup parent) {
        // Inflated with attachToRoot false; the root view itself is cast to CollapsingHeaderLayout
        // when the binding is built.
        View view = inflater.inflate(R.layout.home_screen_config_metro_layout, parent, false);
        // id is reassigned before each lookup, so after a break it names the view that failed;
        // with several views missing, only the first in this order is reported. group_host, the
        // header views, the preview frame and scroll_view are only checked for presence and are
        // not kept.
        int id = R.id.group_host;
        // Leaves the block with the id of the first view that is missing
        lookup:
        {
            if ((LinearLayoutCompat) ViewBindings.findChildViewById(view, id) == null) {
                break lookup;
            }
            id = R.id.home_screen_header;
            if ((HomeScreenHeaderLayout) ViewBindings.findChildViewById(view, id) == null) {
                break lookup;
            }
            id = R.id.home_screen_header_content;
            if ((LinearLayout) ViewBindings.findChildViewById(view, id) == null) {
                break lookup;
            }
            id = R.id.metro_accent;
            DnaSettingItemView accentItem = (DnaSettingItemView) ViewBindings.findChildViewById(view, id);
            if (accentItem == null) {
                break lookup;
            }
            id = R.id.metro_action_center;
            DnaSettingItemView actionCenterItem = (DnaSettingItemView) ViewBindings.findChildViewById(view, id);
            if (actionCenterItem == null) {
                break lookup;
            }
            id = R.id.metro_app_list_arrow;
            DnaSettingItemView appListArrowItem = (DnaSettingItemView) ViewBindings.findChildViewById(view, id);
            if (appListArrowItem == null) {
                break lookup;
            }
            id = R.id.metro_app_list_grouping;
            DnaSettingItemView appListGroupingItem = (DnaSettingItemView) ViewBindings.findChildViewById(view, id);
            if (appListGroupingItem == null) {
                break lookup;
            }
            id = R.id.metro_calendars;
            DnaSettingItemView calendarsItem = (DnaSettingItemView) ViewBindings.findChildViewById(view, id);
            if (calendarsItem == null) {
                break lookup;
            }
            id = R.id.metro_carousel_enabled;
            DnaSettingSwitch carouselEnabledSwitch = (DnaSettingSwitch) ViewBindings.findChildViewById(view, id);
            if (carouselEnabledSwitch == null) {
                break lookup;
            }
            id = R.id.metro_carousel_style;
            DnaSettingItemView carouselStyleItem = (DnaSettingItemView) ViewBindings.findChildViewById(view, id);
            if (carouselStyleItem == null) {
                break lookup;
            }
            id = R.id.metro_columns;
            DnaSettingItemView columnsItem = (DnaSettingItemView) ViewBindings.findChildViewById(view, id);
            if (columnsItem == null) {
                break lookup;
            }
            id = R.id.metro_font;
            DnaSettingItemView fontItem = (DnaSettingItemView) ViewBindings.findChildViewById(view, id);
            if (fontItem == null) {
                break lookup;
            }
            id = R.id.metro_media_player;
            DnaSettingItemView mediaPlayerItem = (DnaSettingItemView) ViewBindings.findChildViewById(view, id);
            if (mediaPlayerItem == null) {
                break lookup;
            }
            id = R.id.metro_notification_summary;
            DnaSettingItemView notificationSummaryItem = (DnaSettingItemView) ViewBindings.findChildViewById(view, id);
            if (notificationSummaryItem == null) {
                break lookup;
            }
            id = R.id.metro_people_tile;
            DnaSettingItemView peopleTileItem = (DnaSettingItemView) ViewBindings.findChildViewById(view, id);
            if (peopleTileItem == null) {
                break lookup;
            }
            id = R.id.metro_preview;
            ModeHomeScreenPreviewView preview = (ModeHomeScreenPreviewView) ViewBindings.findChildViewById(view, id);
            if (preview == null) {
                break lookup;
            }
            id = R.id.metro_preview_frame;
            if ((PhoneDevicePreviewFrame) ViewBindings.findChildViewById(view, id) == null) {
                break lookup;
            }
            id = R.id.metro_theme;
            DnaSettingItemView themeItem = (DnaSettingItemView) ViewBindings.findChildViewById(view, id);
            if (themeItem == null) {
                break lookup;
            }
            id = R.id.metro_tile_backdrop;
            DnaSettingItemView tileBackdropItem = (DnaSettingItemView) ViewBindings.findChildViewById(view, id);
            if (tileBackdropItem == null) {
                break lookup;
            }
            id = R.id.metro_tile_names;
            DnaSettingSwitch tileNamesSwitch = (DnaSettingSwitch) ViewBindings.findChildViewById(view, id);
            if (tileNamesSwitch == null) {
                break lookup;
            }
            id = R.id.metro_widget_row;
            DnaSettingItemView widgetRowItem = (DnaSettingItemView) ViewBindings.findChildViewById(view, id);
            if (widgetRowItem == null) {
                break lookup;
            }
            id = R.id.scroll_view;
            if ((DnaScrollView) ViewBindings.findChildViewById(view, id) == null) {
                break lookup;
            }
            // Only the views kept in locals reach the binding; the presence-only checks above just
            // make the layout fail early.
            return new MetroBinding((CollapsingHeaderLayout) view, accentItem, actionCenterItem, appListArrowItem,
                    appListGroupingItem, calendarsItem, carouselEnabledSwitch, carouselStyleItem, columnsItem,
                    fontItem, mediaPlayerItem, notificationSummaryItem, peopleTileItem, preview, themeItem,
                    tileBackdropItem, tileNamesSwitch, widgetRowItem);
        }
        // Reached only through a break; if fail returns normally, the caller gets a null binding.
        ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final void bindViews() {
        MetroBinding views = (MetroBinding) binding;
        // Each MetroClickAction gets this fragment and an integer code, and the code picks the
        // action; every row below is wired the same way with its own code.
        setClickAction(views.columnsItem, new MetroClickAction(this, 4));
        setClickAction(views.appListArrowItem, new MetroClickAction(this, 10));
        MetroSettings settings = getSettings();
        // The tile-names switch is configured and then given MetroSwitchListener code 0; the
        // carousel switch below gets the same setup with code 1, and each listener receives the
        // settings instance from getSettings.
        views.tileNamesSwitch.setIgnoreStore(true);
        views.tileNamesSwitch.setIgnoreNotify(true);
        views.tileNamesSwitch.setOnCheckedChangeListener(new MetroSwitchListener(this, settings, 0));
        setClickAction(views.appListGroupingItem, new MetroClickAction(this, 3));
        setClickAction(views.themeItem, new MetroClickAction(this, 11));
        setClickAction(views.tileBackdropItem, new MetroClickAction(this, 12));
        setClickAction(views.accentItem, new MetroClickAction(this, 13));
        setClickAction(views.fontItem, new MetroClickAction(this, 14));
        setClickAction(views.notificationSummaryItem, new MetroClickAction(this, 15));
        setClickAction(views.peopleTileItem, new MetroClickAction(this, 0));
        setClickAction(views.calendarsItem, new MetroClickAction(this, 1));
        setClickAction(views.mediaPlayerItem, new MetroClickAction(this, 2));
        MetroSettings settings1 = getSettings();
        views.carouselEnabledSwitch.setIgnoreStore(true);
        views.carouselEnabledSwitch.setIgnoreNotify(true);
        views.carouselEnabledSwitch.setOnCheckedChangeListener(new MetroSwitchListener(this, settings1, 1));
        setClickAction(views.carouselStyleItem, new MetroClickAction(this, 5));
        // refreshAllItems never calls updateCarouselItem, so the carousel rows are filled only
        // here and in refreshOnResume.
        updateCarouselItem();
        setClickAction(views.widgetRowItem, new MetroClickAction(this, 8));
        setClickAction(views.actionCenterItem, new MetroClickAction(this, 9));
        // Fills every summary and sends the state to the preview before the scene starts playing
        // on the next line.
        refreshAllItems();
        views.preview.setScenePlaying(true);
    }

    @Override
    public final void onShow() {
        // Refreshes the rows and the preview only; it does not touch the carousel rows or the
        // scene's playing state.
        refreshAllItems();
    }

    @Override
    public final void refreshOnResume() {
        // The carousel rows are refreshed first because refreshAllItems does not cover them.
        updateCarouselItem();
        MetroBinding views = (MetroBinding) binding;
        SceneController scene = views.preview.backend;
        if (scene != null) {
            // Reloading the scene's config before refreshAllItems lets applyPreview then apply
            // this screen's theme, accent, columns, opacity, backdrop and blur on top of the
            // reloaded state.
            scene.reloadConfig();
        }
        refreshAllItems();
        views.preview.setScenePlaying(true);
    }

    @Override
    public final void onStop() {
        ((MetroBinding) binding).preview.setScenePlaying(false);
    }

    @Override
    public final void onPause() {
        // Unlike onStop, which only stops playback, pausing also releases any pro dialog and
        // clears the preview scene; refreshOnResume starts playback again afterwards.
        modeState.releaseDialog();
        ((MetroBinding) binding).preview.clearScene();
    }

    public final void refreshAllItems() {
        Context context = ((FragmentHost) host).getContext2();
        MetroSettings settings = getSettings();
        MetroBinding views = (MetroBinding) binding;
        // The stored JSON is normalized before parsing. An empty result shows the "all calendars"
        // label, and three selected ids show "3".
        ArrayList calendarIds = CalendarAgendaProvider.parseEventIds(MetroSettings.normalizeJsonArray((String) settings.calendarIds.getValue()));
        views.calendarsItem.setSubText(
                calendarIds.isEmpty()
                        ? getString(R.string.metro_calendars_all)
                        : String.valueOf(calendarIds.size()),
                null);

        String pkg = (String) settings.mediaPlayer.getValue();
        String label;
        // A null or empty package means automatic selection.
        if (pkg == null || pkg.isEmpty()) {
            label = getString(R.string.metro_media_player_auto);
        } else {
            // The package name stays as the label if the package is not installed, because
            // NameNotFoundException is swallowed before the label is replaced.
            label = pkg;
            try {
                PackageManager pm = context.getPackageManager();
                label = String.valueOf(pm.getApplicationInfo(pkg, 0).loadLabel(pm));
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        views.mediaPlayerItem.setSubText(label, null);

        // Boolean.TRUE.equals counts a null stored value as off.
        views.notificationSummaryItem.setSubText(getString(Boolean.TRUE.equals(settings.notificationSummary.getValue()) ? R.string.metro_notification_summary_state_on : R.string.metro_notification_summary_state_off), null);

        updatePeopleItem();
        views.columnsItem.setSubText(String.valueOf(settings.columnCount()), null);
        // Every stored value other than "side", including null, shows the bottom-arrow label.
        views.appListArrowItem.setSubText(getString("side".equals("side".equals(settings.appListArrow.getValue()) ? "side" : "bottom") ? R.string.metro_app_list_arrow_side : R.string.metro_app_list_arrow_bottom), null);
        updateAppGrouping();
        String theme = MetroSettings.normalizeTheme((String) settings.theme.getValue());
        // After normalization, "follow", "cream" and "light" get their own labels; every other
        // value shows the dark label.
        String themeLabel = getString("follow".equals(theme) ? R.string.metro_theme_follow : "cream".equals(theme) ? R.string.metro_theme_cream : "light".equals(theme) ? R.string.metro_theme_light : R.string.metro_theme_dark);
        float density = context.getResources().getDisplayMetrics().density;
        // The swatch is 10 dp across and its stroke is at least 1 px. At density 2.75 the size is
        // round(27.5) = 28 px and the stroke is 3 px; at density 0.75 the size is 8 px and the
        // stroke is 1 px.
        int swatchSize = Math.round(10.0f * density);
        GradientDrawable ring = new GradientDrawable();
        Drawable themeSwatch = ring;
        ring.setShape(GradientDrawable.OVAL);
        ring.setSize(swatchSize, swatchSize);
        ring.setStroke(Math.max(1, Math.round(density)), 0x1F000000);
        if (!"follow".equals(theme)) {
            // A fixed theme fills the ring with that theme's text color, so the swatch matches the
            // label.
            ring.setColor(ValueParser.fromText(0xFF1BA1E2, theme).getTextColor());
        } else {
            // Following the system theme shows both the dark and the cream colors
            int darkColor = ValueParser.fromText(0xFF1BA1E2, "dark").getTextColor();
            int creamColor = ValueParser.fromText(0xFF1BA1E2, "cream").getTextColor();
            ShapeDrawable split = new ShapeDrawable(new OvalShape());
            split.setIntrinsicWidth(swatchSize);
            split.setIntrinsicHeight(swatchSize);
            split.setShaderFactory(new SplitShaderFactory(darkColor, creamColor));
            // LayerDrawable draws in array order, so the ring's stroke is drawn over the split
            // circle; a ring color is set only in the fixed-theme branch.
            themeSwatch = new LayerDrawable(new Drawable[]{split, themeSwatch});
        }
        views.themeItem.setSubText(themeLabel, themeSwatch);
        String backdrop = MetroSettings.normalizeBackdrop((String) settings.tileBackdrop.getValue());
        boolean glassAvailable = ProviderUtils.readBackdropFlag(context.getApplicationContext(), System.currentTimeMillis());
        // When the flag read for the current time is false, the backdrop is forced to "solid" and
        // the blur to "off", whatever is stored.
        if (glassAvailable) {
            backdrop = MetroSettings.normalizeBackdrop(backdrop);
        } else {
            backdrop = "solid";
        }
        String blur = (String) settings.tileBlur.getValue();
        if (glassAvailable) {
            blur = MetroSettings.normalizeBlur(blur);
        } else {
            blur = "off";
        }
        Integer opacity = (Integer) settings.tileOpacity.getValue();
        // The unboxed opacity goes to applyPreview, and the boxed value fills the glass summary
        // format below.
        int opacityValue = opacity;
        // The solid label stays plain, while the other backdrops are styled through TextStyler.
        CharSequence backdropSummary = "solid".equals(backdrop)
                ? getBackdropLabel(backdrop)
                : TextStyler.style(context, getBackdropLabel(backdrop));
        if ("glass".equals(backdrop)) {
            // The placeholder character is replaced by the styled backdrop label
            String template = getFormattedString(R.string.metro_tile_backdrop_glass_summary, "\ufffc", getBlurLabel(blur), opacity);
            int marker = template.indexOf("\ufffc");
            CharSequence summary = new SpannableStringBuilder(template);
            // If the format string has no placeholder, the summary is the plain template with no
            // backdrop label.
            if (marker >= 0) {
                ((SpannableStringBuilder) summary).replace(marker, marker + 1, backdropSummary);
            }
            backdropSummary = summary;
        }
        views.tileBackdropItem.setSubText(backdropSummary, null);
        Integer accent = (Integer) settings.accent.getValue();
        // The palette lookup and the swatch use the resolved color from position(), but the
        // follow-theme test below checks the raw stored accent.
        int accentColor = position();
        String accentLabel;
        if (MetroSettings.isTransparentColor(accent)) {
            accentLabel = getString(R.string.accent_color_follow_theme);
        } else {
            // A palette hit uses the label at the same index, which relies on ACCENT_COLOR_LABELS
            // matching PALETTE in order. A miss shows the custom summary with the color as hex.
            int paletteIndex = ColorResolver2.PALETTE.indexOf(accentColor);
            accentLabel = paletteIndex >= 0
                    ? getString(ACCENT_COLOR_LABELS[paletteIndex])
                    : getFormattedString(R.string.accent_color_custom_summary, AccentColorPicker.formatHexColor(accentColor));
        }
        views.accentItem.setSubText(accentLabel, AccentColorPicker.createSwatchDrawable(context, accentColor));
        // A font value accepted by isDnaTheme shows the DNA label; every other value shows the
        // Metro label.
        views.fontItem.setSubText(getString(MetroSettings.isDnaTheme((String) settings.font.getValue()) ? R.string.metro_font_dna : R.string.metro_font_metro), null);
        updateActionCenterItem();
        // These fields must be set before applyPreview, which reads them instead of taking
        // parameters.
        themeName = theme;
        themeColor = accentColor;
        columnCount = settings.columnCount();
        applyPreview(opacityValue, backdrop, blur);
        notifyContentChanged();
    }

    public final void updateAppGrouping() {
        MetroBinding views = (MetroBinding) binding;
        MetroSettings settings = getSettings();
        Context context = ((FragmentHost) host).getContext2();
        Context applicationContext = context.getApplicationContext();
        long now = System.currentTimeMillis();
        boolean proTiles;
        if (applicationContext != null) {
            // The generation read here is stored alongside a fresh answer, so any later change to
            // requestCounter invalidates the cache.
            int generation = FeatureFlagHelper.requestCounter.get();
            long age = now - EntitlementCache.cachedAt;
            // Reuse the cached answer for five minutes while the provider state is unchanged
            if (generation == EntitlementCache.generation && age >= 0L && age < 300000L) {
                proTiles = EntitlementCache.cached;
            } else {
                Boolean queried = null;
                try {
                    queried = FeatureFlagHelper.queryFeature(applicationContext.getApplicationContext(), "metro_pro_tiles");
                } catch (RuntimeException ignored) {
                }
                // A thrown RuntimeException or a null answer counts as not pro and leaves the
                // cache alone, so the next call queries again.
                if (queried != null) {
                    EntitlementCache.generation = generation;
                    EntitlementCache.cached = queried;
                    EntitlementCache.cachedAt = now;
                    proTiles = queried;
                } else {
                    proTiles = false;
                }
            }
        } else {
            proTiles = false;
        }
        Boolean tileNames = (Boolean) settings.tileNames.getValue();
        // The switch is unchecked only when pro tiles are available and tileNames is stored as
        // false; without pro it shows checked whatever is stored.
        boolean showSwitch = !proTiles || tileNames == null || tileNames;
        suppressTileNamesListener = true;
        views.tileNamesSwitch.setChecked(showSwitch);
        suppressTileNamesListener = false;
        ((DnaSettingItemHolder) views.tileNamesSwitch.holder).itemView.setVisibility(View.VISIBLE);
        views.appListGroupingItem.setTitleText(TextStyler.style(context, getString(R.string.metro_app_list_grouping)));
        String grouping = (String) settings.appListGrouping.getValue();
        // Without pro, or for any stored value other than "category", the alphabetical grouping is
        // shown.
        if (!proTiles || !"category".equals(grouping)) {
            grouping = "alpha";
        }
        views.appListGroupingItem.setSubText(getString("category".equals(grouping) ? R.string.metro_app_list_grouping_category : R.string.metro_app_list_grouping_alpha), null);
    }

    public final void updateCarouselItem() {
        MetroBinding views = (MetroBinding) binding;
        MetroSettings settings = getSettings();
        // The switch is checked only when pro is unlocked and carouselEnabled is stored as true; a
        // null value counts as off.
        boolean showSwitch = isMetroProUnlocked() && Boolean.TRUE.equals(settings.carouselEnabled.getValue());
        suppressCarouselListener = true;
        views.carouselEnabledSwitch.setChecked(showSwitch);
        suppressCarouselListener = false;
        ((DnaSettingItemHolder) views.carouselEnabledSwitch.holder).itemView.setVisibility(View.VISIBLE);
        views.carouselStyleItem.setEnabled(showSwitch);
        // While the carousel is off, the style row is disabled and drawn at 40% opacity.
        views.carouselStyleItem.setAlpha(showSwitch ? 1.0f : 0.4f);
        // Every stored style other than "slide", including null, shows the flip label.
        views.carouselStyleItem.setSubText(getString("slide".equals("slide".equals(settings.carouselStyle.getValue()) ? "slide" : "flip") ? R.string.metro_carousel_style_slide : R.string.metro_carousel_style_flip), null);
    }

    public final void updatePeopleItem() {
        MetroBinding views = (MetroBinding) binding;
        Context context = ((FragmentHost) host).getContext2();
        views.peopleTileItem.setTitleText(TextStyler.style(context, getString(R.string.metro_people_tile)));
        String source = (String) getSettings().peopleSource.getValue();
        // Every stored source other than "chosen", including null, shows the starred label, and
        // the chosen list is not read.
        if (!"chosen".equals("chosen".equals(source) ? "chosen" : "starred")) {
            views.peopleTileItem.setSubText(getString(R.string.metro_people_source_starred), null);
            return;
        }
        // The chosen list defaults to "[]", so a missing entry gives zero and shows the "none
        // chosen" label; one entry shows the singular label, and larger counts go through the
        // formatted string.
        String json = (String) CacheStore.getInstance().getWithFallback("[]", "metro_people_chosen_json");
        int chosenCount = MetroSettings.parseStringArray(json).size();
        views.peopleTileItem.setSubText(chosenCount == 0 ? getString(R.string.metro_people_none_chosen) : chosenCount == 1 ? getString(R.string.metro_people_count_one) : getFormattedString(R.string.metro_people_count, Integer.valueOf(chosenCount)), null);
    }

    public final void updateActionCenterItem() {
        MetroBinding views = (MetroBinding) binding;
        // The action center counts as on only when pro is unlocked and the stored flag is true.
        boolean enabled = isMetroProUnlocked() && Boolean.TRUE.equals(getSettings().actionCenterEnabled.getValue());
        views.actionCenterItem.setTitleText(TextStyler.style(((FragmentHost) host).getContext2(), getString(R.string.metro_action_center)));
        views.actionCenterItem.setSubText(getString(enabled ? R.string.metro_action_center_summary_on : R.string.metro_action_center_summary_off), null);
    }

    public final boolean isMetroProUnlocked() {
        LauncherPrefs accessProvider = (LauncherPrefs) ((ServiceRegistry) AppContainer.instance).get(LauncherPrefs.class);
        // The entitlement alone unlocks; otherwise a grant counts only while LauncherPrefs
        // is registered and the stored expiry in milliseconds is still ahead of now. The default
        // of 0 never unlocks.
        if (!LauncherUtils3.resolveDebugPlan(((FragmentHost) host).getContext2().getApplicationContext(), "metro_pro").isEnabled()) {
            // Without the entitlement, a still-valid temporary access grant also unlocks the features
            if (accessProvider != null) {
                long now = System.currentTimeMillis();
                // The comparison is strict: an expiry equal to the current millisecond no longer
                // unlocks.
                if ((Long) CacheStore.getInstance().getWithFallback(0L, "metro_pro_access_expires_at_ms") > now) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final void setMode(ProFeature feature) {
        // Opens the paywall for the given feature, with a pro paywall whose action is
        // MetroClickAction code 6.
        ColorUtils.createPaywallDialog(feature, RewardRequest.fromContext(((FragmentHost) host).getContext2()), AppUtils3.createProPaywall(((FragmentHost) host).getContext2(), new MetroClickAction(this, 6)));
    }

    public final void observeSettingsChanges() {
        Context context = ((FragmentHost) host).getContext2();
        // Nothing happens unless the host context is itself an Activity; unlike bindItem, a
        // ContextWrapper around an Activity is not unwrapped here.
        if (context instanceof Activity) {
            RewardRequest request = RewardRequest.fromActivity((Activity) context).withRunnable(new LaunchTask(1));
            MultiTypeHolder3 callback = new MultiTypeHolder3(17, this);
            // Code 17 in MultiTypeHolder3 and LaunchTask(1) are passed through as they stand to
            // the rewarded dialog.
            presenter.result.modeState.showRewardedDialog(request, callback);
        }
    }

    /** The tile-names change that waited for pro access: stored and reported like the switch's own change. */
    public final void applyPendingSwitch(boolean tileNames) {
        MetroSettings settings = getSettings();
        settings.tileNames.setValue(tileNames);
        reportKeyChange(settings.tileNames.key);
        // The refresh runs updateAppGrouping, which sets the switch again from the stored value
        // with its listener suppressed.
        refreshAllItems();
    }

    @Override
    public final boolean isEmpty() {
        // Reads the plan with the host context as it is, where isMetroProUnlocked uses the
        // application context; position() passes this result to resolveColor.
        return LauncherUtils3.resolveDebugPlan(((FragmentHost) host).getContext2(), "theme_custom_color").isEnabled();
    }

    public final String getBackdropLabel(String backdrop) {
        // Every value other than "window" or "glass", including null, maps to the solid label.
        return getString("window".equals(backdrop) ? R.string.metro_backdrop_window : "glass".equals(backdrop) ? R.string.metro_backdrop_glass : R.string.metro_backdrop_solid);
    }

    public final String getBlurLabel(String blur) {
        // Every value other than "low" or "high", including null, maps to the "off" label.
        return getString("low".equals(blur) ? R.string.metro_tile_blur_low : "high".equals(blur) ? R.string.metro_tile_blur_high : R.string.metro_tile_blur_off);
    }

    @Override
    public final List<Integer> items() {
        // The same list that ACCENT_COLOR_LABELS and refreshAllItems index by position.
        return ColorResolver2.PALETTE;
    }

    @Override
    public final int capacity() {
        // Resolves 0 against the stored theme color with the flag set to true, independent of the
        // stored accent.
        return ColorResolver2.resolveColor(0, ColorResolver2.getStoredThemeColor(), true);
    }

    @Override
    public final boolean contains(Integer color) {
        return MetroSettings.isTransparentColor(color);
    }

    @Override
    public final int indexOfPosition(int index) {
        // Maps a palette position to its label resource; an index past the 22 labels throws
        // ArrayIndexOutOfBoundsException.
        return ACCENT_COLOR_LABELS[index];
    }

    @Override
    public final void setEnabledAt(int index, boolean enabled) {
        MetroSettings settings = getSettings();
        // The index is stored as the accent value and the flag as accentCustom. Both keys are
        // reported before the rows are refreshed, so the summary and preview show the new accent.
        settings.accent.setValue(index);
        settings.accentCustom.setValue(enabled);
        reportKeyChange(settings.accent.key);
        reportKeyChange(settings.accentCustom.key);
        refreshAllItems();
    }

    @Override
    public final int position() {
        // Resolves the stored accent against the stored theme color, with isEmpty() as the flag;
        // refreshAllItems uses this as the accent color.
        return ColorResolver2.resolveColor((Integer) getSettings().accent.getValue(), ColorResolver2.getStoredThemeColor(), isEmpty());
    }

    @Override
    public final Integer selectedIndex() {
        // Returns the stored accent as it is, without resolving it against the theme.
        return (Integer) getSettings().accent.getValue();
    }

    @Override
    public final void bindItem(int index, ColorPickCallback callback) {
        Context context = ((FragmentHost) host).getContext2();
        // Unwrap the context to find the hosting activity
        Activity activity = null;
        // The walk stops at the first Activity. If the chain ends in a context that is not a
        // ContextWrapper and no Activity was found, no dialog is shown and the callback is never
        // called.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                activity = (Activity) context;
                break;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (activity != null) {
            TaskDispatcher2.showThemeColorDialog(activity, index, callback);
        }
    }

    @Override
    public final int length() {
        // The same resource id that createHolder checks for when it builds the accent picker.
        return R.string.metro_accent;
    }

    public final void applyPreview(int opacity, String backdrop, String blur) {
        MetroBinding views = (MetroBinding) binding;
        SceneController scene = views.preview.backend;
        if (scene != null) {
            // Uses the fields set by refreshAllItems; a missing backend skips this step quietly.
            scene.setSlotText(themeColor, columnCount, themeName, backdrop);
        }
        // Blur only applies to the glass backdrop
        if (!"glass".equals(backdrop)) {
            blur = "off";
        }
        // The backend is read again and checked for null before the opacity and blur are applied.
        SceneController effectScene = views.preview.backend;
        if (effectScene != null) {
            effectScene.setColor(opacity, blur);
        }
    }

    @Override
    public final BaseConfigFragment createHolder(int view, LayoutInflater hexRef, ViewGroup inflater) {
        FragmentHost cache = (FragmentHost) this.host;
        // Builds the accent picker for metro_accent and SkinSettingItem for metro_tile_backdrop,
        // and returns null for any other id.
        return view == R.string.metro_accent ?
                new AccentColorPicker(cache, this, hexRef, inflater) :
                view == R.string.metro_tile_backdrop ?
                        new SkinSettingItem(cache, this, hexRef, inflater, 0) :
                        null;
    }
}
