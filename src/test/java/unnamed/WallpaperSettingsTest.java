package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WallpaperSettingsTest {

    /** The integer settings go through the (value, key) builder: their defaults sit under their own keys. */
    @Test
    public void integerSettingsKeepTheirDefaultsUnderTheirKeys() {
        WallpaperSettings settings = new WallpaperSettings();
        assertEquals("wallpaper_zoom_amount", settings.zoomAmount.key);
        assertEquals(50, settings.zoomAmount.getDefaultValue());
        assertEquals("wallpaper_overlay_level", settings.overlayLevel.key);
        assertEquals(50, settings.overlayLevel.getDefaultValue());
        assertEquals("wallpaper_source", settings.wallpaperSource.key);
        assertEquals(0, settings.wallpaperSource.getDefaultValue());
    }

    /** The app library's grid style defaults to 0 under "app_library_grid_style". */
    @Test
    public void gridStyleDefaultsToZeroUnderItsKey() {
        GridStyleSetting grid = new GridStyleSetting();
        assertEquals("app_library_grid_style", grid.value.stored.key);
        assertEquals(0, grid.value.stored.getDefaultValue());
    }
}
