package com.lanravik.launcher.one.settings.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanravik.launcher.R;
import com.lanravik.revenue.page.RevenueActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ConsentKey;

/** Settings screens lay out as the layouts the project wrote arrange them, on the default display. */
@RunWith(RobolectricTestRunner.class)
public class ScreenLayoutTest {

    static int top(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    /** The settings' first row lies under the title, not behind it, and shows its own title. */
    @Test
    public void settingsRowsStartBelowTheTitle() {
        Activity settings = Robolectric.buildActivity(LauncherSettings.class).setup().get();
        View title = settings.findViewById(R.id.title_layout);
        View firstRow = settings.findViewById(R.id.app_category);
        assertTrue(title.getHeight() > 0);
        assertTrue("row at " + top(firstRow), top(firstRow) >= top(title) + title.getHeight());
        assertEquals(settings.getString(R.string.app_category), ((TextView) firstRow.findViewById(R.id.item_name)).getText().toString());
    }

    /** The surface effects page shows its title and its rows on the screen. */
    @Test
    public void surfaceEffectsRowsAreOnScreen() {
        Activity page = Robolectric.buildActivity(SurfaceEffectsActivity.class).setup().get();
        View root = page.getWindow().getDecorView();
        View title = page.findViewById(R.id.main_title);
        View row = page.findViewById(R.id.surface_effect_frosted_glass);
        assertTrue("title at " + top(title), top(title) < root.getHeight() && title.getWidth() > 0);
        assertTrue("row at " + top(row), top(row) + row.getHeight() <= root.getHeight());
    }

    /** The paywall's purchase button carries a word before any product is chosen. */
    @Test
    public void paywallPurchaseButtonHasItsWord() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RevenueActivity.class)
                .putExtra(ConsentKey.class.getSimpleName(), new ConsentKey("subs", "lifetime", "pro_feature"));
        Activity paywall = Robolectric.buildActivity(RevenueActivity.class, intent).setup().get();
        TextView purchase = paywall.findViewById(R.id.purchase_btn);
        assertEquals(paywall.getString(R.string.settings_title_upgrade), purchase.getText().toString());
    }
}
