/*
 * Loads drawables by resource id for a Context and tints them from the theme, through one shared
 * instance. loadDrawable first checks once that vector drawables load. It then tries a per-Context
 * cache of ConstantStates, which can also build four composite drawables when a delegate is set,
 * and falls back to ContextCompat. It applies tinting and finally passes the result to
 * DrawableFixer. Tinting takes a ColorStateList from a per-Context cache filled by the delegate,
 * or else colour filters chosen by resource id. getDrawable, loadDrawable and getTintList
 * synchronize on the instance, and getCachedDrawable locks it around its cache access.
 */
package unnamed;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.content.ContextCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.TypedValue;

import com.lanravik.launcher.R;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.WeakHashMap;

public final class DrawableManager {
    public static final PorterDuff.Mode DEFAULT_TINT_MODE;
    /**
     * Created lazily by getInstance under the class lock and then shared by every caller.
     */
    public static DrawableManager instance;
    /**
     * When null, getCachedDrawable builds no composite drawable, getTintList can only hit its
     * cache, and tintDrawable applies no theme filter.
     */
    public ContainerHolder delegate;
    /**
     * Set before the test load so that the nested getDrawable call inside loadDrawable skips the
     * check, and reset on failure so that the next load repeats it.
     */
    public boolean hasCheckedVectorDrawable;
    /**
     * Filter cache built with argument 6, keyed by the int computed in getPorterDuffColorFilter.
     */
    public static final IndexedWrapper COLOR_FILTER_CACHE;

    static {
        DEFAULT_TINT_MODE = PorterDuff.Mode.SRC_IN;
        COLOR_FILTER_CACHE = new IndexedWrapper(6);
    }

    /**
     * Per-Context arrays that map resource ids, kept sorted, to ColorStateLists. The map is
     * created on the first add, and its weak keys let a Context be collected together with its
     * entries.
     */
    public WeakHashMap tintLists;
    /**
     * Scratch value reused for resource lookups in getCachedDrawable, created on first use.
     */
    public TypedValue tmpTypedValue;

    /**
     * Per-Context map from a long resource key to a WeakReference of a ConstantState, so that
     * cached states can still be collected.
     */
    public final WeakHashMap drawableCaches = new WeakHashMap<>(0);

    public static synchronized DrawableManager getInstance() {
        if (instance == null) {
            instance = new DrawableManager();
        }
        return instance;
    }

    public static synchronized PorterDuffColorFilter getPorterDuffColorFilter(int color, PorterDuff.Mode tintMode) {
        IndexedWrapper lruCache = COLOR_FILTER_CACHE;
        // Example: color 1 gives (1 + 31) × 31 = 992 plus the mode's hashCode; int overflow just
        // wraps. On a miss, the new filter is stored under that key.
        int i = ((color + 31) * 31) + tintMode.hashCode();
        PorterDuffColorFilter porterDuffColorFilter = (PorterDuffColorFilter) lruCache.get(i);
        if (porterDuffColorFilter == null) {
            porterDuffColorFilter = new PorterDuffColorFilter(color, tintMode);
            lruCache.put(i, porterDuffColorFilter);
        }
        return porterDuffColorFilter;
    }

    /**
     * Adds a tint list under resource id i in this Context's array. The first key, or any key
     * above the last one, is appended directly; any other key goes through IntSparseArray.put.
     */
    public final void addTintListToCache(Context context, int i, ColorStateList colorStateList) {
        if (this.tintLists == null) {
            this.tintLists = new WeakHashMap<>();
        }
        IntSparseArray sparseArrayCompat = (IntSparseArray) this.tintLists.get(context);
        if (sparseArrayCompat == null) {
            sparseArrayCompat = new IntSparseArray();
            this.tintLists.put(context, sparseArrayCompat);
        }
        if (sparseArrayCompat.size == 0 || i > sparseArrayCompat.keys[sparseArrayCompat.size - 1]) {
            // Append at the end, growing the backing arrays when full
            if (sparseArrayCompat.size >= sparseArrayCompat.keys.length) {
                // Picks the smallest (1 << n) - 12 bytes, with n from 4, that holds (size + 1) × 4
                // bytes, then divides by 4. Example: size 5 needs 24, the first fit is 64 - 12 =
                // 52, so both arrays grow to 13 slots. If no n fits, the new length is size + 1.
                int i2 = (sparseArrayCompat.size + 1) * 4;
                int i3 = 4;
                while (true) {
                    if (i3 >= 32) {
                        break;
                    }
                    int i4 = (1 << i3) - 12;
                    if (i2 <= i4) {
                        i2 = i4;
                        break;
                    }
                    i3++;
                }
                int i5 = i2 / 4;
                sparseArrayCompat.keys = Arrays.copyOf(sparseArrayCompat.keys, i5);
                sparseArrayCompat.values = Arrays.copyOf(sparseArrayCompat.values, i5);
            }
            // Writes at index size and then bumps size; because the key is larger than every
            // existing key, the array stays sorted.
            sparseArrayCompat.keys[sparseArrayCompat.size] = i;
            sparseArrayCompat.values[sparseArrayCompat.size] = colorStateList;
            sparseArrayCompat.size++;
            return;
        }
        sparseArrayCompat.put(i, colorStateList);
    }

