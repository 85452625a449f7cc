package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.CalendarContract;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;

import com.lanravik.adapter.databse.LauncherDatabase;
import com.lanravik.adapter.notification.service.impl.LocalNotificationService;
import com.lanravik.launcher.R;
import com.lanravik.launcher.StartLauncher;
import com.lanravik.launcher.UserSteps;
import com.lanravik.launcher.one.settings.activity.LauncherSettings;
import com.lanravik.launcher.one.settings.handler.impl.main.home.config.details.classic.UnlockAnimPreviewView;
import com.lanravik.launcher.setting.ui.normal.DnaSettingItemView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import android.app.Activity;
import android.graphics.Bitmap;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import android.widget.EditText;
import org.robolectric.shadows.ShadowToast;

/** Rows of the settings' main page, tapped through the window, open their pages. */
@RunWith(RobolectricTestRunner.class)
public class SettingsRowsTest {

    private static LauncherSettings settings(int pageId) throws Exception {
        return (LauncherSettings) UserSteps.start(new Intent(RuntimeEnvironment.getApplication(), LauncherSettings.class)
                .putExtra("com.lanravik.launcher.settings.EXTRA_INITIAL_PAGE_ID", pageId));
    }

    /** The wallpaper row opens the wallpaper page with its choose-wallpaper row. */
    @Test
    public void wallpaperRowOpensTheWallpaperPage() throws Exception {
        LauncherSettings settings = settings(R.string.dna_setting);
        UserSteps.tap(settings, settings.findViewById(R.id.wallpaper_row));

        assertEquals(Integer.valueOf(R.string.wall_paper), settings.controller.currentPageIdOrNull());
        assertTrue(settings.findViewById(R.id.choose_wallpaper).isShown());
        assertEquals(settings.getString(R.string.choose_wall_paper), ((TextView) settings.findViewById(R.id.choose_wallpaper).findViewById(R.id.item_name)).getText().toString());
    }

    /** The wallpaper page's choose row opens the picker, whose choose-from-device row holds its title. */
    @Test
    public void chooseWallpaperRowOpensThePicker() throws Exception {
        LauncherSettings settings = settings(R.string.wall_paper);
        UserSteps.tap(settings, settings.findViewById(R.id.choose_wallpaper));
        StartLauncher.settle(1000);

        assertEquals(Integer.valueOf(R.string.launcher_studio_choose_wallpaper_title), settings.controller.currentPageIdOrNull());
        View device = settings.findViewById(R.id.choose_from_device);
        assertTrue(device.getHeight() > 0 && device.findViewById(R.id.choose_from_device_title) != null);
    }

    /** The current-setup card's row, tapped, opens my setups. */
    @Test
    public void currentSetupRowOpensMySetups() throws Exception {
        LauncherSettings settings = settings(R.string.dna_setting);
        UserSteps.tap(settings, settings.findViewById(R.id.current_theme_hero));

        assertEquals(Integer.valueOf(R.string.launcher_studio_my_setups_title), settings.controller.currentPageIdOrNull());
    }

    /** The folder page's rows show their names; the large folder row opens its page. */
    @Test
    public void folderRowOpensItsPage() throws Exception {
        LauncherSettings settings = settings(R.string.folder_settings);
        View row = settings.findViewById(R.id.large_folder_entry);
        assertEquals(settings.getString(R.string.large_folder), ((TextView) row.findViewById(R.id.item_name)).getText().toString());
        UserSteps.tap(settings, row);

        assertEquals(Integer.valueOf(R.string.large_folder), settings.controller.currentPageIdOrNull());
        assertEquals(settings.getString(R.string.large_folder_preview_mode), ((TextView) settings.findViewById(R.id.large_folder_preview_mode).findViewById(R.id.item_name)).getText().toString());
    }

    /** The icon row opens the icon page with its icon pack row. */
    @Test
    public void iconRowOpensTheIconPage() throws Exception {
        LauncherSettings settings = settings(R.string.dna_setting);
        UserSteps.tap(settings, settings.findViewById(R.id.icon_row));

        assertEquals(Integer.valueOf(R.string.icon), settings.controller.currentPageIdOrNull());
        assertTrue(settings.findViewById(R.id.icon_pack).isShown());
        assertEquals(settings.getString(R.string.icon_pack), ((TextView) settings.findViewById(R.id.icon_pack).findViewById(R.id.item_name)).getText().toString());
    }

