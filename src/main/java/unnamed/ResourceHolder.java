/*
 * Gives one class several unrelated roles, chosen by the kind tag and stored in three untyped
 * slots: an alphabetic section index that builds sort keys for labels, a 10-limb projective point
 * that can be encoded to 32 bytes, Tink ECDSA and HMAC key builders, an emoji-sequence segmenter
 * that caches glyph checks, an object pool, and launcher callbacks. The callbacks move items
 * between containers, grant or revoke style-edit access, and post results to the main thread. Each
 * constructor sets kind and fills first, second and third with what its role needs. The interface
 * methods cast those slots, so a method works only on an instance built by the matching
 * constructor; on any other instance the casts throw ClassCastException.
 */
package unnamed;

import binding.ViewBinding;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.icu.text.AlphabeticIndex;
import android.text.Editable;
import android.text.Selection;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;

import androidx.datastore.core.DataStoreFactory;
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.google.crypto.tink.internal.EllipticCurvesUtil;
import com.google.crypto.tink.internal.OutputPrefixUtil;
import com.google.crypto.tink.signature.EcdsaParameters;
import com.google.crypto.tink.signature.EcdsaPublicKey;
import com.google.crypto.tink.util.Bytes;
import com.lanravik.ui.container.sys.base.absolute.fast.FastAbsoluteLayout;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.spec.ECPoint;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScopeKt;

/**
 * A tagged holder whose meaning depends on kind. Several interface methods branch on kind
 * themselves, such as accept (20 or not) and onResults (21, 27, 28 or any other). The rest read
 * the slots under one fixed layout.
 */
public final class ResourceHolder implements StateCallbacks, ViewBinding, InstanceProvider, ResultListener5, ResourceTranscoder, Pool, Consumer3, ListCallback, Refreshable, CellFilter, SortKeyProvider {
    public static InstanceCache sharedCache;
    /**
     * Set by each constructor. The int constructor rewrites any value other than 17 to 10.
     */
    public int kind;
    /**
     * For kind 10, first, third and second hold the X, Y and Z coordinates as 10-limb field
     * elements. addPointsInto and toEcdsaBytes both read them with that mapping.
     */
    public Object first;
    public Object second;
    public Object third;

    public ResourceHolder(Locale locale) {
        this.kind = 0;
        this.first = locale;
        // The ICU index sorts and buckets labels with the locale's collation rules.
        AlphabeticIndex alphabeticIndex = new AlphabeticIndex<>(locale);
        this.third = alphabeticIndex;
        // Labels before and after the alphabet get the same "#" name. The loop below then folds
        // them into one section.
        alphabeticIndex.setUnderflowLabel("#");
        alphabeticIndex.setOverflowLabel("#");
        // A locale whose index has fewer than 7 buckets also gets the English letters as labels,
        // so Latin-script labels fall into letter sections and not all into "#".
        if (alphabeticIndex.getBucketCount() < 7) {
            alphabeticIndex.addLabels(Locale.ENGLISH);
        }
        // Bucket labels without duplicates, with "#" always last.
        ArrayList arrayList = new ArrayList();
        for (String label : (List<String>) alphabeticIndex.getBucketLabels()) {
            // Removing before adding moves a repeated label to the place of its last occurrence.
            // Example: ["#", "A", …, "Z", "#"] becomes ["A", …, "Z", "#"].
            arrayList.remove(label);
            arrayList.add(label);
        }
        arrayList.remove("#");
        arrayList.add("#");
        // Wrapped read-only, so callers of getSectionNames cannot change the shared list.
        this.second = Collections.unmodifiableList(arrayList);
    }

    // Kind 0, the alphabetic index: first is the locale, second the section names, third the index.

    public final android.icu.text.RuleBasedCollator getCollator() {
        return ((AlphabeticIndex) this.third).getCollator();
    }

    /** Every section name, "#" last. */
    public final List<String> getSectionNames() {
        return (List<String>) this.second;
    }

    public final List<String> getItems() {
        return getSectionNames();
    }

    /**
     * The index's current order, its section names (AppLabelRepository's stable app order,
     * LazyValueSupplier 4, reads it as a list of keys).
     */
    public final Object current() {
        return getSectionNames();
    }

    /** The section a label falls in; "#" for labels outside the alphabet. */
    public final String getSection(String label) {
        AlphabeticIndex index = (AlphabeticIndex) this.third;
        List<String> labels = index.getBucketLabels();
        // A null label is looked up as the empty string. The index returned counts positions in
        // the raw bucket list, which may still hold "#" more than once.
        int bucket = index.getBucketIndex(label == null ? "" : label);
        // Any position outside that list falls back to "#", the same name as the underflow and
        // overflow sections.
        return bucket >= 0 && bucket < labels.size() ? labels.get(bucket) : "#";
    }

    public final String getSectionKey(String label) {
        return getSection(label);
    }

    /** The section followed by the lower-cased label, so that keys sort by section first. */
    @Override
    public final String toSortKey(String label) {
        // Example in an English locale: "  Apple " is trimmed to "Apple", falls in section "A",
        // and gives the key "Aapple". A null label gives the "#" section followed by an empty
        // string.
        String text = label == null ? "" : label.trim();
        return getSection(text) + text.toLowerCase((Locale) this.first);
    }

    public ResourceHolder(Context context, PageManager registry) {
        // Kind 18: second is a fresh kind-17 holder whose first starts as an empty LinkedHashMap,
        // and third is the registry.
        this.kind = 18;
        this.second = new ResourceHolder(17);
        Context applicationContext = context.getApplicationContext();
        // getApplicationContext may return null. In that case the context that was passed in is
        // kept.
        this.first = applicationContext != null ? applicationContext : context;
        this.third = registry;
    }

