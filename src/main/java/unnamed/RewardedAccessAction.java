/*
 * Packs seven actions on a RewardedAccessManager into one Runnable, chosen by actionId. The
 * actions are a watch click, an upgrade click, a foreground loading timeout, the two buttons of
 * the ready prompt, a loading dialog refresh, and ad expiry for any other id. Each action reads
 * and writes the manager's shared flags (closed, loading, showingAd, dismissed, suppressDismiss)
 * and its dialog holder. The outcome of one action therefore depends on which actions ran before
 * it.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.lanravik.launcher.R;

public final class RewardedAccessAction implements Runnable {

  public final RewardedAccessManager owner;
  public final int actionId;

  public RewardedAccessAction(RewardedAccessManager owner, int actionId) {
    super();
    this.actionId = actionId;
    this.owner = owner;
  }

  private void run0() {
    RewardedAccessManager manager = owner;
    manager.logEvent("watch_click", manager.requestSlot, null);
    RewardedAccessManager current = owner;
    // Clicks are ignored while the manager is closed, already loading or showing an ad. Setting
    // loading below is what blocks repeated clicks.
    if ((!(current.closed | current.loading | current.showingAd))) {
      if ((!current.isRewardAvailable())) {
        current.logAccess("reward_unavailable", false);
        current.showDialog();
      } else {
        // This runs before rewardedAd is read. If an ad is still cached after it, that ad is shown
        // at once and no new load starts.
        current.expireIfStale();
        if (current.rewardedAd != null) {
          current.logEvent("use_cached", null, null);
          current.showRewardedAd();
        } else {
          // Starts a fresh load by resetting the per-attempt flags and the set of requested slots.
          current.loading = true;
          current.dismissed = false;
          current.adCompleted = false;
          current.requestedSlots.clear();
          // The ad gets five seconds to load before the timeout fires.
          current.loadingDeadline = System.currentTimeMillis() + 5000L;
          current.updateLoadingDialog();
          current.handler.postDelayed(current.timeoutRunnable, 5000L);
          // If the Play Services check already has a cached result, connectivity is checked now.
          // Otherwise the same step is deferred through a ReadyCallback2 built with code 1 until
          // the check is ready.
          if (PlayServicesCheck.getCachedResult() != null) {
            current.checkConnectivity();
          } else {
            PlayServicesCheck.runWhenReady(
              current.activity.getApplicationContext(),
              new ReadyCallback2(1, current));
          }
        }
      }
    }
  }

  private void run1() {
    RewardedAccessManager manager = owner;
    manager.logAccess("upgrade_click", false);
    // entitlement.data must hold a StateCallbacks, or the cast throws ClassCastException.
    Object callbacks = manager.entitlement.data;
    ((StateCallbacks) callbacks).onDismiss();
  }

  private void run2() {
    RewardedAccessManager manager = owner;
    Context context = manager.activity;
    // Acts only while the manager is open and still loading; loading is left true here, so the
    // load keeps running.
    if ((!(manager.closed | (!manager.loading)))) {
      manager.dismissed = true;
      Object entitlement = manager.access.feature;
      manager.logEvent("foreground_timeout", manager.requestSlot, null);
      manager.handler.removeCallbacks(manager.loadingTickRunnable);
      ExpandableDialogController holder = manager.dialogHolder;
      boolean hasHolder = holder != null;
      // The dialog is only rewritten if it exists and is showing. It becomes cancelable, and its
      // title and message switch to the background loading text.
      if (hasHolder && ((Dialog) holder.primary).isShowing()) {
        Object currentHolder = manager.dialogHolder;
        String title =
          context.getString(R.string.dna_rewarded_access_background_loading_title);
        String message =
          context.getString(R.string.dna_rewarded_access_background_loading_message);
        ExpandableDialogController controller = (ExpandableDialogController) currentHolder;
        // Layout changes run only when the controller is not yet in state 2, so a repeated timeout
        // updates the text without animating again.
        boolean stateChanged = controller.value != 2;
        Dialog dialog = (Dialog) controller.primary;
        InfoDao views = (InfoDao) controller.secondary;
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        ((TextView) views.titleView).setText(title);
        ((TextView) views.messageView).setText(message);
        if (stateChanged) {
          controller.animateContentChange();
          controller.value = 2;
          String closeText = ((Context) controller.target).getString(R.string.common_close);
          ((TextView) views.closeView).setText(closeText);
          ((PaywallDialogFactory) views.dialogFactory).secondaryAction = null;
          controller.showContentType(0);
          controller.setContainerHeight(96);
          // 8 and 0 are View.GONE and View.VISIBLE, so the first two buttons are hidden and the
          // third is shown.
          controller.setButtonsVisibility(8, 8, 0);
          controller.setButtonsEnabled(true);
        }
      }
    }
  }

  private void run3() {
    RewardedAccessManager manager = owner;
    manager.logEvent("ready_prompt_watch_now", null, null);
    // Shows the ad directly, without the closed or loading checks the watch click makes.
    manager.showRewardedAd();
  }

  private void run4() {
    RewardedAccessManager manager = owner;
    manager.logEvent("ready_prompt_not_now", null, null);
    if ((!manager.closed)) {
      manager.expireIfStale();
      if (manager.rewardedAd != null) {
        // suppressDismiss is set before the dialog is dismissed, so the dismissal is marked as a
        // deferral. The holder is then cleared and expiry is scheduled for the cached ad.
        manager.suppressDismiss = true;
        manager.logEvent("defer_cached", null, null);
        ExpandableDialogController holder = manager.dialogHolder;
        boolean hasHolder = holder != null;
        if (hasHolder && ((Dialog) holder.primary).isShowing()) {
          ((Dialog) manager.dialogHolder.primary).dismiss();
        }
        manager.dialogHolder = null;
        manager.scheduleExpiry();
      } else {
        // Without a cached ad there is nothing to defer, so the failure path runs instead.
        manager.showFailure();
      }
    }
  }

  @Override
  public final void run() {
    switch (this.actionId) {
      case 0: {
        run0();
        break;
      }
      case 1: {
        run1();
        break;
      }
      case 2: {
        run2();
        break;
      }
      case 3: {
        run3();
        break;
      }
      case 4: {
        run4();
        break;
      }
      case 5: {
        owner.updateLoadingDialog();
        break;
      }
      default: {
        // Every actionId outside 0 to 5 lands here.
        owner.expireAd();
        break;
      }
    }
  }
}
