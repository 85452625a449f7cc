package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.MotionEvent;

import com.lanravik.launcher.R;
import com.lanravik.launcher.one.home.DnaLauncherApp;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static helpers shared across the app, plus empty onBegin, onValue and onEnd hooks that a
 * subclass can override. The int constructor ignores its argument.
 */
public abstract class AppUtils {
    public static final ObjectFactory FACTORY = new ObjectFactory(26);
    public static final boolean[] SHARED_FLAGS = new boolean[3];
    public static final int[] VECTOR_DRAWABLE_ATTRS = {
            android.R.attr.name,
            android.R.attr.tint,
            android.R.attr.height,
            android.R.attr.width,
            android.R.attr.alpha,
            android.R.attr.autoMirrored,
            android.R.attr.tintMode,
            android.R.attr.viewportWidth,
            android.R.attr.viewportHeight
    };
    public static final int[] VECTOR_GROUP_ATTRS = {
            android.R.attr.name,
            android.R.attr.pivotX,
            android.R.attr.pivotY,
            android.R.attr.scaleX,
            android.R.attr.scaleY,
            android.R.attr.rotation,
            android.R.attr.translateX,
            android.R.attr.translateY
    };
    public static final int[] VECTOR_PATH_ATTRS = {
            android.R.attr.name,
            android.R.attr.fillColor,
            android.R.attr.pathData,
            android.R.attr.strokeColor,
            android.R.attr.strokeWidth,
            android.R.attr.trimPathStart,
            android.R.attr.trimPathEnd,
            android.R.attr.trimPathOffset,
            android.R.attr.strokeLineCap,
            android.R.attr.strokeLineJoin,
            android.R.attr.strokeMiterLimit,
            android.R.attr.strokeAlpha,
            android.R.attr.fillAlpha,
            android.R.attr.fillType
    };
    public static final int[] VECTOR_CLIP_PATH_ATTRS = {
            android.R.attr.name, android.R.attr.pathData, android.R.attr.fillType
    };
    public static final int[] ANIMATED_VECTOR_DRAWABLE_ATTRS = {
            android.R.attr.drawable
    };
    public static final int[] ANIMATED_VECTOR_TARGET_ATTRS = {
            android.R.attr.name, android.R.attr.animation
    };
    public static int sMode = 2;
    public static LinkedHashSet sAppearanceConfigKeys;
    public static Boolean sIsWatch;
    public static Boolean sIsCnGoogle;
    public static Boolean sFeatureFlag;
    public static Boolean sFeatureState;
    public static ti2 sSharedValue;

    public AppUtils() {
    }

    /**
     * Resolves the text through DnaLauncherApp.instance, so this must only run after that instance
     * is set. A string already in the set leaves it unchanged.
     */
    public static void addString(LinkedHashSet targetSet, int resourceId) {
        String string = DnaLauncherApp.instance.getString(resourceId);
        targetSet.add(string);
    }

    /**
     * Recurses into element 0 of each inline descriptor until it reaches one that is not inline,
     * so nested inline wrappers collapse to the innermost descriptor. A descriptor whose kind
     * equals kl4.f is returned as is, after ub6.u, without unwrapping.
     */
    public static final hl4 unwrapInline(hl4 classDescriptor, a51 module) {
        // Throws NullPointerException on a null module before any work, even though module is only
        // passed down.
        module.getClass();
        if (jp2.f(classDescriptor.e(), kl4.f)) {
            ub6.u(classDescriptor);
            return classDescriptor;
        }
        if (classDescriptor.isInline()) {
            return unwrapInline(classDescriptor.i(0), module);
        }
        return classDescriptor;
    }

