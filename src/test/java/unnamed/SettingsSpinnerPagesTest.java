package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.lanravik.launcher.R;
import com.lanravik.launcher.one.settings.activity.LauncherSettings;
import com.lanravik.launcher.setting.ui.desc.DnaSettingDescView;
import com.lanravik.launcher.setting.ui.normal.DnaSettingSpinner;
import com.lanravik.launcher.setting.ui.normal.checkable.DnaSettingCheckableItemView;
import com.lanravik.ui.wrap.IconShapeDisplayView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsSpinnerPagesTest {

    /** Opens a settings page as LauncherSettings.openPage does. */
    private static LauncherSettings open(int pageId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LauncherSettings.class)
                .putExtra("com.lanravik.launcher.settings.EXTRA_INITIAL_PAGE_ID", pageId);
        LauncherSettings settings = Robolectric.buildActivity(LauncherSettings.class, intent).setup().get();
        assertEquals(Integer.valueOf(pageId), settings.controller.currentPageIdOrNull());
        return settings;
    }

    private static void pick(int pageId, int spinnerId, int position) {
        pick(open(pageId), spinnerId, position);
    }

    /** Picks an entry of one of the page's spinners. */
    private static void pick(LauncherSettings settings, int spinnerId, int position) {
        MaterialAutoCompleteTextView dropdown = ((DnaSettingSpinner) settings.findViewById(spinnerId)).dropdownView;
        // What the dropdown's list hands on when an entry is tapped.
        dropdown.getOnItemClickListener().onItemClick(null, null, position, position);
    }

    /** The device page's return-animation spinner stores the mode the home's app-close animation reads. */
    @Test
    public void deviceReturnAnimationSpinnerStoresTheMode() {
        LauncherSettings settings = open(R.string.setting_device);
        assertEquals(settings.getString(R.string.wallpaper_zoom), ((TextView) settings.findViewById(R.id.wallpaper_zoom).findViewById(R.id.item_name)).getText().toString());
        pick(settings, R.id.app_return_animation_mode, 1);

        assertEquals(1, ReturnAnimationController.getReturnConfig().appReturnAnimationMode.reloadValue());
    }

    /** The app drawer page's side-slider spinner stores the style the drawer list reads. */
    @Test
    public void drawerSideSliderSpinnerStoresTheStyle() {
        pick(R.string.app_drawer_config_title, R.id.side_slider_style, 2);

        AppDrawerSettings drawer = ((ServiceRegistry2) AppContainer.instance).get(AppDrawerSettings.class);
        assertEquals(2, drawer.sideSliderStyle.reloadValue());
    }

    /** A spinner the page stores itself (storing and notifying off): its pick still reaches the page's listener. */
    @Test
    public void drawerColumnSpinnerStoresThroughThePage() {
        pick(R.string.app_drawer_config_title, R.id.column_count, 4);

        AppDrawerSettings drawer = ((ServiceRegistry2) AppContainer.instance).get(AppDrawerSettings.class);
        assertEquals(7, drawer.getColumnCount());
    }

    /** In the holo home style the home options show the holo page; its display-mode spinner stores the mode. */
    @Test
    public void holoDisplayModeSpinnerStoresTheMode() {
        AppContainer.instance.get(LauncherPrefs.class).launcherStyle.setValue(2);
        pick(R.string.setting_home_options, R.id.holo_shape_spinner, 2);

        assertEquals(2, AppContainer.instance.get(HoloSettings.class).displayMode.reloadValue());
    }

    /** The home options' dock row opens the dock page; its position spinner stores where the home puts the dock. */
    @Test
    public void dockPositionSpinnerStoresThePosition() {
        AppContainer.instance.get(LauncherPrefs.class).launcherStyle.setValue(0);
        LauncherSettings settings = open(R.string.setting_home_options);
        settings.findViewById(R.id.dock).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        pick(settings, R.id.dock_position, 2);

        assertEquals(2, ClassicHomeView.resolveDockPosition(0));
    }

    private static String descText(LauncherSettings settings, int rowId) {
        return ((SettingDescriptionHolder) ((DnaSettingDescView) settings.findViewById(rowId)).holder).descriptionView.getText().toString();
    }

    /** The about and icon source pages open; their section rows show the text their layout gives. */
    @Test
    public void aboutAndIconSourcePagesShowTheirSections() throws Exception {
        LauncherSettings about = open(R.string.setting_about);
        assertEquals(about.getString(R.string.community_section), descText(about, R.id.community_section));

        LauncherSettings icons = open(R.string.icon_source);
        // The page's icon pack query runs on the serial executor; wait until it has handed its rows on.
        CountDownLatch loaded = new CountDownLatch(1);
        ThreadUtils.serialExecutor.execute(loaded::countDown);
        assertTrue(loaded.await(10, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(icons.getString(R.string.icon_pack), descText(icons, R.id.icon_pack_section));
    }

    /** The launcher style page opens and marks the style in use (holo, the third). */
    @Test
    public void stylePageMarksTheCurrentStyle() {
        AppContainer.instance.get(LauncherPrefs.class).launcherStyle.setValue(2);
        LauncherSettings settings = open(R.string.launcher_style);

        DnaSettingCheckableItemView holo = settings.findViewById(R.id.ic_holo);
        assertEquals(View.VISIBLE, ((CheckableItemHolder) holo.holder).selectIcon.getVisibility());
    }

    /** The icon shape page opens; after building its rows it marks the shape in use. */
    @Test
    public void iconShapePageMarksTheCurrentShape() {
        IconShapeDisplayView shapes = open(R.string.icon_shape2).findViewById(R.id.icon_shape_selector);

        assertTrue(((RadioChoiceViews) shapes.shapeRows.get(shapes.selectedShape)).firstButton.isChecked());
        // Each section header keeps its own title.
        List<String> headers = new ArrayList<>();
        for (int i = 0; i < shapes.contentLayout.getChildCount(); i++) {
            if (shapes.contentLayout.getChildAt(i) instanceof DnaSettingDescView) {
                headers.add(((SettingDescriptionHolder) ((DnaSettingDescView) shapes.contentLayout.getChildAt(i)).holder).descriptionView.getText().toString());
            }
        }
        assertTrue(headers.toString(), headers.contains(shapes.getContext().getString(R.string.icon_shape_section_advanced)));
    }
}