    /** The backup page's rows say what they do. */
    @Test
    public void backupPageRowsAreNamed() throws Exception {
        LauncherSettings settings = settings(R.string.backup_restore_title);
        assertEquals(settings.getString(R.string.backup_create), ((TextView) settings.findViewById(R.id.create_backup).findViewById(R.id.item_name)).getText().toString());
    }

    /** In my setups, the create button's menu shows its entries; the first opens the setup creation page. */
    @Test
    public void createMenuOpensSetupCreation() throws Exception {
        LauncherSettings settings = settings(R.string.launcher_studio_my_setups_title);
        UserSteps.tap(settings, settings.findViewById(R.id.create_theme_fab));
        View root = settings.getWindow().getDecorView();
        CommonDialog menu = StartLauncher.shownOf(root, CommonDialog.class);
        assertEquals(3, menu.listContainer.getChildCount());

        UserSteps.tap(settings, menu.listContainer.getChildAt(0));

        assertEquals(Integer.valueOf(R.string.launcher_studio_create_setup_title), settings.controller.currentPageIdOrNull());
    }

    /** The dark mode page's dark row stores dark mode, not the system's. */
    @Test
    public void darkRowStoresDarkMode() throws Exception {
        LauncherSettings settings = settings(R.string.dark_mode_setting);
        settings.findViewById(R.id.dark_mode_dark).performClick();

        DarkModePrefs prefs = AppComponents.components.serviceContainer.get(DarkModePrefs.class);
        assertEquals(true, prefs.darkPref.getValue());
        assertEquals(false, prefs.autoPref.getValue());
    }

