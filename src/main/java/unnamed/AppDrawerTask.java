package unnamed;

import android.app.Activity;
import android.content.pm.LauncherActivityInfo;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanravik.adapter.ui.list.applist.adapter.viewholder.DraggableLinearContainer;
import com.lanravik.adapter.view.FontAwareTextView;
import com.lanravik.launcher.R;

import java.util.List;

/**
 * Runnable holding one of two jobs chosen by kind: 0 shows a theme-switch dialog for a
 * CurrentThemePage, and 1 fills a grid with app rows. The Object fields are cast back in run()
 * according to kind, so each constructor must stay paired with its case.
 */
public final class AppDrawerTask implements Runnable {
    public final int kind;
    public final Object target;
    public final int index;
    public final Object label;
    public final Object payload;
    public final boolean force;

    public AppDrawerTask(CurrentThemePage target, int index, SettingsData label, SettingsData payload, boolean force) {
        this.kind = 0;
        this.target = target;
        this.index = index;
        this.label = label;
        this.payload = payload;
        this.force = force;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
            //<editor-fold defaultstate="collapsed">
            {
                final CurrentThemePage host = (CurrentThemePage) target;
                final SettingsData oldEntry = (SettingsData) label, newEntry = (SettingsData) payload;
                // index holds the host generation captured when this task was posted. A released
                // host or a newer generation means a later request owns the host, so this one is
                // dropped.
                if (host.released || index != host.generation) return;
                host.transitioning = false;
                Activity activity = CurrentThemePage.findActivity(host.getHostContext());
                // A finishing or destroyed activity cannot host the dialog, so nothing is shown.
                if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;
                StudioSwitchPanel content = new StudioSwitchPanel(
                        host.getHostContext(), oldEntry, newEntry, force,
                        new TaggedHolder4(host, newEntry, false, 4));
                // pendingLoad is set before the dialog is shown and is cleared again if showing
                // fails.
                host.pendingLoad = content;
                // When showBlurDialog returns false, pendingLoad is cleared and any theme sheet is
                // restored, with pendingShow reset.
                if (!ActionDispatcher.showBlurDialog(activity, new NoticeViewConfig(
                        4, null, true, 300, 370,
                        48,
                        17, 0, 24, 30, 24, 22,
                        0x70_000000, false, null), content)) {
                    host.pendingLoad = null;
                    if (host.themeSheet != null) {
                        host.themeSheet.restore();
                        host.pendingShow = false;
                    }
                }
                break;
            }
            //</editor-fold>

        }
    }
}
