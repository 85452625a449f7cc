/*
 * Drives the action-center panel held in view. updateState reads launcher settings and
 * activityHost toggle values into a new PanelState. dismiss slides the panel up by the overlay
 * height, and onHidden tears it down and runs the actions queued with addPendingAction.
 * requestPermission and launchFirstAvailable open system settings screens through the activityHost
 * context. Several methods return early while view or activityHost is null, so these must be
 * assigned before the panel shows anything.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.PathInterpolator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Controls the action-center panel: fills in its state, hides it with an animation and opens the
 * settings screens that its toggles need.
 */
public final class TrayLauncher {

    public final OverlayOffsetApplier owner;

    public final PreferencesSerializer pool;
    public final AdConsentManager settings;
    public final TouchHelper touchHelper = new TouchHelper(new TrayListener(this, 0), true);
    public QuickPanelView view;
    public MultiTypeFactory activityHost;
    // Writes the brightness, rotation and do-not-disturb settings the panel's tiles change.
    public SystemSettings system;
    public PreferencesSerializer cache;
    public boolean animating;
    /**
     * This queue belongs to one instance, while the static pendingTasks counts queued actions
     * across every TrayLauncher; each add increments it, and onHidden decrements it once for each
     * action it runs.
     */
    public final ArrayList pendingRunnables = new ArrayList<>();
    public ValueAnimator animator;
    public DragState flashState;

    /**
     * Ease-out curve for the 340 ms panel slide in animateTranslation.
     */
    public static final PathInterpolator interpolator = new PathInterpolator(0.1F, 0.9F, 0.2F, 1.0F);

    public static final PreferencesSerializer DEFAULT_POOL = new PreferencesSerializer(28);
    public static final AtomicInteger pendingTasks = new AtomicInteger();

    public TrayLauncher(OverlayOffsetApplier host) {
        owner = host;
        pool = DEFAULT_POOL;
        pool.getClass();
        TaskDispatcher dispatcher = TaskDispatcher.TYPE_8;
        settings = new AdConsentManager();
        settings.durations = new HashMap<>();
        AdConsentManager tag = settings;
        tag.offsets = new ManagerCallback(tag, 1);
        AdConsentManager tag2 = settings;
        // The notification-change callback that refreshNotifications hands to the listener service.
        tag2.timestamps = new NotificationRefreshCallback(tag2);
        AdConsentManager tag3 = settings;
        tag3.owner = owner;
        tag3.source = dispatcher;
    }

    /**
     * Changes the value of the toggles with the given name if the current value is set and differs.
     */
    public static void updateItemValue(QuickPanelView panel, String type, int newValue) {
        // Takes the state of the first toggle with this name, or 0 when none matches.
        List<ToggleItem> toggles = (List<ToggleItem>) panel.adapter.state.items;
        int oldValue = 0;
        for (ToggleItem t : toggles) {
            if (t.name.equals(type)) {
                oldValue = t.state;
                break;
            }
        }
        // A missing toggle, a stored state of 0 or an unchanged value leaves the panel alone.
        // Example: toggles wifi=1 and flash=3, with type flash and newValue 2, give wifi=1 and
        // flash=2, with every other PanelState field copied.
        if (oldValue == 0 || oldValue == newValue) return;
        PanelState old = panel.adapter.state;
        List<ToggleItem> list = (List<ToggleItem>) old.items;
        // Builds a new list instead of editing the old one, replacing every toggle with that name.
        ArrayList<ToggleItem> newToggles = new ArrayList<>();
        for (ToggleItem t : list) {
            if (t.name.equals(type)) {
                newToggles.add(new ToggleItem(type, newValue));
            } else {
                newToggles.add(t);
            }
        }
        panel.updateState(new PanelState(old.accentColor, newToggles, old.showBrightness, old.brightness, old.showVolume,
                old.volume, old.mediaTile, old.count, old.notifications, old.mode));
    }

    /**
     * Returns false only when no panel is shown; an animated call made while an animation is
     * already running returns true without starting another.
     */
    public final boolean dismiss(boolean animated) {
        final QuickPanelView panel = this.view;
        if (panel == null) return false;
        if (!animated) {
            onHidden(panel);
            return true;
        }
        if (!animating) {
            animating = true;
            final float currentY = panel.getTranslationY();
            final float targetY = -(owner.overlayHost.getHeight());
            animateTranslation(panel, currentY, targetY, new TaskRunnable18(1, this, panel));
        }
        return true;
    }