    private static TextView text(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = text(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A gesture row opens the behaviour picker; the picked behaviour shows on the row. */
    @Test
    public void gesturePickShowsOnItsRow() throws Exception {
        LauncherSettings settings = settings(R.string.gesture_actions);
        UserSteps.tap(settings, settings.findViewById(R.id.swipe_up));
        // The row's app label loads in the background before the picker shows.
        for (int i = 0; i < 100 && ShadowDialog.getLatestDialog() == null; i++) {
            Thread.sleep(20);
            UserSteps.idle(16);
        }
        Dialog picker = ShadowDialog.getLatestDialog();
        String lock = settings.getString(R.string.gesture_lock_screen);
        ((View) text(picker.getWindow().getDecorView(), lock).getParent().getParent()).performClick();
        UserSteps.idle(500);

        assertEquals(lock, ((TextView) settings.findViewById(R.id.swipe_up_event)).getText().toString());
        assertEquals(settings.getString(R.string.gesture_swipe_up2), ((TextView) settings.findViewById(R.id.swipe_up).findViewById(R.id.item_name)).getText().toString());
    }

    /** Metro options' notification summary row opens its page; the page's switch turns the summary on. */
    @Test
    public void metroNotificationSummaryRowOpensItsPage() throws Exception {
        LauncherSettings settings = tapHomeOption(4, R.id.metro_notification_summary);

        assertEquals(Integer.valueOf(R.string.metro_notification_summary), settings.controller.currentPageIdOrNull());
        UserSteps.tap(settings, settings.findViewById(R.id.metro_notification_summaries_switch));
        MetroSettings metro = AppContainer.instance.get(MetroSettings.class);
        assertEquals(true, metro.notificationSummary.getValue());
    }

    /** CLI options' aliases row opens the aliases page. */
    @Test
    public void cliAliasesRowOpensItsPage() throws Exception {
        LauncherSettings settings = tapHomeOption(3, R.id.cli_aliases);

        assertEquals(Integer.valueOf(R.string.cli_aliases), settings.controller.currentPageIdOrNull());
        assertTrue(settings.findViewById(R.id.aliases).isShown());
    }

    /** The search page's search engine row opens the search engine page. */
    @Test
    public void searchEngineRowOpensItsPage() throws Exception {
        LauncherSettings settings = settings(R.string.search_hint);
        UserSteps.tap(settings, settings.findViewById(R.id.search_engine));

        assertEquals(Integer.valueOf(R.string.setting_search_engine), settings.controller.currentPageIdOrNull());
        assertTrue(settings.findViewById(R.id.builtin_engines).isShown());
    }

    /** Retro options' shortcuts row opens the shortcuts page with its nine slots. */
    @Test
    public void retroShortcutsRowOpensItsPage() throws Exception {
        LauncherSettings settings = tapHomeOption(5, R.id.retro_shortcuts);

        assertEquals(Integer.valueOf(R.string.retro_shortcuts_title), settings.controller.currentPageIdOrNull());
        ViewGroup rows = settings.findViewById(R.id.retro_shortcut_rows);
        assertEquals(9, rows.getChildCount());
        // The slots stand one below another.
        assertTrue(rows.getChildAt(1).isShown() && rows.getChildAt(1).getTop() >= rows.getChildAt(0).getBottom());
    }

    /** The home started in the Desktop style (its first start makes the desk's screen), then its options. */
    private static LauncherSettings deskOptions() throws Exception {
        StartLauncher.startHome(6);
        return settings(R.string.setting_home_options);
    }

    private static Object topPage(LauncherSettings settings) {
        return ((HashMap) settings.controller.pageManager.secondary).get(settings.controller.currentView);
    }

    private static String summary(LauncherSettings settings, int rowId) {
        return ((DnaSettingItemHolder) ((DnaSettingItemView) settings.findViewById(rowId)).holder).subTextView.getText().toString();
    }

    /** The desk options' profile row opens the profile page. */
    @Test
    public void deskProfileRowOpensTheProfilePage() throws Exception {
        LauncherSettings settings = deskOptions();
        UserSteps.tap(settings, settings.findViewById(R.id.desk_profile));

        assertEquals(Integer.valueOf(R.string.desk_settings_profile), settings.controller.currentPageIdOrNull());
        assertTrue(topPage(settings) instanceof ProfileSettingsFragment);
    }

    /** The desktop icons row opens its page; a switch turned on there shows in the row's summary. */
    @Test
    public void deskIconsSwitchShowsInTheRow() throws Exception {
        LauncherSettings settings = deskOptions();
        String wallpaper = settings.getString(ItemKind.WALLPAPER.labelRes);
        BooleanSupplier idle = () -> DeskLayoutUtil.executor.getActiveCount() == 0 && DeskLayoutUtil.executor.getQueue().isEmpty();
        UserSteps.idleUntil(idle);
        assertFalse(summary(settings, R.id.desk_desktop_icons).contains(wallpaper));
        UserSteps.tap(settings, settings.findViewById(R.id.desk_desktop_icons));
        assertTrue(topPage(settings) instanceof DesktopIconsFragment);
        UserSteps.idleUntil(idle);

        UserSteps.tap(settings, settings.findViewById(R.id.desk_icon_wallpaper));
        UserSteps.idleUntil(idle);
        // Opened anew, the options rebind their rows (a page shown again after a pop is not rebound).
        LauncherSettings again = settings(R.string.setting_home_options);
        UserSteps.idleUntil(idle);

        assertTrue(summary(again, R.id.desk_desktop_icons).contains(wallpaper));
    }

    /** The font row's choice stores the DNA font and the row shows it. */
    @Test
    public void deskFontPickShowsOnItsRow() throws Exception {
        LauncherSettings settings = deskOptions();
        UserSteps.tap(settings, settings.findViewById(R.id.desk_font));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        UserSteps.idle(500);

        assertEquals("dna", DeskSettingsFragment.getPrefs().font.getValue());
        assertEquals(settings.getString(R.string.desk_font_dna), summary(settings, R.id.desk_font));
    }

    /** The recent apps switch, off then on, stores each value and enables the clear row with it. */
    @Test
    public void deskRecentSwitchStoresItsValue() throws Exception {
        LauncherSettings settings = deskOptions();
        UserSteps.tap(settings, settings.findViewById(R.id.desk_recent_enabled));
        assertEquals(false, LauncherLayout.getPrefs().recentEnabled.getValue());
        assertFalse(settings.findViewById(R.id.desk_recent_clear).isEnabled());

        UserSteps.tap(settings, settings.findViewById(R.id.desk_recent_enabled));
        assertEquals(true, LauncherLayout.getPrefs().recentEnabled.getValue());
        assertTrue(settings.findViewById(R.id.desk_recent_clear).isEnabled());
    }

    /** In the given home style, taps a row of the home options; gives the settings. */
    private static LauncherSettings tapHomeOption(int style, int rowId) throws Exception {
        AppContainer.instance.get(LauncherPrefs.class).launcherStyle.setValue(style);
        LauncherSettings settings = settings(R.string.setting_home_options);
        UserSteps.tap(settings, settings.findViewById(rowId));
        return settings;
    }

    private static BaseConfigFragment layer(LauncherSettings settings) {
        return ((FragmentHost) settings.controller.currentPage()).layerTransition.layer;
    }

    /** The classic animation row opens its page; its preview, tapped, keeps the curtain over the blocks as they come in. */
    @Test
    public void classicAnimationPreviewKeepsItsCurtainShown() throws Exception {
        LauncherSettings settings = tapHomeOption(0, R.id.classic_animation);
        UnlockAnimPreviewView preview = settings.findViewById(R.id.anim_preview);
        int[] at = StartLauncher.center(preview);
        UserSteps.touch(settings, at[0], at[1], at[0], at[1], 80);
        // Past the preview's 350 ms start delay, in the blocks' first frames.
        UserSteps.idle(400);

        assertTrue(String.valueOf(preview.overlayView.getAlpha()), preview.overlayView.getAlpha() > 0.5f);
    }

    /** The CLI's prompt style, the desk's accent, taskbar colour and start background and the retro skin rows open their layers. */
    @Test
    public void styleRowsOpenTheirLayers() throws Exception {
        assertTrue(layer(tapHomeOption(3, R.id.cli_prompt_style)) instanceof PromptStylePage);
        assertTrue(layer(tapHomeOption(6, R.id.desk_accent)) instanceof AccentColorPicker);
        assertEquals(1, ((DeskAppearanceSetting) layer(tapHomeOption(6, R.id.desk_taskbar_material))).mode);
        assertEquals(0, ((DeskAppearanceSetting) layer(tapHomeOption(6, R.id.desk_start_background))).mode);
        assertTrue(layer(tapHomeOption(5, R.id.retro_shell_skin)) instanceof SkinSettingItem);
    }

    /** Metro's accent row opens the accent picker, which lays out its swatches. */
    @Test
    public void metroAccentLayerDraws() throws Exception {
        AccentColorPicker picker = (AccentColorPicker) layer(tapHomeOption(4, R.id.metro_accent));

        assertEquals(ColorResolver2.PALETTE.size(), picker.swatches.length);
        assertTrue(picker.swatches[0].isShown() && picker.swatches[0].getHeight() > 0);
    }

    /** A swatch tapped in the desk's accent layer is stored as the desk's accent. */
    @Test
    public void deskAccentPickIsStored() throws Exception {
        // The desk home runs under its settings, as on a device; it hears the accent's keys.
        StartLauncher.startHome(6);
        LauncherSettings settings = tapHomeOption(6, R.id.desk_accent);
        AccentColorPicker picker = (AccentColorPicker) layer(settings);
        UserSteps.tap(settings, picker.swatches[2]);

        assertEquals(ColorPalette3.PALETTE.get(2), DeskSettingsFragment.getPrefs().accentSetting.getValue());
        assertTrue(picker.swatches[2].isSelected());
    }

    /** The Minimal options' pinned-apps row sends the home its edit, closes settings, and the Minimal home opens the pinned apps' editing. */
    @Test
    public void minimalPinnedAppsRowClosesSettingsAndTheHomeEditsThem() throws Exception {
        BaseLauncherActivity home = (BaseLauncherActivity) StartLauncher.startHome(1);
        List<Throwable> uncaught = new ArrayList<>();
        Thread.UncaughtExceptionHandler app = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> uncaught.add(e));
        try {
            LauncherSettings settings = settings(R.string.setting_home_options);
            // The row may lie below the page's fold: a finger moves the page up until it is in full view.
            View pinRow = settings.findViewById(R.id.minimal_search);
            View page = (View) settings.findViewById(R.id.scroll_view).getParent();
            int[] from = StartLauncher.center(page);
            Rect seen = new Rect();
            for (int i = 0; i < 10 && (!pinRow.getGlobalVisibleRect(seen) || seen.height() < pinRow.getHeight()); i++) {
                UserSteps.touch(settings, from[0], from[1], from[0], from[1] - page.getHeight() / 4, 300);
                UserSteps.idle(500);
            }
            UserSteps.tap(settings, pinRow);
            UserSteps.idleUntil(() -> !uncaught.isEmpty() || HomeIconMenuTest.topWindow().findViewById(R.id.batch_action_btn) != null);

            assertEquals("[]", uncaught.toString());
            assertTrue(settings.isFinishing());
            // The home's batch window (BatchActionWindow, the pinned apps' editing) is on top: its
            // title, every app as a row checked while it is pinned; a row tapped and confirmed is stored so.
            View window = HomeIconMenuTest.topWindow();
            TextView title = window.findViewById(R.id.title);
            assertTrue(title.isShown());
            assertEquals(settings.getString(R.string.select_apps_to_pin), title.getText().toString());
            ViewGroup list = (ViewGroup) ((ViewGroup) window.findViewById(R.id.host)).getChildAt(0);
            List<String> pinned = pinnedLabels();
            assertTrue(list.getChildCount() > 0);
            for (int i = 0; i < list.getChildCount(); i++) {
                CheckBox row = (CheckBox) list.getChildAt(i);
                assertEquals(pinned.contains(row.getText().toString()), row.isChecked());
            }
            CheckBox pick = (CheckBox) list.getChildAt(0);
            String label = pick.getText().toString();
            StartLauncher.tap(pick);
            assertEquals(!pinned.contains(label), pick.isChecked());
            StartLauncher.tap(window.findViewById(R.id.finish));
            UserSteps.idleUntil(() -> pinnedLabels().contains(label) == pick.isChecked());
            assertEquals(pick.isChecked(), pinnedLabels().contains(label));
            assertEquals(pinned.size() + (pick.isChecked() ? 1 : -1), pinnedLabels().size());
            // The home's pinned row shows the stored apps at once, without a new load of the home.
            View row = ((AppDrawerFragment) home.getWorkspace()).getController().dockPanel.recyclerView;
            UserSteps.idleUntil(() -> (HomeTapTest.shown(row, label) != null) == pick.isChecked());
            assertEquals(pick.isChecked(), HomeTapTest.shown(row, label) != null);
            for (String stored : pinnedLabels()) {
                assertTrue(stored, HomeTapTest.shown(row, stored) != null);
            }
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(app);
        }
    }

    /** The labels of the apps in the Minimal home's pinned rows, read off the main thread as the app reads them. */
    private static List<String> pinnedLabels() {
        try {
            return Executors.newSingleThreadExecutor().submit(() -> {
                HomeMetadataDao dao = LauncherDatabase.getInstance(false).getHomeMetadataDao();
                List<String> labels = new ArrayList<>();
                for (LauncherItemEntity row : dao.findByStyleAndType(1, 203)) {
                    for (LauncherItemEntity item : dao.findByContainer(row.id)) {
                        labels.add(item.packageLabel);
                    }
                }
                return labels;
            }).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The Minimal options' top widget spacing row shows its dialog. */
    @Test
    public void minimalTopWidgetSpacingRowShowsItsDialog() throws Exception {
        LauncherSettings settings = tapHomeOption(1, R.id.minimal_widget_spacing);

        SpacingAdjustDialog dialog = (SpacingAdjustDialog) settings.getSupportFragmentManager().findFragmentByTag("minimal_top_widget_spacing_adjust");
        assertTrue(dialog.dialog.isShowing());
    }

    /** With suggested apps on (their default), the hidden-from-suggestions row opens its page. */
    @Test
    public void minimalHiddenFromSuggestionsRowOpensItsPage() throws Exception {
        LauncherSettings settings = tapHomeOption(1, R.id.minimal_hidden_from_suggestions);

        assertEquals(Integer.valueOf(R.string.minimal_hidden_from_suggestions), settings.controller.currentPageIdOrNull());
        assertTrue(settings.findViewById(R.id.hidden_rows).isShown());
    }

    /** The notification row opens its page; badge, with notification access, is stored and shows on the row. */
    @Test
    public void minimalNotificationRowStoresTheBadgeDisplay() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), "enabled_notification_listeners",
                new ComponentName(RuntimeEnvironment.getApplication(), LocalNotificationService.class).flattenToString());
        LauncherSettings settings = tapHomeOption(1, R.id.minimal_notification_display);
        assertEquals(Integer.valueOf(R.string.minimal_notification_title), settings.controller.currentPageIdOrNull());

        UserSteps.tap(settings, text(settings.getWindow().getDecorView(), settings.getString(R.string.minimal_notification_badge)));
        assertEquals(2, AppContainer.instance.get(MinimalSettings.class).notificationDisplay.reloadValue());

        LauncherSettings again = settings(R.string.setting_home_options);
        assertEquals(settings.getString(R.string.minimal_notification_badge), ((TextView) again.findViewById(R.id.minimal_notification_display).findViewById(R.id.item_sub_name)).getText().toString());
    }

