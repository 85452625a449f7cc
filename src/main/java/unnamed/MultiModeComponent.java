/*
 * Serves many small interfaces with one class whose few non-empty behaviors depend on the integer
 * mode fixed at construction. createResource makes a cached thread pool in mode 10 or a SHA-256
 * DigestHasher otherwise, and write(Object) releases such resources. Other methods open file
 * streams, create MessageDigests, hand ByteBuffers to media readers, call a cloud function through
 * chained tasks, and test launcher items.
 */
package unnamed;

import android.content.Context;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.view.View;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MultiModeComponent implements FileLocator, DispatcherFactory, EngineFactory, PagePlugin, MediaInitializer, ResourceFactory, StreamOpener, UriLoaderFactory, DiskCacheStore, AlignHelper {
    /**
     * Read by createResource, toString and write(Object); the owner arguments of the other
     * constructors are not stored.
     */
    public final int mode;

    public MultiModeComponent(int code) {
        this.mode = code;
    }

    @Override
    public Class getDataClass() {
        return InputStream.class;
    }

    @Override
    public Object createInstance(String algorithm, Provider provider) throws NoSuchAlgorithmException {
        // A null provider falls back to the default provider lookup.
        return provider == null ? MessageDigest.getInstance(algorithm) : MessageDigest.getInstance(algorithm, provider);
    }

    @Override
    public void onPause() {
    }

    @Override
    public Object read(File file) throws FileNotFoundException {
        return new FileInputStream(file);
    }

    @Override
    public ResourceDecoder2 build(TaggedHolder context) {
        return new UriLoaderAdapter(context.buildLoader(Uri.class, ParcelFileDescriptor.class), 0);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void setRetrieverSource(MediaMetadataRetriever media, Object obj) {
        media.setDataSource(new ByteBufferDataSource((ByteBuffer) obj));
    }

    @Override
    public void setSource(MediaExtractor extractor, Object obj) throws IOException {
        extractor.setDataSource(new ByteBufferDataSource((ByteBuffer) obj));
    }

    @Override
    public Object createResource() {
        switch (this.mode) {
            case 10:
                // The thread pool gets the same name that toString reports for mode 10.
                return Executors.newCachedThreadPool(ThreadFactories.named("grpc-default-executor-%d"));
            default:
                // Returns null after logging when SHA-256 is unavailable, so callers must allow
                // for null.
                DigestHasher hasher = null;
                try {
                    hasher = new DigestHasher(MessageDigest.getInstance("SHA-256"));
                } catch (NoSuchAlgorithmException e) {
                    AppLog.logError(e);
                }
                return hasher;
        }
    }

    @Override
    public void onBind(WindowHost host, PageContainer2 pages) {
    }

    @Override
    public void onEvent(int code, Object obj) {
    }

    @Override
    public String toString() {
        switch (this.mode) {
            case 9:
                return "EmptyAction";
            case 10:
                return "grpc-default-executor";
            case 14:
                return "internal:health-check-consumer-listener";
            default:
                return super.toString();
        }
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public View createView(Context context) {
        return null;
    }

    @Override
    public File getFile(CacheKey key) {
        return null;
    }

    @Override
    public void write(CacheKey key, Dispatcher sourceWriter) {
    }

    @Override
    public void onAttach(Context context) {
    }

    @Override
    public void write(Object obj) {
        try {
            // Mode 7 closes an InputStream and any other mode shuts down an ExecutorService; a
            // checked exception from close is rethrown through sneakyThrow.
            switch (this.mode) {
                case 7:
                    ((InputStream) obj).close();
                    return;
                default:
                    ((ExecutorService) ((Executor) obj)).shutdown();
                    return;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public boolean isBlank(CharSequence charSequence) {
        return false;
    }

    public static CountingWriter createBufferPool(int size) {
        // Clamps the size to 4096..1048576: 100 becomes 4096, 2000000 becomes 1048576, and 8192
        // stays 8192.
        int min = Math.min(1048576, Math.max(4096, size));
        return new CountingWriter(new Buffer2(), min);
    }

    @Override
    public void onResume() {
    }

    @Override
    public void addListener(Consumer2 eventListener) {
    }

    public void callFunction(String name, HashMap map, ValueCallback callback) {
        TaskCompleter providerReady = CloudFunctions.providerReady;
        HashMap component = CloudFunctions.instances;
        AppUtils3.checkNotNullWithMessage(component, "Functions component does not exist.");
        CloudFunctions firebasefunctions;
        // Gets or creates the us-central1 instance under the map's lock, so concurrent callers end
        // up sharing one instance.
        synchronized (component) {
            firebasefunctions = (CloudFunctions) component.get("us-central1");
            if (firebasefunctions == null) {
                firebasefunctions = new CloudFunctions("us-central1");
                component.put("us-central1", firebasefunctions);
            }
        }
        VersionSupplier listUtils = new VersionSupplier(12);
        // Copying the map keeps later changes by the caller out of the queued call.
        HashMap copy = new HashMap(map);
        com.google.android.gms.tasks.Task readyTask = providerReady.task;
        Executor executor = firebasefunctions.executor;
        // Runs after the provider-ready task, then TaskStep and CallStep in order on the functions
        // executor, with both steps sharing one VersionSupplier.
        com.google.android.gms.tasks.Task ax = readyTask.continueWith(executor, new TaskStep(firebasefunctions, listUtils)).continueWith(executor, new CallStep(firebasefunctions, name, copy, listUtils));

        // The callback hears of success or, together with the function name, of failure.
        ax.addOnSuccessListener(new MultiplexAdapter(this, callback))
                .addOnFailureListener(new MultiTaskAction(this, callback, name));
    }

    public ArrayList getFrames(long j) {
        // The repository's store must be a HomeMetadataDao or the cast fails.
        return ((HomeMetadataDao) AppContainer.instance.get(HomeMetadataRepository.class).store).findByContainer(j);
    }

    public boolean isRecordingFinished(LauncherAppItem ax) {
        // True only for a non-null active item lacking flags 4 and 8 whose user is accessible.
        return ax != null && ax.active && !ax.hasFlags(4) && ax.active && !ax.hasFlags(8) && LauncherCompatUtils.isUserAccessible(ax.user);
    }

    public boolean isReadyToRecord(LauncherAppItem ax) {
        // Needs a non-null item that is active and started with an accessible user; flags play no
        // part here.
        return ax != null && ax.active && ax.started && LauncherCompatUtils.isUserAccessible(ax.user);
    }

    // Mode 11 aligns an EffectSearchBar's drop target, which holds no items of its own: nothing to
    // re-read or lay out.
    @Override
    public void reset() {
    }

    @Override
    public void update() {
    }

    @Override
    public void apply(BaseActivity launcher, PageContainer2 page) {
    }

    public MultiModeComponent(int code, Object owner) {
        this.mode = code;
    }

    public MultiModeComponent(Object owner, int unused, int code) {
        this.mode = code;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic types are erased at runtime, so the original throwable is thrown unchanged while
        // write(Object) need not declare it.
        throw (T) thrown;
    }

}
