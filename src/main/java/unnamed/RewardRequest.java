/*
 * Multi-role object whose type code decides how its three untyped slots, primary, secondary and
 * tertiary, are read. This lets one class serve as a styled-attribute reader, view-model store
 * lookup, popup menu holder, touch gesture tracker, lifecycle event poster, RSA public-key
 * builder, provider factory, and ad revenue and task completion callback. Each constructor or
 * factory fills the slots for one role, and every method casts the slots to the types its role
 * needs. A method must therefore only be called on an instance built for it, or the casts fail
 * with ClassCastException. Several roles keep mutable state in the slots, such as recorded touch
 * events or the pending lifecycle runnable.
 */
package unnamed;

import androidx.appcompat.app.AppCompatActivity;

import binding.ViewBinding;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.work.impl.foreground.SystemForegroundService;

import com.lanravik.launcher.R;
import com.lanravik.launcher.one.settings.card.SetAsDefaultCardView;
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAd;
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAdEventCallback;
import com.google.android.libraries.ads.mobile.sdk.common.AdValue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

public final class RewardRequest
        implements ObjectPredicate,
        ViewBinding,
        CacheStrategy,
        BannerAdEventCallback,
        ValueProvider,
        TouchCallback,
        Callback2,
        CompletionCallback {

    public static RewardRequest instance;
    /**
     * Selects the role. Constructors, clone, get, getRoot and onEvent switch on it, and the typed
     * constructors set it themselves, for example 10 for touch tracking, 18 for attribute reading
     * and 21 for view models.
     */
    public int type;
    /**
     * Role-dependent slots with no fixed type. For type 10, primary is a HashSet of touch event
     * codes, secondary a ValueHolder4 and tertiary the LauncherTouchController.
     */
    public Object primary;
    public Object secondary;
    public Object tertiary;

    /**
     * Type 26 starts with two TimedEntry values (empty name, zero time) and an empty ArrayList
     * that clone fills. Any other type gets the shared immutable empty list in both primary and
     * secondary, so adding to them throws UnsupportedOperationException, and tertiary stays null.
     */
    public RewardRequest(int type) {
        this.type = type;
        switch (type) {
            case 26:
                secondary = new TimedEntry("", 0L, null);
                tertiary = new TimedEntry("", 0L, null);
                primary = new ArrayList<>();
                return;
            default:
                secondary = primary = Collections.EMPTY_LIST;
        }
    }

    /**
     * Sets only the type; the flag is ignored and every slot stays null.
     */
    public RewardRequest(int type, boolean flag) {
        this.type = type;
    }

    public RewardRequest(Object primary, Object secondary, Object tertiary, int type) {
        this.type = type;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    /**
     * Mind the argument order: the first argument goes to tertiary, the second to primary and the
     * third to secondary. The flag is ignored.
     */
    public RewardRequest(Object tertiary, Object primary, Object secondary, boolean flag, int type) {
        this.type = type;
        this.tertiary = tertiary;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Builds the type 26 shape from one entry: secondary keeps the entry itself, tertiary holds a
     * clone of it, and primary starts as a fresh list.
     */
    public RewardRequest(TimedEntry entry) {
        type = 26;
        secondary = entry;
        tertiary = entry.clone();
        primary = new ArrayList<>();
    }

    /**
     * Touch tracker (type 10). primary collects the raw event codes seen by handleTouch, which
     * hasFlag, hasActiveState and hasTouchState read. A value in secondary also counts as active
     * state.
     */
    public RewardRequest(LauncherTouchController controller) {
        type = 10;
        tertiary = controller;
        primary = new HashSet<>();
        secondary = new ValueHolder4();
    }

    /**
     * Type 3 holder. createEmpty builds one with all-zero stats, an empty list and empty text.
     */
    public RewardRequest(BillingQueryStats stats, List list, String text) {
        type = 3;
        primary = stats;
        secondary = ListUtils.copyOf(list);
        tertiary = text;
    }

    /**
     * Type 12. The registry is owned by the given service, and the no-argument Handler binds to
     * the looper of the thread running this constructor; postUpdate later posts to it.
     */
    public RewardRequest(SystemForegroundService service) {
        type = 12;
        primary = new androidx.lifecycle.LifecycleRegistry(service);
        secondary = new Handler();
    }

    /**
     * View-model lookup (type 21). primary is the store holding instances by key, secondary the
     * factory that creates missing ones, and tertiary the default creation extras.
     */
    public RewardRequest(CacheCloser store, ResultListener4 factory, OrderedRegistry extras) {
        type = 21;
        primary = store;
        secondary = factory;
        tertiary = extras;
    }

    /**
     * Uses EmptyRegistry.INSTANCE as the creation extras.
     */
    public RewardRequest(CacheCloser store, ResultListener4 factory) {
        this(store, factory, EmptyRegistry.INSTANCE);
    }

    /**
     * Takes the store, factory and extras from the host, so lookups share the host's view models.
     */
    public RewardRequest(HostActivity host) {
        this(host.getViewModelStore(), host.getDefaultViewModelProviderFactory(), host.getDefaultViewModelCreationExtras());
    }

    /**
     * Preview panel holder (type 16). showImage later puts the ImageOptions it builds into
     * secondary for setImageAlpha.
     */
    public RewardRequest(ThemePreviewPanel panel) {
        type = 16;
        primary = panel;
    }

    /**
     * Type 20, with a fresh LocationState in tertiary next to the context and the location
     * manager.
     */
    public RewardRequest(Context context, LocationManager locationManager) {
        type = 20;
        tertiary = new LocationState();
        primary = context;
        secondary = locationManager;
    }

    /**
     * Popup menu (type 1). primary is the menu and secondary the helper that shows it anchored to
     * the given view.
     */
    public RewardRequest(ContextThemeWrapper wrapper, View anchor) {
        type = 1;
        MenuBuilder menu = new MenuBuilder(wrapper);
        primary = menu;
        // Item selections go to the listener kept in tertiary.
        menu.setCallback(new WidgetStackHandler(29, this));
        // false means the popup is not overflow-only. The style comes from the popupMenuStyle
        // theme attribute, with no default style resource.
        MenuPopupHelper helper = new MenuPopupHelper(wrapper, menu, anchor, false, R.attr.popupMenuStyle, 0);
        secondary = helper;
        helper.setGravity(8388613);
    }

    /**
     * Reads the icon configuration encoded in parsed. It then copies the icon pack, dynamic mode,
     * shape, custom shapes with their selected id, and the legacy-icon flag onto target.
     */
    public static void applyParsed(ImageOptions target, String parsed) {
        IconThemeSettings settings = ThemeManager2.readIconConfig(parsed);
        target.setIconPackPackage((String) settings.iconPackPackage);
        target.setDynamicMode(settings.dynamicMode);
        target.setIconShape((String) settings.iconShape);
        target.setCustomShapes((String) settings.customShapesJson, (String) settings.selectedCustomShapeId);
        target.styleLegacyIcons = settings.styleLegacyIcons;
    }

    public static RewardRequest createEmpty() {
        return new RewardRequest(new BillingQueryStats(0, 0, 0, 0, 0, 0, 0, 0L), Collections.emptyList(), "");
    }

    /**
     * Type 18 attribute reader: primary is the context and secondary the TypedArray, which the
     * caller must release with recycleAttributes once finished. defStyleRes is passed as the
     * default style attribute, and 0 as the default style resource.
     */
    public static RewardRequest fromAttributes(Context ctx, AttributeSet attr, int[] attributeIds, int defStyleRes) {
        TypedArray typedArray = ctx.obtainStyledAttributes(attr, attributeIds, defStyleRes, 0);
        return new RewardRequest(18, ctx, typedArray);
    }

    public RewardRequest(int type, Object primary, Object secondary) {
        this.type = type;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Type 5, with the activity as both context and activity and no runnable.
     */
    public static RewardRequest fromActivity(Activity activity) {
        Context context = activity;
        Activity secondary = activity;
        return new RewardRequest(context, secondary, (Object) null, 5);
    }

    /**
     * Same shape as fromActivity, but secondary is null when context is not an Activity, for
     * example an application context.
     */
    public static RewardRequest fromContext(Context context) {
        Context context2 = context;
        Activity secondary = context instanceof Activity ? (Activity) context : null;
        return new RewardRequest(context2, secondary, (Object) null, 5);
    }

    /**
     * Returns a new type 5 instance with the same context and activity plus the runnable in
     * tertiary; this instance is left unchanged.
     */
    public RewardRequest withRunnable(Runnable runnable) {
        Context activity = (Context) primary;
        Activity secondary = (Activity) this.secondary;
        int i = 0x5;
        return new RewardRequest(activity, secondary, runnable, i);
    }

    /**
     * Builds an RSA PKCS1 public key from the parameters (primary), modulus (secondary) and
     * optional key id (tertiary). Checks run in order: parameters present, modulus present,
     * modulus bit length equal to the parameters' modulusSizeBits, and an id given exactly when
     * the parameters require one. A size mismatch, such as a 2048-bit modulus for 3072-bit
     * parameters, throws GeneralSecurityException naming both sizes.
     */
    public ProtocolResult buildPkcs1Key() throws GeneralSecurityException {
        if ((Pkcs1Parameters) primary != null) {
            if ((BigInteger) secondary != null) {
                int size = ((BigInteger) secondary).bitLength();
                if (size != ((Pkcs1Parameters) primary).modulusSizeBits) {
                    throw new GeneralSecurityException(ConcatHelpers.concatIntPair(size, ((Pkcs1Parameters) primary).modulusSizeBits,
                            "Got modulus size ", ", but parameters requires modulus size "));
                }
                ByteString4 variant;
                if (((Pkcs1Parameters) primary).hasIdRequirement() && (Integer) tertiary == null) {
                    ErrorReporter5.fail("Cannot create key without ID requirement with parameters with ID requirement");
                    return null;
                } else if (!((Pkcs1Parameters) primary).hasIdRequirement() && (Integer) tertiary != null) {
                    ErrorReporter5.fail("Cannot create key with ID requirement with parameters without ID requirement");
                    return null;
                }
                // The variant picks the output prefix: empty for NO_PREFIX, the id-based Crunchy
                // prefix for both LEGACY and CRUNCHY, and the Tink prefix for TINK.
                OutputPrefixType2 variant2 = ((Pkcs1Parameters) primary).variant;
                if (variant2 == OutputPrefixType2.NO_PREFIX) {
                    variant = OutputPrefix.EMPTY;
                } else if (variant2 == OutputPrefixType2.LEGACY) {
                    variant = OutputPrefix.forCrunchy((Integer) tertiary);
                } else if (variant2 == OutputPrefixType2.CRUNCHY) {
                    variant = OutputPrefix.forCrunchy((Integer) tertiary);
                } else if (variant2 == OutputPrefixType2.TINK) {
                    variant = OutputPrefix.forTink((Integer) tertiary);
                } else {
                    String message = "Unknown RsaSsaPkcs1Parameters.Variant: ";
                    Logs.failWithValue(((Pkcs1Parameters) primary).variant, message);
                    return null;
                }
                return new ProtocolResult((Pkcs1Parameters) primary, (BigInteger) secondary, variant, (Integer) tertiary);
            }
            ErrorReporter5.fail("Cannot build without modulus");
            return null;
        }
        ErrorReporter5.fail("Cannot build without parameters");
        return null;
    }

    /**
     * Type 26 is copied deeply. The new request is built from a clone of secondary, so its
     * tertiary is a clone of that clone, and each list entry is cloned into the new list. Other
     * types fall back to Object.clone.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        switch (type) {
           case 26:
               TimedEntry secondClone = ((TimedEntry) secondary).clone();
               RewardRequest ret = new RewardRequest(secondClone);
               Iterator it = ((ArrayList) primary).iterator();
               while(it.hasNext()) {
                   TimedEntry next = (TimedEntry) it.next();
                   TimedEntry clone = next.clone();
                   ((ArrayList) ret.primary).add(clone);
               }
               return ret;
            default:
                return super.clone();
        }
    }

    /**
     * Converts the drag position to padding fractions: (1 - y) / 2 clamped to 0..0.12 vertically,
     * and (1 - x) / 2 clamped to 0..0.18 horizontally. Example: y = 0.9 gives 0.05, y = 0.7 gives
     * 0.15 and is capped at 0.12, and x = 0.8 gives 0.1. Descriptions are refreshed from the new
     * values before they are saved.
     */
    @Override
    public void onDrag(float y, float x) {
        HomeSettings current = (HomeSettings) primary;
        ThemePreviewFragment target = (ThemePreviewFragment) tertiary;
        current.paddingVertical = ThemePreviewFragment.clampFloatValue((1 - y) / 2, 0.0f, 0.12f);
        current.paddingHorizontal = ThemePreviewFragment.clampFloatValue((1 - x) / 2, 0.0f, 0.18f);
        target.bindDescriptions((SharedState) secondary, current);
        target.saveOptions(current);
    }

    /**
     * Same checks and prefix mapping as buildPkcs1Key, but for RSA PSS parameters, producing a
     * PssPublicKey.
     */
    public PssPublicKey buildPssKey() throws GeneralSecurityException {
        if ((PssParameters) primary != null) {
            if ((BigInteger) secondary != null) {
                int size = ((BigInteger) secondary).bitLength();
                if (size != ((PssParameters) primary).modulusSizeBits) {
                    throw new GeneralSecurityException(ConcatHelpers.concatIntPair(size, ((PssParameters) primary).modulusSizeBits,
                            "Got modulus size ", ", but parameters requires modulus size "));
                }
                ByteString4 variant;
                if (((PssParameters) primary).hasIdRequirement() && (Integer) tertiary == null) {
                    ErrorReporter5.fail("Cannot create key without ID requirement with parameters with ID requirement");
                    return null;
                } else if (!((PssParameters) primary).hasIdRequirement() && (Integer) tertiary != null) {
                    ErrorReporter5.fail("Cannot create key with ID requirement with parameters without ID requirement");
                    return null;
                }

                OutputPrefixType2 variant2 = ((PssParameters) primary).variant;
                if (variant2 == OutputPrefixType2.NO_PREFIX) {
                    variant = OutputPrefix.EMPTY;
                } else if (variant2 == OutputPrefixType2.LEGACY) {
                    variant = OutputPrefix.forCrunchy((Integer) tertiary);
                } else if (variant2 == OutputPrefixType2.CRUNCHY) {
                    variant = OutputPrefix.forCrunchy((Integer) tertiary);
                } else if (variant2 == OutputPrefixType2.TINK) {
                    variant = OutputPrefix.forTink((Integer) tertiary);
                } else {
                    String message = "Unknown RsaSsaPssParameters.Variant: ";
                    Logs.failWithValue(((PssParameters) primary).variant, message);
                    return null;
                }

                return new PssPublicKey((PssParameters) primary, (BigInteger) secondary, variant, (Integer) tertiary);
            }
            ErrorReporter5.fail("Cannot build without modulus");
            return null;
        }
        ErrorReporter5.fail("Cannot build without parameters");
        return null;
    }

    /**
     * Tests one candidate. The observed value counts if it is a PageHost, or a WindowContainerView
     * whose content view is one. The host must accept the list in primary, and a
     * LauncherWidgetBase host must also be the workspace launcher.
     */
    @Override
    public boolean accept3(Object value) {
        ObservableValue observable = (ObservableValue) value;
        ArrayList target = (ArrayList) primary;
        Object current = observable.getValue();
        PageHost parent = current instanceof PageHost ? (PageHost) current : current instanceof WindowContainerView ? ((WindowContainerView) current).getContentView() instanceof PageHost ? (PageHost) ((WindowContainerView) current).getContentView() : null : null;
        boolean found = parent != null && parent.canAccept(target);
        boolean accepted = found && (!(parent instanceof LauncherWidgetBase) || ((LauncherWidgetBase) parent).isWorkspaceLauncher());
        // On acceptance, the dispatch to the host runs later on the main thread. tertiary[0] is
        // set so the caller can see that a host took the list; the flag is never cleared here.
        if (accepted) {
            Consumer5 callback = (Consumer5) secondary;
            ThreadUtils.runOnMain(new DispatchRunnable(parent, target, callback, 14));
            ((boolean[]) tertiary)[0] = true;
        }
        return accepted;
    }

    /**
     * Builds a new object on each call from the three providers in the slots. Type 9 gives a
     * MultiTypeHolder2, type 15 a ScheduledComponent, and any other type a TransportRuntime with
     * freshly created ColorTheme2 and AdEventListener arguments.
     */
    @Override
    public Object get() {
        switch (type) {
            case 9:
                Object locationProvider = ((CacheStrategy) primary).get();
                Object traceReporter = ((CacheStrategy) secondary).get();
                Object locationProvider2 = ((ThemeInstaller) tertiary).get();
                return new MultiTypeHolder2((Context) locationProvider, (EventStore) traceReporter, (SchedulerConfig) locationProvider2, false, 14);
            case 15:
                ContextChain context = (ContextChain) ((LazyProvider) primary).get();
                Scheduler scheduler = (Scheduler) ((LazyProvider) secondary).get();
                Clock clock = (Clock) ((LazyProvider) tertiary).get();
                return new ScheduledComponent(context, scheduler, clock);
            default:
                ColorTheme2 cacheExpiry =  new ColorTheme2(24);
                AdEventListener metricsDispatcher = new AdEventListener(22);
                TokenRefresher refresher = (TokenRefresher) ((InstanceProvider) primary).get();
                AdConsentManager consentManager = (AdConsentManager) ((InstanceProvider) secondary).get();
                EvalContext evalContext = (EvalContext) ((EvalContext) tertiary).get();
                return new TransportRuntime(cacheExpiry, metricsDispatcher, refresher, consentManager, evalContext);
        }
    }

    /**
     * Returns the view held in primary. The cast differs by type: any View for 2, LinearLayout for
     * 11, SetAsDefaultCardView otherwise. It fails if the slot holds another kind.
     */
    @Override
    public View getRoot() {
        switch (type) {
            case 2:
                return (View) primary;
            case 11:
                return (LinearLayout) primary;
            default:
                return (SetAsDefaultCardView) primary;
        }
    }

    /**
     * The key is the fixed prefix plus the canonical class name, for example
     * "androidx.lifecycle.ViewModelProvider.DefaultKey:a.b.Foo" for a.b.Foo, so repeated calls for
     * one class hit the same entry. Local and anonymous classes have no canonical name and are
     * rejected.
     */
    public CloseableStore getViewModel(Class modelClass) {
        String className = modelClass.getCanonicalName();
        if (className != null) {
            return getOrCreateViewModel(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className));
        } else {
            Logger3.throwIllegalArgument("Local and anonymous classes can not be ViewModels");
            return null;
        }
    }

    /**
     * Returns the instance stored under key when it is a modelClass. A missing entry also fails
     * isInstance, since isInstance(null) is false, and leads to creation.
     */
    public CloseableStore getOrCreateViewModel(Class modelClass, String key) {
        ResultListener4 factory = (ResultListener4) secondary;
        CacheCloser store = (CacheCloser) primary;
        // The bare getClass calls here and below only throw NullPointerException when the
        // reference is null.
        store.getClass();
        LinkedHashMap localMap = store.stores;

        CloseableStore viewModel = (CloseableStore) localMap.get(key);
        if (modelClass.isInstance(viewModel)) {
            // With a SavedStateFactory that has a lifecycle, the reused instance is bound again to
            // the factory's saved-state registry and lifecycle before it is returned.
            if (factory instanceof SavedStateFactory) {
                SavedStateFactory savedStateFactory = factory instanceof SavedStateFactory ? (SavedStateFactory) factory : null;
                if (savedStateFactory != null) {
                    viewModel.getClass();
                    androidx.lifecycle.Lifecycle registry = savedStateFactory.lifecycle;
                    if (registry != null) {
                        androidx.savedstate.SavedStateRegistry owner = savedStateFactory.savedStateRegistry;
                        owner.getClass();
                        AppUiHelper.bindSavedStateController(viewModel, owner, registry);
                    }
                }
            }
            viewModel.getClass();
            return viewModel;
        }

        // The creation extras are the defaults plus the key under ClientBuilder.DEFAULT_KEY.
        MutableExtras extras = new MutableExtras((OrderedRegistry) tertiary);
        ClientBuilder metaKey = ClientBuilder.DEFAULT_KEY;
        extras.entries.put(metaKey, key);

        CloseableStore created;
        // A factory that does not implement createWithExtras raises AbstractMethodError, and the
        // plain create(modelClass) is used instead.
        try {
            created = factory.createWithExtras(modelClass, extras);
        } catch (AbstractMethodError e) {
            created = factory.create(modelClass);
        }
        created.getClass();

        // Storing replaces any instance of another class under the same key, and that previous
        // instance is cleared.
        CloseableStore previous = (CloseableStore) localMap.put(key, created);
        if (previous != null) {
            previous.clear();
        }
        return created;
    }

    /**
     * When the attribute refers to a resource, the color list is loaded through ThemePackageUtils.
     * A literal color (resource id 0) or a null result falls back to the TypedArray's own value.
     */
    public ColorStateList getColorStateList(int index) {
        TypedArray typedArray = (TypedArray)secondary;
        if (typedArray.hasValue(index)) {
            int resourceId = typedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList colorStateList = ThemePackageUtils.getColorStateList((Context)primary, resourceId);
                if (colorStateList != null) {
                    return colorStateList;
                }
            }
        }
        return typedArray.getColorStateList(index);
    }

    /**
     * Resource references load through NumberUtils.getDrawable; otherwise the TypedArray resolves
     * the value itself.
     */
    public Drawable getDrawable(int index) {
        TypedArray typedArray = (TypedArray)secondary;
        if (typedArray.hasValue(index)) {
            int resourceId = typedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                return NumberUtils.getDrawable((Context)primary, resourceId);
            }
        }
        return typedArray.getDrawable(index);
    }

    /**
     * Unlike getDrawable, this returns null when the attribute is unset or not a resource
     * reference. It loads through the shared DrawableManager while holding its lock.
     */
    public Drawable getCachedDrawable(int index) {
        if (((TypedArray) secondary).hasValue(index)) {
            int resourceId = ((TypedArray) secondary).getResourceId(index, 0);
            if (resourceId != 0) {
                DrawableManager cache = DrawableManager.getInstance();
                Context context = (Context) primary;
                synchronized (cache) {
                    return cache.loadDrawable(context, resourceId, true);
                }
            }
        }
        return null;
    }

    /**
     * Returns null when the attribute has no font resource or the context is restricted. A single
     * TypedValue is created lazily in tertiary and reused by later calls.
     */
    public Typeface getFont(int index, int style, FontLoadCallback3 callback) {
        int resourceId = ((TypedArray) secondary).getResourceId(index, 0);
        if (resourceId != 0) {
            if ((TypedValue) tertiary == null) {
                tertiary = new TypedValue();
            }
            Context context = (Context) primary;
            if (!context.isRestricted()) {
                // The served loader (no handler, as from layout inflation, not cache-only).
                return androidx.core.content.res.ResourcesCompat.getFont(context, resourceId, (TypedValue) tertiary, style, callback);
            }
        }
        return null;
    }

    /**
     * Checks whether handleTouch recorded this event code; flag is boxed to Integer for the
     * lookup.
     */
    public boolean hasFlag(int flag) {
        return ((HashSet) primary).contains(flag);
    }

    /**
     * Reports banner revenue with the current placement name, the two strings in primary and
     * secondary, and the response info of the banner held in tertiary.
     */
    @Override
    public void onAdPaid(AdValue value) {
        AppUtils2.reportAdRevenue("banner", BannerAdManager.bannerPlacement.name(), null, (String) primary, (String) secondary, value, ((BannerAd) tertiary).getResponseInfo());
    }

    /**
     * Pending messages on the handler in primary are removed first, then the task outcome is
     * passed on. Success passes the result, cancellation cancels the token source in tertiary, and
     * any other outcome passes the failure, which must be non-null.
     */
    @Override
    public void onComplete(com.google.android.gms.tasks.Task task) {
        ((MainHandler) primary).removeCallbacksAndMessages(null);
        TaskCompleter host = (TaskCompleter) secondary;
        if (task.isSuccessful()) {
            host.trySetResult(task.getResult());
        } else if (task.isCanceled()) {
            ((com.google.android.gms.tasks.CancellationTokenSource) tertiary).cancel();
        } else {
            Exception e = task.getException();
            Objects.requireNonNull(e);
            host.trySetException(e);
        }
    }

    /**
     * Active when secondary holds a value, when event 0 was recorded, or when touch event 3 or 4
     * was recorded.
     */
    public boolean hasActiveState() {
        return ((ValueHolder4)secondary).value != null || ((HashSet)primary).contains(0x0)
                || hasTouchState();
    }

    public boolean hasTouchState() {
        return ((HashSet)primary).contains(0x3) || ((HashSet)primary).contains(0x4);
    }

    /**
     * Type 22 saves metadata for the item in primary with a null value, then notifies listeners
     * for the tertiary item's id and then for primary's. Any other type posts a FlingRunnable for
     * this object to the main thread.
     */
    @Override
    public void onEvent() {
        switch(type) {
            case 22:
                HomeMetadataRepository configService = AppUtils4.getConfigService();
                LauncherItemEntity configPreview = (LauncherItemEntity)primary;
                configService.saveMeta(configPreview, null);
                WorkspaceManager iconManager = (WorkspaceManager)secondary;
                LauncherItemEntity target = (LauncherItemEntity)tertiary;
                iconManager.notifyListeners(target.id);
                iconManager.notifyListeners(configPreview.id);
                break;

            default:
                ThreadUtils.runOnMain(new FlingRunnable(26, this));
                break;
        }
    }

    /**
     * Handles one touch event code at point. A null point is ignored entirely, so nothing is
     * recorded for it.
     */
    public void handleTouch(int event, PointF point) {
        if (point == null) return;
        LauncherTouchController target = (LauncherTouchController) tertiary;
        PlayerScope touchState = target.touchState;
        PointerState dragHandler = target.dragHandler;

        ObservableValue viewHolder = target.topViewHolder;
        LongPressHandler secondaryClickModel = target.longPressHandler;

        // Events 0, 3 and 4 cancel any single tap still waiting in the long-press handler.
        if (event == 0 || event == 4 || event == 3) {
            ThreadUtils.cancelRunnable(secondaryClickModel);
        }

        int action = event;
        if (event == 7) {
            Object topView = viewHolder.getValue();
            boolean active = false;
            // Tap handling applies only when no top view is shown, the top view is not a
            // WindowContainerView, a double-tap action is set (as TaggedHolder5.onGesture), and edit mode is off.
            if (topView == null && !(target.getTopView() instanceof WindowContainerView)) {
                if ((Integer) ((ServiceRegistry2) AppContainer.instance).get(GestureActionSettings.class).doubleTapAction.getValue() != 0) {
                    active = !((EditModeController) ((BaseLauncherActivity) target.activity).launcherHost.touchController.touchState.editMode).active;
                }
            }

            if (active) {
                // A second tap close in time and place to the last one becomes a double tap.
                if (dragHandler.lastAction == 0x7 && System.currentTimeMillis() - dragHandler.lastTapTime <= ViewConfiguration.getDoubleTapTimeout()) {
                    // Slop and distance are compared squared, which avoids a square root. Example:
                    // slop 100 with taps at (10,10) then (60,80) gives 50*50 + 70*70 = 7400 <
                    // 10000, so the tap becomes action 8.
                    int slop = ViewConfiguration.get((Context) dragHandler.context).getScaledDoubleTapSlop();
                    PointF lastTouchDown = dragHandler.lastPoint;
                    float dx = point.x - lastTouchDown.x;
                    float dy = point.y - lastTouchDown.y;
                    boolean withinSlop = (dx * dx + dy * dy) < (slop * slop);
                    if (withinSlop) {
                        ThreadUtils.cancelRunnable(secondaryClickModel);
                        action = 0x8;
                    }
                }

                // A tap that did not become a double tap is remembered, then stashed in the
                // long-press handler together with the current drag item and top view instead of
                // being dispatched now.
                if (action == 0x7) {
                    dragHandler.lastAction = action;
                    dragHandler.lastTapTime = System.currentTimeMillis();
                    dragHandler.lastPoint.set(point);
                    secondaryClickModel.action = action;
                    secondaryClickModel.point = point;

                    DrawerItem current = ((DragController2) touchState.dragController).peek();
                    ((ObservableValue) secondaryClickModel.itemHolder).setValue(current);

                    View topView2 = (View) viewHolder.getValue();
                    ((ObservableValue) secondaryClickModel.viewHolder).setValue(topView2);

                    // The single tap is delivered only once the double-tap timeout has passed.
                    ThreadUtils.runOnMainDelayed(secondaryClickModel, ViewConfiguration.getDoubleTapTimeout());
                    ((HashSet) primary).add(event);
                    // The raw event code is still recorded before returning.
                    return;
                }
            }
        }

        // Stores the dispatched action. After a double tap lastAction is 8, so a third quick tap
        // starts a new pair instead of chaining.
        dragHandler.lastAction = action;
        dragHandler.lastTapTime = System.currentTimeMillis();
        dragHandler.lastPoint.set(point);

        // Everything else, including double taps and taps while tap handling is off, is dispatched
        // at once. primary records the raw event code, not the converted action.
        target.handleAction(action, point, ((DragController2) touchState.dragController).peek(), (View) viewHolder.getValue());
        ((HashSet)primary).add(event);
    }

    /**
     * Runs the previously posted runnable directly before replacing it, so the earlier event is
     * delivered before the new one. The new runnable goes to the front of the handler's queue,
     * ahead of messages already waiting.
     */
    public void postUpdate(androidx.lifecycle.Lifecycle.Event event) {
        UiActionRunnable previous = (UiActionRunnable) tertiary;
        if (previous != null) {
            previous.run();
        }

        Handler handler = (Handler) secondary;
        androidx.lifecycle.LifecycleRegistry owner = (androidx.lifecycle.LifecycleRegistry) primary;
        UiActionRunnable next = new UiActionRunnable(owner, event);
        tertiary = next;

        handler.postAtFrontOfQueue(next);
    }

    /**
     * Releases the TypedArray; the attribute getters must not be called on this instance
     * afterwards.
     */
    public void recycleAttributes() {
        ((TypedArray) secondary).recycle();
    }

    /**
     * Builds ImageOptions for the mode, forces the background fully opaque, and keeps the options
     * in secondary for setImageAlpha. The preview container is emptied and given a new
     * SearchShellView that fills it. Then the resolved source color is applied and the font is
     * loaded.
     */
    public void showImage(int index, ThemePreviewSection section, Bitmap bitmap, int backgroundColor, String style) {
        ThemePreviewPanel owner = (ThemePreviewPanel) primary;

        int paramIndex = ThemePreviewRenderer.forMode(index);
        ImageOptions options = ImageOptions.create(owner.hostContext(), paramIndex);
        options.backgroundColor = androidx.core.graphics.ColorUtils.setAlphaComponent(backgroundColor, 255);

        LauncherUtils.applyLayoutConfig(options, index, style);
        secondary = options;

        SearchShellView view = new SearchShellView(owner.hostContext(), options);
        view.setCalendarData(section, bitmap);
        owner.optionsHost = view;

        owner.previewView.removeAllViews();
        owner.previewView.addView(view, new FrameLayout.LayoutParams(0xFFFFFFFF, 0xFFFFFFFF));

        int sourceColor = ColorResolver.resolveColor(owner.hostContext(), backgroundColor, owner.colorSource);
        setImageAlpha(sourceColor);

        FontConfig fontConfig = ThemeManager2.readFontConfig(style);
        // Each call bumps the panel's request counter and hands the new value to the typeface
        // callback.
        int requestId = ++owner.requestSeq;
        TypefaceCallback2 callback = new TypefaceCallback2(owner, requestId);

        owner.applyTypeface(fontConfig, callback);
    }

    /**
     * Applies the color, with alpha forced to 255, to both the stored options and the live view,
     * then redraws the view. Either may still be null before showImage has run, and is then
     * skipped.
     */
    public void setImageAlpha(int color) {
        ImageOptions options = (ImageOptions) secondary;
        if (options != null) {
            options.backgroundColor = ColorTools.withAlpha(color, 255);
        }

        SearchShellView host = ((ThemePreviewPanel) primary).optionsHost;
        if (host != null) {
            host.config.backgroundColor = ColorTools.withAlpha(color, 255);
            host.invalidate();
        }
    }

    /**
     * Encodes the summary with the encoder registered for DroppedEventsSummary in the primary map,
     * using a context built from the stream and all three slots. A missing encoder throws
     * EncodingException.
     */
    public void encode(DroppedEventsSummary summary, ByteArrayOutputStream stream) throws IOException {
        HashMap primary = (HashMap) this.primary;
        HashMap secondary = (HashMap) this.secondary;
        Encoder2 tertiary = (Encoder2) this.tertiary;
        EncoderContext context = new MapEntryFieldNames(stream, primary, secondary, tertiary);
        ValueEncoder encoder = (ValueEncoder) primary.get(DroppedEventsSummary.class);
        if (encoder != null) {
            encoder.encode(summary, context);
        } else {
            throw new EncodingException("No encoder for " + DroppedEventsSummary.class);
        }
    }

}
