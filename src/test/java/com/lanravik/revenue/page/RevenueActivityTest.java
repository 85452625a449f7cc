package com.lanravik.revenue.page;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.lanravik.launcher.R;
import com.lanravik.launcher.UserSteps;
import com.lanravik.launcher.one.settings.activity.LauncherSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ColorUtils;
import unnamed.LauncherPrefs;
import unnamed.ProFeature;
import unnamed.RewardRequest;
import unnamed.ThemeFragment;

@RunWith(RobolectricTestRunner.class)
public class RevenueActivityTest {

    /**
     * The settings' billing entry (as its pro row hands it on) opens the paywall for "pro_feature", which stays open
     * with that key's fragment; a tap on purchase leaves the user unpaid (the billing stand-in offers no product).
     */
    @Test
    public void billingEntryOpensThePaywallAndAPurchaseLeavesTheUserUnpaid() throws Exception {
        Activity settings = UserSteps.start(new Intent(RuntimeEnvironment.getApplication(), LauncherSettings.class));
        ColorUtils.handleFeatureRequest(ProFeature.BILLING_ENTRY, RewardRequest.fromContext(settings));
        Activity opened = UserSteps.startNext();
        assertTrue(opened instanceof RevenueActivity);
        RevenueActivity paywall = (RevenueActivity) opened;
        assertFalse(paywall.isFinishing());
        assertTrue(paywall.getSupportFragmentManager().findFragmentById(R.id.pro_feature_container) instanceof ThemeFragment);

        UserSteps.tap(paywall, paywall.findViewById(R.id.purchase_btn));
        UserSteps.idle(2000);

        assertFalse(LauncherPrefs.isProUser());
        assertFalse(paywall.isFinishing());
    }
}
