/*
 * Static helpers that run work once the device user is unlocked, manage files, download wallpapers
 * into a two-tier cache, read bytes and font tables, build lazies, move the work database and
 * check Poly1305 tags. downloadWallpaper names its target with getHdCacheFile or getSessionFile,
 * calls cleanupCache before and sometimes after a download, and cleanupCache relies on
 * collectFiles, deleteIfExists and deleteEmptyDirectories. isUserUnlocked and runWhenUserUnlocked
 * share the static userUnlocked flag and cachedUserManager, which are guarded by the IntUtils
 * class monitor. verifyMac relies on readUnsignedInt and writeUnsignedInt, which are inverse
 * little-endian 32-bit codecs.
 */
package unnamed;

import kotlin.LazyThreadSafetyMode;

import kotlin.jvm.functions.Function0;

import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Build;
import android.os.UserManager;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class IntUtils {
    public static final Object lock = new Object();
    /**
     * Fast-path flag read outside the lock; once true it stays true for the process, so later
     * calls skip the UserManager query.
     */
    public static volatile boolean userUnlocked = false;
    /**
     * Read and written only under the IntUtils class monitor in isUserUnlocked; reset to null
     * after a NullPointerException or once the user is known to be unlocked.
     */
    public static UserManager cachedUserManager;
    public static final ObjectFactory defaultDispatcher = new ObjectFactory(21);
    public final int level;

    public IntUtils(int level) {
        this.level = level;
    }

    /**
     * Retries the compare-and-set while the field still holds the expected value, so a spurious
     * failure is retried; returns false as soon as another thread has stored a different value.
     */
    public static boolean casField(AtomicReferenceFieldUpdater atomicReferenceFieldUpdater, AtomicHolder target, Object obj, Object obj2) {
        while (!atomicReferenceFieldUpdater.compareAndSet(target, obj, obj2)) {
            if (atomicReferenceFieldUpdater.get(target) != obj && atomicReferenceFieldUpdater.get(target) != obj) {
                return false;
            }
        }
        return true;
    }

    // Runs the callable right away when the user is unlocked, otherwise once USER_UNLOCKED is received.
    public static com.google.common.util.concurrent.AbstractFuture runWhenUserUnlocked(Context context, Callable callable, Executor executor) {
        TaggedDelegate2 callableAdapter = new TaggedDelegate2(26, callable);
        // Already unlocked: the callable is wrapped in a ListenableTask, run on the executor, and
        // that task itself is the returned future.
        if (isUserUnlocked(context)) {
            ListenableTask task = new ListenableTask();
            task.task = new CallableFutureTask(task, callableAdapter);
            executor.execute(task);
            return task;
        }
        TaskSource future = new TaskSource();
        AtomicBoolean atomicBoolean = new AtomicBoolean();
        DirectBootUnlockReceiver receiver = new DirectBootUnlockReceiver(atomicBoolean, context, future, callableAdapter, executor);
        // The receiver is registered before the second check so that an unlock landing between the
        // first check and registration is not missed.
        context.registerReceiver(receiver, new IntentFilter("android.intent.action.USER_UNLOCKED"));
        // The shared AtomicBoolean lets only one of this path and the receiver claim the run, so
        // the callable cannot execute twice.
        if (isUserUnlocked(context) && atomicBoolean.compareAndSet(false, true)) {
            try {
                context.unregisterReceiver(receiver);
            } catch (IllegalArgumentException e) {
                Log.w("DirectBootUtils", "Failed to unregister receiver", e);
            }
            ListenableTask task2 = new ListenableTask();
            task2.task = new CallableFutureTask(task2, callableAdapter);
            executor.execute(task2);
            future.setFuture(task2);
            return future;
        }
        // Not yet unlocked: the returned future is completed later by the receiver, and a listener
        // holding the same flag, context and receiver is attached on the direct executor.
        future.addListener(new DispatchTask2(future, atomicBoolean, context, receiver, 22, false), DirectExecutor.INSTANCE);
        return future;
    }

    /**
     * Double-checked: the volatile flag avoids locking after the first true result. A missing
     * UserManager, or a user that is not running, also counts as unlocked.
     */
    public static boolean isUserUnlocked(Context context) {
        if (userUnlocked) {
            return true;
        }
        synchronized (IntUtils.class) {
            if (userUnlocked) {
                return true;
            }
            boolean z;
            int i = 1;
            // At most two attempts; a NullPointerException from UserManager drops the cached instance.
            while (true) {
                z = false;
                if (i <= 2) {
                    if (cachedUserManager == null) {
                        cachedUserManager = context.getSystemService(UserManager.class);
                    }
                    // With no UserManager service the answer is true; z stays true and the loop
                    // ends.
                    if (cachedUserManager == null) {
                        z = true;
                        break;
                    }
                    try {
                        // Example: unlocked is false and running is false, so the result is true;
                        // a stopped user is not treated as locked.
                        z = cachedUserManager.isUserUnlocked() || !cachedUserManager.isUserRunning(android.os.Process.myUserHandle());
                    } catch (NullPointerException e11) {
                        Log.w("DirectBootUtils", "Failed to check if user is unlocked.", e11);
                        cachedUserManager = null;
                        i++;
                        continue;
                    }
                }
                break;
            }
            // The cached manager is only needed while the user is locked, so it is dropped once
            // the answer is true; a false answer after two NullPointerExceptions leaves the flag
            // unset.
            if (z) {
                cachedUserManager = null;
            }
            if (z) {
                userUnlocked = true;
            }
            return z;
        }
    }

    /**
     * Returns null when either name is empty; otherwise it makes sure the directory named by str
     * exists under file and returns the child file str2 inside it, without creating that child.
     */
    public static File resolveChildFile(String str, File file, String str2) {
        if (!TextUtils.isEmpty(str) && !TextUtils.isEmpty(str2)) {
            if (!TextUtils.isEmpty(str)) {
                file = new File(file, str);
                prepareDirectory(file, false);
            }
            return new File(file, str2);
        }
        return null;
    }

    /**
     * With z true, a plain file that sits where the directory should be is deleted first; mkdirs
     * then creates any missing parents.
     */
    public static void prepareDirectory(File file, boolean z) {
        if (z && file.exists() && !file.isDirectory()) {
            file.delete();
        }
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    public static boolean deleteRecursively(File file) {
        boolean z = true;
        if (!file.exists()) {
            return true;
        }
        File[] listFiles = file.listFiles();
        if (listFiles != null) {
            for (File file2 : listFiles) {
                // The recursive call runs before the accumulated flag is read, so one failed child
                // does not stop its siblings from being deleted; a null entry counts as a failure.
                z = file2 != null && deleteRecursively(file2) && z;
            }
        }
        return file.delete() && z;
    }

    /**
     * Returns true only when the write and flush both succeed; an IOException gives false, while
     * any other throwable is rethrown after the stream is closed.
     */
    public static boolean writeBytes(File file, byte[] bArr) {
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            // On Android 14 and later the file is marked read-only after the stream is opened, so
            // the open stream can still write the bytes.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                file.setReadOnly();
            }
            fileOutputStream.write(bArr);
            fileOutputStream.flush();
            CloseableStore.closeQuietly(fileOutputStream);
            return true;
        } catch (IOException unused) {
            CloseableStore.closeQuietly(fileOutputStream);
            return false;
        } catch (Throwable th2) {
            CloseableStore.closeQuietly(fileOutputStream);
            throw th2;
        }
    }

    public static void addSuppressedCompat(Throwable th, Throwable th2) {
        Method method;
        th.getClass();
        th2.getClass();
        // Adding an exception to itself is skipped. If sdkInt is null or at least 19,
        // Throwable.addSuppressed is called directly.
        if (th != th2) {
            Integer num = SdkInfo.sdkInt;
            // Below API 19 the method is called through reflection; if no reflected method is
            // available, nothing is recorded.
            if (num != null && num.intValue() < 19) {
                method = SuppressedCompat.addSuppressedMethod;
                if (method != null) {
                    try {
                        method.invoke(th, th2);
                    } catch (Throwable th3) {
                        throw sneakyThrow(th3);
                    }
                }
            } else {
                th.addSuppressed(th2);
            }
        }
    }

    /**
     * Walks depth first and adds only regular files to arrayList; a directory that cannot be
     * listed is skipped quietly.
     */
    public static void collectFiles(File file, ArrayList<File> arrayList, boolean z) {
        if (file != null && file.exists()) {
            if (!file.isFile()) {
                File[] listFiles = file.listFiles();
                if (listFiles != null) {
                    for (File file2 : listFiles) {
                        collectFiles(file2, arrayList, z);
                    }
                    return;
                }
                return;
            }
            // With z false, in-progress ".tmp" files are left out, so the size total in
            // cleanupCache ignores downloads that have not yet been committed.
            if (!z && file.getName().endsWith(".tmp")) {
                return;
            }
            arrayList.add(file);
        }
    }

    /**
     * Resolves to files/datastore/<name> under the application context's files directory; the file
     * itself is not created.
     */
    public static final File getDataStoreFile(Context context, String str) {
        context.getClass();
        return new File(context.getApplicationContext().getFilesDir(), "datastore/".concat(str));
    }

    /**
     * A file that is already absent counts as deleted.
     */
    public static boolean deleteIfExists(File file) {
        if (file.exists()) {
            return file.delete();
        }
        return true;
    }

    /**
     * The query after '?' is dropped, then the text after the last '.' is used only when that dot
     * comes after the last '/' and is not the final character.
     */
    public static String getExtension(String str) {
        int indexOf = str.indexOf(63);
        if (indexOf >= 0) {
            str = str.substring(0, indexOf);
        }
        int lastIndexOf = str.lastIndexOf(47);
        int lastIndexOf2 = str.lastIndexOf(46);
        // Examples: "a/b.jpg?w=1" gives ".jpg"; "a.b/c" and "c." both fall back to ".webp".
        return (lastIndexOf2 <= lastIndexOf || lastIndexOf2 >= str.length() + (-1)) ? ".webp" : str.substring(lastIndexOf2);
    }

    /**
     * Returns a cached or newly downloaded file for url str3, stored under folder str with cache
     * key str2. Null is returned after Logger3.fail when the url or key is empty, and network or
     * disk problems raise IOException.
     */
    public static File downloadWallpaper(Context context, String str, String str2, String str3) throws IOException {
        if (str3.length() == 0) {
            Logger3.fail("Missing wallpaper url");
            return null;
        } else if (str2.length() == 0) {
            Logger3.fail("Missing wallpaper cache key");
            return null;
        } else {
            File cacheFile = getHdCacheFile(context, str, str2, str3);
            // A non-empty cached hd file is a hit; its modification time is refreshed before it is
            // returned.
            if (cacheFile.isFile() && cacheFile.length() > 0) {
                cacheFile.setLastModified(System.currentTimeMillis());
                return cacheFile;
            }
            // Before each download, stale session files are removed and the hd cache is trimmed to
            // its size limit.
            cleanupCache(context);
            File file2 = null;
            HttpURLConnection URLConnection = (HttpURLConnection) new URL(str3).openConnection();
            URLConnection.setConnectTimeout(15000);
            URLConnection.setReadTimeout(30000);
            URLConnection.setInstanceFollowRedirects(true);
            try {
                int responseCode = URLConnection.getResponseCode();
                if (responseCode < 200 || responseCode >= 300) {
                    throw new IOException("HTTP " + responseCode);
                }
                long contentLengthLong = URLConnection.getContentLengthLong();
                // Files above 4 MiB are kept in the session cache instead of the hd cache.
                boolean z2 = contentLengthLong <= 0 || contentLengthLong <= 4194304;
                // A known length above 4 MiB goes to a session file with a timestamped name. An
                // unknown length (zero or less) is first treated as small.
                if (!z2) {
                    cacheFile = getSessionFile(context, str, str2, str3);
                }
                File parentFile = cacheFile.getParentFile();
                if (parentFile == null || (!parentFile.exists() && !parentFile.mkdirs())) {
                    throw new IOException("Cannot create wallpaper directory");
                } else if (contentLengthLong > 0 && parentFile.getUsableSpace() < contentLengthLong + 41943040) {
                    throw new IOException("Not enough free space for wallpaper");
                }
                // The download goes to a ".tmp" sibling first, so a partial file never appears
                // under the final name; collectFiles skips such files when counting the hd size.
                file2 = new File(parentFile, cacheFile.getName() + ".tmp");
                deleteIfExists(file2);
                try (InputStream inputStream = URLConnection.getInputStream();
                     FileOutputStream fileOutputStream = new FileOutputStream(file2)) {
                    byte[] bArr = new byte[32768];
                    while (true) {
                        int read = inputStream.read(bArr);
                        if (read == -1) {
                            break;
                        }
                        fileOutputStream.write(bArr, 0, read);
                    }
                    fileOutputStream.flush();
                }
                if (!file2.isFile() || file2.length() <= 0) {
                    throw new IOException("Downloaded empty wallpaper");
                }
                // A file of unknown length that turned out larger than 4 MiB is moved to the
                // session tier, even though the temp file lives in the hd folder.
                if (z2 && file2.length() > 4194304) {
                    cacheFile = getSessionFile(context, str, str2, str3);
                    File parentFile2 = cacheFile.getParentFile();
                    if (parentFile2 == null || (!parentFile2.exists() && !parentFile2.mkdirs())) {
                        throw new IOException("Cannot create wallpaper directory");
                    }
                }
                deleteIfExists(cacheFile);
                if (!file2.renameTo(cacheFile)) {
                    throw new IOException("Cannot commit wallpaper file");
                }
                cacheFile.setLastModified(System.currentTimeMillis());
                // True only when the committed file sits two levels below cloud_wallpapers/hd.
                // Only then is the cache trimmed again, so the new hd file is counted against the
                // limit.
                boolean z3 = z2 && cacheFile.getParentFile() != null && new File(new File(context.getCacheDir(), "cloud_wallpapers"), "hd").equals(cacheFile.getParentFile().getParentFile());
                if (z3) {
                    cleanupCache(context);
                }
                return cacheFile;
            } finally {
                // Runs on success and on failure: the connection is released and any leftover temp
                // file is removed.
                URLConnection.disconnect();
                if (file2 != null && file2.exists()) {
                    deleteIfExists(file2);
                }
            }
        }
    }

    /**
     * SQLite's changes() reports how many rows the most recent INSERT, UPDATE or DELETE on this
     * connection modified; the count is narrowed from long to int.
     */
    public static final int getChangeCount(DbConnection sQLDatabase) {
        sQLDatabase.getClass();
        DbStatement statement = sQLDatabase.prepare("SELECT changes()");
        long j;
        try {
            statement.step();
            j = statement.getLong(0);
        } catch (Throwable th2) {
            kotlin.jdk7.AutoCloseableKt.closeFinally(statement, th2);
            throw th2;
        }
        // closeFinally closes the statement on both paths; on failure the close error is attached
        // to the original error, which is then rethrown.
        kotlin.jdk7.AutoCloseableKt.closeFinally(statement, null);
        return (int) j;
    }

    /**
     * Every lazy it builds holds the shared UNINITIALIZED sentinel until the first read runs
     * function0.
     */
    public static kotlin.Lazy createLazy(LazyThreadSafetyMode mode, Function0 function0) {
        Object pool = SynchronizedLazy.UNINITIALIZED;
        // The kind of lazy is chosen by ordinal: 0 is synchronized, 1 is SynchronizedLazy, 2 is
        // UnsafeLazy. Reordering LazyThreadSafetyMode changes the mapping.
        int ordinal = mode.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal == 2) {
                    UnsafeLazy unsafeLazy = new UnsafeLazy();
                    unsafeLazy.initializer = function0;
                    unsafeLazy.value = pool;
                    return unsafeLazy;
                }
                // Any ordinal other than 0, 1 or 2 is reported through unexpectedBranch and yields
                // null.
                AppLogger.unexpectedBranch();
                return null;
            }
            SynchronizedLazy ch = new SynchronizedLazy();
            ch.initializer = function0;
            ch.b = SynchronizedLazy.UNINITIALIZED;
            return ch;
        }
        // The synchronized lazy is the served stdlib's.
        return kotlin.LazyKt.lazy(function0);
    }

    /**
     * The method reference turns the Kotlin Function0 into a LazyValue that calls invoke on each
     * use; getClass acts as a null check.
     */
    public static LazyValue createLazyValue(Function0 function0) {
        function0.getClass();
        return function0::invoke;
    }

    /**
     * Reads four bytes at offset i as a little-endian unsigned value. The final mask undoes int
     * sign extension. Example: bytes 01 02 03 04 give 0x04030201, and FF in the top byte gives
     * 0xFF000000, not a negative number.
     */
    public static long readUnsignedInt(int i, byte[] bArr) {
        return ((bArr[i + 3] & 255) << 24 | (bArr[i] & 255) | (bArr[i + 1] & 255) << 8 | (bArr[i + 2] & 255) << 16) & 4294967295L;
    }

    public static Typeface adjustTypefaceWeight(Configuration configuration, Typeface typeface) {
        // Integer.MAX_VALUE is the platform's undefined-adjustment value, and zero means no
        // change; in these cases, below Android 12, or with a null typeface, null is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && configuration.fontWeightAdjustment != Integer.MAX_VALUE && configuration.fontWeightAdjustment != 0 && typeface != null) {
            int weight = typeface.getWeight();
            // The new weight is clamped to 1..1000. Example: 400 plus an adjustment of 300 gives
            // 700, and 900 plus 300 gives 1000.
            return Typeface.create(typeface, MathUtils.clamp(configuration.fontWeightAdjustment + weight, 1, 1000), typeface.isItalic());
        }
        return null;
    }

    /**
     * Moves the work database and its extra files from the database directory into the no-backup
     * directory. Nothing happens when the main database file is absent.
     */
    public static final void migrateWorkDatabase(Context context) {
        Map singletonMap;
        context.getClass();
        File databasePath = context.getDatabasePath("androidx.work.workdb");
        databasePath.getClass();
        if (databasePath.exists()) {
            androidx.work.Logger logger = androidx.work.Logger.get();
            String str = WorkDatabasePaths.TAG;
            logger.getClass();
            File databasePath2 = context.getDatabasePath("androidx.work.workdb");
            databasePath2.getClass();
            File noBackupFilesDir = new File(context.getNoBackupFilesDir(), "androidx.work.workdb");
            noBackupFilesDir.getClass();
            String[] strArr = WorkDatabasePaths.DATABASE_EXTRA_FILES;
            int capacity = MapUtils.mapCapacity(strArr.length);
            if (capacity < 16) {
                capacity = 16;
            }
            LinkedHashMap linkedHashMap = new LinkedHashMap(capacity);
            // Each extra file keeps its suffix under both paths, so every source maps to the
            // matching file beside the destination database.
            for (String str2 : strArr) {
                linkedHashMap.put(new File(databasePath2.getPath() + str2), new File(noBackupFilesDir.getPath() + str2));
            }
            if (linkedHashMap.isEmpty()) {
                singletonMap = Collections.singletonMap(databasePath2, noBackupFilesDir);
                singletonMap.getClass();
            } else {
                LinkedHashMap linkedHashMap2 = new LinkedHashMap(linkedHashMap);
                // The main database entry is added after the extras, so LinkedHashMap order moves
                // it last.
                linkedHashMap2.put(databasePath2, noBackupFilesDir);
                singletonMap = linkedHashMap2;
            }
            for (Map.Entry entry : (Set<Map.Entry>) singletonMap.entrySet()) {
                File file = (File) entry.getKey();
                File file2 = (File) entry.getValue();
                if (file.exists()) {
                    // An existing destination is only warned about and then overwritten by the
                    // rename; a failed rename does not change the flow and the loop goes on.
                    if (file2.exists()) {
                        androidx.work.Logger.get().warning(WorkDatabasePaths.TAG, "Over-writing contents of " + file2);
                    }
                    if (file.renameTo(file2)) {
                        file.toString();
                        file2.toString();
                    } else {
                        file.toString();
                        file2.toString();
                    }
                    androidx.work.Logger logger2 = androidx.work.Logger.get();
                    String str3 = WorkDatabasePaths.TAG;
                    logger2.getClass();
                }
            }
        }
    }

    /**
     * Keeps 0, 1 and 2 and maps any other value to 1; for example 5 becomes 1.
     */
    public static int sanitizeMode(int i) {
        return (i == 0 || i == 1 || i == 2) ? i : 1;
    }

    /**
     * Case-sensitive: only "GET" and "HEAD" are false, so "get" counts as non-idempotent.
     */
    public static final boolean isNonIdempotent(String str) {
        str.getClass();
        return (str.equals("GET") || str.equals("HEAD")) ? false : true;
    }

    /**
     * Post-order: children are handled first, so a parent left empty by their removal is removed
     * in the same pass. A plain file passed in returns at once.
     */
    public static void deleteEmptyDirectories(File file) {
        if (file != null && file.isDirectory()) {
            File[] listFiles = file.listFiles();
            if (listFiles != null) {
                for (File file2 : listFiles) {
                    deleteEmptyDirectories(file2);
                }
            }
            // The directory is listed again because the recursive calls may have just removed
            // every entry.
            File[] listFiles2 = file.listFiles();
            if (listFiles2 != null && listFiles2.length == 0) {
                deleteIfExists(file);
            }
        }
    }

    /**
     * Works on a duplicate, so the mapped buffer's own position and byte order are never changed.
     * Returns null on more than 100 tables, a missing tag or no matching entry.
     */
    public static FontMetadata readFontMetadata(MappedByteBuffer mappedByteBuffer) {
        ByteBuffer duplicate = mappedByteBuffer.duplicate();
        duplicate.order(ByteOrder.BIG_ENDIAN);
        // Skips a 4-byte header field, reads an unsigned 16-bit table count, then skips 6 more
        // bytes to reach the 16-byte table records.
        duplicate.position(duplicate.position() + 4);
        int i = duplicate.getShort() & 65535;
        if (i > 100) {
            Logger3.fail("Cannot read metadata.");
            return null;
        }
        duplicate.position(duplicate.position() + 6);
        long j = -1;
        int i2 = 0;
        while (true) {
            if (i2 >= i) {
                break;
            }
            // Each record is a 4-byte tag, 4 skipped bytes, an unsigned 32-bit offset and 4 more
            // skipped bytes; j takes the offset of the matching tag.
            int i3 = duplicate.getInt();
            duplicate.position(duplicate.position() + 4);
            long i4 = duplicate.getInt() & 4294967295L;
            duplicate.position(duplicate.position() + 4);
            if (1835365473 == i3) {
                j = i4;
                break;
            }
            i2++;
        }
        if (j == -1) {
            Logger3.fail("Cannot read metadata.");
            return null;
        }
        // This sets the position to exactly j, the start of the found table; 12 header bytes are
        // then skipped before the 32-bit entry count.
        duplicate.position(duplicate.position() + ((int) (j - duplicate.position())));
        duplicate.position(duplicate.position() + 12);
        long i5 = duplicate.getInt() & 4294967295L;
        for (int i6 = 0; i6 < i5; i6++) {
            int i7 = duplicate.getInt();
            long i8 = duplicate.getInt() & 4294967295L;
            duplicate.getInt();
            if (1164798569 == i7 || 1701669481 == i7) {
                duplicate.position((int) (i8 + j));
                FontMetadata metadata = new FontMetadata();
                // From here values are little-endian. The table position is the current position
                // plus the int stored there, and the vtable start is that position minus the int
                // stored at it.
                duplicate.order(ByteOrder.LITTLE_ENDIAN);
                metadata.tablePosition = duplicate.position() + duplicate.getInt(duplicate.position());
                metadata.buffer = duplicate;
                metadata.vtableStart = metadata.tablePosition - duplicate.getInt(metadata.tablePosition);
                metadata.vtableSize = metadata.buffer.getShort(metadata.vtableStart);
                return metadata;
            }
        }
        Logger3.fail("Cannot read metadata.");
        return null;
    }

    /**
     * Binary search over the first segments.length entries of directory for i + 1. It returns the
     * first index whose value is at least i + 1.
     */
    public static final int binarySearchIndex(SegmentedByteString segmentedBytes, int i) {
        int[] iArr = segmentedBytes.directory;
        int i2 = i + 1;
        int length = segmentedBytes.segments.length;
        iArr.getClass();
        int i3 = length - 1;
        int i4 = 0;
        while (true) {
            if (i4 > i3) {
                length = -i4 - 1;
                break;
            }
            int i5 = (i3 + i4) >>> 1;
            int i6 = iArr[i5];
            if (i6 < i2) {
                i4 = i5 + 1;
            } else if (i6 <= i2) {
                length = i5;
                break;
            } else {
                i3 = i5 - 1;
            }
        }
        // A miss yields -(insertion point) - 1, which ~ turns back into the insertion point.
        // Example: directory [3,7,10] with i = 3 searches for 4 and returns 1; with i = 2 it finds
        // 3 and returns 0.
        return length >= 0 ? length : ~length;
    }

    /**
     * A fixed path built from folder, key and url extension, so the same request finds the same
     * cached file again.
     */
    public static File getHdCacheFile(Context context, String str, String str2, String str3) {
        return new File(new File(new File(new File(context.getCacheDir(), "cloud_wallpapers"), "hd"), WallpaperItem.toFileSafeName(str)), WallpaperItem.toFileSafeName(str2) + getExtension(str3));
    }

    /**
     * Writes the low 32 bits of j little-endian into bArr at offset i, the inverse of
     * readUnsignedInt; for example 0x04030201 becomes 01 02 03 04.
     */
    public static void writeUnsignedInt(byte[] bArr, long j, int i) {
        for (int i2 = 0; i2 < 4; i2++) {
            bArr[i + i2] = (byte) (j & 255);
            j >>= 8;
        }
    }

    /**
     * The hex timestamp in the name keeps each session download separate, so these files are never
     * found again by key and age out in cleanupCache.
     */
    public static File getSessionFile(Context context, String str, String str2, String str3) {
        return new File(new File(new File(new File(context.getCacheDir(), "cloud_wallpapers"), "session"), WallpaperItem.toFileSafeName(str)), WallpaperItem.toFileSafeName(str2) + "_" + Long.toHexString(System.currentTimeMillis()) + getExtension(str3));
    }

    public static void cleanupCache(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        File file = new File(new File(context.getCacheDir(), "cloud_wallpapers"), "session");
        // Session files, ".tmp" ones included, last modified 86400000 ms (24 hours) or more ago
        // are deleted.
        long j = currentTimeMillis - 86400000;
        ArrayList<File> arrayList = new ArrayList<>();
        collectFiles(file, arrayList, true);
        Iterator<File> it2 = arrayList.iterator();
        while (it2.hasNext()) {
            File next = it2.next();
            if (next.lastModified() <= j) {
                deleteIfExists(next);
            }
        }
        deleteEmptyDirectories(file);
        File file2 = new File(new File(context.getCacheDir(), "cloud_wallpapers"), "hd");
        ArrayList<File> arrayList2 = new ArrayList<>();
        // The hd total leaves out ".tmp" files; the limit is 52428800 bytes (50 MiB).
        collectFiles(file2, arrayList2, false);
        long j2 = 0;
        Iterator<File> it3 = arrayList2.iterator();
        while (it3.hasNext()) {
            j2 += Math.max(0L, it3.next().length());
        }
        long j3 = j2 <= 83886080 ? 52428800L : 52428800L;
        if (j2 > j3) {
            // Files are deleted in the order DepthComparator(9) gives until the total is at or
            // below the limit; only successful deletions lower the total.
            Collections.sort(arrayList2, new DepthComparator(9));
            Iterator<File> it4 = arrayList2.iterator();
            while (it4.hasNext()) {
                File next2 = it4.next();
                long max = Math.max(0L, next2.length());
                if (deleteIfExists(next2)) {
                    j2 -= max;
                }
                if (j2 <= j3) {
                    break;
                }
            }
            deleteEmptyDirectories(file2);
        }
        // A final pass removes empty folders left anywhere under cloud_wallpapers.
        deleteEmptyDirectories(new File(context.getCacheDir(), "cloud_wallpapers"));
    }

    // Poly1305 tag check with 26-bit limbs; the first half of the key is r, the second half s.
    public static void verifyMac(byte[] bArr, byte[] bArr2, byte[] bArr3) throws java.security.GeneralSecurityException {
        if (bArr.length == 32) {
            // The masks clamp r as Poly1305 requires, which keeps the limb products within long
            // range.
            long r0 = readUnsignedInt(0, bArr) & 67108863;
            long r1 = (readUnsignedInt(3, bArr) >> 2) & 67108611;
            long r2 = (readUnsignedInt(6, bArr) >> 4) & 67092735;
            long r3 = (readUnsignedInt(9, bArr) >> 6) & 66076671;
            long r4 = (readUnsignedInt(12, bArr) >> 8) & 1048575;
            long s1 = r1 * 5;
            long s2 = r2 * 5;
            long s3 = r3 * 5;
            long s4 = r4 * 5;
            byte[] bArr4 = new byte[17];
            long h1 = 0;
            long h2 = 0;
            long h3 = 0;
            long h4 = 0;
            long h0 = 0;
            int i = 0;
            while (i < bArr2.length) {
                int min = Math.min(16, bArr2.length - i);
                System.arraycopy(bArr2, i, bArr4, 0, min);
                // A 1 byte is appended after each block and the rest is zeroed. For a full 16-byte
                // block this sets bit 128, which enters limb 4 through the shift by 24, since that
                // limb starts at bit 104.
                bArr4[min] = 1;
                if (min != 16) {
                    Arrays.fill(bArr4, min + 1, 17, (byte) 0);
                }
                long t0 = h0 + (readUnsignedInt(0, bArr4) & 67108863);
                long t1 = h1 + ((readUnsignedInt(3, bArr4) >> 2) & 67108863);
                long t2 = h2 + ((readUnsignedInt(6, bArr4) >> 4) & 67108863);
                long t3 = h3 + ((readUnsignedInt(9, bArr4) >> 6) & 67108863);
                long t4 = h4 + (((readUnsignedInt(12, bArr4) >> 8) & 67108863) | (bArr4[16] << 24));
                // Because 2^130 is congruent to 5 modulo 2^130 - 5, terms that overflow 130 bits
                // use s = 5r. The carries between limbs go through >> 26.
                long d0 = t4 * s1 + (t3 * s2 + (t2 * s3 + (t1 * s4 + t0 * r0)));
                long d1 = t4 * s2 + (t3 * s3 + (t2 * s4 + (t1 * r0 + t0 * r1))) + (d0 >> 26);
                long d2 = t4 * s3 + (t3 * s4 + (t2 * r0 + (t1 * r1 + t0 * r2))) + (d1 >> 26);
                long d3 = t4 * s4 + (t3 * r0 + (t2 * r1 + (t1 * r2 + t0 * r3))) + (d2 >> 26);
                long d4 = t4 * r0 + (t3 * r1 + (t2 * r2 + (t1 * r3 + t0 * r4))) + (d3 >> 26);
                h4 = d4 & 67108863;
                long carry = (d4 >> 26) * 5 + (d0 & 67108863);
                i += 16;
                h2 = d2 & 67108863;
                h3 = d3 & 67108863;
                h0 = carry & 67108863;
                h1 = (d1 & 67108863) + (carry >> 26);
            }
            // Full carry, then h + 5 - 2^130 is used when it is not negative.
            long c2 = h2 + (h1 >> 26);
            long f2 = c2 & 67108863;
            long c3 = h3 + (c2 >> 26);
            long f3 = c3 & 67108863;
            long c4 = h4 + (c3 >> 26);
            long f4 = c4 & 67108863;
            long c0 = (c4 >> 26) * 5 + h0;
            long f0 = c0 & 67108863;
            long f1 = (h1 & 67108863) + (c0 >> 26);
            long g0 = f0 + 5;
            long g1 = f1 + (g0 >> 26);
            long g2 = f2 + (g1 >> 26);
            long g3 = f3 + (g2 >> 26);
            long g4 = f4 + (g3 >> 26) - 67108864;
            // keepH is all ones when g went below zero, meaning h was already below 2^130 - 5, so
            // h is kept; otherwise the reduced g is chosen, without a branch.
            long keepH = g4 >> 63;
            long keepG = ~keepH;
            long m1 = f1 & keepH | g1 & 67108863 & keepG;
            long m2 = f2 & keepH | g2 & 67108863 & keepG;
            long m3 = f3 & keepH | g3 & 67108863 & keepG;
            // The limbs are repacked into four 32-bit words, and s (key bytes 16 to 31) is added
            // with carries, so the tag is (h + s) mod 2^128. With an empty message h stays zero
            // and the expected tag is s.
            long w0 = readUnsignedInt(16, bArr) + ((f0 & keepH | g0 & 67108863 & keepG | m1 << 26) & 4294967295L);
            long w1 = readUnsignedInt(20, bArr) + ((m1 >> 6 | m2 << 20) & 4294967295L) + (w0 >> 32);
            long w2 = readUnsignedInt(24, bArr) + ((m2 >> 12 | m3 << 14) & 4294967295L) + (w1 >> 32);
            long w3 = readUnsignedInt(28, bArr) + ((m3 >> 18 | (f4 & keepH | g4 & keepG) << 8) & 4294967295L) + (w2 >> 32)
                    & 4294967295L;
            byte[] bArr5 = new byte[16];
            writeUnsignedInt(bArr5, w0 & 4294967295L, 0);
            writeUnsignedInt(bArr5, w1 & 4294967295L, 4);
            writeUnsignedInt(bArr5, w2 & 4294967295L, 8);
            writeUnsignedInt(bArr5, w3, 12);
            // MessageDigest.isEqual compares the tags without stopping early; on a mismatch
            // AppLogger.securityError is called and the method returns.
            if (!MessageDigest.isEqual(bArr5, bArr3)) {
                AppLogger.securityError("invalid MAC");
                return;
            }
            return;
        }
        // A key of any length other than 32 bytes is passed to ErrorReporter.illegalArgument, and
        // no tag is computed.
        ErrorReporter.illegalArgument("The key length in bytes must be 32.");
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
