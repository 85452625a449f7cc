/*
 * Groups unrelated static helpers that share no mutable state except an install id kept in shared
 * preferences under a lock. They cover hex encoding of byte arrays, parsing SVG-style path strings
 * into PathNode arrays and Path objects, WorkManager checks and work-spec rewriting, batched HTTP
 * classification of package names, closing assorted resources, building a launcher app icon,
 * gating app launches behind a fingerprint prompt for hidden apps, and system UI flags. Most
 * helpers stand alone. The chains are createPath → parsePathData → copyFloatArray, the launch
 * methods → authenticateBeforeStart → showFingerprintPrompt, and both classifyPackages and
 * closeQuietly rethrowing through sneakyThrow.
 */
package unnamed;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import com.lanravik.core.utils.LogUtils;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.content.res.ResourcesCompat;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.lanravik.adapter.cloud.classify.ClassifyConstants;
import com.lanravik.launcher.R;
import com.lanravik.launcher.one.home.DnaLauncherApp;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

/**
 * Every member is static except the six abstract methods, which subclasses implement; nothing in
 * this class calls those abstract methods itself.
 */
public abstract class MetadataBase {

    /** Size in pixels of a Holo wheel icon: 56dp, the size DockSearchLayout loads its items at. */
    public static int getIconSize() {
        return AppUtils5.dipToPx(56.0f);
    }

