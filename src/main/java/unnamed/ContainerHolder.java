/*
 * Holds the state for one of many unrelated roles, chosen by kind, in six untyped slots (primary,
 * secondary, tertiary, quaternary, extra, owner) that each constructor fills. The roles are: a
 * dependency view that passes only declared keys to a delegate container; service proxy,
 * call-adapter and body-converter lookup; AEAD/HMAC parameter checks; a storage Uri builder;
 * generation-tracked single-flight loading over Guava futures; control of a damped scroll
 * container; AppCompat drawable tint tables; a countdown over category requests; and launcher
 * drop, widget-placement and item-registry callbacks. Each method casts the slots to the types its
 * own role stored. Calling it on a holder built for another role therefore fails with
 * ClassCastException, or with NullPointerException where a slot was left null.
 */
package unnamed;

import binding.ViewBinding;

import android.accounts.Account;
import android.app.Application;
import android.appwidget.AppWidgetHost;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Messenger;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.view.ViewParent;

import androidx.core.widget.NestedScrollView;

import com.lanravik.adapter.view.LinearListContainer;
import com.lanravik.launcher.R;
import com.lanravik.launcher.ui.widget.container.DnaDampedNestContainer;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatDrawableManager;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.components.Qualified;

import java.lang.annotation.Annotation;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.Stack;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Pattern;

/**
 * One object implements every callback interface these roles need, but only the methods that match
 * the role in kind read slots of the right type.
 */