    /**
     * Stretches the widget to fill the container on each axis where the widget's behaviour is 4
     * and the container's is not 2. Both axis flags start at -1 and become 2 only for the axes
     * handled here, so an untouched axis stays -1.
     */
    public static void fitToContainer(sn0 widgetContainer, m23 multiplier, rn0 widget) {
        widget.o = -1;
        om0 baseline = widget.L;
        int[] behavior = widget.o0;
        om0 bottom = widget.K;
        om0 top = widget.I;
        om0 right = widget.J;
        om0 left = widget.H;
        widget.p = -1;
        int[] containerBehavior = widgetContainer.o0;
        if (containerBehavior[0] != 2 && behavior[0] == 4) {
            int leftMargin = left.g;
            int containerWidth = widgetContainer.o() - right.g;
            left.i = multiplier.k(left);
            right.i = multiplier.k(right);
            multiplier.d(left.i, leftMargin);
            multiplier.d(right.i, containerWidth);
            widget.o = 2;
            widget.X = leftMargin;
            // The size is the container extent minus the far margin minus the near margin, raised
            // to the minimum if smaller. Example: width 1080, left margin 16 and right margin 24
            // give 1080 - 24 - 16 = 1040.
            int newWidth = containerWidth - leftMargin;
            widget.T = newWidth;
            int minWidth = widget.a0;
            if (newWidth < minWidth) {
                widget.T = minWidth;
            }
        }
        if (containerBehavior[1] != 2 && behavior[1] == 4) {
            int topMargin = top.g;
            int containerHeight = widgetContainer.i() - bottom.g;
            top.i = multiplier.k(top);
            bottom.i = multiplier.k(bottom);
            multiplier.d(top.i, topMargin);
            multiplier.d(bottom.i, containerHeight);
            // The baseline is only pinned when Z is positive or f0 is 8, and it then sits Z below
            // the top margin.
            if (widget.Z > 0 || widget.f0 == 8) {
                baseline.i = multiplier.k(baseline);
                multiplier.d(baseline.i, topMargin + widget.Z);
            }
            widget.p = 2;
            widget.Y = topMargin;
            int newHeight = containerHeight - topMargin;
            widget.U = newHeight;
            int minHeight = widget.b0;
            if (newHeight < minHeight) {
                widget.U = minHeight;
            }
        }
    }

    /**
     * A non-null target returns with no effect. A null one is handed to ErrorReporter with the
     * message.
     */
    public static void requireNotNull(Object target, String message) {
        if (target == null) {
            ErrorReporter.reportNullValue(message);
        }
    }

    /**
     * Accepts 1 and above. Zero and negative values are reported, with the value in the message.
     */
    public static final void checkParallelism(int parallelism) {
        if (parallelism >= 1) {
            return;
        }
        ErrorReporter.reportInvalidArgument("Expected positive parallelism level, but got " + parallelism);
    }

