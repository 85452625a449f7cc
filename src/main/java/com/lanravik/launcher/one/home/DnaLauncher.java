/*
 * DnaLauncher is the home-screen activity. It drives the lifecycle and a lock cycle through the
 * current page's HomeScreenCallbacks handler, which is looked up by the page's style number.
 * onPause, onStop and loss of focus call suspendLauncher, which locks the page and adds
 * FLAG_SECURE; onStart, onResume and regained focus call resumeIfDeferred, which unlocks it.
 * Startup dialogs share one transitionState slot: showPendingDialogs tries each dialog in a fixed
 * order, and each one claims the slot with tryAcquireState and frees it with releaseState.
 * onLocalesChanged rebuilds the launcher through a direct reload, an animated bloom transition or
 * a hard cut, and onDestroy tears down the receivers, tasks and dialogs that onCreate and later
 * calls set up.
 */
package com.lanravik.launcher.one.home;

import android.app.Activity;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.view.Choreographer;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.lanravik.adapter.home.manager.detail.auth.helper.AuthHelper;
import com.lanravik.adapter.notification.service.impl.LocalNotificationService;
import com.lanravik.core.utils.AppUtils;
import com.google.android.material.snackbar.Snackbar;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.WeakHashMap;

import unnamed.AnimatedFrameView;
import unnamed.LauncherHost;
import unnamed.EventTracker;
import unnamed.DeviceStateReceiver;
import unnamed.HomeLayoutState;
import unnamed.NetworkSyncController;
import unnamed.TaskRunnable;
import unnamed.AppConfig;
import unnamed.MultiHolder2;
import unnamed.WallpaperSnapshot;
import unnamed.LauncherPrefs;
import unnamed.DispatchRunnable;
import unnamed.CollectionUtils;
import unnamed.BaseActivity;
import unnamed.DeferredItemUpdate;
import unnamed.LauncherFragment;
import unnamed.WeatherCache;
import unnamed.NoticeViewConfig;
import unnamed.ProFeature;
import unnamed.ThemeUtils2;
import unnamed.LauncherUtils;
import unnamed.PendingPresenter;
import unnamed.TaskRunnable13;
import unnamed.AppState;
import unnamed.DnaAdsConfig;
import unnamed.GridLayoutState;
import unnamed.FeatureGuideDialog;
import unnamed.RestoreMembershipDialog;
import unnamed.RemoteConfigManager;
import unnamed.DelayedActionRunnable2;
import unnamed.ThreadUtils;
import unnamed.CacheLoadTask;
import unnamed.LauncherWidgetBase;
import unnamed.HomeScreenCallbacks;
import unnamed.DailyActivityTask;
import unnamed.CommonDialog;
import unnamed.FeatureGuide;
import unnamed.AgendaEventLoader;
import unnamed.Flags;
import unnamed.ConfigHandler;
import unnamed.GateController;
import unnamed.AppServices;
import unnamed.FirstRunView;
import unnamed.PrefsStore;
import unnamed.TimeoutRunnable;
import unnamed.DefaultHolder;
import unnamed.ServiceRegistry2;
import unnamed.TaggedHolder3;
import unnamed.WorkspaceManager;
import unnamed.AnalyticsParam;
import unnamed.IconCache;
import unnamed.AppContainer;
import unnamed.ColorQuantizer;
import unnamed.CallerMarker;
import unnamed.TaskRunnable18;
import unnamed.ApiCompat2;
import unnamed.LauncherUtils5;
import unnamed.AppBridge;
import unnamed.BlurAction;
import unnamed.DnaLauncherTask;
import unnamed.ActionTask3;
import unnamed.BloomCallback;
import unnamed.SlotStore2;
import unnamed.WidgetStackHandler;
import unnamed.AnalyticsTracker;
import unnamed.DefaultHolder3;
import unnamed.AuthHolder;
import unnamed.EntitlementState;
import unnamed.AdPlacement;
import unnamed.LauncherTask2;
import unnamed.ProUpgradePrompt;
import unnamed.ReloadTask;
import unnamed.PreDrawAction;
import unnamed.AuthRequest;
import unnamed.BloomTransitionController;
import unnamed.FirstRunPermissionView;
import unnamed.AgendaPresenter;
import unnamed.ActionDispatcher;

public class DnaLauncher extends SlotStore2
{
	public static final int NO_FLAGS = 0;

	// 1 means no dialog currently owns the transition slot
	public int transitionState = 1;

	/**
	 * suspendLauncher sets this to true. resumeIfDeferred does nothing while it is false, and
	 * clears it once it gets as far as unlocking.
	 */
	public boolean resumeDeferred;

	/**
	 * Cleared by suspendLauncher. Set to true by pauseUntilResume, by a resume that gets as far as
	 * unlocking, and by the stay-unlocked path of onStart.
	 */
	public boolean privacyUnlocked;

	/**
	 * Cleared by suspendLauncher, pauseUntilResume and the stay-unlocked path of onStart.
	 */
	public boolean pauseDeferred;

	/**
	 * Tracks whether FLAG_SECURE is on the window, so setSecureWindow touches the window only when
	 * the requested value differs.
	 */
	public boolean secureWindow;

	/**
	 * Set when a resume unlocks a lockable page, and by the stay-unlocked path of onStart.
	 */
	public boolean unlockNotified;

	/**
	 * Gates page locking in suspendLauncher and resumeIfDeferred, the active flag passed to intent
	 * handlers, the stay-unlocked check in onStart and the delayed hints.
	 */
	public boolean dnaEnabled;

	/**
	 * Set to true by onUserLeaveHint and cleared by onStart.
	 */
	public boolean userLeftHint;

	/**
	 * Holds the result of the last checkKeyguardLocked call. onPause and focus loss read this
	 * cached value without asking KeyguardManager again.
	 */
	public boolean keyguardLocked;

	// The classic page's first-launch animation, as ClassicLauncherMode.createPage and the back
	// step (DnaLauncherTask) keep it: the page was hidden for the animation and still has to be
	// attached again; the launcher hid the page on back and waits for resume to play it in; the
	// back step already ran, so a new page does not hide itself again.
	public boolean pendingDismiss;

	public boolean awaitingResume;

	public boolean skipResume;

	/** The classic page host's step after its first-launch animation (LauncherRunnable 6), while pending. */
	public unnamed.LauncherRunnable pendingFirstLaunchRunnable;

	/**
	 * preDrawView and preDrawListener are cleared together by removePreDrawListener, which runs in
	 * onStop and onDestroy.
	 */
	public LauncherWidgetBase preDrawView;

	public PreDrawAction preDrawListener;

	/**
	 * While this is non-null, scheduleHintsDelayed does nothing. onDestroy unregisters it and
	 * stops its retries.
	 */
	public NetworkSyncController backgroundTask;

	/**
	 * Set by onHomeShown unless a bloom transition is pending. Until it is true,
	 * showPendingDialogs stops after the first-run step.
	 */
	public boolean homeShown;

	/**
	 * Set by onHomeShown in place of homeShown while the bloom controller holds a pending
	 * presenter.
	 */
	public boolean homeShownDeferred;