public final class ContainerHolder
implements ItemChangeCallback,
ItemEventListener,
WidgetPlacementListener,
ViewBinding,
AnimatedView,
DependencyContainer,
TaskListener,
ObjectProvider,
FallbackCallback,
ResultCallback5,
InstanceProvider,
ShortcutInfoListener {
    // Selects the role this instance plays; the generic fields below are reused per role.
    public final int kind;
    /**
     * Generic slot whose type depends on kind: the ItemRegistry for item callbacks, the scroll
     * container for kind 14, the set of direct instance keys for kind 15, the package name for
     * kind 21, and the source runner for kind 22.
     */
    public Object primary;
    /**
     * Generic slot: the activity in the drop roles, the boundary view for kind 14, the provider
     * key set for kind 15, and the packed generation and counter for kind 22.
     */
    public Object secondary;
    /**
     * Generic slot: the layout-change adapter for kind 14, the deferred key set for kind 15, the
     * module name for kind 21, and the newest GenerationFuture for kind 22.
     */
    public Object tertiary;
    /**
     * Generic slot: the dismiss callback for kind 14, the converter factory list for kind 16, the
     * account for kind 21, and the pending chain future for kind 22.
     */
    public Object quaternary;
    /**
     * Generic slot: the tracked first child for kind 14, the call adapter factories for kind 16,
     * the relative path for kind 21, and the continuation Runnable in the drop roles.
     */
    public Object extra;
    /**
     * Generic slot: the delegate container for kind 15, the DropTarget in the drop roles, the
     * padded host found by setTopInset for kind 14, and the completion future for kind 22.
     */
    public Object owner;
    /** The Metro desktop whose unpin undo (GridLayoutResult kind 12) this holder serves. */
    public MetroScreen desktop;

    /**
     * Kind 8: the edit dialog's native ad slot (primary the controller, secondary the context,
     * tertiary the ad container, quaternary the promo card, extra the more-packs button): once the
     * app's label row is known, its category picks the ad keyword and a loaded ad replaces the card.
     */
    @Override
    public void onShortcutInfo(LauncherAppItem row) {
        // An empty keyword list is the default. It is passed on unchanged when the row is null,
        // has a custom category, or its category maps to no keyword.
        List keywords = Collections.EMPTY_LIST;
        // A non-empty customCategory suppresses keyword lookup completely, so only rows whose
        // built-in category is in effect get targeted keywords.
        if (row != null && TextUtils.isEmpty(row.customCategory)) {
            // keywordFor may return null for a category with no matching keyword, and then the
            // list stays empty.
            String keyword = NativeAdSlotListener.keywordFor(row.category);
            if (keyword != null) {
                keywords = Collections.singletonList(keyword);
            }
        }
        Context context = (Context) this.secondary;
        // The ad load and the preload below use the same keywords list, so both requests carry the
        // same targeting.
        IconLabelUtils.loadNativeEditAd(context, (AdEditorController) this.primary, (FrameLayout) this.tertiary,
                (View) this.quaternary, (TextView) this.extra, keywords);
        // The preload for the NATIVE_EDIT_APP placement runs after the load call has been issued,
        // with the context from secondary.
        DefaultHolder.DEFAULT.preloadWithKeywords(context, AdPlacement.NATIVE_EDIT_APP, keywords);
    }

    /**
     * Kind 3 gets six empty ArrayLists. Any other kind gets the AppCompat drawable id tables that
     * getTintForDrawable scans.
     */
    public ContainerHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 3:
                this.primary = new ArrayList<>();
                this.secondary = new ArrayList<>();
                this.tertiary = new ArrayList<>();
                this.quaternary = new ArrayList<>();
                this.extra = new ArrayList<>();
                this.owner = new ArrayList<>();
                return;
            default:
                // Table of drawable ids kept in primary; getTintForDrawable reads only secondary,
                // extra and owner.
                this.primary = new int[]{R.drawable.abc_textfield_search_default_mtrl_alpha,
                        R.drawable.abc_textfield_default_mtrl_alpha, R.drawable.abc_ab_share_pack_mtrl_alpha};
                // Ids in secondary are tinted with the theme's colorControlNormal list by
                // getTintForDrawable.
                this.secondary = new int[]{R.drawable.abc_ic_commit_search_api_mtrl_alpha,
                        R.drawable.abc_seekbar_tick_mark_material, R.drawable.abc_ic_menu_share_mtrl_alpha,
                        R.drawable.abc_ic_menu_copy_mtrl_am_alpha, R.drawable.abc_ic_menu_cut_mtrl_alpha,
                        R.drawable.abc_ic_menu_selectall_mtrl_alpha, R.drawable.abc_ic_menu_paste_mtrl_am_alpha};
                // Table of drawable ids kept in tertiary.
                this.tertiary = new int[]{R.drawable.abc_textfield_activated_mtrl_alpha,
                        R.drawable.abc_textfield_search_activated_mtrl_alpha,
                        R.drawable.abc_cab_background_top_mtrl_alpha, R.drawable.abc_text_cursor_material,
                        R.drawable.abc_text_select_handle_left_mtrl, R.drawable.abc_text_select_handle_middle_mtrl,
                        R.drawable.abc_text_select_handle_right_mtrl};
                // Table of drawable ids kept in quaternary.
                this.quaternary = new int[]{R.drawable.abc_popup_background_mtrl_mult,
                        R.drawable.abc_cab_background_internal_bg, R.drawable.abc_menu_hardkey_panel_mtrl_mult};
                // Ids in extra get the abc_tint_default color list.
                this.extra = new int[]{R.drawable.abc_tab_indicator_material,
                        R.drawable.abc_textfield_search_material};
                // Ids in owner, the check and radio button drawables, get the
                // abc_tint_btn_checkable color list.
                this.owner = new int[]{R.drawable.abc_btn_check_material, R.drawable.abc_btn_radio_material,
                        R.drawable.abc_btn_check_material_anim, R.drawable.abc_btn_radio_material_anim};
                return;
        }
    }

    /**
     * Countdown state. primary counts the remaining tasks, secondary the loaded count and tertiary
     * the failure flag. extra holds the outcome posted on failure (DEFAULT until SharedState
     * replaces it), and owner the callback, which may be null. The same countdown as
     * SharedStateHolder.onCategoryRequestDone, whose form AppLabelRepository builds.
     */
    public ContainerHolder(int pending, int total, DialogBuilderHolder callback) {
        this.kind = 11;
        // The loaded count starts at zero. onCountdownFinished reads it only after the last task
        // finishes.
        this.secondary = new AtomicInteger();
        this.tertiary = new AtomicBoolean();
        // An insertion-ordered set, so iteration follows the order in which entries were added.
        this.quaternary = new LinkedHashSet<>();
        this.extra = Logger2.DEFAULT;
        // pending must be at least 1, because onCountdownFinished acts only on the decrement that
        // lands exactly on zero: with 2 pending, the second call reports.
        this.primary = new AtomicInteger(pending);
        // A null callback is allowed; the outcome is then only persisted and nothing is posted to
        // the UI.
        this.owner = callback;
    }

    /**
     * Sets only kind and leaves all six slots null. This is the starting state that the AEAD
     * setters fill, and buildHmacParams rejects any slot still null.
     */
    public ContainerHolder(int kind, boolean flag) {
        this.kind = kind;
    }

    /**
     * Kind 15 sorts the component's declared dependencies into five key sets. Each lookup method
     * later passes a request to the delegate only if its key is in the matching set.
     */
    public ContainerHolder(ComponentDefinition component, DependencyContainer delegate) {
        this.kind = 15;
        HashSet directInstances = new HashSet<>();
        HashSet directProviders = new HashSet<>();
        HashSet deferred = new HashSet<>();
        HashSet directSets = new HashSet<>();
        HashSet providerSets = new HashSet<>();
        Set dependencies = component.dependencies;
        Set publishedEvents = component.publishedEvents;
        for (ComponentDependency dependency : (Set<ComponentDependency>) dependencies) {
            int injection = dependency.injection;
            int type = dependency.type;
            // Injection 0 counts as direct; every other injection value goes through the provider
            // branches below.
            int direct = injection == 0 ? 1 : 0;
            Qualified target = dependency.target;
            // Direct dependencies split by type: type 2 (a set) goes to directSets for
            // getSetProvider, anything else to directInstances for get and getInstance.
            if (direct != 0) {
                if (type == 2) {
                    directSets.add(target);
                    continue;
                }
                directInstances.add(target);
                continue;
            }
            // Injection 2 is checked before type, so a deferred dependency lands in the deferred
            // set even when its type is 2.
            if (injection == 2) {
                deferred.add(target);
                continue;
            }
            // A remaining provider dependency with type 2 goes to providerSets
            // (getSetProviderOfProvider); otherwise to directProviders (getProvider). For example,
            // injection 1 with type 0 ends in directProviders.
            if (type == 2) {
                providerSets.add(target);
                continue;
            }
            directProviders.add(target);
        }
        // A component that publishes events may always request EventPublisher as a direct
        // instance, and get(Class) wraps it.
        if (!publishedEvents.isEmpty()) {
            directInstances.add(Qualified.unqualified(EventPublisher.class));
        }
        // Wrapped as unmodifiable so the allowed-key sets cannot be changed after construction.
        this.primary = Collections.unmodifiableSet(directInstances);
        this.secondary = Collections.unmodifiableSet(directProviders);
        this.tertiary = Collections.unmodifiableSet(deferred);
        this.quaternary = Collections.unmodifiableSet(directSets);
        this.extra = Collections.unmodifiableSet(providerSets);
        this.owner = delegate;
    }

    public ContainerHolder(AppInstance app, AppMetadata metadata, ValueProvider infoProvider,
            ValueProvider statusProvider, InstallationsApi installations) {
        this.kind = 9;
        // Checked first, so a deleted app instance throws before any RPC client, handler or thread
        // pool is created.
        app.checkNotDeleted();
        Context context = app.applicationContext;
        RpcClient rpc = new RpcClient();
        // The map of outstanding requests starts empty with zero initial capacity.
        rpc.requests = new androidx.collection.SimpleArrayMap(0);
        rpc.context = context;
        rpc.binding = new ContextBinding(context, 11);
        Looper mainLooper = Looper.getMainLooper();
        // The handler is bound to the main looper, so messages arriving through the messenger are
        // handled on the main thread.
        RpcHandler handler = new RpcHandler(rpc, mainLooper);
        rpc.messenger = new Messenger(handler);
        // A single-thread scheduled pool runs the RPC client's background work.
        ThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1);
        // The keep-alive is set before allowCoreThreadTimeOut because that call throws
        // IllegalArgumentException when the keep-alive is not positive. Together they let the one
        // core thread end after 60 idle seconds.
        executor.setKeepAliveTime(60L, TimeUnit.SECONDS);
        executor.allowCoreThreadTimeOut(true);
        rpc.executor = executor;
        this.primary = app;
        this.secondary = metadata;
        this.tertiary = rpc;
        this.quaternary = infoProvider;
        this.extra = statusProvider;
        this.owner = installations;
    }

    /**
     * Kind 21 defaults: storage "files", module "common", the default account, an empty path and
     * no transforms. buildUri combines these with the package name.
     */
    public ContainerHolder(Context context) {
        this.kind = 21;
        this.secondary = "files";
        this.tertiary = "common";
        this.quaternary = StorageUris.DEFAULT_ACCOUNT;
        this.extra = "";
        this.owner = com.google.common.collect.ImmutableList.builder();
        // A null context is rejected here, before getPackageName would dereference it.
        com.google.common.base.Preconditions.checkArgument(context != null, "Context cannot be null");
        // The package name becomes the Uri authority in buildUri.
        this.primary = context.getPackageName();
    }

    /**
     * Generic constructor. owner comes first in the parameter list, ahead of primary through
     * extra.
     */
    public ContainerHolder(Object owner, Object primary, Object secondary, Object tertiary, Object quaternary, Object extra, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
        this.extra = extra;
    }

    /**
     * Generic constructor with slots in declared order. The flag only tells this overload apart
     * from the one above.
     */
    public ContainerHolder(Object primary, Object secondary, Object tertiary, Object quaternary, Object extra, Object owner, int kind, boolean flag) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
        this.extra = extra;
        this.owner = owner;
    }

    /**
     * Kind 16. The converter factories in quaternary and the call adapter factories in extra are
     * searched in list order by the lookup methods below.
     */
    public ContainerHolder(okhttp3.Call.Factory callFactory, ParsedUrl baseUrl, List converterFactories, List callAdapterFactories, Executor executor) {
        this.kind = 16;
        // Starts as an empty thread-safe map.
        this.primary = new ConcurrentHashMap<>();
        this.secondary = callFactory;
        this.tertiary = baseUrl;
        this.quaternary = converterFactories;
        this.extra = callAdapterFactories;
        this.owner = executor;
    }

    public ContainerHolder(com.google.common.util.concurrent.AsyncCallable source) {
        this.kind = 22;
        // High 32 bits hold the generation, low 32 bits a counter.
        this.secondary = new AtomicLong(-9223372034707292160L);
        // Holds the newest GenerationFuture handed out by loadUpTo, null until the first request.
        this.tertiary = new AtomicReference<>(null);
        // Holds the tail of the loadOnce chain; null means no load has been chained yet.
        this.quaternary = new AtomicReference<>(null);
        DirectExecutor executor;
        // The serial executor wraps the direct executor and runs the fallback step that loadOnce
        // chains after a previous load.
        this.extra = new SerialExecutor(executor = DirectExecutor.INSTANCE);
        com.google.common.util.concurrent.SettableFuture done = com.google.common.util.concurrent.SettableFuture.create();
        // owner is the completion future. Once it is done, loadOnce returns it directly, and
        // loadUpTo uses it when the runner has no source or executor.
        this.owner = done;
        SourceRunner runner = new SourceRunner();
        runner.source = source;
        runner.executor = executor;
        this.primary = runner;
        // The runner is registered on the completion future and runs on the direct executor, on
        // the thread that completes it.
        done.addListener(runner, executor);
    }

    /**
     * Kind 7 holds a client's name, tag and scopes, with the default client options.
     */
    public ContainerHolder(String clientName, String clientTag, Set set) {
        this.kind = 7;
        Set scopes;
        // A null scope set becomes the empty set, so later reads never see null.
        if (set == null) {
            scopes = Collections.EMPTY_SET;
        } else {
            scopes = Collections.unmodifiableSet(set);
        }
        this.secondary = scopes;
        // The map is empty, so the loop below finds nothing and tertiary ends up holding an
        // unmodifiable copy of the same scopes.
        Map map = Collections.EMPTY_MAP;
        this.quaternary = clientName;
        this.extra = clientTag;
        this.owner = ClientOptions.DEFAULT;
        HashSet allScopes = new HashSet<>(scopes);
        Iterator iterator = map.values().iterator();
        if (iterator.hasNext()) {
            throw ConcatHelpers.iteratorCastError(iterator);
        }
        this.tertiary = Collections.unmodifiableSet(allScopes);
    }

    /**
     * Kind 14 controls the damped scroll container in primary. secondary is the view at which
     * setTopInset's upward walk stops.
     */
    public ContainerHolder(DnaDampedNestContainer container, View boundary) {
        this.kind = 14;
        // The layout-change adapter is created here once and registered or removed by
        // setDismissCallback and refreshLayoutListener.
        this.tertiary = new LayoutChangeAdapter(5, this);
        this.primary = container;
        this.secondary = boundary;
    }

    public ContainerHolder(ContentSource source) {
        this.kind = 10;
        // getClass throws NullPointerException for a null source here, at construction, rather
        // than at first use.
        source.getClass();
        this.primary = source;
        // owner starts as an empty immutable list.
        this.owner = Collections.emptyList();
    }

    /**
     * Linear scan that returns true on the first match. An empty table gives false, and a null
     * table throws NullPointerException.
     */
    public static boolean containsResId(int resId, int[] resIds) {
        int length = resIds.length;
        int index = 0;
        while (true) {
            if (index >= length) break;
            if (resIds[index] == resId) return true;
            ++index;
        }
        return false;
    }

    /**
     * The states are listed as disabled, pressed, focused, then the empty set. ColorStateList
     * takes the first matching entry, so a disabled button shows the disabled color even while
     * pressed.
     */
    public static ColorStateList createButtonTint(Context context, int baseColor) {
        int[] colors = new int[4];
        int highlight = ThemeColors.getThemeAttrColor(context, R.attr.colorControlHighlight);
        colors[0] = ThemeColors.getDisabledThemeAttrColor(context, R.attr.colorButtonNormal);
        int[][] states = new int[4][];
        states[0] = ThemeColors.DISABLED_STATE_SET;
        states[1] = ThemeColors.PRESSED_STATE_SET;
        // Pressed and focused both get the theme highlight composited over the base color, so they
        // always match each other.
        int pressedColor = ColorMath.compositeColors(highlight, baseColor);
        states[2] = ThemeColors.FOCUSED_STATE_SET;
        int focusedColor = ColorMath.compositeColors(highlight, baseColor);
        // The empty state set matches every state, so it must come last as the fallback to
        // baseColor.
        states[3] = ThemeColors.EMPTY_STATE_SET;
        colors[1] = pressedColor;
        colors[2] = focusedColor;
        colors[3] = baseColor;
        return new ColorStateList(states, colors);
    }

    /**
     * Builds a three-layer rating bar drawable from the full and half star icons, each sized to
     * the square dimension read from sizeRes.
     */
    public static LayerDrawable createRatingDrawable(DrawableManager loader, Context context, int sizeRes) {
        int size = context.getResources().getDimensionPixelSize(sizeRes);
        Drawable star = loader.getDrawable(context, R.drawable.abc_star_black_48dp);
        Drawable halfStar = loader.getDrawable(context, R.drawable.abc_star_half_black_48dp);
        BitmapDrawable background;
        BitmapDrawable progress;
        // The star is reused only if it is already a bitmap of exactly size by size pixels;
        // otherwise it is drawn into a fresh ARGB_8888 bitmap of that size.
        if (star instanceof BitmapDrawable && star.getIntrinsicWidth() == size
                && star.getIntrinsicHeight() == size) {
            background = (BitmapDrawable) star;
            // The progress layer gets its own BitmapDrawable over the same bitmap, so giving it a
            // tile mode leaves the background layer's settings alone.
            progress = new BitmapDrawable(background.getBitmap());
        } else {
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            star.setBounds(0, 0, size, size);
            star.draw(canvas);
            background = new BitmapDrawable(bitmap);
            progress = new BitmapDrawable(bitmap);
        }
        // Only the progress layer repeats horizontally, so a layer wider than one star shows a row
        // of stars.
        progress.setTileModeX(Shader.TileMode.REPEAT);
        BitmapDrawable secondaryProgress;
        // The half star goes through the same size check and redraw as the full star.
        if (halfStar instanceof BitmapDrawable && halfStar.getIntrinsicWidth() == size
                && halfStar.getIntrinsicHeight() == size) {
            secondaryProgress = (BitmapDrawable) halfStar;
        } else {
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            halfStar.setBounds(0, 0, size, size);
            halfStar.draw(canvas);
            secondaryProgress = new BitmapDrawable(bitmap);
        }
        LayerDrawable layers = new LayerDrawable(new Drawable[]{background, secondaryProgress, progress});
        // The layers get the platform ids background, secondaryProgress and progress, in the order
        // that progress-bar drawables look them up.
        layers.setId(0, android.R.id.background);
        layers.setId(1, android.R.id.secondaryProgress);
        layers.setId(2, android.R.id.progress);
        return layers;
    }

    public static void applyTintFilter(Drawable drawable, int color, PorterDuff.Mode porterDuffMode) {
        // mutate keeps the filter from reaching other drawables that share the same constant
        // state. A null mode falls back to SRC_IN, the default tint mode.
        drawable.mutate().setColorFilter(AppCompatDrawableManager.getPorterDuffColorFilter(color,
                porterDuffMode == null ? PorterDuff.Mode.SRC_IN : porterDuffMode));
    }

    /**
     * Kind 15: only keys sorted into the deferred set are passed to the delegate; any other key
     * goes to throwUndeclared.
     */
    @Override
    public DeferredValue getDeferred(Qualified key) {
        if (((Set) this.tertiary).contains(key)) {
            return ((DependencyContainer) this.owner).getDeferred(key);
        }
        DependencyErrors.throwUndeclared(key, ">.", "Attempting to request an undeclared dependency Deferred<");
        return null;
    }

    /**
     * Jumps to the top-left without animation, unlike scrollToOffset.
     */
    @Override
    public void resetScroll() {
        ((DnaDampedNestContainer) this.primary).scrollTo(0, 0);
    }

    @Override
    public void setTopInset(int top) {
        // Finds the view to pad: the first ancestor, below the boundary in secondary, in which the
        // view reached so far is the last of at least two children. Only that walked result is
        // stored in owner, for applyCollapseOffset. The group_host view, then the first child, are used
        // only as padding fallbacks.
        DnaDampedNestContainer container = (DnaDampedNestContainer) this.primary;
        View view = container;
        View target;
        // Walk up to the first parent in which the current view is the last of several children.
        while (true) {
            // The walk ends without a result when it reaches the boundary view or a parent that is
            // not a ViewGroup.
            if (view != (View) this.secondary) {
                ViewParent parent = view.getParent();
                if (parent instanceof ViewGroup) {
                    ViewGroup group = (ViewGroup) parent;
                    target = group;
                    int indexOfChild = group.indexOfChild(view);
                    // The view must have at least one earlier sibling and be the last child. For
                    // example, a view at index 2 of 3 children stops the walk, while an only child
                    // keeps it going up.
                    if (indexOfChild > 0 && indexOfChild == group.getChildCount() - 1) {
                        break;
                    }
                    view = target;
                    continue;
                }
            }
            target = null;
            break;
        }
        // Saved before the fallbacks so that applyCollapseOffset moves only a walked-to host,
        // never the group_host or first-child fallback.
        this.owner = target;
        if (target == null) {
            target = container.findViewById(R.id.group_host);
        }
        if (target == null && container.getChildCount() > 0) {
            target = container.getChildAt(0);
        }
        if (target != null) {
            // Negative insets clamp to zero padding, for example -12 becomes 0.
            int max = Math.max(0, top);
            // Padding is set only when the top value changes, and the other three sides are kept.
            if (target.getPaddingTop() != max) {
                target.setPadding(target.getPaddingLeft(), max, target.getPaddingRight(), target.getPaddingBottom());
            }
            // Turning off clip-to-padding on the container and a ViewGroup target lets content be
            // drawn inside the inset area as it scrolls.
            container.setClipToPadding(false);
            if (target instanceof ViewGroup) {
                ((ViewGroup) target).setClipToPadding(false);
            }
        }
    }

    /**
     * Class lookups become unqualified keys and follow the same deferred-set check.
     */
    @Override
    public DeferredValue getDeferredByClass(Class type) {
        return this.getDeferred(Qualified.unqualified(type));
    }

    @Override
    public void setDismissCallback(DismissCallback callback) {
        // The adapter is removed from the container and from the tracked child before anything
        // else, so re-registering below never attaches it twice.
        View container = (DnaDampedNestContainer) this.primary;
        LayoutChangeAdapter adapter = (LayoutChangeAdapter) this.tertiary;
        container.removeOnLayoutChangeListener(adapter);
        View child = (View) this.extra;
        if (child != null) {
            child.removeOnLayoutChangeListener(adapter);
        }
        // Clearing extra makes the following refreshLayoutListener see a changed child and attach
        // to the container's current first child.
        this.quaternary = callback;
        this.extra = null;
        // With a null callback the listeners stay removed; dispose uses this to detach everything.
        if (callback == null) {
            return;
        }
        container.addOnLayoutChangeListener(adapter);
        this.refreshLayoutListener();
    }

    /**
     * Every field must be set. The setters check lower bounds on their own, and the maximum tag
     * size, which depends on the hash, is checked here, so the setters may be called in any order.
     */
    public AeadParameters buildHmacParams() throws GeneralSecurityException {
        // The null checks run in order, so the message names the first missing field: AES key,
        // HMAC key, IV, tag, hash type, then variant.
        if ((Integer) this.primary == null) {
            throw new GeneralSecurityException("AES key size is not set");
        }
        if ((Integer) this.secondary == null) {
            throw new GeneralSecurityException("HMAC key size is not set");
        }
        if ((Integer) this.tertiary == null) {
            throw new GeneralSecurityException("iv size is not set");
        }
        if ((Integer) this.quaternary == null) {
            throw new GeneralSecurityException("tag size is not set");
        }
        if ((HmacHashType) this.extra == null) {
            throw new GeneralSecurityException("hash type is not set");
        }
        if ((AeadVariant) this.owner == null) {
            throw new GeneralSecurityException("variant is not set");
        }
        // The tag may not exceed the chosen hash's output length. For example, a 33-byte tag fails
        // with SHA256 (limit 32), while 32 passes.
        int tagSize = (Integer) this.quaternary;
        if ((HmacHashType) this.extra == HmacHashType.SHA1) {
            if (tagSize > 20) {
                throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 20 bytes for SHA1", this.quaternary));
            }
        } else if ((HmacHashType) this.extra == HmacHashType.SHA224) {
            if (tagSize > 28) {
                throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 28 bytes for SHA224", this.quaternary));
            }
        } else if ((HmacHashType) this.extra == HmacHashType.SHA256) {
            if (tagSize > 32) {
                throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 32 bytes for SHA256", this.quaternary));
            }
        } else if ((HmacHashType) this.extra == HmacHashType.SHA384) {
            if (tagSize > 48) {
                throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 48 bytes for SHA384", this.quaternary));
            }
        } else {
            // A hash type other than the five listed is rejected before any size check.
            if ((HmacHashType) this.extra != HmacHashType.SHA512) {
                throw new GeneralSecurityException("unknown hash type; must be SHA1, SHA224, SHA256, SHA384 or SHA512");
            }
            if (tagSize > 64) {
                throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 64 bytes for SHA512", this.quaternary));
            }
        }
        // The variant from owner is passed before the hash type from extra, following the
        // constructor's parameter order.
        return new AeadParameters((Integer) this.primary, (Integer) this.secondary, (Integer) this.tertiary,
                (Integer) this.quaternary, (AeadVariant) this.owner, (HmacHashType) this.extra);
    }

    /**
     * Kind 16: the first factory in extra that returns a non-null adapter wins, so list order sets
     * priority.
     */
    public ServiceCallAdapter getCallAdapter(Type type, Annotation[] annotations) {
        Objects.requireNonNull(type, "returnType == null");
        Objects.requireNonNull(annotations, "annotations == null");
        List factories = (List) this.extra;
        // The search starts after the first null entry. When there is none, indexOf returns -1 and
        // the search starts at index 0. For example, [null, A, B] starts at A.
        int start = factories.indexOf(null) + 1;
        int size = factories.size();
        for (int index = start; index < size; index++) {
            ServiceCallAdapter adapter = ((ServiceCallAdapterFactory) factories.get(index)).get(type, annotations);
            if (adapter != null) {
                return adapter;
            }
        }
        // On failure the message lists the class of every factory tried, from the same start
        // index.
        StringBuilder builder = new StringBuilder("Could not locate call adapter for ");
        builder.append(type);
        builder.append(".\n  Tried:");
        int count = factories.size();
        for (; start < count; start++) {
            builder.append("\n   * ");
            builder.append(((ServiceCallAdapterFactory) factories.get(start)).getClass().getName());
        }
        throw new IllegalArgumentException(builder.toString());
    }

    /**
     * Only interfaces may become service proxies, and no interface in the hierarchy may declare
     * type parameters.
     */
    public Object createServiceProxy(Class service) {
        if (service.isInterface()) {
            // Breadth-first walk over the service and every super-interface. A generic parent is
            // rejected even when the service itself is not generic.
            ArrayDeque queue = new ArrayDeque<>(1);
            queue.add(service);
            while (!queue.isEmpty()) {
                Class candidate = (Class) queue.removeFirst();
                if (candidate.getTypeParameters().length != 0) {
                    StringBuilder builder = new StringBuilder("Type parameters are unsupported on ");
                    builder.append(candidate.getName());
                    if (candidate != service) {
                        builder.append(" which is an interface of ");
                        builder.append(service.getName());
                    }
                    throw new IllegalArgumentException(builder.toString());
                }
                Collections.addAll(queue, candidate.getInterfaces());
            }
            // The proxy passes each call to a ServiceInvocationHandler that holds this holder and
            // the service class.
            return Proxy.newProxyInstance(service.getClassLoader(), new Class[]{service},
                    new ServiceInvocationHandler(this, service));
        }
        // A class that is not an interface goes to ErrorReporter.illegalArgument.
        ErrorReporter.illegalArgument("API declarations must be interfaces.");
        return null;
    }

    /**
     * Each finished task calls this once, and only the call that brings the count to zero reports.
     */
    public void onCountdownFinished() {
        if (((AtomicInteger) this.primary).decrementAndGet() == 0) {
            boolean failed = ((AtomicBoolean) this.tertiary).get();
            // The failure flag is written to the cache even when there is no callback.
            CacheStore.getInstance().putAsync(failed, "cloud_category_last_failed");
            DialogBuilderHolder callback = (DialogBuilderHolder) this.owner;
            if (callback != null) {
                int index = callback.quality;
                CloudCategoryCard target = (CloudCategoryCard) callback.target;
                // If the failure flag is set, the final report is a failure, even if some tasks
                // loaded; the outcome in extra is passed to the card.
                if (failed) {
                    Logger2 result = (Logger2) this.extra;
                    UiThread.post(new CategoryFailureTask(target, index, result, 4));
                    return;
                }
                // On success the loaded count is read only now, after every task has finished and
                // could have added to it.
                int loaded = ((AtomicInteger) this.secondary).get();
                UiThread.post(new LoadStateRunnable(target, index, true, loaded));
                return;
            }
        }
    }

    /**
     * Returns the tint list for an AppCompat drawable id: named ids first, then the tables from
     * the default constructor, and null when no tint applies.
     */
    public ColorStateList getTintForDrawable(Context context, int resId) {
        if (resId == R.drawable.abc_edit_text_material) {
            return AppCompatResources.getColorStateList(context, R.color.abc_tint_edittext);
        }
        if (resId == R.drawable.abc_switch_track_mtrl_alpha) {
            return AppCompatResources.getColorStateList(context, R.color.abc_tint_switch_track);
        }
        // The switch thumb needs a three-state list for disabled, checked and default, in that
        // order.
        if (resId == R.drawable.abc_switch_thumb_material) {
            int[][] states = new int[3][];
            int[] colors = new int[3];
            ColorStateList thumbColors = ThemeColors.getThemeAttrColorStateList(context, R.attr.colorSwitchThumbNormal);
            // A stateful theme thumb color supplies its own disabled and default colors; otherwise
            // the disabled color is derived from the plain theme color.
            if (thumbColors != null && thumbColors.isStateful()) {
                colors[0] = thumbColors.getColorForState(states[0] = ThemeColors.DISABLED_STATE_SET, 0);
                states[1] = ThemeColors.CHECKED_STATE_SET;
                colors[1] = ThemeColors.getThemeAttrColor(context, R.attr.colorControlActivated);
                states[2] = ThemeColors.EMPTY_STATE_SET;
                colors[2] = thumbColors.getDefaultColor();
            } else {
                states[0] = ThemeColors.DISABLED_STATE_SET;
                colors[0] = ThemeColors.getDisabledThemeAttrColor(context, R.attr.colorSwitchThumbNormal);
                states[1] = ThemeColors.CHECKED_STATE_SET;
                colors[1] = ThemeColors.getThemeAttrColor(context, R.attr.colorControlActivated);
                states[2] = ThemeColors.EMPTY_STATE_SET;
                colors[2] = ThemeColors.getThemeAttrColor(context, R.attr.colorSwitchThumbNormal);
            }
            return new ColorStateList(states, colors);
        }
        if (resId == R.drawable.abc_btn_default_mtrl_shape) {
            return ContainerHolder.createButtonTint(context, ThemeColors.getThemeAttrColor(context, R.attr.colorButtonNormal));
        }
        if (resId == R.drawable.abc_btn_borderless_material) {
            // The borderless button uses base color 0, so its default state is transparent and
            // only pressed and focused show the highlight.
            return ContainerHolder.createButtonTint(context, 0);
        }
        if (resId == R.drawable.abc_btn_colored_material) {
            return ContainerHolder.createButtonTint(context, ThemeColors.getThemeAttrColor(context, R.attr.colorAccent));
        }
        // The two spinner ids skip the table scans and share the spinner tint.
        if (resId != R.drawable.abc_spinner_mtrl_am_alpha && resId != R.drawable.abc_spinner_textfield_background_material) {
            // Tables are checked in the order secondary, extra, owner, so an id in more than one
            // table gets the first table's tint.
            if (ContainerHolder.containsResId(resId, (int[]) this.secondary)) {
                return ThemeColors.getThemeAttrColorStateList(context, R.attr.colorControlNormal);
            }
            if (ContainerHolder.containsResId(resId, (int[]) this.extra)) {
                return AppCompatResources.getColorStateList(context, R.color.abc_tint_default);
            }
            if (ContainerHolder.containsResId(resId, (int[]) this.owner)) {
                return AppCompatResources.getColorStateList(context, R.color.abc_tint_btn_checkable);
            }
            if (resId == R.drawable.abc_seekbar_thumb_material) {
                return AppCompatResources.getColorStateList(context, R.color.abc_tint_seek_thumb);
            }
            return null;
        }
        return AppCompatResources.getColorStateList(context, R.color.abc_tint_spinner);
    }

    /**
     * Keeps the layout-change listener on the container's current first child. extra records which
     * child has it.
     */
    public void refreshLayoutListener() {
        LayoutChangeAdapter adapter = (LayoutChangeAdapter) this.tertiary;
        ViewGroup container = (DnaDampedNestContainer) this.primary;
        View child;
        if (container.getChildCount() == 0) {
            child = null;
        } else {
            child = container.getChildAt(0);
        }
        View current = (View) this.extra;
        // Compared by identity, so an unchanged child is neither removed nor added again.
        if (current != child) {
            if (current != null) {
                current.removeOnLayoutChangeListener(adapter);
            }
            this.extra = child;
            // The listener goes on the new child only while a dismiss callback is set in
            // quaternary.
            if (child != null && (Runnable) this.quaternary != null) {
                child.addOnLayoutChangeListener(adapter);
            }
        }
    }

    /**
     * Kind 16: searches the converter factories in quaternary, starting after the first null
     * entry, and returns the first request converter found.
     */
    public BodyConverter getRequestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations) {
        Objects.requireNonNull(type, "type == null");
        Objects.requireNonNull(methodAnnotations, "methodAnnotations == null");
        List factories = (List) this.quaternary;
        int start = factories.indexOf(null) + 1;
        int size = factories.size();
        for (int index = start; index < size; index++) {
            BodyConverter converter = ((BodyConverterFactory) factories.get(index)).requestBodyConverter(type);
            if (converter != null) {
                return converter;
            }
        }
        // The failure message lists every factory class tried from the start index.
        StringBuilder builder = new StringBuilder("Could not locate RequestBody converter for ");
        builder.append(type);
        builder.append(".\n  Tried:");
        int count = factories.size();
        for (; start < count; start++) {
            builder.append("\n   * ");
            builder.append(((BodyConverterFactory) factories.get(start)).getClass().getName());
        }
        throw new IllegalArgumentException(builder.toString());
    }

    /**
     * Same search as for request bodies, but each factory also gets the annotations and this
     * holder.
     */
    public BodyConverter getResponseBodyConverter(Type type, Annotation[] annotations) {
        Objects.requireNonNull(type, "type == null");
        Objects.requireNonNull(annotations, "annotations == null");
        List factories = (List) this.quaternary;
        int start = factories.indexOf(null) + 1;
        int size = factories.size();
        for (int index = start; index < size; index++) {
            BodyConverter converter = ((BodyConverterFactory) factories.get(index)).responseBodyConverter(type, annotations, this);
            if (converter != null) {
                return converter;
            }
        }
        StringBuilder builder = new StringBuilder("Could not locate ResponseBody converter for ");
        builder.append(type);
        builder.append(".\n  Tried:");
        int count = factories.size();
        for (; start < count; start++) {
            builder.append("\n   * ");
            builder.append(((BodyConverterFactory) factories.get(start)).getClass().getName());
        }
        throw new IllegalArgumentException(builder.toString());
    }

    /**
     * Only the three AES key lengths 16, 24 and 32 bytes are accepted; 20, for example, throws.
     */
    public void setAesKeySize(int size) throws InvalidAlgorithmParameterException {
        if (size != 16 && size != 24 && size != 32) {
            throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported", Integer.valueOf(size)));
        }
        this.primary = size;
    }

    /**
     * HMAC keys need at least 16 bytes, and there is no upper limit here.
     */
    public void setHmacKeySize(int size) throws InvalidAlgorithmParameterException {
        if (size < 16) {
            throw new InvalidAlgorithmParameterException(String.format("Invalid key size in bytes %d; HMAC key must be at least 16 bytes", Integer.valueOf(size)));
        }
        this.secondary = size;
    }

    /**
     * The IV must be 12 to 16 bytes inclusive, so 12 and 16 pass and 11 or 17 throw.
     */
    public void setIvSize(int size) throws GeneralSecurityException {
        if (size < 12 || size > 16) {
            throw new GeneralSecurityException(String.format("Invalid IV size in bytes %d; IV size must be between 12 and 16 bytes", Integer.valueOf(size)));
        }
        this.tertiary = size;
    }

    /**
     * Only the lower bound of 10 bytes is checked here; buildHmacParams checks the upper bound
     * against the hash.
     */
    public void setTagSize(int size) throws GeneralSecurityException {
        if (size < 10) {
            throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; must be at least 10 bytes", Integer.valueOf(size)));
        }
        this.quaternary = size;
    }

    /**
     * Visits every converter factory from index 0. getClass throws NullPointerException for a null
     * entry, and the cast throws ClassCastException for any other type.
     */
    public void validateConverters(Type type, Annotation[] annotations) {
        Objects.requireNonNull(type, "type == null");
        List factories = (List) this.quaternary;
        int size = factories.size();
        for (int index = 0; index < size; index++) {
            ((BodyConverterFactory) factories.get(index)).getClass();
        }
    }

    /**
     * Single-flight load. Once the completion future in owner is done, it is returned directly;
     * otherwise each call adds one step to the chain of loads.
     */
    public ListenableFuture loadOnce() {
        DirectExecutor executor = DirectExecutor.INSTANCE;
        ListenableFuture result = (com.google.common.util.concurrent.SettableFuture) this.owner;
        if (!result.isDone()) {
            AtomicLong state;
            long current;
            int generation;
            // Bump the low 32-bit counter while keeping the generation in the high bits.
            do {
                state = (AtomicLong) this.secondary;
                current = state.get();
                generation = (int) (current >>> 32);
            } while (!state.compareAndSet(current, (int) current + 1 & 0xffffffffL | (long) generation << 32));
            AtomicReference pending = (AtomicReference) this.quaternary;
            com.google.common.util.concurrent.SettableFuture next = com.google.common.util.concurrent.SettableFuture.create();
            // The new future becomes the tail at once, so a concurrent call chains behind this one
            // rather than behind the previous one.
            ListenableFuture previous = (ListenableFuture) pending.getAndSet(next);
            ListenableFuture chained;
            // The first call in a chain starts the indexed task at once on the direct executor.
            if (previous == null) {
                chained = com.google.common.util.concurrent.Futures.submitAsync(new IndexedTask(this, generation, 22), executor);
            } else {
                // A later call passes through the previous step's result when it succeeded; if it
                // failed with any Throwable, the fallback runs on the serial executor in extra.
                FallbackTask fallback = new FallbackTask(this, generation);
                Class<Throwable> throwableClass = Throwable.class;
                TraceSpan traceContext = TraceManager.current();
                chained = com.google.common.util.concurrent.Futures.catchingAsync(previous, throwableClass,
                        new SwitchedAsyncFunction(4, traceContext, fallback), (SerialExecutor) this.extra);
            }
            // The tail future follows the chained work, so the next call chains on the real
            // outcome.
            next.setFuture(chained);
            SequenceFuture sequenceFuture = new SequenceFuture(this, generation);
            result = sequenceFuture;
            // The sequence step listener on the tail links its outcome to the returned
            // SequenceFuture, both for this call's generation.
            next.addListener(new SequenceStep(this, next, sequenceFuture, 12), executor);
        }
        return result;
    }

    /**
     * Returns a future for the given generation, or a cancelled future once a newer generation is
     * current or already requested. For example, asking for 3 while 5 is current gives a cancelled
     * future.
     */
    public ListenableFuture loadUpTo(int generation) {
        AtomicLong state = (AtomicLong) this.secondary;
        if ((int) (state.get() >>> 32) > generation) {
            return com.google.common.util.concurrent.Futures.immediateCancelledFuture();
        }
        GenerationFuture future = new GenerationFuture(generation);
        while (true) {
            // tertiary holds the newest requested GenerationFuture, and only a request for the
            // same or a newer generation may replace it.
            AtomicReference latest = (AtomicReference) this.tertiary;
            GenerationFuture current = (GenerationFuture) latest.get();
            if (current != null && current.generation > generation) {
                return com.google.common.util.concurrent.Futures.immediateCancelledFuture();
            }
            do {
                if (latest.compareAndSet(current, future)) {
                    // The generation is checked again after installing, because it may have moved
                    // past the request between the first check and the swap.
                    if ((int) (state.get() >>> 32) > generation) {
                        future.cancel(true);
                        // The cancelled future is cleared from the reference if it is still there,
                        // so later requests do not compare against it.
                        while (!latest.compareAndSet(future, null) && latest.get() == future) {}
                        return future;
                    }
                    // Without a source and executor in the runner, the request waits on the shared
                    // completion future in owner.
                    SourceRunner runner = (SourceRunner) this.primary;
                    com.google.common.util.concurrent.AsyncCallable source = (com.google.common.util.concurrent.AsyncCallable) runner.source;
                    if (source != null) {
                        DirectExecutor executor = (DirectExecutor) runner.executor;
                        if (executor != null) {
                            future.setFuture(com.google.common.util.concurrent.Futures.submitAsync(source, executor));
                            return future;
                        }
                    }
                    future.setFuture((com.google.common.util.concurrent.SettableFuture) this.owner);
                    return future;
                }
            } while (latest.get() == current);
        }
    }

    /**
     * Builds a new ServiceComponent on every call from the six providers in the slots and the
     * shared main-thread handler and executor.
     */
    @Override
    public ServiceComponent get() {
        Application application = (Application) ((InstanceProvider) this.primary).get();
        ServiceConfig config = (ServiceConfig) ((ConstantProvider) this.secondary).get();
        Handler handler = MainThreadResources.HANDLER;
        // The shared handler and executor are null-checked so a missing one fails here and not
        // inside the component.
        Checks.checkNotNull(handler);
        BackgroundExecutor backgroundExecutor = MainThreadResources.EXECUTOR;
        Checks.checkNotNull(backgroundExecutor);
        ServiceStore store = (ServiceStore) ((InstanceProvider) this.tertiary).get();
        ServiceClient client = ((ClientProvider) (InstanceProvider) this.quaternary).get();
        ServiceState state = (ServiceState) ((LazyProvider) this.extra).get();
        ServiceChecker checker = (ServiceChecker) ((InstanceProvider) this.owner).get();
        return new ServiceComponent(application, config, handler, backgroundExecutor, store, client, state, checker);
    }

    /**
     * The module name must match the module pattern and not be a reserved name. It is stored only
     * if both checks pass.
     */
    public void setModuleName(String module) {
        com.google.common.base.Preconditions.checkArgument(StorageUris.MODULE_PATTERN.matcher(module).matches(), "Module must match [a-z]+(_[a-z]+)*: %s", module);
        com.google.common.base.Preconditions.checkArgument(!StorageUris.RESERVED_MODULES.contains(module), "Module name is reserved and cannot be used: %s", module);
        this.tertiary = module;
    }

    public void setPath(String path) {
        // One leading slash is removed so buildUri does not produce an empty segment: "/a/b"
        // becomes "a/b", and "//a" becomes "/a".
        String relativePath = path.startsWith("/") ? path.substring(1) : path;
        Pattern modulePattern = StorageUris.MODULE_PATTERN;
        this.extra = relativePath;
    }

    /**
     * Only keys in the direct instance set reach the delegate. An EventPublisher request returns a
     * new RestrictedEventPublisher instead of the delegate's instance.
     */
    @Override
    public Object get(Class type) {
        if (((Set) this.primary).contains(Qualified.unqualified(type))) {
            Object instance = ((DependencyContainer) this.owner).get(type);
            if (!type.equals(EventPublisher.class)) {
                return instance;
            }
            EventPublisher publisher = (EventPublisher) instance;
            return new RestrictedEventPublisher();
        }
        DependencyErrors.throwUndeclared(type, ".", "Attempting to request an undeclared dependency ");
        return null;
    }

    public Uri buildUri() {
        String storage = (String) this.secondary;
        String module = (String) this.tertiary;
        Account sharedAccount = AccountConstants.SHARED;
        Account account = (Account) this.quaternary;
        // The account type may contain neither ':' nor '/', and the name may not contain '/'. ':'
        // separates type from name and '/' separates path segments.
        com.google.common.base.Preconditions.checkArgument(account.type.indexOf(58) == -1, "Account type contains ':'.");
        com.google.common.base.Preconditions.checkArgument(account.type.indexOf(47) == -1, "Account type contains '/'.");
        com.google.common.base.Preconditions.checkArgument(account.name.indexOf(47) == -1, "Account name contains '/'.");
        String accountPart;
        if (AccountConstants.SHARED.equals(account)) {
            accountPart = "shared";
        } else {
            // Example: type "t" and name "n" give the segment "t:n", so path "x" becomes
            // /files/common/t:n/x with the default storage and module.
            String type = account.type;
            String name = account.name;
            int typeLength = String.valueOf(type).length() + 1;
            int nameLength = String.valueOf(name).length();
            accountPart = new StringBuilder(typeLength + nameLength).append(type).append(":").append(name).toString();
        }
        String path = (String) this.extra;
        // These lengths only size the StringBuilder and do not affect the result.
        int storageEnd = storage.length() + 2;
        int moduleEnd = module.length() + storageEnd + 1;
        int accountEnd = accountPart.length() + moduleEnd + 1;
        int pathLength = String.valueOf(path).length();
        StringBuilder builder = new StringBuilder(accountEnd + pathLength);
        builder.append("/").append(storage).append("/").append(module);
        String fullPath = builder.append("/").append(accountPart).append("/").append(path).toString();
        // The transforms builder is built again on each call, so transforms added later show up in
        // later Uris.
        com.google.common.collect.ImmutableList transforms =
                ((com.google.common.collect.ImmutableList.Builder) this.owner).build();
        String fragment;
        // Without transforms the fragment is null and the Uri has none; otherwise it becomes
        // transform= followed by the transforms joined with '+'.
        if (transforms.isEmpty()) {
            fragment = null;
        } else {
            TextJoiner joiner = new TextJoiner("+", 8);
            Iterator iterator = transforms.iterator();
            StringBuilder fragmentBuilder = new StringBuilder();
            joiner.appendTo(fragmentBuilder, iterator);
            fragment = "transform=".concat(fragmentBuilder.toString());
        }
        return new Uri.Builder().scheme("android").authority((String) this.primary).path(fullPath).encodedFragment(fragment).build();
    }

    /**
     * A null listener clears the container's scroll listener; otherwise the listener is wrapped in
     * a ScrollChangeListener.
     */
    @Override
    public void setScrollCallbacks(ScrollCallbacks listener) {
        NestedScrollView container = (DnaDampedNestContainer) this.primary;
        if (listener == null) {
            container.setOnScrollChangeListener((ScrollChangeListener) null);
            return;
        }
        container.setOnScrollChangeListener(new ScrollChangeListener(3, listener));
    }

    /** Kind 4 (DropTarget's widget drop) as LauncherWidgetManager's bind listener. */
    @Override
    public void onCodeChanged(int widgetId) {
        onWidgetPlaced(widgetId);
    }

    /**
     * Attaching, detaching and cancelling all end in DropTarget.abortDrop for the activity in
     * secondary, through onResume, onPause and onStop.
     */
    @Override
    public void onAttached(WidgetBindStatus status) {
        onResume();
    }

    @Override
    public void onDetached(WidgetBindStatus status) {
        onPause();
    }

    @Override
    public void onCancelled() {
        onStop();
    }

    @Override
    public void onWidgetPlaced(int widgetId) {
        BaseLauncherActivity itemView = (BaseLauncherActivity) this.secondary;
        DropTarget controller = (DropTarget) this.owner;
        LauncherWidgetManager hostHolder = (LauncherWidgetManager) this.primary;
        LauncherItemEntity item = ItemFactory.createWidgetItem(hostHolder, widgetId);
        // If no item exists for the widget, its pre-allocated id is released and the drop
        // cancelled (as SharedStateHolder.onCodeChanged does). A failed release is only logged.
        if (item == null) {
            AppWidgetHost appWidgetHost = hostHolder.appWidgetHost;
            if (appWidgetHost != null) {
                try {
                    appWidgetHost.deleteAppWidgetId(widgetId);
                } catch (RuntimeException e) {
                    Logs.warn("WidgetPlacement", "failed to delete pre-generated widget id: " + widgetId, true);
                }
            }
            controller.getClass();
            DropTarget.abortDrop(itemView);
            return;
        }
        LauncherItemFactory launcherItemFactory = itemView.getWorkspace().getLauncherItemFactory();
        // DropTarget hands the widget's span (as SharedStateHolder 4 applies it for DropHandler);
        // it must be set before the factory builds the placed item.
        ViewSpan position = (ViewSpan) this.tertiary;
        ItemFactory.applyWidgetSpan(item, position.position, position.length);
        // The factory may also return null, and that gets the same cleanup: the id is released and
        // the drop aborted.
        Deletable placed = launcherItemFactory.createItem(item);
        if (placed == null) {
            AppWidgetHost appWidgetHost = hostHolder.appWidgetHost;
            if (appWidgetHost != null) {
                try {
                    appWidgetHost.deleteAppWidgetId(widgetId);
                } catch (RuntimeException e) {
                    Logs.warn("WidgetPlacement", "failed to delete pre-generated widget id: " + widgetId, true);
                }
            }
            controller.getClass();
            DropTarget.abortDrop(itemView);
            return;
        }
        controller.getClass();
        // The placed item is prepared before the maps are updated and the continuation runs.
        DropHandler.prepareCreatedItem(placed);
        // The placed item is stored under the key in quaternary, and its widget host is recorded
        // for it.
        controller.itemMap.put(this.quaternary, placed);
        controller.widgetHosts.put(placed, hostHolder);
        ((PlacementCallback) this.extra).run();
    }

    @Override
    public void dispose() {
        // Translation is reset before owner is cleared, because applyCollapseOffset acts only while
        // owner holds the host.
        this.applyCollapseOffset(0);
        // Each setter given null removes its listener. setDismissCallback(null) also detaches the
        // layout-change listener from the container and the tracked child.
        this.setScrollCallbacks(null);
        this.setHeaderCallbacks(null);
        this.setDismissCallback(null);
        this.owner = null;
    }

    /**
     * Each event is posted to the UI thread instead of being handled on the caller's thread.
     */
    @Override
    public void onEvent(LauncherEvent event) {
        UiThread.post(new EventTask(20, this, event));
    }

    /**
     * Returns how far the first child can scroll: its height plus margins, minus the container's
     * visible inner height, never below zero.
     */
    @Override
    public int getScrollRange() {
        DnaDampedNestContainer container = (DnaDampedNestContainer) this.primary;
        View child;
        if (container.getChildCount() == 0) {
            child = null;
        } else {
            child = container.getChildAt(0);
        }
        if (child == null) {
            return 0;
        }
        int height = child.getHeight();
        ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layoutParams;
            height += params.topMargin + params.bottomMargin;
        }
        // Example: a 1200 px child with 20 px top and bottom margins (1240) in an 800 px container
        // with 50 px padding on each side (700 visible) gives 540. A child shorter than that gives
        // 0.
        return Math.max(0, height - Math.max(0, container.getHeight() - container.getPaddingTop() - container.getPaddingBottom()));
    }

    @Override
    public View getRoot() {
        // Kind 12 holds a plain list root view; every other kind holds a LinearListContainer.
        switch (this.kind) {
            case 12:
                return (View) this.primary;
            default:
                return (LinearListContainer) this.primary;
        }
    }

    /**
     * Kind 15: only keys in the provider set reach the delegate.
     */
    @Override
    public ValueProvider getProvider(Qualified key) {
        if (((Set) this.secondary).contains(key)) {
            return ((DependencyContainer) this.owner).getProvider(key);
        }
        DependencyErrors.throwUndeclared(key, ">.", "Attempting to request an undeclared dependency Provider<");
        return null;
    }

    @Override
    public ValueProvider getProviderByClass(Class type) {
        return this.getProvider(Qualified.unqualified(type));
    }

    @Override
    public View getView() {
        return (DnaDampedNestContainer) this.primary;
    }

    /**
     * Moves the host found by setTopInset up by the offset and the first child down by the same
     * amount. Negative offsets count as 0.
     */
    @Override
    public void applyCollapseOffset(int offset) {
        ViewGroup container = (DnaDampedNestContainer) this.primary;
        View host = (ViewGroup) this.owner;
        // Does nothing until setTopInset has stored a host in owner.
        if (host != null) {
            int max = Math.max(0, offset);
            host.setTranslationY(-max);
            View child;
            if (container.getChildCount() == 0) {
                child = null;
            } else {
                child = container.getChildAt(0);
            }
            if (child != null) {
                child.setTranslationY(max);
            }
        }
    }

    /**
     * Ends the drop on the activity in secondary.
     */
    public void onResume() {
        DropTarget controller = (DropTarget) this.owner;
        BaseLauncherActivity itemView = (BaseLauncherActivity) this.secondary;
        controller.getClass();
        DropTarget.abortDrop(itemView);
    }

    public void onPause() {
        DropTarget controller = (DropTarget) this.owner;
        BaseLauncherActivity itemView = (BaseLauncherActivity) this.secondary;
        controller.getClass();
        DropTarget.abortDrop(itemView);
    }

    /**
     * Kind 15: only keys in the direct set-dependency set reach the delegate.
     */
    @Override
    public Set getSetProvider(Qualified key) {
        if (((Set) this.quaternary).contains(key)) {
            return ((DependencyContainer) this.owner).getSetProvider(key);
        }
        DependencyErrors.throwUndeclared(key, ">.", "Attempting to request an undeclared dependency Set<");
        return null;
    }

    /** Kind 5: no page could be made, so nothing is placed and the drop continues. */
    @Override
    public void onFallback() {
        ((Runnable) this.extra).run();
    }

    /**
     * The snapshot is used as the page that receives the items, and the continuation in extra runs
     * after they are placed.
     */
    public void onTaskRun(TaskSnapshot snapshot) {
        // Kind 5 (DropTarget.inflateDummyContainer): the dragged items go into the inflated page.
        DropTarget.placeItems((DropTarget) this.owner, (BaseActivity) this.primary, (ChildRefreshable) snapshot,
                (Stack) this.tertiary, (HashMap) this.quaternary);
        ((Runnable) this.extra).run();
    }

    /**
     * Kind 15: only keys in the provider-set set reach the delegate.
     */
    @Override
    public ValueProvider getSetProviderOfProvider(Qualified key) {
        if (((Set) this.extra).contains(key)) {
            return ((DependencyContainer) this.owner).getSetProviderOfProvider(key);
        }
        DependencyErrors.throwUndeclared(key, ">>.", "Attempting to request an undeclared dependency Provider<Set<");
        return null;
    }

    /**
     * Kind 17 applies the chosen method to the item in secondary. Every other kind registers three
     * entities in order, commits the third's key, and posts the listener with the Runnable to the
     * UI thread.
     */
    public void runPending() {
        switch (this.kind) {
            case 17:
                ((ChosenMethod) this.primary).apply((LauncherItemEntity) this.secondary, new EditCallback(8, this));
                return;
            default: {
                ItemRegistry registry = (ItemRegistry) this.primary;
                LauncherItemEntity first = (LauncherItemEntity) this.secondary;
                // All three entities are registered before the commit, so the commit on the third
                // key comes after every registration.
                registry.register(first.key, first);
                LauncherItemEntity second = (LauncherItemEntity) this.tertiary;
                registry.register(second.key, second);
                LauncherItemEntity third = (LauncherItemEntity) this.quaternary;
                registry.register(third.key, third);
                registry.commit(third.key);
                ItemUpdateListener listener = (ItemUpdateListener) this.extra;
                Runnable runnable = (Runnable) this.owner;
                UiThread.post(new ListenerTask(13, listener, runnable));
                return;
            }
        }
    }

    /**
     * Kind 15: only keys in the direct instance set reach the delegate.
     */
    @Override
    public Object getInstance(Qualified key) {
        if (((Set) this.primary).contains(key)) {
            return ((DependencyContainer) this.owner).getInstance(key);
        }
        DependencyErrors.throwUndeclared(key, ".", "Attempting to request an undeclared dependency ");
        return null;
    }

    @Override
    public int getScrollOffset() {
        return ((DnaDampedNestContainer) this.primary).getScrollY();
    }

    /**
     * Scrolls smoothly by the difference from the current position, and also brings x back to 0.
     * Example: scrollY 300 and y 100 give a delta of -200. Negative targets count as 0.
     */
    @Override
    public void scrollToOffset(int y) {
        DnaDampedNestContainer container = (DnaDampedNestContainer) this.primary;
        int max = Math.max(0, y);
        container.smoothScrollBy(0 - container.getScrollX(), max - container.getScrollY());
    }

    /** Kind 6 (DropTarget's drawer-folder drop): the new folder is stored; ItemTask 13 puts its card on the page. */
    @Override
    public void onItemAdded(LauncherItemEntity item) {
        UiThread.post(new ItemTask(13, this, item));
    }

    /**
     * Move and swap both send a change under the moved item's id with the target item.
     */
    @Override
    public void onItemMoved(LauncherItemEntity item, LauncherItemEntity target) {
        ((ItemRegistry) this.primary).dispatchChange(item.id, target);
    }

    @Override
    public void onItemSwapped(LauncherItemEntity item, LauncherItemEntity target) {
        ((ItemRegistry) this.primary).dispatchChange(item.id, target);
    }

    /**
     * Removal sends the change under the id of the entity in secondary, not under the removed
     * item's id.
     */
    @Override
    public void onItemRemoved(LauncherItemEntity item) {
        ((ItemRegistry) this.primary).dispatchChange(((LauncherItemEntity) this.secondary).id, item);
    }

    @Override
    public void onItemChanged(LauncherItemEntity item) {
        // The changed item is registered again under its own id and key.
        ((ItemRegistry) this.primary).dispatchChange(item.id, item);
    }

    /**
     * Places the dragged items into the page held in secondary, then runs the continuation in
     * extra.
     */
    public void onStart() {
        DropTarget.placeItems((DropTarget) this.owner, (BaseActivity) this.primary,
                (ChildRefreshable) this.secondary, (Stack) this.tertiary, (HashMap) this.quaternary);
        ((Runnable) this.extra).run();
    }

    /**
     * Ends the drop on the activity in secondary.
     */
    public void onStop() {
        DropTarget controller = (DropTarget) this.owner;
        BaseLauncherActivity itemView = (BaseLauncherActivity) this.secondary;
        controller.getClass();
        DropTarget.abortDrop(itemView);
    }

    /**
     * A null listener clears the container's touch-activity listener; otherwise the listener is
     * wrapped in a TouchActivityRelay.
     */
    @Override
    public void setHeaderCallbacks(HeaderCallbacks listener) {
        ((DnaDampedNestContainer) this.primary).setTouchActivityListener(listener == null ? null : new TouchActivityRelay(listener));
    }
}
