/*
 * One listener class serves several dialogs and posted tasks, taking its behavior from kind and
 * casting payload to whatever type that kind expects. As a click listener, kinds 0 and 2 open the
 * accessibility settings screen. Kind 1 calls PageManager.runInBackground and shows a toast, kinds
 * 3 and 4 run a runnable, and kind 5 dismisses the dialog before handing the button to an
 * IntConsumer. Other kinds go to a counter-based helper. As a Runnable, kind 6 handles a rewarded
 * ad load failure, and every other kind resumes a FirstRunView's pending action.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.lanravik.launcher.R;
import com.lanravik.launcher.one.home.DnaLauncher;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.IntConsumer;

public final class DialogButtonListener implements DialogInterface.OnClickListener, Runnable
{
    /**
     * Selects the branch in both run and onClick; the constructor that was used decides which
     * payload type the branch will cast to.
     */
    public final int kind;
    public final Object payload;
    /**
     * Only the FirstRunView constructor sets this, and run reads its first element.
     */
    public final Runnable[] handle;
    /** Kind 6: the load error posted with the holder. */
    public final Object error;

    public DialogButtonListener(final FirstRunView view, final Runnable[] handle, final int kind) {
        this.kind = kind;
        this.payload = view;
        this.handle = handle;
        this.error = null;
    }

    /**
     * Kind 6: a rewarded slot's load failure from a DynamicHolder (the manager in secondary, the
     * slot in primary), run on the manager's handler.
     */
    public DialogButtonListener(final DynamicHolder holder, final com.google.android.libraries.ads.mobile.sdk.common.LoadAdError error) {
        this.kind = 6;
        this.payload = holder;
        this.handle = null;
        this.error = error;
    }

    /** First run's device-limit dialog buttons: kind 0 restores the membership, 1 closes it. */
    @Override
    public final void run() {
        if (this.kind == 6) {
            // As RewardedAdLoadHandler 13: a late answer changes nothing, else the next slot is tried.
            DynamicHolder holder = (DynamicHolder) this.payload;
            RewardedAccessManager manager = (RewardedAccessManager) holder.secondary;
            // The failure is ignored once the manager is closed, or once its current request slot
            // is no longer the slot this holder captured.
            if (manager.closed || manager.requestSlot != holder.primary) {
                return;
            }
            com.google.android.libraries.ads.mobile.sdk.common.LoadAdError loadAdError = (com.google.android.libraries.ads.mobile.sdk.common.LoadAdError) this.error;
            // A null error is still logged, with a null code.
            manager.logEvent("load_failed", manager.requestSlot, loadAdError == null ? null : loadAdError.getCode());
            manager.loadAd();
            return;
        }
        ((FirstRunView) this.payload).runPendingAction(this.handle[0], this.kind == 0);
    }
    
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        switch (this.kind) {
            case 0: {
                final Intent intent = new Intent("android.settings.ACCESSIBILITY_SETTINGS");
                // It is required when starting an activity
                // from a Context that is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ((Context)this.payload).startActivity(intent);
                break;
            }
            case 1: {
                final DeskSettingsFragment deskSettingsFragment = (DeskSettingsFragment)this.payload;
                deskSettingsFragment.appSettings.getClass();
                PageManager.runInBackground(null);
                Toast.makeText(((FragmentHost)deskSettingsFragment.host).getHostContext(), R.string.desk_settings_recent_cleared, Toast.LENGTH_SHORT).show();
                break;
            }
            case 2: {
                final DelegatingHandler delegatingHandler = (DelegatingHandler)this.payload;
                // When nothing can handle the settings intent, a toast on the handler's target
                // activity says so instead.
                if (!delegatingHandler.startIntent(new Intent("android.settings.ACCESSIBILITY_SETTINGS").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))) {
                    Toast.makeText((Activity)delegatingHandler.target, R.string.desk_tray_no_handler, Toast.LENGTH_SHORT).show();
                    break;
                }
                break;
            }
            case 3: {
                final UiActionRunnable uiActionRunnable = (UiActionRunnable)this.payload;
                final int noFlags = DnaLauncher.NO_FLAGS;
                uiActionRunnable.run();
                break;
            }
            case 4: {
                ((Runnable)this.payload).run();
                break;
            }
            case 5: {
                final IntConsumer intConsumer = (IntConsumer)this.payload;
                // Dismissing first means the consumer receives the button index after the dialog
                // is gone.
                dialogInterface.dismiss();
                intConsumer.accept(which);
                break;
            }
            default: {
                // Kinds without their own case pass the counter payload, the dialog and the button
                // index to a shared helper.
                dramerex.yc0.a((AtomicInteger)this.payload, dialogInterface, which);
                break;
            }
        }
    }
    
    /**
     * General form for the click kinds. It leaves handle and error null, so run only works for it
     * with kind 6.
     */
    public DialogButtonListener(final int kind, final Object payload) {
        this.kind = kind;
        this.payload = payload;
        this.handle = null;
        this.error = null;
    }
}