    public final void launchFirstAvailable(String[] actions) {
        MultiTypeFactory host = this.activityHost;
        if (host == null) return;
        // Tries the actions in order and stops at the first activity that starts; a
        // RuntimeException such as ActivityNotFoundException moves on to the next. An empty array
        // opens nothing.
        for (String action : actions) {
            Intent intent = new Intent(action);
            try {
                Context context = host.context;
                context.startActivity(new Intent(intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return;
            } catch (RuntimeException ignored) {
            }
        }
    }

    public final void addPendingAction(Runnable action) {
        pendingRunnables.add(action);
        pendingTasks.incrementAndGet();
    }

    /**
     * @return true if the toggle may run now
     */
    public final boolean requestPermission(int toggle, boolean granted, String[] fallbackActions) {
        MultiTypeFactory host = this.activityHost;
        PreferencesSerializer callback = this.cache;
        if (host == null || callback == null) return false;
        Context context = host.context;
        Boolean requested = Boolean.TRUE.equals(CacheStore.getInstance().getWithFallback(Boolean.FALSE, MathUtils.toKey(toggle)));
        // 1 means granted, 2 means not granted and never requested, and 3 means requested before
        // but still not granted.
        int action = granted ? 1 : requested ? 3 : 2;
        if (action == 1) return true;
        // Example: the first request for toggle 1 opens MANAGE_WRITE_SETTINGS for this package,
        // stores TRUE under that toggle's key and returns false. A later call that still lacks
        // permission gets action 3 and goes to the fallbacks. Any other toggle opens notification
        // policy access instead.
        if (action == 2) {
            String settingsAction;
            if (toggle == 1) {
                settingsAction = "android.settings.action.MANAGE_WRITE_SETTINGS";
            } else {
                settingsAction = "android.settings.NOTIFICATION_POLICY_ACCESS_SETTINGS";
            }
            Intent intent = new Intent(settingsAction);
            if (toggle == 1) {
                intent.setData(Uri.parse("package:" + context.getPackageName()));
            }
            boolean started;
            try {
                context.startActivity(new Intent(intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                started = true;
            } catch (RuntimeException ignored) {
                started = false;
            }
            // If the settings screen could not start, nothing is recorded and the fallback actions
            // run.
            if (started) {
                CacheStore.getInstance().putAsync(Boolean.TRUE, MathUtils.toKey(toggle));
                return false;
            }
        }
        launchFirstAvailable(fallbackActions);
        return false;
    }

    public final void updateState() {
        final QuickPanelView panel = this.view;
        final MultiTypeFactory host = this.activityHost;
        if (panel == null || host == null) return;
        final MetroScreen ws = this.owner.overlayHost;
        final MetroSettings ed = MetroScreen.getLauncherSettings();

        List<ToggleItem> toggles = new ArrayList<>();
        // Adds one toggle for each enabled quick action, in the order collectEnabledNames gives
        // them. flash uses the local flashState, or 3 when none is set; every other name asks
        // activityHost.
        for (String action : (Iterable<String>) LauncherUtils5.collectEnabledNames(
                MetroSettings.parseQuickActions((String) ed.actionCenterQuickActions.getValue()))) {
            toggles.add(new ToggleItem(action, "flash".equals(action) ? (flashState != null ? flashState.state : 3) : host.getToggleState(action)));
        }
        boolean showBrightness = Boolean.TRUE.equals(ed.actionCenterBrightness.getValue());
        boolean showVolume = Boolean.TRUE.equals(ed.actionCenterVolume.getValue());
        boolean showMedia = Boolean.TRUE.equals(ed.actionCenterMedia.getValue());
        TileContent media = null;
        BatteryMediaSource ongoing;
        if (showMedia && (ongoing = ws.appWidgetHelper) != null) {
            media = ongoing.buildMediaState();
        }
        Object current = PanelState.DEFAULT;
        int columns = ws.getThemeState().columnCount();
        // -1 marks brightness as hidden. Volume is SliderState.EMPTY when hidden; otherwise EMPTY
        // is passed to supplyOr as its fallback.
        int brightness = showBrightness ? host.getIntSetting() : -1;
        SliderState emptyVolume = SliderState.EMPTY;
        SliderState volume = showVolume ? (SliderState) MultiTypeFactory.supplyOr(new LaunchSettings(4, host), emptyVolume) : emptyVolume;
        TileContent effectiveMedia = (media != null && media.hasMusic) ? media : null;
        int textLines = (Integer) ed.actionCenterTextLines.getValue();
        // Out-of-range line counts fall back to 2, so a stored 5 or 0 becomes 2.
        if (textLines < 1 || textLines > 3) textLines = 2;
        NotificationSnapshot layoutState = settings.resolveTarget();
        int index = 1;
        panel.updateState(new PanelState(columns, toggles, showBrightness, brightness, showVolume, volume, effectiveMedia, textLines, layoutState, index));
    }

    /**
     * @param view expected currently shown view
     */
    public final void onHidden(QuickPanelView view) {
        // A call for a view that is no longer the current panel returns at once, so it cannot tear
        // down the panel that replaced it.
        if (this.view != view) return;
        this.view = null;
        animating = false;
        ValueAnimator ani = animator;
        animator = null;
        if (ani != null) ani.cancel();
        // Queued actions run on the caller's thread in insertion order, each decrementing the
        // shared counter; the queue is emptied after all have run.
        ArrayList pending = pendingRunnables;
        for(Runnable run: (Iterable<Runnable>)pending){
            run.run();
            pendingTasks.decrementAndGet();
        }
        pending.clear();
        // Resetting flashState makes the next updateState show flash with state 3.
        flashState = null;
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
        MetroScreen ws = owner.overlayHost;
        // Accessibility follows whether the overlay's action center still holds a view; afterwards
        // the model updater is flushed.
        MetroScreen.applyActionCenterAccessibility(ws, ws.actionCenter.view != null);
        ((ModelUpdater) ((BaseLauncherActivity) ws.presenter).getLauncherModel().updater).flush();
    }

    public final void animateTranslation(View targetView, float startY, float endY, TaskRunnable18 onEnd) {
        ValueAnimator old = animator;
        animator = null;
        if (old != null) old.cancel();
        // The start position is applied at once, so the view jumps to startY before the animation
        // begins.
        targetView.setTranslationY(startY);
        boolean noAni = AnimatorUtils.isAnimationDisabled(targetView.getContext());
        // Runs for 340 ms with the shared curve and passes along whether animations are disabled
        // for this context.
        animator = AnimatorUtils.animate(noAni, 340L, interpolator,
                new AlphaAnimationUpdate(startY, endY, 0, targetView),
                new TaskRunnable18(2, this, onEnd));
    }

}
