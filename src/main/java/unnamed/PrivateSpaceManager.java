/*
 * Tracks the Android private space profile and reacts to it being locked or unlocked.
 * getProfileState turns the private profiles into a state from -1 to 2, and updateCheckScheduling
 * combines that state with the static flags profileActive, groupActive and featureEnabled to post
 * or cancel delayedCheck three seconds out. runWhenReady unlocks the profile when needed and waits
 * for it through watchAvailable. That wait keeps a receiver, a retry task and a timeout per source
 * key until removeAvailable or cancelEntry tears all three down. setFeatureEnabled and
 * updateCheckScheduling hand their work to the main thread when called from another thread.
 */
package unnamed;

import androidx.core.content.ContextCompat;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.pm.LauncherApps;
import android.os.Build;
import android.os.SystemClock;
import android.os.UserHandle;
import android.os.UserManager;

import com.lanravik.core.utils.AppUtils;
import com.lanravik.launcher.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class PrivateSpaceManager {
   /**
    * Set true only on the first state-2 observation after a reset, with profileChecked recording
    * that this observation happened; resetState clears both.
    */
   public static boolean profileActive;
   public static boolean profileChecked;
   public static boolean groupActive;
   /**
    * True while delayedCheck is posted, so it is never posted twice and is only cancelled when
    * pending.
    */
   public static boolean checkScheduled;
   /**
    * Starts true, so delayedCheck cannot be scheduled until the feature is switched off.
    */
   public static boolean featureEnabled = true;
   /**
    * When non-null, notifyListeners posts it ahead of the profile listeners.
    */
   public static Runnable pendingTask;
   /**
    * Both maps key a ReceiverHolder by source string; this one holds waits for the profile to
    * lock, availableEntries waits for it to unlock.
    */
   public static final HashMap unavailableEntries = new HashMap();
   public static final HashMap availableEntries = new HashMap();
   public static final CopyOnWriteArrayList groupListeners = new CopyOnWriteArrayList();
   public static final CopyOnWriteArrayList profileListeners = new CopyOnWriteArrayList();
   public static final PurgeTask delayedCheck = new PurgeTask(17);

   public static void setFeatureEnabled(String reason, boolean enabled) {
      // Off the main thread the work goes to FeatureStateRunnable and this call returns without
      // touching any state.
      if (!ThreadUtils.isMainThread()) {
         ThreadUtils.runOnMainThread(new FeatureStateRunnable(enabled, reason));
         return;
      }
      if (featureEnabled != enabled) {
         featureEnabled = enabled;
      }
      // Runs even when the flag is unchanged, so the call also refreshes scheduling after a
      // profile change.
      updateCheckScheduling(reason);
   }

   public static void setGroupActive(boolean active) {
      // The group can be active only while the profile is unlocked; for example, active true with
      // a locked profile (state 1) stores false.
      boolean newState = active && getProfileState() == 2;
      if (groupActive != newState) {
         groupActive = newState;
         updateCheckScheduling("groupActiveChanged");

         Runnable listener;
         // Listeners run only when the stored value changes, each posted to the main thread after
         // scheduling has been updated.
         for(Iterator iterator = groupListeners.iterator(); iterator.hasNext(); ThreadUtils.runOnMainThread(listener)) {
            listener = (Runnable)iterator.next();
         }
      }

   }

   public static void notifyListeners() {
      // Refreshes profileActive before posting pendingTask, if any, and then every profile
      // listener; both branches post the same listeners.
      updateActiveState();
      Runnable task = pendingTask;
      CopyOnWriteArrayList receivers = profileListeners;
      if (task == null) {
         Iterator iterator = receivers.iterator();

         while(iterator.hasNext()) {
            Runnable r = (Runnable)iterator.next();
            ThreadUtils.runOnMainThread(r);
         }
      } else {
         ThreadUtils.runOnMainThread(task);
         Iterator iterator = receivers.iterator();

         while(iterator.hasNext()) {
            Runnable r = (Runnable)iterator.next();
            ThreadUtils.runOnMainThread(r);
         }
      }

   }

   /**
    * Whether the device has a private space: API 35 or later with a private profile, locked or
    * unlocked (profile state 1 or 2).
    */
   public static boolean isPrivateSpaceAvailable() {
      return getProfileState() > 0;
   }

   public static boolean isApi35OrLater() {
      return Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM;
   }

   public static void runWhenReady(WindowHost viewBlurHost, Runnable readyTask, String source) {
      // Viewed as a BaseActivity, viewBlurHost serves as the context. State 0 opens settings,
      // state 1 tries to unlock and then waits, state 2 runs readyTask at once, and -1 (before API
      // 35) does nothing.
      switch (getProfileState()) {
         case 0:
             openPrivateSpaceSettings((BaseActivity) viewBlurHost);
            break;
         case 1:
             // Passing false asks the system to leave quiet mode, which unlocks the profile. If
             // the request is refused, the wait is still registered and settings are opened so the
             // user can unlock there.
             if (!setQuietMode((BaseActivity) viewBlurHost, false)) {
                watchAvailable(viewBlurHost, readyTask, source);
                openPrivateSpaceSettings((BaseActivity) viewBlurHost);
            } else {
                watchAvailable(viewBlurHost, readyTask, source);
            }
            break;
         case 2:
             readyTask.run();
      }
   }

   /**
    * Waits up to 30 s for the profile to become available or unlocked: a receiver for both
    * broadcasts, UnlockRetryTask after 250 ms carrying the deadline, and ProfileTimeoutTask at 30
    * s, all kept in one holder so cancelEntry can undo them together.
    */
   public static void watchAvailable(WindowHost viewBlurHost, Runnable readyTask, final String source) {
      Context context = ((BaseActivity) viewBlurHost).getApplicationContext();

       // Clears any earlier wait for the same source first; without this a second call would leave
       // the earlier receiver registered and its tasks posted.
       removeAvailable(context, source);

      HashMap entries = availableEntries;
      ReceiverHolder holder = (ReceiverHolder) entries.get(source);
      if (holder == null) {
         holder = new ReceiverHolder();
         entries.put(source, holder);
      }

      BroadcastReceiver receiver = new ProfileStateReceiver(context, source, readyTask, 0);
      IntentFilter filter = new IntentFilter();
      filter.addAction("android.intent.action.MANAGED_PROFILE_AVAILABLE");
      filter.addAction("android.intent.action.MANAGED_PROFILE_UNLOCKED");
      // RECEIVER_NOT_EXPORTED keeps other apps from sending to this receiver while system
      // broadcasts still arrive.
      ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
      holder.receiver = receiver;

      // uptimeMillis stops during deep sleep, so the deadline counts 30 s of awake time.
      final long deadline = SystemClock.uptimeMillis() + 30000L;
      final Runnable retryRunnable = new UnlockRetryTask(source, context, readyTask, deadline, 0);
      holder.onHide = retryRunnable;
      ThreadUtils.postDelayedOnMain(retryRunnable, 250L);
      final Runnable timeoutRunnable = new ProfileTimeoutTask(context, 0, source);
      holder.onShow = timeoutRunnable;
      ThreadUtils.postDelayedOnMain(timeoutRunnable, 30000L);
   }

   /**
    * Same shape as watchAvailable, but for the profile locking: only MANAGED_PROFILE_UNAVAILABLE,
    * a retry after 150 ms, and deadline and timeout at 5 s, tracked in unavailableEntries.
    */
   public static void watchUnavailable(WindowHost viewBlurHost, Runnable readyTask, final String source) {
      Context context = ((BaseActivity) viewBlurHost).getApplicationContext();

       removeUnavailable(context, source);

      HashMap entries = unavailableEntries;
      ReceiverHolder holder = (ReceiverHolder) entries.get(source);
      if (holder == null) {
         holder = new ReceiverHolder();
         entries.put(source, holder);
      }

      BroadcastReceiver receiver = new ProfileStateReceiver(context, source, readyTask, 1);
      IntentFilter filter = new IntentFilter();
      filter.addAction("android.intent.action.MANAGED_PROFILE_UNAVAILABLE");
      ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
      holder.receiver = receiver;

      final long deadline = SystemClock.uptimeMillis() + 5000L;
      final Runnable retryRunnable = new UnlockRetryTask(source, context, readyTask, deadline, 1);
      holder.onHide = retryRunnable;
      ThreadUtils.postDelayedOnMain(retryRunnable, 150L);
      final Runnable timeoutRunnable = new ProfileTimeoutTask(context, 1, source);
      holder.onShow = timeoutRunnable;
      ThreadUtils.postDelayedOnMain(timeoutRunnable, 5000L);
   }

   public static void removeAvailable(Context context, String source) {
      ReceiverHolder holder = (ReceiverHolder)availableEntries.remove(source);
      cancelEntry(context, holder);
   }

   public static void removeUnavailable(Context context, String source) {
      ReceiverHolder holder = (ReceiverHolder)unavailableEntries.remove(source);
      cancelEntry(context, holder);
   }

   /**
    * Cancels the timeout, unregisters the receiver and cancels the retry task, nulling each field
    * so a repeat call on the same holder does nothing; a null holder is ignored.
    */
   public static void cancelEntry(Context context, ReceiverHolder holder) {
      if (holder != null) {
         Runnable showTask = holder.onShow;
         if (showTask != null) {
            ThreadUtils.cancel(showTask);
            holder.onShow = null;
         }

         BroadcastReceiver receiver = holder.receiver;
         if (receiver != null) {
            context.unregisterReceiver(receiver);
            holder.receiver = null;
         }

         Runnable hideTask = holder.onHide;
         if (hideTask != null) {
            ThreadUtils.cancel(hideTask);
            holder.onHide = null;
         }
      }

   }

   public static void updateCheckScheduling(String source) {
      if (!ThreadUtils.isMainThread()) {
         ThreadUtils.runOnMainThread(new MessageRunnable(source, 0));
      } else {
         updateActiveState();
         int state = getProfileState();
         PurgeTask check = delayedCheck;
         // The check is posted only while the profile is unlocked and nothing uses it: profile not
         // freshly active, no active group, feature switched off. Any other case cancels a pending
         // check; for example, state 2 with groupActive true cancels it.
         if (state == 2 && !profileActive && !groupActive && !featureEnabled) {
            if (!checkScheduled) {
               checkScheduled = true;
               ThreadUtils.postDelayedOnMain(check, 3000L);
            }

         } else if (checkScheduled) {
            checkScheduled = false;
            ThreadUtils.cancel(check);
         }
      }

   }

   public static void updateActiveState() {
      // The first state-2 call after a reset marks the profile active, and later calls leave
      // profileActive as it is; any other state clears all flags.
      if (getProfileState() == 2) {
         if (!profileChecked) {
            profileActive = true;
            profileChecked = true;
         }

      } else {
         resetState();
      }
   }

   /**
    * Also cancels delayedCheck, so no check fires after the profile locks or disappears.
    */
   public static void resetState() {
      profileActive = false;
      profileChecked = false;
      groupActive = false;
      if (checkScheduled) {
         checkScheduled = false;
         ThreadUtils.cancel(delayedCheck);
      }

   }

   /**
    * Returns profileActive only while the state is 2; otherwise every flag is cleared and the
    * result is false.
    */
   public static boolean isManagedProfileActive() {
      updateActiveState();
      if (getProfileState() != 2) {
         resetState();
         return false;
      } else {
         return profileActive;
      }
   }

   // -1: unsupported, 0: no private profile, 1: all private profiles locked, 2: unlocked
   public static int getProfileState() {
      // Below API 35 no profiles are queried and -1 is returned.
      if (!isApi35OrLater()) {
         return -1;
      } else {
         ArrayList privateProfiles = LauncherCompatUtils.getPrivateProfiles();
         if (privateProfiles.isEmpty()) {
            return 0;
         } else {
            boolean allLocked = true;

            UserHandle user;
            // allLocked stays true only if every profile is private and in quiet mode, and once it
            // is false the remaining profiles are not queried; for example, two profiles with the
            // second out of quiet mode give 2.
            for(Iterator iterator = privateProfiles.iterator(); iterator.hasNext(); allLocked = allLocked && LauncherCompatUtils.isPrivateProfile(user) && LauncherCompatUtils.isInQuietMode(user)) {
               user = (UserHandle)iterator.next();
            }

            return allLocked ? 1 : 2;
         }
      }
   }

   /**
    * Acts on the first private profile only. The result is false when there is no profile, when
    * running below API 28, when UserManager is missing or when the call throws; otherwise it is
    * the result of requestQuietModeEnabled.
    */
   public static boolean setQuietMode(Context context, boolean quiet) {
      ArrayList profiles = LauncherCompatUtils.getPrivateProfiles();
      if (profiles.isEmpty()) {
         return false;
      }
      UserHandle user = (UserHandle)profiles.get(0);
      if (user == null) {
         return false;
      }
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
         UserManager um = context.getSystemService(UserManager.class);
         if (um != null) {
            try {
               return um.requestQuietModeEnabled(quiet, user);
            } catch (RuntimeException e) {
               return false;
            }
         }
      }
      return false;
   }

   public static void openPrivateSpaceSettings(Context context) {
      IntentSender sender = null;
      // From API 36 the LauncherApps settings IntentSender is tried, but only an Activity can
      // start it.
      if (Build.VERSION.SDK_INT >= 36) {
         LauncherApps la = context.getSystemService(LauncherApps.class);
         if (la != null) {
            try {
               sender = la.getPrivateSpaceSettingsIntent();
            } catch (RuntimeException e) {
               sender = null;
            }
         }
      }

      if (sender != null && context instanceof Activity) {
         try {
             ((Activity)context).startIntentSender(sender, null, 0, 0, 0);
            return;
         } catch (Exception e) {
         }
      }

      // Fallback used when no sender is available, the context is not an Activity or the launch
      // throws; NEW_TASK lets a non-Activity context start it.
      Intent intent = (new Intent("android.settings.SECURITY_SETTINGS"))
          .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
       ColorUtils.startActivitySafely(context, intent, R.string.private_space_manage_hint);
   }

   public static boolean isPrivateSpaceSupported() {
       return isApi35OrLater() && AppUtils.hasPrivateSpace();
   }

   /**
    * Lists launcher activities of the first private profile, and only while the profile is
    * unlocked; no profile or a locked one gives an empty list.
    */
   public static List getProfileApps() {
      ArrayList profiles = LauncherCompatUtils.getPrivateProfiles();
      UserHandle first = null;
      Iterator iterator = profiles.iterator();
      if (iterator.hasNext()) {
         first = (UserHandle)iterator.next();
      }

      UserHandle user = first;
      return first != null && getProfileState() == 2 ? AppUtils.getLauncherActivities((String) null, user, true) : Collections.emptyList();
   }

   /**
    * Checks by identity whether callback is still the current task for source, onShow being the
    * timeout task and onHide the retry task; an unknown source gives false.
    */
   public static boolean hasCallback(Map map, String source, Runnable callback, boolean showTask) {
      ReceiverHolder holder = (ReceiverHolder)map.get(source);
      if (holder == null) {
         return false;
      } else {
         return showTask ? holder.onShow == callback : holder.onHide == callback;
      }
   }
}
