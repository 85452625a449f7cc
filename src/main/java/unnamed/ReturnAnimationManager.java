/*
 * Plays a return animation for a launched item and adjusts the workspace during back gestures.
 * prepareAnimation checks that a request still matches activeRequest and finds its source view
 * through resolveView. It then starts startReturnAnimation at once, or parks the request in
 * pendingCheck behind a 600 ms main-thread timeout, after which onDelayedTimeout starts it if the
 * same request is still pending and active. startReturnAnimation copies the view into a bitmap,
 * lays an ImageView overlay on the host container and runs an 800 ms animator; success and failure
 * both end in recordResult and reset. A persisted fail count and build signature track whether the
 * system return contract is supported.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.ComponentName;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.os.UserHandle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.lanravik.core.utils.AppUtils;
import com.lanravik.launcher.R;

import java.lang.ref.ReferenceQueue;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;

public final class ReturnAnimationManager extends BaseModel {

    /**
     * Request currently allowed to animate; prepareAnimation and onDelayedTimeout act only when
     * its id matches theirs, and reset sets it to null.
     */
    public AdResult activeRequest;
    /**
     * Overlay animation stored under lock once its animator has started.
     */
    public ReturnOverlayAnimation activeAnimator;
    /**
     * Taken and cleared under lock by cancelTransition, which cancels its animator unless it
     * already ended.
     */
    public ReturnTransition runningTransition;
    /**
     * Capture whose source may be hidden; releaseCapture makes the source visible again and clears
     * this field.
     */
    public ViewCapture pendingCapture;
    /**
     * Removed from the main-thread queue and cleared by reset.
     */
    public Runnable pendingTask;
    /**
     * While waiting for window focus, holds the activity (primary), the request (secondary), the
     * signal and the resolved target view (tertiary); its request id blocks duplicate waits and
     * stale timeouts.
     */
    public MultiRoleHolder pendingCheck;
    /**
     * Timeout posted for the current pendingCheck; cancelDelayed removes it.
     */
    public TimeoutRunnable delayedTimeout;
    public long lastStartTime;
    public long lastEndTime;
    /**
     * Set back to 0 by reset.
     */
    public long pendingDeadline;
    /**
     * Most-recent-first deque of weak references to recently seen views, trimmed to its capacity (StatusLine.code)
     * in rememberView.
     */
    public final StatusLine recentCache = new StatusLine();
    /**
     * Monitor for the request, check, transition and animator fields; Java monitors are reentrant,
     * so recordResult and reset can be called while it is already held.
     */
    public final Object lock = new Object();
    /**
     * Shared state record: updateState rewrites its device and contract fields, recordResult its
     * timestamp, reset its inProgress flag.
     */
    public final LaunchState launchState;
    /**
     * Weak link to the window host whose workspace a running transition scales; cancelTransition
     * reads it and then clears it.
     */
    public final WeakHolder pendingHolder;

    /**
     * contractState gets a non-null value up front so it can be read before updateState first
     * runs.
     */
    public ReturnAnimationManager() {
        LaunchState state = new LaunchState();
        state.contractState = "";
        launchState = state;
        pendingHolder = new WeakHolder();
    }

    /**
     * Does nothing for a null context or unless both the gesture setting and its back effect are
     * on. The context must be a BaseLauncherActivity.
     */
    public static void applyBackProgress(ReturnAnimationManager manager, WindowHost context, float progress) {
        // A null host skips all work, including the settings lookup.
        if (context == null) {
            return;
        }
        AppComponents2 services = AppComponents.components;
        BackGestureSettings settings =
                (BackGestureSettings) ((ServiceContainer) services.serviceContainer).get(BackGestureSettings.class);
        if (!IconLabelUtils.both((Boolean) settings.enabled.getValue(), (Boolean) settings.backEffect.getValue())) {
            return;
        }
        float amount = ThemeUtils.clamp01(progress);
        // Clamped threshold; the guard below skips the stretch when it reaches 1, which would
        // divide by zero.
        float threshold = ThemeUtils.clamp01(0.15F);
        // Progress below the threshold is ignored; the remainder is stretched back to 0..1.
        if (!(threshold >= 1.0F)) {
            // Example: progress 0.575 minus the 0.15 threshold is 0.425, divided by 0.85 gives
            // 0.5, so the first 15 percent of the gesture leaves the workspace untouched.
            amount = ThemeUtils.clamp01((amount - threshold) / (1.0F - threshold));
        }
        // Strength is read from the same settings object and feeds both the scale fraction and the
        // dim level.
        int strength = (Integer) ((BackGestureSettings) ((ServiceContainer) services.serviceContainer)
                .get(BackGestureSettings.class)).strength.getValue();
        // Throws ClassCastException for any other WindowHost.
        BaseLauncherActivity model = (BaseLauncherActivity) context;
        View home = model.getWorkspace();
        if (home != null) {
            float eased = ThemeUtils.clamp01(amount);
            float fraction = GestureMath.strengthFraction(strength);
            // The workspace shrinks by at most 20 percent times the strength fraction; with a
            // fraction of 1 and an amount of 0.5 the scale is 1 - 0.2 × 0.5 = 0.9. The max with 0
            // keeps a negative product from enlarging it.
            float scale = 1.0F - Math.max(ThemeUtils.clamp01(0.2F) * fraction, ThemeUtils.clamp01(0.0F)) * eased;
            Rect tempRect = ViewUtils.tempRect;
            home.setScaleX(scale);
            home.setScaleY(scale);
        }
        ((DimController) model.getOverlay().dimmer).setDim(GestureMath.dimFor(strength, amount));
    }

    /**
     * Looks the preferences object up in the shared service container on every call.
     */
    public static LauncherPreferences getConfig() {
        return (LauncherPreferences) ((ServiceContainer) AppComponents.components.serviceContainer).get(LauncherPreferences.class);
    }

    /**
     * True only when the feature flag and AppUtils eligibility both pass and the manufacturer or
     * brand is exactly "google", or the fingerprint starts with "google/" or "aosp/" or contains
     * "/aosp_". Null build fields count as empty strings, and Locale.US lowercasing keeps matching
     * independent of the user's locale.
     */
    public static boolean isGoogleDevice() {
        if (FeatureFlags.systemReturnContract && AppUtils.isEligibleDevice()) {
            String manufacturer = Build.MANUFACTURER;
            String fingerprint = "";
            String mtag = manufacturer == null ? "" : manufacturer.toLowerCase(Locale.US).trim();
            String brand = Build.BRAND;
            String btag = brand == null ? "" : brand.toLowerCase(Locale.US).trim();
            String rawFingerprint = Build.FINGERPRINT;
            if (rawFingerprint != null) {
                fingerprint = rawFingerprint.toLowerCase(Locale.US).trim();
            }
            if (TextUtils.equals(mtag, "google") || TextUtils.equals(btag, "google") || fingerprint.startsWith("google/")
                    || fingerprint.contains("/aosp_") || fingerprint.startsWith("aosp/")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Null-safe check that the group is attached and has nonzero width and height, so bounds
     * measured in it and overlays added to it are meaningful.
     */
    public static boolean isGroupLaidOut(ViewGroup group) {
        return group != null && group.isAttachedToWindow() && group.getWidth() > 0 && group.getHeight() > 0;
    }

    /**
     * Walks up the parent chain from source; true only when the workspace is source itself or an
     * ancestor and the source's capture reports being hosted by it. Reaching a parent that is not
     * a View ends the walk with false.
     */
    public static boolean isViewUnderTarget(BaseLauncherActivity yx, View source) {
        ViewCapture capture = ViewCapture.from(source);
        LauncherFragment belt = yx.getWorkspace();
        if (belt == null || source == null) return false;
        View parent = source;
        while (parent != null) {
            if (parent == belt) {
                return capture != null && capture.isHostedBy(belt);
            }
            ViewParent vp = parent.getParent();
            parent = vp instanceof View ? (View) vp : null;
        }
        return false;
    }

    /**
     * Animates the overlay panel to full opacity and zero vertical offset over 120 ms; does
     * nothing when there is no panel.
     */
    public static void animateHide(BaseLauncherActivity yx) {
        View panel = yx.overlayView;
        if (panel == null) return;
        panel.animate()
                .alpha(1f)
                .translationY(0f)
                .setDuration(120L)
                .setInterpolator(InterpolatorCache.forFactor(1.5f))
                .start();
    }

    /**
     * Returns the workspace to scale 1 and resets the dim: dimFor(strength, 0) when gestures are
     * enabled and any of the launch, close or back effects is on, otherwise 1.0.
     */
    public static void resetScale(WindowHost fg) {
        if (fg == null) {
            return;
        }
        BaseLauncherActivity model = (BaseLauncherActivity) fg;
        View home = model.getWorkspace();
        float dim = 1.0F;
        if (home != null) {
            Rect tempRect = ViewUtils.tempRect;
            home.setScaleX(1.0F);
            home.setScaleY(1.0F);
        }
        BackGestureSettings settings =
                (BackGestureSettings) ((ServiceContainer) AppComponents.components.serviceContainer).get(BackGestureSettings.class);
        ((DimController) model.getOverlay().dimmer)
                .setDim(IconLabelUtils.both(((Boolean) settings.enabled.getValue()).booleanValue(),
                        IconLabelUtils.anyOf(((Boolean) settings.launchEffect.getValue()).booleanValue(),
                                ((Boolean) settings.closeEffect.getValue()).booleanValue(),
                                ((Boolean) settings.backEffect.getValue()).booleanValue()))
                        ? GestureMath.dimFor(((Integer) settings.strength.getValue()).intValue(), 0.0F) : dim);
    }

    /**
     * Swaps out the running transition and its host under lock so only one caller acts on them,
     * then works outside the lock. The workspace is reset only if a transition was running; the
     * capture is released when asked, whether or not one was.
     */
    public final void cancelTransition(boolean alsoReleaseCapture) {
        ReturnTransition active;
        WindowHost ctx;
        synchronized (lock) {
            active = runningTransition;
            ctx = (WindowHost) pendingHolder.get();
            runningTransition = null;
            pendingHolder.ref = null;
        }
        if (active != null) {
            // An animator that already ended is not cancelled again.
            if (!active.ended) {
                active.animator.cancel();
            }
            resetScale(ctx);
        }

        if (alsoReleaseCapture) {
            releaseCapture();
        }
    }

    /**
     * Removes the focus-wait timeout from the main queue and forgets the pending check; a second
     * call finds no timeout and only clears pendingCheck again.
     */
    public final void cancelDelayed() {
        if (delayedTimeout != null) {
            ThreadUtils.cancel(delayedTimeout);
            delayedTimeout = null;
        }
        pendingCheck = null;
    }

    /**
     * Returns the manager to idle by clearing the pending task, deadline, focus wait and active
     * request and marking launchState not in progress. Afterwards late timeouts and requests are
     * ignored, because activeRequest is null.
     */
    public final void reset() {
        if (pendingTask != null) {
            ThreadUtils.cancel(pendingTask);
            pendingTask = null;
        }
        pendingDeadline = 0L;
        cancelDelayed();
        activeRequest = null;
        launchState.inProgress = false;
    }

    /**
     * Entry point for a returning request. A null request, or one whose id is not the active one,
     * is only recorded. Otherwise the contract fail count may be updated, the source view is
     * resolved, and the animation starts at once, waits for window focus, or is abandoned with
     * panel and workspace restored.
     */
    public final void prepareAnimation(BaseLauncherActivity yx, AdResult pm, String signal, boolean sceneContainerForeground) {
        if (pm == null) {
            recordResult(null);
            return;
        }
        View target;
        synchronized (lock) {
            if (activeRequest == null || activeRequest.id != pm.id) {
                recordResult((ContractRecord) pm.record);
                return;
            }
            if (pendingCheck != null && ((AdResult) pendingCheck.secondary).id == pm.id) {
                // The same request is already waiting for its visibility check.
                return;
            }
            // A missed system contract counts as a failure only for system-contract records, and
            // only when the device looks like a Google or AOSP build or the stored state is
            // SUPPORTED or UNVERIFIED.
            if ("system_contract_miss".equals(signal) && ((ContractRecord) pm.record).systemContract) {
                LauncherPreferences cd = getConfig();
                String stateSnapshot = cd.getSystemReturnContractState();
                if (isGoogleDevice() || "SUPPORTED".equals(stateSnapshot) || "UNVERIFIED".equals(stateSnapshot)) {
                    // The fail count lives in CacheStore with default 0; a stored 2 becomes 3
                    // here, which reaches the limit and marks the contract UNSUPPORTED.
                    int nf = ((Integer) CacheStore.getInstance().getWithFallback(0, "system_return_contract_fail_count")).intValue() + 1;
                    CacheStore.getInstance().putAsync(Math.max(0, nf), "system_return_contract_fail_count");
                    if (nf >= 3) {
                        LauncherPreferences.setSystemReturnContractState("UNSUPPORTED");
                    }
                    updateState();
                }
            }
            // A null result, from no matching view or an unsupported mode, abandons the animation
            // below.
            target = resolveView(yx, (ContractRecord) pm.record);
        }
        // Abandon path: record, reset and release under lock, then restore panel and workspace
        // outside it.
        if (target == null) {
            synchronized (lock) {
                recordResult((ContractRecord) pm.record);
                reset();
                releaseCapture();
            }
            animateHide(yx);
            resetScale(yx);
            return;
        }
        // While the panel has no window focus the animation waits; a 600 ms timeout forces it.
        final boolean placementConfirmed;
        synchronized (lock) {
            View panelView = yx.overlayView;
            boolean unfocused = panelView != null && !panelView.hasWindowFocus();
            // Waiting applies only when the signal is not system_contract_vendor_unverified, the
            // scene container is not in the foreground, and a panel exists without window focus;
            // with no panel at all the animation starts immediately.
            placementConfirmed = !"system_contract_vendor_unverified".equals(signal)
                    && !sceneContainerForeground && unfocused;
            if (placementConfirmed) {
                // Any earlier wait is cancelled first, so at most one timeout is pending.
                cancelDelayed();
                pendingCheck = new MultiRoleHolder(yx, pm, signal, target);
                long pid = pm.id;
                // The timeout is built with the request id and posted to the main thread.
                delayedTimeout = new TimeoutRunnable(3, pid, this);
                ThreadUtils.postDelayedOnMain(delayedTimeout, 600L);
            }
        }
        // placementConfirmed is true exactly when a wait was scheduled, so the start is deferred.
        if (placementConfirmed) return;
        startReturnAnimation(yx, pm, target);
    }

    /**
     * True only when the source, normalized to an icon view, has non-empty bounds, is attached,
     * visible and not fully transparent, and its global visible rect intersects that of the
     * container bound to it.
     */
    public final boolean isViewOverlapping(WindowHost fg, View source) {
        View entuple = null;
        // App icons and widget views are used as they are; a LinearLayout or LinearLayoutCompat is
        // replaced by its R.id.icon child; any other view becomes null and fails the next check.
        if (!(source instanceof AppIconView) && !(source instanceof LauncherWidgetView)) {
            if (source instanceof LinearLayout || source instanceof LinearLayoutCompat) {
                source = source.findViewById(R.id.icon);
            } else {
                source = null;
            }
        }
        if (!(source instanceof BoundedIcon)) return false;
        Rect bounds = ((BoundedIcon) source).getBounds();
        if (bounds == null || bounds.isEmpty()) return false;
        // The binding is resolved for the normalized view, not the one passed in.
        LayoutListener mh = resolveBinding(fg, source);
        if (mh != null) entuple = mh.getView();
        if (source == null || !source.isAttachedToWindow() || source.getVisibility() != View.VISIBLE
                || !(source.getAlpha() > 0f)) return false;
        if (entuple != null && entuple.isAttachedToWindow() && source.isAttachedToWindow()) {
            Rect tile = new Rect(), icon = new Rect();
            // getGlobalVisibleRect returns false for a view with no visible area, which counts as
            // no overlap.
            if (!entuple.getGlobalVisibleRect(tile) || !source.getGlobalVisibleRect(icon)) return false;
            return Rect.intersects(tile, icon);
        }
        return false;
    }

    /**
     * Pushes entry to the front of recentCache as a weak reference; entries with an empty key are
     * never stored.
     */
    public final void rememberView(RecentView entry) {
        if (TextUtils.isEmpty(entry.key)) {
            return;
        }
        StatusLine cache = this.recentCache;
        synchronized (cache) {
            // Drop references whose views were already collected.
            while (true) {
                // References queued by the garbage collector are removed first, so the deque does
                // not keep dead entries.
                KeyedReference ref = (KeyedReference) ((ReferenceQueue) cache.value).poll();
                if (ref == null) {
                    break;
                }
                ((ArrayDeque) cache.text).remove(ref);
            }
            Iterator iterator = ((ArrayDeque) cache.text).iterator();
            while (iterator.hasNext()) {
                KeyedReference ref = (KeyedReference) iterator.next();
                // Cleared references and any whose key equals the new entry are dropped, so the
                // entry appears once, at the front.
                if (ref.get() != null && !Objects.equals(ref.key, entry)) {
                    continue;
                }
                iterator.remove();
            }
            ((ArrayDeque) cache.text).addFirst(new KeyedReference(entry, entry, (ReferenceQueue) cache.value));
            // Trims from the tail, where the oldest entries sit; with capacity 3 and four entries,
            // the one added earliest is removed.
            while (((ArrayDeque) cache.text).size() > cache.code) {
                ((ArrayDeque) cache.text).removeLast();
            }
        }
    }

    /**
     * Handles the focus-wait timeout for a request id. It returns if the wait was already cleared
     * or belongs to another request, and after clearing the wait still requires that request to be
     * active; the animation then starts outside the lock.
     */
    public final void onDelayedTimeout(long id) {
        MultiRoleHolder check;
        synchronized (lock) {
            check = pendingCheck;
            if (check == null || ((AdResult) check.secondary).id != id) {
                return;
            }
            cancelDelayed();
            AdResult request = activeRequest;
            if (request == null || request.id != id) {
                return;
            }
        }
        startReturnAnimation((BaseLauncherActivity) check.primary, (AdResult) check.secondary, (View) check.tertiary);
    }

    /**
     * Refreshes launchState's Google-device flag and contract state, then passes the stored
     * support level, the contract state and the device flag to resolveSupportState and asks for
     * the launcher style. Runs from recordResult, prepareAnimation and refreshEnvironmentSignature
     * after contract data may have changed.
     */
    public final void updateState() {
        LauncherPreferences cd = getConfig();
        boolean enabled = ((Boolean) CacheStore.getInstance().getWithFallback(Boolean.TRUE, "compat_return_animation_enabled")).booleanValue();
        LaunchState state = this.launchState;
        state.googleDevice = isGoogleDevice();
        state.contractState = LauncherPreferences.getSystemReturnContractState();
        int failCount = ((Integer) CacheStore.getInstance().getWithFallback(0, "system_return_contract_fail_count")).intValue();
        String curEnv = (String) CacheStore.getInstance().getWithFallback("", "system_return_contract_env_signature");
        boolean supported = TextUtils.equals(state.contractState, "SUPPORTED");
        int supportLevel = (Integer) cd.supportLevel.get();
        boolean googleDevice = state.googleDevice;
        LauncherPreferences.resolveSupportState(supportLevel, state.contractState, googleDevice);
        cd.getLauncherStyle();
    }

    /**
     * Finds the view to animate from for a record. Mode 2 keeps the captured view only while its
     * capture is hosted by the WindowContainerView bound to it; mode 1 keeps it only while it sits
     * under the workspace. Both fall back to a search by label; any other mode returns null, which
     * abandons the animation.
     */
    public final View resolveView(BaseLauncherActivity yx, ContractRecord lb) {
        View cap = lb.view;
        String label = lb.label;
        int c = lb.mode;
        switch (c) {
            case 2: {
                // The captured view is only reused while it still belongs to its bound container.
                LayoutListener resolved = resolveBinding(yx, cap);
                ViewCapture captured = ViewCapture.from(cap);
                if (resolved instanceof WindowContainerView && captured != null
                        && captured.isHostedBy((WindowContainerView) resolved)) {
                    return cap;
                }
                return findViewByLabel(yx, label);
            }
            case 1:
                if (!isViewUnderTarget(yx, cap)) cap = null;
                if (cap != null) return cap;
                return findViewByLabel(yx, label);
            default:
                return null;
        }
    }

    /**
     * Returns the container for the overlay: the bound WindowContainerView when there is one,
     * otherwise the activity's overlayView. A bound container that is not laid out gives null
     * instead of falling back.
     */
    public final ViewGroup findContainer(WindowHost fg, View source) {
        LayoutListener mh = resolveBinding(fg, source);
        if (mh instanceof WindowContainerView) {
            WindowContainerView panel = (WindowContainerView) mh;
            return isGroupLaidOut(panel) ? panel : null;
        }
        FrameLayout nav = ((BaseLauncherActivity) fg).overlayView;
        return isGroupLaidOut(nav) ? nav : null;
    }

    /**
     * Searches the workspace tree for a view matching label; the holder carries the result flag,
     * the label, the activity and this manager, and whatever the visitor stores in the flag is
     * returned. Empty labels and a missing workspace give null.
     */
    public final View findViewByLabel(BaseLauncherActivity yx, String label) {
        if (TextUtils.isEmpty(label)) return null;
        LauncherFragment belt = yx.getWorkspace();
        if (belt == null) return null;
        Flag found = new Flag();
        ViewUtils.resolveViewReference(belt, new MultiRoleHolder(found, label, yx, this));
        return (View) found.value;
    }

    /**
     * Visits the activity's layout tree with a BindingFinder for source and returns the listener
     * it stores, or null for null inputs or no match. Throws ClassCastException if fg is not a
     * BaseActivity.
     */
    public final LayoutListener resolveBinding(WindowHost fg, View source) {
        if (fg == null || source == null) return null;
        Flag result = new Flag();
        ((BaseActivity) fg).layoutTree.visit(new BindingFinder(this, source, result));
        return (LayoutListener) result.value;
    }

    /**
     * Looks for a recent view of the target's component and user: cached entries are tried newest
     * first, then the layout tree is searched with a UserLookup. target.primary must be a
     * ComponentName and target.secondary a UserHandle.
     */
    public final View findRecentView(BaseLauncherActivity yx, MultiRoleHolder target) {
        if (yx == null || target == null) {
            return null;
        }
        StatusLine cache = this.recentCache;
        ArrayList list;
        // References are copied into a strong list under the cache lock, and matching runs outside
        // it, so the lock is not held during view checks.
        synchronized (cache) {
            while (true) {
                KeyedReference ref = (KeyedReference) ((ReferenceQueue) cache.value).poll();
                if (ref == null) {
                    break;
                }
                ((ArrayDeque) cache.text).remove(ref);
            }
            list = new ArrayList<>(((ArrayDeque) cache.text).size());
            Iterator iterator = ((ArrayDeque) cache.text).iterator();
            while (iterator.hasNext()) {
                Object o = ((KeyedReference) iterator.next()).get();
                if (o == null) {
                    iterator.remove();
                    continue;
                }
                list.add(o);
            }
        }
        for (RecentView entry : (ArrayList<RecentView>) list) {
            if (entry != null && !TextUtils.isEmpty(entry.key)) {
                ComponentName component = (ComponentName) target.primary;
                UserHandle user = (UserHandle) target.secondary;
                ItemFilterConfig registry = (ItemFilterConfig) AppContainer.instance.getService(ItemFilterConfig.class);
                String packageName = component.getPackageName();
                String flattened = component.flattenToString();
                UserSerialCache lookup = Shared.INSTANCE;
                String componentKey = CliSetupUtils.buildKeyString(lookup.getSerialNumber(user), flattened);
                // An entry matches in three cases. Its key's package is the target package and
                // that package is in the filter registry. Or its key equals the
                // serial-plus-component key. Or its key's package matches and the key's numeric
                // prefix equals the user's serial number.
                if ((!registry.packageNames.contains(packageName)
                        || !TextUtils.equals(CliSetupUtils.extractPackageFromKey(entry.key), packageName))
                        && !TextUtils.equals(entry.key, componentKey)) {
                    long serial = lookup.getSerialNumber(user);
                    if (!TextUtils.equals(CliSetupUtils.extractPackageFromKey(entry.key), packageName)
                            || serial != ApkSigningBlockVerifier.parseLongPrefix(entry.key)) {
                        continue;
                    }
                }
                // A matching entry is used only if it still overlaps its bound container;
                // otherwise the search goes on.
                if (isViewOverlapping(yx, entry.view)) {
                    return entry.view;
                }
            }
        }
        // Fallback when no cached view qualifies.
        Flag found = new Flag();
        yx.layoutTree.visit(new UserLookup(this, target, yx, found, 1));
        return (View) found.value;
    }

    /**
     * Clears the field before restoring visibility, so a repeated call does nothing.
     */
    public final void releaseCapture() {
        ViewCapture capture = this.pendingCapture;
        this.pendingCapture = null;
        if (capture != null) {
            capture.setSourceVisible(true);
        }
    }

    /**
     * Builds and starts the overlay animation from card. Failure leads to recording and resetting
     * the request, releasing the capture, and restoring panel and workspace: a card that is gone,
     * a host not laid out, no bitmap, empty bounds, or addView throwing. On success the request is
     * recorded and reset too.
     */
    public final void startReturnAnimation(BaseLauncherActivity yx, AdResult pm, View card) {
        // The card may have been detached since the request was made; look it up again.
        if (!card.isAttachedToWindow()) {
            card = resolveView(yx, (ContractRecord) pm.record);
            if (card == null || !card.isAttachedToWindow()) {
                synchronized (lock) {
                    recordResult((ContractRecord) pm.record);
                    reset();
                }
                releaseCapture();
                animateHide(yx);
                resetScale(yx);
                return;
            }
        }
        // Any earlier capture is released before the overlay is built for card.
        releaseCapture();

        // h wraps the request and is handed to the group-complete runner below.
        final UiTaskRunner h = new UiTaskRunner(15, this, pm);

        boolean started = false;
        ViewGroup host = findContainer(yx, card);
        // isGroupLaidOut also rejects a null host.
        if (isGroupLaidOut(host)) {
            RectF travel = null;
            View pane = yx.getWorkspace();
            if (pane != null) {
                // Measure the card with the pane at its natural scale.
                float ps = pane.getScaleX(), ph = pane.getScaleY();
                ViewCapture ep = ViewCapture.from(card);
                if (ep != null) {
                    try {
                        Rect tempRect = ViewUtils.tempRect;
                        // boundsIn is measured with the workspace at scale 1, so a back-gesture
                        // shrink does not distort the start rect; the finally block restores the
                        // scale even if measuring throws.
                        pane.setScaleX(1f);
                        pane.setScaleY(1f);
                        travel = ep.boundsIn(host);
                    } finally {
                        pane.setScaleX(ps);
                        pane.setScaleY(ph);
                    }
                }
            }
            final UiTaskRunner onGroupComplete = new UiTaskRunner(16, this, h);
            final ActionConsumer onAnimEnd = new ActionConsumer(this, yx, 2);

            ReturnOverlayAnimation arm = null;
            ViewCapture capture = ViewCapture.from(card);
            if (capture != null && isGroupLaidOut(host)) {
                // The bitmap comes from the capture's cache when present, otherwise from a fresh
                // snapshot of the view; a RuntimeException leaves it null, which skips the
                // overlay.
                Bitmap bmp = null;
                try {
                    BitmapCache cm = capture.cache;
                    if (cm != null) {
                        bmp = cm.getBitmap();
                    } else {
                        bmp = ViewUtils.captureBitmap(capture.view);
                    }
                } catch (RuntimeException ignored) {
                }
                if (bmp != null && !bmp.isRecycled() && bmp.getWidth() > 0 && bmp.getHeight() > 0) {
                    // The measurement taken at scale 1 is reused when available; otherwise bounds
                    // are measured again at the current workspace scale.
                    RectF mini = travel != null ? new RectF(travel) : capture.boundsIn(host);
                    if (mini != null && !(mini.width() <= 0f) && !(mini.height() <= 0f)) {
                        float MARGIN = 0.90f;
                        float maxSize = Math.min(host.getWidth(), host.getHeight());
                        // The end rect is the card scaled to 90 percent of the host's shorter side
                        // and never smaller than the card. Example: a 200 × 300 card in a 1080 ×
                        // 2340 host gives fitScale 972 / 200 = 4.86 and an end size of 972 × 1458,
                        // centered at (540, 1170) as (54, 441, 1026, 1899).
                        float fitScale = Math.max(1f, maxSize * MARGIN / mini.width());
                        float finalW = mini.width() * fitScale;
                        float finalH = mini.height() * fitScale;
                        float cxCt = host.getWidth() * 0.5f;
                        float cyCt = host.getHeight() * 0.5f;
                        RectF finalRect = new RectF(
                                cxCt - finalW / 2f, cyCt - finalH / 2f,
                                cxCt + finalW / 2f, cyCt + finalH / 2f);

                        // Vertical zone of the card: top (0), middle (1) or bottom (2).
                        float cardCy = mini.centerY();
                        // Zone limits are 28 and 78 percent of host height; in a 2340 px host, a
                        // card centered at y 600 is zone 0 and one at y 1900 is zone 2.
                        int autoZone;
                        if (cardCy <= host.getHeight() * 0.28f) autoZone = 0;
                        else if (cardCy >= host.getHeight() * 0.78f) autoZone = 2;
                        else autoZone = 1;

                        // The overlay clips neither children nor padding, so the image can grow
                        // past the card, and it takes no clicks.
                        FrameLayout overlay = new FrameLayout(host.getContext());
                        overlay.setClipChildren(false);
                        overlay.setClipToPadding(false);
                        overlay.setClickable(false);
                        ImageView img = new ImageView(host.getContext());
                        // The image is sized to the card and pivots at its top-left corner, so
                        // scaling grows it from that corner.
                        img.setScaleType(ImageView.ScaleType.FIT_XY);
                        img.setPivotX(0);
                        img.setPivotY(0);
                        img.setImageBitmap(bmp);
                        overlay.addView(img, new FrameLayout.LayoutParams(
                                Math.round(mini.width()), Math.round(mini.height())));

                        // A 0-to-1 fraction over 800 ms; the update and lifecycle listeners below
                        // are both bound to the animation object.
                        final ValueAnimator fadeAnim = ValueAnimator.ofFloat(0f, 1f);
                        fadeAnim.setDuration(800L);
                        fadeAnim.setInterpolator(InterpolatorCache.forCurve(new IntFloatPair2(2, 0.0F)));
                        arm = new ReturnOverlayAnimation(host, capture, overlay, img, fadeAnim,
                                onGroupComplete, onAnimEnd, finalRect, mini, autoZone);
                        fadeAnim.addUpdateListener(new ViewUpdateListener(12, arm));
                        fadeAnim.addListener(new TaggedAnimatorListener(19, arm));
                    }
                }
            }

            if (arm != null) {
                // The overlay is attached only if the animation has not ended and the host is
                // still attached with nonzero size.
                if (!arm.ended && arm.host.isAttachedToWindow()
                        && arm.host.getWidth() > 0 && arm.host.getHeight() > 0) {
                    try {
                        // A FrameLayout host gets match-parent params; any other host gets
                        // AbsoluteLayout params of the host's size placed at its scroll offset.
                        ViewGroup.LayoutParams lp = arm.host instanceof FrameLayout
                                ? new FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT)
                                : new AbsoluteLayout.LayoutParams(
                                arm.host.getWidth(), arm.host.getHeight(),
                                arm.host.getScrollX(), arm.host.getScrollY());
                        arm.host.addView(arm.overlay, lp);
                    } catch (RuntimeException ignored) {
                        // If adding throws, the animation is dropped and the failure path below
                        // runs.
                        arm = null;
                    }
                    if (arm != null) {
                        // The source is hidden, the overlay set to progress 0 and the image made
                        // transparent before the animator starts.
                        arm.capture.setSourceVisible(false);
                        arm.applyProgress(0.0F);
                        arm.image.setAlpha(0.0F);
                        arm.animator.start();
                        synchronized (lock) {
                            activeAnimator = arm;
                        }
                        started = true;
                    }
                }
            }
        }

        // Both outcomes record and reset the request; only failure also releases the capture here.
        synchronized (lock) {
            if (started) {
                recordResult((ContractRecord) pm.record);
                reset();
            } else {
                recordResult((ContractRecord) pm.record);
                reset();
                releaseCapture();
            }
        }

        // Panel and workspace are restored outside the lock.
        if (!started) {
            animateHide(yx);
            resetScale(yx);
        }
    }

    /**
     * Compares the current build signature with the stored one. A first run only stores it. A
     * changed build stores the new one, sets the contract state to UNVERIFIED and the fail count
     * to 0. An unchanged build leaves both, and the state is refreshed in every case.
     */
    public final void refreshEnvironmentSignature() {
        LauncherPreferences cd = getConfig();
        // Build.FINGERPRINT is the signature; when it is empty, SDK level, release and incremental
        // joined with "|" are used instead.
        String signature = Build.FINGERPRINT;
        if (TextUtils.isEmpty(signature)) {
            signature = Build.VERSION.SDK_INT + "|" + Build.VERSION.RELEASE + "|" + Build.VERSION.INCREMENTAL;
        }
        String stored = (String) CacheStore.getInstance().getWithFallback("", "system_return_contract_env_signature");
        if (TextUtils.isEmpty(stored)) {
            CacheStore.getInstance().putAsync(signature, "system_return_contract_env_signature");
            LauncherPreferences.getSystemReturnContractState();
        } else if (!TextUtils.equals(stored, signature)) {
            // A changed system build has to prove the contract again.
            CacheStore.getInstance().putAsync(signature, "system_return_contract_env_signature");
            LauncherPreferences.setSystemReturnContractState("UNVERIFIED");
            CacheStore.getInstance().putAsync(Math.max(0, 0), "system_return_contract_fail_count");
        } else {
            LauncherPreferences.getSystemReturnContractState();
        }
        updateState();
    }

    /**
     * Stamps launchState.updatedAt with the current wall-clock time and refreshes the state under
     * lock; since the lock is reentrant, callers already holding it do not block.
     */
    public final void recordResult(ContractRecord lb) {
        synchronized (lock) {
            launchState.updatedAt = System.currentTimeMillis();
            updateState();
        }
    }
}