    /** The device's calendars: "Home" (1), and one with no display name on work@example.org (7). */
    public static class TwoCalendars extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // Only the calendars table has rows; the events are none.
            if (uri.toString().startsWith(CalendarContract.Calendars.CONTENT_URI.toString())) {
                cursor.addRow(new Object[]{1L, "Home", "me@example.org", 0});
                cursor.addRow(new Object[]{7L, null, "work@example.org", 0});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Metro's home options: the calendars row's picker, one calendar checked and OK, stores its id and the row counts it. */
    @Test
    public void metroCalendarsPickShowsItsCountOnTheRow() throws Exception {
        ProviderInfo calendar = new ProviderInfo();
        calendar.authority = CalendarContract.AUTHORITY;
        calendar.packageName = "com.android.providers.calendar";
        calendar.name = TwoCalendars.class.getName();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addOrUpdateProvider(calendar);
        Robolectric.buildContentProvider(TwoCalendars.class).create(calendar);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_CALENDAR");
        StartLauncher.startHome(4);
        LauncherSettings settings = settings(R.string.setting_home_options);
        View row = settings.findViewById(R.id.metro_calendars);
        UserSteps.tap(settings, row);
        UserSteps.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        StartLauncher.tap(text(picker.getWindow().getDecorView(), "work@example.org"));
        StartLauncher.tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));