	/**
	 * The 5,000 ms retry that resumeIfDeferred posts while the activity is stopped.
	 * cancelDeferredTask removes it and sets this to null.
	 */
	public LauncherTask2 deferredTask;

	/**
	 * Cancelled and set to null when the window goes secure, in pauseUntilResume, in the
	 * stay-unlocked path of onStart and in onDestroy.
	 */
	public LauncherTask2 hideTask;

	/**
	 * The delayed hint task posted by scheduleHintsDelayed. onDestroy cancels it.
	 */
	public LauncherTask2 visibleTask;

	/**
	 * Stops the feature guide from being tried again. onConfigurationChanged and a launcher-style
	 * change on reload clear it.
	 */
	public boolean welcomeShown;

	public boolean rateDialogShown;

	/**
	 * Created on first use by showPendingDialogs. It holds this activity and the LauncherTask2
	 * mode 2 task, and its source field holds the Dialog once one is shown.
	 */
	public WeatherCache introDialogHolder;

	/**
	 * Limits the beta tips step to one attempt per activity instance.
	 */
	public boolean betaTipsShown;

	/**
	 * Limits the notification-access step to one attempt per activity instance.
	 */
	public boolean tipsDeferred;

	/**
	 * Once true, showPendingDialogs returns right after the gate checks. It is cleared with
	 * welcomeShown.
	 */
	public boolean introShown;

	/**
	 * True from onStop until the next onStart. Suspend, resume, dialog and bloom paths all test
	 * it.
	 */
	public boolean stopped;

	public DeviceStateReceiver screenReceiver;

	public DeviceStateReceiver profileReceiver;

	public DeviceStateReceiver hiddenAppsReceiver;

	/**
	 * Cleared when EntitlementState.granted is true, or when the first-run step claims slot 2.
	 */
	public boolean firstRunGate;

	/**
	 * onStart consumes this once the current page has a style other than -1, and posts
	 * LauncherTask2 mode 7.
	 */
	public boolean firstRunPending;

	public boolean firstRunDeferred;

	public boolean launchChecked;

	public boolean hintsShown;

	/**
	 * The feature guide dialog. onConfigurationChanged, a style-changing reload and onDestroy
	 * dismiss it.
	 */
	public FeatureGuideDialog configDialog;

	/**
	 * While this dialog is showing, showPendingDialogs keeps the slot held as state 2 and opens
	 * nothing else.
	 */
	public RestoreMembershipDialog sideDialog;

	public final GateController gateController;

	/**
	 * Stores when private-page access expires, as the current time plus a duration. The duration
	 * defaults to 18,000,000 ms. When remote config has rewarded ads enabled, the "private_pages"
	 * scene supplies it through minutesToMillis, falling back to the default config's scene when
	 * the remote one has none. Any RuntimeException keeps the default. For example, with the
	 * default at now = 1,000,000 ms, the stored value is 19,000,000.
	 */
	public static void schedulePrivatePageExpiry(DnaLauncher launcher)
	{
		LauncherPrefs subscriptions = (LauncherPrefs) ((ServiceRegistry2) AppContainer.instance).resolve(LauncherPrefs.class);
		long accessDurationMs = 18_000_000L;
		try
		{
			DnaAdsConfig config = RemoteConfigManager.instance.getConfig();
			if (config.enabled && config.rewarded.enabled)
			{
				GridLayoutState value = config.getScene("private_pages");
				if (value == null)
				{
					value = DnaAdsConfig.defaultConfig.getScene("private_pages");
				}
				if (value != null)
				{
					accessDurationMs = DnaAdsConfig.minutesToMillis(value.columnCount, 18_000_000L);
				}
			}
		}
		catch (RuntimeException ignored)
		{
		}
		long expiresAt = System.currentTimeMillis() + accessDurationMs;
		// getClass() throws NullPointerException when resolve returned null, so a missing
		// LauncherPrefs fails here before anything is stored.
		subscriptions.getClass();
		// Math.max keeps the stored value at zero or above even if the sum came out negative.
		PrefsStore.getInstance().putAsync(Math.max(0L, expiresAt), "page_management_private_page_access_expires_at_ms");
	}

	/**
	 * Returns false once the dialog is retired. With no timestamp yet, a dismissal recorded on its
	 * own is back-filled with the current time and suppresses the dialog; otherwise the dialog is
	 * due. With a timestamp, it is due again after 86,400,000 ms or when the clock has gone
	 * backwards. For example, last = 1,000 and now = 86,401,000 gives true, and now = 500 also
	 * gives true.
	 */
	public static boolean shouldShowNotificationDialog(long currentMs)
	{
		if ((boolean) PrefsStore.getInstance().getWithFallback(false, "notification_access_dialog_retired"))
		{
			return false;
		}

		long lastShownAt = (long) PrefsStore.getInstance().getWithFallback(0L, "notification_access_dialog_last_shown_at_ms");
		if (lastShownAt <= 0L)
		{
			if ((boolean) PrefsStore.getInstance().getWithFallback(false, "notification_access_dialog_dismissed"))
			{
				markNotificationDialogShown(currentMs);
				return false;
			}
			return true;
		}

		return currentMs < lastShownAt || currentMs - lastShownAt >= 86400000L;
	}

	/**
	 * Writes both the timestamp and the dismissed flag, so the no-timestamp branch above can tell
	 * a past dismissal apart.
	 */
	public static void markNotificationDialogShown(long nowMs)
	{
		PrefsStore.getInstance().putAsync(nowMs, "notification_access_dialog_last_shown_at_ms");
		PrefsStore.getInstance().putAsync(true, "notification_access_dialog_dismissed");
	}

	public final TaggedHolder3 hiddenPagesState;

	public final TaggedHolder3 privatePagesState;

	public DnaLauncher()
	{
		// Each TaggedHolder3 is bound to one pro feature. onDestroy releases the dialog each one
		// holds.
		hiddenPagesState = new TaggedHolder3(ProFeature.HIDE_PAGES);
		privatePagesState = new TaggedHolder3(ProFeature.PRIVATE_PAGES);
		gateController = new GateController(this);
	}

	/**
	 * Returns the callback registered for the current page's style, as its dock item count, or
	 * null when there is no page.
	 */
	public final HomeScreenCallbacks getPageHandler()
	{
		LauncherFragment fragment = getCurrentPage();
		return fragment == null ? null : AppState.getEntry(fragment.getDockItemCount());
	}

	/**
	 * Cancels any pending resume retry. When DNA is enabled and the page is lockable, it adds
	 * FLAG_SECURE before locking the page. It always leaves resumeDeferred set, so the next
	 * resumeIfDeferred runs the unlock path.
	 */
	public final void suspendLauncher()
	{
		HomeScreenCallbacks handler;
		cancelDeferredTask();
		handler = getPageHandler();
		if (dnaEnabled && handler != null && handler.isLockable(getCurrentPage()))
		{
			setSecureWindow(true);
			handler.lock(getCurrentPage());
		}
		pauseDeferred = false;
		resumeDeferred = true;
		privacyUnlocked = false;
	}