    public static final ObjectFactory cache = new ObjectFactory(16);
    /**
     * Lookup tables indexed by a 4-bit value from 0 to 15; toLowerHex and toUpperHex read one
     * character per nibble from them.
     */
    public static final char[] HEX_DIGITS_LOWER = {'0', '1', '2', '3', '4', '5', '6', '7',
                                                   '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
    public static final char[] HEX_DIGITS_UPPER = {'0', '1', '2', '3', '4', '5', '6', '7',
                                                   '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
    /**
     * The three named descriptors are the same instances that appear as the first, fourth and last
     * entries of API_METHODS, so a change to one of them shows up in both places.
     */
    public static final RolloutInfo COMMIT_CONFIGURATION_API = new RolloutInfo(
        "commit_to_configuration_v2_api", -1, 1L, true);
    public static final RolloutInfo REGISTER_FLAG_UPDATE_LISTENER_API = new RolloutInfo(
        "register_flag_update_listener_api", -1, 2L, true);
    public static final RolloutInfo GET_STORAGE_INFO_API = new RolloutInfo(
        "get_storage_info_api", -1, 1L, true);
    /**
     * Holds nine rollout descriptors in a fixed order. Six of them are built inline and are
     * reachable only through this array.
     */
    public static final RolloutInfo[] API_METHODS = new RolloutInfo[]{
        COMMIT_CONFIGURATION_API,
        new RolloutInfo("get_serving_version_api", -1, 1L, true),
        new RolloutInfo("get_experiment_tokens_api", -1, 1L, true),
        REGISTER_FLAG_UPDATE_LISTENER_API,
        new RolloutInfo("sync_after_api", -1, 1L, true),
        new RolloutInfo("sync_after_for_application_api", -1, 1L, true),
        new RolloutInfo("set_app_wide_properties_api", -1, 1L, true),
        new RolloutInfo("set_runtime_properties_api", -1, 1L, true),
        GET_STORAGE_INFO_API
    };

    /**
     * Reads width and height as longs, plus an optional is_fluid_height that defaults to false
     * when the element is absent. Any exception while reading is recorded in the error list that
     * combineErrors returns, and the method then returns null instead of a size.
     */
    public static dramerex.n1 parseSize(JsonObjectWrapper json) {
        try {
            JsonValue fluidHeight;
            return new dramerex.n1(json.getElement("width").asLong(), json.getElement("height").asLong(),
                    (fluidHeight = json.getElement("is_fluid_height")) != null ? fluidHeight.asBoolean() : false);
        } catch (Exception e) {
            // The message falls back to the exception's class name when getMessage is null, so the
            // recorded entry is never null.
            List errors = UiUtils.combineErrors(e, e).messages;
            String message = e.getMessage();
            errors.add(message != null ? message : e.getClass().getName());
        }
        return null;
    }

    public abstract Object getWorkerResult(int index);

    public abstract Object createWorkerDelegate(NamedKey key);

    public abstract long getTimeoutMillis();

    public abstract int getWorkerCount();

    public abstract NamedKey getWorkerAt(int index);

    /** Drops the entry at index. */
    public abstract void remove(int index);

    /**
     * A non-null transformer takes precedence, and its result is cast to CharSequence. A null
     * value is appended by StringBuilder as the text "null". A Character is appended as a single
     * char, and any other object through its toString.
     */
    public static void appendValue(StringBuilder builder, Object value, kotlin.jvm.functions.Function1 transformer) throws IOException {
        if (transformer != null) {
            CharSequence transformed = (CharSequence) transformer.invoke(value);
            builder.append(transformed);
        } else if (value == null || value instanceof CharSequence) {
            builder.append((CharSequence) value);
        } else if (value instanceof Character) {
            builder.append(((Character) value).charValue());
        } else {
            CharSequence text = value.toString();
            builder.append(text);
        }
        return;
    }

    /**
     * Produces two lowercase hex characters per byte, so the output length is twice the input
     * length. For example, bytes {10, -1} become "0aff", and an empty array gives "".
     */
    public static String toLowerHex(byte[] bytes) {
        int length = bytes.length;
        char[] chars = new char[length += length];
        int byteIndex = 0;
        int charIndex = 0;
        while (byteIndex < bytes.length) {
            // Masking with 255 turns a signed byte such as -1 into 255, so the shift yields 0–15.
            // An unmasked negative byte would produce a negative array index.
            int value = bytes[byteIndex] & 255;
            int next = charIndex + 1;
            char[] digits = HEX_DIGITS_LOWER;
            chars[charIndex] = digits[value >>> 4];
            // charIndex advances by two per byte: next holds the high-nibble slot plus one, and
            // the low nibble goes into next.
            charIndex = next + 1;
            chars[next] = digits[value & 15];
            byteIndex++;
        }
        return new String(chars);
    }

    /**
     * Does the same as toLowerHex with uppercase digits, building the result in a StringBuilder
     * presized to twice the byte count.
     */
    public static String toUpperHex(byte[] bytes) {
        int length = bytes.length;
        StringBuilder builder = new StringBuilder(length + length);
        int index = 0;
        while (index < bytes.length) {
            // Masking with 240 keeps only the high nibble before the shift. For example, byte 0xAB
            // (-85) gives 0xA0 >>> 4 = 10, which is 'A', and the next line's & 15 gives 11, which
            // is 'B'.
            int high = (bytes[index] & 240) >>> 4;
            char[] digits = HEX_DIGITS_UPPER;
            builder.append(digits[high]);
            builder.append(digits[bytes[index] & 15]);
            index++;
        }
        return builder.toString();
    }

    /**
     * Walks the continuation and all of its parents, counting work requests that have content URI
     * triggers. If there are any, it adds the number of non-finished trigger workers already
     * stored in the database and compares the total to the configured limit. Going over the limit
     * calls ErrorReporter.reportError instead of throwing here.
     */
    public static final void enforceContentUriWorkerLimit(WorkDatabase wdb, androidx.work.Configuration config, androidx.work.impl.WorkContinuationImpl workSpecId) {
        // These getClass calls serve only as null checks, so a null database or configuration
        // fails with a NullPointerException before any work is done.
        wdb.getClass();
        config.getClass();
        ArrayList<androidx.work.impl.WorkContinuationImpl> workSpecIdList = CollectionUtils2.arrayListOf(new androidx.work.impl.WorkContinuationImpl[]{workSpecId});
        int contentUriTriggerWorkSpecsCount = 0;
        while (!workSpecIdList.isEmpty()) {
            // Taking from the end makes the list a stack, so the graph is walked depth-first until
            // no continuation remains.
            androidx.work.impl.WorkContinuationImpl firstWorkSpecId = (androidx.work.impl.WorkContinuationImpl) CollectionUtils.removeLast(workSpecIdList);
            List<androidx.work.impl.WorkContinuationImpl> parents = firstWorkSpecId.getParents();
            if (parents != null) {
                workSpecIdList.addAll(parents);
            }
            List<? extends androidx.work.WorkRequest> workSpecs = firstWorkSpecId.getWork();
            workSpecs.getClass();
            // A List is always a Collection, so this simply skips continuations that have no work
            // requests.
            if (workSpecs instanceof Collection && workSpecs.isEmpty()) {
                continue;
            }
            int count = 0;
            for (androidx.work.WorkRequest workSpec : workSpecs) {
                // Only requests with non-empty trigger sets increment count. The check for a
                // negative value can fire only after count passes Integer.MAX_VALUE.
                if (!workSpec.getWorkSpec().constraints.getContentUriTriggers().isEmpty() && (++count < 0)) {
                    throw new ArithmeticException("Count overflow has happened.");
                }
            }
            contentUriTriggerWorkSpecsCount += count;
        }

        // Returning here when nothing new uses triggers avoids the database query entirely.
        if (contentUriTriggerWorkSpecsCount == 0) {
            return;
        }

        int enqueuedContentUriTriggerWorkSpecsCount = wdb.workSpecDao().countNonFinishedContentUriTriggerWorkers();
        int limit = config.getContentUriTriggerWorkersLimit();
        // The comparison is strict. With a limit of 8 and 6 already enqueued, 3 new workers give 9
        // and are reported, while 2 new workers give exactly 8 and pass.
        if (enqueuedContentUriTriggerWorkSpecsCount + contentUriTriggerWorkSpecsCount > limit) {
            String message = "Too many workers with contentUriTriggers are enqueued:\n"
                             + "contentUriTrigger workers limit: " + limit + ";\n"
                             + "already enqueued count: " + enqueuedContentUriTriggerWorkSpecsCount + ";\n"
                             + "current enqueue operation count: " + contentUriTriggerWorkSpecsCount + ".\n"
                             + "To address this issue you can: \n"
                             + "1. enqueue less workers or batch some of workers with content uri triggers together;\n"
                             + "2. increase limit via Configuration.Builder.setContentUriTriggerWorkersLimit;\n"
                             + "Please beware that workers with content uri triggers immediately occupy slots in"
                             + " JobScheduler so no updates to content uris are missed.";
            ErrorReporter.reportError(message);
        }
        return;
    }

    /**
     * Sends the package names in batches and merges each response map into one insertion-ordered
     * map, so a key returned by a later batch overwrites an earlier one. An empty list sends no
     * request and returns an empty map. A non-2xx reply raises ClassifyException carrying the
     * status code and body, and any other failure propagates unchanged through sneakyThrow.
     */
    public static LinkedHashMap classifyPackages(String appCheckToken, List packages) throws ClassifyException {
        try {
            LinkedHashMap linkedHashMap = new LinkedHashMap();
            int start = 0;
            // packages are sent in batches of 400
            while (start < packages.size()) {
                // For example, 950 names give the ranges [0,400), [400,800) and [800,950). After
                // the last batch, end becomes 1200 and the loop stops.
                int end = start + 400;
                List batch = packages.subList(start, Math.min(end, packages.size()));
                HashMap hashMap = new HashMap();
                hashMap.put("packages", batch);
                String json = ClassifyConstants.CONVERTER.toJson(hashMap);
                RequestBody requestBody = RequestBody.create(json, ClassifyConstants.JSON_MEDIA_TYPE);
                Request.Builder builder = new Request.Builder();
                builder.url("https://api.example/classifyV2");
                builder.method("POST", requestBody);
                builder.addHeader("Content-Type", "application/json");
                Context applicationContext = DnaLauncherApp.instance.getApplicationContext();
                String installId;
                // The lock makes reading, checking and storing the id one step, so concurrent
                // callers cannot each generate and store a different id. A stored value is reused
                // only when it matches RandomIds.emptyPattern; otherwise a fresh token is saved
                // with apply, which writes to disk asynchronously.
                synchronized (RandomIds.lock) {
                    SharedPreferences preferences = applicationContext.getSharedPreferences("classify_v2_identity", Context.MODE_PRIVATE);
                    installId = preferences.getString("install_id", "");
                    if (installId == null || !RandomIds.emptyPattern.matcher(installId).matches()) {
                        installId = RandomIds.generateHexToken();
                        preferences.edit().putString("install_id", installId).apply();
                    }
                }
                // A new nonce and timestamp are created for each batch, so no two requests in one
                // call share a nonce.
                String requestId = RandomIds.generateHexToken();
                String timestamp = String.valueOf(System.currentTimeMillis());
                LinkedHashMap linkedHashMap2 = new LinkedHashMap();
                linkedHashMap2.put("X-DNA-Request-Timestamp", timestamp);
                linkedHashMap2.put("X-DNA-Request-Nonce", requestId);
                linkedHashMap2.put("X-DNA-Install-Id", installId);

                // The LinkedHashMap makes the three identity headers go out in the order they were
                // put.
                for (Map.Entry header : (Iterable<Map.Entry>) linkedHashMap2.entrySet()) {
                    builder.addHeader((String) header.getKey(), (String) header.getValue());
                }
                // The App Check header is added only for a non-null, non-empty token.
                if (appCheckToken != null && !appCheckToken.isEmpty()) {
                    builder.addHeader("X-Firebase-AppCheck", appCheckToken);
                }
                OkHttpClient client = ClassifyConstants.HTTP_CLIENT;
                Request request = builder.build();
                // execute blocks the calling thread until the server replies or the call fails.
                Response response = client.newCall(request).execute();
                Map mapResult;

                // The body is consumed inside this try so the response is closed on every failure
                // path. A failure while closing is attached as a suppressed exception instead of
                // replacing the original error.
                try {
                    boolean successful = response.isSuccessful();
                    ResponseBody value = response.body();
                    if (!successful) {
                        String word = value != null ? value.string() : "";
                        throw new ClassifyException(response.code(), word);
                    }
                    // A missing body is parsed as "{}". A null parse result is replaced with an
                    // empty map, so putAll below never receives null.
                    String word = value != null ? value.string() : "{}";
                    Type type = ClassifyConstants.MAP_TYPE;
                    mapResult = (Map) ClassifyConstants.CONVERTER.fromJson(new StringReader(word), type);
                    if (mapResult == null) {
                        mapResult = new HashMap();
                    }
                } catch (Throwable throwable) {
                    try {
                        response.close();
                    } catch (Throwable closeError) {
                        throwable.addSuppressed(closeError);
                    }
                    throw throwable;
                }
                // The success path closes the response here, after its body has already been read
                // into a string.
                response.close();

                linkedHashMap.putAll(mapResult);
                start = end;
            }

            return linkedHashMap;
        } catch (Throwable throwable) {
            // The original throwable, checked or not, leaves the method as is rather than wrapped.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Does nothing for a null resource. When cause is non-null, a failure from close is added to
     * cause as a suppressed exception and not thrown. Otherwise the resource is released according
     * to its runtime type, and a type it does not recognise goes to DebugLog.fail. Anything thrown
     * is rethrown through sneakyThrow.
     */
    public static final void closeQuietly(CloseableResource resource, Throwable cause) {
        try {
            if (resource != null) {
                if (cause != null) {
                    try {
                        resource.close();
                    } catch (Throwable closeError) {
                        IntUtils.addSuppressedCompat(cause, closeError);
                    }
                } else if (resource instanceof AutoCloseable) {
                    ((AutoCloseable) resource).close();
                } else if (resource instanceof ExecutorService) {
                    ExecutorService service = (ExecutorService) resource;
                    // The common ForkJoinPool and already-terminated executors are left untouched.
                    // Any other executor is shut down and then awaited.
                    if (service != ForkJoinPool.commonPool() && !service.isTerminated()) {
                        service.shutdown();
                        boolean interrupted = false;
                        while (true) {
                            boolean terminated = false;
                            try {
                                // Waits a day at a time until the executor terminates. The first
                                // interrupt escalates to shutdownNow and later interrupts are
                                // ignored. The thread's interrupt status is restored once waiting
                                // ends.
                                terminated = service.awaitTermination(1L, TimeUnit.DAYS);
                                if (!terminated) {
                                    continue;
                                }
                            } catch (InterruptedException interruptedException) {
                                if (!interrupted) {
                                    service.shutdownNow();
                                    interrupted = true;
                                }
                                continue;
                            }
                            break;
                        }
                        if (interrupted) {
                            Thread.currentThread().interrupt();
                        }
                    }
                } else if (resource instanceof TypedArray) {
                    ((TypedArray) resource).recycle();
                } else if (resource instanceof MediaMetadataRetriever) {
                    ((MediaMetadataRetriever) resource).release();
                } else if ((Object) resource instanceof MediaDrm) {
                    ((MediaDrm) (Object) resource).release();
                } else {
                    DebugLog.fail();
                }
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
        return;
    }

    /**
     * Returns a copy that is truncated or zero-padded to newLength. For example, a source of
     * length 10 with newLength 3 keeps the first three values, and newLength 12 adds two zeros. A
     * negative length goes to DebugLog.fail, and the method returns null if that call returns.
     */
    public static float[] copyFloatArray(float[] source, int newLength) {
        float[] result;
        if (newLength < 0) {
            DebugLog.fail();
            result = null;
        } else {
            int sourceLength = source.length;
            if (sourceLength < 0) {
                throw new ArrayIndexOutOfBoundsException();
            }
            float[] copy = new float[newLength];
            System.arraycopy(source, 0, copy, 0, Math.min(newLength, sourceLength));
            result = copy;
        }
        return result;
    }

    /**
     * Splits a path string at command letters into PathNodes, each holding the command character
     * and its numeric arguments. For example, "M1,2L3-4z" gives M [1,2], L [3,-4] and z []. Any
     * number that fails to parse makes the whole result null.
     */
    public static PathNode[] parsePathData(String pathData) {
        PathNode[] result;
        ArrayList<PathNode> nodes = new ArrayList<>();
        int start = 0;
        int end;
        for (end = 1; end < pathData.length(); end++) {
            // advance to the next command letter; 'e'/'E' belong to exponents
            for (; end < pathData.length(); end++) {
                char c = pathData.charAt(end);
                // (c-90)*(c-65) <= 0 holds only for 'A'..'Z', and the second product only for
                // 'a'..'z'. 'E' and 'e' are excluded so an exponent like 1e-5 stays inside its
                // number.
                if (((c - 90) * (c - 65) <= 0 || (c - 122) * (c - 97) <= 0) && c != 69 && c != 101) {
                    break;
                }
            }

            String command = pathData.substring(start, end).trim();
            if (!command.isEmpty()) {
                float[] values;
                // A close command, z or Z, takes no arguments.
                if (command.charAt(0) == 122 || command.charAt(0) == 90) {
                    values = new float[0];
                } else {
                    try {
                        // The command length is an upper bound on how many numbers it can hold.
                        // The array is trimmed to count afterwards.
                        values = new float[command.length()];
                        int length = command.length();
                        int count = 0;
                        int numberStart = 1;

                        while (numberStart < length) {
                            boolean previousWasExponent = false;
                            boolean seenDot = false;
                            boolean endOfNumber = false;
                            boolean nextStartsHere = false;
                            int position;

                            for (position = numberStart; position < command.length(); position++) {
                                char c = command.charAt(position);
                                // Space and comma end a number and are skipped. Minus and a second
                                // dot end a number but also begin the next one. Character codes:
                                // 32 is space, 44 comma, 45 minus, 46 dot.
                                if (c == 32) {
                                    previousWasExponent = false;
                                    endOfNumber = true;
                                } else if (c == 69 || c == 101) {
                                    previousWasExponent = true;
                                } else {
                                    switch (c) {
                                        case 44:
                                            previousWasExponent = false;
                                            endOfNumber = true;
                                            break;
                                        case 45:
                                            // a minus sign starts a new number unless it follows an exponent
                                            if (position != numberStart && !previousWasExponent) {
                                                endOfNumber = true;
                                                nextStartsHere = true;
                                            }
                                            previousWasExponent = false;
                                            break;
                                        case 46:
                                            // a second dot starts a new number
                                            if (!seenDot) {
                                                seenDot = true;
                                            } else {
                                                endOfNumber = true;
                                                nextStartsHere = true;
                                            }
                                            previousWasExponent = false;
                                            break;
                                        default:
                                            previousWasExponent = false;
                                    }
                                }

                                if (endOfNumber) {
                                    break;
                                }
                            }

                            // An empty run, such as the gap between ", " separators, adds no
                            // value.
                            if (numberStart < position) {
                                values[count] = Float.parseFloat(command.substring(numberStart, position));
                                count += 1;
                            }

                            // After a split on '-' or '.', that character starts the next number,
                            // so the scan resumes on it instead of skipping it.
                            if (nextStartsHere) {
                                numberStart = position;
                            } else {
                                numberStart = position + 1;
                            }
                        }

                        values = MetadataBase.copyFloatArray(values, count);
                    } catch (NumberFormatException e) {
                        String message = "error in parsing \"" + command + "\"";
                        LogUtils.logError(message, e);

                        // A single bad number discards the entire path, not just its segment.
                        return null;
                    }
                }

                char commandChar = command.charAt(0);
                PathNode node = new PathNode(commandChar, values);
                nodes.add(node);
            }

            start = end;
        }

        // A final one-character command, such as the trailing z in the example above, is never
        // processed inside the loop. This adds it with no arguments.
        if (end - start == 1 && start < pathData.length()) {
            PathNode node = new PathNode(pathData.charAt(start), new float[0]);
            nodes.add(node);
        }

        int len = nodes.size();
        result = new PathNode[len];
        for (int i = 0; i < len; i++) result[i] = nodes.get(i);

        return result;
    }

    /**
     * Passes the parse result to nodesToPath whether or not parsing succeeded. A RuntimeException
     * there is logged and null is returned, so a partly built Path is discarded.
     */
    public static Path createPath(String pathData) {
        Path path = new Path();
        PathNode[] nodes = parsePathData(pathData);
        try {
            PathNode.nodesToPath(nodes, path);
            return path;
        } catch (RuntimeException e) {
            LogUtils.logError("Error in parsing " + pathData, e);
            return null;
        }
    }

    /**
     * The name ":memory:" and null or empty names are passed to ErrorReporter.reportError, and
     * then null is returned. Any other name gets a builder for that database class.
     */
    public static final DatabaseBuilder buildDatabase(Context context, Class databaseClass, String name) {
        context.getClass();
        if (!com.google.common.base.Strings.isNullOrEmpty(name)) {
            if (name.equals(":memory:")) {
                ErrorReporter.reportError("Cannot build a database with the special name \':memory:\'. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
                return null;
            }

            return new DatabaseBuilder(context, databaseClass, name);
        }

        ErrorReporter.reportError("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
        return null;
    }

    /**
     * Passes the COROUTINE_SUSPENDED marker through so the caller suspends too. Any other result
     * from run is reported as Unit.
     */
    public static final Object runSuspendingCall(NamedTaskRunner worker, String name, SuspendContinuation3 continuation) {
        return worker.run(name, new DispatchFunction(28), continuation) == CoroutineSingletons.COROUTINE_SUSPENDED ? CoroutineSingletons.COROUTINE_SUSPENDED : UnitSingleton.INSTANCE;
    }

    /**
     * Builds an icon with the resource tinted black on a white background. mutate keeps the tint
     * from affecting other drawables that share the resource's state. API 33 and above use the
     * inset icon as both the foreground and the monochrome layer, API 26–32 build a plain adaptive
     * icon, and older versions stack the two layers in a LayerDrawable.
     */
    public static Drawable getAppIconDrawable(Context context, int resId) {
        ColorDrawable whiteDrawable = new ColorDrawable(Color.WHITE);

        int color = Color.BLACK;
        Drawable icon = ResourcesCompat.getDrawable(context.getResources(), resId, null);
        if (icon != null) {
            icon = icon.mutate();
            DrawableCompat.setTint(icon, color);
        }

        int sdk = Build.VERSION.SDK_INT;

        Drawable insetIcon = sdk >= Build.VERSION_CODES.O
                             ? LauncherApiCompat.createInsetIcon(icon)
                             : new InsetIconDrawable(icon);


        if (sdk >= 33) {
            return (Drawable) CompatUtils2.createColorAdaptiveIcon(whiteDrawable, insetIcon, insetIcon);

        } else if (sdk >= Build.VERSION_CODES.O) {
            return (Drawable) LauncherApiCompat.createAdaptiveIcon(whiteDrawable, insetIcon);
        }
        return new LayerDrawable(new Drawable[] { whiteDrawable, insetIcon });
    }

    /**
     * True only for content-scheme URIs whose authority is MediaStore's, and false for null.
     */
    public static boolean isMediaContentUri(Uri uri) {
        return uri != null && ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())
                && MediaStore.AUTHORITY.equals(uri.getAuthority());
    }

    /**
     * Launches the app, flying its icon back on return when the "compat_return_animation_enabled"
     * preference (default on) allows. The return-animation controller here is
     * ReturnAnimationController, whose launch is AppUtils5.startAppWithAnimation (position 0, as
     * the window host's other launches pass).
     */
    public static void startAppWithAnimation(WindowHost windowHost, View originView, AppInfo appInfo) {
        AppUtils5.startAppWithAnimation(windowHost, originView, appInfo, 0);
    }

    /**
     * For an app hidden for its user, the success runnable runs only from the fingerprint prompt's
     * callback. Otherwise it runs at once on the calling thread.
     */
    public static void authenticateBeforeStart(WindowHost windowHost, AbstractHiddenAppStore appLabelRepository, AppInfo appInfo, Runnable onAuthenticationSuccess) {
        String packageName = appInfo.getPackageName();
        String appName = appInfo.getDisplayLabel();

        if (appLabelRepository.isHiddenForUser(appInfo.getUserId(), packageName)) {
            showFingerprintPrompt(windowHost, appName, onAuthenticationSuccess);
        } else {
            onAuthenticationSuccess.run();
        }

    }

    public static void launchAppWithAuth(WindowHost windowHost, View originView, AppInfo appInfo) {
        // The repository is fetched from the container as an AppLabelRepository and used through
        // its AbstractHiddenAppStore type.
        AbstractHiddenAppStore appLabelRepository = (AppLabelRepository) AppContainer.instance.get(AppLabelRepository.class);
        // The runnable holds the launch arguments, and authenticateBeforeStart decides whether it
        // runs now or after the prompt.
        Runnable launchAction = new CapturingRunnable(8, windowHost, originView, appInfo, false);
        authenticateBeforeStart(windowHost, appLabelRepository, appInfo, launchAction);
        // The launch report (as launchAppWithLock queues it), queued right away, not after
        // authentication succeeds.
        ThreadUtils.runAsync(new TaskRunnable8(24, appInfo));
    }

    public static void showFingerprintPrompt(WindowHost windowHost, CharSequence appName, Runnable onAuthenticationSuccess) {
        // The success runnable is wrapped in ProPaywallCallback. The prompt's description includes
        // the app label, for example "to open Camera".
        AuthRequest controlApi = new AuthRequest(new ProPaywallCallback(onAuthenticationSuccess));
        controlApi.mode = 1;
        controlApi.subtitle = " ";
        controlApi.title = "Fingerprint ID Required";
        controlApi.description = "to open " + appName;

        // windowHost must be a BaseLauncherActivity, or this cast throws.
        LauncherActivityDelegate delegate = (LauncherActivityDelegate) ((BaseLauncherActivity) windowHost).getLauncherModel().delegate;
        delegate.helper.onAuthResult(controlApi);
    }

    /**
     * Applies the same hidden-app gate as authenticateBeforeStart, but takes the user serial,
     * package and label directly instead of an AppInfo.
     */
    public static void authenticateWithTimeout(WindowHost windowHost, AbstractHiddenAppStore appLabelRepository, long userSerial, String packageName, CharSequence appName, Runnable onAuthenticationSuccess) {
        if (appLabelRepository.isHiddenForUser(userSerial, packageName)) {
            showFingerprintPrompt(windowHost, appName, onAuthenticationSuccess);
            return;
        }

        onAuthenticationSuccess.run();
    }

    /**
     * On API 30 and above, isLight is passed straight to setDecorFitsSystemWindows. On older
     * versions, true clears the 0x700 bits and false sets them, leaving all other visibility flags
     * unchanged; for example, flags 0x2 become 0x702 when isLight is false.
     */
    public static void setLightStatusBar(Window window, boolean isLight) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            androidx.core.view.WindowCompat.setDecorFitsSystemWindows(window, isLight);
            return;
        }
        View decorView = window.getDecorView();
        int flags = decorView.getSystemUiVisibility();
        // 0x700: layout stable, hide navigation and fullscreen layout flags
        decorView.setSystemUiVisibility(isLight
                                         ? flags & ~0x700
                                         : flags | 0x700);
    }

    /**
     * Passes 56dp converted to pixels, a scale of about 0.333f, and 1 as the last argument to
     * ArgbUtils.scaleAtLeast.
     */
    public static int getActionBarHeight() {
        final int baseHeight = LauncherUtils.dpToPxInt(56.0F);
        final float scale = (float) 1 / 3f;
        return ArgbUtils.scaleAtLeast(baseHeight, scale, 1);
    }

    /**
     * Applies up to two rewrites, each producing a copy that keeps the spec's id. The first
     * applies when the input names a package and class but no remote worker: the original worker
     * class is recorded under the remote-name key and the spec runs
     * RemoteListenableDelegatingWorker. The second applies on API 25 and below to specs that need
     * battery-not-low or storage-not-low: they are wrapped in ConstraintTrackingWorker. The list
     * argument is only null-checked, and the same instance is returned when neither rewrite
     * applies.
     */
    public static final WorkSpec addRemoteWorkerArguments(List list, WorkSpec workSpec) {
        list.getClass();
        workSpec.getClass();

        final String arg1 = "androidx.work.multiprocess.RemoteListenableDelegatingWorker.ARGUMENT_REMOTE_LISTENABLE_WORKER_NAME";
        boolean hasRemoteListenableWorkerAgument = workSpec.input.hasKeyWithValueOfType(arg1, String.class);

        final String arg2 = "androidx.work.impl.workers.RemoteListenableWorker.ARGUMENT_PACKAGE_NAME";
        boolean hasPackageNameAgument = workSpec.input.hasKeyWithValueOfType(arg2, String.class);

        final String arg3 = "androidx.work.impl.workers.RemoteListenableWorker.ARGUMENT_CLASS_NAME";
        boolean hasClassNameNameAgument = workSpec.input.hasKeyWithValueOfType(arg3, String.class);

        WorkSpec workSpecCopy;
        if (!hasRemoteListenableWorkerAgument && hasPackageNameAgument && hasClassNameNameAgument) {
            String constructorParam2 = workSpec.workerClassName;
            Data.Builder dataBuilder = new Data.Builder();
            // All existing input entries are copied first, so the added key is the only difference
            // in the new input.
            dataBuilder.putAll(workSpec.input.getKeyValueMap());
            dataBuilder.putString(arg1, constructorParam2);
            workSpecCopy = copyWithWorker(workSpec, "androidx.work.multiprocess.RemoteListenableDelegatingWorker", dataBuilder.build());
        } else {
            workSpecCopy = workSpec;
        }

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            Constraints constraints = workSpecCopy.constraints;
            String constructorParam2 = workSpecCopy.workerClassName;
            // Skipping specs that already run ConstraintTrackingWorker keeps a spec from being
            // wrapped twice.
            boolean isSameWorkCls = java.util.Objects.equals(constructorParam2, ConstraintTrackingWorker.class.getName());
            boolean hasSpecialEvaluation = constraints.requiresBatteryNotLow() || constraints.requiresStorageNotLow();
            if (!isSameWorkCls && hasSpecialEvaluation) {
                Data.Builder trackingBuilder = new Data.Builder();
                trackingBuilder.putAll(workSpecCopy.input.getKeyValueMap());
                // The class that was about to run, which may already be the delegating worker from
                // the first rewrite, is recorded so the tracking worker can start it later.
                trackingBuilder.putString("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME", constructorParam2);
                Data trackingData = trackingBuilder.build();
                String trackingWorkerName = ConstraintTrackingWorker.class.getName();
                return copyWithWorker(workSpecCopy, trackingWorkerName, trackingData);
            }
        }

        return workSpecCopy;
    }

    /** A copy of the spec (same id and state) that runs the given worker class with the given input. */
    private static WorkSpec copyWithWorker(WorkSpec workSpec, String workerClassName, Data input) {
        WorkSpec copy = new WorkSpec(workSpec.id, workSpec);
        copy.workerClassName = workerClassName;
        copy.input = input;
        return copy;
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as is. The RuntimeException
        // return type lets callers write throw sneakyThrow(e) so the compiler treats the call as
        // ending the method.
        throw (T) thrown;
    }
}
