package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.session.MediaSession;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.os.Process;
import android.os.SystemClock;
import android.provider.CalendarContract;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.text.format.DateFormat;
import android.view.InputDevice;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lanravik.adapter.notification.service.impl.LocalNotificationService;
import com.lanravik.launcher.R;
import com.lanravik.launcher.StartLauncher;
import com.lanravik.launcher.UserSteps;
import com.lanravik.launcher.one.settings.activity.LauncherSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;
import android.app.WallpaperManager;
import androidx.recyclerview.widget.RecyclerView;

/** The other home styles that first run offers (the mode rail's cards), each picked as a user picks it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = AppLibrarySearchPageTest.StartingLauncherApps.class)
public class HomeStylesTest {

    /** Metro (card 4): after a swipe to the second page, a tap on an app in the list starts it. */
    @Test
    public void metroListTapStartsTheApp() throws Exception {
        View window = StartLauncher.startHome(4).getWindow().getDecorView();
        StartLauncher.finger(window, window.getWidth() * 0.85f, window.getHeight() / 2f, window.getWidth() * 0.1f, window.getHeight() / 2f, 20, 12);

        StartLauncher.tap(HomeTapTest.shown(window, "Browser"));

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(new ComponentName("com.example.browser", "com.example.browser.MainActivity"), started.getComponent());
    }

    /** Minimal (card 1): the page lists the apps; a tap on one starts it. */
    @Test
    public void minimalListTapStartsTheApp() throws Exception {
        View window = StartLauncher.startHome(1).getWindow().getDecorView();

        StartLauncher.tap(HomeTapTest.shown(window, "Browser"));

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(new ComponentName("com.example.browser", "com.example.browser.MainActivity"), started.getComponent());
    }

    /**
     * Minimal (card 1), with more apps than the page holds: a row held opens edit mode and the lift
     * starts nothing; the slider's last letter brings its app into the list; letters typed in the
     * page's search field leave the matching app alone, and a tap on it starts it.
     */
    @Test
    public void minimalHoldSliderAndSearch() throws Exception {
        for (int i = 1; i <= 30; i++) {
            StartLauncher.registerApp(RuntimeEnvironment.getApplication(),
                    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()), "com.example.zed" + i, String.format("Zed %02d", i));
        }
        Activity launcher = StartLauncher.startHome(1);
        View window = launcher.getWindow().getDecorView();
        int[] row = StartLauncher.center(HomeTapTest.shown(window, "Zed 01"));
        StartLauncher.finger(window, row[0], row[1], row[0], row[1], 1200, 0);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        View done = HomeIconMenuTest.topWindow().findViewById(R.id.edit_mode_done);
        assertTrue(done.isShown());
        StartLauncher.tap(done);

        AlphabetSlider slider = StartLauncher.shownOf(window, AlphabetSlider.class);
        View list = (View) slider.recyclerRef.get();
        List letters = slider.dataSource.getItems();
        assertTrue(letters.containsAll(Arrays.asList("Z", "P", "M", "B", "C")));
        assertNull(HomeTapTest.shown(list, "Camera"));
        // The letters share the slider's height, in its strip at the end of the page.
        float y = slider.getHeight() * (letters.indexOf("C") + 0.5f) / letters.size();
        StartLauncher.finger(window, window.getWidth() - 8, y, window.getWidth() - 8, y, 60, 0);
        assertNotNull(HomeTapTest.shown(list, "Camera"));

        StartLauncher.tap(StartLauncher.shownOf(window, MinimalSearchView.class));
        KeyCharacterMap keys = KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD);
        for (KeyEvent key : keys.getEvents("bro".toCharArray())) {
            window.dispatchKeyEvent(key);
        }
        StartLauncher.settle(2000);
        assertNull(HomeTapTest.shown(window, "Camera"));
        StartLauncher.tap(HomeTapTest.shown(window, "Browser"));

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(new ComponentName("com.example.browser", "com.example.browser.MainActivity"), started.getComponent());
    }

    /**
     * Holo (card 2), on a device with a voice assistant: a tap on the search bar's mic starts the voice
     * command once; a finger held on the wheel's front icon opens that app's menu with its rows.
     */
    @Test
    public void holoMicAndWheelHold() throws Exception {
        ComponentName voice = new ComponentName("com.example.voice", "com.example.voice.VoiceActivity");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(voice);
        IntentFilter command = new IntentFilter(Intent.ACTION_VOICE_COMMAND);
        command.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(voice, command);
        Activity launcher = StartLauncher.startHome(2);
        View window = launcher.getWindow().getDecorView();

        View mic = window.findViewById(R.id.mic);
        assertTrue(mic.getWidth() > 0 && mic.getHeight() > 0);
        StartLauncher.tap(mic);
        assertEquals(Intent.ACTION_VOICE_COMMAND, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
        StartLauncher.finger(window, window.getWidth() * 0.33f, window.getHeight() * 0.5f, window.getWidth() * 0.33f, window.getHeight() * 0.5f, 1200, 0);

        for (int text : new int[] {R.string.edit_app, R.string.application_info, R.string.launcher_settings}) {
            assertNotNull(HomeTapTest.shown(window, launcher.getString(text)));
        }
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Holo (card 2): a tap on the wheel's front icon (left of the middle) starts that app. */
    @Test
    public void holoWheelTapStartsTheApp() throws Exception {
        View window = StartLauncher.startHome(2).getWindow().getDecorView();
        // The wheel places its icons as it draws them; a frame drawn as the display draws it.
        window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));

        StartLauncher.finger(window, window.getWidth() * 0.33f, window.getHeight() * 0.5f, window.getWidth() * 0.33f, window.getHeight() * 0.5f, 60, 0);

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(new ComponentName("com.example.messaging", "com.example.messaging.MainActivity"), started.getComponent());
    }

    /** Holo (card 2): a wheel drag that a second finger takes over turns the wheel by that finger's own move alone. */
    @Test
    public void holoWheelDragTakenOverByASecondFingerDoesNotJump() throws Exception {
        View window = StartLauncher.startHome(2).getWindow().getDecorView();
        window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
        Carousel wheel = StartLauncher.shownOf(window, ParallaxView.class).animator;
        float x = window.getWidth() * 0.5f, y = window.getHeight() * 0.5f, other = window.getWidth() * 0.2f;
        long down = SystemClock.uptimeMillis();
        fingers(window, down, MotionEvent.ACTION_DOWN, x, y);
        float before = wheel.rotationY;
        fingers(window, down, MotionEvent.ACTION_MOVE, x + 40, y);
        fingers(window, down, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x + 40, y, other, y);
        fingers(window, down, MotionEvent.ACTION_POINTER_UP, x + 40, y, other, y);
        fingers(window, down, MotionEvent.ACTION_MOVE, Float.NaN, y, other + 10, y);
        assertEquals(50 * wheel.degreesPerPx, wheel.rotationY - before, 0.5f);
        fingers(window, down, MotionEvent.ACTION_UP, Float.NaN, y, other + 10, y);
    }

    /** One event of fingers 0 and 1 at (x0, y0) and (x1, y1), given to the window; an x of NaN leaves that finger out. */
    private static void fingers(View window, long down, int action, float... at) throws InterruptedException {
        ArrayList<MotionEvent.PointerProperties> ids = new ArrayList<>();
        ArrayList<MotionEvent.PointerCoords> coords = new ArrayList<>();
        for (int i = 0; i < at.length; i += 2) {
            if (Float.isNaN(at[i])) continue;
            MotionEvent.PointerProperties id = new MotionEvent.PointerProperties();
            id.id = i / 2;
            id.toolType = MotionEvent.TOOL_TYPE_FINGER;
            MotionEvent.PointerCoords xy = new MotionEvent.PointerCoords();
            xy.x = at[i];
            xy.y = at[i + 1];
            xy.pressure = 1;
            xy.size = 1;
            ids.add(id);
            coords.add(xy);
        }
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, ids.size(),
                ids.toArray(new MotionEvent.PointerProperties[0]), coords.toArray(new MotionEvent.PointerCoords[0]),
                0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
        window.dispatchTouchEvent(event);
        event.recycle();
        StartLauncher.settle(16);
    }

    /** Holo (card 2): a tap on the dock's first icon (Phone, above the search bar) starts that app. */
    @Test
    public void holoDockTapStartsTheApp() throws Exception {
        View window = StartLauncher.startHome(2).getWindow().getDecorView();
        View icon = StartLauncher.shownOf(StartLauncher.shownOf(window, ColumnGridView.class), BadgeView.class);
        StartLauncher.tap(icon);

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(new ComponentName("com.example.dialer", "com.example.dialer.MainActivity"), started.getComponent());
    }

    /**
     * Metro (card 4): the first start's tile page shows the tiles its setup makes (the agenda and the
     * settings tile; the host's apps answer none of the other default tiles); the arrow opens the app
     * list; an app held there is pinned as a medium tile, half the page wide, and a tap on it starts it.
     */
    @Test
    public void metroArrowHoldPinsATileThatStartsTheApp() throws Exception {
        View window = StartLauncher.startHome(4).getWindow().getDecorView();
        MetroTileLayout grid = StartLauncher.shownOf(window, MetroTileLayout.class);
        assertEquals(2, grid.tiles.size());

        StartLauncher.tap(grid.allAppsButton);
        int[] camera = StartLauncher.center(HomeTapTest.shown(window, "Camera"));
        StartLauncher.finger(window, camera[0], camera[1], camera[0], camera[1], 1200, 0);
        StartLauncher.settle(2000);
        TileView tile = null;
        for (TileView view : grid.tiles) {
            // A tile's shown name is its packageName field.
            if ("Camera".equals(view.tile.packageName)) {
                tile = view;
            }
        }
        assertEquals(grid.getWidth() / 2f, tile.getWidth(), grid.getWidth() / 10f);
        StartLauncher.tap(tile);

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(new ComponentName("com.example.camera", "com.example.camera.MainActivity"), started.getComponent());
    }

    /**
     * Metro (card 4): a finger held on the blank Start page shows the edit bar; Add lists the tile
     * rows and Clock puts a clock tile on the page; Settings shows the page's rows, and the theme
     * row's pick is the theme it then names; Done ends editing and the bar goes; the clock tile
     * stays after a new start.
     */
    @Test
    public void metroEditBarAddsAClockTileThatStaysAfterANewStart() throws Exception {
        Activity launcher = StartLauncher.startHome(4);
        View window = launcher.getWindow().getDecorView();
        MetroTileLayout grid = StartLauncher.shownOf(window, MetroTileLayout.class);
        int tiles = grid.tiles.size();
        StartLauncher.finger(window, window.getWidth() / 2f, window.getHeight() * 0.6f, window.getWidth() / 2f, window.getHeight() * 0.6f, 1200, 0);
        assertTrue(grid.editing);

        StartLauncher.tap(HomeTapTest.shown(window, launcher.getString(R.string.metro_edit_add)));
        StartLauncher.tap(HomeTapTest.shown(window, launcher.getString(R.string.metro_add_clock)));
        UserSteps.idleUntil(() -> grid.tiles.size() == tiles + 1);
        assertEquals(tiles + 1, grid.tiles.size());

        StartLauncher.tap(HomeTapTest.shown(window, launcher.getString(R.string.metro_edit_settings)));
        assertNotNull(HomeTapTest.shown(window, launcher.getString(R.string.metro_tile_backdrop)));
        StartLauncher.tap(HomeTapTest.shown(window, launcher.getString(R.string.metro_theme)));
        StartLauncher.tap(HomeTapTest.shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), launcher.getString(R.string.metro_theme_light)));
        assertNotNull(HomeTapTest.shown(window, launcher.getString(R.string.metro_theme_light)));

        StartLauncher.tap(HomeTapTest.shown(window, launcher.getString(R.string.metro_edit_done)));
        assertFalse(grid.editing);
        assertNull(HomeTapTest.shown(window, launcher.getString(R.string.metro_edit_add)));
        MetroTileLayout again = StartLauncher.shownOf(StartLauncher.startHome().getWindow().getDecorView(), MetroTileLayout.class);
        assertTrue(again.tiles.stream().anyMatch(view -> view.tile.target == TileKind.CLOCK));
    }

    /**
     * Metro (card 4): the tiles are bound with the page's theme, and the agenda tile holds its
     * source's state; after Add, Clock the clock tile tells the time now; after Settings, Theme,
     * light the app list page and the tiles are light.
     */
    @Test
    public void metroTilesAreBoundShowTheirContentAndTakeTheTheme() throws Exception {
        // The device has a calendar (Robolectric has none of its own).
        ProviderInfo calendar = new ProviderInfo();
        calendar.authority = CalendarContract.AUTHORITY;
        calendar.packageName = "com.android.providers.calendar";
        calendar.name = "com.android.providers.calendar.CalendarProvider2";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addOrUpdateProvider(calendar);
        Activity launcher = StartLauncher.startHome(4);
        View window = launcher.getWindow().getDecorView();
        MetroTileLayout grid = StartLauncher.shownOf(window, MetroTileLayout.class);
        int tiles = grid.tiles.size();
        assertTrue(grid.tiles.stream().allMatch(view -> view.tileColor.isDark() && view.getContentDescription() != null));
        // The first start's agenda tile holds its source's state: without the calendar permission, that state.
        TileView agenda = grid.tiles.stream().filter(view -> view.tile.target == TileKind.AGENDA).findFirst().get();
        assertEquals(AgendaState.NO_PERMISSION, agenda.content.agendaState);
        assertTrue(agenda.getContentDescription().toString().contains(launcher.getString(R.string.metro_agenda_no_permission)));
        StartLauncher.finger(window, window.getWidth() / 2f, window.getHeight() * 0.6f, window.getWidth() / 2f, window.getHeight() * 0.6f, 1200, 0);

        SimpleDateFormat clockFormat = new SimpleDateFormat(DateFormat.is24HourFormat(launcher) ? "HH:mm" : "h:mm", Locale.getDefault());
        String before = clockFormat.format(new Date());
        StartLauncher.tap(HomeTapTest.shown(window, launcher.getString(R.string.metro_edit_add)));
        StartLauncher.tap(HomeTapTest.shown(window, launcher.getString(R.string.metro_add_clock)));
        UserSteps.idleUntil(() -> grid.tiles.size() == tiles + 1);
        TileView clock = grid.tiles.stream().filter(view -> view.tile.target == TileKind.CLOCK).findFirst().get();
        String told = String.valueOf(clock.getContentDescription());
        assertTrue(told, told.contains(before) || told.contains(clockFormat.format(new Date())));

        StartLauncher.tap(HomeTapTest.shown(window, launcher.getString(R.string.metro_edit_settings)));
        StartLauncher.tap(HomeTapTest.shown(window, launcher.getString(R.string.metro_theme)));
        StartLauncher.tap(HomeTapTest.shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), launcher.getString(R.string.metro_theme_light)));
        UserSteps.idleUntil(() -> grid.tiles.stream().noneMatch(view -> view.tileColor.isDark()));
        StartLauncher.tap(HomeTapTest.shown(window, launcher.getString(R.string.metro_edit_done)));
        StartLauncher.tap(grid.allAppsButton);
        StartLauncher.settle(1000);
        AppDrawerView list = StartLauncher.shownOf(window, AppDrawerView.class);
        assertEquals(Color.WHITE, ((ColorDrawable) list.getBackground()).getColor());
        assertTrue(grid.tiles.stream().noneMatch(view -> view.tileColor.isDark()));
    }

    /**
     * Metro (card 4), with an app that provides a widget: Add, then "Add widget" (scrolled to)
     * opens the widget picker; the provider's app and "Add widget", the bind allowed, and the page
     * shows a widget tile hosting the widget, there again after a new start.
     */
    @Test
    public void metroAddWidgetPutsAWidgetTileThatStaysAfterANewStart() throws Exception {
        AppWidgetProviderInfo info = WidgetPickerTest.installCameraWidget();
        Activity launcher = StartLauncher.startHome(4);
        View window = launcher.getWindow().getDecorView();
        MetroTileLayout grid = StartLauncher.shownOf(window, MetroTileLayout.class);
        StartLauncher.finger(window, window.getWidth() / 2f, window.getHeight() * 0.6f, window.getWidth() / 2f, window.getHeight() * 0.6f, 1200, 0);
        StartLauncher.tap(HomeTapTest.shown(window, launcher.getString(R.string.metro_edit_add)));
        View row = HomeTapTest.shown(window, launcher.getString(R.string.metro_add_widget));
        View page = row;
        while (!(page instanceof ScrollView)) {
            page = (View) page.getParent();
        }
        int[] top = new int[2];
        page.getLocationInWindow(top);
        for (int i = 0; i < 5 && StartLauncher.center(row)[1] > top[1] + page.getHeight() * 0.8f; i++) {
            StartLauncher.finger(window, window.getWidth() / 2f, top[1] + page.getHeight() * 0.7f, window.getWidth() / 2f, top[1] + page.getHeight() * 0.3f, 100, 10);
        }
        StartLauncher.tap(row);
        WidgetPickerTest.pickAndBind(launcher, info);

        TileView tile = grid.tiles.stream().filter(view -> view.tile.target == TileKind.WIDGET).findFirst().get();
        assertEquals(42, HomeEditModeTest.shownWidget(tile).getAppWidgetId());
        MetroTileLayout again = StartLauncher.shownOf(StartLauncher.startHome().getWindow().getDecorView(), MetroTileLayout.class);
        tile = again.tiles.stream().filter(view -> view.tile.target == TileKind.WIDGET).findFirst().get();
        assertEquals(42, HomeEditModeTest.shownWidget(tile).getAppWidgetId());
    }

    /** The device's calendar: one event (11, "Dentist") an hour from now. */
    public static class OneEventCalendar extends ContentProvider {
        static final long BEGIN = System.currentTimeMillis() + 3600000L;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{11L, BEGIN, BEGIN + 3600000L, "Dentist", "", 0, 1L});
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

    /**
     * Metro (card 4), a calendar with one coming event: without the calendar permission, a tap on the
     * agenda tile asks for READ_CALENDAR and starts nothing; once the user grants it, the tile shows
     * the event and a tap opens that event at its begin time.
     */
    @Test
    public void metroAgendaTapAsksForTheCalendarThenOpensTheEvent() throws Exception {
        ProviderInfo calendar = new ProviderInfo();
        calendar.authority = CalendarContract.AUTHORITY;
        calendar.packageName = "com.android.providers.calendar";
        calendar.name = OneEventCalendar.class.getName();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addOrUpdateProvider(calendar);
        Robolectric.buildContentProvider(OneEventCalendar.class).create(calendar);
        Activity launcher = StartLauncher.startHome(4);
        MetroTileLayout grid = StartLauncher.shownOf(launcher.getWindow().getDecorView(), MetroTileLayout.class);
        TileView agenda = grid.tiles.stream().filter(view -> view.tile.target == TileKind.AGENDA).findFirst().get();

        StartLauncher.tap(agenda);
        ShadowActivity.PermissionsRequest asked = shadowOf(launcher).getLastRequestedPermission();
        assertArrayEquals(new String[]{"android.permission.READ_CALENDAR"}, asked.requestedPermissions);
        // The system's permission dialog, and nothing else.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // The user grants it in the system's dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_CALENDAR");
        launcher.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{0});
        UserSteps.idleUntil(() -> agenda.content.agendaState == AgendaState.EVENTS);
        StartLauncher.tap(agenda);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, 11), started.getData());
        assertEquals(OneEventCalendar.BEGIN, started.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));
    }

    /**
     * Metro (card 4): after Add, Add music, Done, a player posts a playing media notification through
     * the launcher's notification listener; the music tile holds the song, and a tap on it sends the
     * notification's content intent, which starts the player.
     */
    @Test
    public void metroMusicTileShowsThePlayingSongAndATapOpensThePlayer() throws Exception {
        Activity launcher = StartLauncher.startHome(4);
        View window = launcher.getWindow().getDecorView();
        MetroTileLayout grid = StartLauncher.shownOf(window, MetroTileLayout.class);
        StartLauncher.finger(window, window.getWidth() / 2f, window.getHeight() * 0.6f, window.getWidth() / 2f, window.getHeight() * 0.6f, 1200, 0);
        StartLauncher.tap(HomeTapTest.shown(window, launcher.getString(R.string.metro_edit_add)));
        StartLauncher.tap(HomeTapTest.shown(window, launcher.getString(R.string.metro_add_music)));
        UserSteps.idleUntil(() -> grid.tiles.stream().anyMatch(view -> view.tile.target == TileKind.MUSIC));
        StartLauncher.tap(HomeTapTest.shown(window, launcher.getString(R.string.metro_edit_done)));
        TileView music = grid.tiles.stream().filter(view -> view.tile.target == TileKind.MUSIC).findFirst().get();
        assertFalse(music.content.hasMusic);

        MediaSession session = new MediaSession(launcher, "player");
        session.setActive(true);
        Intent player = new Intent().setComponent(new ComponentName("com.example.player", "com.example.player.PlayerActivity"));
        Notification song = new Notification.Builder(launcher, "playback").setContentTitle("Song A").setContentText("Band B")
                .setSmallIcon(android.R.drawable.sym_def_app_icon).setStyle(new Notification.MediaStyle().setMediaSession(session.getSessionToken()))
                .setContentIntent(PendingIntent.getActivity(launcher, 0, player, PendingIntent.FLAG_IMMUTABLE)).build();
        LocalNotificationService service = Robolectric.buildService(LocalNotificationService.class).create().get();
        service.onListenerConnected();
        service.onNotificationPosted(new StatusBarNotification("com.example.player", "com.example.player", 3, null,
                10002, 0, 0, song, Process.myUserHandle(), 1000L));
        UserSteps.idleUntil(() -> music.content.hasMusic);
        assertEquals("Song A", music.content.title);
        assertEquals("Band B", music.content.subtitle);

        StartLauncher.tap(music);
        assertEquals(player.getComponent(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent());
    }

    /**
     * Metro (card 4): with notification access on, Add, "Add notification" and Camera put a
     * notification tile for Camera on the page; a Camera notification that the notification service
     * is given reaches the tile, which holds its count and tells it. When access is taken away (the
     * service disconnects) the tile tells that access is missing.
     */
    @Test
    public void metroNotificationTileShowsItsAppsNotifications() throws Exception {
        android.content.ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Settings.Secure.putString(resolver, "enabled_notification_listeners",
                new ComponentName(RuntimeEnvironment.getApplication(), LocalNotificationService.class).flattenToString());
        Activity launcher = StartLauncher.startHome(4);
        View window = launcher.getWindow().getDecorView();
        MetroTileLayout grid = StartLauncher.shownOf(window, MetroTileLayout.class);
        StartLauncher.finger(window, window.getWidth() / 2f, window.getHeight() * 0.6f, window.getWidth() / 2f, window.getHeight() * 0.6f, 1200, 0);
        StartLauncher.tap(HomeTapTest.shown(window, launcher.getString(R.string.metro_edit_add)));
        StartLauncher.tap(HomeTapTest.shown(window, launcher.getString(R.string.metro_add_notification)));
        StartLauncher.tap(HomeTapTest.shown(window, "Camera"));
        UserSteps.idleUntil(() -> grid.tiles.stream().anyMatch(view -> view.tile.target == TileKind.NOTIFICATION));

        LocalNotificationService service = Robolectric.buildService(LocalNotificationService.class).create().get();
        service.onListenerConnected();
        Notification saved = new Notification.Builder(launcher, "photos").setContentTitle("Photo saved")
                .setSmallIcon(android.R.drawable.sym_def_app_icon).build();
        service.onNotificationPosted(new StatusBarNotification("com.example.camera", "com.example.camera", 3, null,
                10002, 0, 0, saved, Process.myUserHandle(), 1000L));
        StartLauncher.settle(1000);
        TileView tile = grid.tiles.stream().filter(view -> view.tile.target == TileKind.NOTIFICATION).findFirst().get();
        assertEquals(1, tile.content.count);
        String told = String.valueOf(tile.getContentDescription());
        assertTrue(told, told.contains("Photo saved") || told.contains(launcher.getString(R.string.metro_notification_count, 1)));

        Settings.Secure.putString(resolver, "enabled_notification_listeners", "");
        service.onListenerDisconnected();
        StartLauncher.settle(1000);
        told = String.valueOf(tile.getContentDescription());
        assertTrue(told, told.contains(launcher.getString(R.string.metro_notification_permission)));
    }

    /**
     * Metro (card 4): Add, "Add photo" starts the image picker for a result; answered with an image
     * that the device's photo app serves, the new tile names a photo that is there and holds it
     * decoded, and again after a new start.
     */
    @Test
    public void metroAddPhotoPicksThePhotoThatItsTileShows() throws Exception {
        Robolectric.setupContentProvider(PhotoProvider.class, "unnamed.test.photos");
        Activity launcher = StartLauncher.startHome(4);
        View window = launcher.getWindow().getDecorView();
        StartLauncher.finger(window, window.getWidth() / 2f, window.getHeight() * 0.6f, window.getWidth() / 2f, window.getHeight() * 0.6f, 1200, 0);
        StartLauncher.tap(HomeTapTest.shown(window, launcher.getString(R.string.metro_edit_add)));
        StartLauncher.tap(HomeTapTest.shown(window, launcher.getString(R.string.metro_add_photo)));
        UserSteps.idleUntil(() -> shadowOf(launcher).peekNextStartedActivityForResult() != null);

        ShadowActivity.IntentForResult picker = shadowOf(launcher).getNextStartedActivityForResult();
        assertNotNull(picker);
        shadowOf(launcher).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://unnamed.test.photos/photo.png")));
        MetroTileLayout grid = StartLauncher.shownOf(window, MetroTileLayout.class);
        UserSteps.idleUntil(() -> grid.tiles.stream().anyMatch(view -> view.photo != null));
        TileView photo = grid.tiles.stream().filter(view -> view.tile.target == TileKind.PHOTO).findFirst().get();
        assertNotNull(photo.content.photoPath);
        assertFalse(photo.content.photoMissing);
        assertEquals(40, photo.photo.getWidth());

        MetroTileLayout again = StartLauncher.shownOf(StartLauncher.startHome().getWindow().getDecorView(), MetroTileLayout.class);
        UserSteps.idleUntil(() -> again.tiles.stream().anyMatch(view -> view.photo != null));
        TileView shown = again.tiles.stream().filter(view -> view.tile.target == TileKind.PHOTO).findFirst().get();
        assertEquals(photo.content.photoPath, shown.content.photoPath);
        assertEquals(40, shown.photo.getWidth());
    }

    /** The device's photo app: serves one small image (40 by 30). */
    public static class PhotoProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            File file = new File(getContext().getCacheDir(), "photo.png");
            Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.RED);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                throw new FileNotFoundException(e.getMessage());
            }
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /**
     * Metro (card 4): a finger held on the blank Start page focuses the agenda tile; a tap on its
     * resize button gives it the size that follows wide, and a tap on its unpin button takes it off
     * the page, also after a new start.
     */
    @Test
    public void metroFocusedTileButtonsResizeAndUnpinIt() throws Exception {
        View window = StartLauncher.startHome(4).getWindow().getDecorView();
        MetroTileLayout grid = StartLauncher.shownOf(window, MetroTileLayout.class);
        StartLauncher.finger(window, window.getWidth() / 2f, window.getHeight() * 0.6f, window.getWidth() / 2f, window.getHeight() * 0.6f, 1200, 0);
        TileView agenda = grid.tiles.stream().filter(view -> view.tile.target == TileKind.AGENDA).findFirst().get();
        assertEquals(DisplayMode.W, agenda.tile.shape);
        assertTrue(agenda.topButton.isShown() && agenda.bottomButton.isShown());

        StartLauncher.tap(agenda.bottomButton);
        UserSteps.idleUntil(() -> agenda.tile.shape != DisplayMode.W);
        assertEquals(UiUtils.mapSizeClass(DisplayMode.W), agenda.tile.shape);

        StartLauncher.tap(agenda.topButton);
        UserSteps.idleUntil(() -> !grid.tiles.contains(agenda));
        assertTrue(grid.tiles.stream().noneMatch(view -> view.tile.target == TileKind.AGENDA));
        MetroTileLayout again = StartLauncher.shownOf(StartLauncher.startHome().getWindow().getDecorView(), MetroTileLayout.class);
        assertTrue(again.tiles.stream().noneMatch(view -> view.tile.target == TileKind.AGENDA));
    }

    /** Desktop (card 6): a finger held on the blank desktop, then the menu row with that text. */
    static void deskMenuRow(View window, int row) throws Exception {
        StartLauncher.finger(window, window.getWidth() / 2f, window.getHeight() * 0.4f, window.getWidth() / 2f, window.getHeight() * 0.4f, 1200, 0);
        StartLauncher.tap(HomeTapTest.shown(window, window.getContext().getString(row)));
        StartLauncher.settle(2000);
    }

    /**
     * Desktop (card 6): after "add apps" a tapped app stands on the desktop, starts on a tap there and
     * stays after a new start; "desktop settings" opens the settings; a new folder opens on a tap and
     * a hold on it opens its menu.
     */
    @Test
    public void desktopMenuRowsAndDeskItemsAnswer() throws Exception {
        Activity launcher = StartLauncher.startHome(6);
        View window = launcher.getWindow().getDecorView();
        deskMenuRow(window, R.string.desk_menu_add_apps);
        StartLauncher.tap(HomeTapTest.shown(window, "Camera"));
        ArrayList<View> start = new ArrayList<>();
        window.findViewsWithText(start, launcher.getString(R.string.desk_start_button), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        StartLauncher.tap(start.get(0));
        StartLauncher.tap(HomeTapTest.shown(StartLauncher.shownOf(window, DeskWorkspace.class), "Camera"));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(new ComponentName("com.example.camera", "com.example.camera.MainActivity"), started.getComponent());

        deskMenuRow(window, R.string.desk_menu_desktop_settings);
        started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LauncherSettings.class.getName(), started.getComponent().getClassName());

        deskMenuRow(window, R.string.desk_menu_new_folder);
        View folder = HomeTapTest.shown(window, launcher.getString(R.string.desk_folder_default_name));
        StartLauncher.tap(folder);
        FolderWindow opened = StartLauncher.shownOf(window, FolderWindow.class);
        assertNotNull(opened);
        StartLauncher.tap(opened.closeButton);
        int[] at = StartLauncher.center(folder);
        StartLauncher.finger(window, at[0], at[1], at[0], at[1], 1200, 0);
        assertNotNull(HomeTapTest.shown(window, launcher.getString(R.string.desk_menu_open)));

        View again = StartLauncher.startHome().getWindow().getDecorView();
        assertNotNull(HomeTapTest.shown(StartLauncher.shownOf(again, DeskWorkspace.class), "Camera"));
    }

    /** Desktop (card 6): after "add apps" and Camera, a Camera notification that the notification service is given shows the desk item's dot. */
    @Test
    public void desktopDeskItemShowsItsNotificationDot() throws Exception {
        Activity launcher = StartLauncher.startHome(6);
        View window = launcher.getWindow().getDecorView();
        deskMenuRow(window, R.string.desk_menu_add_apps);
        StartLauncher.tap(HomeTapTest.shown(window, "Camera"));
        DeskFolderView camera = (DeskFolderView) HomeTapTest.shown(StartLauncher.shownOf(window, DeskWorkspace.class), "Camera").getParent();
        assertEquals(View.GONE, camera.badgeView.getVisibility());

        LocalNotificationService service = Robolectric.buildService(LocalNotificationService.class).create().get();
        service.onListenerConnected();
        Notification saved = new Notification.Builder(launcher, "photos").setContentTitle("Photo saved")
                .setSmallIcon(android.R.drawable.sym_def_app_icon).build();
        service.onNotificationPosted(new StatusBarNotification("com.example.camera", "com.example.camera", 3, null,
                10002, 0, 0, saved, Process.myUserHandle(), 1000L));
        StartLauncher.settle(1000);
        assertEquals(View.VISIBLE, camera.badgeView.getVisibility());
    }

    /** Desktop (card 6): the start button opens the start menu; on its apps page a tap on an app starts it. */
    @Test
    public void desktopStartMenuTapStartsTheApp() throws Exception {
        View window = StartLauncher.startHome(6).getWindow().getDecorView();
        ArrayList<View> start = new ArrayList<>();
        window.findViewsWithText(start, window.getContext().getString(R.string.desk_start_button), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        StartLauncher.tap(start.get(0));
        StartLauncher.tap(HomeTapTest.shown(window, window.getContext().getString(R.string.desk_start_apps)));

        StartLauncher.tap(HomeTapTest.shown(window, "Browser"));

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(new ComponentName("com.example.browser", "com.example.browser.MainActivity"), started.getComponent());
    }

    /** CLI (card 3): the terminal page builds and shows its input row. */
    @Test
    public void cliShowsItsInputRow() throws Exception {
        Activity launcher = StartLauncher.startHome(3);

        assertNotNull(StartLauncher.shownOf(launcher.getWindow().getDecorView(), SelectionChangeListener.class));
    }

    /** CLI (card 3): an app's name typed into the input row with the keys, then Enter, starts that app. */
    @Test
    public void cliCommandStartsTheApp() throws Exception {
        typeIntoCli("browser");

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(new ComponentName("com.example.browser", "com.example.browser.MainActivity"), started.getComponent());
    }

    /** CLI (card 3): a typed command's output shows on the page: `calc 2+3*4` prints 14 below the typed line; `about`'s title line names the manifest's version. */
    @Test
    public void cliCalcShowsItsResult() throws Exception {
        View window = typeIntoCli("calc 2+3*4");

        assertNotNull(HomeTapTest.shown(window, "14"));
        type(window, "xyzzy");
        assertNotNull(HomeTapTest.shown(window, "Not found: xyzzy"));
        type(window, "about");
        String title = shownLine(window, "About title:");
        assertTrue(title, title.contains("3.1.2"));
    }

    /** CLI (card 3): `call 5551234` starts the dialer's intent for that number, from the page's activity. */
    @Test
    public void cliCallStartsTheDialer() throws Exception {
        typeIntoCli("call 5551234");

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, started.getAction());
        assertEquals("tel:5551234", started.getDataString());
    }

    /** CLI (card 3): `hide browser` asks through the hidden-apps gate, whose OK takes Browser off `apps`; `unhide browser`'s OK brings it back. */
    @Test
    public void cliHideAndUnhideGoThroughTheGate() throws Exception {
        View window = typeIntoCli("hide browser");
        String ok = window.getContext().getString(android.R.string.ok);
        assertNotNull(HomeTapTest.shown(HomeIconMenuTest.topWindow(), window.getContext().getString(R.string.hidden_apps_no_protection_message)));
        StartLauncher.tap(HomeTapTest.shown(HomeIconMenuTest.topWindow(), ok));
        type(window, "apps");
        assertNull(HomeTapTest.shown(window, "3  Browser"));

        type(window, "unhide browser");
        StartLauncher.tap(HomeTapTest.shown(HomeIconMenuTest.topWindow(), ok));
        type(window, "apps");
        assertNotNull(HomeTapTest.shown(window, "3  Browser"));
    }

    /** The CLI home started, its notification-access prompt put off, then the line typed into the input row. */
    private static View typeIntoCli(String line) throws Exception {
        View window = StartLauncher.startHome(3).getWindow().getDecorView();
        StartLauncher.tap(StartLauncher.shownOf(window, CommonDialog.class).negativeButton);
        type(window, line);
        return window;
    }

    /** The line of a shown text that holds part, or null. */
    private static String shownLine(View view, String part) {
        if (view.isShown() && view instanceof TextView) {
            for (String line : ((TextView) view).getText().toString().split("\n")) {
                if (line.contains(part)) {
                    return line;
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String found = shownLine(((ViewGroup) view).getChildAt(i), part);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A tap on the CLI's input row, the line typed with the keys, then Enter. */
    static void type(View window, String line) throws Exception {
        StartLauncher.tap(StartLauncher.shownOf(window, SelectionChangeListener.class));
        KeyCharacterMap keys = KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD);
        for (KeyEvent key : keys.getEvents((line + "\n").toCharArray())) {
            window.dispatchKeyEvent(key);
        }
        StartLauncher.settle(4000);
    }

    /**
     * CLI (card 3): the first run's feature guide moves on with "next" and back with the back key; its
     * last button closes it, the closing hint shows, and the input row then takes a command.
     */
    @Test
    public void cliFeatureGuideStepsThroughAndCloses() throws Exception {
        View window = StartLauncher.startHome(3).getWindow().getDecorView();
        StartLauncher.tap(StartLauncher.shownOf(window, CommonDialog.class).negativeButton);
        FeatureGuideDialog guide = (FeatureGuideDialog) ShadowDialog.getLatestDialog();
        String first = guide.titleView.getText().toString();

        StartLauncher.tap(guide.nextButton);
        assertNotEquals(first, guide.titleView.getText().toString());
        View sheet = guide.getWindow().getDecorView();
        sheet.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        sheet.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(first, guide.titleView.getText().toString());
        for (int page = 0; page < guide.pages.length; page++) {
            StartLauncher.tap(guide.nextButton);
        }

        assertFalse(guide.isShowing());
        assertTrue(window.findViewById(R.id.feature_guide_closing_hint).isShown());
        type(window, "browser");
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(new ComponentName("com.example.browser", "com.example.browser.MainActivity"), started.getComponent());
    }

    /** Retro (card 5): the keypad's middle key opens the apps list on the screen; a tap on an app's row starts it. */
    @Test
    public void retroTapStartsTheApp() throws Exception {
        View window = StartLauncher.startHome(5).getWindow().getDecorView();
        StartLauncher.tap(StartLauncher.shownOf(window, CommonDialog.class).negativeButton);
        RetroKeyboardView phone = StartLauncher.shownOf(window, RetroKeyboardView.class);
        retroKey(window, phone, "center", 60);

        // The screen draws its list rows, rowWidth pixels each, from listTop down.
        RetroView screen = phone.lcdView;
        int row = 0;
        while (!"Browser".equals(((CellInfo) phone.gameState.visibleItems.get(row)).label)) {
            row++;
        }
        int[] at = new int[2];
        screen.getLocationInWindow(at);
        float x = at[0] + screen.getWidth() / 2f;
        float y = at[1] + screen.listTop + row * screen.rowWidth - phone.gameState.scrollOffset + screen.rowWidth / 2f;
        StartLauncher.finger(window, x, y, x, y, 60, 0);

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(new ComponentName("com.example.browser", "com.example.browser.MainActivity"), started.getComponent());
    }

    /** Retro (card 5): 2 2 6 on the keypad (c a m) lists Camera; the middle key starts it. */
    @Test
    public void retroKeypadSearchStartsTheApp() throws Exception {
        View window = StartLauncher.startHome(5).getWindow().getDecorView();
        StartLauncher.tap(StartLauncher.shownOf(window, CommonDialog.class).negativeButton);
        RetroKeyboardView phone = StartLauncher.shownOf(window, RetroKeyboardView.class);
        for (String key : new String[] {"2", "2", "6"}) {
            retroKey(window, phone, key, 60);
        }

        assertEquals("Camera", ((CellInfo) phone.gameState.visibleItems.get(0)).label);
        retroKey(window, phone, "center", 60);

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(new ComponentName("com.example.camera", "com.example.camera.MainActivity"), started.getComponent());
    }

    /** Retro (card 5): 3 held opens a picker; the app picked there starts when 3 is held again, also after a new start. */
    @Test
    public void retroHeldNumberStartsItsApp() throws Exception {
        View window = StartLauncher.startHome(5).getWindow().getDecorView();
        StartLauncher.tap(StartLauncher.shownOf(window, CommonDialog.class).negativeButton);
        RetroKeyboardView phone = StartLauncher.shownOf(window, RetroKeyboardView.class);
        retroKey(window, phone, "3", 1000);
        while (!"Camera".equals(((CellInfo) phone.gameState.visibleItems.get(phone.gameState.selectedIndex)).label)) {
            retroKey(window, phone, "down", 60);
        }
        retroKey(window, phone, "center", 60);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        // A new start: the stored style comes back without the first run's screens.
        window = StartLauncher.startHome().getWindow().getDecorView();
        phone = StartLauncher.shownOf(window, RetroKeyboardView.class);
        retroKey(window, phone, "3", 1000);

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(new ComponentName("com.example.camera", "com.example.camera.MainActivity"), started.getComponent());
    }

    /** A finger on the Retro keypad's key of that name, held for holdMillis. */
    private static void retroKey(View window, RetroKeyboardView phone, String name, long holdMillis) throws Exception {
        for (KeyInfo key : phone.layoutResult.keys) {
            if (key.name.equals(name)) {
                float x = (key.bounds.left + key.bounds.right) / 2f;
                float y = (key.bounds.top + key.bounds.bottom) / 2f;
                StartLauncher.finger(window, x, y, x, y, holdMillis, 0);
            }
        }
    }

    /** Retro (card 5): the phone page builds and shows its keypad. */
    @Test
    public void retroShowsItsKeypad() throws Exception {
        Activity launcher = StartLauncher.startHome(5);

        assertNotNull(StartLauncher.shownOf(launcher.getWindow().getDecorView(), KeyboardView.class));
    }

    /** Retro (card 5): the phone page's teardown takes its package listener off the package events. */
    @Test
    public void retroPageTeardownDropsItsPackageListener() throws Exception {
        Activity launcher = StartLauncher.startHome(5);
        DeviceSkinSettingsPage page = StartLauncher.shownOf(launcher.getWindow().getDecorView(), DeviceSkinSettingsPage.class);
        LoaderCallback listener = page.appListController.packageCallback;
        PackageEvents events = (PackageEvents) ServiceLocator2.get(PackageEvents.class, true);
        assertTrue(events.listeners.contains(listener));

        page.onDestroy();

        assertFalse(events.listeners.contains(listener));
    }

    /** CLI (card 3): the first run's notification-access prompt shows over the page; its "later" button closes it, and the page gets no tap. */
    @Test
    public void laterClosesTheNotificationPrompt() throws Exception {
        View window = StartLauncher.startHome(3).getWindow().getDecorView();
        CommonDialog prompt = StartLauncher.shownOf(window, CommonDialog.class);
        int[] later = StartLauncher.center(prompt.negativeButton);
        int[] card = new int[2];
        prompt.contentView.getLocationInWindow(card);
        assertTrue(later[0] > card[0] && later[0] < card[0] + prompt.contentView.getWidth());
        // The card stands down the window (0.382 of the free height), not at its top.
        assertEquals((window.getHeight() - prompt.contentView.getHeight()) * 0.382f, card[1], 1f);

        StartLauncher.tap(prompt.negativeButton);

        assertNull(StartLauncher.shownOf(window, CommonDialog.class));
        // A tap that reaches the terminal page focuses its input line.
        assertNull(window.findFocus());
    }

    /**
     * Metro (card 4): in the edit mode that a finger held on the blank Start page opens, a tap on
     * the app tile focuses it, so its resize button resizes it; a tap on blank space leaves edit mode.
     */
    @Test
    public void metroEditTapsFocusATileAndBlankSpaceLeaves() throws Exception {
        View window = StartLauncher.startHome(4).getWindow().getDecorView();
        MetroTileLayout grid = StartLauncher.shownOf(window, MetroTileLayout.class);
        float x = window.getWidth() / 2f;
        float y = window.getHeight() * 0.6f;
        StartLauncher.finger(window, x, y, x, y, 1200, 0);
        TileView app = grid.tiles.stream().filter(view -> view.tile.target == TileKind.APP).findFirst().get();
        DisplayMode shape = app.tile.shape;
        assertFalse(app.bottomButton.isShown());

        StartLauncher.tap(app);
        assertTrue(app.topButton.isShown() && app.bottomButton.isShown());
        StartLauncher.tap(app.bottomButton);
        UserSteps.idleUntil(() -> app.tile.shape != shape);
        assertEquals(UiUtils.mapSizeClass(shape), app.tile.shape);

        // The space above the tiles stays blank.
        StartLauncher.finger(window, x, window.getHeight() * 0.2f, x, window.getHeight() * 0.2f, 60, 0);
        assertFalse(grid.editing);
    }

    /** CLI (card 3): unpaid, `win new` opens no window (its Pro check); with Pro, it opens a second window, which `win` lists. */
    @Test
    public void cliWinNewOpensAWindowThatWinLists() throws Exception {
        View window = StartLauncher.startHome(3).getWindow().getDecorView();
        StartLauncher.tap(StartLauncher.shownOf(window, CommonDialog.class).negativeButton);
        int windows = ConsoleManager.INSTANCE.getSessionInfos().size();
        type(window, "win new");
        assertEquals(windows, ConsoleManager.INSTANCE.getSessionInfos().size());
        LauncherPrefs.setPremiumPurchase("pro", true);
        try {
            type(window, "win new");
            type(window, "win");
        } finally {
            LauncherPrefs.setPremiumPurchase("", false);
        }

        assertEquals(windows + 1, ConsoleManager.INSTANCE.getSessionInfos().size());
        // Each window is listed by its title (its first command), the active one starred.
        assertNotNull(HomeTapTest.shown(window, "  " + ((CliWindowInfo) ConsoleManager.INSTANCE.getSessionInfos().get(0)).title));
        assertNotNull(HomeTapTest.shown(window, "* win"));
    }

    /** CLI (card 3): `call ann` without contacts access shows "Enable"; its tap asks for READ_CONTACTS, and the grant prints "Contacts enabled". */
    @Test
    public void cliEnableAsksForContactsAndAGrantEnablesThem() throws Exception {
        Activity launcher = StartLauncher.startHome(3);
        View window = launcher.getWindow().getDecorView();
        StartLauncher.tap(StartLauncher.shownOf(window, CommonDialog.class).negativeButton);
        type(window, "call ann");
        StartLauncher.tap(HomeTapTest.shown(window, "Enable"));

        ShadowActivity.PermissionsRequest request = shadowOf(launcher).getLastRequestedPermission();
        assertArrayEquals(new String[] {"android.permission.READ_CONTACTS"}, request.requestedPermissions);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        launcher.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {0});
        StartLauncher.settle(2000);
        assertNotNull(HomeTapTest.shown(window, "Contacts enabled"));
    }

    /** CLI (card 3): a finger held on a suggestion chip of the tab bar throws nothing. */
    @Test
    public void cliHeldChipThrowsNothing() throws Exception {
        View window = typeIntoCli("about");
        View chip = ((ViewGroup) StartLauncher.shownOf(window, TerminalPanel.class).tabBar).getChildAt(0);
        int[] at = StartLauncher.center(chip);

        StartLauncher.finger(window, at[0], at[1], at[0], at[1], 1200, 0);
    }

    /** Desktop (card 6): the start button's tap, and the Start panel that it opens. */
    private static StartView openStart(View window) throws Exception {
        ArrayList<View> start = new ArrayList<>();
        window.findViewsWithText(start, window.getContext().getString(R.string.desk_start_button), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        StartLauncher.tap(start.get(0));
        return StartLauncher.shownOf(window, StartView.class);
    }

    /** Desktop (card 6): the apps started from the Start panel's Apps page, then a new start; its Start panel opened. */
    private static StartView startPanelAfterStarting(String... apps) throws Exception {
        View window = StartLauncher.startHome(6).getWindow().getDecorView();
        openStart(window);
        for (String app : apps) {
            StartLauncher.tap(HomeTapTest.shown(window, window.getContext().getString(R.string.desk_start_apps)));
            StartLauncher.tap(HomeTapTest.shown(window, app));
        }
        StartView start = openStart(StartLauncher.startHome().getWindow().getDecorView());
        UserSteps.idleUntil(() -> start.recentSection.isShown());
        return start;
    }

    /** Desktop (card 6): two apps started from the Start panel stand in its Recent strip when it opens again, the last started first. */
    @Test
    public void desktopStartPanelRecentStripShowsTheStartedApps() throws Exception {
        StartView start = startPanelAfterStarting("Browser", "Camera");

        assertEquals(Arrays.asList("com.example.camera", "com.example.browser"),
                start.recentGrid.cards.stream().map(tile -> tile.key).collect(Collectors.toList()));
    }

    /** Desktop (card 6): the hide button on a Recommended row takes the app out of the list and onto the Excluded apps page. */
    @Test
    public void desktopRecommendedHideMovesTheAppToTheExcludedPage() throws Exception {
        StartView start = startPanelAfterStarting("Browser", "Camera");
        StartLauncher.tap(HomeTapTest.shown(start, start.getContext().getString(R.string.desk_start_more)));
        ArrayList<View> hide = new ArrayList<>();
        start.findViewsWithText(hide, start.getContext().getString(R.string.desk_recommend_exclude_app, "Camera"), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        StartLauncher.tap(hide.get(0));
        UserSteps.idleUntil(() -> start.recommendedGrid.cards.size() == 1);
        assertEquals("com.example.browser", start.recommendedGrid.cards.get(0).key);

        LauncherSettings settings = (LauncherSettings) UserSteps.start(new Intent(RuntimeEnvironment.getApplication(), LauncherSettings.class)
                .putExtra("com.lanravik.launcher.settings.EXTRA_INITIAL_PAGE_ID", R.string.setting_home_options));
        UserSteps.tap(settings, settings.findViewById(R.id.desk_recommend_excluded));
        UserSteps.idleUntil(() -> HomeTapTest.shown(settings.getWindow().getDecorView(), "Camera") != null);
        assertNotNull(HomeTapTest.shown(settings.getWindow().getDecorView(), "Camera"));
    }

    /** Desktop (card 6): the record switch on the Recommended page, turned off, empties the Recent strip and hides its section. */
    @Test
    public void desktopRecordSwitchOffEmptiesTheRecentStrip() throws Exception {
        StartView start = startPanelAfterStarting("Browser");
        StartLauncher.tap(HomeTapTest.shown(start, start.getContext().getString(R.string.desk_start_more)));
        StartLauncher.tap(HomeTapTest.shown(start, start.getContext().getString(R.string.desk_recommend_record)));
        UserSteps.idleUntil(() -> start.recentGrid.cards.isEmpty());

        assertTrue(start.recentGrid.cards.isEmpty());
        assertEquals(View.GONE, start.recentSection.getVisibility());
    }

    /**
     * Classic home, the built-in search box added through edit mode's widget picker: a wallpaper set
     * on the device (the system tells the launcher so) is loaded by the launcher's wallpaper cache,
     * and the box rebuilds on it, with nothing thrown.
     */
    @Test
    public void searchBoxRebuildsOnTheLoadedWallpaper() throws Exception {
        Activity launcher = HomeIconMenuTest.tapMenuRow(R.string.edit_home_screen);
        StartLauncher.tap(HomeTapTest.shown(HomeIconMenuTest.topWindow(), launcher.getString(R.string.edit_mode)));
        StartLauncher.tap(HomeTapTest.shown(HomeIconMenuTest.topWindow(), launcher.getString(R.string.add_widget)));
        View picker = HomeIconMenuTest.topWindow();
        for (int i = 0; i < 40; i++) {
            picker.computeScroll();
            StartLauncher.settle(16);
        }
        StartLauncher.tap(HomeTapTest.shown(picker, launcher.getString(R.string.built_in_widget)));
        // The previews stand in a row: a finger moves it on to the search box's.
        int[] previews = StartLauncher.center(picker.findViewById(R.id.widget_preview_list));
        for (int i = 0; i < 2; i++) {
            StartLauncher.finger(picker, previews[0] + 125, previews[1], previews[0] - 125, previews[1], 0, 10);
        }
        StartLauncher.tap((View) HomeTapTest.shown(picker, launcher.getString(R.string.gesture_search)).getParent());
        StartLauncher.tap(HomeTapTest.shown(picker, launcher.getString(R.string.add_widget)));
        View home = launcher.getWindow().getDecorView();
        UserSteps.idleUntil(() -> StartLauncher.shownOf(home, SearchWidgetView.class) != null);
        SearchWidgetView box = StartLauncher.shownOf(home, SearchWidgetView.class);
        assertEquals(0, box.themeMode);

        Bitmap wallpaper = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        wallpaper.eraseColor(Color.BLUE);
        WallpaperManager.getInstance(launcher).setBitmap(wallpaper);
        launcher.getApplication().sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        UserSteps.idleUntil(() -> box.themeMode == 1);

        // The box's background is now the wallpaper's frost (tier 1).
        assertEquals(1, box.themeMode);
        assertNotNull(box.background);
        // The next test's device has no wallpaper: the cache forgets this one, as a new process would.
        WallpaperCache.getInstance().clear();
    }

    /**
     * Classic home, the swipe up set to open the app drawer: the drawer, at its end, shows the
     * private-space row; a managed-profile broadcast sent through the application refreshes the
     * row, with nothing thrown, and so does the profile broadcast that a private space sends.
     */
    @Test
    public void privateSpaceRowRefreshesOnAProfileBroadcast() throws Exception {
        View window = StartLauncher.startHome().getWindow().getDecorView();
        // 1003: the gestures page's "app drawer".
        AppContainer.instance.get(GestureActionSettings.class).swipeUpAction.setValue(1003);
        StartLauncher.finger(window, window.getWidth() / 2f, window.getHeight() * 0.7f, window.getWidth() / 2f, window.getHeight() * 0.2f, 0, 12);
        StartLauncher.settle(2000);
        View drawer = HomeIconMenuTest.topWindow();
        // The row is the list's last item; the list's header fills the drawer and a finger's drag
        // doesn't move the list here, so the list is brought to its end.
        RecyclerView list = StartLauncher.shownOf(drawer, RecyclerView.class);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        StartLauncher.settle(1000);
        PrivateSpaceDrawer row = StartLauncher.shownOf(drawer, PrivateSpaceDrawer.class);
        // Its text blanked, so that the refresh shows.
        row.descriptionView.setText("");

        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_MANAGED_PROFILE_AVAILABLE));
        StartLauncher.settle(1000);

        // No private space here: the row tells again that none is created.
        assertEquals(window.getContext().getString(R.string.private_space_surface_desc_not_created), row.descriptionView.getText().toString());

        row.descriptionView.setText("");
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_PROFILE_AVAILABLE));
        StartLauncher.settle(1000);
        assertEquals(window.getContext().getString(R.string.private_space_surface_desc_not_created), row.descriptionView.getText().toString());
    }
}
