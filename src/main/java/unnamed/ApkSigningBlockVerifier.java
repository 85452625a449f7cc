/*
 * Verifies an APK's v2 signing block and holds a set of unrelated static helpers for the launcher.
 * verifyApkFile opens the file and calls verifyApkSignatureV2, which works from the ZIP End of
 * Central Directory back to the signing block and finds the v2 pair. It then runs verifySigner
 * once per signer, and the signers fill one shared map of expected content digests. Only after
 * every signer passes does it recompute the chunked digests with computeContentDigests and compare
 * them. The other helpers build and parse "serial|component" keys, filter and sort app lists,
 * check SQLite tables, nest android.os.Trace sections, encode a byte-string trie into an int
 * buffer and parse JSON values.
 */
package unnamed;

import android.content.pm.LauncherActivityInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Trace;
import android.os.UserHandle;
import android.text.TextUtils;
import android.util.Pair;

import com.lanravik.launcher.one.home.DnaLauncherApp;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.Writer;
import java.lang.reflect.Field;
import java.nio.Buffer;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.security.DigestException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.MGF1ParameterSpec;
import java.security.spec.PSSParameterSpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public abstract class ApkSigningBlockVerifier {

    public abstract void onHeaders(SharedState state);

    public abstract void onFailure(Throwable error);

    public abstract void onError(long id, Reader reader, Handler2 handler);

    public static final AttributeKey TRANSPORT_ATTR_REMOTE_ADDR = new AttributeKey("io.grpc.Grpc.TRANSPORT_ATTR_REMOTE_ADDR");

    public static final AttributeKey TRANSPORT_ATTR_LOCAL_ADDR = new AttributeKey("io.grpc.Grpc.TRANSPORT_ATTR_LOCAL_ADDR");

    public static final AttributeKey TRANSPORT_ATTR_SSL_SESSION = new AttributeKey("io.grpc.Grpc.TRANSPORT_ATTR_SSL_SESSION");

    public static final IntValueHolder2 DEFAULT_HOLDER = new IntValueHolder2(12);

    public static final Object LOCK = new Object();

    public static Class cachedClass;

    public static Field cachedFieldL;

    public static Field cachedFieldH;

    public static Field cachedFieldN;

    public static boolean classLoaded;

    public static boolean classResolved;

    public static boolean fieldResolved;

    public static boolean typeResolved;

    public static boolean lookupDone;

    public static int cachedCount;

    public abstract void onCallback(long id, Callback callback);

    /**
     * Reads one JSON value from the reader. isEmpty becomes false only after peek() succeeds,
     * which is how an end of input is sorted into "no content" or "truncated". Malformed JSON and
     * bad numbers become ProcessingException, and any other I/O failure becomes IoParseException.
     */
    public static JsonValue parseMessage(JsonReaderLike2 in) {
        boolean isEmpty = true;

        try {
            in.peek();
            isEmpty = false;
            return (JsonValue) TypeAdapters.JSON_VALUE.read(in);
        } catch (EOFException e) {
            // An empty document reads as the null value; a truncated one is a syntax error
            if (isEmpty) {
                return NoneSpec.INSTANCE;
            } else {
                throw new ProcessingException(e);
            }
        } catch (MalformedJsonError e) {
            throw new ProcessingException(e);
        } catch (IOException e) {
            throw new IoParseException(e);
        } catch (NumberFormatException e) {
            throw new ProcessingException(e);
        }
    }

    /**
     * Looks up key in a container whose hashes array is sorted, so every key with the same hash
     * sits in one run. The search lands somewhere in that run, then the code scans forward and
     * backward through it comparing keys. A negative search result is returned as it is.
     */
    public static final int findIndexInHashBucket(HashContainer container, Object key, int hash) {
        int size = container.size;
        if (size == 0) {
            return -1;
        }

        int index;
        try {
            // An out-of-range index here means size and the arrays disagree, which is reported as
            // a concurrent modification rather than a plain index error.
            index = ViewHelper.binarySearchInts(size, hash, container.hashes);
        } catch (IndexOutOfBoundsException e) {
            throw new ConcurrentModificationException();
        }

        if (index < 0 || ClampUtils.areEqual(key, container.keys[index])) {
            return index;
        }

        int end;
        // The forward scan stops at the first different hash. end is left one past the run, and
        // that is where a new key with this hash would be inserted.
        for (end = index + 1; end < size && container.hashes[end] == hash; end++) {
            if (ClampUtils.areEqual(key, container.keys[end])) {
                return end;
            }
        }

        for (int i = index - 1; i >= 0 && container.hashes[i] == hash; i--) {
            if (ClampUtils.areEqual(key, container.keys[i])) {
                return i;
            }
        }

        // The insertion point is encoded as ~end. For example, with hashes [3,5,5,9], a hash of 5
        // and no matching key, end is 3 and the method returns ~3, which is -4.
        return ~end;
    }

    /**
     * Builds the visible app list. Apps rejected by AppFilter and apps in private profiles are
     * dropped, and duplicate titles are collapsed. The survivors are sorted by three comparators
     * applied in order.
     */
    public static ArrayList<AppEntry> filterAndSortVisibleApps(List<LauncherAppItem> allApps) {
        // The serial number of the calling process's own user is handed to every AppEntry built
        // below.
        long myProfileId = Shared.INSTANCE.getSerialNumber(android.os.Process.myUserHandle());
        ArrayList<UserHandle> users = LauncherCompatUtils.getPrivateProfiles();

        Set<Long> privateProfileIds;
        // With no private profiles, a shared empty set avoids allocating; otherwise each private
        // profile's serial number is collected for the membership test below.
        if (users.isEmpty()) {
            privateProfileIds = Collections.emptySet();
        } else {
            privateProfileIds = new HashSet<>(users.size());
            for (UserHandle privateProfileUser : users) {
                privateProfileIds.add(Shared.INSTANCE.getSerialNumber(privateProfileUser));
            }
        }

        LinkedHashMap<String, AppEntry> appsMap = new LinkedHashMap<>();

        if (allApps != null && !allApps.isEmpty()) {
            for (LauncherAppItem entry : allApps) {
                if (AppFilter.instance.accepts(entry)) {
                    // entry.user is compared with the collected serial numbers, so it must hold
                    // the same kind of serial value for private apps to be skipped.
                    if (privateProfileIds.contains(entry.user)) {
                        continue;
                    }
                    AppEntry proxy = new AppEntry(entry, myProfileId);
                    String key = proxy.title;
                    // Entries are keyed by title. A later duplicate wins only if it is preferred
                    // and the kept one is not. For example, two "Camera" entries where only the
                    // second is preferred keep the second; if both or neither are preferred, the
                    // first stays.
                    AppEntry existing = appsMap.get(key);
                    if (existing != null) {
                        LauncherAppItem existingInfo = existing.info;
                        // Only a preferred entry replaces a non-preferred one with the same key
                        if (!entry.preferred || existingInfo.preferred) {
                            continue;
                        }
                    }

                    appsMap.put(key, proxy);
                }
            }

            ArrayList<AppEntry> result = new ArrayList<>(appsMap.values());

            // List.sort is stable, so entries that tie on all three comparators keep the order in
            // which they were first inserted into the map.
            result.sort(Comparator
                    .comparing(
                            new ListFactory(6))
                    .thenComparing(
                            new ListFactory(7))
                    .thenComparing(
                            new ListFactory(8)));

            return result;
        } else {
            // A null or empty input gives a new empty list, not null.
            return new ArrayList<>();
        }
    }

    /**
     * Returns the HomeMetadataRepository registered in AppContainer.
     */
    public static HomeMetadataRepository getDefaultFingerprintPolicy() {
        return AppContainer.instance.get(HomeMetadataRepository.class);
    }

    /**
     * Returns the first child of element, in the order getChildren gives, whose itemType is 5001.
     * It returns null when there are no children or none match.
     */
    public static LauncherItemEntity findEntryWithCode5001(WorkspaceManager computeStore, LauncherItemEntity element) {
        ArrayList<LauncherItemEntity> items = (ArrayList<LauncherItemEntity>) computeStore.getChildren(element.id);
        Iterator iterator = items.iterator();

        LauncherItemEntity candidate;
        do {
            if (!iterator.hasNext()) {
                return null;
            }

            candidate = (LauncherItemEntity) iterator.next();
        } while (candidate.itemType != 5001);

        return candidate;
    }

    /**
     * Posts a LaunchTask for id to the main thread instead of running it on the caller's thread.
     */
    public static void dispatchIntEvent(int id) {
        ThreadUtils.runOnMainThread(new LaunchTask(id));
    }

    /**
     * Reparents every entry under item into container 5001, with metaIndex (and rank) equal to its list position.
     */
    public static void assignEntryFields(LauncherItemEntity item, ArrayList<LauncherItemEntity> entries) {
        for (int index = 0; index < entries.size(); ++index) {
            LauncherItemEntity entry = entries.get(index);
            entry.containerId = item.id;
            entry.containerType = 5001;
            entry.metaIndex = entry.rank = index;
        }
    }

    /**
     * Returns at once on debuggable builds, so the message is posted only when the app is not
     * debuggable. It uses MessageRunnable mode 2, where dispatchStringEvent uses mode 1.
     */
    public static void dispatchStringEventIfEnabled(String message) {
        if (DnaLauncherApp.instance.isDebuggable()) {
            return;
        }
        ThreadUtils.runOnMainThread(new MessageRunnable(message, 2));
    }

    /**
     * Posts key to the main thread as a mode 1 MessageRunnable, with no build check.
     */
    public static void dispatchStringEvent(String key) {
        ThreadUtils.runOnMainThread(new MessageRunnable(key, 1));
    }

    /**
     * Returns the text before the first slash, for example "com.app" from "com.app/.Main". It
     * returns null when there is no slash. A failure while cutting the string is reported with the
     * input and also gives null.
     */
    public static String extractBeforeSlash(String componentName) {
        int slashIndex = componentName.indexOf("/");
        if (slashIndex < 0) {
            return null;
        } else {
            String prefix;
            try {
                prefix = componentName.substring(0, slashIndex);
            } catch (Exception e) {
                ViewHelper.reportIssue(componentName + ": " + e.getMessage());
                return null;
            }

            return prefix;
        }
    }

    /**
     * Returns everything after the first pipe. The pipe must not be the first or the last
     * character: "0|com.app/.Main" gives "com.app/.Main", while "|x" and "0|" are reported as
     * invalid and give null.
     */
    public static String extractAppKey(String input) {
        int pipeIndex = input.indexOf('|');
        if (pipeIndex > 0 && pipeIndex != input.length() - 1) {
            return input.substring(pipeIndex + 1);
        } else {
            ErrorReporter.illegalArgument("Invalid appKey format: ".concat(input));
            return null;
        }
    }

    /**
     * Like extractAppKey but lenient. A missing pipe or a trailing pipe gives "" instead of an
     * error, and a leading pipe is accepted, so "|abc" gives "abc".
     */
    public static String extractAfterPipe(String key) {
        int markerIndex = key.indexOf("|");
        String resultString = "";
        if (markerIndex != -1) {
            int startIndex = markerIndex + 1;
            if (key.length() > startIndex) {
                resultString = key.substring(startIndex);
            }
        }
        return resultString;
    }

    /**
     * Makes the database file readable and writable by its owner only. Each failed permission
     * change is logged, and the remaining steps still run.
     */
    public static void setDatabasePermissions(LogService input, SQLiteDatabase dbExtractionHelper) {
        if (input != null) {
            WrapHaps9 logger = input.warnings;
            File file = new File(dbExtractionHelper.getPath());
            // Both flags are cleared for everyone first, owner included. Granting to the owner
            // afterwards then leaves the owner as the only one with access; reversing the order
            // would undo the owner grant.
            if (!file.setReadable(false, false)) {
                logger.log("Failed to turn off database read permission");
            }

            if (!file.setWritable(false, false)) {
                logger.log("Failed to turn off database write permission");
            }

            if (!file.setReadable(true, true)) {
                logger.log("Failed to turn on database read permission for owner");
            }

            if (!file.setWritable(true, true)) {
                logger.log("Failed to turn on database write permission for owner");
            }
        } else {
            // A null monitor is reported as an illegal argument and no permission changes are
            // made.
            ErrorReporter.illegalArgument("Monitor must not be null");
        }
    }

    /**
     * Makes sure tableName exists, creating it with createSql if needed, and checks its columns.
     * Every name in columnSpecs must be present. Optional columns from sqlArgs are added when
     * absent, and any column left unaccounted for is only logged.
     */
    public static void verifyTableColumns(LogService monitor, SQLiteDatabase db, String tableName, String createSql, String columnSpecs, String[] sqlArgs) {
        if (monitor == null) {
            ErrorReporter.illegalArgument("Monitor must not be null");
            return;
        }

        boolean tableExists = false;
        Cursor cursor = null;

        try {
            // sqlite_master lists every schema object by name, so a row for tableName means the
            // table already exists.
            cursor = db.query("SQLITE_MASTER", new String[]{"name"},
                    "name=?", new String[]{tableName}, null, null, null);

            if (cursor.moveToFirst()) {
                tableExists = true;
            }
        } catch (SQLiteException e) {
            // A failed lookup is logged and tableExists stays false, so the create statement still
            // runs.
            monitor.warnings.logValues(tableName, e, "Error querying for table");
        } finally {
            if (cursor != null) cursor.close();
        }

        if (!tableExists) {
            db.execSQL(createSql);
        }

        try {
            final WrapHaps9 logger = monitor.warnings;
            Set<String> loadedColumns = new HashSet<>();

            // LIMIT 0 returns no rows but still gives the cursor's column names, which is all this
            // step needs.
            String sql = "SELECT * FROM " + tableName + " LIMIT 0";
            Cursor cursor1 = db.rawQuery(sql, null);
            try {
                Collections.addAll(loadedColumns, cursor1.getColumnNames());
            } finally {
                cursor1.close();
            }

            // Names are split on bare commas without trimming, so "a,b" works but "a, b" would
            // look for " b". Each match is removed from the set so that only extra columns remain
            // at the end.
            String[] requiredSpecs = columnSpecs.split(",");
            for (String spec : requiredSpecs) {
                if (!loadedColumns.remove(spec)) {
                    throw new SQLiteException(
                            "Table " + tableName + " is missing required column: " + spec);
                }
            }

            // sqlArgs holds pairs of (optional column name, SQL that adds it)
            if (sqlArgs != null) {
                // sqlArgs is read as pairs, a column name at i and its SQL at i + 1, so it must
                // have an even length. A column that is already present is simply removed from the
                // set.
                for (int i = 0; i < sqlArgs.length; i += 2) {
                    if (!loadedColumns.remove(sqlArgs[i])) {
                        db.execSQL(sqlArgs[i + 1]);
                    }
                }
            }

            // Columns that are neither required nor optional do not fail the check; they are
            // logged with the table name.
            if (!loadedColumns.isEmpty()) {
                logger.logValues(tableName, TextUtils.join(", ", loadedColumns),
                        "Table has extra columns. table, columns");
            }
        } catch (SQLiteException e) {
            // Any SQLite failure in the column check is logged as an error and then rethrown to
            // the caller.
            monitor.error.logValue(tableName, "Failed to verify columns on table that was just created");
            throw e;
        }
    }

    /**
     * Returns the text between the first pipe and the first slash, for example "com.app" from
     * "0|com.app/.Main". It returns "" if either mark is missing or the slash comes first.
     */
    public static String extractPackageName(String str) {
        int startIndex = str.indexOf("|");
        int endIndex = str.indexOf("/");
        return (startIndex == -1
                || endIndex == -1
                || startIndex >= endIndex) ? "" : str.substring(startIndex + 1, endIndex);
    }

    /**
     * Parses the number before the first pipe, for example 10 from "10|com.app/.Main". Input with
     * no pipe makes substring throw, and a non-numeric prefix makes parseLong throw.
     */
    public static long parseLongPrefix(String value) {
        long prefix = Long.parseLong(value.substring(0, value.indexOf("|")));
        return prefix;
    }

    /**
     * Joins userId and component with a pipe, for example 0 and "com.app/.Main" give
     * "0|com.app/.Main". parseLongPrefix, extractAfterPipe and extractPackageName read this format
     * back.
     */
    public static String buildUserKey(long userId, String component) {
        return String.valueOf(userId).concat("|").concat(component);
    }

    /**
     * Keys a launcher activity by its user's serial number and its flattened component name, in
     * the buildUserKey format.
     */
    public static String buildLauncherKey(LauncherActivityInfo info) {
        UserHandle handle = info.getUser();
        String componentString = info.getComponentName().flattenToString();
        return buildUserKey(Shared.INSTANCE.getSerialNumber(handle), componentString);
    }

    /**
     * Recurses up the parent chain to the topmost span on the current thread and opens that span's
     * rootName section. It then opens one section per span name on the way back down. For a child
     * C of a root P on the same thread, it opens P.rootName, P.name and C.name.
     */
    public static void beginTraceSections(TraceSpan span) {
        if (isOnDifferentThread(span) || ((TraceSpanImpl) span).parent == null) {
            Trace.beginSection(((TraceSpanImpl) span).rootName);
            beginTraceSection(span);
        } else {
            beginTraceSections(((TraceSpanImpl) span).parent);
            beginTraceSection(span);
        }

    }

    /**
     * A parent owned by another thread is not followed, so the span on the current thread is
     * treated as the top.
     */
    public static boolean isOnDifferentThread(TraceSpan span) {
        return ((TraceSpanImpl) span).thread != Thread.currentThread();
    }

    public static void beginTraceSection(TraceSpan span) {
        String traceName = ((TraceSpanImpl) span).name;
        String key = traceName;
        // Trace section names are limited to 127 characters
        if (traceName.length() > 127) {
            // A 200-character name, for example, is cut to its first 127 characters before the
            // section opens.
            key = traceName.substring(0, 127);
        }

        Trace.beginSection(key);
    }

    /**
     * Mirrors beginTraceSections: one section is ended per nested span and two at the top,
     * matching the rootName and name opened there. It must run on the thread that began the
     * sections, because Trace ends the latest section of the calling thread.
     */
    public static void endTraceSections(TraceSpan span) {
        if (isOnDifferentThread(span) || ((TraceSpanImpl) span).parent == null) {
            Trace.endSection();
            Trace.endSection();
        } else {
            Trace.endSection();
            endTraceSections(((TraceSpanImpl) span).parent);
        }

    }

    public abstract long getTimestamp();

    public abstract void onStatus(StatusInfo status);

    /**
     * Orders two signature algorithms by their content digest: the SHA-512 kind (2) ranks above
     * the SHA-256 kind (1). For example, 260 against 259 compares 2 with 1 and returns 1, while
     * 513 against 259 compares 1 with 1 and returns 0.
     */
    public static int compareDigestAlgorithms(int sigAlgorithm1, int sigAlgorithm2) {
        int digestAlgorithm1 = toDigestAlgorithm(sigAlgorithm1);
        int digestAlgorithm2 = toDigestAlgorithm(sigAlgorithm2);
        switch (digestAlgorithm1) {
            case 1:
                switch (digestAlgorithm2) {
                    case 1:
                        return 0;
                    case 2:
                        return -1;
                    default:
                        ErrorReporter.illegalArgument(MathUtils.concat(digestAlgorithm2, "Unknown digestAlgorithm2: "));
                }
                break;
            case 2:
                switch (digestAlgorithm2) {
                    case 1:
                        return 1;
                    case 2:
                        return 0;
                    default:
                        ErrorReporter.illegalArgument(MathUtils.concat(digestAlgorithm2, "Unknown digestAlgorithm2: "));
                }
                break;
            default:
                ErrorReporter.illegalArgument(MathUtils.concat(digestAlgorithm1, "Unknown digestAlgorithm1: "));
        }

        return 0;
    }

    /**
     * Maps content digest id 1 to the JCA name "SHA-256" and id 2 to "SHA-512". Any other id is
     * reported as an illegal argument.
     */
    public static String getContentDigestAlgorithm(int digestAlg) {
        switch (digestAlg) {
            case 1:
                return "SHA-256";
            case 2:
                return "SHA-512";
            default:
                ErrorReporter.illegalArgument(MathUtils.concat(digestAlg, "Unknown content digest algorthm: "));
                return null;
        }
    }

    /**
     * Returns a new list in which each entry titled target is replaced by a copy built with flag.
     * Other entries are the same instances, and source itself is not modified.
     */
    public static ArrayList<AppEntry> replaceWithFlag(ArrayList<AppEntry> source, String target, boolean flag) {
        ArrayList<AppEntry> result = new ArrayList<>(source.size());
        Iterator iterator = source.iterator();

        while (iterator.hasNext()) {
            AppEntry entry = (AppEntry) iterator.next();
            if (entry.title.equals(target)) {
                result.add(new AppEntry(entry, flag));
            } else {
                result.add(entry);
            }
        }

        return result;
    }

    /**
     * Reads a 4-byte length in the buffer's byte order, then returns a slice of exactly that many
     * bytes and advances buf past them. Fewer than 4 bytes left, a negative length, or a length
     * beyond what remains are each rejected.
     */
    public static ByteBuffer readLengthPrefixedSlice(ByteBuffer buf) throws IOException {
        if (buf.remaining() < 4) {
            AppLogger.failWithInt("Remaining buffer too short to contain length of length-prefixed field. Remaining: ", buf.remaining());
            return null;
        } else {
            int len = buf.getInt();
            if (len < 0) {
                ErrorReporter.illegalArgument("Negative length");
                return null;
            } else if (len > buf.remaining()) {
                throw new IOException("Length-prefixed field longer than remaining buffer. Field length: " + len + ", remaining: " + buf.remaining());
            } else {
                return sliceBuffer(buf, len);
            }
        }
    }

    /**
     * Builds the same "number|text" key as buildUserKey.
     */
    public static String buildLongKey(long val, String addr) {
        return String.valueOf(val).concat("|").concat(addr);
    }

    public static final void sendBlocking(kotlinx.coroutines.channels.SendChannel channel, Object element) {
        // The served kotlinx trySendBlocking: trySend, and on failure runBlocking { send }
        kotlinx.coroutines.channels.ChannelsKt.trySendBlocking(channel, element);
    }

    /**
     * Returns a Writer as it is and wraps any other Appendable in an AppendableWriter.
     */
    public static Writer toWriter(Appendable appendable) {
        if (appendable instanceof Writer) {
            return (Writer) appendable;
        }
        return new AppendableWriter(appendable);
    }

    /**
     * Returns a view of the next size bytes that shares content and byte order with buffer, then
     * moves buffer's position past them. For example, with position 10, limit 50 and size 8, the
     * slice covers bytes 10 to 17 and buffer ends at position 18 with limit 50.
     */
    public static ByteBuffer sliceBuffer(ByteBuffer buffer, int size) {
        if (size < 0) {
            ErrorReporter.illegalArgument(MathUtils.concat(size, "size: "));
            return null;
        } else {
            int limit = buffer.limit();
            int position = buffer.position();
            int newPosition = position + size;
            // newPosition >= position catches int overflow from a very large size; otherwise the
            // slice must fit within the current limit.
            if (newPosition >= position && newPosition <= limit) {
                ((Buffer) buffer).limit(newPosition);

                ByteBuffer slice;
                try {
                    // The limit is narrowed first so that slice() covers exactly size bytes. The
                    // finally restores the original limit even if slicing fails.
                    slice = buffer.slice();
                    slice.order(buffer.order());
                    ((Buffer) buffer).position(newPosition);
                } finally {
                    ((Buffer) buffer).limit(limit);
                }

                return slice;
            } else {
                throw new BufferUnderflowException();
            }
        }
    }

    /**
     * Writes addr little-endian into bytes 1 to 4 and leaves byte 0 for the caller's marker. For
     * example, 3 becomes 03 00 00 00 at bytes 1 to 4.
     */
    public static void writeIntLittleEndian(byte[] data, int addr) {
        data[1] = (byte) (addr & 255);
        data[2] = (byte) (addr >>> 8 & 255);
        data[3] = (byte) (addr >>> 16 & 255);
        data[4] = (byte) (addr >>> 24 & 255);
    }

    /**
     * Verifies one signer block and returns its certificates. It picks the strongest supported
     * signature, checks it over the signed data with the listed public key, and checks that the
     * digest list matches the signature list. It then records this signer's content digest in the
     * shared map and requires the first certificate to carry the same public key.
     */
    public static X509Certificate[] verifySigner(ByteBuffer signerBlock, HashMap<Integer, byte[]> contentDigestsByAlgorithm, CertificateFactory certFactory) throws IOException {
        // The signer block holds three length-prefixed fields in this order: signed data,
        // signatures and the encoded public key.
        ByteBuffer signedData = readLengthPrefixedSlice(signerBlock);
        ByteBuffer signatures = readLengthPrefixedSlice(signerBlock);
        byte[] publicKeyBytes = readLengthPrefixedBytes(signerBlock);
        ArrayList<Integer> signatureAlgorithmIds = new ArrayList<>();
        byte[] signatureDigest = null;
        int signatureCount = 0;
        int bestSignatureAlgorithm = -1;
        byte[] bestSignature = null;

        // Each signature record is an algorithm id followed by a length-prefixed signature. The
        // 8-byte minimum covers the id plus the length of the signature bytes.
        while (signatures.hasRemaining()) {
            ++signatureCount;
            try {
                ByteBuffer sigRecord = readLengthPrefixedSlice(signatures);
                if (sigRecord.remaining() < 8) {
                    throw new SecurityException("Signature record too short");
                }

                int sigAlgorithm = sigRecord.getInt();
                // Every id is recorded, supported or not, because the full list is later matched
                // against the digest records.
                signatureAlgorithmIds.add(sigAlgorithm);
                // Only 257 to 260, 513, 514 and 769 are considered; records with any other id are
                // skipped.
                if (sigAlgorithm != 513 && sigAlgorithm != 514 && sigAlgorithm != 769) {
                    switch (sigAlgorithm) {
                        case 257:
                        case 258:
                        case 259:
                        case 260:
                            break;
                        default:
                            continue;
                    }
                }

                // A record replaces the current choice only if its digest ranks strictly higher.
                // So 259 followed by 260 picks 260, but 259 followed by 513 keeps 259, as the
                // first of equal rank wins.
                if (bestSignatureAlgorithm != -1 && compareDigestAlgorithms(sigAlgorithm, bestSignatureAlgorithm) <= 0) {
                    continue;
                }
                bestSignature = readLengthPrefixedBytes(sigRecord);
                bestSignatureAlgorithm = sigAlgorithm;
            } catch (IOException | BufferUnderflowException e) {
                throw new SecurityException(MathUtils.concat(signatureCount, "Failed to parse signature record #"), e);
            }
        }

        if (bestSignatureAlgorithm == -1) {
            if (signatureCount == 0) {
                throw new SecurityException("No signatures found");
            }
            throw new SecurityException("No supported signatures found");
        }

        // The key family is chosen from the picked id: 257 to 260 are RSA, 513 and 514 are EC, and
        // 769 is DSA.
        String keyAlgorithm;
        switch (bestSignatureAlgorithm) {
            case 257:
            case 258:
            case 259:
            case 260:
                keyAlgorithm = "RSA";
                break;
            case 513:
            case 514:
                keyAlgorithm = "EC";
                break;
            case 769:
                keyAlgorithm = "DSA";
                break;
            default:
                AppLogger.failWithValue(Long.toHexString(bestSignatureAlgorithm), "Unknown signature algorithm: 0x");
                return null;
        }

        String sigAlgName;
        AlgorithmParameterSpec sigParams;
        // The two PSS variants set MGF1 with the matching hash, a salt length equal to the hash
        // size (32 or 64 bytes) and trailer field 1. The other algorithms need no parameters.
        switch (bestSignatureAlgorithm) {
            case 257:
                sigAlgName = "SHA256withRSA/PSS";
                sigParams = new PSSParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA256, 32, 1);
                break;
            case 258:
                sigAlgName = "SHA512withRSA/PSS";
                sigParams = new PSSParameterSpec("SHA-512", "MGF1", MGF1ParameterSpec.SHA512, 64, 1);
                break;
            case 259:
                sigAlgName = "SHA256withRSA";
                sigParams = null;
                break;
            case 260:
                sigAlgName = "SHA512withRSA";
                sigParams = null;
                break;
            case 513:
                sigAlgName = "SHA256withECDSA";
                sigParams = null;
                break;
            case 514:
                sigAlgName = "SHA512withECDSA";
                sigParams = null;
                break;
            case 769:
                sigAlgName = "SHA256withDSA";
                sigParams = null;
                break;
            default:
                AppLogger.failWithValue(Long.toHexString(bestSignatureAlgorithm), "Unknown signature algorithm: 0x");
                return null;
        }

        boolean verified;
        try {
            // The public key bytes are decoded as X.509 SubjectPublicKeyInfo. Any JCA failure
            // while building the key or verifying is wrapped as a SecurityException that names the
            // algorithm.
            PublicKey publicKey = KeyFactory.getInstance(keyAlgorithm).generatePublic(new X509EncodedKeySpec(publicKeyBytes));
            Signature sig = Signature.getInstance(sigAlgName);
            sig.initVerify(publicKey);
            if (sigParams != null) {
                sig.setParameter(sigParams);
            }

            sig.update(signedData);
            verified = sig.verify(bestSignature);
        } catch (NoSuchAlgorithmException | InvalidKeySpecException | InvalidKeyException | InvalidAlgorithmParameterException |
                 SignatureException e) {
            throw new SecurityException(ConcatHelpers.concatThreeStrings("Failed to verify ", sigAlgName, " signature"), e);
        }
        if (!verified) {
            throw new SecurityException(ConcatHelpers.concatTwo(sigAlgName, " signature did not verify"));
        }

        ((Buffer) signedData).clear();
        // Verifying consumed signedData, so clear() first rewinds it over its full slice. Its
        // first length-prefixed field is the digest list.
        ByteBuffer digests = readLengthPrefixedSlice(signedData);
        ArrayList<Integer> digestAlgorithmIds = new ArrayList<>();
        int digestCount = 0;
        // Digest records use the same layout as signature records. Only the digest whose id equals
        // the chosen signature algorithm is kept, so the digests are keyed by signature algorithm
        // id.
        while (digests.hasRemaining()) {
            ++digestCount;

            try {
                ByteBuffer digestRecord = readLengthPrefixedSlice(digests);
                if (digestRecord.remaining() < 8) {
                    throw new IOException("Record too short");
                }
                int digestAlgorithm = digestRecord.getInt();
                digestAlgorithmIds.add(digestAlgorithm);
                if (digestAlgorithm == bestSignatureAlgorithm) {
                    signatureDigest = readLengthPrefixedBytes(digestRecord);
                }
            } catch (IOException | BufferUnderflowException e) {
                throw new IOException(MathUtils.concat(digestCount, "Failed to parse digest record #"), e);
            }
        }

        // The lists must be equal in content and order, so a signature without a digest record, or
        // the same ids in a different order, is rejected.
        if (!signatureAlgorithmIds.equals(digestAlgorithmIds)) {
            throw new SecurityException("Signature algorithms don't match between digests and signatures records");
        }

        int contentDigestAlgorithm = toDigestAlgorithm(bestSignatureAlgorithm);
        // The map is shared across all signers of the APK. A second signer using the same digest
        // kind must report identical bytes, or verification fails.
        byte[] previousDigest = contentDigestsByAlgorithm.put(contentDigestAlgorithm, signatureDigest);
        if (previousDigest != null && !MessageDigest.isEqual(previousDigest, signatureDigest)) {
            throw new SecurityException(getContentDigestAlgorithm(contentDigestAlgorithm)
                    .concat(" contents digest does not match the digest specified by a preceding signer"));
        }

        // The field after the digests is the list of length-prefixed DER certificates. Each one is
        // decoded with the given factory, and a failure is numbered from 1.
        ByteBuffer certificates = readLengthPrefixedSlice(signedData);
        ArrayList<X509Certificate> certs = new ArrayList<>();
        int certificateCount = 0;
        while (certificates.hasRemaining()) {
            ++certificateCount;
            byte[] encodedCert = readLengthPrefixedBytes(certificates);

            X509Certificate certificate;
            try {
                certificate = (X509Certificate) certFactory.generateCertificate(new ByteArrayInputStream(encodedCert));
            } catch (CertificateException e) {
                throw new SecurityException(MathUtils.concat(certificateCount, "Failed to decode certificate #"), e);
            }
            certs.add(new dramerex.je(certificate, encodedCert));
        }

        if (certs.isEmpty()) {
            throw new SecurityException("No certificates listed");
        }
        // Only the first certificate is checked against the public key from the signer block.
        if (!Arrays.equals(publicKeyBytes, certs.get(0).getPublicKey().getEncoded())) {
            throw new SecurityException("Public key mismatch between certificate and signature record");
        }
        return certs.toArray(new X509Certificate[certs.size()]);
    }

    /**
     * Computes one digest per algorithm over the sections, which are read in order as 1 MiB chunks
     * numbered across all sections. Each chunk is hashed with a 5-byte prefix into a per-algorithm
     * table. That table starts with a marker byte and the chunk count, and the final result is the
     * hash of the whole table.
     */
    public static byte[][] computeContentDigests(final int[] digestAlgorithms, final DigestSource[] input) throws DigestException {
        long totalChunkCountLong = 0L;

        // Contents are digested in chunks of 1 MiB
        for (DigestSource section : input) {
            // Chunk counts round up per section. For example, a 2.5 MiB section gives 3 chunks and
            // an empty section gives 0.
            totalChunkCountLong += (section.size() + 1048576 - 1) / 1048576;
        }
        // The total must stay below 2097151 chunks, which also keeps it within an int after the
        // cast.
        if (totalChunkCountLong >= 2097151L) {
            throw new DigestException(ConcatHelpers.concatLong(totalChunkCountLong, "Too many chunks: "));
        }

        final int totalChunkCount = (int) totalChunkCountLong;
        final byte[][] cmbChunkDigests = new byte[digestAlgorithms.length][];

        int digestOutputSizeBytes;
        for (int i = 0; i < digestAlgorithms.length; ++i) {
            int digestAlgorithm = digestAlgorithms[i];
            switch (digestAlgorithm) {
                case 1:
                    digestOutputSizeBytes = 32;
                    break;
                case 2:
                    digestOutputSizeBytes = 64;
                    break;
                default:
                    ErrorReporter.illegalArgument(MathUtils.concat(digestAlgorithm, "Unknown content digest algorthm: "));
                    return null;
            }

            // The table has 5 header bytes followed by one slot per chunk. For example, SHA-256
            // with 3 chunks gives 5 + 32 × 3 = 101 bytes, and the slot for chunk 2 starts at byte
            // 69.
            byte[] cmbContentDigest = new byte[digestOutputSizeBytes * totalChunkCount + 5];
            cmbContentDigest[0] = 90;
            writeIntLittleEndian(cmbContentDigest, totalChunkCount);
            cmbChunkDigests[i] = cmbContentDigest;
        }

        // Each chunk prefix is a marker byte followed by the chunk's length, written into bytes 1
        // to 4 before every chunk.
        final byte[] chunkContentPrefix = new byte[5];
        chunkContentPrefix[0] = -91;
        int digestCount = digestAlgorithms.length;
        final MessageDigest[] messageDigests = new MessageDigest[digestCount];

        for (int i = 0; i < digestAlgorithms.length; ++i) {
            String jcaAlgorithm = getContentDigestAlgorithm(digestAlgorithms[i]);
            try {
                messageDigests[i] = MessageDigest.getInstance(jcaAlgorithm);
            } catch (NoSuchAlgorithmException e) {
                AppLogger.failWithCause(jcaAlgorithm.concat(" digest not supported"), e);
                return null;
            }
        }

        int sectionIndex = 0;
        int chunkIndex = 0;
        for (DigestSource section : input) {
            long remaining = section.size();

            int chunkSize;
            for (long offset = 0L; remaining > 0L; remaining -= (long) chunkSize) {
                // Full chunks are 1 MiB and the last one takes what is left. For example, 2.5 MiB
                // yields 1 MiB, 1 MiB and 0.5 MiB chunks.
                chunkSize = (int) Math.min(remaining, 1048576L);
                writeIntLittleEndian(chunkContentPrefix, chunkSize);
                for (int i = 0; i < digestCount; ++i) {
                    messageDigests[i].update(chunkContentPrefix);
                }

                try {
                    // The section is passed every message digest together with the chunk's offset
                    // and length. An I/O failure is reported with the running chunk index and the
                    // section index.
                    section.digest(messageDigests, offset, chunkSize);
                } catch (IOException e) {
                    throw new DigestException(ConcatHelpers.concatIntPair(chunkIndex, sectionIndex, "Failed to digest chunk #", " of section #"), e);
                }

                for (int i = 0; i < digestAlgorithms.length; ++i) {
                    int digestAlgorithm = digestAlgorithms[i];
                    byte[] concatenationOfChunkCountAndChunkDigests = cmbChunkDigests[i];
                    switch (digestAlgorithm) {
                        case 1:
                            digestOutputSizeBytes = 32;
                            break;
                        case 2:
                            digestOutputSizeBytes = 64;
                            break;
                        default:
                            ErrorReporter.illegalArgument(MathUtils.concat(digestAlgorithm, "Unknown content digest algorthm: "));
                            return null;
                    }

                    MessageDigest digest = messageDigests[i];
                    // digest(buf, off, len) writes the chunk's hash into its slot and resets the
                    // MessageDigest, so the same instance is ready for the next chunk.
                    int actualSize = digest.digest(concatenationOfChunkCountAndChunkDigests, chunkIndex * digestOutputSizeBytes + 5, digestOutputSizeBytes);
                    if (actualSize != digestOutputSizeBytes) {
                        throw new RuntimeException("Unexpected output size of " + digest.getAlgorithm() + " digest: " + actualSize);
                    }
                }

                ++chunkIndex;
                offset += (long) chunkSize;
            }

            ++sectionIndex;
        }

        // New MessageDigest instances hash each finished table, giving the returned digests in the
        // same order as digestAlgorithms.
        final byte[][] result = new byte[digestAlgorithms.length][];

        for (int index = 0; index < digestAlgorithms.length; ++index) {
            int digestAlgorithm = digestAlgorithms[index];
            byte[] cmbChunkDigest = cmbChunkDigests[index];
            String jcaAlgorithm = getContentDigestAlgorithm(digestAlgorithm);

            MessageDigest digest;
            try {
                digest = MessageDigest.getInstance(jcaAlgorithm);
            } catch (NoSuchAlgorithmException e) {
                AppLogger.failWithCause(jcaAlgorithm.concat(" digest not supported"), e);
                return null;
            }

            result[index] = digest.digest(cmbChunkDigest);
        }

        return result;
    }

    /**
     * Maps a signature algorithm id to its content digest id: 257, 259, 513 and 769 use 1
     * (SHA-256), and 258, 260 and 514 use 2 (SHA-512).
     */
    public static int toDigestAlgorithm(int sigAlgorithm) {
        switch (sigAlgorithm) {
            case 513:
            case 514:
                return sigAlgorithm == 513 ? 1 : 2;
            case 257:
            case 259:
                return 1;
            case 258:
            case 260:
                return 2;
            case 769:
                return 1;
            default:
                AppLogger.failWithValue(Long.toHexString((long) sigAlgorithm), "Unknown signature algorithm: 0x");
                return 0;
        }
    }

    /**
     * Finds the End of Central Directory record, checks the central directory offsets, and reads
     * the APK Signing Block that sits just before the central directory. It then looks for the v2
     * pair, verifies every signer, and checks the content digests over the file. The result is one
     * certificate array per signer.
     */
    public static X509Certificate[][] verifyApkSignatureV2(RandomAccessFile file) throws IOException, ApkFormatException {
        long fileLength = file.length();
        Pair eocd;
        // A file shorter than 22 bytes, the minimum size of an EOCD record, cannot contain one. A
        // second lookup with 65535 is tried only when the first returns null.
        if (fileLength < 22L) {
            eocd = null;
        } else {
            eocd = ZipEocdLocator.find(file, 0);
            if (eocd == null) {
                eocd = ZipEocdLocator.find(file, 65535);
            }
        }

        if (eocd == null) {
            throw new ApkFormatException("Not an APK file: ZIP End of Central Directory record not found in file with " + file.length() + " bytes");
        }

        ByteBuffer zipEndOfCentralDirectory = (ByteBuffer) eocd.first;
        long zipEndOfCentralDirectoryOffset = (Long) eocd.second;
        // A ZIP64 locator would occupy the 20 bytes just before the EOCD, so its signature is read
        // there.
        long zip64EocdLocatorOffset = zipEndOfCentralDirectoryOffset - 20L;
        if (zip64EocdLocatorOffset >= 0L) {
            file.seek(zip64EocdLocatorOffset);
            // ZIP64 End of Central Directory locator signature
            if (file.readInt() == 1347094023) {
                throw new ApkFormatException("ZIP64 APK not supported");
            }
        }

        if (zipEndOfCentralDirectory.order() != ByteOrder.LITTLE_ENDIAN) {
            ErrorReporter.illegalArgument("ByteBuffer byte order must be little endian");
            return null;
        }
        // The central directory offset is the unsigned 32-bit field at byte 16 of the EOCD. The
        // mask keeps a value such as 0xFFFFFFF0 positive instead of negative.
        long centralDirOffset = (long) zipEndOfCentralDirectory.getInt(zipEndOfCentralDirectory.position() + 16) & 4294967295L;
        if (centralDirOffset >= zipEndOfCentralDirectoryOffset) {
            throw new ApkFormatException("ZIP Central Directory offset out of range: " + centralDirOffset + ". ZIP End of Central Directory offset: " + zipEndOfCentralDirectoryOffset);
        }

        if (zipEndOfCentralDirectory.order() != ByteOrder.LITTLE_ENDIAN) {
            ErrorReporter.illegalArgument("ByteBuffer byte order must be little endian");
            return null;
        }
        // The central directory size is the unsigned field at byte 12. Offset plus size must land
        // exactly on the EOCD, with no gap between them.
        long cdSize = (long) zipEndOfCentralDirectory.getInt(zipEndOfCentralDirectory.position() + 12) & 4294967295L;
        if (centralDirOffset + cdSize != zipEndOfCentralDirectoryOffset) {
            throw new ApkFormatException("ZIP Central Directory is not immediately followed by End of Central Directory");
        }
        // The signing block needs at least its 8-byte size header and 24-byte footer before the
        // central directory, so an offset under 32 cannot hold one.
        if (centralDirOffset < 32L) {
            throw new ApkFormatException(ConcatHelpers.concatLong(centralDirOffset, "APK too small for APK Signing Block. ZIP Central Directory offset: "));
        }

        // The 24-byte footer holds the block size in bytes 0 to 7 and the 16-byte magic in bytes 8
        // to 23. It is read from just before the central directory.
        ByteBuffer footer = ByteBuffer.allocate(24);
        footer.order(ByteOrder.LITTLE_ENDIAN);
        file.seek(centralDirOffset - (long) footer.capacity());
        file.readFully(footer.array(), footer.arrayOffset(), footer.capacity());
        // APK Signing Block magic
        if (footer.getLong(8) != 2334950737559900225L || footer.getLong(16) != 3617552046287187010L) {
            throw new ApkFormatException("No APK Signing Block before ZIP Central Directory");
        }

        long apkSigningBlockSizeFromFooter = footer.getLong(0);
        // The stored size excludes the leading 8-byte size field. It must be at least the footer
        // length, and small enough that adding 8 still fits in an int.
        if (apkSigningBlockSizeFromFooter < (long) footer.capacity() || apkSigningBlockSizeFromFooter > 2147483639L) {
            throw new ApkFormatException(ConcatHelpers.concatLong(apkSigningBlockSizeFromFooter, "APK Signing Block size out of range: "));
        }

        // For example, a footer size of 4096 means the whole block is 4104 bytes and starts 4104
        // bytes before the central directory.
        int totalSize = (int) (apkSigningBlockSizeFromFooter + 8L);
        long apkSigningBlockOffset = centralDirOffset - (long) totalSize;
        if (apkSigningBlockOffset < 0L) {
            throw new ApkFormatException(ConcatHelpers.concatLong(apkSigningBlockOffset, "APK Signing Block offset out of range: "));
        }

        ByteBuffer apkSigningBlock = ByteBuffer.allocate(totalSize);
        apkSigningBlock.order(ByteOrder.LITTLE_ENDIAN);
        file.seek(apkSigningBlockOffset);
        file.readFully(apkSigningBlock.array(), apkSigningBlock.arrayOffset(), apkSigningBlock.capacity());
        // The header's copy of the size must equal the footer's, which confirms that the computed
        // start is correct.
        long apkSigningBlockSizeFromHeader = apkSigningBlock.getLong(0);
        if (apkSigningBlockSizeFromHeader != apkSigningBlockSizeFromFooter) {
            throw new ApkFormatException("APK Signing Block sizes in header and footer do not match: " + apkSigningBlockSizeFromHeader + " vs " + apkSigningBlockSizeFromFooter);
        }

        if (apkSigningBlock.order() != ByteOrder.LITTLE_ENDIAN) {
            ErrorReporter.illegalArgument("ByteBuffer byte order must be little endian");
            return null;
        }

        // The id/value pairs lie between the 8-byte header and the 24-byte footer.
        int pairsEnd = apkSigningBlock.capacity() - 24;
        if (pairsEnd < 8) {
            ErrorReporter.illegalArgument(ConcatHelpers.concatIntStrings(pairsEnd, "end < start: ", " < 8"));
            return null;
        }
        int capacity = apkSigningBlock.capacity();
        if (pairsEnd > apkSigningBlock.capacity()) {
            ErrorReporter.illegalArgument(ConcatHelpers.concatIntPair(pairsEnd, capacity, "end > capacity: ", " > "));
            return null;
        }

        // The block's limit and position are saved so they can be restored after the temporary
        // window used to slice the pairs region.
        int savedLimit = apkSigningBlock.limit();
        int savedPosition = apkSigningBlock.position();

        ByteBuffer pairs;
        try {
            ((Buffer) apkSigningBlock).position(0);
            ((Buffer) apkSigningBlock).limit(pairsEnd);
            ((Buffer) apkSigningBlock).position(8);
            pairs = apkSigningBlock.slice();
            pairs.order(apkSigningBlock.order());
        } finally {
            ((Buffer) apkSigningBlock).position(0);
            ((Buffer) apkSigningBlock).limit(savedLimit);
            ((Buffer) apkSigningBlock).position(savedPosition);
        }

        int pairCount = 0;
        // Each pair is an 8-byte length followed by that many bytes, of which the first 4 are the
        // pair id. Pairs are numbered from 1 in error messages.
        while (pairs.hasRemaining()) {
            ++pairCount;
            if (pairs.remaining() < 8) {
                throw new ApkFormatException(MathUtils.concat(pairCount, "Insufficient data to read size of APK Signing Block entry #"));
            }

            // The length must cover at least the 4-byte id and fit in an int.
            long nextEntryLong = pairs.getLong();
            if (nextEntryLong < 4L || nextEntryLong > 2147483647L) {
                throw new ApkFormatException("APK Signing Block entry #" + pairCount + " size out of range: " + nextEntryLong);
            }

            int nextEntryLength = (int) nextEntryLong;
            // The next pair's start is taken before the id is read, so a pair with any other id is
            // skipped by moving pairs to this position.
            int nextEntryPosition = pairs.position() + nextEntryLength;
            if (nextEntryLength > pairs.remaining()) {
                throw new ApkFormatException(ConcatHelpers.buildMixed(pairCount, nextEntryLength, "APK Signing Block entry #", " size out of range: ", ", available: ").append(pairs.remaining()).toString());
            }

            // APK Signature Scheme v2 block ID
            if (pairs.getInt() == 1896449818) {
                // The value is the pair length minus the 4-byte id. The loop returns from inside
                // this branch, so only the first v2 pair is ever examined.
                ByteBuffer signatureSchemeV2Block = sliceBuffer(pairs, nextEntryLength - 4);
                FileChannel channel = file.getChannel();
                HashMap<Integer, byte[]> contentDigests = new HashMap<>();
                ArrayList<X509Certificate[]> signerCertificates = new ArrayList<>();

                CertificateFactory certFactory;
                try {
                    certFactory = CertificateFactory.getInstance("X.509");
                } catch (CertificateException e) {
                    AppLogger.failWithCause("Failed to obtain X.509 CertificateFactory", e);
                    return null;
                }

                ByteBuffer signerBlocks;
                try {
                    // The v2 value is a length-prefixed list of length-prefixed signer blocks.
                    signerBlocks = readLengthPrefixedSlice(signatureSchemeV2Block);
                } catch (IOException e) {
                    throw new SecurityException("Failed to read list of signers", e);
                }

                int signerIndex = 0;
                while (signerBlocks.hasRemaining()) {
                    ++signerIndex;
                    try {
                        // All signers share contentDigests and the factory. The first failure is
                        // wrapped with the signer's 1-based index, and nothing more is verified.
                        signerCertificates.add(verifySigner(readLengthPrefixedSlice(signerBlocks), contentDigests, certFactory));
                    } catch (IOException | BufferUnderflowException | SecurityException e) {
                        throw new SecurityException(ConcatHelpers.concatIntStrings(signerIndex, "Failed to parse/verify signer #", " block"), e);
                    }
                }

                if (signerIndex < 1) {
                    throw new SecurityException("No signers found");
                }
                if (contentDigests.isEmpty()) {
                    throw new SecurityException("No content digests found");
                }
                if (contentDigests.isEmpty()) {
                    throw new SecurityException("No digests provided");
                }

                // The digested regions are the bytes before the signing block, the central
                // directory from its offset up to the EOCD, and an EOCD copy, passed in that
                // order.
                dramerex.he beforeApkSigningBlock = new dramerex.he(channel, 0L, apkSigningBlockOffset);
                dramerex.he centralDir = new dramerex.he(channel, centralDirOffset, zipEndOfCentralDirectoryOffset - centralDirOffset);
                // duplicate() does not keep the byte order, so little-endian is set again. The
                // copy is changed instead of the original EOCD buffer.
                ByteBuffer eocdCopy = zipEndOfCentralDirectory.duplicate();
                eocdCopy.order(ByteOrder.LITTLE_ENDIAN);
                if (eocdCopy.order() != ByteOrder.LITTLE_ENDIAN) {
                    ErrorReporter.illegalArgument("ByteBuffer byte order must be little endian");
                    return null;
                }

                int eocdCdOffsetFieldPosition = eocdCopy.position() + 16;
                // The signing block offset must fit the EOCD's unsigned 32-bit field before it is
                // written there.
                if (apkSigningBlockOffset < 0L || apkSigningBlockOffset > 4294967295L) {
                    ErrorReporter.illegalArgument(ConcatHelpers.concatLong(apkSigningBlockOffset, "uint32 value of out range: "));
                    return null;
                }
                // The digested EOCD points its central directory offset at the start of the APK Signing Block
                eocdCopy.putInt(eocdCopy.position() + eocdCdOffsetFieldPosition, (int) apkSigningBlockOffset);
                dramerex.fe eocdSection = new dramerex.fe(eocdCopy);

                // The algorithm ids follow the map's key order. actualDigests comes back in that
                // same order, which is why both are indexed by the same index below.
                int digestAlgorithmCount = contentDigests.size();
                int[] digestAlgorithms = new int[digestAlgorithmCount];
                int index = 0;
                Iterator<Integer> it = contentDigests.keySet().iterator();
                while (it.hasNext()) {
                    digestAlgorithms[index] = it.next();
                    index++;
                }

                byte[][] actualDigests;
                try {
                    actualDigests = computeContentDigests(digestAlgorithms, new DigestSource[]{beforeApkSigningBlock, centralDir, eocdSection});
                } catch (DigestException e) {
                    throw new SecurityException("Failed to compute digest(s) of contents", e);
                }

                for (index = 0; index < digestAlgorithmCount; ++index) {
                    int digestAlgorithm = digestAlgorithms[index];
                    byte[] expectedDigest = contentDigests.get(digestAlgorithm);
                    byte[] actualDigest = actualDigests[index];
                    if (!MessageDigest.isEqual(expectedDigest, actualDigest)) {
                        throw new SecurityException(getContentDigestAlgorithm(digestAlgorithm).concat(" digest of contents did not verify"));
                    }
                }

                // The arrays follow signer order, and each holds the certificates in the order
                // listed in that signer's block.
                return signerCertificates.toArray(new X509Certificate[signerCertificates.size()][]);
            }

            ((Buffer) pairs).position(nextEntryPosition);
        }

        // Reached after every pair has been skipped without finding a v2 pair.
        throw new ApkFormatException("No APK Signature Scheme v2 block in APK Signing Block");
    }

    /**
     * Reads a 4-byte length, then copies that many bytes into a new array and advances buf past
     * them. A length larger than what remains is rejected with both numbers in the message.
     */
    public static byte[] readLengthPrefixedBytes(ByteBuffer buf) throws IOException {
        int len = buf.getInt();
        if (len < 0) {
            ErrorReporter.illegalArgument("Negative length");
            return null;
        } else if (len > buf.remaining()) {
            throw new IOException(ConcatHelpers.buildIntString(len, "Underflow while reading length-prefixed value. Length: ", ", available: ").append(buf.remaining()).toString());
        } else {
            byte[] result = new byte[len];
            buf.get(result);
            return result;
        }
    }

    /**
     * Opens the file read-only and returns the certificates from verifyApkSignatureV2. The file is
     * closed in the finally whether verification succeeds or throws, and a close failure there is
     * ignored.
     */
    public static X509Certificate[][] verifyApkFile(String path) throws IOException, ApkFormatException {
        RandomAccessFile file = new RandomAccessFile(path, "r");

        X509Certificate[][] certificates;
        try {
            certificates = verifyApkSignatureV2(file);
            file.close();
        } finally {
            try {
                file.close();
            } catch (IOException ignored) {
            }
        }

        return certificates;
    }

    /**
     * Appends ints to node that encode a trie over byteStrings[fromIndex, toIndex), starting at
     * byte byteStringOffset. Each node has a header of two ints: a choice count (positive) or a
     * negated scan length, then prefixIndex, the index of a string that ends exactly here, or -1.
     * After the header come the bytes, and then for each branch either a result index (zero or
     * more) or a negated offset, counted in ints, to the child node.
     */
    public static void writeTrieNode(final long nodeOffset, final Buffer2 node, int byteStringOffset, final ArrayList<ByteString> byteStrings, int fromIndex, int toIndex, ArrayList<Integer> indexes) {
        // The range must not be empty, and every string in it must be at least byteStringOffset
        // bytes long.
        if (fromIndex >= toIndex) {
            ErrorReporter.illegalArgument("Failed requirement.");
            return;
        }

        for (int i = fromIndex; i < toIndex; ++i) {
            if (byteStrings.get(i).size() < byteStringOffset) {
                ErrorReporter.illegalArgument("Failed requirement.");
                return;
            }
        }

        ByteString from = byteStrings.get(fromIndex);
        ByteString to = byteStrings.get(toIndex - 1);
        int prefixIndex;

        // A first string that ends exactly at this offset becomes the node's own match and is left
        // out of the branches.
        if (byteStringOffset == from.size()) {
            prefixIndex = indexes.get(fromIndex).intValue();
            ++fromIndex;
            from = byteStrings.get(fromIndex);
        } else {
            prefixIndex = -1;
        }

        if (from.getByte(byteStringOffset) != to.getByte(byteStringOffset)) {
            // The range differs at this byte: write a select node with one choice per distinct byte
            int selectChoiceCount = 1;
            // Only neighbouring strings are compared, so equal bytes must be next to each other in
            // the range for each byte to get one choice.
            for (int i = fromIndex + 1; i < toIndex; ++i) {
                if (byteStrings.get(i - 1).getByte(byteStringOffset) != byteStrings.get(i).getByte(byteStringOffset)) {
                    ++selectChoiceCount;
                }
            }

            // Children are placed right after this node. For example, a select node with 2 choices
            // at int offset 10 in an empty buffer has 2 + 2 + 2 ints, so its children start at 16.
            long childNodesOffset = node.size / 4L + nodeOffset + 2L + selectChoiceCount * 2;
            node.writeInt(selectChoiceCount);
            node.writeInt(prefixIndex);

            for (int i = fromIndex; i < toIndex; ++i) {
                byte rangeByte = byteStrings.get(i).getByte(byteStringOffset);
                if (i == fromIndex || rangeByte != byteStrings.get(i - 1).getByte(byteStringOffset)) {
                    node.writeInt(rangeByte & 255);
                }
            }

            Buffer2 childNodes = new Buffer2();
            int rangeStart = fromIndex;
            while (rangeStart < toIndex) {
                byte rangeByte = byteStrings.get(rangeStart).getByte(byteStringOffset);
                int rangeEnd = rangeStart + 1;
                while (rangeEnd < toIndex && rangeByte == byteStrings.get(rangeEnd).getByte(byteStringOffset)) {
                    ++rangeEnd;
                }

                // A choice that holds a single string ending right after this byte stores that
                // string's index directly; otherwise it points to a child node.
                if (rangeStart + 1 == rangeEnd && byteStringOffset + 1 == byteStrings.get(rangeStart).size()) {
                    node.writeInt(indexes.get(rangeStart).intValue());
                } else {
                    // The pointer is negated to tell it apart from a result index. childNodes
                    // keeps growing, so each later child's offset includes the children written
                    // before it.
                    node.writeInt((int) (childNodes.size / 4L + childNodesOffset) * -1);
                    writeTrieNode(childNodesOffset, childNodes, byteStringOffset + 1, byteStrings, rangeStart, rangeEnd, indexes);
                }

                rangeStart = rangeEnd;
            }

            // The children are appended right after the node's own ints, which matches the offsets
            // computed above.
            node.writeAll(childNodes);
            return;
        }

        // All entries share the next bytes: write a scan node for the common prefix
        int min = Math.min(from.size(), to.size());
        int scanByteCount = 0;
        for (int i = byteStringOffset; i < min && from.getByte(i) == to.getByte(i); ++i) {
            ++scanByteCount;
        }

        // A scan node takes 2 header ints, one per scanned byte and one for the result or pointer;
        // that is 5 ints in the "ab" example.
        long childNodesOffset = node.size / 4L + nodeOffset + 2L + scanByteCount + 1L;
        node.writeInt(-scanByteCount);
        node.writeInt(prefixIndex);

        int newOffset = byteStringOffset + scanByteCount;
        for (int i = byteStringOffset; i < newOffset; ++i) {
            node.writeInt(from.getByte(i) & 255);
        }

        // A single string left after the scan ends with its own index.
        if (fromIndex + 1 == toIndex) {
            if (newOffset == byteStrings.get(fromIndex).size()) {
                node.writeInt(indexes.get(fromIndex).intValue());
                return;
            }

            ErrorReporter.illegalState("Check failed.");
            return;
        }

        Buffer2 childNodes = new Buffer2();
        node.writeInt((int) (childNodes.size / 4L + childNodesOffset) * -1);
        // The remaining strings continue in a child that is written into childNodes at the new
        // offset and appended after this node.
        writeTrieNode(childNodesOffset, childNodes, newOffset, byteStrings, fromIndex, toIndex, indexes);
        node.writeAll(childNodes);
    }

    /**
     * Returns a new list of only the entries whose isHidden is true, in their original order.
     */
    public static ArrayList<AppEntry> filterFlaggedItems(ArrayList<AppEntry> source) {
        ArrayList<AppEntry> result = new ArrayList<>();
        if (!source.isEmpty()) {
            for (AppEntry entry : source) {
                if (entry.isHidden) {
                    result.add(entry);
                }
            }
        }

        return result;
    }

    /**
     * Blends linearly from a to b. For example, a = 0, b = 10 and t = 0.25 give 2.5; t outside 0
     * to 1 extrapolates.
     */
    public static double lerp(double a, double b, double t) {
        return a * (1 - t) + b * t;
    }

    /**
     * Computes M times a as a column vector, where each output is row i of M dotted with a. Only
     * the first three entries of a and the first 3×3 of M are read.
     */
    public static double[] multiplyVectorByMatrix(double[] a, double[][] M) {
        double x = a[0] * M[0][0] + a[1] * M[0][1] + a[2] * M[0][2];
        double y = a[0] * M[1][0] + a[1] * M[1][1] + a[2] * M[1][2];
        double z = a[0] * M[2][0] + a[1] * M[2][1] + a[2] * M[2][2];
        return new double[]{x, y, z};
    }

    /** The updater that writes edited desk items through the home repository. */
    public static ChosenMethod getItemUpdater() {
        return new ChosenMethod((HomeMetadataRepository) ServiceLocator2.get(HomeMetadataRepository.class, true));
    }

    /**
     * Counts the entries whose isHidden is true. A null or empty list gives 0.
     */
    public static int countFlaggedItems(ArrayList<AppEntry> list) {
        int count = 0;
        if (list != null && !list.isEmpty()) {
            for (AppEntry entry : list) {
                if (entry.isHidden) {
                    count++;
                }
            }
        }
        return count;
    }
}