    /**
     * Returns a new drawable built from a cached ConstantState for this Context and resolved
     * value. Failing that, it builds one of four composite drawables and caches that drawable's
     * state. Otherwise it returns null.
     */
    public final Drawable getCachedDrawable(Context context, int i) {
        Drawable drawable = null;
        if (this.tmpTypedValue == null) {
            this.tmpTypedValue = new TypedValue();
        }
        TypedValue typedValue = this.tmpTypedValue;
        // Passing true resolves references, so the key reflects the final value rather than an
        // alias.
        context.getResources().getValue(i, typedValue, true);
        long cookie = (long) typedValue.assetCookie;
        // The asset cookie is shifted into the upper 32 bits and OR-ed with data. Example: cookie
        // 2 and data 5 give 8589934597.
        long longValue = cookie << 32 | typedValue.data;
        Drawable cachedDrawable = null;
        synchronized (this) {
            IdentityList LongSparseArrayCompat = (IdentityList) this.drawableCaches.get(context);
            if (LongSparseArrayCompat != null) {
                WeakReference weakReference = (WeakReference) LongSparseArrayCompat.get(longValue);
                if (weakReference != null) {
                    Drawable.ConstantState constantState = (Drawable.ConstantState) weakReference.get();
                    if (constantState != null) {
                        // Each hit creates a new Drawable from the shared state, using this
                        // Context's resources.
                        cachedDrawable = constantState.newDrawable(context.getResources());
                    } else {
                        // The cached state was collected, mark its entry as deleted
                        int index = ViewHelper.binarySearchLongs(LongSparseArrayCompat.keys, LongSparseArrayCompat.size, longValue);
                        // A non-negative result from binarySearchLongs means the key was found.
                        if (index >= 0) {
                            Object[] values = LongSparseArrayCompat.values;
                            // IntUtils.lock is the deleted marker, the same one getTintList treats
                            // as a miss; garbage records that deleted slots now exist.
                            Object deleted = IntUtils.lock;
                            if (values[index] != deleted) {
                                values[index] = deleted;
                                LongSparseArrayCompat.garbage = true;
                            }
                        }
                    }
                }
            }
        }
        if (cachedDrawable != null) {
            return cachedDrawable;
        }
        // Only these four ids are built here. Any other id yields null, and loadDrawable then
        // falls back to ContextCompat.
        if (this.delegate != null) {
            if (i == R.drawable.abc_cab_background_top_material) {
                // getDrawable re-enters loadDrawable; Java monitors are reentrant, so this call
                // works while loadDrawable already holds the lock.
                drawable = new LayerDrawable(new Drawable[]{getDrawable(context, R.drawable.abc_cab_background_internal_bg),
                        getDrawable(context, R.drawable.abc_cab_background_top_mtrl_alpha)});
            } else if (i == R.drawable.abc_ratingbar_material) {
                drawable = ContainerHolder.createRatingDrawable(this, context, R.dimen.abc_star_big);
            } else if (i == R.drawable.abc_ratingbar_indicator_material) {
                drawable = ContainerHolder.createRatingDrawable(this, context, R.dimen.abc_star_medium);
            } else if (i == R.drawable.abc_ratingbar_small_material) {
                drawable = ContainerHolder.createRatingDrawable(this, context, R.dimen.abc_star_small);
            }
        }
        if (drawable == null) {
            return drawable;
        }
        // The new drawable reports the same configuration changes as the resource value it came
        // from.
        drawable.setChangingConfigurations(typedValue.changingConfigurations);
        synchronized (this) {
            Drawable.ConstantState constantState2 = drawable.getConstantState();
            // Without a ConstantState nothing can be cached, so the drawable is returned uncached.
            if (constantState2 == null) {
                return drawable;
            }
            IdentityList LongSparseArrayCompat2 = (IdentityList) this.drawableCaches.get(context);
            if (LongSparseArrayCompat2 == null) {
                LongSparseArrayCompat2 = new IdentityList();
                this.drawableCaches.put(context, LongSparseArrayCompat2);
            }
            // put takes the value first and the key second.
            LongSparseArrayCompat2.put(new WeakReference<>(constantState2), longValue);
            return drawable;
        }
    }

