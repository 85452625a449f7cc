/*
 * Animates a bitmap of a launcher view between the view's screen rect and a larger rect centered
 * in its container, and decides whether and when that runs. onContractChanged accepts only a
 * contract whose bits match currentContract, counts system contract misses in CacheStore and finds
 * the target view. It then either calls runReturnAnimation at once or parks the request in
 * pendingReturn with a 600 ms delayed check; onTimeout runs a parked request only while its bits
 * still match. Every exit of runReturnAnimation records state and calls reset, which clears
 * currentContract. applyScale and resetScale drive workspace scale and wallpaper zoom.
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

import com.lanravik.launcher.R;

import java.lang.ref.ReferenceQueue;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;

public final class ReturnAnimationController extends BaseModel {
    /**
     * Snapshot refreshed by updateState: enabled comes from the cached compat flag, hasValue from
     * isGoogleDevice, and key from the stored system contract state. recordState stamps timestamp,
     * and reset clears complete.
     */
    public final CacheEntryInfo2 state = new CacheEntryInfo2();
    /**
     * cancelPending reads and clears this together with pendingAnimation under lock, then passes
     * the old value to resetScale.
     */
    public final ObservableValue viewHolder = new ObservableValue();
    /**
     * Most-recent-first list of labeled views. text is an ArrayDeque of KeyedReference, value is
     * the ReferenceQueue those references are registered with, and code is the size cap. It is
     * guarded by synchronizing on this StatusLine, not on lock.
     */
    public final StatusLine recentViews = new StatusLine();
    /**
     * Monitor for the contract and animation fields in the methods that synchronize on it.
     * recordState takes it again from callers that already hold it, which works because Java
     * monitors are reentrant.
     */
    public final Object lock = new Object();
    /**
     * The delayed KeyedRunnable that a deferred onContractChanged schedules; cancelTimeout cancels
     * it and nulls the field.
     */
    public KeyedRunnable delayedCheck;
    /**
     * View target that releaseSnapshot makes visible again and forgets.
     */
    public ViewTarget snapshot;
    public ReturnAnimationState pendingAnimation;
    public ReturnAnimationState runningAnimation;
    /**
     * Incoming contracts must carry these bits to proceed. reset nulls it, so once a contract is
     * consumed, later contracts are only recorded until this is set again.
     */
    public ChainedBitSet currentContract;
    public ReturnTimeoutTask timeoutTask;
    /**
     * A deferred return: first is the activity, second the contract, third the target view.
     * onContractChanged drops repeats with the same bits, and onTimeout runs it.
     */
    public MultiTypeHolder2 pendingReturn;
    public long lastEventTime;
    public long lastContractTime;
    public long lastCheckTime;
    // Counts launches; each launch's contract carries the new value (ActionRunnable12.reportLaunch).
    public long launchGeneration;

    public ReturnAnimationController() {
        CacheEntryInfo2 initial = this.state;
        initial.key = "";
    }

    /**
     * Shrinks the workspace and zooms the wallpaper out in step with progress, but only when
     * AppListUtils.isEnabled accepts the zoom and app-animation zoom settings. A null context does
     * nothing. The wallpaper zoom is applied even when the activity has no workspace.
     */
    public static void applyScale(ReturnAnimationController controller, ComponentContext context, float progress) {
        if (context != null) {
            AppContainer locator = AppContainer.instance;
            WallpaperSettings flags = ((ServiceRegistry2) locator)
                    .get(WallpaperSettings.class);
            if (AppListUtils.isEnabled((Boolean) flags.zoom.getValue(), (Boolean) flags.zoomAppAnimation.getValue())) {
                float fraction = AppListUtils.clamp(progress);
                float threshold = AppListUtils.clamp(0.15F);
                // Rescale the progress so the effect only starts past the threshold
                if (!(threshold >= 1.0F)) {
                    fraction = AppListUtils.clamp((fraction - threshold) / (1.0F - threshold));
                }
                int level = (Integer) ((ServiceRegistry2) locator)
                        .get(WallpaperSettings.class).zoomAmount.getValue();
                BaseLauncherActivity activity = (BaseLauncherActivity) context;
                if (activity.getWorkspace() != null) {
                    View workspace = (LauncherWidgetBase) activity.getWorkspace();
                    float clamped = AppListUtils.clamp(fraction);
                    float levelFraction = AppListUtils.levelFraction(level);
                    // The shrink is the larger of 0.2 times the level fraction and the clamped
                    // zero, times the rescaled fraction, so a fraction of 0 leaves the scale at
                    // 1.0.
                    float scale = 1.0F
                            - Math.max(AppListUtils.clamp(0.2F) * levelFraction, AppListUtils.clamp(0.0F)) * clamped;
                    Rect rect = AnimUtils.scratchRect;
                    workspace.setScaleX(scale);
                    workspace.setScaleY(scale);
                }
                ((WallpaperDelegate) activity.getLauncherModel().wallpaperDelegate)
                        .applyZoomOut(AppListUtils.zoomFor(level, fraction));
            }
        }
    }

    public static LauncherPrefs getReturnConfig() {
        return ((ServiceRegistry2) AppContainer.instance).get(LauncherPrefs.class);
    }

    /**
     * Returns false outright unless gesture navigation is on and checkEnabled is true. Otherwise
     * it lower-cases and trims manufacturer, brand and fingerprint, with nulls becoming empty. It
     * accepts a "google" manufacturer or brand, or a fingerprint that starts with "google/" or
     * "aosp/" or contains "/aosp_".
     */
    public static boolean isGoogleDevice(boolean checkEnabled) {
        if (NavFlags.gestureNavEnabled && checkEnabled) {
            String manufacturer = Build.MANUFACTURER;
            String fingerprintLower = "";
            String manufacturerLower = manufacturer == null ? "" : manufacturer.toLowerCase(Locale.US).trim();
            String brand = Build.BRAND;
            String brandLower = brand == null ? "" : brand.toLowerCase(Locale.US).trim();
            String fingerprint = Build.FINGERPRINT;
            if (fingerprint != null) {
                fingerprintLower = fingerprint.toLowerCase(Locale.US).trim();
            }
            if (TextUtils.equals(manufacturerLower, "google") || TextUtils.equals(brandLower, "google")
                    || fingerprintLower.startsWith("google/") || fingerprintLower.contains("/aosp_")
                    || fingerprintLower.startsWith("aosp/")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts null. It is true only for an attached group with positive width and height, which
     * runReturnAnimation requires before adding its overlay.
     */
    public static boolean isLaidOut(ViewGroup group) {
        return group != null && group.isAttachedToWindow() && group.getWidth() > 0 && group.getHeight() > 0;
    }

    /**
     * The ViewTarget is made from the original view before the walk. A null view, a missing
     * workspace, a null target, no intersection, or a parent chain that leaves View before
     * reaching the workspace all give false.
     */
    public static boolean isViewInHierarchy(BaseLauncherActivity activity, View view) {
        ViewTarget target = ViewTarget.create(view);
        if (activity.getWorkspace() != null && view != null) {
            View workspace = (LauncherWidgetBase) activity.getWorkspace();
            ViewParent parent;
            // Walk up the parents until the workspace is reached
            for (; view != null; view = (View) parent) {
                if (view == workspace) {
                    if (target != null) {
                        LauncherWidgetBase currentWorkspace = (LauncherWidgetBase) activity.getWorkspace();
                        if (target.isIntersecting(currentWorkspace)) {
                            return true;
                        }
                    }
                    return false;
                }
                parent = view.getParent();
                if (!(parent instanceof View)) {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * Brings the overlay back to full alpha and zero translationY over 120 ms. Callers use it on
     * each path where no animation started.
     */
    public static void fadeInHint(BaseLauncherActivity activity) {
        View overlay = activity.overlayView;
        if (overlay == null) {
            return;
        }
        overlay.animate().alpha(1.0F).translationY(0.0F).setDuration(120L)
                .setInterpolator(InterpolatorFactory.getInterpolator(1.5F)).start();
    }

    public static boolean isSupported() {
        return NavFlags.gestureNavEnabled && com.lanravik.core.utils.AppUtils.isDefaultHomeApp();
    }

    /**
     * Undoes applyScale. The workspace goes back to scale 1.0, and the wallpaper zoom goes to
     * zoomFor(amount, 0) when isEnabled accepts the zoom flag with anyOf the drawer, folder and
     * app-animation zoom flags, otherwise to 1.0.
     */
    public static void resetScale(ComponentContext context) {
        if (context == null) {
            return;
        }
        BaseLauncherActivity activity = (BaseLauncherActivity) context;
        LauncherFragment workspaceBase = activity.getWorkspace();
        float scale = 1.0F;
        if (workspaceBase != null) {
            View workspace = (LauncherWidgetBase) activity.getWorkspace();
            Rect rect = AnimUtils.scratchRect;
            workspace.setScaleX(1.0F);
            workspace.setScaleY(1.0F);
        }
        WallpaperSettings flags = ((ServiceRegistry2) AppContainer.instance)
                .get(WallpaperSettings.class);
        ((WallpaperDelegate) activity.getLauncherModel().wallpaperDelegate)
                .applyZoomOut(AppListUtils.isEnabled(((Boolean) flags.zoom.getValue()).booleanValue(),
                        AppListUtils.anyOf(((Boolean) flags.zoomAppDrawer.getValue()).booleanValue(),
                                ((Boolean) flags.zoomFolder.getValue()).booleanValue(),
                                ((Boolean) flags.zoomAppAnimation.getValue()).booleanValue()))
                        ? AppListUtils.zoomFor(((Integer) flags.zoomAmount.getValue()).intValue(), 0.0F) : scale);
    }

    /**
     * The fields are taken and cleared under lock, and the animator cancel and resetScale run
     * after it is released. resetScale runs only when a pending animation existed, and its cancel
     * is skipped when it already finished. release also restores the snapshot view.
     */
    public final void cancelPending(boolean release) {
        ReturnAnimationState animation;
        ComponentContext context;
        synchronized (lock) {
            animation = this.pendingAnimation;
            context = (ComponentContext) viewHolder.get();
            this.pendingAnimation = null;
            viewHolder.value = null;
        }
        if (animation != null) {
            if (!animation.finished) {
                animation.animator.cancel();
            }
            resetScale(context);
        }
        if (release) {
            releaseSnapshot();
        }
    }

    /**
     * Drops any deferred return, so a later onTimeout with its bits returns early.
     */
    public final void cancelTimeout() {
        KeyedRunnable check = this.delayedCheck;
        if (check != null) {
            ThreadUtils.cancelRunnable(check);
            this.delayedCheck = null;
        }
        this.pendingReturn = null;
    }

    /**
     * Consumes the current contract. It cancels the timeout task, zeroes lastContractTime, drops
     * any deferred return, nulls currentContract and marks state incomplete. The no-target and
     * finishing paths call it right after recordState.
     */
    public final void reset() {
        ReturnTimeoutTask task = this.timeoutTask;
        if (task != null) {
            ThreadUtils.cancelRunnable(task);
            this.timeoutTask = null;
        }
        this.lastContractTime = 0L;
        this.cancelTimeout();
        this.currentContract = null;
        this.state.complete = false;
    }

    /**
     * The first and third lock blocks only read or update fields, while runReturnAnimation,
     * fadeInHint and resetScale are called after the lock is released. A null contract just
     * refreshes state.
     */
    public final void onContractChanged(BaseLauncherActivity activity, ChainedBitSet contract, String reason,
                                        boolean force, boolean checkGoogle) {
        if (contract == null) {
            recordState(null, checkGoogle);
            return;
        }
        boolean deferred = false;
        View target;
        synchronized (this.lock) {
            ChainedBitSet current = this.currentContract;
            // A contract whose bits differ from currentContract, or any contract while none is
            // current, is only recorded.
            if (current == null || current.bits != contract.bits) {
                recordState((ViewImpressionInfo) contract.next, checkGoogle);
                return;
            }
            MultiTypeHolder2 pending = this.pendingReturn;
            // The same bits are already parked for the delayed check, so a repeat is ignored.
            if (pending != null && ((ChainedBitSet) pending.second).bits == contract.bits) {
                return;
            }
            // A visible miss counts only on a Google device or while the stored state is SUPPORTED
            // or UNVERIFIED. For example, a stored count of 2 becomes 3 and flips the state to
            // UNSUPPORTED. After that, misses stop counting unless isGoogleDevice holds.
            if (TextUtils.equals(reason, "system_contract_miss") && ((ViewImpressionInfo) contract.next).visible) {
                getReturnConfig();
                String contractState = LauncherPrefs.getSystemReturnContractState();
                if (isGoogleDevice(checkGoogle) || "SUPPORTED".equals(contractState)
                        || "UNVERIFIED".equals(contractState)) {
                    int failCount = ((Integer) CacheStore.getInstance()
                            .getWithFallback(0, "system_return_contract_fail_count")).intValue() + 1;
                    CacheStore.getInstance().putAsync(Math.max(0, failCount), "system_return_contract_fail_count");
                    if (failCount >= 3) {
                        LauncherPrefs.setSystemReturnContractState("UNSUPPORTED");
                    }
                    updateState(checkGoogle);
                }
            }
            target = findTargetView(activity, (ViewImpressionInfo) contract.next);
        }
        // With no target, the contract is recorded and consumed, and the UI is put back to its
        // resting look.
        if (target == null) {
            synchronized (this.lock) {
                recordState((ViewImpressionInfo) contract.next, checkGoogle);
                reset();
                releaseSnapshot();
            }
            fadeInHint(activity);
            resetScale(activity);
            return;
        }
        synchronized (this.lock) {
            View overlay = activity.overlayView;
            // A missing overlay counts as focused. The "system_contract_vendor_unverified" reason
            // or force skips the focus test, so the animation runs at once.
            boolean focused = overlay == null || overlay.hasWindowFocus();
            // Without window focus the animation waits for a delayed check
            if (!"system_contract_vendor_unverified".equals(reason) && !force) {
                deferred = !focused;
            }
            if (deferred) {
                cancelTimeout();
                this.pendingReturn = new MultiTypeHolder2(activity, contract, reason, target);
                long bits = contract.bits;
                // cancelTimeout just dropped any earlier check, so at most one deferred return is
                // scheduled, keyed by this contract's bits.
                ThreadUtils.runOnMainDelayed(this.delayedCheck = new KeyedRunnable(2, bits, this), 600L);
            }
        }
        if (deferred) {
            return;
        }
        runReturnAnimation(activity, contract, target, checkGoogle);
    }

    /**
     * Decides whether view shows an icon the user can see inside its host content.
     */
    public final boolean isIconVisible(ComponentContext context, View view) {
        boolean isIconView = view instanceof IconLabelView;
        View hostView = null;
        // IconLabelView and GridCellView are tested as given, and LinearLayout or
        // LinearLayoutCompat through their R.id.icon child. Any other view fails the
        // BoundsProvider test below.
        if (!isIconView && !(view instanceof GridCellView)) {
            if (!(view instanceof LinearLayout) && !(view instanceof LinearLayoutCompat)) {
                view = null;
            } else {
                view = view.findViewById(R.id.icon);
            }
        }
        if (view instanceof BoundsProvider) {
            Rect bounds = ((BoundsProvider) view).getBounds();
            if (bounds != null && !bounds.isEmpty()) {
                PageContent content = resolveHostView(context, view);
                if (content != null) {
                    hostView = content.getContentView();
                }
                if (view != null && view.isAttachedToWindow() && view.getVisibility() == View.VISIBLE
                        && view.getAlpha() > 0.0F) {
                    boolean intersects;
                    // Without an attached host view the icon counts as hidden. Otherwise both
                    // global visible rects must exist and overlap.
                    if (hostView != null && hostView.isAttachedToWindow() && view.isAttachedToWindow()) {
                        Rect hostRect = new Rect();
                        Rect viewRect = new Rect();
                        if (hostView.getGlobalVisibleRect(hostRect) && view.getGlobalVisibleRect(viewRect)) {
                            intersects = Rect.intersects(hostRect, viewRect);
                        } else {
                            intersects = false;
                        }
                    } else {
                        intersects = false;
                    }
                    if (intersects) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Empty labels are not recorded.
     */
    public final void addRecent(ViewLabel label) {
        if (TextUtils.isEmpty(label.label)) {
            return;
        }
        StatusLine recent = this.recentViews;
        synchronized (recent) {
            // Drop entries whose labels were already collected
            while (true) {
                // References already enqueued by the garbage collector are removed first.
                KeyedReference ref = (KeyedReference) ((ReferenceQueue) recent.value).poll();
                if (ref == null) {
                    break;
                }
                ((ArrayDeque) recent.text).remove(ref);
            }
            Iterator iterator = ((ArrayDeque) recent.text).iterator();
            // Removes cleared entries and any entry whose key equals label, so each label is held
            // once. Adding an existing label moves it to the front.
            while (iterator.hasNext()) {
                KeyedReference ref = (KeyedReference) iterator.next();
                if (ref.get() != null && !Objects.equals(ref.key, label)) {
                    continue;
                }
                iterator.remove();
            }
            ((ArrayDeque) recent.text).addFirst(new KeyedReference(label, label, (ReferenceQueue) recent.value));
            // Trims from the oldest end. For example, with code 5 and five entries, adding a sixth
            // drops the oldest.
            while (((ArrayDeque) recent.text).size() > recent.code) {
                ((ArrayDeque) recent.text).removeLast();
            }
        }
    }

    /**
     * Runs a deferred return only if both pendingReturn and currentContract still carry bits.
     */
    public final void onTimeout(long bits) {
        MultiTypeHolder2 pending;
        synchronized (this.lock) {
            pending = this.pendingReturn;
            if (pending == null || ((ChainedBitSet) pending.second).bits != bits) {
                return;
            }
            // pendingReturn is cleared before currentContract is checked, so a parked return whose
            // contract was replaced is dropped, not retried.
            this.cancelTimeout();
            ChainedBitSet current = this.currentContract;
            if (current == null || current.bits != bits) {
                return;
            }
        }
        // isSupported() becomes checkGoogle here, so the Google test in updateState runs only
        // while gesture navigation is on.
        runReturnAnimation((BaseLauncherActivity) pending.first, (ChainedBitSet) pending.second,
                (View) pending.third, isSupported());
    }

    /**
     * Refreshes state from storage. enabled defaults to true when the cache has no value, hasValue
     * is isGoogleDevice(checkGoogle), and key is the stored system contract state.
     */
    public final void updateState(boolean checkGoogle) {
        LauncherPrefs prefs = getReturnConfig();
        this.state.enabled = ((Boolean) CacheStore.getInstance().getWithFallback(Boolean.TRUE, "compat_return_animation_enabled")).booleanValue();
        CacheEntryInfo2 current = this.state;
        current.hasValue = isGoogleDevice(checkGoogle);
        current.key = LauncherPrefs.getSystemReturnContractState();
        ((Integer) CacheStore.getInstance().getWithFallback(0, "system_return_contract_fail_count")).intValue();
        String signature = (String) CacheStore.getInstance().getWithFallback("", "system_return_contract_env_signature");
        TextUtils.equals(current.key, "SUPPORTED");
        int mode = (Integer) prefs.appReturnAnimationMode.getValue();
        boolean googleDevice = current.hasValue;
        LauncherPrefs.resolveReturnMode(mode, current.key, googleDevice);
        prefs.getLauncherStyle();
    }

    /**
     * Position 2 keeps the impression's view when its host content is an intersecting
     * WindowContainerView. Position 1 keeps it when it is inside the workspace and intersects it.
     * Either position otherwise falls back to a label search, and any other position gives null.
     */
    public final View findTargetView(BaseLauncherActivity activity, ViewImpressionInfo info) {
        View view = info.view;
        String label = info.label;
        int position = info.position;
        if (position == 2) {
            PageContent content = resolveHostView(activity, view);
            ViewTarget target = ViewTarget.create(view);
            if (content instanceof WindowContainerView && target != null
                    && target.isIntersecting((WindowContainerView) content)) {
                return view;
            }
            return findViewForLabel(activity, label);
        }
        if (position != 1) {
            return null;
        }
        if (!isViewInHierarchy(activity, view)) {
            view = null;
        }
        if (view != null) {
            return view;
        }
        return findViewForLabel(activity, label);
    }

    /**
     * A host that is a WindowContainerView is used only when laid out; if it is not, null is
     * returned with no fallback. Without such a host, the activity's overlay is used when laid
     * out.
     */
    public final ViewGroup findContainer(ComponentContext context, View view) {
        PageContent content = resolveHostView(context, view);
        if (content instanceof WindowContainerView) {
            WindowContainerView container = (WindowContainerView) content;
            if (isLaidOut(container)) {
                return container;
            }
        } else {
            BlurOverlayLayout overlay = ((BaseLauncherActivity) context).overlayView;
            if (isLaidOut(overlay)) {
                return overlay;
            }
        }
        return null;
    }

    /**
     * An empty label or a missing workspace gives null. Otherwise it returns whatever the visitor
     * walking the workspace children leaves in the holder, which may be null.
     */
    public final View findViewForLabel(BaseLauncherActivity activity, String label) {
        if (!TextUtils.isEmpty(label) && activity.getWorkspace() != null) {
            ValueHolder4 holder = new ValueHolder4();
            LauncherWidgetBase workspace = (LauncherWidgetBase) activity.getWorkspace();
            AnimUtils.forEachChild(workspace, new MultiTypeHolder2(this, holder, label, activity));
            return (View) holder.value;
        }
        return null;
    }

    /**
     * Scans the activity's card stack forward with a GridWrapper visitor and returns what it
     * stores in the holder. A null context or view gives null.
     */
    public final PageContent resolveHostView(ComponentContext context, View view) {
        if (context != null && view != null) {
            ValueHolder4 holder = new ValueHolder4();
            ((BaseActivity) context).cardStack.scanForward(new GridWrapper(this, view, holder));
            return (PageContent) holder.value;
        }
        return null;
    }

    /**
     * First tries recent labeled views whose label matches the component and user and whose icon
     * is visible, newest first. Failing that, it scans the card stack with a GridLayoutResult
     * visitor.
     */
    public final View findRecentView(BaseLauncherActivity activity, ResourceHolder key) {
        if (activity != null && key != null) {
            StatusLine recent = this.recentViews;
            ArrayList<ViewLabel> labels;
            synchronized (recent) {
                while (true) {
                    KeyedReference ref = (KeyedReference) ((ReferenceQueue) recent.value).poll();
                    if (ref == null) {
                        break;
                    }
                    ((ArrayDeque) recent.text).remove(ref);
                }
                // Live referents are copied under the list's lock, so matching and visibility
                // checks run without holding it.
                labels = new ArrayList<>(((ArrayDeque) recent.text).size());
                Iterator iterator = ((ArrayDeque) recent.text).iterator();
                while (iterator.hasNext()) {
                    Object referent = ((KeyedReference) iterator.next()).get();
                    if (referent == null) {
                        iterator.remove();
                        continue;
                    }
                    labels.add((ViewLabel) referent);
                }
            }
            for (ViewLabel label : labels) {
                if (label != null && !TextUtils.isEmpty(label.label)) {
                    ComponentName component = (ComponentName) key.first;
                    UserHandle user = (UserHandle) key.third;
                    ItemFilterConfig filter = AppContainer.instance.getService(ItemFilterConfig.class);
                    String packageName = component.getPackageName();
                    String flattened = component.flattenToString();
                    UserSerialCache serials = Shared.INSTANCE;
                    String fullKey = CliSetupUtils.buildKeyString(serials.getSerialNumber(user), flattened);
                    // A label matches in three cases: the package is in the filter's packageNames
                    // and the label's package equals it; the label equals the key built from the
                    // user's serial and the flattened component; or the label's package equals it
                    // and its leading long equals the user's serial.
                    if ((!filter.packageNames.contains(packageName)
                            || !TextUtils.equals(CliSetupUtils.extractPackageFromKey(label.label), packageName))
                            && !TextUtils.equals(label.label, fullKey)) {
                        long serial = serials.getSerialNumber(user);
                        if (!TextUtils.equals(CliSetupUtils.extractPackageFromKey(label.label), packageName)
                                || serial != ApkSigningBlockVerifier.parseLongPrefix(label.label)) {
                            continue;
                        }
                    }
                    if (isIconVisible(activity, label.view)) {
                        return label.view;
                    }
                }
            }
            ValueHolder4 holder = new ValueHolder4();
            activity.cardStack.scanForward(new GridLayoutResult(this, key, activity, holder, 3, false));
            return (View) holder.value;
        }
        return null;
    }

    /**
     * The field is cleared before the target is shown, so a second call does nothing.
     */
    public final void releaseSnapshot() {
        ViewTarget target = this.snapshot;
        this.snapshot = null;
        if (target != null) {
            target.setVisible(true);
        }
    }

    /**
     * Starts the return animation of the current contract onto view when the view's icon is
     * visible on host; true when it started.
     */
    public final boolean startReturnAnimation(WindowHost host, View view) {
        ChainedBitSet contract = this.currentContract;
        if (contract == null || view == null || !isIconVisible((ComponentContext) host, view)) {
            return false;
        }
        // checkGoogle is false here, so the updateState reached through recordState sees
        // isGoogleDevice(false), which is always false.
        runReturnAnimation((BaseLauncherActivity) host, contract, view, false);
        return true;
    }

    /**
     * Every return path ends with recordState and reset. On every path where nothing started, the
     * snapshot is released, the hint is faded in and the scale is reset.
     */
    public final void runReturnAnimation(BaseLauncherActivity activity, ChainedBitSet contract, View view,
                                         boolean checkGoogle) {
        View target;
        // A detached view is replaced by a fresh lookup. If that also fails or is detached, the
        // contract is consumed with no animation.
        if (!view.isAttachedToWindow()) {
            target = findTargetView(activity, (ViewImpressionInfo) contract.next);
            if (target == null || !target.isAttachedToWindow()) {
                synchronized (this.lock) {
                    recordState((ViewImpressionInfo) contract.next, checkGoogle);
                    reset();
                }
                releaseSnapshot();
                fadeInHint(activity);
                resetScale(activity);
                return;
            }
        } else {
            target = view;
        }
        // Any earlier snapshot view is shown again before a new animation is set up.
        releaseSnapshot();
        ActionRunnable6 onFinished = new ActionRunnable6(2, this, contract);
        ViewGroup container = findContainer(activity, target);
        boolean started = false;
        if (isLaidOut(container)) {
            LauncherFragment workspaceBase = activity.getWorkspace();
            ReturnAnimationState animation = null;
            RectF sourceRect;
            // The source rect is measured at scale 1.0 so a shrunken workspace does not distort
            // it. Without a workspace it stays null, and the icon's rect is measured later at the
            // current scale.
            if (workspaceBase != null) {
                View workspace = (LauncherWidgetBase) activity.getWorkspace();
                float scaleX = workspace.getScaleX();
                float scaleY = workspace.getScaleY();
                ViewTarget viewTarget = ViewTarget.create(target);
                if (viewTarget != null) {
                    // Measure the target on an unscaled workspace, then restore its scale
                    try {
                        Rect rect = AnimUtils.scratchRect;
                        workspace.setScaleX(1.0F);
                        workspace.setScaleY(1.0F);
                        sourceRect = viewTarget.getScreenRect(container);
                    } finally {
                        workspace.setScaleX(scaleX);
                        workspace.setScaleY(scaleY);
                    }
                } else {
                    sourceRect = null;
                }
            } else {
                sourceRect = null;
            }
            MultiTaskRunnable2 finishTask = new MultiTaskRunnable2(2, this, onFinished);
            ControllerCallback cancelTask = new ControllerCallback(this, activity, 2);
            ViewTarget iconTarget = ViewTarget.create(target);
            // Repeats the isLaidOut checks on the container; a null icon target skips the
            // animation.
            if (iconTarget != null && container.isAttachedToWindow() && container.getWidth() > 0
                    && container.getHeight() > 0) {
                Bitmap bitmap = null;
                try {
                    CardContentView boundsView = iconTarget.boundsView;
                    if (boundsView != null) {
                        bitmap = boundsView.getIcon2();
                    } else {
                        bitmap = AnimUtils.captureBitmap(iconTarget.view, 1.0F);
                    }
                } catch (RuntimeException e) {
                    // No snapshot could be taken; the animation is skipped
                }
                // A null, recycled or empty bitmap leaves animation null, so the fallback path
                // runs.
                if (bitmap != null && !bitmap.isRecycled() && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
                    RectF startRect;
                    if (sourceRect == null) {
                        startRect = iconTarget.getScreenRect(container);
                    } else {
                        startRect = new RectF(sourceRect);
                    }
                    if (startRect != null && !(startRect.width() <= 0.0F) && !(startRect.height() <= 0.0F)) {
                        // The icon is zoomed so its width reaches 90% of the container's smaller
                        // side, but never below its own size. For example, a 1080-wide container
                        // and a 120-wide icon give 972 / 120 = 8.1, so the end rect is 972 wide. A
                        // 1000-wide icon gives 0.972, which becomes 1.
                        float zoom = Math.max(1.0F,
                                Math.min(container.getWidth(), container.getHeight()) * 0.9F / startRect.width());
                        float width = startRect.width() * zoom;
                        float height = startRect.height() * zoom;
                        float centerX = container.getWidth() * 0.5F;
                        float centerY = container.getHeight() * 0.5F;
                        float halfWidth = width / 2.0F;
                        float halfHeight = height / 2.0F;
                        // The end rect is centered on the container's midpoint.
                        RectF endRect = new RectF(centerX - halfWidth, centerY - halfHeight, centerX + halfWidth,
                                centerY + halfHeight);
                        FrameLayout layout = new FrameLayout(container.getContext());
                        layout.setClipChildren(false);
                        layout.setClipToPadding(false);
                        layout.setClickable(false);
                        ImageView imageView = new ImageView(container.getContext());
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        // A top-left pivot anchors scaling at the image's origin, and FIT_XY
                        // stretches the bitmap to whatever size it is given.
                        imageView.setPivotX(0.0F);
                        imageView.setPivotY(0.0F);
                        imageView.setImageBitmap(bitmap);
                        layout.addView(imageView,
                                new FrameLayout.LayoutParams(Math.round(startRect.width()),
                                        Math.round(startRect.height())));
                        // A 0-to-1 animator over 800 ms; the attached listeners hand each frame
                        // and the end events to the ReturnAnimationState.
                        ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
                        animator.setDuration(800L);
                        animator.setInterpolator(InterpolatorFactory.getCachedInterpolator(new IntFloatKey(2, 0.0F)));
                        // The image is laid out at the icon's size, so the icon's rect is the source.
                        animation = new ReturnAnimationState(container, iconTarget, layout, imageView, animator,
                                finishTask, cancelTask, startRect, endRect);
                        animator.addUpdateListener(new FrameUpdateListener(17, animation));
                        animator.addListener(new IndexedAnimatorListener(19, animation));
                    }
                }
            }
            if (animation != null) {
                ViewGroup parent = animation.container;
                // The overlay is added only once, and only while the container is still attached
                // and sized.
                if (!animation.added && parent.isAttachedToWindow() && parent.getWidth() > 0
                        && parent.getHeight() > 0) {
                    boolean added = true;
                    try {
                        // Other parents get absolute params of the parent's
                        // size at its current scroll offset.
                        parent.addView(animation.layout,
                                parent instanceof FrameLayout ? new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
                                        : new AbsoluteLayout.LayoutParams(parent.getWidth(), parent.getHeight(),
                                        parent.getScrollX(), parent.getScrollY()));
                    } catch (RuntimeException e) {
                        // A container that rejects the view leaves started false, so the fallback
                        // runs.
                        added = false;
                    }
                    if (added) {
                        // The real view is hidden while its bitmap stands in, starting at progress
                        // 0 and full opacity.
                        animation.target.setVisible(false);
                        animation.setProgress(0.0F);
                        animation.imageView.setAlpha(1.0F);
                        animation.animator.start();
                        synchronized (this.lock) {
                            this.runningAnimation = animation;
                        }
                        started = true;
                    }
                }
            }
        }
        // Both branches consume the contract. Only a failed start also releases the snapshot.
        synchronized (this.lock) {
            if (started) {
                recordState((ViewImpressionInfo) contract.next, checkGoogle);
                reset();
            } else {
                recordState((ViewImpressionInfo) contract.next, checkGoogle);
                reset();
                releaseSnapshot();
            }
        }
        if (!started) {
            fadeInHint(activity);
            resetScale(activity);
        }
    }

    /**
     * Compares the stored environment signature with the current build. A first run only stores
     * it. A changed build stores the new one, sets the contract state to UNVERIFIED and zeroes the
     * fail count, so misses start counting again. state is refreshed in every case.
     */
    public final void initEnvironment(boolean checkGoogle) {
        getReturnConfig();
        String signature = Build.FINGERPRINT;
        if (TextUtils.isEmpty(signature)) {
            // With no fingerprint, the signature is SDK_INT, RELEASE and INCREMENTAL joined with
            // "|".
            signature = Build.VERSION.SDK_INT + "|" + Build.VERSION.RELEASE + "|" + Build.VERSION.INCREMENTAL;
        }
        String storedSignature = (String) CacheStore.getInstance().getWithFallback("", "system_return_contract_env_signature");
        if (TextUtils.isEmpty(storedSignature)) {
            CacheStore.getInstance().putAsync(signature, "system_return_contract_env_signature");
            LauncherPrefs.getSystemReturnContractState();
        } else if (!TextUtils.equals(storedSignature, signature)) {
            // The system changed: the contract has to be verified again
            CacheStore.getInstance().putAsync(signature, "system_return_contract_env_signature");
            LauncherPrefs.setSystemReturnContractState("UNVERIFIED");
            CacheStore.getInstance().putAsync(Math.max(0, 0), "system_return_contract_fail_count");
        } else {
            LauncherPrefs.getSystemReturnContractState();
        }
        this.updateState(checkGoogle);
    }

    /**
     * Stamps the current time and refreshes state under lock; callers already holding lock
     * re-enter it.
     */
    public final void recordState(ViewImpressionInfo info, boolean checkGoogle) {
        synchronized (this.lock) {
            this.state.timestamp = System.currentTimeMillis();
            CacheEntryInfo2 current = this.state;
            long timestamp = current.timestamp;
            this.updateState(checkGoogle);
        }
    }
}
