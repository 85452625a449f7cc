/*
 * Bundles many small behaviours into one final class whose shared instances differ only by an int
 * type, which only convert reads. An instance acts as the empty sentinel of a red-black tree, a
 * byte-array-to-InputStream codec, a factory for generated message info, an empty callback and
 * consumer, and a database-ready hook that starts two repository loads. Static helpers strip a
 * response body, test header names, create a file's parent directory, and build a DataStore whose
 * cross-process coordination depends on whether a native library loads.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import java.util.Objects;
import android.app.Activity;
import android.os.Build;
import android.view.View;

import com.lanravik.adapter.databse.LauncherDatabase;
import com.google.firebase.iid.Registrar;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.attribute.FileAttribute;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class EmptyNode implements Supplier0, Provider0, RbTreeNode,
    ComponentFactory, Codec, Visitor, ResultsCallback, Reader, MapConsumer, BytesCodec, Binder2, Resolver,
    DatabaseReadyCallback {
    /**
     * Chooses the branch in convert: 0 turns the argument into its string, and any other value
     * closes it. No other method reads it.
     */
    public final int type;

    public EmptyNode(int type) {
        this.type = type;
    }

    public static final EmptyNode INSTANCE_0 = new EmptyNode(0);

    public static final EmptyNode INSTANCE_1 = new EmptyNode(1);

    public static final EmptyNode INSTANCE_2 = new EmptyNode(2);

    public static final EmptyNode INSTANCE_3 = new EmptyNode(3);

    public static final EmptyNode INSTANCE_4 = new EmptyNode(4);

    /**
     * insert gives every new red node this instance as both children, so the tree's leaves are
     * this one shared object whichever empty node insert was called on.
     */
    public static final EmptyNode INSTANCE_6 = new EmptyNode(6);

    /** The generated messages' info codec (RegexCompiler kind 6); the Codec methods read no type. */
    public static final EmptyNode codec = new EmptyNode(5);

    public static final EmptyNode INSTANCE_7 = new EmptyNode(7);

    public static final EmptyNode INSTANCE_8 = new EmptyNode(8);

    public static final EmptyNode INSTANCE_9 = new EmptyNode(9);

    public static final EmptyNode INSTANCE_10 = new EmptyNode(10);

    public static final EmptyNode INSTANCE_11 = new EmptyNode(11);

    public static final EmptyNode INSTANCE_12 = new EmptyNode(12);

    public static final EmptyNode INSTANCE_13 = new EmptyNode(13);

    public static final EmptyNode INSTANCE_14 = new EmptyNode(14);

    public static final EmptyNode INSTANCE_15 = new EmptyNode(15);

    public static final EmptyNode INSTANCE_16 = new EmptyNode(16);

    public static final EmptyNode INSTANCE_17 = new EmptyNode(17);

    public static final EmptyNode INSTANCE_18 = new EmptyNode(18);

    public static final okhttp3.Response withoutBody(okhttp3.Response response) {
        // A null response, or one already without a body, is returned as given; otherwise a copy
        // is built with the body set to null, and the original response is left as it was.
        if ((response != null ? response.body() : null) != null) {
            response = response.newBuilder().body(null).build();
        }
        return response;
    }

    public long nowNanos() {
        // Derived from wall-clock milliseconds, so the value only moves in steps of one million:
        // 1,500 ms gives 1,500,000,000 ns. It can also jump if the system clock is set.
        return TimeUnit.MILLISECONDS.toNanos(System.currentTimeMillis());
    }

    @Override
    public Object getKey() {
        return null;
    }

    @Override
    public Object getValue() {
        return null;
    }

    @Override
    public void onResults(List list) {

    }

    /**
     * The empty node is a sentinel: building, removing and walking to a child or the ends all return
     * this same node.
     */
    @Override
    public RbTreeNode copy(int color, RbTreeNode left, RbTreeNode right) {
        return this;
    }

    @Override
    public RbTreeNode getMin() {
        return this;
    }

    @Override
    public boolean isRed() {
        return false;
    }

    @Override
    public RbTreeNode remove(Object key, Comparator comparator) {
        return this;
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public RbTreeNode getLeft() {
        return this;
    }

    public static boolean isHopByHopHeader(String name) {
        // True only when the name matches none of these eight names, compared ignoring case: "te"
        // and "upgrade" give false, "Content-Type" gives true. A null name gives true, since
        // equalsIgnoreCase returns false for null.
        return !"Connection".equalsIgnoreCase(name) && !"Keep-Alive".equalsIgnoreCase(name) && !"Proxy-Authenticate".equalsIgnoreCase(name)
            && !"Proxy-Authorization".equalsIgnoreCase(name) && !"TE".equalsIgnoreCase(name) && !"Trailers".equalsIgnoreCase(name)
            && !"Transfer-Encoding".equalsIgnoreCase(name) && !"Upgrade".equalsIgnoreCase(name);
    }

    public int readValue(ReadableBuffer buf, int offset, Object obj, int len) {
        return buf.writableBytes();
    }

    @Override
    public RbTreeNode getRight() {
        return this;
    }

    @Override
    public RbTreeNode getMax() {
        return this;
    }

    @Override
    public void accept(HashMap hashMap) {

    }

    public static void ensureParentDirectory(File output) {
        try {
            File parent = output.getParentFile();
            if (parent != null) {
                // A plain file named firebaseSessions in the parent's place is removed first; a
                // non-directory with any other name is left for the creation step below.
                if (parent.exists() && !parent.isDirectory() && Objects.equals(parent.getName(), "firebaseSessions")) {
                    if (!parent.delete()) {
                        ServiceRegistrarDispatch.throwIoError(parent, "Failed to delete conflicting file: ");
                        return;
                    }
                }
                if (!parent.isDirectory()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        try {
                            // From API 26 the java.nio path is used, and any failure there is
                            // rethrown as an IOException naming the directory.
                            AndroidCompat.createDirectories(parent.toPath(), new FileAttribute[0]);
                            return;
                        } catch (Exception e) {
                            throw new IOException("Failed to create directory: " + parent, e);
                        }
                    }
                    // mkdirs also returns false when another thread or process created the
                    // directory meanwhile, so the isDirectory recheck keeps that case from
                    // counting as a failure.
                    if (!parent.mkdirs() && !parent.isDirectory()) {
                        ServiceRegistrarDispatch.throwIoError(parent, "Failed to create directory: ");
                    }
                }
            }
        } catch (Throwable thrown) {
            // Checked exceptions leave this method unwrapped although it declares none, so callers
            // see the original IOException.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public Class getType() {
        return InputStream.class;
    }

    public byte[] copyBytes(byte[] bArr, int i, int i2) {
        // i2 is a length, not an end index: i = 2, i2 = 3 copies the three bytes bArr[2], bArr[3]
        // and bArr[4]. If i + i2 passes the array end, Arrays.copyOfRange pads the copy with zero
        // bytes.
        return Arrays.copyOfRange(bArr, i, i2 + i);
    }

    @Override
    public void onDatabaseReady(LauncherDatabase database) {
        // Throws NullPointerException when database is null, before any load starts; the
        // repositories are looked up statically, not through this argument.
        database.getClass();
        // Home metadata is posted before app labels, and both loads get a null argument.
        LauncherDatabase.getRepository(HomeMetadataRepository.class).postLoad(null);
        LauncherDatabase.getRepository(AppLabelRepository.class).postLoad(null);
    }

    @Override
    public Object create(ContainerHolder container) {
        return Registrar._lambda$getComponents$0$Registrar(container);
    }

    @Override
    public boolean supports(Class cls) {
        // Uses the same check as getFactory, so a caller that asks here first avoids getFactory's
        // error report and null result.
        return GeneratedMessageBase.class.isAssignableFrom(cls);
    }

    @Override
    public RawMessageInfo getFactory(Class cls) {
        RawMessageInfo messageInfo;
        if (GeneratedMessageBase.class.isAssignableFrom(cls)) {
            try {
                // The default instance yields its info through dynamicMethod(3); any failure,
                // including a failed cast, is logged and gives null.
                messageInfo = (RawMessageInfo) GeneratedMessageBase.getDefaultInstance(cls.asSubclass(GeneratedMessageBase.class)).dynamicMethod(3);
                return messageInfo;
            } catch (Exception e) {
                AppLogger.error("Unable to get message info for ".concat(cls.getName()), e);
                return null;
            }
        }
        ErrorReporter.report("Unsupported message type: ".concat(cls.getName()));
        return null;
    }

    public boolean hasPending() {
        return false;
    }

    @Override
    public int size() {
        return 0;
    }

    public View createView(Activity activity) {
        return null;
    }

    @Override
    public Object decode(byte[] bArr) {
        // ByteArrayInputStream does not copy the array, so later changes to bArr show through the
        // stream; getType reports InputStream to match.
        return new ByteArrayInputStream(bArr);
    }

    @Override
    public RbTreeNode insert(Object key, Object value, Comparator comparator) {
        EmptyNode empty;
        return new RedTreeNode(key, value, empty = INSTANCE_6, empty);
    }

    @Override
    public Object convert(Object obj) {
        switch (type) {
            case 0:
                // For type 0 a null obj throws; any other type needs obj to be a CloseableResource
                // and returns null after closing it.
                return obj.toString();
            default:
                ((CloseableResource) obj).close();
                return null;
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Both paths build the same init task list (the served data-migration initializer, with no
     * migrations); they differ only in the coordinator handed to the file storage.
     */
    public static androidx.datastore.core.DataStore createStore(final androidx.datastore.core.Serializer serializer, final androidx.datastore.core.CorruptionHandler syncEngine, final kotlinx.coroutines.CoroutineScope scheduler, final Function0 function0) {
        List singletonListOf;
        androidx.datastore.core.FileStorage storage;
        try {
            // The load works as a probe: success selects the multi-process coordinator below,
            // while a missing library or a security refusal falls into the catch.
            System.loadLibrary("datastore_shared_counter");
        } catch (UnsatisfiedLinkError | SecurityException unused) {
            // Without the shared counter library only the in-process coordinator is available.
            kotlin.jvm.functions.Function1<File, androidx.datastore.core.InterProcessCoordinator> local = file -> new androidx.datastore.core.SingleProcessCoordinator(file.getAbsolutePath());
            storage = new androidx.datastore.core.FileStorage(serializer, local, function0);
            singletonListOf = java.util.Collections.singletonList(androidx.datastore.core.DataMigrationInitializer.Companion.getInitializer(java.util.Collections.emptyList()));
            final androidx.datastore.core.DataStore build = new androidx.datastore.core.DataStoreImpl(storage, singletonListOf, syncEngine, scheduler);
            return build;
        }
        // Each file gets a coordinator bound to the scope's coroutine context, unlike the
        // single-process one, which is keyed by the file's absolute path.
        kotlin.jvm.functions.Function1<File, androidx.datastore.core.InterProcessCoordinator> shared = file -> new androidx.datastore.core.MultiProcessCoordinator(scheduler.getCoroutineContext(), file);
        storage = new androidx.datastore.core.FileStorage(serializer, shared, function0);
        singletonListOf = java.util.Collections.singletonList(androidx.datastore.core.DataMigrationInitializer.Companion.getInitializer(java.util.Collections.emptyList()));
        final androidx.datastore.core.DataStore build = new androidx.datastore.core.DataStoreImpl(storage, singletonListOf, syncEngine, scheduler);
        return build;
    }
}
