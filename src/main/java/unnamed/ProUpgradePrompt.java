/*
 * Decides on the main thread whether the home-screen upgrade prompt may be shown for a launcher
 * activity. preload runs first: it passes the gate and the shared time throttle, sets
 * preloadRequested and asks the ad manager to preload the prompt category. show records the
 * activity and calls tryShowPrompt. That method rejects the attempt unless the same activity, the
 * preload flag, the gate, the throttle and native-ad readiness all pass and no other surface is
 * visible. It also waits for an attached decor view, then marks the prompt shown and dispatches
 * the window. The flags on the single shared instance carry state between these calls.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.lanravik.launcher.one.home.DnaLauncher;

import java.lang.ref.WeakReference;

/**
 * Controls display of a home-screen prompt that nudges the user to upgrade to Pro. Keeps its own
 * throttle based on the last time the prompt was shown.
 */
public final class ProUpgradePrompt
{

	/**
	 * Fallback used when neither remote nor default config has a placement for the prompt.
	 */
	private static final long DEFAULT_INTERVAL_MS = 24 * 60 * 60 * 1000L;

	/**
	 * Single process-wide instance, so every flag below is shared by all callers.
	 */
	public static final ProUpgradePrompt instance = new ProUpgradePrompt();

	// Registered by DnaLauncher for the prompt's placement: a fresh prompt ad retries the show.
	public final AdStateListener placementListener = new AdStateListener(3, this);
	public final ThrottleStore throttleStore = new ThrottleStore();
	public final TraceEventCategory2 eventSink = new TraceEventCategory2(this);
	public final MediaSink sessionState = new MediaSink();

	/**
	 * Holds the activity weakly. tryShowPrompt only goes ahead for the exact activity that show
	 * stored here.
	 */
	public WeakReference activityRef;
	/**
	 * Set once the prompt is dispatched; DnaLauncher.onStop clears it (it reads it as visible).
	 */
	public boolean promptShown;
	public boolean retryPosted;
	public boolean preloadRequested;
	public boolean started;
	public boolean suppressed;

	/**
	 * True only when the prompt placement is enabled and the "paywall_gate" debug plan reports
	 * disabled. Any exception while resolving the plan yields false.
	 */
	public static boolean isPaywallGated(Context context)
	{
		if (!AdPlacement.NATIVE_PRO_UPGRADE_PROMPT.isEnabled()) {
			return false;
		}
		try {
			if (!LauncherUtils3.resolveDebugPlan(context.getApplicationContext(), "paywall_gate").isEnabled()) {
				return true;
			}
		} catch (Exception exception) {
			return false;
		}
		return false;
	}

	/**
	 * Looks in remote config first, then in the default config, then falls back to 24 hours. A
	 * negative cooldown is replaced by 1440 before it is passed to minutesToMillis with the
	 * 24-hour fallback.
	 */
	public static long intervalFromConfig()
	{
		PlacementConfig config = RemoteConfigManager.instance.getConfig().getPlacement("native_pro_upgrade_prompt");
		if (config == null) {
			config = DnaAdsConfig.defaultConfig.getPlacement("native_pro_upgrade_prompt");
		}
		if (config == null) {
			return DEFAULT_INTERVAL_MS;
		}
		int minutes = config.sceneEnterCooldownMinutes;
		return DnaAdsConfig.minutesToMillis(minutes < 0 ? 1440 : minutes, DEFAULT_INTERVAL_MS);
	}