	public final void cancelDeferredTask()
	{
		if (deferredTask == null) return;
		ThreadUtils.cancelRunnable(deferredTask);
		deferredTask = null;
	}

	/**
	 * Clears both fields first, so a second call does nothing. The listener is removed only from a
	 * live observer, because a dead ViewTreeObserver throws IllegalStateException.
	 */
	public final void removePreDrawListener()
	{
		View layout = this.preDrawView;
		PreDrawAction listener = this.preDrawListener;
		this.preDrawView = null;
		this.preDrawListener = null;
		if (layout == null || listener == null) return;
		ViewTreeObserver observer = layout.getViewTreeObserver();
		if (observer.isAlive()) observer.removeOnPreDrawListener(listener);
	}

	/**
	 * Claims the slot when it is free (1), and also succeeds when the same state already holds it.
	 * For example, from 1, acquiring 3 gives true and the slot becomes 3; acquiring 4 then gives
	 * false; acquiring 3 again gives true.
	 */
	public final boolean tryAcquireState(int state)
	{
		int current = transitionState;
		if (current == 1)
		{
			transitionState = state;
			return true;
		}
		return current == state;
	}

	/**
	 * The immediate counterpart of suspendLauncher. It drops every deferral, unlocks a lockable
	 * page, cancels the hide task and removes FLAG_SECURE.
	 */
	public final void pauseUntilResume()
	{
		cancelDeferredTask();
		pauseDeferred = false;
		resumeDeferred = false;
		privacyUnlocked = true;
		HomeScreenCallbacks handler = getPageHandler();
		if (handler != null && handler.isLockable(getCurrentPage()))
			handler.unlock(getCurrentPage());
		if (hideTask != null)
		{
			ThreadUtils.cancelRunnable(hideTask);
			hideTask = null;
		}
		setSecureWindow(false);
	}

	/**
	 * Does nothing unless a suspend is outstanding. While stopped, it reposts LauncherTask2 mode 4
	 * to try again after 5,000 ms. While the keyguard is locked or DNA is off, it stays deferred.
	 * Otherwise it clears the deferral, notes a lockable page in unlockNotified and posts
	 * DnaLauncherTask mode 0 to the main thread.
	 */
	public final void resumeIfDeferred()
	{
		if (!resumeDeferred)
			return;
		cancelDeferredTask();
		if (stopped)
		{
			if (!resumeDeferred) { pauseUntilResume(); return; }
			if (deferredTask != null) return;
			deferredTask = new LauncherTask2(this, 4);
			ThreadUtils.runOnMainDelayed(deferredTask, 5000L);
			return;
		}
		if (checkKeyguardLocked() || !dnaEnabled)
			return;
		resumeDeferred = false;
		privacyUnlocked = true;
		HomeScreenCallbacks handler = getPageHandler();
		if (handler != null && handler.isLockable(getCurrentPage()))
			unlockNotified = true;
		ThreadUtils.postToMain(new DnaLauncherTask(this, 0));
	}

	/**
	 * Every registered callback receives the intent. active is true only when DNA is enabled and
	 * the device is not in safe mode.
	 */
	public final void dispatchIntent(Intent intent)
	{
		boolean active = dnaEnabled && !isSafeMode();
		for (HomeScreenCallbacks handler : AppState.getInstance().callbacks)
			handler.onNewIntent(this, intent, active);
	}

	/**
	 * Returns the handler's page id when it is non-zero. Otherwise it returns 3 when there is no
	 * page or the page style is -1, and 2 for any other style.
	 */
	public final int getPageType()
	{
		LauncherFragment fragment = getCurrentPage();
		HomeScreenCallbacks handler = fragment == null ? null : AppState.getEntry(fragment.getDockItemCount());
		if (handler != null)
		{
			int type = handler.getPageId(fragment);
			if (type != 0) return type;
		}
		return fragment == null || fragment.getDockItemCount() == -1 ? 3 : 2;
	}

	/**
	 * Notifies the handler of the page's current style only when the stored launcher style
	 * differs. For example, a page with style 2 and a stored style of 4 makes the style-2
	 * handler's onLauncherPageChanged run.
	 */
	public final void syncPageModel()
	{
		LauncherFragment fragment = getCurrentPage();
		if (fragment == null) return;
		LauncherPrefs subscriptions = (LauncherPrefs) ((ServiceRegistry2) AppContainer.instance).resolve(LauncherPrefs.class);
		int style = subscriptions.getLauncherStyle();
		if (style == fragment.getDockItemCount()) return;
		HomeScreenCallbacks handler = AppState.getEntry(fragment.getDockItemCount());
		if (handler != null) handler.onLauncherPageChanged(this, fragment);
	}

	public final boolean isClassicFirstLaunchAnimEnabled()
	{
		// peek falls back to true when the setting is absent.
		return (boolean) PrefsStore.getInstance().peek(true, getString(com.lanravik.launcher.R.string.config_classic_first_launch_anim_enabled));
	}

	/**
	 * Once after the unlock animation's settings page was shown (its feedback flag), the classic page
	 * host shows it: the first-launch animation plays again when enabled, else the page shows at
	 * once (ClassicLauncherMode.shouldInterceptPage for the classic home). True when it did.
	 */
	public final boolean playSettingsFeedbackAnim(unnamed.ClassicPageHost host)
	{
		if (!(Boolean) unnamed.CacheStore.getInstance().peek(Boolean.FALSE, "_anim_settings_feedback"))
		{
			return false;
		}
		// The feedback flag is cleared before anything else, so the animation replays only once
		// per request.
		unnamed.CacheStore.getInstance().putAsync(Boolean.FALSE, "_anim_settings_feedback");
		host.cancelAnimation();
		if (isClassicFirstLaunchAnimEnabled())
		{
			// The host stays invisible until the posted HostSetupTask runs after the host's
			// pending layout work.
			host.setVisibility(View.INVISIBLE);
			host.post(new unnamed.HostSetupTask(host));
		}
		else
		{
			host.setVisibility(View.VISIBLE);
		}
		return true;
	}

	/**
	 * A missing PowerManager counts as interactive, so its absence never triggers a suspend.
	 */
	public final boolean isScreenInteractive()
	{
		PowerManager pm = (PowerManager) getSystemService("power");
		return pm == null || pm.isInteractive();
	}

	public final boolean isActiveAndRunning()
	{
		return !stopped && !isFinishing() && !isDestroyed();
	}

	/**
	 * Asks KeyguardManager each time and caches the answer in keyguardLocked. A missing service
	 * reads as unlocked.
	 */
	public final boolean checkKeyguardLocked()
	{
		KeyguardManager km = (KeyguardManager) getSystemService("keyguard");
		keyguardLocked = km != null && km.isKeyguardLocked();
		return keyguardLocked;
	}

