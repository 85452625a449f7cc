/*
 * Implements many callback interfaces at once around a single target object. Each interface method
 * casts that target to the type it needs, so a caller may only invoke the methods that match the
 * object it passed in; any other call fails with a ClassCastException. Most methods drive a
 * CollapsingHeaderLayout's offsets and listeners. Others forward to a Carousel, a
 * MinimalWidgetPanel's pull gesture, a font settings screen, fragment intent-sender results,
 * icon-pack storage or a completed Task. The kind field picks a branch only in onListChanged and
 * onDataLoaded.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.lanravik.adapter.databse.LauncherDatabase;
import com.lanravik.launcher.R;
import com.lanravik.launcher.one.settings.preview.CollapsingHeaderLayout;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.concurrent.CancellationException;

import javax.crypto.NoSuchPaddingException;

public final class CollapsingHeaderBridge implements HeaderController, MotionTarget, StatusCallback,
        StateCallbacks, ObservableCallback, Transformer, PreviewView, BoundsProvider,
        DatabaseReadyCallback, DelayedAction, PackageStatusListener, SecureValueSource,
        BounceEdgeEffectFactory.Listener, Consumer3 {

    /**
     * Each constructor sets this. Only onListChanged (16 versus any other value) and onDataLoaded
     * (24 versus any other value) read it.
     */
    public final int kind;
    /**
     * The object that every method casts and acts on. The three-drawable constructor stores a
     * Drawable[3] here instead.
     */
    public final Object target;

    /**
     * Kind 2 stores the three drawables in a new array, in the order given.
     */
    public CollapsingHeaderBridge(Drawable d0, Drawable d1, BitmapDrawable d2) {
        this.kind = 2;
        this.target = new Drawable[3];
        ((Drawable[]) this.target)[0] = d0;
        ((Drawable[]) this.target)[1] = d1;
        ((Drawable[]) this.target)[2] = d2;
    }

    /**
     * Used for every kind that has no dedicated constructor. The caller must pass a target whose
     * type fits the methods that kind will receive.
     */
    public CollapsingHeaderBridge(int k, Object t) {
        this.kind = k;
        this.target = t;
    }

    /**
     * Kind 29 builds its own MenuCardProvider from the context and uses it as the target.
     */
    public CollapsingHeaderBridge(Context context) {
        this.kind = 29;
        MenuCardProvider provider = new MenuCardProvider(context, 2);
        this.target = provider;
    }

    /**
     * Kind 14 installs a snap policy on the layout at once. dispose later clears this policy
     * together with the offset and range listeners.
     */
    public CollapsingHeaderBridge(CollapsingHeaderLayout collapsingHeaderLayout) {
        this.kind = 14;
        this.target = collapsingHeaderLayout;
        collapsingHeaderLayout.setSnapPolicy(new Logger6(19));
    }

    /**
     * Kind 25 uses the icon-pack version store as the target, which onDataLoaded updates for every
     * kind other than 24.
     */
    public CollapsingHeaderBridge(AppActionHandler appActionHandler, IconPackVersionStore iconPackVersionStore) {
        this.kind = 25;
        this.target = iconPackVersionStore;
    }

    private void noOp() {
    }

    private void noOpWithValue(int value) {
    }

    /**
     * Pausing scrolls the layout's content back to the top, and resuming resets the header offset
     * to 0.
     */
    @Override
    public void onPause() {
        ((CollapsingHeaderLayout) this.target).scrollContentToTop();
    }

    @Override
    public void onResume() {
        ((CollapsingHeaderLayout) this.target).setOffset(0);
    }

    @Override
    public void setPage(int page) {
        CollapsingHeaderLayout collapsingHeaderLayout = (CollapsingHeaderLayout) this.target;
        // The page value is treated as a pixel top minus the title reserve. For example, page 300
        // with a 48 reserve gives a fixed top of 252.
        collapsingHeaderLayout.setFixedTop(page - collapsingHeaderLayout.getTitleReserveHeight());
    }

    @Override
    public Rect getBounds() {
        // With a HiddenAppsPage target, the page's own padding Rect is returned directly, so a
        // caller that edits it changes the page's padding.
        return ((HiddenAppsPage) this.target).padding;
    }

    @Override
    public void setListener(ScrollTask onRangeChangeListener) {
        ((CollapsingHeaderLayout) this.target).setRangeChangeListener(onRangeChangeListener);
    }

    public void refresh() {
        ((GridCellView) this.target).delegate.refresh();
    }

    public void scrollBy(float x, float y) {
        Carousel carousel = (Carousel) this.target;
        boolean dragging = carousel.dragging;
        // A nonzero scroll is applied only while the carousel is dragging, and it is then also
        // added to the interpolator's x1 and y1. A nonzero scroll while not dragging is dropped. A
        // zero scroll always reaches applyScroll.
        if (dragging || (x == 0.0f && y == 0.0f)) {
            if (dragging) {
                CubicBezierInterpolator cubicBezierInterpolator = carousel.interpolator;
                // getClass() serves as a null check: a missing interpolator throws here before any
                // field is changed.
                cubicBezierInterpolator.getClass();
                if (x != 0.0f || y != 0.0f) {
                    cubicBezierInterpolator.x1 += x;
                    cubicBezierInterpolator.y1 += y;
                }
            }
            carousel.applyScroll(x, y);
        }
    }

    public void scheduleDispatch(int status) {
        FontRequest fontRequest = (FontRequest) this.target;
        // The status goes to a StatusRunnable on the serial executor. If scheduling throws a
        // RuntimeException, the same status is dispatched at once on the calling thread instead.
        try {
            IconCacheLimit executorHolder = (IconCacheLimit) fontRequest.executorHolder;
            StatusRunnable runnable = new StatusRunnable(fontRequest, 1, status, 3);
            executorHolder.getClass();
            ThreadUtils.executeSerial(runnable);
        } catch (RuntimeException e) {
            fontRequest.dispatchStatus(1, status);
        }
    }

    /**
     * Kind 21: the minimal widget list's pull past its edge: 1 while the finger pulls, 2 from the
     * release on (the first such frame settles the state, later ones move the grid back).
     */
    @Override
    public void onOffsetChanged(float offset, boolean dragging) {
        handleDrag(dragging ? 1 : 2, offset);
    }

    @Override
    public void onOffsetChanged(float offset) {
        // The one-argument form counts as a release, state 2.
        onOffsetChanged(offset, false);
    }

    /**
     * state 1 is a pull frame and state 2 a release frame; any other value only updates the alpha.
     * The panel's StateChecker holds 0, then 1 once a pull passes the base height, then 2 after a
     * qualifying release.
     */
    public void handleDrag(int state, float f) {
        MinimalWidgetPanel minimalWidgetPanel = (MinimalWidgetPanel) this.target;
        if (state != 1) {
            if (state == 2) {
                if (minimalWidgetPanel.stateChecker.isState(1)) {
                    // On release in state 1, the checker moves to state 2 only if f is still past
                    // the base height and has fallen more than 0.01 below the last tracked value.
                    // For example, lastValue 150 with f 140 gives -10 and qualifies. Any other
                    // release drops the checker back to 0.
                    if (f > MinimalWidgetPanel.computeBaseHeight(minimalWidgetPanel)) {
                        StateChecker stateChecker = minimalWidgetPanel.stateChecker;
                        if (f - stateChecker.lastValue < -0.01f) {
                            // gestureShown is raised only around setState(2). The finally block
                            // lowers it even if setState throws.
                            minimalWidgetPanel.gestureShown = true;
                            try {
                                stateChecker.setState(2);
                            } finally {
                                minimalWidgetPanel.gestureShown = false;
                            }
                        } else {
                            minimalWidgetPanel.stateChecker.setState(0);
                        }
                    } else {
                        minimalWidgetPanel.stateChecker.setState(0);
                    }
                } else if (minimalWidgetPanel.stateChecker.isState(0)) {
                    // In state 0 a release frame simply moves the grid to f.
                    minimalWidgetPanel.gridController.moveTo(f, false);
                }
            }
        } else if (minimalWidgetPanel.stateChecker.isState(0)) {
            // Passing the base height while pulling moves the checker to state 1 with a haptic
            // pulse. In the same frame the grid still follows any nonzero f.
            if (f > MinimalWidgetPanel.computeBaseHeight(minimalWidgetPanel)) {
                minimalWidgetPanel.stateChecker.setState(1);
                HapticFeedback.performHaptic(5, 20, 120);
            }
            if (f != 0.0f) {
                minimalWidgetPanel.gridController.moveTo(f, false);
            }
        } else if (minimalWidgetPanel.stateChecker.isState(1)) {
            // Below the base height the grid follows f. Past it, the grid moves back by the
            // excess: base 100 with f 130 gives moveTo(70).
            if (f < MinimalWidgetPanel.computeBaseHeight(minimalWidgetPanel)) {
                minimalWidgetPanel.gridController.moveTo(f, false);
            } else {
                float base = f - MinimalWidgetPanel.computeBaseHeight(minimalWidgetPanel);
                minimalWidgetPanel.gridController.moveTo(MinimalWidgetPanel.computeBaseHeight(minimalWidgetPanel) - base, false);
                if (0.0f < base) {
                    MinimalWidgetPage minimalWidgetPage = minimalWidgetPanel.gridController;
                    // The clip bottom grows five times as fast as the excess, measured from the
                    // panel's total height and made relative to the grid's current translation.
                    // For example, excess 10, total height 400 and translation 70 give 450 - 70 =
                    // 380.
                    int clipOffset = (int) ((base * 5.0f) + minimalWidgetPanel.getTotalHeight());
                    FadingEdgeLayout gridView = minimalWidgetPage.grid;
                    int translationY = (int) (clipOffset - gridView.getTranslationY());
                    ThreadUtils.assertMainThread();
                    // The grid's own clipRect is edited in place and set again, so no new Rect is
                    // made per frame.
                    Rect rect = gridView.clipRect;
                    rect.top = 0;
                    rect.bottom = translationY;
                    gridView.setClipBounds(rect);
                    gridView.invalidate();
                }
            }
            StateChecker stateChecker2 = minimalWidgetPanel.stateChecker;
            // lastValue follows a rising pull. It is reset to f whenever f is higher. Otherwise it
            // is reset on the sixth frame in a row without a new high, so an old high does not
            // persist.
            if (stateChecker2.repeatCount >= 5 || stateChecker2.lastValue < f) {
                stateChecker2.lastValue = f;
                stateChecker2.repeatCount = 0;
            } else {
                stateChecker2.repeatCount++;
            }
        }
        // In every state the list fades as the offset grows. Alpha is 1 - max(0, f) / (2 × base),
        // clamped to 0..1: base 100 with f 50 gives 0.75, and f of 200 or more gives 0.
        minimalWidgetPanel.recyclerView.setAlpha(Math.max(0.0f, Math.min(1.0f, 1.0f - (Math.max(0.0f, f) / (MinimalWidgetPanel.computeBaseHeight(minimalWidgetPanel) * 2.0f)))));
    }

    @Override
    public boolean isSelected(int offset) {
        CollapsingHeaderLayout collapsingHeaderLayout = (CollapsingHeaderLayout) this.target;
        // minOffset only rises and never falls, and a negative offset counts as 0. With minOffset
        // 40, offset 60 sets 60, requests layout and returns true; offset 30 returns false and
        // changes nothing.
        int max = Math.max(collapsingHeaderLayout.minOffset, Math.max(0, offset));
        if (collapsingHeaderLayout.minOffset == max) {
            return false;
        }
        collapsingHeaderLayout.minOffset = max;
        collapsingHeaderLayout.requestLayout();
        return true;
    }

    @Override
    public void bind(ResultCallback10 onEventListener) {
    }

    @Override
    public void postDelayed() {
        ThreadUtils.runOnMainDelayed(new TaskRunnable8(3, this), 350L);
    }

    @Override
    public void dispose() {
        // Removes all three hooks that this bridge installs: the snap policy from the layout
        // constructor, the offset listener from setModel and the range listener from setListener.
        CollapsingHeaderLayout collapsingHeaderLayout = (CollapsingHeaderLayout) this.target;
        collapsingHeaderLayout.setSnapPolicy(null);
        collapsingHeaderLayout.setOffsetListener(null);
        collapsingHeaderLayout.setRangeChangeListener(null);
    }

    @Override
    public void onStart() {
        FontSettingsFragment fontSettingsFragment = (FontSettingsFragment) this.target;
        if (fontSettingsFragment.cloudFontService != null) {
            // The default is 1,800,000 ms (30 minutes). It is replaced only when remote config and
            // its rewarded section are both enabled and a cloud_fonts scene is found, first in the
            // live config and then in the default one. The scene's columnCount then goes through
            // minutesToMillis with the same default.
            long accessDurationMs = 1800000;
            try {
                DnaAdsConfig config = RemoteConfigManager.instance.getConfig();
                if (config.enabled && config.rewarded.enabled) {
                    GridLayoutState entry = config.getScene("cloud_fonts");
                    if (entry == null) {
                        entry = DnaAdsConfig.defaultConfig.getScene("cloud_fonts");
                    }
                    if (entry != null) {
                        accessDurationMs = DnaAdsConfig.minutesToMillis(entry.columnCount, 1800000L);
                    }
                }
            } catch (RuntimeException ignored) {
                // keep the default access duration
            }
            long currentTimeMillis = System.currentTimeMillis() + accessDurationMs;
            LauncherPrefs launcherPrefs = fontSettingsFragment.cloudFontService;
            launcherPrefs.getClass();
            // The expiry time is clamped to at least 0 and then written asynchronously to the
            // CacheStore singleton. The getClass() call above only null-checks the prefs object.
            CacheStore.getInstance().putAsync(Math.max(0L, currentTimeMillis), "cloud_fonts_access_expires_at_ms");
        }
        ((FontSettingsFragment) this.target).loaded = true;
    }

    @Override
    public void setPageCount(int pageCount) {
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void onDismiss() {
        BillingNavigator.openBillingManager(((FontSettingsFragment) this.target).getHostContext());
    }

    @Override
    public void onDatabaseReady(LauncherDatabase launcherDatabase) {
        launcherDatabase.getClass();
        HomeMetadataRepository homeMetadataRepository = (HomeMetadataRepository) LauncherDatabase.getRepository(HomeMetadataRepository.class);
        // The GridWrapper that receives the loaded rows holds both this bridge and the repository.
        homeMetadataRepository.loadInRange(2, 205, new GridWrapper(4, this, homeMetadataRepository));
    }

    @Override
    public void onSelected(String str) {
    }

    @Override
    public int getScroll() {
        return ((CollapsingHeaderLayout) this.target).scrollOffset;
    }

    @Override
    public void onUpdated(int status, String str) {
        // A status of 0 is ignored. Any other status is moved to the main thread in a
        // FlagSetterRunnable with mode 2; onReplaced uses mode 1, and onRemoved uses the
        // one-argument form.
        if (status != 0) {
            ThreadUtils.runOnMain(new FlagSetterRunnable(this, status, 2));
        }
    }

    /** Kind 26, the icon-pack list a load hands on as a Consumer3: the loaded list is the list change. */
    @Override
    public void accept(Object value) {
        onListChanged((List) value);
    }

    @Override
    public void onListChanged(List list) {
        // Kind 16 ignores the list and only decrements the release counter reached through the
        // ResourceHolder's second value. Every other kind posts the list to the main thread in an
        // ActionRunnable6 of mode 11.
        switch (this.kind) {
            case 16:
                ((ReleaseCounter) ((TaskDispatcher2) ((ResourceHolder) this.target).second).primary).decrementAndNotify();
                return;
            default:
                ThreadUtils.runOnMain(new ActionRunnable6(11, this, list));
                return;
        }
    }

    @Override
    public View getView() {
        return (CollapsingHeaderLayout) this.target;
    }

    /**
     * Negative offsets are clamped to 0 before they reach the layout.
     */
    @Override
    public void setScroll(int offset) {
        ((CollapsingHeaderLayout) this.target).setOffset(Math.max(0, offset));
    }

    /**
     * The callback is wrapped in an OffsetReceiver that replaces any earlier offset listener;
     * dispose sets it back to null.
     */
    @Override
    public void setModel(MultiCallback callback) {
        ((CollapsingHeaderLayout) this.target).setOffsetListener(new OffsetReceiver(callback));
    }

    @Override
    public void onHide() {
        FontSettingsFragment fontSettingsFragment = (FontSettingsFragment) this.target;
        // The downloadable-fonts page is pushed at most once per onStart. The flag is cleared
        // before the push, so a second onHide without a new onStart does nothing.
        if (fontSettingsFragment.loaded) {
            fontSettingsFragment.loaded = false;
            fontSettingsFragment.pushPage(R.string.downloadable_fonts);
        }
    }

    @Override
    public void register(LauncherAppItem launcherAppItem) {
        if (launcherAppItem == null) {
            return;
        }
        // A null item is ignored. Otherwise a TaggedHolder4 for the item (flag false, kind 18) is
        // wrapped in a StateHolder5 of kind 6 and passed to the category store's loadAsync.
        TaggedHolder4 task = new TaggedHolder4(this, launcherAppItem, false, 18);
        ((AppCategoryStore) ServiceLocator2.get(AppCategoryStore.class, true)).loadAsync(new StateHolder5(6, task));
    }

    @Override
    public int getPage() {
        // This returns the layout's collapse range, not the value that setPage received.
        return ((CollapsingHeaderLayout) this.target).collapseRange;
    }

    @Override
    public void onRemoved(String str) {
        ThreadUtils.runOnMain(new FlagSetterRunnable(this));
    }

    @Override
    public void onReplaced(int status, String str) {
        ThreadUtils.runOnMain(new FlagSetterRunnable(this, status, 1));
    }

    @Override
    public void onDataLoaded(Object obj) {
        // Kind 24 ignores the loaded AppIconEntity and only calls update on the banner listener.
        // Other kinds expect an IconPackEntity and ignore null. A nonempty package name first
        // schedules work with the shortcut DAO on the main thread, and then the version store is
        // updated with the entity.
        switch (this.kind) {
            case 24:
                AppIconEntity appIconEntity = (AppIconEntity) obj;
                ((BannerAdLoadListener) this.target).update();
                return;
            default:
                IconPackEntity iconPackEntity = (IconPackEntity) obj;
                if (iconPackEntity == null) {
                    return;
                }
                String str = iconPackEntity.pkgName;
                if (!TextUtils.isEmpty(str)) {
                    ShortcutDao shortcutDao = (ShortcutDao) ServiceLocator2.get(ShortcutDao.class, true);
                    AsyncDataStore.runOnMainThread(new DispatchRunnable5(5, shortcutDao, str));
                }
                ((IconPackVersionStore) this.target).update(iconPackEntity, null);
                return;
        }
    }

    @Override
    public Object fetch(String str) throws NoSuchAlgorithmException, NoSuchPaddingException {
        // The checked crypto exceptions from getCipher pass straight through to the caller.
        return ((CipherProvider) this.target).getCipher(str, null);
    }

    /**
     * Unlike setScroll, this animates to the offset and does not clamp negative values.
     */
    @Override
    public void setOffset2(int offset) {
        ((CollapsingHeaderLayout) this.target).animateOffsetTo(offset);
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    public void deliverIntentSenderResult(Object obj) {
        ActivityResult result = (ActivityResult) obj;
        FragmentLog fragmentLog = (FragmentLog) this.target;
        // Results are matched to launches in first-in, first-out order. The oldest pending launch
        // record is removed, and its fragment id and request code route the result code and data.
        // With no pending launch, or with no active fragment for that id, the result is logged and
        // dropped.
        SearchQuery fragmentResultWrapper = fragmentLog.launchedIntentSenders.pollFirst();
        if (fragmentResultWrapper == null) {
            Log.w("FragmentManager", "No IntentSenders were started for " + this);
            return;
        }
        String who = fragmentResultWrapper.who;
        int requestCode = fragmentResultWrapper.requestCode;
        BaseFragment fragment = fragmentLog.findActiveFragment(who);
        if (fragment == null) {
            Log.w("FragmentManager", "Intent Sender result delivered for unknown Fragment " + who);
            return;
        }
        fragment.dispatchActivityResult(requestCode, result.resultCode, result.data);
    }

    @Override
    public Object get() {
        MultiTypeHolder3 holder = (MultiTypeHolder3) this.target;
        CacheHost source = (CacheHost) holder.target;
        // Every call builds a new KeyedCache over the CacheHost held inside the MultiTypeHolder3
        // target.
        return new KeyedCache(source);
    }

    @Override
    public Object transform(com.google.android.gms.tasks.Task task) {
        try {
            ((SharedStateHolder) this.target).getClass();
            com.google.android.gms.tasks.Task pendingTask = task;
            Object taskResult;
            {
                // The Task must already be complete. A canceled task throws CancellationException,
                // an IOException failure is rethrown as it is, and any other failure is wrapped in
                // TaskFailureException.
                Logger2.checkState("Task is not yet complete", pendingTask.isComplete());
                if (pendingTask.isCanceled()) {
                    throw new CancellationException("Task is already canceled.");
                }
                if (IOException.class.isInstance(pendingTask.getException())) {
                    throw IOException.class.cast(pendingTask.getException());
                }
                if (pendingTask.getException() != null) {
                    throw new TaskFailureException(pendingTask.getException());
                }
                taskResult = pendingTask.getResult();
            }
            // A registration_id value wins, then an unregistered value, and either is returned as
            // the result. Otherwise the error key decides: a non-null, non-empty error is
            // reported; a missing error logs the whole bundle and reports SERVICE_NOT_AVAILABLE;
            // any remaining case reports INSTANCE_ID_RESET. Every error path returns null.
            Bundle bundle = (Bundle) taskResult;
            if (bundle != null) {
                String string = bundle.getString("registration_id");
                if (string != null) {
                    return string;
                }
                String string2 = bundle.getString("unregistered");
                if (string2 != null) {
                    return string2;
                }
                String string3 = bundle.getString("error");
                if (!"".equals(string3)) {
                    if (string3 != null) {
                        Logger6.reportError(string3);
                        return null;
                    }
                    String valueOf = String.valueOf(bundle);
                    // The builder is sized to the bundle text plus 21, the length of the
                    // "Unexpected response: " prefix.
                    Log.w("FirebaseInstanceId", ConcatHelpers.appendTwo(new StringBuilder(valueOf.length() + 21), "Unexpected response: ", valueOf), new Throwable());
                    Logger6.reportError("SERVICE_NOT_AVAILABLE");
                    return null;
                }
                Logger6.reportError("INSTANCE_ID_RESET");
                return null;
            }
            // A Task that completed with a null result is reported the same way as a missing
            // service.
            Logger6.reportError("SERVICE_NOT_AVAILABLE");
            return null;
        } catch (Throwable th) {
            // transform declares no checked exceptions, so every throwable, including the
            // IOException above, leaves through rethrowUnchecked without being wrapped.
            throw rethrowUnchecked(th);
        }
    }
}
