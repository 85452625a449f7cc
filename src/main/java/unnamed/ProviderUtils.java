/*
 * Static helpers for a home-screen launcher, in a few groups: a hand-written reader for the
 * protocol-buffer wire format, coroutine plumbing, SQLite index inspection, entitlement-provider
 * selection, launcher item metadata, and small color, character and arithmetic utilities. Each
 * wire-format reader takes a byte array and a position and returns the next position. Decoded
 * values and the nesting depth pass between readers through a shared ParseRegisters object
 * (intValue, longValue, objectValue, depth), and most error paths report through ErrorReporter5
 * and return 0. Provider lookup runs from createAdProvider through providerOrDefault to
 * lookupProvider, which caches its reflective choice in a volatile static. Item helpers read
 * type-specific extras through getExtrasJson, and the class also declares abstract text-view hooks
 * for subclasses.
 */
package unnamed;

import android.adservices.topics.EncryptedTopic;
import android.adservices.topics.GetTopicsResponse;
import android.adservices.topics.Topic;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.TransformationMethod;
import android.view.View;

import com.lanravik.launcher.pro.entitlement.DnaServerEntitlementProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ProviderUtils implements ModuleFactory {

    /**
     * Packed repeated varint field: a varint byte length, then varints back to back up to position
     * plus length. Example: length 3 with bytes 01 96 01 adds 1 and 150 and returns the position
     * just past them. If the last varint runs past the limit, the position no longer equals it, so
     * the error is reported and 0 is returned. The list must be of the int-list type cast below.
     */
    public static int parsePackedField(byte[] buffer, int position, SkippableList repeated, ParseRegisters ctx) {
        dramerex.g51 intList = (dramerex.g51) repeated;
        position = readRawVarint32(buffer, position, ctx);
        int length = ctx.intValue;
        int limit = position + length;
        while (position < limit) {
            // Inline fast path like readRawVarint32: a non-negative signed byte is a complete
            // one-byte value, so the slow reader runs only when the high bit is set.
            int x = buffer[position++];
            if (x >= 0) {
                ctx.intValue = x;
            } else {
                position = readRawVarint32Slow(x, buffer, position, ctx);
            }
            intList.addInt(ctx.intValue);
        }
        if (position != limit) {
            ErrorReporter5.report(
                "While parsing a protocol message, the input ended unexpectedly "
                    + "in the middle of a field.  This could mean either that the "
                    + "input has been truncated or that an embedded message "
                    + "misreported its own length.");
            return 0;
        }
        return position;
    }

    /**
     * Passes a coroutine failure to the handler stored in the context under TaskDispatcher.TYPE_3,
     * or to UiUtils.handleCoroutineException when there is none. If the handler itself throws
     * something different, that is wrapped in a RuntimeException with the original added as
     * suppressed, so both reach the fallback. If the handler rethrows the same exception, it goes
     * on unchanged.
     */
    public static final void handleCoroutineException(ContextChain context, Throwable exception) {
        try {
            ExceptionHandler handler = (ExceptionHandler) context.get(TaskDispatcher.TYPE_3);
            if (handler != null) {
                handler.handleException(context, exception);
                return;
            }
        } catch (Throwable t) {
            if (exception != t) {
                RuntimeException wrapper = new RuntimeException("Exception while trying to handle coroutine exception", t);
                ActionDispatcher.addSuppressedCompat(wrapper, exception);
                exception = wrapper;
            }
            UiUtils.handleCoroutineException(context, exception);
            return;
        }
        UiUtils.handleCoroutineException(context, exception);
    }

    /**
     * Folds the flags into a code: -1 when not attached; -1 when neither active nor hidden and
     * neither locked nor pinned; 1 when neither active nor hidden but locked or pinned; 0 when
     * active or hidden but neither locked nor pinned; 2 when both groups have a set flag. Example:
     * attached, hidden and pinned gives 2, while attached and only active gives 0.
     */
    public static int resolveVisibility(VisibilityState state) {
        boolean attached = state.attached;
        boolean pinned = state.pinned;
        boolean locked = state.locked;
        boolean hidden = state.hidden;

        if (!attached) {
            return -1;
        }

        boolean active = state.active;
        if (!active && !hidden || !locked && !pinned) {
            if (!active && !hidden) {
                if (!locked && !pinned) {
                    return -1;
                }
                return 1;
            }
            return 0;
        }

        return 2;
    }

    /**
     * Returns the intercepted continuation when the holder is a ContinuationBase whose
     * intercepted() is non-null. Otherwise the holder itself comes back, so a non-null argument
     * never yields null.
     */
    public static ContextHolder interceptedContinuation(ContextHolder holder) {
        ContextHolder result = holder;
        ContinuationBase base = null;

        if (holder instanceof ContinuationBase) {
            base = (ContinuationBase) holder;
        } else {
            base = null;
        }

        if (base != null) {
            ContextHolder intercepted = base.intercepted();
            if (intercepted != null) {
                result = intercepted;
            }
        }

        return result;
    }

    /**
     * Not assigned in this class; when non-null, providerOrDefault returns it and skips the
     * reflective lookup.
     */
    public static volatile EntitlementProvider primaryProvider;
    /**
     * Filled lazily by lookupProvider; volatile, so the unsynchronized first read sees a provider
     * that another thread has fully stored.
     */
    public static volatile EntitlementProvider instanceProvider;
    /**
     * Generation, value and time of the last successful backdrop-flag query; the generation starts
     * at -1 and is compared with FeatureFlagHelper.requestCounter.
     */
    public static int cachedGeneration = -1;
    public static boolean cachedFlag;
    public static long cachedTime;
    /**
     * Five minutes, that is 300000 ms.
     */
    private static final long CACHE_DURATION_MS = 5 * 60_000L;

    /**
     * Reads the "metro_tile_backdrop" feature flag through a cache keyed by both the request
     * counter and the time. Example: a value cached at time 1000 is reused at 200000 in the same
     * generation, but at 301000 elapsed is 300000, which is not below the window, so the flag is
     * queried again. A change of generation also forces a query.
     */
    public static boolean readBackdropFlag(Context context, long currentTime) {
        if (context == null) {
            return false;
        }

        int generation = FeatureFlagHelper.requestCounter.get();
        // A negative elapsed value, as when currentTime is earlier than the stored time, counts as
        // a miss rather than a hit.
        long elapsed = currentTime - cachedTime;

        // The cached value is reused only for the same generation within the cache window
        if (generation == cachedGeneration && elapsed >= 0L && elapsed < CACHE_DURATION_MS) {
            return cachedFlag;
        }

        Boolean value;
        try {
            Context appContext = context.getApplicationContext();
            value = FeatureFlagHelper.queryFeature(appContext, "metro_tile_backdrop");
        } catch (RuntimeException e) {
            value = null;
        }

        if (value == null) {
            return false;
        }

        cachedGeneration = generation;
        cachedFlag = value;
        long timeToCache = currentTime;
        cachedTime = timeToCache;

        return cachedFlag;
    }

    /**
     * True for characters that are either Java whitespace or Unicode space characters; the second
     * test adds no-break spaces such as U+00A0, which isWhitespace excludes.
     */
    public static final boolean isBlankChar(char c) {
        boolean result;

        boolean whitespace = Character.isWhitespace(c);
        if (whitespace) {
            result = true;
        } else {
            boolean space = Character.isSpaceChar(c);
            result = space;
        }

        return result;
    }

    /**
     * Unpacked repeated varint field. The first value is read here, and more are read only while
     * the next tag equals tag. On any other tag the position is left before that tag, so the
     * caller reads it again. ctx.intValue holds first the tag, then the value.
     */
    public static int parseRepeatedGroup(int tag, byte[] buffer, int position, int end, SkippableList result, ParseRegisters ctx) {
        dramerex.g51 intBuilder = (dramerex.g51) result;
        position = readRawVarint32(buffer, position, ctx);
        intBuilder.addInt(ctx.intValue);
        while (position < end) {
            int nextByte = buffer[position];
            int newPos = position + 1;
            if (nextByte >= 0) {
                ctx.intValue = nextByte;
            } else {
                newPos = readRawVarint32Slow(nextByte, buffer, newPos, ctx);
            }
            // Example with tag 8: after the first value, bytes 08 07 10 make the loop read tag 8
            // and add 7, then read 10, which differs, and break with position still pointing at
            // 10.
            if (tag != ctx.intValue) {
                break;
            }
            // The value's first byte is the one just after the tag, split into the same fast and
            // slow paths as the tag.
            newPos++;
            nextByte = buffer[newPos - 1];
            if (nextByte >= 0) {
                ctx.intValue = nextByte;
            } else {
                newPos = readRawVarint32Slow(nextByte, buffer, newPos, ctx);
            }
            intBuilder.addInt(ctx.intValue);
            position = newPos;
        }
        return position;
    }

    /**
     * Keeps 0, 1 and 2 and maps every other value to 1; for example, 5 and -1 both become 1.
     */
    public static int sanitizeMode(int mode) {
        int newMode = mode;

        boolean condition1 = (mode == 0);
        if (!condition1) {
            boolean condition2 = (mode == 1);
            if (!condition2) {
                boolean condition3 = (mode == 2);
                if (!condition3) {
                    newMode = 1;
                }
            }
        }

        return newMode;
    }

    /**
     * Ordering used by sortAndReindex.
     */
    public static final DepthComparator topicComparator =
        new DepthComparator(9);

    public static final CallbackSelector callbackSelector = new CallbackSelector(2);

    public static final ActionSelector actionSelector = new ActionSelector(22);

    public static final KeyConfigHandler keyConfigHandler = new KeyConfigHandler(1);

    /**
     * Set as the default order of each KeyConfig that buildKeyConfig returns.
     */
    public static final KeyOrder sortOrderDefault = new KeyOrder(1);

    /**
     * Returns a new list, sorted by topicComparator, in which each item's screen equals its
     * position; the input list keeps its order. Example: items whose screens are 4 and 9 after
     * sorting come back with screens 0 and 1. Items already at their index are added as they are,
     * and the others are replaced by the result of withScreen.
     */
    public static ArrayList sortAndReindex(ArrayList items) {
        ArrayList sorted = new ArrayList(items);
        Collections.sort(sorted, topicComparator);

        ArrayList reindexed = new ArrayList(sorted.size());

        for(int i = 0; i < sorted.size(); ++i) {
            ItemInfo currentItem = (ItemInfo) sorted.get(i);
            ItemInfo processedItem = currentItem.screen != i ? currentItem.withScreen(i) : currentItem;
            reindexed.add(processedItem);
        }

        return reindexed;
    }

    public static EntitlementProvider providerOrDefault() {
        // The volatile field is read once into a local, so a concurrent change can't slip in
        // between the null check and the return.
        EntitlementProvider providerToReturn = primaryProvider;
        if (providerToReturn == null) {
            EntitlementProvider fallbackProvider = lookupProvider();
            providerToReturn = fallbackProvider;
        }
        return providerToReturn;
    }

    /**
     * Returns "" for a null item or a null component. For type 20001, a non-empty
     * providerComponent in the extras takes priority.
     */
    public static String getComponentName(LauncherItemEntity item) {
        if (item == null) {
            return "";
        }

        String component = item.componentName;
        if (component == null) {
            component = "";
        }

        // Only item type 20001 looks at its extras JSON; a blank providerComponent there falls
        // back to the item's own component.
        if (item.itemType == 20001) {
            JSONObject extras = getExtrasJson(item);
            String providerComp = extras.optString("providerComponent", "");
            if (!TextUtils.isEmpty(providerComp)) {
                return providerComp;
            }
        }

        return component;
    }

    /**
     * Package name of an item: for type 20001 a non-empty providerPackage in the extras wins, and
     * otherwise it is the text before the first '/' of getComponentName. Example: "pkg/.Main"
     * gives "pkg", while a name with no slash or starting with '/' gives "". A null item yields ""
     * through getComponentName.
     */
    public static String getPackageName(LauncherItemEntity item) {
        String packageName = "";
        String componentName = "";
        int slashIndex = -1;

        boolean hasItem = (item != null);
        boolean isTargetKind = false;

        if (hasItem) {
            isTargetKind = (item.itemType == 20001);
        }

        if (isTargetKind) {
            JSONObject extras = getExtrasJson(item);
            packageName = extras.optString("providerPackage", "");
            if (!TextUtils.isEmpty(packageName)) {
                return packageName;
            }
        }

        componentName = getComponentName(item);
        slashIndex = componentName.indexOf('/');
        if (slashIndex > 0) {
            packageName = componentName.substring(0, slashIndex);
            return packageName;
        }

        return "";
    }

    /**
     * Builds one SortKey per cursor row from the columns id, seq, from and to, narrowing the long
     * values to int, and returns the rows in SortKey's natural order. The column indexes are
     * looked up once, before the loop.
     */
    public static final List readRowsFromCursor(SqliteStatement3 cursor) {
        int idIndex = FutureUtil.columnIndex(cursor, "id");
        int seqIndex = FutureUtil.columnIndex(cursor, "seq");
        int fromIndex = FutureUtil.columnIndex(cursor, "from");
        int toIndex = FutureUtil.columnIndex(cursor, "to");

        List list = LauncherUtils2.newDefaultResult();

        while (cursor.moveToNext()) {
            int id = (int) cursor.getLong(idIndex);
            int seq = (int) cursor.getLong(seqIndex);
            String from = cursor.getString(fromIndex);
            String to = cursor.getString(toIndex);

            SortKey key = new SortKey(id, seq, from, to);
            list.add(key);
        }

        return kotlin.collections.CollectionsKt.sorted(LauncherUtils2.finishOrEmpty((PendingResult) list));
    }

    public static final TableIndex readIndexInfo(Database database, String indexName, boolean isUnique) {
        String query = "PRAGMA index_xinfo(`" + indexName + "`)";
        SqliteStatement3 statement = database.prepareStatement(query);
        TableIndex result;

        try {
            int seqnoIndex = FutureUtil.columnIndex(statement, "seqno");
            int cidIndex = FutureUtil.columnIndex(statement, "cid");
            int nameIndex = FutureUtil.columnIndex(statement, "name");

            int descFlagIndex = FutureUtil.columnIndex(statement, "desc");

            // If any of the four expected columns is missing from the result, null is returned
            // instead of a TableIndex.
            if (seqnoIndex == -1 || cidIndex == -1 || nameIndex == -1 || descFlagIndex == -1) {
                result = null;
            } else {
                LinkedHashMap mapNames = new LinkedHashMap();
                LinkedHashMap mapDesc = new LinkedHashMap();

                while (statement.moveToNext()) {
                    int cid = (int) statement.getLong(cidIndex);
                    // SQLite reports a negative cid for the rowid (-1) and for expression entries
                    // (-2), and those rows are left out of the index description.
                    if (cid < 0) {
                        continue;
                    }

                    int seqno = (int) statement.getLong(seqnoIndex);
                    String indexNameCol = statement.getString(nameIndex);
                    long descFlag = statement.getLong(descFlagIndex);
                    // A desc value above zero marks a descending key column; any other value is
                    // ascending.
                    String direction = descFlag > 0L ? "DESC" : "ASC";

                    // Both maps are keyed by seqno, so the name and the direction of one index
                    // column share the same key in the two maps.
                    mapNames.put(seqno, indexNameCol);
                    mapDesc.put(seqno, direction);
                }

                // Sort names by their key and get the values
                Iterable sortedNamePairs = (Iterable) kotlin.collections.CollectionsKt.sortedWith(
                    (Iterable) mapNames.entrySet(),
                    new SortBy(3)
                );
                ArrayList namesList = new ArrayList(ListUtils.collectionSizeOrDefault(sortedNamePairs, 10));
                for (Object entryObj : sortedNamePairs) {
                    Map.Entry entry = (Map.Entry) entryObj;
                    namesList.add((String) entry.getValue());
                }
                List sortedNames = kotlin.collections.CollectionsKt.toList(namesList);

                // Sort descriptions by their key and get the values
                Iterable sortedDescPairs = (Iterable) kotlin.collections.CollectionsKt.sortedWith(
                    (Iterable) mapDesc.entrySet(),
                    new SortBy(4)
                );
                ArrayList descList = new ArrayList(ListUtils.collectionSizeOrDefault(sortedDescPairs, 10));
                for (Object entryObj : sortedDescPairs) {
                    Map.Entry entry = (Map.Entry) entryObj;
                    descList.add((String) entry.getValue());
                }
                List sortedDescriptions = kotlin.collections.CollectionsKt.toList(descList);

                result = new TableIndex(indexName, isUnique, sortedNames, sortedDescriptions);
            }
        } catch (Throwable exception) {
            Logger5.closeQuietly(statement, exception);
            throw exception;
        }
        Logger5.closeQuietly(statement, (Throwable) null);
        return result;
    }

    /**
     * Double-checked lazy initialization: the volatile field is read without a lock, then read
     * again inside a lock on the class object, so only one thread runs the reflective lookup. The
     * provider class's static INSTANCE field is used when it holds an EntitlementProvider. A
     * missing field, a null or different-typed value, or a class that fails to load or initialize
     * (LinkageError covers both) selects ConsentInfoProvider.INSTANCE instead. The choice is
     * stored, and later calls return it.
     */
    public static EntitlementProvider lookupProvider() {
        EntitlementProvider existing = instanceProvider;
        if (existing != null) {
            return existing;
        } else {
            EntitlementProvider result;
            Class cls = ProviderUtils.class;
            synchronized (cls) {
                EntitlementProvider cached = instanceProvider;
                if (cached != null) {
                    result = cached;
                } else {
                    EntitlementProvider entitlementProvider;
                    Class targetClass = DnaServerEntitlementProvider.class;

                    try {
                        Object candidate = targetClass.getField("INSTANCE").get(null);
                        if (candidate instanceof EntitlementProvider) {
                            entitlementProvider = (EntitlementProvider) candidate;
                        } else {
                            entitlementProvider = ConsentInfoProvider.INSTANCE;
                        }
                    } catch (ReflectiveOperationException | LinkageError ex) {
                        entitlementProvider = ConsentInfoProvider.INSTANCE;
                    }

                    EntitlementProvider selected = entitlementProvider;
                    instanceProvider = selected;
                    result = selected;
                }
            }
            return result;
        }
    }

    public static void setTooltipText(View view, CharSequence text) {
        // appcompat's TooltipCompat uses the platform tooltip from API 26 and its own
        // long-press/hover handler before that (empty text removes the tooltip).
        androidx.appcompat.widget.TooltipCompat.setTooltipText(view, text);
    }

    /**
     * The widget id an item came from: type 20000 uses FutureUtil.getWidgetId, and type 20001
     * reads sourceAppWidgetId from its extras with negatives clamped to 0, so -5 becomes 0. Any
     * other type gives 0. The item must not be null, since its type is read first.
     */
    public static int getSourceWidgetId(LauncherItemEntity item) {
        int type = item.itemType;

        if (type == 20000) {
            return FutureUtil.getWidgetId(item);
        } else {
            if (type == 20001) {
                JSONObject extras = getExtrasJson(item);
                int widgetId = extras.optInt("sourceAppWidgetId", 0);
                return Math.max(0, widgetId);
            } else {
                return 0;
            }
        }
    }

    /**
     * Starts a two-argument suspend block with initial as its first argument and a wrapper around
     * the caller's continuation as its second. The empty context gets the wrapper without a
     * context, and any other context is carried into the wrapper. The value from invoke is
     * returned unchanged.
     */
    public static Object runSuspendBlock(FoldOperation block, Object initial, ContextHolder continuation) {
        BaseContinuation wrappedContinuation;

        ContextHolder origCompletion = continuation;
        Object param = initial;
        FoldOperation operation = block;

        // getClass() makes a null block fail at once with NullPointerException, before anything is
        // wrapped.
        operation.getClass();

        ContextChain context = origCompletion.getContext();

        if (context == EmptyContext.INSTANCE) {
            wrappedContinuation = new NoContextContinuation(origCompletion);
        } else {
            wrappedContinuation = new ContextContinuation(origCompletion, context);
        }

        int arity = 2;
        // Arity 2 matches the two arguments passed to invoke below.
        ArgbUtils.checkArity(arity, operation);

        Object result = operation.invoke(param, wrappedContinuation);

        return result;
    }

    /**
     * Puts each key into exactly one of the two maps, chosen by its nullable flag, after removing
     * it from the other map. A later key equal to an earlier one therefore replaces its entry,
     * even across maps. Each key is null-checked under the name "key".
     */
    public static KeyConfig buildKeyConfig(Set keys) {
        KeyConfig keyConfig = new KeyConfig();

        keyConfig.defaultOrder = ProviderUtils.sortOrderDefault;

        for (NamedKey key : (Set<NamedKey>) keys) {
            Checks.checkNotNull(key, "key");

            boolean isNullable = key.nullable;

            HashMap nullableMap = keyConfig.nullableMap;
            HashMap nonNullMap = keyConfig.nonNullableMap;

            if (isNullable) {
                if (!isNullable) {
                    Logger3.log("key must be repeating");
                    return null;
                }

                nonNullMap.remove(key);
                nullableMap.put(key, KeyConfig.NULLABLE_VALUE);
            } else {
                nullableMap.remove(key);
                nonNullMap.put(key, KeyConfig.NON_NULL_VALUE);
            }
        }

        return keyConfig;
    }

    /**
     * The current trace span is read on the calling thread, before the hand-off, and passed to the
     * executor together with the log task, so it is the caller's span and not the executor
     * thread's.
     */
    public static final void logAsync(Level level, Executor executor, Exception e, String msg, Object... args) {
        TaskRunner2 task = new TaskRunner2(level, e, msg, args, 19, false);
        TraceSpan traceNode = TraceManager.current();
        TaskGuard taskGuard = new TaskGuard(0);
        executor.execute(new DispatchTask2(taskGuard, traceNode, task, 1));
    }

    /**
     * Returns the position just past the payload of one field whose tag was already read. Varints
     * are read and dropped, fixed 64-bit and 32-bit values advance by 8 and 4, length-delimited
     * values advance by their length, and groups are walked to their end tag. A tag's low three
     * bits are the wire type and the rest is the field number, which must not be 0.
     */
    public static int skipField(int tag, byte[] data, int pos, int limit, ParseRegisters ctx) {
        int position = pos;
        int tagValue = tag;

        if (tagValue >>> 3 != 0) {
            int wireType = tagValue & 7;
            if (wireType != 0) {
                if (wireType != 1) {
                    if (wireType != 2) {
                        if (wireType != 3) {
                            if (wireType == 5) {
                                return position + 4;
                            }
                            ErrorReporter5.report("Protocol message contained an invalid tag (zero).");
                            return 0;
                        }
                        // Group handling
                        int expectedEndTag = tagValue & -8 | 4;
                        // ctx.depth counts nesting across groups and embedded messages. It must go
                        // back down after each level so that sibling fields don't add up toward
                        // the limit of 100.
                        int depth = ++ctx.depth;
                        if (depth >= 100) {
                            ErrorReporter5.report(
                                "Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.");
                            return 0;
                        } else {
                            int endTag = 0;
                            while (position < limit) {
                                position = readRawVarint32(data, position, ctx);
                                endTag = ctx.intValue;
                                if (endTag == expectedEndTag) {
                                    break;
                                }
                                // Inner fields, nested groups included, are skipped recursively
                                // until the matching end tag appears.
                                position = skipField(endTag, data, position, limit, ctx);
                            }
                            ctx.depth--;
                            // Running out of input before the end tag, or going past the limit, is
                            // reported as a failed parse.
                            if (position <= limit && endTag == expectedEndTag) {
                                return position;
                            }
                            ErrorReporter5.report("Failed to parse the message.");
                            return 0;
                        }
                    } else {
                        // Here length is the position after the length varint and ctx.intValue is
                        // the byte count, so their sum points just past the bytes.
                        int length = readRawVarint32(data, position, ctx);
                        return length + ctx.intValue;
                    }
                } else {
                    return position + 8;
                }
            } else {
                return readRawVarint64(data, position, ctx);
            }
        } else {
            ErrorReporter5.report("Protocol message contained an invalid tag (zero).");
            return 0;
        }
    }

    /**
     * Works like skipField but keeps what it passes over: each value is stored under its full tag
     * in unknownFields. Varints and 64-bit values are stored as Long, 32-bit values as Integer,
     * bytes as a ByteBlock and groups as a nested UnknownFieldSet.
     */
    public static int parseUnknownField(int fieldTag, byte[] buffer, int position, int limit,
        UnknownFieldSet unknownFields, ParseRegisters ctx) {
        int tag = fieldTag;
        int field = tag >>> 3;
        int wireType = tag & 7;

        // Check field number is valid
        if (field == 0) {
            ErrorReporter5.report("Protocol message contained an invalid tag (zero).");
            return 0;
        }

        switch (wireType) {
            case 0:
                // Varint wire type: read as 64-bit but store Long
                int newPos = readRawVarint64(buffer, position, ctx);
                Long tempLong = Long.valueOf(ctx.longValue);
                unknownFields.storeField(tag, tempLong);
                return newPos;
            case 1:
                // 64-bit wire type
                long value64 = readLittleEndianLong(position, buffer);
                unknownFields.storeField(tag, Long.valueOf(value64));
                return position + 8;
            case 2:
                // Length-delimited wire type: bytes
                int lengthPos = readRawVarint32(buffer, position, ctx);
                int len = ctx.intValue;
                if (len < 0) {
                    ErrorReporter5.report("CodedInputStream encountered an embedded string or message which claimed to have negative size.");
                    return 0;
                }
                // The byte count is checked against the end of the whole buffer, not against
                // limit.
                int remainingBytes = buffer.length - lengthPos;
                if (len > remainingBytes) {
                    ErrorReporter5.report(
                        "While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.");
                    return 0;
                }
                if (len == 0) {
                    // A zero-length field stores the shared empty block instead of making a copy.
                    unknownFields.storeField(tag, ByteBlock.EMPTY);
                } else {
                    unknownFields.storeField(tag, ByteBlock.copyOf(buffer, lengthPos, len));
                }
                return lengthPos + len;
            case 3:
                // Start group wire type
                UnknownFieldSet groupFields = UnknownFieldSet.newInstance();
                // Same end-tag rule as in skipField: the field number is kept and the wire type
                // becomes 4.
                int endTag = tag & -8 | 4;
                int depth = ++ctx.depth;
                if (depth >= 100) {
                    ErrorReporter5.report(
                        "Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.");
                    return 0;
                }
                int innerTag = 0;
                while (position < limit) {
                    position = readRawVarint32(buffer, position, ctx);
                    innerTag = ctx.intValue;
                    if (innerTag == endTag) {
                        break;
                    }
                    position = parseUnknownField(innerTag, buffer, position, limit, groupFields, ctx);
                }
                ctx.depth--;
                if (position > limit || innerTag != endTag) {
                    ErrorReporter5.report("Failed to parse the message.");
                    return 0;
                }
                // The group is stored under its start tag once its inner fields have been parsed
                // into the new set.
                unknownFields.storeField(tag, groupFields);
                return position;
            case 5:
                // 32-bit wire type
                int value32 = readLittleEndianInt(position, buffer);
                unknownFields.storeField(tag, Integer.valueOf(value32));
                return position + 4;
            default:
                ErrorReporter5.report("Protocol message contained an invalid tag (zero).");
                return 0;
        }
    }

    /**
     * Finishes a varint whose first byte, value, had its high bit set. Each further byte adds 7
     * bits, and up to four more bytes fill the 32-bit result. Later continuation bytes are
     * consumed until one has a clear high bit. Example: first byte 0x96 gives 0x16 (22), and the
     * next byte 0x01 is non-negative, so the value is 22 | 1 << 7 = 150 and the position lands
     * past that byte.
     */
    public static int readRawVarint32Slow(int value, byte[] buffer, int position, ParseRegisters ctx) {
        int result = value & 0x7F;
        int nextPos = position;

        byte b = buffer[nextPos++];
        if (b >= 0) {
            ctx.intValue = result | (b << 7);
            return nextPos;
        }
        result |= (b & 0x7F) << 7;

        b = buffer[nextPos++];
        if (b >= 0) {
            ctx.intValue = result | (b << 14);
            return nextPos;
        }
        result |= (b & 0x7F) << 14;

        b = buffer[nextPos++];
        if (b >= 0) {
            ctx.intValue = result | (b << 21);
            return nextPos;
        }
        result |= (b & 0x7F) << 21;

        b = buffer[nextPos++];
        if (b >= 0) {
            ctx.intValue = result | (b << 28);
            return nextPos;
        }
        result |= (b & 0x7F) << 28;

        // Discard upper 32 bits
        while (true) {
            if (buffer[nextPos++] >= 0) {
                ctx.intValue = result;
                return nextPos;
            }
        }
    }

    /**
     * A group: its fields, up to the end-group tag, are merged into target. On success ctx.objectValue
     * is set to target, which is how callers pick up the parsed message.
     */
    public static int parseNestedMessage(Object target, MessageSchema schema, byte[] buffer,
        int position, int limit, int tag, ParseRegisters ctx) throws DecodeException {
        if (++ctx.depth < 100) {
            // The group's body runs up to its end-group tag; skipField finds that tag past any nested group.
            int result = skipField(tag & ~7 | 3, buffer, position, limit, ctx);
            // The end passed to mergeFrom leaves out the end-group tag by subtracting its size.
            // Start and end tags differ only in the low three bits, so their varint sizes match,
            // for example one byte each for field 1.
            schema.mergeFrom(target, buffer, position, result - CodedOutputStream.computeVarint32Size(tag), ctx);
            ctx.depth--;
            ctx.objectValue = target;
            return result;
        }
        ErrorReporter5.report(
            "Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.");
        return 0;
    }

    /**
     * Reads a varint length, using the one-byte fast path or else the slow reader, and checks that
     * it is non-negative and fits before limit. It then merges exactly that many bytes into target
     * and returns the position after them. A negative length, or one running past limit, gets the
     * truncated-input report. Example: a first byte of 0x03 merges the three bytes that follow.
     */
    public static int parseLengthDelimited(Object target, MessageSchema schema, byte[] buffer,
        int position, int limit, ParseRegisters ctx) throws DecodeException {
        int pos = position + 1;
        int messageLength = buffer[position];
        if (messageLength < 0) {
            pos = readRawVarint32Slow(messageLength, buffer, pos, ctx);
            messageLength = ctx.intValue;
        }
        if (messageLength >= 0) {
            int remainingSpace = limit - pos;
            if (messageLength <= remainingSpace) {
                // The nesting depth is raised before merging and lowered afterwards; reaching 100
                // levels stops the parse.
                if (++ctx.depth < 100) {
                    int end = pos + messageLength;
                    schema.mergeFrom(target, buffer, pos, end, ctx);
                    ctx.depth--;
                    // The merged target is handed to callers such as parseRepeatedMessage through
                    // ctx.objectValue.
                    ctx.objectValue = target;
                    return end;
                }
                ErrorReporter5.report(
                    "Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.");
                return 0;
            }
        }
        ErrorReporter5.report(
            "While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.");
        return 0;
    }

    /**
     * Reads a length-prefixed bytes value into ctx.objectValue, with zero length giving the shared empty
     * constant. The length is checked against buffer.length.
     */
    public static int parseBytesField(byte[] buffer, int offset, ParseRegisters ctx) {
        int length = readRawVarint32(buffer, offset, ctx);

        int byteCount = ctx.intValue;

        if (byteCount >= 0) {
            int remainingResult = buffer.length;
            if (byteCount <= remainingResult - length) {
                if (byteCount == 0) {
                    ctx.objectValue = ByteBlock.EMPTY;
                    return length;
                }
                ctx.objectValue = ByteBlock.copyOf(buffer, length, byteCount);
                return length + byteCount;
            }
            ErrorReporter5.report(
                "While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.");
            return 0;
        }
        ErrorReporter5.report(
            "CodedInputStream encountered an embedded string or message which claimed to have negative size.");
        return 0;
    }

    /**
     * first is only null-checked; the result is built from second alone.
     */
    public static dramerex.g42 combineExceptions(Exception first, Exception second) {
        Objects.requireNonNull(first);
        dramerex.k43 builder = dramerex.x43.a();
        builder.a(second);
        return builder.e();
    }

    /**
     * Retrieves the next item from the timed queue.
     * Returns either the next item, the shared head if waiting timed out with nothing queued, or null.
     */
    public static TimedQueue takeNextItem() throws InterruptedException {
        // TimedQueue.shared acts as a head node: its next is the item examined, and returning
        // shared itself is a result distinct from both null and an item.
        TimedQueue result = TimedQueue.shared;

        TimedQueue queueRef = result;

        if (queueRef == null) {
            throw new NullPointerException();
        }

        TimedQueue nextItem = queueRef.next;

        if (nextItem != null) {
            long startTime = System.nanoTime();
            long remainingTime = nextItem.deadline - startTime;

            // An item whose deadline is still ahead stays queued; the thread waits up to the
            // remaining time and returns null so the caller can check again.
            if (remainingTime > 0L) {
                // Wait for the remaining time
                TimedQueue.available.await(remainingTime, TimeUnit.NANOSECONDS);
                return null;
            } else {
                // Remove the item
                TimedQueue sharedQueue = TimedQueue.shared;
                if (sharedQueue == null) {
                    throw new NullPointerException();
                }
                // Unlinks the due item from behind the head and clears its next link before
                // returning it.
                sharedQueue.next = nextItem.next;
                nextItem.next = null;
                return nextItem;
            }
        } else {
            // Wait until new item becomes available or timeout occurs
            long waitStart = System.nanoTime();
            // With nothing queued, waits up to pollTimeout milliseconds. waitStart is taken before
            // the wait, so the check below compares the whole wait, in nanoseconds, with maxWait.
            TimedQueue.available.await(TimedQueue.pollTimeout, TimeUnit.MILLISECONDS);

            TimedQueue currentQueue = TimedQueue.shared;
            if (currentQueue == null) {
                throw new NullPointerException();
            }

            // If still nothing new and timeout exceeded, signal stop
            if (currentQueue.next == null && System.nanoTime() - waitStart >= TimedQueue.maxWait) {
                return TimedQueue.shared;
            } else {
                // no item this time
                return null;
            }
        }
    }

    /**
     * Assembles four bytes, lowest first; masking with 0xFF stops negative bytes from
     * sign-extending. Example: bytes 01 02 03 04 give 0x04030201.
     */
    public static int readLittleEndianInt(int position, byte[] buffer) {
        int rawValue = buffer[position] & 0xFF;

        int shiftedValue = (buffer[position + 1] & 0xFF) << 8;

        int combined = rawValue | shiftedValue;

        combined = combined | ((buffer[position + 2] & 0xFF) << 16);

        combined = combined | ((buffer[position + 3] & 0xFF) << 24);

        return combined;
    }

    /**
     * The first element's tag was already consumed by the caller. After it, more elements are
     * taken while the next tag is the same. Each is finished before being added, and ctx.objectValue is left
     * holding the last one.
     */
    public static int parseRepeatedMessage(MessageSchema schema, int tag, byte[] buffer, int startPosition, int endPosition, SkippableList parsedItems, ParseRegisters context) throws DecodeException {
        GeneratedMessage2 firstItem = schema.newInstance();
        int position = parseLengthDelimited(firstItem, schema, buffer, startPosition, endPosition, context);
        // Each element is made immutable before it is added to the list.
        schema.makeImmutable(firstItem);
        context.objectValue = firstItem;
        parsedItems.add(firstItem);

        while (position < endPosition) {
            int nextPos = position + 1;
            byte nextByte = buffer[position];
            int tempVal;
            if (nextByte >= 0) {
                tempVal = (int) nextByte;
                context.intValue = tempVal;
            } else {
                nextPos = readRawVarint32Slow((int) nextByte, buffer, nextPos, context);
            }
            // A different tag ends the list; the returned position is still before that tag, so
            // the caller reads it again.
            if (tag != context.intValue) {
                break;
            }
            GeneratedMessage2 newItem = schema.newInstance();
            int newPos = parseLengthDelimited(newItem, schema, buffer, nextPos, endPosition, context);
            schema.makeImmutable(newItem);
            context.objectValue = newItem;
            parsedItems.add(newItem);
            position = newPos;
        }
        return position;
    }

    /**
     * Length-prefixed UTF-8 string into context.objectValue. A zero length gives "" without calling the
     * decoder, and a negative length is reported as failure.
     */
    public static int parseStringField(byte[] data, int position, ParseRegisters context) {
        int positionAfterLength = readRawVarint32(data, position, context);
        int byteCount = context.intValue;

        if (byteCount < 0) {
            ErrorReporter5.report("CodedInputStream encountered an embedded string or message which claimed to have negative size.");
            return 0;
        }

        String decodedString = "";
        if (byteCount == 0) {
            context.objectValue = "";
            return positionAfterLength;
        }
        if (byteCount == 0) {
        } else {
            try {
                // Decoding starts after the length varint and covers exactly byteCount bytes.
                decodedString = Utf8Utils2.byteAccessor.decodeUtf8(data, positionAfterLength, byteCount);
            } catch (InvalidUtf8Exception e) {
                ErrorReporter5.report(e.getMessage());
            }
        }
        context.objectValue = decodedString;
        int newPosition = positionAfterLength + byteCount;
        return newPosition;
    }

    /**
     * Same as readLittleEndianInt over eight bytes. The higher bytes are masked with 0xFFL so
     * their shifts run in long arithmetic, because an int shift by 32 or more wraps its shift
     * distance.
     */
    public static long readLittleEndianLong(int position, byte[] buffer) {
        long byte0 = buffer[position] & 0xFF;
        long byte1 = (buffer[position + 1] & 0xFF) << 8;
        long combined = byte0 | byte1;

        combined |= (buffer[position + 2] & 0xFFL) << 16;
        combined |= (buffer[position + 3] & 0xFFL) << 24;
        combined |= (buffer[position + 4] & 0xFFL) << 32;
        combined |= (buffer[position + 5] & 0xFFL) << 40;
        combined |= (buffer[position + 6] & 0xFFL) << 48;
        combined |= (buffer[position + 7] & 0xFFL) << 56;

        long finalValue = combined;
        return finalValue;
    }

    /**
     * Converts a desktop item into a DeskCell with a type code: item type 2 gives 2, type 6 gives
     * 4, types 3 and 4 give 3, any other type known to ItemKind.forType gives 5, and all others
     * give 1. Spans below 1 are raised to 1, so a 0-by-2 item becomes 1 by 2. The id and cell
     * position are copied unchanged.
     */
    public static DeskCell toAdSlot(ItemInfo item) {
        ItemInfo itemRef = item;
        int spanX;
        int spanY;
        DeskCell slot;

        boolean isShortcut = itemRef.itemType == 2;
        int type;
        if (isShortcut) {
            type = 2;
        } else {
            boolean isRefType = itemRef.itemType == 6;
            if (isRefType) {
                type = 4;
            } else {
                ItemInfo i2 = itemRef;
                boolean isPlaceholder = (i2.itemType == 3 || i2.itemType == 4);
                if (isPlaceholder) {
                    type = 3;
                } else {
                    ItemKind kind = ItemKind.forType(i2.itemType);
                    type = (kind != null) ? 5 : 1;
                }
            }
        }

        spanX = Math.max(1, itemRef.spanX);
        spanY = Math.max(1, itemRef.spanY);

        slot = new DeskCell(itemRef.id, type, itemRef.cellX, itemRef.cellY, spanX, spanY);
        return slot;
    }

    /**
     * The valid radix range is 2 to 36 inclusive. Other values throw, the message naming that range.
     */
    public static void checkRadix(int radix) {
        // The upper bound is written as below 37, which equals 36 inclusive: 36 returns quietly
        // and 37 throws.
        boolean condition = (2 <= radix) && (radix < 37);
        if (condition) return;

        String prefix = "radix ";
        String suffix = " was not in valid range ";

        String message = ConcatHelpers.concatIntStrings(
            radix,
            prefix,
            suffix
        );

        // The message ends with the allowed range, built from an IntRange of 2 to 36 with step 1.
        Logger3.throwIllegalArgument(message + new IntRange(2, 36, 1));
    }

    /**
     * Converts an AdServices topics response into this code's own result type, keeping list order.
     * Each plain topic becomes a TopicKey of id, taxonomy version and model version. Each
     * encrypted topic's ciphertext, key identifier and encapsulated key must be non-null before
     * they are wrapped in EncryptedTopicData.
     */
    public static GetTopicsResponse2 toTopicsResult(GetTopicsResponse response) {
        Objects.requireNonNull(response);

        ArrayList topicsList = new ArrayList();
        List<Topic> rawTopics = response.getTopics();

        for (Topic t : rawTopics) {
            long version = t.getTaxonomyVersion();
            long modelVersion = t.getModelVersion();
            int id = t.getTopicId();
            topicsList.add(new TopicKey(id, version, modelVersion));
        }

        ArrayList encryptedList = new ArrayList();
        List<EncryptedTopic> encryptedData = response.getEncryptedTopics();

        for (EncryptedTopic et : encryptedData) {
            byte[] data = et.getEncryptedTopic();
            Objects.requireNonNull(data);

            String keyId = et.getKeyIdentifier();
            Objects.requireNonNull(keyId);

            byte[] encapKey = et.getEncapsulatedKey();
            Objects.requireNonNull(encapKey);

            encryptedList.add(new EncryptedTopicData(data, keyId, encapKey));
        }

        return new GetTopicsResponse2(topicsList, encryptedList);
    }

    /**
     * Parses the item's core string as a JSON object. A null or empty string and malformed JSON
     * both yield a fresh empty object, so callers can use opt lookups with defaults and no null
     * checks. The string is parsed again on every call, and the item itself must not be null.
     */
    public static JSONObject getExtrasJson(LauncherItemEntity item) {
        // Check if the stored core json is empty
        boolean isEmpty = TextUtils.isEmpty(item.core);

        if (isEmpty) {
            // Return an empty JSONObject
            return new JSONObject();
        }

        // Attempt to parse the JSON string
        JSONObject parsedJson = null;
        try {
            parsedJson = new JSONObject(item.core);
        } catch (JSONException parseException) {
            // On exception, return an empty JSONObject
            return new JSONObject();
        }

        // Return the parsed JSONObject
        return parsedJson;
    }

    /**
     * A callback that is already a SuspendBlock builds its own coroutine. Any other callback
     * is wrapped according to whether the completion's context is empty.
     */
    public static ContextHolder createCoroutineUnintercepted(ContextHolder receiver,
        ContextHolder parameters, FoldOperation callback) {
        ContextHolder receiverVal = receiver;
        ContextHolder paramsVal = parameters;
        FoldOperation callbackVal = callback;

        // Makes a null callback fail with NullPointerException before any other work.
        callbackVal.getClass();

        SuspendBlock continuationImpl = null;
        if (callbackVal instanceof SuspendBlock) {
            continuationImpl = (SuspendBlock) callbackVal;
        }
        if (continuationImpl != null) {
            return continuationImpl.create(receiverVal, paramsVal);
        }

        // Only the completion's context chooses the wrapper; the receiver is passed along with the
        // callback.
        ContextChain paramsContext = paramsVal.getContext();

        if (paramsContext == EmptyContext.INSTANCE) {
            return new NoContextContinuation2(paramsVal, receiverVal, callbackVal);
        } else {
            return new ContextContinuation2(paramsVal, paramsContext, callbackVal, receiverVal);
        }
    }

    /**
     * Null-checks the context under the name "context", then asks the provider chosen by
     * providerOrDefault for the entitlement result for providerId.
     */
    public static CheckResult createAdProvider(Context context, String providerId) {
        Objects.requireNonNull(context, "context");

        return providerOrDefault().queryEntitlement(context, providerId);
    }

    /**
     * Single-byte fast path: a non-negative signed byte has its high bit clear and is the whole
     * value. The value goes to ctx.intValue and the new position is returned.
     */
    public static int readRawVarint32(byte[] buffer, int offset, ParseRegisters context) {
        int position = offset;
        byte currentByte = buffer[position];
        position++;

        if (currentByte >= 0) {
            context.intValue = currentByte;
            return position;
        } else {
            return readRawVarint32Slow(currentByte, buffer, position, context);
        }
    }

    /**
     * 64-bit varint into context.longValue. Each continuation byte adds 7 more bits at the running shift,
     * and the last byte is shifted in unmasked because its high bit is already clear.
     */
    public static int readRawVarint64(byte[] buffer, int offset, ParseRegisters context) {
        int position = offset;
        long currentByte = buffer[position];
        position++;

        if (currentByte >= 0) {
            context.longValue = currentByte;
            return position;
        }
        long result = currentByte & 0x7F;
        int shift = 7;

        byte nextByte = buffer[position];
        position++;

        while (nextByte < 0) {
            result |= ((long) (nextByte & 0x7F)) << shift;
            shift += 7;

            nextByte = buffer[position];
            position++;
        }

        // Example: bytes AC 02. The first byte gives 0x2C (44) and shift 7; 0x02 is non-negative,
        // so the value is 44 | 2 << 7 = 300.
        context.longValue = result | ((long) nextByte << shift);
        return position;
    }

    /**
     * Equal characters match. With ignoreCase, characters also match when their uppercase forms
     * are equal, or when the lowercase forms of those uppercase forms are equal; this catches
     * characters whose uppercase mappings differ but share a lowercase form. Example: 'a' and 'A'
     * match only when ignoreCase is true.
     */
    public static final boolean charMatches(char a, char b, boolean ignoreCase) {
        boolean result;

        boolean sameChar = a == b;

        if (sameChar) {
            result = true;
        } else if (!ignoreCase) {
            result = false;
        } else {
            char upperA = Character.toUpperCase(a);
            char upperB = Character.toUpperCase(b);
            boolean sameUpper = upperA == upperB;

            boolean result2;
            if (sameUpper) {
                result2 = true;
            } else {
                char lowerUpperA = Character.toLowerCase(upperA);
                char lowerUpperB = Character.toLowerCase(upperB);
                result2 = lowerUpperA == lowerUpperB;
            }
            result = result2;
        }

        return result;
    }

    /**
     * Replaces the alpha byte of an ARGB color. A zero color, an alpha of 1 or more, and a
     * negative alpha all return the color unchanged. Example: 0xFF336699 with 0.5 gives alpha
     * (int) 127.5 = 127, so the result is 0x7F336699.
     */
    public static int applyAlpha(int color, float alpha) {
        if (color == 0) return color;
        if (alpha >= 1.0f) return color;
        if (alpha < 0.0f) return color;

        int a1 = (int) (alpha * 255.0f);
        int a2 = Math.max(0, a1);
        int a3 = Math.min(255, a2);
        int shiftedAlpha = a3 << 24;
        // Adding works the same as OR-ing here, because the masked RGB bits and the shifted alpha
        // never overlap.
        int newColor = shiftedAlpha + (color & 0xFFFFFF);
        return newColor;
    }

    /**
     * Returns the last value of an arithmetic progression that starts at value and steps by step
     * without passing start, so start acts as the end bound. Example: value 1, start 10, step 4
     * gives remainders 1 and 2, a gap of 1, so 10 - 1 = 9 (1, 5, 9). With a negative step, value
     * 10, start 1, step -4 gives 2 (10, 6, 2). If value is already on or past start, start is
     * returned; a zero step is logged and gives 0.
     */
    public static final int alignToStep(int value, int start, int step) {
        if (step > 0) {
            if (value < start) {
                int startRemainder = start % step;
                // Remainders are brought into 0 to step-1 because Java's % keeps the sign of the
                // dividend; for example, -3 % 4 is -3 and becomes 1.
                int startMod = startRemainder < 0 ? startRemainder + step : startRemainder;
                int valueRemainder = value % step;
                int diff = (startMod - (valueRemainder < 0 ? valueRemainder + step : valueRemainder)) % step;
                return start - (diff < 0 ? diff + step : diff);
            }
        } else {
            if (step >= 0) {
                Logger3.log("Step is zero.");
                return 0;
            }
            if (value > start) {
                int absStep = -step;
                int valueRemainder = value % absStep;
                int valueMod = valueRemainder < 0 ? valueRemainder + absStep : valueRemainder;
                int startRemainder = start % absStep;
                int diff = (valueMod - (startRemainder < 0 ? startRemainder + absStep : startRemainder)) % absStep;
                return (diff < 0 ? diff + absStep : diff) + start;
            }
        }

        return start;
    }

    /**
     * Builds each channel from two random hex digits, so each falls in 0 to 255; for example,
     * digits 3 then 10 give 3 * 16 + 10 = 58. Color.rgb makes the result fully opaque, and a new
     * Random is created on every call.
     */
    public static int randomColor() {
        Random r = new Random();

        int r_val = 0;
        int g_val = 0;
        int b_val = 0;

        for (int i = 0; i < 2; ++i) {
            r_val = r_val * 16 + r.nextInt(16);
            g_val = g_val * 16 + r.nextInt(16);
            b_val = b_val * 16 + r.nextInt(16);
        }

        return Color.rgb(r_val, g_val, b_val);
    }

    /**
     * Abstract hooks for subclasses: report and set the enabled state, set all-caps, wrap a
     * transformation method and supply input filters.
     */
    public abstract boolean isEnabled();

    public abstract void setAllCaps(boolean allCaps);

    public abstract void setEnabled(boolean enabled);

    public abstract TransformationMethod wrapTransformationMethod(TransformationMethod method);

    public abstract InputFilter[] getFilters(InputFilter[] filters);

    /** The scroll axis a widget's content takes (LauncherTouchController's scheme): 0 horizontal, 1 vertical, 2 both, -1 none. */
    public static int hitZoneOf(EdgeHit hit) {
        // Example: a hit on left and top gives 2, right alone gives 0, bottom alone gives 1, and
        // no edge gives -1.
        boolean horizontal = hit.left || hit.right;
        boolean vertical = hit.top || hit.bottom;
        if (horizontal && vertical) {
            return 2;
        }
        return horizontal ? 0 : vertical ? 1 : -1;
    }
}
