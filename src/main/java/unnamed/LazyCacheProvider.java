/*
 * Gives two shared fields, source and value, different roles depending on which method is used.
 * The fields can hold a wrapped provider with a cached result, a CLI controller that runs commands
 * and intents, a pending flag-store request that is swapped for the resolved store, or the source
 * of a lazily built Glide disk cache. get() and getDiskCache() use double-checked locking on the
 * volatile value, so the first caller builds the result and later callers read it without locking.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import java.io.File;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public final class LazyCacheProvider implements InstanceProvider {
    /**
     * Its type depends on the method. get() casts it to InstanceProvider, the command methods to
     * CliController, getDiskCache() to CollapsingHeaderBridge, and getOrCreate() replaces it with
     * the resolved FlagStore.
     */
    public Object source;
    /**
     * Volatile so that a value written inside the synchronized block is seen by threads that check
     * it outside the lock.
     */
    public volatile Object value;

    public LazyCacheProvider(Object obj) {
        this.source = obj;
    }

    /**
     * A value is built at most once. Only the thread that finds value still null inside the lock
     * calls the source, and later calls return the stored object without entering the lock.
     */
    @Override
    public Object get() {
        if (this.value == null) {
            synchronized (this) {
                if (this.value == null) {
                    Object obj = ((InstanceProvider) this.source).get();
                    AppUtils5.checkNotNullMessage(obj, "Argument must not be null");
                    this.value = obj;
                }
            }
        }
        return this.value;
    }

    /**
     * The command name "flash" sends the argument str2 to the controller's executor with mode 0.
     * Any other command sends the name itself to post() with mode 1. A null str throws a
     * NullPointerException at equals.
     */
    public void dispatchCommand(String str, String str2) {
        if (str.equals("flash")) {
            ((CliController) this.source).executor.execute(new ShellCommandRunnable(this, str2, 0));
        } else {
            ((CliController) this.source).post(new ShellCommandRunnable(this, str, 1));
        }
    }

    /**
     * When no activity takes the intent, error 6 with key "cli_no_handler" is reported instead of
     * throwing.
     */
    public void launchIntent(Intent intent) {
        if (tryStartActivity(intent)) {
            return;
        }
        ((CliController) this.source).reportError(6, "cli_no_handler");
    }

    /**
     * Only ActivityNotFoundException and SecurityException are turned into false. Any other
     * exception from startActivity reaches the caller.
     */
    public boolean tryStartActivity(Intent intent) {
        try {
            ((CliController) this.source).terminal.getContext().startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            return false;
        }
    }

    public void postMessage(String str, String str2, String str3) {
        ((CliController) this.source).post(new BackgroundTask(this, str, str2, str3, 0));
    }

    /**
     * value holds the LoadRequest until FlagStore.resolved is stored there. After that, each call
     * skips the body and returns the store kept in source.
     */
    public FlagStore getOrCreate(StoreContext storeContext) {
        LoadRequest request = (LoadRequest) this.value;
        LoadRequest resolved = FlagStore.resolved;
        if (request != resolved) {
            StoreRegistry registry = FlagStore.registry;
            ResponseConverter converter = new ResponseConverter();
            converter.buffered = false;
            ConcurrentHashMap stores = (ConcurrentHashMap) registry.stores;
            Context context = storeContext.context;
            String key = request.key;
            // The key is computed once from the request's keyFunction and written back to the
            // request, so later lookups reuse it.
            if (key == null) {
                key = (String) request.keyFunction.apply(context);
                request.key = key;
            }
            // buffered is reset to false just before this call and read just after it. The
            // receiver below is set up only when the StoreFactory call sets the flag.
            StoreEntry entry = (StoreEntry) stores.computeIfAbsent(key, new StoreFactory(storeContext, request, converter));
            if (converter.buffered) {
                Context receiverContext = storeContext.context;
                MultiRoleAdapter adapter = new MultiRoleAdapter(17, registry);
                // Register the update receiver only once per process.
                if (UpdateReceiver.listener == null) {
                    synchronized (UpdateReceiver.class) {
                        if (UpdateReceiver.listener == null) {
                            // Inside the com.google.android.gms package the broadcast receiver is
                            // not registered. The listener is still set, so later calls do not try
                            // again.
                            if (!Objects.equals(receiverContext.getPackageName(), "com.google.android.gms")) {
                                // From API 33 (TIRAMISU) registration goes through ReceiverCompat.
                                // Older releases call registerReceiver directly.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                    ReceiverCompat.register(receiverContext, new UpdateReceiver(0), new IntentFilter("com.google.android.gms.phenotype.UPDATE"));
                                } else {
                                    receiverContext.registerReceiver(new UpdateReceiver(0), new IntentFilter("com.google.android.gms.phenotype.UPDATE"));
                                }
                            }
                            UpdateReceiver.listener = adapter;
                        }
                    }
                }
            }
            // Swapping source to the store and value to the sentinel turns every later call into a
            // plain return.
            this.source = entry.store;
            this.value = resolved;
        }
        return (FlagStore) this.source;
    }

    /**
     * Leaves both fields null. Before getDiskCache() is used, source must be set to a
     * CollapsingHeaderBridge.
     */
    public LazyCacheProvider() {
    }

    /**
     * Falls back to the served DiskCacheAdapter when there is no cache directory or the directory
     * can't be created.
     */
    public com.bumptech.glide.load.engine.cache.DiskCache getDiskCache() {
        if (((com.bumptech.glide.load.engine.cache.DiskCache) this.value) == null) {
            synchronized (this) {
                // The second check inside the lock stops two threads that both saw null from
                // building two caches.
                if (((com.bumptech.glide.load.engine.cache.DiskCache) this.value) == null) {
                    File cacheDir = ((MenuCardProvider) ((CollapsingHeaderBridge) this.source).target).context.getCacheDir();
                    File cacheFile = cacheDir == null ? null : new File(cacheDir, "image_manager_disk_cache");
                    // The cache directory is created only when it does not already exist. The size
                    // limit 262144000 bytes equals 250 × 1024 × 1024, which is 250 MiB.
                    com.bumptech.glide.load.engine.cache.DiskCache factory = (cacheFile == null || !(cacheFile.isDirectory() || cacheFile.mkdirs())) ? null : com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper.create(cacheFile, 262144000L);
                    this.value = factory;
                }
                // This check also runs when another thread has already stored a cache, and then it
                // does nothing.
                if (((com.bumptech.glide.load.engine.cache.DiskCache) this.value) == null) {
                    this.value = new com.bumptech.glide.load.engine.cache.DiskCacheAdapter();
                }
            }
        }
        return (com.bumptech.glide.load.engine.cache.DiskCache) this.value;
    }
}