    public ResourceHolder(Context context, WallpaperListener listener, int i) {
        this.kind = i;
        // Kind 4 keeps the raw context. Every other kind keeps the WallpaperManager for that
        // context instead.
        switch (i) {
            case 4:
                this.first = context;
                this.third = listener;
                return;
            default:
                this.first = WallpaperManager.getInstance(context);
                this.third = listener;
                return;
        }
    }

    public ResourceHolder(ArrayList arrayList, ArrayList arrayList2, List list) {
        this.kind = 2;
        // Both lists are copied before being wrapped, so later changes to the caller's lists do
        // not show through. The first argument goes into second and the second argument into
        // first.
        this.second = Collections.unmodifiableList(new ArrayList(arrayList));
        this.first = Collections.unmodifiableList(new ArrayList(arrayList2));
        this.third = ListUtils.copyOf(list);
    }

    public ResourceHolder(Object firstValue, Object thirdValue, Object secondValue, boolean z, int i) {
        // Arguments map in order to first, third and second.
        this.kind = i;
        this.first = firstValue;
        this.third = thirdValue;
        this.second = secondValue;
    }

    public ResourceHolder(int i, boolean z) {
        // Only the kind is set. All three slots stay null until they are assigned directly.
        this.kind = i;
    }

    public ResourceHolder(Object secondValue, Object firstValue, Object thirdValue, int i) {
        // Arguments map in order to second, first and third, which differs from the five-argument
        // constructor.
        this.kind = i;
        this.second = secondValue;
        this.first = firstValue;
        this.third = thirdValue;
    }

    public ResourceHolder(MetadataRepo repo, BillingNavigator navigator, DefaultGlyphChecker checker, Set set) {
        // Kind 12, the emoji segmenter: first holds the navigator, third the metadata repo whose
        // tree segment walks, and second the glyph checker used by isWordWithinLimit.
        this.kind = 12;
        this.first = navigator;
        this.third = repo;
        this.second = checker;
        // third and second are assigned before this loop because segment reads both.
        if (!set.isEmpty()) {
            for (int[] codePoints : (Set<int[]>) set) {
                // Each set entry is a sequence of code points turned into a string. It must be
                // non-empty, because segment reads the code point at its start before checking any
                // bounds.
                String text = new String(codePoints, 0, codePoints.length);
                TokenRequest tokenRequest = new TokenRequest(text, 7);
                // maxCount 1 stops after the first reported sequence. replaceAll true bypasses the
                // glyph check, so a match is handed to the TokenRequest whether or not it already
                // renders.
                segment(text, 0, text.length(), 1, true, tokenRequest);
            }
        }
    }

    public ResourceHolder(int i) {
        this.kind = i;
        if (i != 17) {
            // Any other kind starts as a zeroed point of kind 10.
            this.kind = 10;
            this.first = new long[10];
            this.third = new long[10];
            this.second = new long[10];
            return;
        }
        // Kind 17 keeps an insertion-ordered map in first. second and third stay null.
        this.first = new LinkedHashMap();
    }

    public ResourceHolder(ResourceHolder resourceHolder) {
        this.kind = 10;
        // Each coordinate is copied to a fresh 10-limb array, so later changes to either point do
        // not reach the other.
        this.first = Arrays.copyOf((long[]) resourceHolder.first, 10);
        this.third = Arrays.copyOf((long[]) resourceHolder.third, 10);
        this.second = Arrays.copyOf((long[]) resourceHolder.second, 10);
    }

    public ResourceHolder(DynamicHolder partial) {
        this(10);
        // addPointsInto overwrites all three zeroed coordinates, so this holder's starting values
        // do not matter.
        addPointsInto(partial, this);
    }

    /**
     * Kind 31, the desk's launch snapshot (LaunchTracker): the launched client, the state the
     * desk's state machine was in and the start view's scroll state (null unless the start menu
     * was open); LauncherLayout.setDockScrollable restores from it. The time is not kept.
     */
    public ResourceHolder(String client, ConnectionStateMachine state, CacheKey3 scrollState, long time) {
        this.kind = 31;
        this.first = client;
        // Only the state's int value is stored, so later transitions of the machine do not change
        // the snapshot.
        this.second = Integer.valueOf(state.state);
        this.third = scrollState;
    }

    public ResourceHolder(String name, EntryInfo info, EntryOwner owner, long time) {
        this.kind = 1;
        this.first = name;
        int type = info.type;
        EntryDetails details;
        // Types 6 and 7 do not carry their own size, dimensions or name into the details.
        if (type != 6 && type != 7) {
            long size = info.size;
            int width = info.width;
            int height = info.height;
            String infoName = info.name;
            details = new EntryDetails(type, width, height, size, time, infoName);
        } else {
            // Those two types get placeholder details: type 1, 1 by 1, size 0 and an empty name.
            // The time is kept in both branches.
            details = new EntryDetails(1, 1, 1, 0L, time, "");
        }
        this.third = details;
        this.second = owner;
    }

    public ResourceHolder(WorkspaceManager workspaceManager, List children, HomeMetadataRepository repository) {
        // Kind 22 supplies the non-20 branch of accept: the workspace manager, the children to
        // move, and the repository that persists them.
        this.kind = 22;
        this.first = workspaceManager;
        this.second = children;
        this.third = repository;
    }

