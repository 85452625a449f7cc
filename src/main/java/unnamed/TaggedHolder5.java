/*
 * Holds up to three untyped slots (first, second, third) whose meaning, and the behaviour that
 * reads them, is chosen by the int kind set in each constructor. Some kinds read styled attributes
 * from a Context and TypedArray, drive a theme preview, or resolve launcher taps into single and
 * double taps. Others build RSA public keys, cache ViewModels by key, post lifecycle events,
 * report measurements, or format a ToStringNode chain. Each method casts the slots to the types
 * its matching constructor stored, so calling a method on a holder of another kind throws
 * ClassCastException or misreads data. Some uses need an order: a kind 12 holder must have
 * recycleAttributes called only after its last attribute read, and setAccentColor reaches the home
 * config only once showBitmap has stored it.
 */
package unnamed;

import androidx.savedstate.SavedStateRegistry;

import android.app.Application;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Parcel;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.work.impl.foreground.SystemForegroundService;

import com.lanravik.launcher.one.settings.card.SetAsDefaultCardView;
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAd;
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAdEventCallback;
import com.google.android.libraries.ads.mobile.sdk.common.AdValue;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Each interface method reads the three slots in the layout its matching constructor gives them,
 * not in one shared layout.
 */
public final class TaggedHolder5 implements BannerAdEventCallback, EdgeAdjustListener,
        RootViewProvider, Action2, Cloneable, UploadResultReceiver, CompletionListener, ItemSupplier, InstanceSource {
    public static TaggedHolder5 primaryInstance;
    public static TaggedHolder5 secondaryInstance;
    // Selects which behaviour the shared members below perform.
    public int kind;
    /**
     * Untyped slots whose types depend on the kind. For example, kind 12 keeps the Context in
     * first, the TypedArray in second and a lazily made TypedValue in third, while kind 3 keeps
     * the seen action codes in first.
     */
    public Object first;
    public Object second;
    public Object third;
    /** As a theme preview's holder (kind 10, its page in first): the home preview config and the wallpaper drawn under it. */
    public Object config;
    public Object wallpaper;

    /**
     * Kind 21 gets two blank EventRecords and an empty list, the shape clone and the EventRecord
     * constructor also produce. Every other kind shares one immutable empty list in first and
     * second and leaves third null.
     */
    public TaggedHolder5(int kind) {
        this.kind = kind;
        switch (kind) {
            case 21:
                this.first = new EventRecord("", 0L, null);
                this.second = new EventRecord("", 0L, null);
                this.third = new ArrayList<>();
                return;
            default:
                this.second = this.first = Collections.EMPTY_LIST;
                return;
        }
    }

    /**
     * Reads the icon settings stored under str and copies the pack, adaptive flag, icon shape and
     * custom shape onto config. showBitmap calls it before the home style for the same str is
     * applied.
     */
    public static void applyLabelStyle(HomePreviewConfig config, String str) {
        IconThemeSettings iconSettings = ThemeManager2.readIconConfig(str);
        config.setIconPack((String) iconSettings.iconPackPackage);
        // Only icon mode 1 draws adaptive icons, as ThemePreviewFragment.saveIcon maps it.
        config.adaptiveIcons = iconSettings.dynamicMode == 1 ? 1 : 0;
        config.setIconShape((String) iconSettings.iconShape);
        config.setCustomShape((String) iconSettings.customShapesJson, (String) iconSettings.selectedCustomShapeId);
    }

    /**
     * Wraps the Context and its TypedArray as a kind 12 holder (first and second) for the resource
     * readers below. recycleAttributes must be called once reading is done.
     */
    public static TaggedHolder5 obtainStyledAttributes(Context context, AttributeSet attributeSet, int[] attrs, int defStyleAttr) {
        return new TaggedHolder5(12, context, context.obtainStyledAttributes(attributeSet, attrs, defStyleAttr, 0));
    }

    @Override
    public void onEdgeAdjusted(float x, float y) {
        // Built with the home settings in first, shared state in second and the preview fragment
        // in third.
        HomeSettings params = (HomeSettings) this.first;
        ThemePreviewFragment fragment = (ThemePreviewFragment) this.third;
        // Maps an offset in [-1, 1] onto a shift that only grows as x falls. For example, x = 1
        // gives 0, x = 0 gives 0.5, which is clamped to 0.12, and x = -1 is also clamped to 0.12.
        // The same padding step as RewardRequest.onDrag (whose first argument is this x).
        params.paddingVertical = ThemePreviewFragment.clampFloatValue((1.0F - x) / 2.0F, 0.0F, 0.12F);
        // For y: y = 1 gives 0, y = 0.7 gives 0.15, and y = 0 gives 0.5, which is clamped to 0.18.
        // Descriptions are rebound from the updated params before they are saved.
        params.paddingHorizontal = ThemePreviewFragment.clampFloatValue((1.0F - y) / 2.0F, 0.0F, 0.18F);
        fragment.bindDescriptions((SharedState) this.second, params);
        fragment.saveOptions(params);
    }

    /**
     * Expects the PKCS1 parameters in first, the modulus in second and the optional key ID in
     * third. A missing piece or an ID that disagrees with the parameters logs and returns null,
     * while a modulus of the wrong size throws.
     */
    public ProtocolResult buildRsaSsaPkcs1Key() throws GeneralSecurityException {
        if (((Pkcs1Parameters) this.first) == null) {
            AppLogger.error("Cannot build without parameters");
            return null;
        }
        if (((BigInteger) this.second) == null) {
            AppLogger.error("Cannot build without modulus");
            return null;
        }
        // BigInteger.bitLength counts bits without the sign, so a 2048-bit parameter set needs a
        // modulus whose top set bit is bit 2047; a 2047-bit modulus throws here.
        int bitLength = ((BigInteger) this.second).bitLength();
        Pkcs1Parameters parameters = (Pkcs1Parameters) this.first;
        int expectedBits = parameters.modulusSizeBits;
        if (bitLength != expectedBits) {
            throw new GeneralSecurityException(ConcatHelpers.concatIntPair(bitLength, expectedBits, "Got modulus size ",
                    ", but parameters requires modulus size "));
        }
        if (parameters.hasIdRequirement() && ((Integer) this.third) == null) {
            AppLogger.error("Cannot create key without ID requirement with parameters with ID requirement");
            return null;
        }
        if (!((Pkcs1Parameters) this.first).hasIdRequirement() && ((Integer) this.third) != null) {
            AppLogger.error("Cannot create key with ID requirement with parameters without ID requirement");
            return null;
        }
        // NO_PREFIX gets the empty prefix, LEGACY and CRUNCHY share the crunchy prefix built from
        // the ID, and TINK uses the tink prefix. Any other variant logs and yields null.
        OutputPrefixType2 variant = ((Pkcs1Parameters) this.first).variant;
        ByteString4 outputPrefix;
        if (variant == OutputPrefixType2.NO_PREFIX) {
            outputPrefix = OutputPrefix.EMPTY;
        } else if (variant == OutputPrefixType2.LEGACY || variant == OutputPrefixType2.CRUNCHY) {
            outputPrefix = OutputPrefix.forCrunchy((Integer) this.third);
        } else if (variant == OutputPrefixType2.TINK) {
            outputPrefix = OutputPrefix.forTink((Integer) this.third);
        } else {
            SchemaLogger.unknownValue(((Pkcs1Parameters) this.first).variant, "Unknown RsaSsaPkcs1Parameters.Variant: ");
            return null;
        }
        return new ProtocolResult((Pkcs1Parameters) this.first, (BigInteger) this.second, outputPrefix, (Integer) this.third);
    }

    @Override
    public Object create() {
        CachedConfig config = (CachedConfig) ((LazyProvider) this.first).get();
        Application application = (Application) ((ApplicationHolder) this.second).value;
        ExecutorHandle executor = ExecutorDefaults.DEFAULT;
        Checks.checkNotNull(executor);
        ReportSettings settings = (ReportSettings) ((LazyProvider) this.third).get();
        return new ReportingController(application, executor, settings, false);
    }

    /**
     * Same checks and prefix choice as buildRsaSsaPkcs1Key, for PSS parameters and a PssPublicKey.
     */
    public PssPublicKey buildRsaSsaPssKey() throws GeneralSecurityException {
        if (((PssParameters) this.first) == null) {
            AppLogger.error("Cannot build without parameters");
            return null;
        }
        if (((BigInteger) this.second) == null) {
            AppLogger.error("Cannot build without modulus");
            return null;
        }
        int bitLength = ((BigInteger) this.second).bitLength();
        PssParameters parameters = (PssParameters) this.first;
        int expectedBits = parameters.modulusSizeBits;
        if (bitLength != expectedBits) {
            throw new GeneralSecurityException(ConcatHelpers.concatIntPair(bitLength, expectedBits, "Got modulus size ",
                    ", but parameters requires modulus size "));
        }
        if (parameters.hasIdRequirement() && ((Integer) this.third) == null) {
            AppLogger.error("Cannot create key without ID requirement with parameters with ID requirement");
            return null;
        }
        if (!((PssParameters) this.first).hasIdRequirement() && ((Integer) this.third) != null) {
            AppLogger.error("Cannot create key with ID requirement with parameters without ID requirement");
            return null;
        }
        OutputPrefixType2 variant = ((PssParameters) this.first).variant;
        ByteString4 outputPrefix;
        if (variant == OutputPrefixType2.NO_PREFIX) {
            outputPrefix = OutputPrefix.EMPTY;
        } else if (variant == OutputPrefixType2.LEGACY || variant == OutputPrefixType2.CRUNCHY) {
            outputPrefix = OutputPrefix.forCrunchy((Integer) this.third);
        } else if (variant == OutputPrefixType2.TINK) {
            outputPrefix = OutputPrefix.forTink((Integer) this.third);
        } else {
            SchemaLogger.unknownValue(((PssParameters) this.first).variant, "Unknown RsaSsaPssParameters.Variant: ");
            return null;
        }
        return new PssPublicKey((PssParameters) this.first, (BigInteger) this.second, outputPrefix, (Integer) this.third);
    }

    @Override
    public Object get() {
        // The same three-provider factories as RewardRequest.get, under this version's names:
        // kind 2 builds the job scheduler over the event store and scheduler config, kind 9 the
        // scheduled component. Every other kind builds the transport runtime, so a new kind that
        // should not do that needs its own case.
        switch (this.kind) {
            case 2: {
                Context context = (Context) ((CacheStrategy) this.first).get();
                EventStore preferences = (EventStore) ((CacheStrategy) this.second).get();
                SchedulerConfig scheduler = (SchedulerConfig) ((ThemeInstaller) this.third).get();
                return new MultiTypeHolder2(context, preferences, scheduler, false, 14);
            }
            case 9: {
                ContextChain dataSource = (ContextChain) ((LazyProvider) this.first).get();
                Scheduler tracker = (Scheduler) ((LazyProvider) this.second).get();
                Clock dispatcher = (Clock) ((LazyProvider) this.third).get();
                return new ScheduledComponent(dataSource, tracker, dispatcher);
            }
            default: {
                // The ColorTheme2 and AdEventListener pieces are built anew on each call, so each
                // runtime gets its own.
                ColorTheme2 factory = new ColorTheme2(24);
                AdEventListener module = new AdEventListener(22);
                TokenRefresher themeStore = (TokenRefresher) ((InstanceProvider) this.first).get();
                AdConsentManager iconCache = (AdConsentManager) ((InstanceProvider) this.second).get();
                EvalContext config = (EvalContext) ((EvalContext) this.third).get();
                return new TransportRuntime(factory, module, themeStore, iconCache, config);
            }
        }
    }

    @Override
    public View getRoot() {
        switch (this.kind) {
            case 4:
                return (LinearLayout) this.first;
            default:
                return (SetAsDefaultCardView) this.first;
        }
    }

    /**
     * Keys the ViewModel by class. For a class a.B the key is
     * "androidx.lifecycle.ViewModelProvider.DefaultKey:a.B". Local and anonymous classes have no
     * canonical name, so they are reported and get null.
     */
    public CloseableStore getViewModel(Class cls) {
        String canonicalName = cls.getCanonicalName();
        if (canonicalName == null) {
            ErrorReporter.illegalArgument("Local and anonymous classes can not be ViewModels");
            return null;
        }
        return createViewModelInternal(cls, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName);
    }

    /**
     * Kind 15 layout: the ViewModel store in first, the factory in second and the default creation
     * extras in third. A stored instance of the requested class is reused. Otherwise a new one is
     * made and stored under the key.
     */
    public CloseableStore createViewModelInternal(Class cls, String str) {
        ResultListener4 factory = (ResultListener4) this.second;
        CacheCloser viewModelStore = (CacheCloser) this.first;
        Objects.requireNonNull(viewModelStore);
        LinkedHashMap entries = viewModelStore.stores;
        CloseableStore viewModel = (CloseableStore) entries.get(str);
        if (cls.isInstance(viewModel)) {
            // A reused ViewModel is bound again to the saved-state registry when the factory is a
            // SavedStateFactory that has a lifecycle.
            SavedStateFactory savedStateFactory = factory instanceof SavedStateFactory ? (SavedStateFactory) factory : null;
            if (savedStateFactory != null) {
                Objects.requireNonNull(viewModel);
                androidx.lifecycle.Lifecycle lifecycle = savedStateFactory.lifecycle;
                if (lifecycle != null) {
                    SavedStateRegistry savedStateRegistry = savedStateFactory.savedStateRegistry;
                    Objects.requireNonNull(savedStateRegistry);
                    AppUiHelper.bindSavedStateController(viewModel, savedStateRegistry, lifecycle);
                }
            }
            Objects.requireNonNull(viewModel);
        } else {
            // The extras copy the defaults and add the key, so the factory can see which key it is
            // creating for.
            MutableExtras extras = new MutableExtras((OrderedRegistry) this.third);
            ClientBuilder key = ClientBuilder.DEFAULT_KEY;
            extras.entries.put(key, str);
            try {
                viewModel = factory.createWithExtras(cls, extras);
            } catch (AbstractMethodError unused) {
                viewModel = factory.create(cls);
            }
            Objects.requireNonNull(viewModel);
            // An entry already under the key belonged to another class (a matching one would have
            // been reused above), and it is cleared as it is replaced.
            CloseableStore previous = (CloseableStore) entries.put(str, viewModel);
            if (previous != null) {
                previous.clear();
            }
        }
        return viewModel;
    }

    public ColorStateList getColorStateListRes(int index) {
        // A resource reference goes through AppCompatResources, which also loads compat color
        // state lists. An inline color, a zero ID or a null from that loader falls back to the
        // TypedArray's own value.
        if (((TypedArray) this.second).hasValue(index)) {
            int resourceId = ((TypedArray) this.second).getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList colorStateList = androidx.appcompat.content.res.AppCompatResources.getColorStateList((Context) this.first, resourceId);
                if (colorStateList != null) {
                    return colorStateList;
                }
            }
        }
        return ((TypedArray) this.second).getColorStateList(index);
    }

    public Drawable getDrawableRes(int index) {
        // A resource reference is loaded through UiUtils.loadDrawable, and an inline value falls
        // back to TypedArray.getDrawable.
        if (((TypedArray) this.second).hasValue(index)) {
            int resourceId = ((TypedArray) this.second).getResourceId(index, 0);
            if (resourceId != 0) {
                return UiUtils.loadDrawable((Context) this.first, resourceId);
            }
        }
        return ((TypedArray) this.second).getDrawable(index);
    }

    public Drawable getCachedDrawable(int index) {
        // Unlike getDrawableRes, only resource references are resolved, through the shared tint
        // manager under its lock. A missing attribute or an inline value returns null.
        if (((TypedArray) this.second).hasValue(index)) {
            int resourceId = ((TypedArray) this.second).getResourceId(index, 0);
            if (resourceId != 0) {
                DrawableTintManager manager = DrawableTintManager.getInstance();
                Context context = (Context) this.first;
                Drawable drawable;
                synchronized (manager) {
                    drawable = manager.resourceManager.getDrawable(context, resourceId);
                }
                return drawable;
            }
        }
        return null;
    }

    public Typeface loadFont(int index, int style, FontLoadCallback3 fontLoadCallback) {
        // A zero ID means the attribute is absent or not a reference, and no font is loaded.
        int resourceId = ((TypedArray) this.second).getResourceId(index, 0);
        if (resourceId == 0) {
            return null;
        }
        // The TypedValue is a scratch buffer made on first use and kept in third for later calls.
        if (((TypedValue) this.third) == null) {
            this.third = new TypedValue();
        }
        Context context = (Context) this.first;
        TypedValue typedValue = (TypedValue) this.third;
        if (context.isRestricted()) {
            return null;
        }
        // The served loader (no handler, as from layout inflation, not cache-only), as RewardRequest.getFont.
        return androidx.core.content.res.ResourcesCompat.getFont(context, resourceId, typedValue, style, fontLoadCallback);
    }

    /**
     * Kind 3 keeps in first the raw action codes onGesture has seen.
     */
    public boolean containsEvent(int event) {
        return ((HashSet) this.first).contains(event);
    }

    public boolean isPending() {
        // True when the flag holds a value, action 0 was seen, or an end action (3 or 4) was seen.
        return ((Flag) this.second).value != null || ((HashSet) this.first).contains(0) || containsEndEvent();
    }

    @Override
    public void onAdPaid(AdValue adValue) {
        // Reports the paid event for the current banner placement, with the two strings from first
        // and second and the response info of the banner ad in third.
        AppUtils2.reportAdRevenue("banner", BannerAdManager.bannerPlacement.name(), null, (String) this.first, (String) this.second, adValue, ((BannerAd) this.third).getResponseInfo());
    }

    /**
     * The Handler in first is cleared before anything else, so no message still pending there runs
     * after completion.
     */
    @Override
    public void onComplete(TaskResult task) {
        ((Handler) this.first).removeCallbacksAndMessages(null);
        TaskSource source = (TaskSource) this.second;
        if (task.isSuccessful()) {
            source.setResult(task.getResult());
            return;
        }
        if (task.isCanceled()) {
            // The served token source tells the callbacks registered on its token.
            ((com.google.android.gms.tasks.CancellationTokenSource) this.third).cancel();
            return;
        }
        // Reaching here means neither success nor cancel, so the task must carry an exception.
        Exception exception = task.getException();
        Objects.requireNonNull(exception);
        source.setException(exception);
    }

    /**
     * Actions 3 and 4 are the end actions isPending checks.
     */
    public boolean containsEndEvent() {
        HashSet events = (HashSet) this.first;
        return events.contains(3) || events.contains(4);
    }

    /**
     * A null point is dropped before any tap state changes.
     */
    public void onGesture(int action, PointF point) {
        if (point == null) {
            return;
        }
        // The gesture dispatcher here is the LauncherTouchController: its touch state, tap history
        // (dragHandler), top view holder and deferred single tap (longPressHandler).
        LauncherTouchController holder = (LauncherTouchController) this.third;
        PlayerScope gestureContext = holder.touchState;
        PointerState tracker = holder.dragHandler;
        ObservableValue targetView = holder.topViewHolder;
        LongPressHandler pending = holder.longPressHandler;
        // Actions 0, 4 and 3 drop a deferred single tap that has not fired yet.
        if (action == 0 || action == 4 || action == 3) {
            ThreadUtils.cancel(pending);
        }
        int resolvedAction;
        if (action == 7) {
            Object target = targetView.getValue();
            int doubleTap = 1;
            // A double tap is checked only when no target view is held, the top view is not a
            // WindowContainerView, the double-tap setting is not 0 and edit mode is off. Otherwise
            // the tap is dispatched at once.
            if (target == null && !(holder.getTopView() instanceof WindowContainerView)
                    && ((Integer) ((ServiceRegistry2) AppContainer.instance).get(GestureActionSettings.class).doubleTapAction.getValue()).intValue() != 0
                    ? !((EditModeController) ((BaseLauncherActivity) holder.activity).launcherHost.touchController.touchState.editMode).active : false) {
                // A second tap close in time and place to the previous one counts as a double tap.
                if (tracker.lastAction == 7 && System.currentTimeMillis() - tracker.lastTapTime <= ViewConfiguration.getDoubleTapTimeout()) {
                    int scaledDoubleTapSlop = ViewConfiguration.get((Context) tracker.context).getScaledDoubleTapSlop();
                    PointF lastPoint = tracker.lastPoint;
                    float dx = point.x - lastPoint.x;
                    float dy = point.y - lastPoint.y;
                    // Points closer than the slop count as a double tap. With a slop of 100 px,
                    // taps at (70, 90) then (10, 10) give dx = -60 and dy = -80, so the squared
                    // distance is 10000, which is not below 10000, and the tap stays single.
                    if (!(dy * dy + dx * dx < scaledDoubleTapSlop * scaledDoubleTapSlop)) {
                        doubleTap = 0;
                    }
                } else {
                    doubleTap = 0;
                }
                // A double tap cancels the deferred first tap and goes out at once as action 8.
                if (doubleTap != 0) {
                    ThreadUtils.cancel(pending);
                    resolvedAction = 8;
                } else {
                    resolvedAction = action;
                }
                // A single tap is recorded and deferred rather than dispatched. Its item and view
                // are captured now, and it returns before handleAction.
                if (resolvedAction == 7) {
                    tracker.lastAction = resolvedAction;
                    tracker.lastTapTime = System.currentTimeMillis();
                    tracker.lastPoint.set(point);
                    pending.action = resolvedAction;
                    pending.point = point;
                    DrawerItem workspace = ((DragController2) gestureContext.dragController).peek();
                    ((ObservableValue) pending.itemHolder).setValue(workspace);
                    View view = (View) targetView.getValue();
                    ((ObservableValue) pending.viewHolder).setValue(view);
                    // The task waits one double-tap timeout, so a matching second tap arriving
                    // sooner cancels it before it fires.
                    ThreadUtils.postDelayed(pending, ViewConfiguration.getDoubleTapTimeout());
                    ((HashSet) this.first).add(action);
                    return;
                }
            } else {
                resolvedAction = action;
            }
        } else {
            resolvedAction = action;
        }
        // Every tap not deferred above updates the tap history before dispatch, so the next tap
        // compares against it.
        tracker.lastAction = resolvedAction;
        tracker.lastTapTime = System.currentTimeMillis();
        tracker.lastPoint.set(point);
        // The set records the raw action, so a double tap adds 7, not 8.
        holder.handleAction(resolvedAction, point, ((DragController2) gestureContext.dragController).peek(), (View) targetView.getValue());
        ((HashSet) this.first).add(action);
    }

    @Override
    public void perform() {
        switch (this.kind) {
            // Kind 16 saves the entry and then tells the listeners of the third and first entries.
            // Kind 19 attaches the entry.
            // Every other kind posts its work to the main thread.
            case 16: {
                // Built by ReorderDragCallback: the current item, the launcher's WorkspaceManager and the
                // item that was stacked into it. RewardRequest.onEvent kind 22 runs the same step.
                HomeMetadataRepository controller = AppUtils4.getConfigService();
                LauncherItemEntity entry = (LauncherItemEntity) this.first;
                controller.saveMeta(entry, null);
                WorkspaceManager registry = (WorkspaceManager) this.second;
                registry.notifyListeners(((LauncherItemEntity) this.third).id);
                registry.notifyListeners(entry.id);
                return;
            }
            // Attaches the entry in first to the WorkspaceManager in third, with a callback that
            // keeps a reference to this holder.
            case 19:
                ((WorkspaceManager) this.third).attach((LauncherItemEntity) this.first, new IndexedCallback(11, this));
                return;
            default:
                // FlingRunnable kind 26 gets this holder and runs on the main thread.
                ThreadUtils.runOnMain(new FlingRunnable(26, this));
                return;
        }
    }

    /**
     * Kind 6 layout: the LifecycleRegistry in first, the Handler in second and the last posted
     * dispatch in third. The earlier dispatch is run now, before the new one is queued, so events
     * reach the registry in the order they were posted.
     */
    public void postEvent(LifecycleEvent lifecycleEvent) {
        DispatchRunnable previous = (DispatchRunnable) this.third;
        if (previous != null) {
            previous.run();
        }
        DispatchRunnable runnable = new DispatchRunnable((androidx.lifecycle.LifecycleRegistry) this.first, lifecycleEvent, new java.util.concurrent.atomic.AtomicBoolean(), 25);
        this.third = runnable;
        ((Handler) this.second).postAtFrontOfQueue(runnable);
    }

    @Override
    public String toString() {
        // Only kind 25 formats its node chain. Other kinds use Object.toString.
        if (this.kind != 25) {
            return super.toString();
        }
        // Prints the name from first and then each value after the sentinel node in second, as
        // "name{a, b}". A null value prints "null".
        StringBuilder builder = new StringBuilder(32);
        builder.append((String) this.first);
        builder.append('{');
        String separator = "";
        for (ToStringNode node = ((ToStringNode) this.second).next; node != null; node = node.next) {
            Object value = node.value;
            builder.append(separator);
            // Arrays are printed by their contents. For an int array {1, 2}, deepToString of the
            // wrapper gives "[[1, 2]]", and dropping its first and last characters leaves "[1,
            // 2]".
            if (value != null && value.getClass().isArray()) {
                String text = Arrays.deepToString(new Object[]{value});
                builder.append((CharSequence) text, 1, text.length() - 1);
            } else {
                builder.append(value);
            }
            separator = ", ";
        }
        builder.append('}');
        return builder.toString();
    }

    /**
     * After recycling, the TypedArray must not be read again, so this goes after the last get call
     * on a kind 12 holder.
     */
    public void recycleAttributes() {
        ((TypedArray) this.second).recycle();
    }

    /**
     * Kind 10: rebuilds the home preview for the theme str over the given wallpaper bitmap. Mode 1
     * maps to preview config 2, mode 2 to 3, and any other mode to 0.
     */
    public void showBitmap(int mode, ThemePreviewSection layoutSnapshot, Bitmap bitmap, int color, String str) {
        ThemePreviewFragment fragment = (ThemePreviewFragment) this.first;
        Context context = fragment.requireContext();
        int previewMode = PreviewDefaults.mode;
        HomePreviewConfig folderConfig = HomePreviewConfig.create(context, mode != 1 ? mode == 2 ? 3 : 0 : 2);
        folderConfig.accentColor = ColorUtils.withAlpha(color, 255);
        applyLabelStyle(folderConfig, str);
        ThemePreviewFragment.applyHomeSettings(folderConfig, ThemeManager2.readHomeStyleConfig(mode, str));
        // Storing the config in second lets setAccentColor update it later.
        this.second = this.config = folderConfig;
        SearchShellView folderPreviewView = new SearchShellView(fragment.requireContext(), folderConfig);
        folderPreviewView.setWallpaper(layoutSnapshot, bitmap);
        fragment.homePreview = folderPreviewView;
        // The new preview replaces every child of the preview container.
        fragment.previewView.removeAllViews();
        fragment.previewView.addView(folderPreviewView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        setAccentColor(BackupUtils2.resolveThemeColor(fragment.requireContext(), color));
        FontConfig fontSettings = ThemeManager2.readFontConfig(str);
        // Each call raises the fragment's revision, and the typeface task carries the value
        // current at this call.
        int revision = ++fragment.revision;
        fragment.loadTypeface(fontSettings, new TypefaceApplyTask(fragment, revision));
    }

    /**
     * Forces full alpha, so 0x80FF0000 becomes 0xFFFF0000. Both the stored config and the live
     * preview's config are updated, and the preview is redrawn. Either may be null before
     * showBitmap runs.
     */
    public void setAccentColor(int color) {
        HomePreviewConfig config = (HomePreviewConfig) this.second;
        if (config != null) {
            config.accentColor = ColorUtils.withAlpha(color, 255);
        }
        SearchShellView preview = ((ThemePreviewFragment) this.first).homePreview;
        if (preview != null) {
            preview.config.accentColor = ColorUtils.withAlpha(color, 255);
            preview.invalidate();
        }
    }

    /**
     * The objects go in rotated order: obj to third, obj2 to first and obj3 to second.
     */
    public TaggedHolder5(int kind, Object obj, Object obj2, Object obj3, boolean flag) {
        this.kind = kind;
        this.third = obj;
        this.first = obj2;
        this.second = obj3;
    }

    /**
     * Only the kind is set, and all slots stay null.
     */
    public TaggedHolder5(int kind, boolean flag) {
        this.kind = kind;
    }

    /**
     * Stores the objects in order in first, second and third.
     */
    public TaggedHolder5(Object obj, Object obj2, Object obj3, int kind) {
        this.kind = kind;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    /**
     * Kind 25: second and third start as one shared sentinel node, and toString prints from the
     * node after it.
     */
    public TaggedHolder5(String str) {
        this.kind = 25;
        this.third = this.second = new ToStringNode(5);
        this.first = str;
    }

    /**
     * Kind 3 for gesture tracking: an empty action set in first, a Flag in second and the id-set
     * holder in third.
     */
    public TaggedHolder5(IdSetHolder idSetHolder) {
        this.kind = 3;
        this.third = idSetHolder;
        this.first = new HashSet<>();
        this.second = new Flag();
    }

    /**
     * Kind 21 copies deeply. The first record and each record in the third list are cloned, while
     * the other kinds use a shallow Object.clone.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        if (this.kind != 21) {
            return super.clone();
        }
        // The copy's second is a clone made by the constructor from the cloned first, not a copy
        // of this holder's second.
        TaggedHolder5 copy = new TaggedHolder5(((EventRecord) this.first).clone());
        for (EventRecord record : (ArrayList<EventRecord>) this.third) {
            ((ArrayList) copy.third).add(record.clone());
        }
        return copy;
    }

    /**
     * second starts as a separate clone of first, so changes to one leave the other as it was.
     */
    public TaggedHolder5(EventRecord eventRecord) {
        this.kind = 21;
        this.first = eventRecord;
        this.second = eventRecord.clone();
        this.third = new ArrayList<>();
    }

    /**
     * Synchronized, so concurrent callers read and compare the last-failure time in third (-1
     * means no failure) one at a time.
     */
    public synchronized void sendMeasurement(int statusCode, int latencyMillis, long startMillis, long endMillis) {
        Objects.requireNonNull(((ComponentContext2) this.first).clock);
        long elapsedRealtime = SystemClock.elapsedRealtime();
        AtomicLong lastFailure = (AtomicLong) this.third;
        // Skip reporting for 30 minutes after a failed attempt.
        if (lastFailure.get() == -1L || elapsedRealtime - lastFailure.get() > 1800000L) {
            ((NotificationClient) this.second).fetchNotifications(new NotifyRequest(0, Arrays.asList(new MethodInvocation[]{new MethodInvocation(36301, statusCode, 0, startMillis, endMillis, null, null, 0, latencyMillis)})))
                    .addOnFailureListener(new FailureTracker(7, elapsedRealtime, this));
            return;
        }
    }

    /**
     * Kind 27: no failure yet (-1) in third, a telemetry client in second and the component
     * context in first.
     */
    public TaggedHolder5(Context context, ComponentContext2 consentController2) {
        this.kind = 27;
        this.third = new AtomicLong(-1L);
        TelemetryOptions options = new TelemetryOptions("measurement:api");
        this.second = new NotificationClient(context, NotificationClient.TELEMETRY_API, options, MainLooperHolder.DEFAULT);
        this.first = consentController2;
    }

    /**
     * Kind 6: a LifecycleRegistry owned by the service, and a Handler for the looper of the
     * creating thread.
     */
    public TaggedHolder5(SystemForegroundService service) {
        this.kind = 6;
        this.first = new androidx.lifecycle.LifecycleRegistry(service);
        this.second = new Handler();
    }

    /**
     * Kind 15 for createViewModelInternal. All three parts must be non-null.
     */
    public TaggedHolder5(CacheCloser viewModelStore, ResultListener4 factory, OrderedRegistry orderedRegistry) {
        this.kind = 15;
        Objects.requireNonNull(viewModelStore);
        Objects.requireNonNull(factory);
        Objects.requireNonNull(orderedRegistry);
        this.first = viewModelStore;
        this.second = factory;
        this.third = orderedRegistry;
    }

    public TaggedHolder5(ThemePreviewFragment themePreviewFragment) {
        this.kind = 10;
        this.first = themePreviewFragment;
    }

    /**
     * Uses the empty registry as the default creation extras.
     */
    public TaggedHolder5(CacheCloser viewModelStore, ResultListener4 factory) {
        this(viewModelStore, factory, EmptyRegistry.INSTANCE);
    }

    /**
     * Takes the store, default factory and default extras from the host.
     */
    public TaggedHolder5(HostActivity fragment) {
        this(fragment.getViewModelStore(), fragment.getDefaultViewModelProviderFactory(), fragment.getDefaultViewModelCreationExtras());
    }

    /**
     * Kind 14: the Context in first, the LocationManager in second and a new LocationCache in
     * third.
     */
    public TaggedHolder5(Context context, LocationManager locationManager) {
        this.kind = 14;
        this.third = new LocationCache();
        this.first = context;
        this.second = locationManager;
    }

    /**
     * Kind 5: the descriptor's name in first, the descriptor in second and an empty map in third.
     * A null descriptor fails the check before any slot is set.
     */
    public TaggedHolder5(io.grpc.ServiceDescriptor descriptor) {
        this.kind = 5;
        this.third = new HashMap<>();
        Checks.checkNotNull(descriptor, "serviceDescriptor");
        this.second = descriptor;
        this.first = descriptor.getName();
    }

    /**
     * Leaves third null.
     */
    public TaggedHolder5(int kind, Object obj, Object obj2) {
        this.kind = kind;
        this.first = obj;
        this.second = obj2;
    }

    /**
     * First holds the uploader, second an AtomicReference that receives the final status, and
     * third the batch. Success needs a 200, 204 or 304 code with no error. A success code with an
     * error is still a failure.
     */
    @Override
    public void onUploadResult(int responseCode, Throwable error, byte[] response) {
        SgtmUploader uploader = (SgtmUploader) this.first;
        uploader.assertOnWorker();
        UploadBatch batch = (UploadBatch) this.third;
        UploadStatus status;
        resolved: {
            failed: {
                if (responseCode != 200 && responseCode != 204) {
                    if (responseCode != 304) {
                        break failed;
                    }
                    responseCode = 304;
                }
                if (error == null) {
                    LogService log = ((ComponentContext2) uploader.scion).log;
                    ComponentContext2.checkInitialized(log);
                    log.logger.logAt(batch.rowId, "[sgtm] Upload succeeded for row_id");
                    status = UploadStatus.SUCCESS;
                    break resolved;
                }
            }
            LogService log = ((ComponentContext2) uploader.scion).log;
            ComponentContext2.checkInitialized(log);
            log.warnings.logMessage("[sgtm] Upload failed for row_id. response, exception", batch.rowId, responseCode, error);
            // Response codes listed in the flag are retried later instead of failing.
            if (Arrays.asList(((String) MeasurementFlags.backoffResponseCodes.get(null)).split(",")).contains(String.valueOf(responseCode))) {
                status = UploadStatus.BACKOFF;
            } else {
                status = UploadStatus.FAILURE;
            }
        }
        AtomicReference result = (AtomicReference) this.second;
        ServiceClient client = ((ComponentContext2) uploader.scion).getServiceClient();
        long rowId = batch.rowId;
        int code = status.code;
        UploadStatusUpdate update = new UploadStatusUpdate(rowId, batch.destination, code);
        client.assertOnWorker();
        client.assertActive();
        AppMetadata metadata = client.buildAppMetadata(true);
        // The status update for the row is sent to the service before the result reference is set.
        client.runOnService(new IndexedTask((Object) client, (Object) metadata, (Object) update, 9));
        LogService statusLog = ((ComponentContext2) uploader.scion).log;
        ComponentContext2.checkInitialized(statusLog);
        statusLog.logger.logValues(rowId, status, "[sgtm] Updated status for row_id");
        // notifyAll wakes any thread waiting on the reference, after it has been set.
        synchronized (result) {
            result.set(status);
            result.notifyAll();
        }
    }

    /**
     * Sends the string in second, with a callback wrapping the receiver in first and the listener
     * in third, as binder transaction 28, and recycles the reply parcel.
     */
    public void accept(Object client, Object source) {
        try {
            TaskSource taskSource = (TaskSource) source;
            BinderProxyBase service = (MeasurementServiceProxy) ((com.google.android.gms.common.internal.BaseGmsClient) client).getService();
            ServiceCallbackStub callback = new ServiceCallbackStub((UploadResultReceiver) this.first, (StatusListener) this.third);
            String value = (String) this.second;
            Parcel parcel = service.obtainParcel();
            parcel.writeString(value);
            AppUtils3.writeInterface(parcel, callback);
            service.transact(parcel, 28).recycle();
        } catch (Throwable thrown) {
            // Any Throwable, checked or not, is rethrown as it is, without wrapping.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The cast to T has no effect at runtime, so a checked exception leaves through a method that
     * does not declare it. The declared RuntimeException return only lets callers write throw
     * sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