    // Removes nested objects that end up empty; returns whether this object is empty afterwards
    public static boolean pruneEmpty(JSONObject jsonObject) {
        // Removal goes through the iterator so keys can be dropped while they are being walked.
        // Only object values are pruned; every other value stays. Example: {"a":{"b":{}},"c":1}
        // becomes {"c":1} and returns false.
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            JSONObject childObject = jsonObject.optJSONObject(key);
            if (childObject != null && pruneEmpty(childObject)) {
                keys.remove();
            }
        }
        return jsonObject.length() == 0;
    }

    /**
     * slice() makes data[offset] position 0 of the buffer and caps it at length bytes. The array
     * is shared, not copied, so later writes to data show through. An out-of-range offset or
     * length makes wrap throw IndexOutOfBoundsException.
     */
    public static pc5 wrapBytes(byte[] data, int offset, int length) {
        return new pc5(0, ByteBuffer.wrap(data, offset, length).slice());
    }

    /**
     * True only when every bit of flags is set in value. Extra bits in value don't matter, and
     * flags 0 is always true. Example: value 6 with flags 4 gives true; with flags 12 it gives
     * false.
     */
    public static final boolean hasFlags(int value, int flags) {
        return (value & flags) == flags;
    }

    /**
     * Uses the same all-bits test on the event source, so a source made of several bits matches
     * only when all of them are present.
     */
    public static boolean isFromSource(MotionEvent motionEvent, int sourceBit) {
        return (motionEvent.getSource() & sourceBit) == sourceBit;
    }

    /**
     * Eligible only while neither the rate-this-app click nor a passive attempt is recorded, and
     * then only after 3 continuous or 7 total active days. Missing preferences read as false and
     * 0.
     */
    public static boolean isReviewCandidate() {
        if (!(Boolean) PreferenceStore2.getInstance().fetchValue(Boolean.FALSE, "app_review_rate_this_app_clicked")
                && !(Boolean) PreferenceStore2.getInstance().fetchValue(Boolean.FALSE, "app_review_passive_attempted")) {
            int continuousDays = (Integer) PreferenceStore2.getInstance().fetchValue(0, "app_review_continuous_active_days");
            int totalDays = (Integer) PreferenceStore2.getInstance().fetchValue(0, "app_review_total_active_days");
            return continuousDays >= 3 || totalDays >= 7;
        }

        return false;
    }

    /**
     * Both feature lookups are cached in static fields for the life of the process, so the first
     * context passed decides them. A true result needs the cn.google feature and, when im6.w()
     * holds, also API 30 or higher.
     */
    public static boolean hasCnGoogleFeature(Context context) {
        PackageManager packageManager = context.getPackageManager();
        if (sIsWatch == null) {
            sIsWatch = Boolean.valueOf(packageManager.hasSystemFeature("android.hardware.type.watch"));
        }
        sIsWatch.booleanValue();
        if (sIsCnGoogle == null) {
            sIsCnGoogle = Boolean.valueOf(context.getPackageManager().hasSystemFeature("cn.google"));
        }
        return sIsCnGoogle && (!im6.w() || Build.VERSION.SDK_INT >= 30);
    }

    /**
     * Stores the pending flag and its source with async writes, then logs the change with that
     * source.
     */
    public static void markPendingSettingsChange(String eventType) {
        PreferenceStore2.getInstance().putAsync(true, "app_review_pending_settings_change");
        PreferenceStore2.getInstance().putAsync(eventType, "app_review_pending_settings_change_source");
        cs0.logEvent("dna_settings_change",
                cs0.createLogParam("review_prompt_candidate", "action"),
                cs0.createLogParam(eventType, "source")
        );
    }

    /**
     * Settings changes are only recorded while the user is still a review candidate.
     */
    public static void onSettingsChanged(String eventType) {
        if (isReviewCandidate()) {
            markPendingSettingsChange(eventType);
        }
    }

    /**
     * With a core size of 0 and an unbounded queue, the pool runs at most one thread. Tasks
     * therefore run one at a time in submission order, and the thread ends after 30 idle seconds.
     */
    public static ThreadPoolExecutor newIidExecutor() {
        LinkedBlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>();
        gk1 factory = new gk1("firebase-iid-executor");
        TimeUnit unit = TimeUnit.SECONDS;
        return new ThreadPoolExecutor(
                0,
                1,
                30,
                unit,
                workQueue,
                factory
        );
    }

    // Reads the columns, foreign keys and indices of a table through PRAGMA queries
    public static dz4 readTableInfo(gg4 connection, String tableName) {
        Map columnsMap;
        ln4 foreignKeys;
        ln4 indices;

        pg4 cursor = connection.V("PRAGMA table_info(`" + tableName + "`)");
        try {
            // No rows, as for a table that does not exist, leaves columnsMap as vg1.a.
            if (cursor.P()) {
                int nameIdx = v47.h(cursor, "name");
                int typeIdx = v47.h(cursor, "type");
                int notNullIdx = v47.h(cursor, "notnull");
                int pkIdx = v47.h(cursor, "pk");
                int defaultValIdx = v47.h(cursor, "dflt_value");

                v93 mapBuilder = new v93();
                do {
                    String name = cursor.D(nameIdx);
                    String type = cursor.D(typeIdx);
                    boolean notNull = cursor.getLong(notNullIdx) != 0;
                    int pkId = (int) cursor.getLong(pkIdx);
                    String defaultVal = cursor.isNull(defaultValIdx) ? null : cursor.D(defaultValIdx);
                    mapBuilder.put(name, new az4(pkId, 2, name, type, defaultVal, notNull));
                } while (cursor.P());

                columnsMap = mapBuilder.b();
            } else {
                columnsMap = vg1.a;
            }
        } catch (Throwable throwable) {
            try {
                throw throwable;
            } finally {
                le6.g(cursor, throwable);
            }
        }
        le6.g(cursor, null);

        cursor = connection.V("PRAGMA foreign_key_list(`" + tableName + "`)");
        try {
            int idIdx = v47.h(cursor, "id");
            int seqIdx = v47.h(cursor, "seq");
            int tableIdx = v47.h(cursor, "table");
            int onDeleteIdx = v47.h(cursor, "on_delete");
            int onUpdateIdx = v47.h(cursor, "on_update");

            // All rows are read first, then the cursor is reset and walked again. Only rows with
            // seq 0 start a foreign key, and its column lists gather every row with that id.
            // Example: rows (id 0, seq 0) and (id 0, seq 1) give one entry with two columns in
            // each list.
            List<ov1> fkRows = readForeignKeyRows(cursor);
            cursor.reset();
            ln4 fkInfoListBuilder = new ln4();

            while (cursor.P()) {
                if (cursor.getLong(seqIdx) != 0) continue;

                int fkId = (int) cursor.getLong(idIdx);

                ArrayList refColumns = new ArrayList();
                ArrayList columns = new ArrayList();

                List<ov1> matchingRows = new ArrayList<>();
                for (Object obj : fkRows) {
                    if (((ov1) obj).a == fkId) {
                        matchingRows.add((ov1) obj);
                    }
                }

                for (ov1 fkRow : matchingRows) {
                    refColumns.add(fkRow.c);
                    columns.add(fkRow.d);
                }

                fkInfoListBuilder.add(new bz4(
                        cursor.D(tableIdx),
                        cursor.D(onDeleteIdx),
                        cursor.D(onUpdateIdx),
                        refColumns,
                        columns
                ));
            }

            foreignKeys = s22.f(fkInfoListBuilder);
        } catch (Throwable throwable) {
            try {
                throw throwable;
            } finally {
                le6.g(cursor, throwable);
            }
        }
        le6.g(cursor, null);

        cursor = connection.V("PRAGMA index_list(`" + tableName + "`)");
        try {
            int nameIdx = v47.h(cursor, "name");
            int originIdx = v47.h(cursor, "origin");
            int uniqueIdx = v47.h(cursor, "unique");

            // If any of these columns is missing, the index set is null rather than empty.
            if (nameIdx == -1 || originIdx == -1 || uniqueIdx == -1) {
                indices = null;
            } else {
                ln4 indicesBuilder = new ln4();
                boolean complete = true;

                while (cursor.P()) {
                    // Only origin "c" rows are read, which are indexes made by CREATE INDEX. Those
                    // SQLite builds for UNIQUE or PRIMARY KEY constraints are skipped.
                    if (!"c".equals(cursor.D(originIdx))) continue;

                    String indexName = cursor.D(nameIdx);
                    // An index counts as unique only when the column holds exactly 1.
                    cz4 indexInfo = readIndex(connection, indexName, cursor.getLong(uniqueIdx) == 1);

                    // One unreadable index leaves the whole index set unknown
                    if (indexInfo == null) {
                        complete = false;
                        break;
                    }

                    indicesBuilder.add(indexInfo);
                }

                indices = complete ? s22.f(indicesBuilder) : null;
            }
        } catch (Throwable throwable) {
            try {
                throw throwable;
            } finally {
                le6.g(cursor, throwable);
            }
        }
        le6.g(cursor, null);

        return new dz4(tableName, columnsMap, foreignKeys, indices);
    }

    public static final List readForeignKeyRows(pg4 cursor) {
        int idIdx = v47.h(cursor, "id");
        int seqIdx = v47.h(cursor, "seq");
        int fromIdx = v47.h(cursor, "from");
        int toIdx = v47.h(cursor, "to");

        f33 result = ih0.s();
        while (cursor.P()) {
            int id = (int) cursor.getLong(idIdx);
            int seq = (int) cursor.getLong(seqIdx);
            String from = cursor.D(fromIdx);
            String to = cursor.D(toIdx);
            result.add(new ov1(id, seq, from, to));
        }

        return hh0.I0(ih0.f(result));
    }

    /**
     * Returns null when index_xinfo lacks any of the four needed columns.
     */
    public static final cz4 readIndex(gg4 connection, String indexName, boolean unique) {
        pg4 cursor = connection.V("PRAGMA index_xinfo(`" + indexName + "`)");
        cz4 indexInfo;
        try {
            int seqnoIdx = v47.h(cursor, "seqno");
            int cidIdx = v47.h(cursor, "cid");
            int nameIdx = v47.h(cursor, "name");
            int descIdx = v47.h(cursor, "desc");

            if (seqnoIdx == -1 || cidIdx == -1 || nameIdx == -1 || descIdx == -1) {
                indexInfo = null;
            } else {
                // Both maps are keyed by seqno, so each column's name and its sort order are
                // stored under the same key.
                LinkedHashMap<Integer, String> columns = new LinkedHashMap<>();
                LinkedHashMap<Integer, String> orders = new LinkedHashMap<>();

                while (cursor.P()) {
                    // Rows with a negative cid are skipped; SQLite uses negative cid values for
                    // the rowid and for expressions.
                    if ((int) cursor.getLong(cidIdx) < 0) continue;

                    int seqno = (int) cursor.getLong(seqnoIdx);
                    String columnName = cursor.D(nameIdx);
                    // Any positive desc value counts as descending, and 0 gives ASC.
                    String order = cursor.getLong(descIdx) > 0 ? "DESC" : "ASC";

                    columns.put(seqno, columnName);
                    orders.put(seqno, order);
                }

                Iterable columnEntries = hh0.J0(
                        (Iterable) columns.entrySet(),
                        new eh3(3)
                );
                ArrayList columnList = new ArrayList(jh0.s0(columnEntries, 10));
                for (Object o : columnEntries) {
                    Map.Entry entry = (Map.Entry) o;
                    columnList.add((String) entry.getValue());
                }

                List columnsListSorted = hh0.N0(columnList);

                Iterable orderEntries = hh0.J0(
                        (Iterable) orders.entrySet(),
                        new eh3(4)
                );
                ArrayList orderList = new ArrayList(jh0.s0(orderEntries, 10));
                for (Object o : orderEntries) {
                    Map.Entry entry = (Map.Entry) o;
                    orderList.add((String) entry.getValue());
                }

                List ordersListSorted = hh0.N0(orderList);

                indexInfo = new cz4(indexName, unique, columnsListSorted, ordersListSorted);
            }
        } catch (Throwable throwable) {
            try {
                throw throwable;
            } finally {
                le6.g(cursor, throwable);
            }
        }
        le6.g(cursor, null);
        return indexInfo;
    }

    /**
     * Built once and cached; later calls return the same set, so every caller shares that one
     * instance. The keys keep their insertion order.
     */
    public static Set getAppearanceConfigKeys() {
        if (sAppearanceConfigKeys != null) {
            return sAppearanceConfigKeys;
        }
        LinkedHashSet configSet = new LinkedHashSet<>();
        addString(configSet, R.string.config_applied_icon_pack_pkg);
        addString(configSet, R.string.config_themed_icon);
        addString(configSet, R.string.config_icon_shape);
        addString(configSet, R.string.config_font_name);
        addString(configSet, R.string.config_dark_light);
        addString(configSet, R.string.config_dark_mode_auto);
        addString(configSet, R.string.config_dark_mode_auto_options);
        addString(configSet, R.string.config_notification_dot_enabled);
        addString(configSet, R.string.config_notification_dot_style);
        addString(configSet, R.string.config_notification_dot_color);
        addString(configSet, R.string.config_notification_dot_home_only);
        sAppearanceConfigKeys = configSet;
        return configSet;
    }

    /**
     * cw3 kinds are written as POLY_OBJ, bw4.g as LIST, and any other kind as OBJ. For bw4.h,
     * element 0 after inline unwrapping must have a ty3 kind or kl4.g, otherwise the exception
     * built by gm4.g is thrown.
     */
    public static final jr5 selectWriteMode(ts2 converter, hl4 descriptor) {
        // A null descriptor throws NullPointerException here.
        descriptor.getClass();
        cs0 kind = descriptor.e();
        if (kind instanceof cw3) {
            return jr5.POLY_OBJ;
        }
        if (jp2.f(kind, bw4.g)) {
            return jr5.LIST;
        }
        if (jp2.f(kind, bw4.h)) {
            hl4 elementDescriptor = descriptor.i(0);
            hl4 innerDescriptor = unwrapInline(elementDescriptor, converter.b);
            cs0 innerKind = innerDescriptor.e();
            if (innerKind instanceof ty3 || jp2.f(innerKind, kl4.g)) {
                return jr5.MAP;
            }
            throw gm4.g(innerDescriptor);
        } else {
            return jr5.OBJ;
        }
    }

    /**
     * The key is checked before the value. A null key, "baseType" on anything but qv4, any
     * "baseType." prefix, and "baseData" are all reported and yield null. An unsupported subtype
     * or a null value is reported the same way, so a null result always follows a report.
     */
    public static Object getPropertyValue(w95 property) throws JSONException {
        String key = property.a;
        if (key == null) {
            ErrorReporter.reportError("Property key cannot be null.");
            return null;
        }

        if (key.equals("baseType") && !(property instanceof qv4)) {
            ErrorReporter.reportError("baseType must be a string.");
            return null;
        }
        if (key.startsWith("baseType.")) {
            ErrorReporter.reportError("baseType must be a string.");
            return null;
        }
        if (key.equals("baseData")) {
            ErrorReporter.reportError("baseData must be an object.");
            return null;
        }

        Object value = null;

        if (property instanceof qv4) {
            value = ((qv4) property).b;
        } else if (property instanceof i73) {
            value = ((i73) property).b;
        } else if (property instanceof k91) {
            value = ((k91) property).b;
        } else if (property instanceof lw0) {
            // Only lw0 values pass through wq2.b; the other subtypes return their field unchanged.
            value = wq2.b(((lw0) property).b);
        } else if (property instanceof q00) {
            value = ((q00) property).b;
        } else {
            ErrorReporter.reportError("Unsupported property type: " + property.c());
            return null;
        }

        if (value != null) {
            return value;
        }

        ErrorReporter.reportError("Value of property with key '" + key + "' cannot be null.");
        return null;
    }

    /**
     * Only "%s" is a placeholder, and any other % sequence is copied literally. Unfilled
     * placeholders stay in the output, and extra arguments are appended in brackets. Examples:
     * ("%s > %s", 5) gives "5 > %s", and ("x=%s", 1, 2) gives "x=1 [2]".
     */
    public static String lenientFormat(String template, Object... params) {
        int i = params.length;
        int length = template.length();
        // Reserves 16 characters per argument on top of the template length. The builder still
        // grows if that is not enough.
        StringBuilder stringBuilder = new StringBuilder(length + (i * 16));
        int index = 0;
        int paramIndex = 0;

        int tokenIndex;
        while (paramIndex < params.length) {
            tokenIndex = template.indexOf("%s", index);
            if (tokenIndex == -1) break;
            stringBuilder.append(template, index, tokenIndex);
            stringBuilder.append(lenientToString(params[paramIndex]));
            index = tokenIndex + 2;
            ++paramIndex;
        }
        stringBuilder.append(template, index, template.length());

        // Arguments without a placeholder are appended in brackets
        if (paramIndex < params.length) {
            stringBuilder.append(" [");
            while (true) {
                stringBuilder.append(lenientToString(params[paramIndex]));
                ++paramIndex;
                if (paramIndex >= params.length) break;
                stringBuilder.append(", ");
            }
            stringBuilder.append(']');
        }

        return stringBuilder.toString();
    }

    /**
     * An Exception thrown by toString never escapes: it is logged as a warning and replaced by a
     * marker like <java.lang.Object@1b6d3586 threw java.lang.RuntimeException>. Errors still
     * propagate, and null prints as "null".
     */
    public static String lenientToString(Object param) {
        if (param == null) {
            return "null";
        }

        try {
            return param.toString();
        } catch (Exception e) {
            String obtainedId = param.getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(param));

            Logger logger = Logger.getLogger("com.google.common.base.Strings");
            logger.logp(
                    Level.WARNING,
                    "com.google.common.base.Strings",
                    "lenientToString",
                    "Exception during lenientFormat for " + obtainedId,
                    e
            );

            return "<" + obtainedId + " threw " + e.getClass().getName() + ">";
        }
    }

    public void onValue(int value) {
    }

    public void onBegin() {
    }

    public void onEnd() {
    }

    public AppUtils(int value) {
    }
}