    public final synchronized Drawable getDrawable(Context context, int i) {
        // With z false, an untinted drawable is still returned rather than null.
        return loadDrawable(context, i, false);
    }

    /**
     * Loads drawable i for the Context. With z true, a drawable that tintDrawable leaves untinted
     * comes back as null. Throws IllegalStateException when the one-time vector check fails.
     */
    public final synchronized Drawable loadDrawable(Context context, int i, boolean z) {
        if (!this.hasCheckedVectorDrawable) {
            this.hasCheckedVectorDrawable = true;
            Drawable drawable = getDrawable(context, R.drawable.abc_vector_test);
            // Accepts either the support VectorDrawableCompat or the platform VectorDrawable,
            // which is matched by class name.
            boolean z2 = drawable != null && ((drawable instanceof VectorDrawableCompat) || "android.graphics.drawable.VectorDrawable".equals(drawable.getClass().getName()));
            if (!z2) {
                this.hasCheckedVectorDrawable = false;
                throw new IllegalStateException("This app has been built with an incorrect configuration. Please configure your build for VectorDrawableCompat.");
            }
        }
        // Order: per-Context cache, then ContextCompat, then tinting, then DrawableFixer.
        Drawable cachedDrawable = getCachedDrawable(context, i);
        if (cachedDrawable == null) {
            cachedDrawable = ContextCompat.getDrawable(context, i);
        }
        if (cachedDrawable != null) {
            cachedDrawable = tintDrawable(context, i, z, cachedDrawable);
        }
        if (cachedDrawable != null) {
            DrawableFixer.fixDrawable(cachedDrawable);
        }
        return cachedDrawable;
    }

    /**
     * Finds the Context's cached list by binary search; on a miss it asks the delegate and caches
     * any non-null answer. Null answers are not cached, so the delegate is asked again on every
     * call.
     */
    public final synchronized ColorStateList getTintList(Context context, int i) {
        WeakHashMap tintLists = this.tintLists;
        ColorStateList colorStateList2 = null;
        ColorStateList colorStateList;
        IntSparseArray sparseArrayCompat;
        if (tintLists != null && (sparseArrayCompat = (IntSparseArray) tintLists.get(context)) != null) {
            // binarySearchInts gives a negative index when the id is absent.
            int index = ViewHelper.binarySearchInts(sparseArrayCompat.size, i, sparseArrayCompat.keys);
            Object value;
            // A value equal to IntUtils.lock marks a deleted entry and counts as a miss.
            if (index < 0 || (value = sparseArrayCompat.values[index]) == IntUtils.lock) {
                value = null;
            }
            colorStateList = (ColorStateList) value;
        } else {
            colorStateList = null;
        }
        if (colorStateList == null) {
            ContainerHolder delegate = this.delegate;
            if (delegate != null) {
                colorStateList2 = delegate.getTintForDrawable(context, i);
            }
            if (colorStateList2 != null) {
                addTintListToCache(context, i, colorStateList2);
            }
            colorStateList = colorStateList2;
        }
        return colorStateList;
    }