	/**
	 * Tries the startup dialogs in order: membership, first run, gate blur, intro prompt,
	 * notification access, beta tips, feature guide. A step that shows, or is already showing,
	 * keeps its claim on the slot and returns. A step that cannot claim the slot also returns,
	 * leaving the rest for the next call from onStart, onHomeShown, onTransitionFinished or
	 * retryPendingDialogs. When nothing remains, introShown stops later passes.
	 */
	public final void showPendingDialogs()
	{
		RestoreMembershipDialog membership = this.sideDialog;
		if (membership != null)
		{
			Dialog dialog = membership.dialog;
			if (dialog != null && dialog.isShowing())
			{
				tryAcquireState(2);
				return;
			}
		}
		// Any other holder blocks every step until it releases the slot.
		if (this.transitionState != 1)
			return;
		if (firstRunGate)
		{
			WeakReference<?> firstRunRef = FirstRunView.sInstance;
			if (EntitlementState.granted)
				firstRunGate = false;
		}
		// The first-run step needs the home screen shown, the activity running and no blur dialog
		// pending.
		if (firstRunGate && homeShown && !stopped && !isFinishing() && !isDestroyed() && !this.gateController.pending)
		{
			RestoreMembershipDialog pendingMembership = this.sideDialog;
			if (pendingMembership != null)
			{
				Dialog dialog = pendingMembership.dialog;
				if (dialog != null && dialog.isShowing())
				{
					tryAcquireState(2);
					return;
				}
			}
			if (tryAcquireState(2))
			{
				firstRunGate = false;
				ThreadUtils.runOnMain(new LauncherTask2(this, 1));
				return;
			}
		}
		if (!homeShown || stopped)
			return;
		if (this.gateController.active)
		{
			if (!tryAcquireState(7)) return;
			GateController gate = this.gateController;
			boolean shown = false;
			if (gate.enabled && gate.launcher.isActiveAndRunning() && gate.active)
			{
				WallpaperSnapshot snapshot = gate.snapshot;
				if (snapshot != null)
				{
					// A pending blur dialog counts as shown, so slot 7 stays held.
					if (gate.pending)
					{
						shown = true;
					}
					else
					{
						Bitmap bitmap = snapshot.bitmap;
						if (bitmap != null && !bitmap.isRecycled())
						{
							BlurAction action = new BlurAction(bitmap, gate.blurRadius, gate);
							gate.blurAction = action;
							gate.pending = true;
							shown = ActionDispatcher.showBlurDialog(this,
									new NoticeViewConfig(4, null, false, 280, 380, 56, 17, 0, 22, 26, 22, 20, 1879048192,
									false, null), action);
							// On failure, the gate state is rolled back only while this action is
							// still the current one, so a newer action is not reset.
							if (!shown && gate.blurAction == action)
							{
								gate.blurAction = null;
								gate.pending = false;
								gate.active = false;
								gate.reset();
							}
						}
						else
						{
							// A missing or recycled bitmap triggers one off-thread snapshot reload
							// tagged with the gate generation; the loading flag prevents
							// duplicates. shown stays false, so slot 7 is released below.
							WallpaperSnapshot pendingSnapshot = gate.snapshot;
							if (!gate.loading)
							{
								gate.loading = true;
								ThreadUtils.executeParallel(new ReloadTask(gate, pendingSnapshot, gate.generation, 27, false));
							}
						}
					}
				}
			}
			if (shown) return;
			releaseState(7);
		}
		GateController gate = this.gateController;
		// While the gate is busy in any phase, later dialogs wait rather than show underneath it.
		if (gate.enabled && (gate.preparing || gate.waiting || gate.loading || gate.active || gate.pending))
			return;
		if (introShown)
			return;
		if (!rateDialogShown)
			rateDialogShown = true;
		if (introDialogHolder == null)
		{
			LauncherTask2 onDismiss = new LauncherTask2(this, 2);
			WeatherCache holder = new WeatherCache();
			holder.cache = this;
			holder.state = onDismiss;
			introDialogHolder = holder;
		}
		// introDone true means stop here: the slot is busy, the prompt is active or showing, or it
		// has just been started.
		boolean introDone = false;
		if (!tryAcquireState(3))
		{
			introDone = true;
		}
		else
		{
			WeatherCache holder = introDialogHolder;
			if (!holder.active)
			{
				Dialog dialog = (Dialog) holder.source;
				if (dialog == null || !dialog.isShowing())
				{
					Activity activity = (DnaLauncher) holder.cache;
					// The prompt is skipped on Samsung devices, when this app is already the
					// default home, or when WeatherCache says it is not due.
					if (!activity.isFinishing() && !activity.isDestroyed() && !AppUtils.isSamsung() && !AppUtils.isDefaultHomeApp() && WeatherCache.shouldShowLauncherPrompt())
					{
						holder.active = true;
						ThreadUtils.runOnMain(new ActionTask3(6, holder));
						introDone = true;
					}
				}
				else
				{
					introDone = true;
				}
			}
			else
			{
				introDone = true;
			}
			// Nothing was shown, so slot 3 is freed for the following steps.
			if (!introDone)
				releaseState(3);
		}
		if (introDone) return;
		// This step returns even when the slot is busy, so beta tips and the guide never jump
		// ahead of a due notification prompt.
		if (!LauncherUtils.isNotificationListenerEnabled() && shouldShowNotificationDialog(System.currentTimeMillis()) && !tipsDeferred)
		{
			if (tryAcquireState(4))
			{
				tipsDeferred = true;
				ThreadUtils.runOnMain(new LauncherTask2(this, 3));
			}
			return;
		}
		// Runs only for builds whose version name contains "beta".
		if (AppConfig.getInstance().versionName.contains("beta"))
		{
			String betaKey = getString(com.lanravik.launcher.R.string.has_v3_beta_tips_shown);
			if (!(boolean) PrefsStore.getInstance().getWithFallback(false, betaKey) && !betaTipsShown)
			{
				if (!tryAcquireState(5)) return;
				betaTipsShown = true;
				ThreadUtils.runOnMain(new TaskRunnable(7, this, betaKey));
				return;
			}
		}
		int style = getCurrentPage() == null ? -1 : getCurrentPage().getDockItemCount();
		if (style != -1)
		{
			int type = FeatureGuideDialog.NO_PAGE;
			int titleRes = FeatureGuide.getShownTitleRes(style);
			boolean guideShown = titleRes != 0 && (boolean) PrefsStore.getInstance().getWithFallback(false, getString(titleRes));
			// The guide runs when its shown-flag is unset, or when the style has no title resource
			// (0).
			if (!guideShown && !welcomeShown)
			{
				if (!tryAcquireState(6)) return;
				welcomeShown = true;
				ThreadUtils.runOnMain(new CacheLoadTask(this, style, 10));
				return;
			}
		}
		introShown = true;
	}

	/**
	 * Frees slot 7 unless a blur dialog is still pending, then reruns the dialog chain if the
	 * activity is running.
	 */
	public final void retryPendingDialogs()
	{
		if (!this.gateController.pending)
			releaseState(7);
		if (isActiveAndRunning())
			showPendingDialogs();
	}

	/**
	 * The launch transition is over: the startup dialogs held back behind it get their turn.
	 */
	public final void onTransitionFinished()
	{
		if (isActiveAndRunning())
			showPendingDialogs();
	}

	/**
	 * Frees the slot only for its current holder, so a late release cannot free another dialog's
	 * claim. For example, with the slot at 4, releaseState(3) leaves it at 4.
	 */
	public final void releaseState(int state)
	{
		if (transitionState == state)
			transitionState = 1;
	}