    public ResourceHolder(FeatureController controller, FeatureCallback callback, FeatureView view) {
        // Kind 13 keeps the view in first, the controller in second and the callback in third.
        this.kind = 13;
        this.second = controller;
        this.third = callback;
        this.first = view;
    }

    // Returns the saved launcher style (0..6), or -1 when the first run was restored or no valid style is stored.
    public static int getFirstRunStage() {
        String str = "restored_need_default";
        // The empty-string fallback is used when no stage is stored. A missing stage therefore
        // counts as not restored, and the launcher style is read.
        Object stage = CacheStore.getInstance().getWithFallback("", "first_run_stage");
        if (!str.equals((String) stage)) {
            int launcherStyle = ((ServiceRegistry2) AppContainer.instance).get(LauncherPrefs.class).getLauncherStyle();
            // A stored style outside 0..6, such as 7, falls through to -1 just like a restored
            // first run.
            if (launcherStyle >= 0 && launcherStyle <= 6) {
                return launcherStyle;
            }
        }
        return -1;
    }

    // Deletes a whole span at once when the cursor touches or sits inside it.
    public static boolean deleteSpanAtCursor(Editable editable, KeyEvent event, boolean forward) {
        // Any pressed modifier leaves the key to normal handling.
        if (KeyEvent.metaStateHasNoModifiers(event.getMetaState())) {
            int selectionStart = Selection.getSelectionStart(editable);
            int selectionEnd = Selection.getSelectionEnd(editable);
            // -1 means there is no selection. Only a collapsed caret is handled, never a range
            // selection.
            if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                androidx.emoji2.text.EmojiSpan[] spans = editable.getSpans(selectionStart, selectionEnd, androidx.emoji2.text.EmojiSpan.class);
                if (spans != null && spans.length > 0) {
                    for (androidx.emoji2.text.EmojiSpan span : spans) {
                        int spanStart = editable.getSpanStart(span);
                        int spanEnd = editable.getSpanEnd(span);
                        // Example with a span covering 3..5: a backward delete at caret 5 removes
                        // it, a forward delete at caret 3 removes it, and a caret at 4 removes it
                        // in either direction.
                        if (forward && spanStart == selectionStart || !forward && spanEnd == selectionStart
                                || selectionStart > spanStart && selectionStart < spanEnd) {
                            // The first matching span is deleted whole, and no further spans are
                            // examined.
                            editable.delete(spanStart, spanEnd);
                            return true;
                        }
                    }
                }
            }
        }
        // Reached whenever nothing was deleted, so the key press is not consumed here.
        return false;
    }

    // Fills the projective coordinates of the target from a partial point (its XYZ part and T).
    public static void addPointsInto(DynamicHolder partial, ResourceHolder resourceHolder) {
        long[] targetX = (long[]) resourceHolder.first;
        ResourceHolder source = (ResourceHolder) partial.primary;
        long[] sourceX = (long[]) source.first;
        long[] t = (long[]) partial.secondary;
        // X' = X·T, written into the target's first slot.
        CliSetupUtils.feMul(targetX, sourceX, t);
        long[] targetY = (long[]) resourceHolder.third;
        long[] sourceY = (long[]) source.third;
        long[] sourceZ = (long[]) source.second;
        // Y' = Y·Z.
        CliSetupUtils.feMul(targetY, sourceY, sourceZ);
        // Z' = Z·T. Together these put the point into the X, Y, Z form that toEcdsaBytes expects.
        CliSetupUtils.feMul((long[]) resourceHolder.second, sourceZ, t);
    }

    @Override
    public boolean a(Object obj) {
        // The released flag is set on the way back into the pool and cleared again in c() when the
        // object is handed out.
        if (obj instanceof Provider2) {
            ((Provider2) obj).getProvider().released = true;
        }
        ((AppBridge) this.third).release(obj);
        // Returns the pool's own answer: true when it took the object, false when it did not.
        return ((androidx.core.util.Pools.Pool) this.second).release(obj);
    }

    @Override
    public boolean accept2(GridPoint cell) {
        // The grid size comes from the layout's drag manager, and the item to place is in first.
        final DispatchingHandler dispatchingHandler = (DispatchingHandler) this.second;
        SelectionLayout selectionLayout = (SelectionLayout) dispatchingHandler.target;
        final int defaultIndex = SelectionLayout.DEFAULT_INDEX;
        GridDragManager gridDragManager = selectionLayout.gridManager;
        final int gridSizeX = gridDragManager.columns;
        final int gridSizeY = gridDragManager.rows;
        final Deletable deletable = (Deletable) this.first;
        // The item's span is clamped to the grid. position holds the clamped horizontal span and
        // length the vertical span, in the order they are passed below.
        final GuidePosition span = LauncherUtils5.clampRect(gridSizeX, gridSizeY, (int) deletable.getMetaData().spanH, (int) deletable.getMetaData().spanV);
        GridDragManager gridDragManager2 = selectionLayout.gridManager;
        // The item is placed only if every cell of its span, anchored at this cell, is free. In
        // that case the area is marked as filled by the item and the item is moved there.
        if (gridDragManager2.primaryGrid.isAreaFree(cell.x, span.position, cell.y, span.length)) {
            gridDragManager2.primaryGrid.fillArea((Deletable) this.first, cell.x, span.position, cell.y, span.length);
            selectionLayout.placeAt(deletable, new Point(cell.x, cell.y), true, false);
            ((MutableValue) this.third).value = Boolean.TRUE;
            return true;
        }
        // Occupied: this cell is rejected and the grid is left unchanged.
        return false;
    }

    @Override
    public Object c() {
        // The pool returns null when it is empty, and then a new object is made by the supplier in
        // first.
        Object item = ((androidx.core.util.Pools.Pool) this.second).acquire();
        if (item == null) {
            item = ((ValueSupplier3) this.first).getValue();
            if (Log.isLoggable("FactoryPools", 2)) {
                item.getClass().toString();
            }
        }
        // Objects from either source are marked live, undoing the flag that a() set on release.
        if (item instanceof Provider2) {
            ((Provider2) item).getProvider().released = false;
        }
        return item;
    }

    public EcdsaPublicKey buildEcdsaKey() throws GeneralSecurityException {
        // Parameters (first) and the public point (third) must both be set before a key can be
        // built.
        if (this.first == null) {
            ErrorReporter5.fail("Cannot build without parameters");
            return null;
        } else if (this.third == null) {
            ErrorReporter5.fail("Cannot build without public point");
            return null;
        } else {
            try {
                // The point must lie on the curve named by the parameters' curve type. A failure
                // is rethrown as IllegalArgumentException carrying the same message and cause.
                EllipticCurvesUtil.checkPointOnCurve((ECPoint) this.third, ((EcdsaParameters) this.first).getCurveType().toParameterSpec().getCurve());
            } catch (GeneralSecurityException e) {
                throw new IllegalArgumentException(e.getMessage(), e);
            }
            Bytes prefix;
            // An ID (second) must be present exactly when the parameters require one. A mismatch
            // in either direction fails.
            if (((EcdsaParameters) this.first).hasIdRequirement() && (Integer) this.second == null) {
                ErrorReporter5.fail("Cannot create key without ID requirement with parameters with ID requirement");
                return null;
            } else if (!((EcdsaParameters) this.first).hasIdRequirement() && (Integer) this.second != null) {
                ErrorReporter5.fail("Cannot create key with ID requirement with parameters without ID requirement");
                return null;
            } else {
                // NO_PREFIX gets the empty prefix, LEGACY and CRUNCHY the 0x00 prefix, TINK the 0x01
                // prefix, each with the ID. Any other variant fails.
                final EcdsaParameters.Variant variant = ((EcdsaParameters) this.first).getVariant();
                if (variant == EcdsaParameters.Variant.NO_PREFIX) {
                    prefix = OutputPrefixUtil.EMPTY_PREFIX;
                } else if (variant != EcdsaParameters.Variant.LEGACY && variant != EcdsaParameters.Variant.CRUNCHY) {
                    if (variant != EcdsaParameters.Variant.TINK) {
                        Logs.failWith(((EcdsaParameters) this.first).getVariant(), "Unknown EcdsaParameters.Variant: ");
                        return null;
                    }
                    prefix = OutputPrefixUtil.getTinkOutputPrefix((Integer) this.second);
                } else {
                    prefix = OutputPrefixUtil.getLegacyOutputPrefix((Integer) this.second);
                }
                // The library builder derives the same output prefix.
                return EcdsaPublicKey.builder().setParameters((EcdsaParameters) this.first).setPublicPoint((ECPoint) this.third).setIdRequirement((Integer) this.second).build();
            }
        }
    }

    // Grants temporary access to style editing; the duration comes from remote config, one day by default.
    @Override
    public void onStart() {
        LauncherPrefs prefs;
        try {
            prefs = ((ServiceRegistry2) AppContainer.instance).get(LauncherPrefs.class);
        } catch (Exception unused) {
            prefs = null;
        }
        if (prefs != null) {
            long duration = 86400000L;
            try {
                DnaAdsConfig config = RemoteConfigManager.instance.getConfig();
                // A scene's duration is consulted only when both the ads config and its rewarded
                // part are enabled. Otherwise the one-day default stands.
                if (config.enabled && config.rewarded.enabled) {
                    GridLayoutState value = config.getScene("edit_customize_style");
                    if (value == null) {
                        // A scene missing from the remote config is taken from the default config.
                        value = DnaAdsConfig.defaultConfig.getScene("edit_customize_style");
                    }
                    if (value != null) {
                        // The scene's columnCount sets the duration, with one day passed as the
                        // default.
                        duration = DnaAdsConfig.minutesToMillis(value.columnCount, 86400000L);
                    }
                }
            } catch (RuntimeException unused2) {
            }
            long expiresAt = System.currentTimeMillis() + duration;
            // The expiry is stored as an absolute time in milliseconds and clamped to be
            // non-negative. Nothing is stored when the prefs lookup failed.
            CacheStore.getInstance().putAsync(Math.max(0L, expiresAt), "edit_customize_style_access_expires_at_ms");
        }
        ((StyleAccessState) this.second).granted = true;
    }

    @Override
    public void accept(Object obj) {
        LauncherItemEntity parent = (LauncherItemEntity) obj;
        int kind = this.kind;
        // Every kind other than 20 uses the kind-22 layout: the workspace manager in first, the
        // children in second and the repository in third.
        if (kind != 20) {
            final List children = (List) this.second;
            final WorkspaceManager workspaceManager = (WorkspaceManager) this.first;
            // The parent is registered under its own container before any child is re-parented to
            // the parent's id.
            workspaceManager.putItem(parent.containerId, parent);
            // Moves every child into the parent, keeping list order as rank.
            for (int i = 0; i < children.size(); i++) {
                LauncherItemEntity child = (LauncherItemEntity) children.get(i);
                // Each child is removed from its old container before being added again under the
                // parent, so it is never listed in both.
                workspaceManager.removeChild(child.containerId, child);
                long containerId = child.containerId = parent.id;
                child.containerType = parent.itemType;
                // The list position becomes the rank. Example: children [a, b] get metaIndex 0 and
                // 1 inside the parent.
                child.metaIndex = i;
                workspaceManager.putItem(containerId, child);
            }
            ((HomeMetadataRepository) this.third).updateItems(children, null);
            return;
        }
        MacDigest bundle = (MacDigest) this.second;
        ((MetadataUpdater) bundle.macHolder).update((LauncherItemEntity) this.first, parent);
        final int i = 9;
        ((MetadataConsumer) bundle.payload).accept(parent, new TaskRunnable6(i, this));
    }

    public com.google.crypto.tink.mac.HmacKey buildHmacKey() throws GeneralSecurityException {
        if (this.first == null) {
            ErrorReporter5.fail("Cannot build without parameters and/or key material");
            return null;
        } else if (this.third == null) {
            ErrorReporter5.fail("Cannot build without parameters and/or key material");
            return null;
        } else if (((com.google.crypto.tink.mac.HmacParameters) this.first).getKeySizeBytes() != ((com.google.crypto.tink.util.SecretBytes) this.third).size()) {
            ErrorReporter5.fail("Key size mismatch");
            return null;
        } else {
            Bytes prefix;
            // As for ECDSA, an ID (second) must be present exactly when the parameters require
            // one.
            if (((com.google.crypto.tink.mac.HmacParameters) this.first).hasIdRequirement() && (Integer) this.second == null) {
                ErrorReporter5.fail("Cannot create key without ID requirement with parameters with ID requirement");
                return null;
            } else if (!((com.google.crypto.tink.mac.HmacParameters) this.first).hasIdRequirement() && (Integer) this.second != null) {
                ErrorReporter5.fail("Cannot create key with ID requirement with parameters without ID requirement");
                return null;
            } else {
                final com.google.crypto.tink.mac.HmacParameters.Variant variant = ((com.google.crypto.tink.mac.HmacParameters) this.first).getVariant();
                if (variant == com.google.crypto.tink.mac.HmacParameters.Variant.NO_PREFIX) {
                    prefix = OutputPrefixUtil.EMPTY_PREFIX;
                } else if (variant != com.google.crypto.tink.mac.HmacParameters.Variant.LEGACY && variant != com.google.crypto.tink.mac.HmacParameters.Variant.CRUNCHY) {
                    if (variant != com.google.crypto.tink.mac.HmacParameters.Variant.TINK) {
                        Logs.failWith(((com.google.crypto.tink.mac.HmacParameters) this.first).getVariant(), "Unknown HmacParameters.Variant: ");
                        return null;
                    }
                    prefix = OutputPrefixUtil.getTinkOutputPrefix((Integer) this.second);
                } else {
                    prefix = OutputPrefixUtil.getLegacyOutputPrefix((Integer) this.second);
                }
                // The library builder derives the same output prefix.
                return com.google.crypto.tink.mac.HmacKey.builder().setParameters((com.google.crypto.tink.mac.HmacParameters) this.first)
                        .setKeyBytes((com.google.crypto.tink.util.SecretBytes) this.third).setIdRequirement((Integer) this.second).build();
            }
        }
    }

    @Override
    public Object get() {
        Context context = ((ContextSource) this.first).context;
        CoroutineContext chain = (CoroutineContext) ((InstanceProvider) this.third).get();
        ValueSerializer serializer = (ValueSerializer) ((InstanceProvider) this.second).get();
        // getClass serves as a null check, so a missing context, coroutine context or serializer
        // throws here, before any store is created.
        context.getClass();
        chain.getClass();
        serializer.getClass();
        // The store uses a single-process coordinator and no migrations, and runs in a scope built
        // from the coroutine context. When the file is corrupt, the handler replaces its contents
        // with a value from the FallbackSupplier built on the serializer.
        return DataStoreFactory.INSTANCE.create(new ClientHolder(serializer, SingleProcessCoordinatorFactory.INSTANCE, new ContextTask2(context, 1)), new ReplaceFileCorruptionHandler(new FallbackSupplier(1, serializer)), CollectionsKt.emptyList(), CoroutineScopeKt.CoroutineScope(chain));
    }

    @Override
    public View getRoot() {
        // first must hold the layout, so only a holder built with one there can serve as this
        // binding.
        return (FastAbsoluteLayout) this.first;
    }

    @Override
    public void refresh() {
        final int i = 15;
        // The refresh work runs on the main thread, whichever thread calls refresh.
        ThreadUtils.runOnMainThread(new TaskRunnable6(i, this));
    }

    @Override
    public void onResult(final ArrayList arrayList) {
        final int i2 = 15;
        // The list is handed, together with this holder, to a task that runs on the main thread.
        ThreadUtils.runOnMainThread(new TaskRunnable(i2, this, arrayList));
    }

    @Override
    public Resource transcode(final Resource resource, final com.bumptech.glide.load.Options options) {
        // The wrapped drawable's type picks which transcoder, from third or second, handles it.
        Drawable drawable = (Drawable) resource.get();
        if (drawable instanceof BitmapDrawable) {
            ResourceTranscoder transcoder = (ResourceTranscoder) this.third;
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            // A bitmap drawable is re-wrapped as a bitmap resource backed by the pool in first,
            // then transcoded by the transcoder in third.
            return transcoder.transcode(BitmapResource.obtain(bitmap, (BitmapPool) this.first), options);
        }
        if (drawable instanceof GifDrawable) {
            // A GIF keeps its original resource and goes to the transcoder in second.
            return ((ResourceTranscoder) this.second).transcode(resource, options);
        }
        // Any other drawable type gives null.
        return null;
    }

    public ArrayList filterIgnored(final List list) {
        ArrayList arrayList = new ArrayList();
        // A null list gives an empty result, and null entries are dropped.
        if (list != null) {
            for (LauncherItemEntity item : (List<LauncherItemEntity>) list) {
                if (item != null) {
                    PageScrollListener listener = (PageScrollListener) this.second;
                    String key = item.getComponentKey();
                    ConcurrentHashMap.KeySetView ignoredKeys = listener.pager.ignoredKeys;
                    // An item is skipped only when the pager has an ignored set, the item's key is
                    // non-empty, and the key is in that set. Items with empty keys are always
                    // kept.
                    if (ignoredKeys != null && !TextUtils.isEmpty(key) && ignoredKeys.contains(key)) {
                        continue;
                    }
                    arrayList.add(item);
                }
            }
        }
        return arrayList;
    }

    // The glyph check result is cached in the two low bits of the metadata flags.
    public boolean isWordWithinLimit(CharSequence charSequence, int start, int end, EmojiMetadata metadata) {
        // The two low bits cache the result: 0 means not yet checked, 1 means no glyph, 2 means
        // has a glyph. Only the first call for a metadata entry measures with the paint.
        if ((metadata.flags & 3) == 0) {
            DefaultGlyphChecker checker = (DefaultGlyphChecker) this.second;
            MetadataItem item = metadata.getMetadataItem();
            int offset = item.fieldOffset(8);
            if (offset != 0) {
                ((ByteBuffer) item.buffer).getShort(offset + item.position);
            }
            checker.getClass();
            ThreadLocal builders = DefaultGlyphChecker.stringBuilders;
            // The builder is reused per thread, so repeated checks do not allocate a new one.
            if (builders.get() == null) {
                builders.set(new StringBuilder());
            }
            StringBuilder stringBuilder = (StringBuilder) builders.get();
            // Cleared before use, because the builder still holds the text from the previous call
            // on this thread.
            stringBuilder.setLength(0);
            for (; start < end; start++) {
                stringBuilder.append(charSequence.charAt(start));
            }
            TextPaint textPaint = checker.textPaint;
            String text = stringBuilder.toString();
            // Asks the paint whether its font can draw the whole range as one glyph.
            boolean hasGlyph = androidx.core.graphics.PaintCompat.hasGlyph(textPaint, text);
            int flags = metadata.flags & 4;
            // Bit 4 is kept and bit 2 or 1 is set. Example: flags 4 with a glyph become 6, and (6
            // & 3) == 2, so the method returns true.
            metadata.flags = hasGlyph ? flags | 2 : flags | 1;
        }
        return (metadata.flags & 3) == 2;
    }

    public Object segment(CharSequence charSequence, int start, int end, int maxCount, boolean replaceAll, EmojiProcessCallback callback) {
        // The walk starts from the repo's root node.
        EmojiProcessorStateMachine state = new EmojiProcessorStateMachine(((MetadataRepo) this.third).d);
        // The first code point is read before the loop, so start must be a valid index into the
        // text.
        int codePoint = Character.codePointAt(charSequence, start);
        int found = 0;
        boolean proceed = true;
        outer:
        while (true) {
            int sequenceStart = start;
            // Stops at the end of the range, once maxCount sequences were reported, or when the
            // callback asked to stop.
            while (start < end && found < maxCount && proceed) {
                SparseArray children = ((EmojiTreeNode) state.f).a;
                EmojiTreeNode node;
                if (children == null) {
                    node = null;
                } else {
                    node = (EmojiTreeNode) children.get(codePoint);
                }
                // 1: no match, 2: keep reading, 3: a complete sequence ended before this code point
                int action;
                // State b == 2 means a sequence is being walked. Otherwise a node for this code
                // point starts a new walk with depth 1.
                if (state.b != 2) {
                    if (node == null) {
                        state.b();
                        action = 1;
                    } else {
                        state.b = 2;
                        state.f = node;
                        state.d = 1;
                        action = 2;
                    }
                } else if (node != null) {
                    state.f = node;
                    state.d++;
                    action = 2;
                } else if (codePoint == 65038) {
                    state.b();
                    action = 1;
                } else if (codePoint != 65039) {
                    // A node carrying metadata b marks a complete sequence that ended just before
                    // this code point.
                    EmojiTreeNode current = (EmojiTreeNode) state.f;
                    if (current.b != null) {
                        // A sequence of a single code point counts only when state.c() allows it.
                        // Otherwise it is treated as no match.
                        if (state.d == 1) {
                            if (!state.c()) {
                                state.b();
                                action = 1;
                            } else {
                                state.g = (EmojiTreeNode) state.f;
                                state.b();
                                action = 3;
                            }
                        } else {
                            state.g = current;
                            state.b();
                            action = 3;
                        }
                    } else {
                        state.b();
                        action = 1;
                    }
                } else {
                    action = 2;
                }
                // The code point is remembered as the last one seen, for the state machine's later
                // checks.
                state.c = codePoint;
                if (action != 1) {
                    if (action != 2) {
                        if (action != 3) {
                            continue;
                        }
                        // For action 3, start still points at the code point that ended the
                        // sequence, so the next outer pass begins a new sequence there. Without
                        // replaceAll, sequences whose text already has a glyph are skipped and not
                        // counted.
                        if (!replaceAll && isWordWithinLimit(charSequence, sequenceStart, start, ((EmojiTreeNode) state.g).b)) {
                            continue outer;
                        }
                        // The callback's return value decides whether scanning goes on.
                        proceed = callback.b(charSequence, sequenceStart, start, ((EmojiTreeNode) state.g).b);
                        found++;
                        continue outer;
                    }
                    // Advances past a code point that was consumed, which takes two chars for a
                    // surrogate pair.
                    start = Character.charCount(codePoint) + start;
                    if (start < end) {
                        codePoint = Character.codePointAt(charSequence, start);
                    }
                    continue;
                }
                // On no match, scanning restarts one code point after where the failed sequence
                // began, so a partial match never swallows following text.
                start = Character.charCount(Character.codePointAt(charSequence, sequenceStart)) + sequenceStart;
                if (start < end) {
                    codePoint = Character.codePointAt(charSequence, start);
                }
                continue outer;
            }
            // A sequence still open when the range ends is reported under the same rules: it needs
            // metadata, and either more than one code point or state.c(). With maxCount and
            // proceed checked again, and the glyph check skipped only when replaceAll is set.
            if (state.b == 2 && ((EmojiTreeNode) state.f).b != null && (state.d > 1 || state.c()) && found < maxCount && proceed
                    && (replaceAll || !isWordWithinLimit(charSequence, sequenceStart, start, ((EmojiTreeNode) state.f).b))) {
                callback.b(charSequence, sequenceStart, start, ((EmojiTreeNode) state.f).b);
            }
            // The result is whatever the callback built from the reported sequences.
            return callback.a();
        }
    }

    @Override
    public void onHide() {
        final StyleEditController controller = (StyleEditController) this.third;
        final StyleAccessState state = (StyleAccessState) this.second;
        // Revokes a grant that onStart set and raises the controller's flag. The controller's
        // state is updated either way.
        if (state.granted) {
            state.granted = false;
            ((boolean[]) controller.accessFlag)[0] = true;
        }
        controller.updateState();
    }

    // Encodes the point as 32 bytes: y/z, with the low bit of x/z in the top bit.
    // The inverse of z is computed as z^(p - 2); each zNpK holds z^(2^K - 1).
    public byte[] toEcdsaBytes() {
        final long[] recip = new long[10];
        final long[] x = new long[10];
        final long[] y = new long[10];
        final long[] z = (long[]) this.second;
        final long[] z2 = new long[10];
        final long[] z9 = new long[10];
        final long[] z11 = new long[10];
        final long[] z2p5 = new long[10];
        final long[] z2p10 = new long[10];
        final long[] z2p20 = new long[10];
        final long[] z2p50 = new long[10];
        final long[] z2p100 = new long[10];
        final long[] t0 = new long[10];
        final long[] t1 = new long[10];
        // z2 = z^2, then t1 = z^4 and t0 = z^8.
        CliSetupUtils.feSquare(z2, z);
        CliSetupUtils.feSquare(t1, z2);
        CliSetupUtils.feSquare(t0, t1);
        // z9 = z^8·z = z^9, and the next line gives z11 = z^9·z^2 = z^11.
        CliSetupUtils.feMul(z9, t0, z);
        CliSetupUtils.feMul(z11, z9, z2);
        CliSetupUtils.feSquare(t0, z11);
        // t0 = z^22, so z2p5 = z^22·z^9 = z^31 = z^(2^5 − 1).
        CliSetupUtils.feMul(z2p5, t0, z9);
        CliSetupUtils.feSquare(t0, z2p5);
        CliSetupUtils.feSquare(t1, t0);
        CliSetupUtils.feSquare(t0, t1);
        CliSetupUtils.feSquare(t1, t0);
        CliSetupUtils.feSquare(t0, t1);
        // Five squarings of z2p5 times z2p5 give z^(2^10 − 1).
        CliSetupUtils.feMul(z2p10, t0, z2p5);
        CliSetupUtils.feSquare(t0, z2p10);
        CliSetupUtils.feSquare(t1, t0);
        // i is not used until the final long loop, which starts counting from 2.
        int i = 2;
        for (int i1 = 2; i1 < 10; i1 += 2) {
            CliSetupUtils.feSquare(t0, t1);
            CliSetupUtils.feSquare(t1, t0);
        }
        // 2 + 4·2 = 10 squarings, then times z2p10, give z^(2^20 − 1).
        CliSetupUtils.feMul(z2p20, t1, z2p10);
        CliSetupUtils.feSquare(t0, z2p20);
        CliSetupUtils.feSquare(t1, t0);
        for (int i1 = 2; i1 < 20; i1 += 2) {
            CliSetupUtils.feSquare(t0, t1);
            CliSetupUtils.feSquare(t1, t0);
        }
        // 2 + 9·2 = 20 squarings, then times z2p20, leave t0 = z^(2^40 − 1).
        CliSetupUtils.feMul(t0, t1, z2p20);
        CliSetupUtils.feSquare(t1, t0);
        CliSetupUtils.feSquare(t0, t1);
        for (int i1 = 2; i1 < 10; i1 += 2) {
            CliSetupUtils.feSquare(t1, t0);
            CliSetupUtils.feSquare(t0, t1);
        }
        // 10 more squarings, then times z2p10, give z^(2^50 − 1).
        CliSetupUtils.feMul(z2p50, t0, z2p10);
        CliSetupUtils.feSquare(t0, z2p50);
        CliSetupUtils.feSquare(t1, t0);
        for (int i1 = 2; i1 < 50; i1 += 2) {
            CliSetupUtils.feSquare(t0, t1);
            CliSetupUtils.feSquare(t1, t0);
        }
        // 2 + 24·2 = 50 squarings, then times z2p50, give z^(2^100 − 1).
        CliSetupUtils.feMul(z2p100, t1, z2p50);
        CliSetupUtils.feSquare(t1, z2p100);
        CliSetupUtils.feSquare(t0, t1);
        for (int i1 = 2; i1 < 100; i1 += 2) {
            CliSetupUtils.feSquare(t1, t0);
            CliSetupUtils.feSquare(t0, t1);
        }
        // 2 + 49·2 = 100 squarings, then times z2p100, leave t1 = z^(2^200 − 1).
        CliSetupUtils.feMul(t1, t0, z2p100);
        CliSetupUtils.feSquare(t0, t1);
        CliSetupUtils.feSquare(t1, t0);
        for (; i < 50; i += 2) {
            CliSetupUtils.feSquare(t0, t1);
            CliSetupUtils.feSquare(t1, t0);
        }
        // i runs 2, 4, …, 48, which is 24 passes, so 50 squarings in all; times z2p50 gives
        // z^(2^250 − 1).
        CliSetupUtils.feMul(t0, t1, z2p50);
        CliSetupUtils.feSquare(t1, t0);
        CliSetupUtils.feSquare(t0, t1);
        CliSetupUtils.feSquare(t1, t0);
        CliSetupUtils.feSquare(t0, t1);
        CliSetupUtils.feSquare(t1, t0);
        // Five squarings give z^(2^255 − 32), and times z^11 this is z^(2^255 − 21), which is p −
        // 2 for p = 2^255 − 19.
        CliSetupUtils.feMul(recip, t1, z11);
        // The affine coordinates are x = X/Z and y = Y/Z.
        CliSetupUtils.feMul(x, (long[]) this.first, recip);
        CliSetupUtils.feMul(y, (long[]) this.third, recip);
        byte[] bArr = CliSetupUtils.encodeFieldToBytes(y);
        bArr[31] ^= (CliSetupUtils.encodeFieldToBytes(x)[0] & 1) << 7;
        return bArr;
    }

    @Override
    public void onDismiss() {
        // first must hold the activity that the billing screen opens from.
        BillingNavigator.openBillingManager((Activity) this.first);
    }

    @Override
    public void onResult(List list) {
        // Both result callbacks share the kind-based handling below.
        onResults(list);
    }

    @Override
    public void onResults(List list) {
        switch (this.kind) {
            case 21:
                // Kind 21: the list is applied under the item's id in the session's workspace, and
                // then the target in third reloads.
                AppListUtils.applyItems(((WorkspaceSession) this.second).workspaceManager, ((LauncherItemEntity) this.first).id, list);
                ((ReloadTarget) this.third).reload();
                return;
            case 27:
                {
                    ValueHolder4 counter = (ValueHolder4) this.third;
                    ArrayList items = new ArrayList();
                    // New items go into the parent with consecutive ranks taken from the counter.
                    for (AppInfo info : (List<AppInfo>) list) {
                        LauncherItemEntity item = ItemFactory.createEntryItem((LauncherAppItem) info, 0L, 0);
                        LauncherItemEntity parent = (LauncherItemEntity) this.first;
                        item.containerId = parent.id;
                        item.containerType = parent.itemType;
                        // The counter hands out consecutive ranks. Example: counter 3 with two
                        // apps gives metaIndex 3 and 4 and leaves the counter at 5.
                        counter.value = (item.metaIndex = (Integer) counter.value) + 1;
                        items.add(item);
                    }
                    // OptionsConsumer's holo home: once the apps are stored, its counter of filled
                    // containers is released (as TaggedHolder3 kind 5 does for the minimal widgets).
                    final GridWrapper home = (GridWrapper) this.second;
                    ((OptionsConsumer) home.grid).eventBus.dispatchItems(items, stored -> ((ReleaseCounter) home.owner).decrementAndNotify());
                    return;
                }
            case 28:
                {
                    ValueHolder4 counter = (ValueHolder4) this.third;
                    ArrayList items = new ArrayList();
                    for (AppInfo info : (List<AppInfo>) list) {
                        LauncherItemEntity item = ItemFactory.createEntryItem((LauncherAppItem) info, 0L, 0);
                        LauncherItemEntity parent = (LauncherItemEntity) this.first;
                        item.containerId = parent.id;
                        item.containerType = parent.itemType;
                        counter.value = (item.metaIndex = (Integer) counter.value) + 1;
                        items.add(item);
                    }
                    // The holo dock, the same way.
                    final TaskDispatcher2 dock = (TaskDispatcher2) this.second;
                    ((OptionsConsumer) dock.secondary).eventBus.dispatchItems(items, stored -> ((ReleaseCounter) dock.primary).decrementAndNotify());
                    return;
                }
            default:
                // Results arriving before the search layout is ready are dropped.
                if (((DockSearchLayout) this.second).isReady()) {
                    // A copy is posted, with null becoming an empty list, so later changes to the
                    // caller's list do not reach the main-thread task.
                    final ArrayList arrayList = list == null ? new ArrayList() : new ArrayList(list);
                    final int i = 0;
                    ThreadUtils.runOnMainThread(new ActionRunnable6(i, this, arrayList));
                }
                return;
        }
    }
}