    /**
     * Tints in three tiers and returns at the first one that applies: a tint list from
     * getTintList, per-layer filters for the seekbar track and the rating bars, or one theme
     * colour filter chosen by resource id group. Only the third tier can yield null, and only when
     * z is true.
     */
    public final Drawable tintDrawable(Context context, int i, boolean z, Drawable drawable) {
        ColorStateList tintList = getTintList(context, i);
        PorterDuff.Mode mode = null;
        if (tintList != null) {
            // Mutating before tinting keeps other drawables that share the same constant state
            // from being tinted as well.
            Drawable mutated = drawable.mutate();
            DrawableCompat.setTintList(mutated, tintList);
            // Only the switch thumb sets MULTIPLY; every other id keeps the drawable's default
            // tint mode.
            if (this.delegate != null && i == R.drawable.abc_switch_thumb_material) {
                mode = PorterDuff.Mode.MULTIPLY;
            }
            if (mode != null) {
                DrawableCompat.setTintMode(mutated, mode);
            }
            return mutated;
        }
        ContainerHolder delegate = this.delegate;
        // The default colour attribute, used unchanged for ids in the primary group.
        int colorAttr = R.attr.colorControlNormal;
        if (delegate != null) {
            if (i == R.drawable.abc_seekbar_track_material) {
                // These ids must load as a LayerDrawable, or this cast throws ClassCastException.
                LayerDrawable layerDrawable = (LayerDrawable) drawable;
                Drawable background = layerDrawable.findDrawableByLayerId(android.R.id.background);
                // Background and secondary progress take colorControlNormal, while progress takes
                // colorControlActivated.
                int color = ThemeUtils.getThemeAttrColor(context, R.attr.colorControlNormal);
                PorterDuff.Mode tintMode = DrawableTintManager.defaultTintMode;
                ContainerHolder.applyTintFilter(background, color, tintMode);
                ContainerHolder.applyTintFilter(layerDrawable.findDrawableByLayerId(android.R.id.secondaryProgress),
                        ThemeUtils.getThemeAttrColor(context, R.attr.colorControlNormal), tintMode);
                ContainerHolder.applyTintFilter(layerDrawable.findDrawableByLayerId(android.R.id.progress),
                        ThemeUtils.getThemeAttrColor(context, R.attr.colorControlActivated), tintMode);
                return drawable;
            }
            if (i == R.drawable.abc_ratingbar_material || i == R.drawable.abc_ratingbar_indicator_material
                    || i == R.drawable.abc_ratingbar_small_material) {
                LayerDrawable layerDrawable = (LayerDrawable) drawable;
                Drawable background = layerDrawable.findDrawableByLayerId(android.R.id.background);
                // Rating bars use a colour variant for the background and colorControlActivated
                // for both progress layers.
                int color = ThemeUtils.getThemeAttrColorVariant(context, R.attr.colorControlNormal);
                PorterDuff.Mode tintMode = DrawableTintManager.defaultTintMode;
                ContainerHolder.applyTintFilter(background, color, tintMode);
                ContainerHolder.applyTintFilter(layerDrawable.findDrawableByLayerId(android.R.id.secondaryProgress),
                        ThemeUtils.getThemeAttrColor(context, R.attr.colorControlActivated), tintMode);
                ContainerHolder.applyTintFilter(layerDrawable.findDrawableByLayerId(android.R.id.progress),
                        ThemeUtils.getThemeAttrColor(context, R.attr.colorControlActivated), tintMode);
                return drawable;
            }
        }
        ContainerHolder delegate1 = this.delegate;
        boolean tinted = false;
        if (delegate1 != null) {
            PorterDuff.Mode tintMode = DrawableTintManager.defaultTintMode;
            boolean apply;
            int alpha;
            // Groups are checked in order, so an id listed in several groups gets the first match.
            if (ContainerHolder.containsResId(i, (int[]) delegate1.primary)) {
                apply = true;
                alpha = -1;
            } else if (ContainerHolder.containsResId(i, (int[]) delegate1.tertiary)) {
                colorAttr = R.attr.colorControlActivated;
                apply = true;
                alpha = -1;
            } else if (ContainerHolder.containsResId(i, (int[]) delegate1.quaternary)) {
                colorAttr = android.R.attr.colorBackground;
                // The quaternary group multiplies by the theme's colorBackground instead of using
                // the default mode.
                tintMode = PorterDuff.Mode.MULTIPLY;
                apply = true;
                alpha = -1;
            } else if (i == R.drawable.abc_list_divider_mtrl_alpha) {
                // Rounds to 41, applied with setAlpha on the 0–255 scale; -1 elsewhere means the
                // alpha is left alone.
                alpha = Math.round(40.8F);
                colorAttr = android.R.attr.colorForeground;
                apply = true;
            } else if (i == R.drawable.abc_dialog_material_background) {
                colorAttr = android.R.attr.colorBackground;
                apply = true;
                alpha = -1;
            } else {
                // No group matched, so nothing is tinted; colorAttr is not used on this path.
                colorAttr = 0;
                apply = false;
                alpha = -1;
            }
            if (apply) {
                Drawable mutated = drawable.mutate();
                // Mutates first, then filters with the colour resolved from colorAttr in the
                // current theme.
                mutated.setColorFilter(DrawableTintManager.getPorterDuffColorFilter(ThemeUtils.getThemeAttrColor(context, colorAttr), tintMode));
                if (alpha != -1) {
                    mutated.setAlpha(alpha);
                }
                tinted = true;
            }
        }
        // Nothing was tinted and the caller asked for tinted-only, so null is returned.
        if (!tinted && z) {
            return null;
        }
        return drawable;
    }
}