	/**
	 * Runs at most once until the hint task runs or onDestroy resets hintsShown, and never while a
	 * background sync controller exists. The hint task fires after 1,000 ms.
	 */
	public final void scheduleHintsDelayed(String trigger)
	{
		if (backgroundTask != null || hintsShown) return;
		hintsShown = true;
		visibleTask = new LauncherTask2(this, trigger);
		ThreadUtils.runOnMainDelayed(visibleTask, 1000L);
	}

	/** A private page asked for while its access window is open: its press goes on without asking again. */
	public final void openPrivatePage(Runnable pressTask)
	{
		pressTask.run();
	}

	/**
	 * Builds a mode-0 authentication request with the private-pages strings, hands gc to it
	 * wrapped in MultiHolder2 tag 26, and queues it on the AuthHelper's executor.
	 */
	public final void showPrivatePagesAuth(Runnable gc)
	{
		AuthRequest challenge = new AuthRequest(new MultiHolder2(26, gc));
		challenge.mode = 0;
		challenge.title = getString(com.lanravik.launcher.R.string.private_pages_auth_title);
		challenge.subtitle = getString(com.lanravik.launcher.R.string.private_pages_auth_subtitle);
		challenge.description = getString(com.lanravik.launcher.R.string.private_pages_auth_desc);
		AuthHelper helper = ((AuthHolder) getLauncherModel().authHolder).helper;
		helper.executor.execute(new TaskRunnable18(19, helper, challenge));
	}

	/**
	 * Defers while a bloom transition has a pending presenter. For style 2, it also marks
	 * "holo_app_manage_intro_dialog_shown_v1" when that style's guide has not been shown. It then
	 * runs the dialog chain.
	 */
	public final void onHomeShown()
	{
		BloomTransitionController bloom = this.bloomController;
		if (bloom != null && bloom.pendingPresenter != null)
		{
			homeShownDeferred = true;
			return;
		}
		homeShown = true;
		int style = getCurrentPage() == null ? -1 : getCurrentPage().getDockItemCount();
		if (style == 2)
		{
			int type = FeatureGuideDialog.NO_PAGE;
			int titleRes = FeatureGuide.getShownTitleRes(style);
			if (titleRes == 0 || !(boolean) PrefsStore.getInstance().getWithFallback(false, getString(titleRes)))
				PrefsStore.getInstance().putAsync(true, "holo_app_manage_intro_dialog_shown_v1");
		}
		else
		{
			int type = FeatureGuideDialog.NO_PAGE;
		}
		showPendingDialogs();
	}

	/**
	 * Uses the page's style when a page exists, then the stored preference. It returns -1 when
	 * neither is available or when either lookup throws.
	 */
	public final int getLauncherStyle()
	{
		try
		{
			if (getCurrentPage() != null)
				return getCurrentPage().getDockItemCount();
			LauncherPrefs subscriptions = (LauncherPrefs) ((ServiceRegistry2) AppContainer.instance).resolve(LauncherPrefs.class);
			if (subscriptions != null) return subscriptions.getLauncherStyle();
		}
		catch (Exception ignored)
		{
		}
		return -1;
	}

	public final void setSecureWindow(boolean secure)
	{
		// Going secure always cancels the hide task, even when the flag is already set.
		if (secure && hideTask != null)
		{
			ThreadUtils.cancelRunnable(hideTask);
			hideTask = null;
		}
		if (secureWindow == secure) return;
		secureWindow = secure;
		// 8192 is WindowManager.LayoutParams.FLAG_SECURE
		if (secure)
		{
			getWindow().addFlags(8192);
			return;
		}
		getWindow().clearFlags(8192);
	}

	/**
	 * Takes the pending revert key once and clears it. Only "retro_shell", "metro_tiles" and
	 * "desk_taskbar" have a message; any other non-empty key is cleared silently.
	 */
	public final void showFirstRunHint()
	{
		String display = (String) PrefsStore.getInstance().peek("", "first_run_hints_pending");
		CharSequence msg = null;
		if (!display.isEmpty())
		{
			PrefsStore.getInstance().putAsync("", "first_run_hints_pending");
			int resId = 0;
			switch (display)
			{
				case "retro_shell":
					resId = com.lanravik.launcher.R.string.first_run_reverted_retro_shell;
					break;
				case "metro_tiles":
					resId = com.lanravik.launcher.R.string.first_run_reverted_metro_tiles;
					break;
				case "desk_taskbar":
					resId = com.lanravik.launcher.R.string.first_run_reverted_desk_taskbar;
					break;
			}
			if (resId != 0)
				msg = getText(resId);
		}

		View rootView = findViewById(android.R.id.content);

		// Nothing is shown without both a message and the content view.
		if (msg == null || rootView == null)
			return;

		// Snackbar.make finds the CoordinatorLayout or the content frame above the view itself. The
		// default duration is the long one, stretched by the accessibility timeout where set.
		Snackbar hint = Snackbar.make(rootView, msg, Snackbar.LENGTH_LONG);
		// Allows up to four lines so longer translated messages are not cut short.
		hint.setTextMaxLines(4);
		hint.show();
	}

