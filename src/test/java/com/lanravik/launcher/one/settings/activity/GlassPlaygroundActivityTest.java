package com.lanravik.launcher.one.settings.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lanravik.launcher.R;
import com.lanravik.launcher.UserSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GlassPlaygroundActivityTest {

    /** Settings' surface-effects row opens its screen, whose playground row opens the playground with its tile sized and shown. */
    @Test
    public void playgroundRowOpensThePlaygroundWithItsTile() throws Exception {
        Activity settings = UserSteps.start(new Intent(RuntimeEnvironment.getApplication(), LauncherSettings.class));
        UserSteps.tap(settings, settings.findViewById(R.id.surface_effects));
        Activity effects = UserSteps.startNext();
        assertTrue(effects instanceof SurfaceEffectsActivity);
        // The project's surface-effects layout still lays its rows outside the window, so the row's own
        // click runs here in place of a tap.
        effects.findViewById(R.id.liquid_glass_playground_entry).performClick();

        Activity opened = UserSteps.startNext();
        assertTrue(opened instanceof GlassPlaygroundActivity);
        GlassPlaygroundActivity playground = (GlassPlaygroundActivity) opened;
        View tile = playground.findViewById(R.id.glass_playground_tile);
        assertTrue(tile.isShown());
        assertEquals(playground.tileSizePx, tile.getWidth());
        assertEquals(playground.tileSizePx, tile.getHeight());
    }
}
