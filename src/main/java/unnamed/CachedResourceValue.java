package unnamed;

import com.lanravik.launcher.R;

/**
 * Value stored in {@link CacheStore} under a string key, defaulting to a fixed fallback
 * or to a lazily supplied value.
 */
public class CachedResourceValue {
    public volatile Object cachedValue;
    public final String key;
    public final LazyValueSupplier supplier;
    public volatile Object suppliedValue;
    public final Object fallbackValue;

    public CachedResourceValue(int keyResId, Object fallback) {
        this.key = CoreApplication.instance.getResources().getString(keyResId);
        this.fallbackValue = fallback;
        this.supplier = null;
    }

    public CachedResourceValue(Object valueOrSupplier, String key) {
        this.key = key;
        this.fallbackValue = valueOrSupplier;
        this.supplier = null;
    }

    public CachedResourceValue(LazyValueSupplier supplier) {
        this.key = CoreApplication.instance.getResources().getString(R.string.config_loaded_cloud_font_name_arr);
        this.fallbackValue = null;
        this.supplier = supplier;
    }

    /**
     * Always re-reads the store and replaces any cached value. The fallback or supplied value is
     * the default when the key is absent.
     */
    public Object reloadValue() {
        this.cachedValue = CacheStore.getInstance().getWithFallback(resolveSuppliedValue(), this.key);
        return this.cachedValue;
    }

    public Object getValue() {
        // A null cached value counts as not loaded, so a stored null is read from the store again
        // on every call.
        if (this.cachedValue == null) {
            this.cachedValue = CacheStore.getInstance().getWithFallback(resolveSuppliedValue(), this.key);
        }
        return this.cachedValue;
    }

    /**
     * Never touches the store. Before the first load, this returns the fallback or supplied value.
     */
    public Object getCachedValue() {
        if (this.cachedValue != null) {
            return this.cachedValue;
        }
        return resolveSuppliedValue();
    }

    public final void storeValue() {
        this.cachedValue = resolveSuppliedValue();
        CacheStore.getInstance().putAsync(this.cachedValue, this.key);
    }

    /**
     * Only the supplier constructor sets a supplier. Its result is kept once non-null; a null
     * result makes the next call ask the supplier again.
     */
    public final Object resolveSuppliedValue() {
        if (this.supplier == null) {
            return this.fallbackValue;
        }
        if (this.suppliedValue == null) {
            this.suppliedValue = this.supplier.get();
        }
        return this.suppliedValue;
    }

    /** The value used while none is stored: the fallback, or the supplied value. */
    public final Object getDefaultValue() {
        return resolveSuppliedValue();
    }

    /** Forgets the cached value; the next getValue reads the store again. */
    public final void clear() {
        this.cachedValue = null;
    }

    /** Stores the default value again. */
    public final void reset() {
        setValue(resolveSuppliedValue());
    }

    /** True when the store holds a value under this key and it equals value. */
    public final boolean hasValue(Object value) {
        return value != null && CacheStore.getInstance().contains(value.getClass(), this.key)
                && value.equals(reloadValue());
    }

    public final void setValue(Object value) {
        this.cachedValue = value;
        CacheStore.getInstance().putAsync(value, this.key);
    }

    /**
     * The in-memory value changes only when the synchronous write succeeds, unlike setValue, which
     * updates it before the asynchronous write.
     */
    public final boolean trySetValue(Object value) {
        boolean success = CacheStore.getInstance().putNow(value, this.key);
        if (success) {
            this.cachedValue = value;
        }
        return success;
    }

    /** Reads the stored value afresh, as reloadValue does. */
    public final Object readValue() {
        return reloadValue();
    }

}