	/**
	 * Only when a guide dialog exists, it dismisses the dialog and clears introShown and
	 * welcomeShown, so the next dialog pass can show the guide again for the new configuration.
	 */
	@Override
	public final void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		FeatureGuideDialog guideDialog = this.configDialog;
		if (guideDialog == null) return;
		introShown = false;
		welcomeShown = false;
		guideDialog.dismiss();
	}

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// In safe mode, none of the prompts or receivers below are set up.
		if (isSafeMode()) return;
		ProUpgradePrompt prompt = ProUpgradePrompt.instance;
		// The synchronized check lets the prompt's sink and placement listener be attached once
		// per process, however many launcher activities are created.
		synchronized (prompt)
		{
			if (!prompt.started)
			{
				prompt.started = true;
				CollectionUtils.callback = prompt.eventSink;
				DefaultHolder.DEFAULT.addListener(AdPlacement.NATIVE_PRO_UPGRADE_PROMPT, prompt.placementListener);
			}
		}
		// Cleared again at the end of onDestroy.
		CallerMarker.sharedInstance = new AppBridge(14);
		screenReceiver = new DeviceStateReceiver(this, 0);
		IntentFilter screenFilter = new IntentFilter();
		screenFilter.addAction("android.intent.action.USER_PRESENT");
		screenFilter.addAction("android.intent.action.SCREEN_OFF");
		screenFilter.addAction("android.intent.action.SCREEN_ON");
		DeviceStateReceiver registeredScreen = screenReceiver;
		// On API 33 and later, both receivers go through ApiCompat2 helpers, and the screen
		// receiver uses a different helper from the profile receiver.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
		{
			ApiCompat2.registerLauncherReceiverCompat(this, registeredScreen, screenFilter);
		}
		else
		{
			registerReceiver(registeredScreen, screenFilter);
		}
		profileReceiver = new DeviceStateReceiver(this, 1);
		IntentFilter profileFilter = new IntentFilter();
		profileFilter.addAction("android.intent.action.MANAGED_PROFILE_AVAILABLE");
		profileFilter.addAction("android.intent.action.MANAGED_PROFILE_UNAVAILABLE");
		profileFilter.addAction("android.intent.action.MANAGED_PROFILE_UNLOCKED");
		DeviceStateReceiver registeredProfile = profileReceiver;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
		{
			ApiCompat2.registerLauncherReceiver(this, registeredProfile, profileFilter);
		}
		else
		{
			registerReceiver(registeredProfile, profileFilter);
		}
		hiddenAppsReceiver = new DeviceStateReceiver(this, 2);
		ColorQuantizer manager = ColorQuantizer.getInstance(this);
		// Hidden-app visibility changes arrive through ColorQuantizer rather than a system
		// broadcast, and are unregistered the same way in onDestroy.
		manager.registerReceiver(hiddenAppsReceiver, new IntentFilter("com.lanravik.launcher.action.HIDDEN_APPS_VISIBILITY_CHANGED"));
	}

	/**
	 * Notifies every callback first. It then releases slot values from a copied array after
	 * clearing the map, stops pre-draw and gate work, cancels the deferred, hide and hint tasks,
	 * removes FLAG_SECURE, unregisters all three receivers and closes the dialogs. The background
	 * sync controller goes last.
	 */
	@Override
	public final void onDestroy()
	{
		LauncherFragment page = getCurrentPage();
		for (HomeScreenCallbacks handler : AppState.getInstance().callbacks)
			handler.onPageDestroyed(page);
		HashMap<?, ?> map = slots;
		if (!map.isEmpty())
		{
			Object[] values = map.values().toArray();
			map.clear();
			for (Object value : values)
				SlotStore2.release(value);
		}
		removePreDrawListener();
		gateController.pause();
		cancelDeferredTask();
		if (hideTask != null)
		{
			ThreadUtils.cancelRunnable(hideTask);
			hideTask = null;
		}
		setSecureWindow(false);
		if (visibleTask == null)
		{
			hintsShown = false;
		}
		else
		{
			ThreadUtils.cancelRunnable(visibleTask);
			visibleTask = null;
			hintsShown = false;
		}
		if (screenReceiver != null)
		{
			unregisterReceiver(screenReceiver);
			screenReceiver = null;
		}
		if (profileReceiver != null)
		{
			unregisterReceiver(profileReceiver);
			profileReceiver = null;
		}
		if (hiddenAppsReceiver != null)
		{
			ColorQuantizer.getInstance(this).unregisterReceiver(hiddenAppsReceiver);
			hiddenAppsReceiver = null;
		}
		hiddenPagesState.releaseDialog();
		privatePagesState.releaseDialog();
		WeatherCache holder = introDialogHolder;
		if (holder != null)
		{
			Dialog dialog = (Dialog) holder.source;
			if (dialog != null && dialog.isShowing())
			{
				((Dialog) holder.source).dismiss();
			}
			holder.source = null;
			holder.active = false;
			introDialogHolder = null;
		}
		if (sideDialog != null)
		{
			sideDialog.destroy();
			sideDialog = null;
		}
		if (configDialog != null)
		{
			configDialog.dismiss();
			configDialog = null;
		}
		NetworkSyncController background = backgroundTask;
		if (background != null)
		{
			background.unregisterNetworkCallback();
			background.cancelTimeout(-1);
			unnamed.AppController.ready = false;
			// retryScheduled is set under the controller's lock before cancelRetry, and the retry
			// runnable is also removed from the main thread.
			synchronized (background)
			{
				background.retryScheduled = true;
			}
			background.cancelRetry();
			ThreadUtils.cancelRunnable(background.retryRunnable);
			backgroundTask = null;
		}
		CallerMarker.sharedInstance = null;
		super.onDestroy();
	}

	@Override
	public final void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		// setIntent makes onResume's getIntent return this intent, so handlers receive it here and
		// again on resume.
		setIntent(intent);
		dispatchIntent(intent);
	}

	@Override
	public final void onPause()
	{
		if (isSafeMode())
		{
			super.onPause();
			return;
		}
		// Suspends only while not already stopped, and only if the cached keyguard state is locked
		// or the screen is off.
		if (!stopped && (keyguardLocked || !isScreenInteractive()))
		{
			suspendLauncher();
		}
		super.onPause();
	}

	@Override
	public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		ThemeUtils2.onContactsPermissionResult(requestCode, permissions, grantResults, this);
		// 19041 is the calendar permission request
		if (requestCode == 19041)
		{
			// The pending activity is taken and the static reference cleared, so a result is used
			// once.
			Activity pendingActivity = AgendaPresenter.pendingActivity.get();
			AgendaPresenter.pendingActivity = new WeakReference<>(null);
			boolean granted = false;
			// Stops at the shorter array. A grant result of 0 is PERMISSION_GRANTED.
			for (int i = 0; i < permissions.length && i < grantResults.length; i++)
			{
				if ("android.permission.READ_CALENDAR".equals(permissions[i]) && grantResults[i] == 0)
				{
					WeakHashMap instances = AgendaPresenter.instances;
					ArrayList list;
					synchronized (instances)
					{
						// The presenters are copied under the map's lock and refreshed outside it.
						list = new ArrayList<>(instances.keySet());
					}
					for (AgendaPresenter helper : (ArrayList<AgendaPresenter>) list)
					{
						helper.refresh();
					}
					if (pendingActivity != null && !pendingActivity.isFinishing() && !pendingActivity.isDestroyed())
					{
						AgendaEventLoader holder = new AgendaEventLoader(pendingActivity, 0, false);
						Context applicationContext = pendingActivity.getApplicationContext();
						ThreadUtils.executeParallel(new TimeoutRunnable(6, applicationContext, holder));
					}
					granted = true;
					break;
				}
			}
			// The denial toast needs an activity that asked for the permission.
			if (!granted && pendingActivity != null)
			{
				AgendaPresenter.showToast(pendingActivity, com.lanravik.launcher.R.string.agenda_permission_denied);
			}
		}
		else
		{
			String[] calendarPermissions = AgendaPresenter.PERMISSIONS;
		}
		// The page handler receives every result, whatever its request code.
		HomeScreenCallbacks handler = getPageHandler();
		if (handler != null)
			handler.onRequestPermissionsResult(getCurrentPage(), requestCode, permissions, grantResults);
	}

	@Override
	public final void onResume()
	{
		super.onResume();
		if (isSafeMode()) return;
		EventTracker.trace("dna_launcher_onResume");
		// resumeIfDeferred runs before the page handler's onPageResumed below.
		resumeIfDeferred();
		boolean contextReady = ThemeUtils2.hasContactsPermission(this);
		// Counts as a change when there is no cached value yet or the permission state has
		// flipped. The cache is updated before the state update runs.
		boolean changed = ThemeUtils2.contactsPermissionCache == null || ThemeUtils2.contactsPermissionCache != contextReady;
		ThemeUtils2.contactsPermissionCache = contextReady;
		if (changed)
		{
			ThemeUtils2.updateContactsPermissionState(this);
		}
		ProUpgradePrompt.instance.show(this, "on_resume");
		dispatchIntent(getIntent());
		HomeScreenCallbacks handler = getPageHandler();
		if (handler != null)
			handler.onPageResumed(getCurrentPage());
		LauncherFragment page = getCurrentPage();
		if (page instanceof FirstRunView)
		{
			FirstRunView firstRun = (FirstRunView) page;
			firstRun.refreshWindowState();
			// A first-run view waiting to advance drops its delayed task and plays its enter
			// animation at once.
			if (!firstRun.mDestroyed && firstRun.mWaitingAdvance)
			{
				firstRun.mWaitingAdvance = false;
				DelayedActionRunnable2 delayedTask = firstRun.mDelayedTask;
				if (delayedTask != null)
				{
					firstRun.removeCallbacks(delayedTask);
					firstRun.mDelayedTask = null;
				}
				firstRun.playEnterAnimation();
			}
			if (!firstRun.mDestroyed && firstRun.mCurrentLayout instanceof FirstRunPermissionView)
			{
				firstRun.requestHomeRole();
				firstRun.refreshPermissionView();
			}
			firstRun.showDeviceLimitDialog(true);
		}
	}

	@Override
	public final void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		for (HomeScreenCallbacks handler : AppState.getInstance().callbacks)
			handler.onSaveInstanceState(this, outState);
	}

	@Override
	public final void onStart()
	{
		super.onStart();
		if (isSafeMode()) return;
		stopped = false;
		gateController.resume();
		userLeftHint = false;
		// The first-run task is posted only once the page has a real style.
		if (firstRunPending && getCurrentPage().getDockItemCount() != -1)
		{
			firstRunPending = false;
			firstRunDeferred = false;
			ThreadUtils.runOnMain(new LauncherTask2(this, 7));
		}
		HomeScreenCallbacks startHandler = getPageHandler();
		// A page whose handler wants to stay unlocked is opened straight away, skipping the
		// deferred resume path.
		if (dnaEnabled && startHandler != null && startHandler.isLockable(getCurrentPage()) && startHandler.shouldStayUnlocked(getCurrentPage()))
		{
			if (hideTask != null)
			{
				ThreadUtils.cancelRunnable(hideTask);
				hideTask = null;
			}
			setSecureWindow(false);
			cancelDeferredTask();
			pauseDeferred = false;
			resumeDeferred = false;
			privacyUnlocked = true;
			unlockNotified = true;
		}
		else
		{
			resumeIfDeferred();
		}
		showPendingDialogs();
		EventTracker.setHomeVisible(true);
		AnalyticsParam[] modeParams = new AnalyticsParam[3];
		AnalyticsParam[] openParams = new AnalyticsParam[2];
		int launcherStyle = getLauncherStyle();
		AnalyticsTracker analytics = DefaultHolder3.DEFAULT;
		openParams[0] = LauncherUtils5.makeParam("on_start", "source");
		openParams[1] = LauncherUtils5.makeParam(LauncherUtils5.getLauncherStyleName(launcherStyle), "launcher_style");
		analytics.logEvent("dna_app_open", openParams);
		modeParams[0] = LauncherUtils5.makeParam("visible", "action");
		modeParams[1] = LauncherUtils5.makeParam("on_start", "source");
		modeParams[2] = LauncherUtils5.makeParam(LauncherUtils5.getLauncherStyleName(launcherStyle), "launcher_style");
		analytics.logEvent("dna_launcher_mode", modeParams);
		// Runs the daily-activity record on the serial executor with the same style the events
		// were logged with.
		ThreadUtils.executeSerial(new DailyActivityTask(getApplicationContext(), launcherStyle));
		ProUpgradePrompt.instance.show(this, "on_start");
		if (dnaEnabled)
		{
			scheduleHintsDelayed("on_start_after_home_visible");
		}
	}

	@Override
	public final void onStop()
	{
		super.onStop();
		removePreDrawListener();
		gateController.pause();
		if (isSafeMode())
		{
			stopped = true;
			return;
		}
		ProUpgradePrompt prompt = ProUpgradePrompt.instance;
		Reference<?> hostRef = prompt.activityRef;
		// The prompt forgets its host only if that host is this activity.
		if ((hostRef == null ? null : (SlotStore2) hostRef.get()) == this)
		{
			prompt.activityRef = null;
		}
		prompt.promptShown = false;
		// The suspend check runs before stopped is set, because suspendLauncher is only called
		// while not yet stopped.
		if (!stopped && !isScreenInteractive())
		{
			suspendLauncher();
		}
		stopped = true;
		HomeScreenCallbacks stopHandler = getPageHandler();
		if (stopHandler != null)
			stopHandler.onPageStopped(getCurrentPage());
	}

	@Override
	public final void onTrimMemory(int level)
	{
		super.onTrimMemory(level);
		HomeScreenCallbacks handler = getPageHandler();
		if (handler != null)
			handler.onTrimMemory(getCurrentPage(), level);
	}

	@Override
	public final void onUserLeaveHint()
	{
		super.onUserLeaveHint();
		userLeftHint = true;
	}

	@Override
	public final void onWindowFocusChanged(boolean hasFocus)
	{
		if (isSafeMode())
		{
			super.onWindowFocusChanged(hasFocus);
			return;
		}
		if (!hasFocus)
		{
			// Losing focus applies the same suspend rule as onPause. Regaining focus tries the
			// deferred resume.
			if (!stopped && (keyguardLocked || !isScreenInteractive()))
			{
				suspendLauncher();
			}
			super.onWindowFocusChanged(false);
			return;
		}
		super.onWindowFocusChanged(true);
		resumeIfDeferred();
	}

	/**
	 * Resyncs the page model, and only for an initialized launcher reloads it. The bloom
	 * controller is created on first use. One of three paths runs: a direct reload when the
	 * controller asks for one, an animated bloom transition between two styles in 0..6, or
	 * otherwise a hard cut. Both reload paths rebuild the same way.
	 */
	@Override
	public final void onLocalesChanged()
	{
		syncPageModel();
		// Until the launcher is initialized, only the page model is resynced.
		if (!initialized) return;
		if (bloomController == null)
		{
			bloomController = new BloomTransitionController(overlayView, new WidgetStackHandler(6, this));
		}
		BloomTransitionController bloom = bloomController;
		if (bloom.shouldReloadDirectly())
		{
			bloom.cancelPending();
			DnaLauncher launcher = (DnaLauncher) bloom.host.delegate;
			// The reload resets the idle handler and records the old style, clears icon bitmaps
			// unless notifications are being buffered, unloads every module from a copied list,
			// closes the host and rebinds with the new locales.
			launcher.idleHandler.reset();
			launcher.syncPageModel();
			int oldStyle = launcher.getCurrentPage() == null ? -1 : launcher.getCurrentPage().getDockItemCount();
			if (!LocalNotificationService.shouldBufferNotifications())
			{
				IconCache.instance.clearBitmaps();
			}
			CommonDialog.clearAll();
			AppContainer services = AppContainer.instance;
			synchronized (services)
			{
				for (Object listener : new ArrayList<>((ArrayList<?>) services.modules))
					((WorkspaceManager) listener).unload();
			}
			launcher.launcherHost.close();
			launcher.lastLocales = launcher.getResources().getConfiguration().getLocales();
			launcher.rebind();
			((ConfigHandler) launcher.getLauncherModel().handler).onConfigChanged(launcher.getString(com.lanravik.launcher.R.string.config_navigation_bar_visibility));
			// Status bar visibility is reapplied only when the page has just gained a style.
			if (oldStyle == -1 && launcher.getCurrentPage().getDockItemCount() != -1)
			{
				((ConfigHandler) launcher.getLauncherModel().handler).onConfigChanged(launcher.getString(com.lanravik.launcher.R.string.config_status_bar_visibility));
			}
			int newStyle = launcher.getCurrentPage() == null ? -1 : launcher.getCurrentPage().getDockItemCount();
			if (oldStyle == -1 && newStyle != -1)
			{
				launcher.showFirstRunHint();
			}
			if (oldStyle != newStyle)
			{
				Dialog guideDialog = launcher.configDialog;
				if (guideDialog != null)
				{
					// The dismiss listener is removed first so the guide's own dismiss callback
					// does not run, then slot 6 and the guide flags are reset.
					guideDialog.setOnDismissListener(null);
					launcher.configDialog.dismiss();
					launcher.configDialog = null;
				}
				launcher.releaseState(6);
				launcher.introShown = false;
				launcher.welcomeShown = false;
			}
			ProUpgradePrompt.instance.show(launcher, "reload_os");
			bloom.logEvent("direct_reload");
			return;
		}
		LauncherHost host = (DnaLauncher) bloom.host.delegate;
		int currentStyle = host.getCurrentPage() == null ? -1 : host.getCurrentPage().getDockItemCount();
		AppContainer services = AppContainer.instance;
		int targetStyle = ((ServiceRegistry2) services).resolve(LauncherPrefs.class).getLauncherStyle();
		PendingPresenter presenter = null;
		// Without a style, the transition can still animate from a first-run view whose launcher
		// has started, through its presenter.
		if (currentStyle < 0)
		{
			LauncherFragment page = ((DnaLauncher) bloom.host.delegate).getCurrentPage();
			if (page instanceof FirstRunView && ((FirstRunView) page).mLauncherStarted)
			{
				BaseActivity entryActivity = ((FirstRunView) page).presenter;
				presenter = new PendingPresenter(entryActivity);
			}
		}
		if ((currentStyle >= 0 || presenter != null) && currentStyle <= 6 && targetStyle >= 0 && targetStyle <= 6 && currentStyle != targetStyle)
		{
			DnaLauncher launcher = (DnaLauncher) bloom.host.delegate;
			// The animation needs a running activity, an attached overlay and motion effects that
			// canAnimate allows.
			if (!launcher.stopped && launcher.overlayView.isAttachedToWindow()
					&& BloomTransitionController.canAnimate(launcher, (Boolean) ((ServiceRegistry2) services).resolve(LauncherPrefs.class).motionEffects.getValue()))
			{
				bloom.pendingPresenter = presenter;
				// A new generation invalidates callbacks from any earlier transition.
				bloom.generation += 1L;
				bloom.pendingFrames.clear();
				bloom.finished = false;
				// The short style "A" is used in power-save mode and on low-RAM devices; "F" is the full bloom.
				HomeLayoutState layoutState = HomeLayoutState.capture((DnaLauncher) bloom.host.delegate, false);
				bloom.style = !(layoutState.seedTaskbar || layoutState.seedPinned) ? "F" : "A";
				bloom.phase = "PREPARE";
				bloom.frameView.setLayerEnabled(true);
				bloom.logEvent("gate_on");
				long generation = bloom.generation;
				BloomCallback timeout = bloom.timeoutRunnable = new BloomCallback(bloom, generation, 0);
				// BloomCallback mode 0 is a timeout that fires after 600 ms.
				bloom.mainHandler.postDelayed(timeout, 600L);
				AnimatedFrameView frameView = bloom.frameView;
				BloomCallback onReady = new BloomCallback(bloom, generation, 1);
				frameView.resetCallbacks();
				frameView.onFrameReady = onReady;
				frameView.frameDrawn = false;
				(frameView.observer = frameView.getViewTreeObserver()).addOnDrawListener(frameView.drawListener);
				// On API 29 and later, with hardware acceleration, a frame-commit callback also
				// signals readiness alongside the draw listener.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && frameView.isHardwareAccelerated())
				{
					TaskRunnable13 commitCallback = frameView.commitCallback = new TaskRunnable13(22, frameView, onReady);
					DispatchRunnable frameCommit = (DispatchRunnable) (frameView.frameCommitRunnable = new DispatchRunnable(frameView, onReady, commitCallback, 12));
					frameView.observer.registerFrameCommitCallback(frameCommit);
				}
				// A Choreographer frame callback plus an invalidate makes sure at least one frame
				// is drawn.
				Choreographer.getInstance().postFrameCallback(frameView.frameCallback);
				AnimatedFrameView.invalidateFrame(frameView);
				return;
			}
		}
		// The hard cut removes any queued reload, then rebuilds the launcher the same way as the
		// direct reload.
		bloom.mainHandler.removeCallbacks(bloom.reloadRunnable);
		bloom.style = "hard_cut";
		DnaLauncher target = (DnaLauncher) bloom.host.delegate;
		target.idleHandler.reset();
		target.syncPageModel();
		int previousStyle = target.getCurrentPage() == null ? -1 : target.getCurrentPage().getDockItemCount();
		if (!LocalNotificationService.shouldBufferNotifications())
		{
			IconCache.instance.clearBitmaps();
		}
		CommonDialog.clearAll();
		synchronized (services)
		{
			for (Object listener : new ArrayList<>((ArrayList<?>) services.modules))
				((WorkspaceManager) listener).unload();
		}
		target.launcherHost.close();
		target.lastLocales = target.getResources().getConfiguration().getLocales();
		target.rebind();
		((ConfigHandler) target.getLauncherModel().handler).onConfigChanged(target.getString(com.lanravik.launcher.R.string.config_navigation_bar_visibility));
		if (previousStyle == -1 && target.getCurrentPage().getDockItemCount() != -1)
		{
			((ConfigHandler) target.getLauncherModel().handler).onConfigChanged(target.getString(com.lanravik.launcher.R.string.config_status_bar_visibility));
		}
		int reloadedStyle = target.getCurrentPage() == null ? -1 : target.getCurrentPage().getDockItemCount();
		if (previousStyle == -1 && reloadedStyle != -1)
		{
			target.showFirstRunHint();
		}
		if (previousStyle != reloadedStyle)
		{
			Dialog guideDialog = target.configDialog;
			if (guideDialog != null)
			{
				guideDialog.setOnDismissListener(null);
				target.configDialog.dismiss();
				target.configDialog = null;
			}
			target.releaseState(6);
			target.introShown = false;
			target.welcomeShown = false;
		}
		ProUpgradePrompt.instance.show(target, "reload_os");
		bloom.logEvent("direct_reload");
	}

}