        assertEquals("[7]", MetroTileConfigFragment.getSettings().calendarIds.getValue());
        assertEquals("1", ((TextView) row.findViewById(R.id.item_sub_name)).getText().toString());
    }

    /** Desk options' profile page: taps its photo row; the picker's intent, started for a result, is answered with the given result. */
    private static ProfileSettingsFragment pickPhoto(int resultCode, Intent data) throws Exception {
        LauncherSettings settings = deskOptions();
        UserSteps.tap(settings, settings.findViewById(R.id.desk_profile));
        ProfileSettingsFragment page = (ProfileSettingsFragment) topPage(settings);
        UserSteps.tap(settings, settings.findViewById(R.id.desk_profile_pick));
        assertTrue(page.loading);
        shadowOf(settings).receiveResult(shadowOf(settings).getNextStartedActivityForResult().intent, resultCode, data);
        return page;
    }

    /** A photo picked in the profile's picker is stored as a custom avatar, and the page shows it selected. */
    @Test
    public void deskProfilePhotoPickStoresTheAvatar() throws Exception {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        Uri photo = Uri.parse("content://media.test/photo/1");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(jpeg.toByteArray()));
        ProfileSettingsFragment page = pickPhoto(Activity.RESULT_OK, new Intent().setData(photo));
        DeskSettings desk = AppContainer.instance.get(DeskSettings.class);
        UserSteps.idleUntil(() -> AssetPreset.parse((String) desk.profileAvatar.getValue()).isCustom() && page.pendingLoads == 0);

        assertEquals(page.avatarKey, desk.profileAvatar.getValue());
        ArrayList<View> cells = new ArrayList<>();
        page.binding.getRoot().findViewsWithText(cells, page.getStringRes(R.string.desk_profile_avatar_photo), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertEquals(1, cells.size());
        assertTrue(cells.get(0).isSelected());
    }

    /** A cancelled pick leaves the stored avatar as it was and ends the page's loading. */
    @Test
    public void deskProfileCancelledPickKeepsTheAvatar() throws Exception {
        ProfileSettingsFragment page = pickPhoto(Activity.RESULT_CANCELED, null);
        UserSteps.idle(500);

        assertFalse(page.loading);
        // A new user's avatar, the first preset, stays stored and selected.
        assertEquals("preset:a1", AppContainer.instance.get(DeskSettings.class).profileAvatar.getValue());
        assertEquals("preset:a1", page.avatarKey);
    }

    /** The Minimal options' suggested-apps row shows, as its subtext, the count of the list its load reads (the Minimal rows). */
    @Test
    public void minimalSuggestedAppsRowShowsTheLoadedCount() throws Exception {
        StartLauncher.startHome(1);
        LauncherSettings settings = settings(R.string.setting_home_options);
        int count = Executors.newSingleThreadExecutor()
                .submit(() -> LauncherDatabase.getInstance(false).getHomeMetadataDao().findByStyleAndType(1, 203).size()).get();
        String shown = settings.getResources().getQuantityString(R.plurals.apps_count, count, count);
        UserSteps.idleUntil(() -> shown.equals(summary(settings, R.id.minimal_suggested_apps)));

        assertEquals(shown, summary(settings, R.id.minimal_suggested_apps));
    }

    /** The CLI's Aliases page: Add's dialog refuses an empty name as the alias command does; a name and a command then store the alias, which the page lists and `alias` prints. */
    @Test
    public void aliasesAddStoresTheAliasThatAliasPrints() throws Exception {
        View home = StartLauncher.startHome(3).getWindow().getDecorView();
        StartLauncher.tap(StartLauncher.shownOf(home, CommonDialog.class).negativeButton);
        LauncherSettings settings = tapHomeOption(3, R.id.cli_aliases);
        UserSteps.tap(settings, settings.findViewById(R.id.add_alias));
        CategoryDialog dialog = (CategoryDialog) ShadowDialog.getLatestDialog();
        ViewGroup fields = (ViewGroup) dialog.getCurrentFocus().getParent();
        ((EditText) fields.getChildAt(1)).setText("about");

        StartLauncher.tap(dialog.controller.positiveButton);
        assertEquals(settings.getString(R.string.cli_alias_invalid), ShadowToast.getTextOfLatestToast());
        ((EditText) fields.getChildAt(0)).setText("hi");
        StartLauncher.tap(dialog.controller.positiveButton);

        assertFalse(dialog.isShowing());
        assertTrue(text(settings.getWindow().getDecorView(), "hi = about").isShown());
        HomeStylesTest.type(home, "alias");
        assertTrue(HomeTapTest.shown(home, "hi = about") != null);
    }

    /** The CLI's Startup commands page: the PRO badge shows the CLI Pro reward dialog. */
    @Test
    public void startupProBadgeShowsTheRewardDialog() throws Exception {
        LauncherSettings settings = tapHomeOption(3, R.id.cli_startup_commands);
        UserSteps.tap(settings, ((View) settings.findViewById(R.id.commands).getParent()).findViewById(R.id.pro_badge));

        assertTrue(text(HomeIconMenuTest.topWindow(), settings.getString(R.string.cli_pro_title)).isShown());
    }

    /** Back to the main page with a settings change pending asks the store for a review; its failure leaves the page as it is. */
    @Test
    public void failedReviewRequestLeavesTheMainPage() throws Exception {
        LauncherSettings settings = settings(R.string.dna_setting);
        shadowOf(settings.getPackageManager()).setInstallSourceInfo(settings.getPackageName(), "com.android.vending", "com.android.vending");
        UserSteps.tap(settings, settings.findViewById(R.id.icon_row));
        CacheStore.getInstance().putAsync(3, "app_review_continuous_active_days");
        CacheStore.getInstance().putAsync(true, "app_review_pending_settings_change");
        settings.getOnBackPressedDispatcher().onBackPressed();
        UserSteps.idle(1000);

        assertEquals(Integer.valueOf(R.string.dna_setting), settings.controller.currentPageIdOrNull());
        assertTrue((Boolean) CacheStore.getInstance().getWithFallback(false, "app_review_passive_attempted"));
    }
}
