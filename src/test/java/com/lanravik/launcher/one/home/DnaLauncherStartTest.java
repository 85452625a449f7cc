package com.lanravik.launcher.one.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DnaLauncherStartTest {

    /** The launcher starts: HOME resolves to DnaLauncher, which reaches resumed with its content attached. */
    @Test
    public void homeIntentStartsTheLauncher() {
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(home, 0);
        assertEquals(DnaLauncher.class.getName(), info.activityInfo.name);

        ActivityController<DnaLauncher> controller = Robolectric.buildActivity(DnaLauncher.class, home);
        controller.create().start().postCreate(null).resume().visible();
        DnaLauncher launcher = controller.get();
        assertEquals(Lifecycle.State.RESUMED, launcher.getLifecycle().getCurrentState());
        ViewGroup content = launcher.findViewById(android.R.id.content);
        assertTrue(content.getChildCount() > 0);
    }
}