	/**
	 * Attempts to show the prompt for the given activity.
	 */
	public final boolean tryShowPrompt(DnaLauncher activity, String reason, int x)
	{
		// Off the main thread the call is reposted and false is returned at once, and the result
		// of the reposted attempt is dropped.
		if (!ThreadUtils.isMainThread()) {
			ThreadUtils.runOnMain(new Runnable() {
				@Override
				public void run() {
					tryShowPrompt(activity, reason, x);
				}
			});
			return false;
		}

		if (activity.isFinishing() || activity.isDestroyed()) {
			return false;
		}
		DnaLauncher ref = activityRef == null ? null : (DnaLauncher) activityRef.get();
		if (ref != activity || !preloadRequested) {
			return false;
		}
		MediaSink state = sessionState;
		// While buffered is set, only reasons starting with "reload_os" or "lazy_load" get
		// through, and such a reason clears the flag.
		if (state.buffered) {
			if (!reason.startsWith("reload_os") && !reason.startsWith("lazy_load")) {
				return false;
			}
			state.buffered = false;
		}
		if (promptShown || suppressed) {
			return false;
		}

		DragCallback visibleWindows = ((LocalWindowManager) activity.getLauncherModel().windowManager).getShownWindows();
		if (visibleWindows != null && !visibleWindows.isEmpty()) {
			for (int i = 0; i < visibleWindows.size(); i++) {
				WindowContainerView window = (WindowContainerView) visibleWindows.items.get(i);
				// A shown window with layout id 10003, the same id dispatched below, means the
				// prompt is already up.
				if (window != null && window.containerController != null && window.containerController.getLayoutId() == 10003) {
					return false;
				}
			}
		}

		String osReason = null;
		if (activity.getCurrentPage() == null) {
			osReason = "home_not_ready: os_null";
		} else if (activity.getCurrentPage().getDockItemCount() == -1) {
			osReason = "home_not_ready: os_unset";
		}
		if (osReason != null) {
			return false;
		}

		int globalViewCount = activity.getDockChildCount();
		// More than one dock child, or any shown window at all, counts as a blocking surface and
		// ends the attempt with false.
		if (globalViewCount > 1) {
			osReason = ConcatHelpers.concatIntString(globalViewCount, "blocking_surface: global_view_count=");
		} else {
			visibleWindows = ((LocalWindowManager) activity.getLauncherModel().windowManager).getShownWindows();
			if (visibleWindows != null && !visibleWindows.isEmpty()) {
				osReason = "blocking_surface: window_count=" + visibleWindows.size();
			}
		}

		if (osReason != null) {
			return false;
		}

		if (!isPaywallGated(activity)) {
			return false;
		}

		long interval = intervalFromConfig();
		boolean acquired;
		// preload and tryShowPrompt check the same stored key under the same lock, and a negative
		// interval is clamped to 0 first.
		synchronized (throttleStore) {
			long max = Math.max(0L, interval);
			acquired = new RateLimitCheck(CacheStore.getInstance(), "dna_pro_upgrade_prompt_last_shown", max).tryAcquire();
		}
		if (!acquired) {
			return false;
		}

		AdManager adManager = DefaultHolder.DEFAULT;
		boolean allowed = adManager.isNativeAdReady(activity, AdPlacement.NATIVE_PRO_UPGRADE_PROMPT, AdCategory.PRO_UPGRADE_PROMPT);
		if (!allowed) {
			return false;
		}

		View decorView = activity.getWindow().getDecorView();
		if (decorView == null || !decorView.isAttachedToWindow() || decorView.getWindowToken() == null) {
			// x counts attempts, so retries are posted only from x 0, 1 and 2, which allows at
			// most three. retryPosted keeps a single retry pending at a time.
			if (x < 3 && !retryPosted) {
				View retryView = activity.getWindow().getDecorView();
				if (retryView != null) {
					retryPosted = true;
					retryView.post(new Runnable() {
						@Override
						public void run() {
							retryPosted = false;
							tryShowPrompt(activity, reason, x + 1);
						}
					});
				}
			}
			return false;
		}

		// Set before dispatching, so any later call stops at the promptShown check until
		// DnaLauncher clears the flag.
		promptShown = true;
		LauncherUtils5.logEventDirect("dna_pro_gate",
				LauncherUtils5.makeParam("dispatch_show", "action"),
				LauncherUtils5.makeParam("home_upgrade_prompt", "feature"),
				LauncherUtils5.makeParam(reason, "source"),
				LauncherUtils5.makeParam("false", "force"));
		ServiceLocator2.dispatch(16, 10003, 1, null, (LocalWindowManager) activity.getLauncherModel().windowManager);
		return true;
	}

	/**
	 * Remembers the activity and attempts to show the prompt for it.
	 */
	public final void show(DnaLauncher activity, String reason)
	{
		activityRef = new WeakReference(activity);
		tryShowPrompt(activity, reason, 0);
	}

	/**
	 * Preloads the prompt ad when the throttle allows it.
	 */
	public final void preload(final Context context, final String reason)
	{
		if (!ThreadUtils.isMainThread()) {
			ThreadUtils.runOnMain(new Runnable() {
				@Override
				public void run() {
					preload(context, reason);
				}
			});
			return;
		}
		if (!isPaywallGated(context)) {
			return;
		}
		long interval = intervalFromConfig();
		boolean acquired;
		synchronized (throttleStore) {
			long max = Math.max(0L, interval);
			acquired = new RateLimitCheck(CacheStore.getInstance(), "dna_pro_upgrade_prompt_last_shown", max).tryAcquire();
		}
		if (!acquired) {
			return;
		}
		// This flag is required by tryShowPrompt, so show has no effect until a preload has passed
		// the gate and the throttle.
		preloadRequested = true;
		LauncherUtils5.logEventDirect("dna_pro_gate",
				LauncherUtils5.makeParam("preload", "action"),
				LauncherUtils5.makeParam("home_upgrade_prompt", "feature"),
				LauncherUtils5.makeParam(reason, "source"));
		DefaultHolder.DEFAULT.preloadCategory(context, AdCategory.PRO_UPGRADE_PROMPT);
	}
}
