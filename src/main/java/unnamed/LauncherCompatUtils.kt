/*
 * Collects top-level launcher helpers: Room-style database runners that put a block on a
 * connection, user-profile checks built on LauncherApps and UserManager, matching and flattening
 * of JSON values driven by rule and format objects, icon shape path sampling, and small resource
 * and XML helpers. Blocking database work goes performBlocking, then runBlockingUninterruptible,
 * then performOnConnection, then RoomDatabase.w. Suspending work goes straight to w or first
 * switches to the context from getCoroutineContext. evaluateRule relies on matchBoolean,
 * compareNumber and resolvePath, and calls itself for array elements. buildShapePath uses
 * computeCornerRadius on both axes, and getDynamiteClassLoader fills the cached thread and class
 * loader under a lock.
 */
@file:JvmName("LauncherCompatUtils")

package unnamed

import dramerex.bo
import dramerex.fg1
import dramerex.oy0
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.pm.LauncherApps
import android.content.res.Resources
import android.content.res.TypedArray
import android.database.Cursor
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.RectF
import android.net.Uri
import android.os.Build
import android.os.IInterface
import android.os.Looper
import android.os.UserHandle
import android.os.UserManager
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import com.lanravik.launcher.one.home.DnaLauncherApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.xmlpull.v1.XmlPullParser
import java.io.Closeable
import java.util.Collections
import java.util.Locale
import java.util.concurrent.Callable
import java.util.regex.Pattern
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.math.max
import kotlin.math.min

/**
 * Android Launcher api 相关工具类
 */

// A field without accessors: getDynamiteClassLoader() below is the function of that name.
@JvmField
var dynamiteClassLoader: ClassLoader? = null
/**
 * Written only by getDynamiteClassLoader. It stays null when the main thread has no thread group
 * or enumeration throws SecurityException, and a null value makes the next call repeat the whole
 * lookup.
 */
var dynamiteLoaderThread: Thread? = null

// The two cached Dynamite loader binders (v1 and v2 loader interfaces).
@Volatile
var firstCachedInstance: IInterface? = null

@Volatile
var secondCachedInstance: IInterface? = null

/**
 * The identifiers isKnownShape accepts. The comparison is exact and case-sensitive, so "Circle" is
 * not known.
 */
@JvmField
val shapeNames = arrayOf(
    "default", "circle", "squircle", "rounded_square", "tear_drop", "pebble",
    "flower4_r", "diamond", "square", "pentagon", "hexagon", "hexagon_sharp", "heptagon", "octagon",
    "octagon_sharp", "flower4", "flower5", "star", "sunshine"
)

val cache = ObjectFactory(18)

val monitor = Object()

/**
 * Without a theme only the raw resource values in set are read. With a theme the styled lookup
 * also applies theme attributes, using no default style attribute or resource (both 0).
 */
fun obtainAttributes(
    resources: Resources,
    theme: Resources.Theme?,
    set: AttributeSet,
    attrs: IntArray
): TypedArray {
    return if (theme == null) {
        resources.obtainAttributes(set, attrs)
    } else {
        theme.obtainStyledAttributes(set, attrs, 0, 0)
    }
}

/**
 * Blocking entry point: after db.a() and db.b() the calling thread waits until
 * performOnConnection, including its transaction when inTransaction is set, finishes, and block's
 * result is returned unchanged.
 */
@JvmName("runBlockingSafely")
fun <R> performBlocking(
    db: RoomDatabase,
    isReadOnly: Boolean,
    inTransaction: Boolean,
    block: (DbConnection) -> R
): R {
    db.a()
    db.b()
    // Because runBlockingUninterruptible clears the interrupt flag first, an interrupt already
    // pending on this thread is consumed instead of ending the wait early.
    return runBlockingUninterruptible {
        performOnConnection(db, isReadOnly, inTransaction, block)
    }
}

/**
 * Suspending entry point. When db.o(), db.s() and db.p() all hold, block runs on a connection in
 * the caller's own coroutine context. Otherwise it first switches to the context of the shared
 * databaseScope, which dispatches on Dispatchers.IO.
 */
@JvmName("awaitResult")
suspend fun <R> performSuspending(
    db: RoomDatabase,
    isReadOnly: Boolean,
    block: suspend (DbConnection) -> R
): R {
    // Evaluation stops at the first false check, so later checks are not called once one fails.
    if (db.o() && db.s() && db.p()) {
        return db.w(isReadOnly) { connection -> block(connection) }
    }
    val context = getCoroutineContext(db)
    return withContext(context) {
        db.w(isReadOnly) { connection -> block(connection) }
    }
}

/**
 * Room's perform step: runs [block] on a connection of [db], inside a transaction when
 * [inTransaction] is set.
 */
private suspend fun <R> performOnConnection(
    db: RoomDatabase,
    isReadOnly: Boolean,
    inTransaction: Boolean,
    block: (DbConnection) -> R
): R = db.w(isReadOnly) { connection ->
    if (inTransaction) db.runInTransaction(Callable { block(connection) }) else block(connection)
}

/**
 * Room's useConnection for the tree's database: [block] gets a connection over its open database
 * (the tree's database has the one writable connection, which also serves reads).
 */
private suspend fun <R> RoomDatabase.w(isReadOnly: Boolean, block: suspend (DbConnection) -> R): R =
    block(PrepareStatementFactory(SqliteDbConnection(database)))

/** The scope database work is dispatched to, as Room keeps one per database. */
private val databaseScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

/**
 * Every RoomDatabase maps to the same databaseScope, so all databases share one IO dispatcher and
 * one SupervisorJob, under which a failing child does not cancel its siblings.
 */
private val RoomDatabase.coroutineScope: CoroutineScope
    get() = databaseScope

/**
 * Makes the same db.a() and db.b() calls as performBlocking before querying. The returned Cursor
 * is not closed here, so the caller has to close it.
 */
fun queryCursor(
    db: RoomDatabase,
    query: SqliteStatement2
): Cursor {
    db.a()
    db.b()
    return db.query(query)
}

/**
 * Runs block on the calling thread and returns its result; any exception thrown by block
 * propagates to the caller.
 */
fun <R> runBlockingUninterruptible(block: suspend () -> R): R {
    // 清除当前线程的中断标记，避免 runBlocking 立即被中断
    Thread.interrupted()
    // With EmptyCoroutineContext, runBlocking drives its own event loop on this thread and
    // inherits no dispatcher or job.
    return runBlocking(EmptyCoroutineContext) { block() }
}

/**
 * 判断用户是否可访问：未处于Quiet模式且不是私密空间
 */
fun isUserAccessible(userId: Long): Boolean {
    // A userId without a cached handle counts as accessible, so unknown users are not hidden.
    val find = UserCacheHolder.INSTANCE.getUserHandle(userId) ?: return true
    return !isInQuietMode(find) && !isPrivateProfile(find)
}

/**
 * Maps 0, 1 and 2 to 1, 2 and 3 by looking for the table entry whose value minus one equals i. Any
 * other input, such as -1 or 3, falls back to 1. Example: i = 1 matches the entry 2 and returns 2.
 */
fun decodeIndex(i: Int): Int {
    val intArray = intArrayOf(1, 2, 3)
    for (i3 in 0..<3) {
        val i2 = intArray[i3]
        if (i2 - 1 == i) {
            return i2
        }
    }
    return 1
}

@Synchronized
fun getDynamiteClassLoader(): ClassLoader? {
    if (dynamiteClassLoader == null) {
        var thread = dynamiteLoaderThread
        if (thread == null) {
            val threadGroup = Looper.getMainLooper().thread.threadGroup
            thread = if (threadGroup == null) {
                null
            } else {
                // Locking on Void::class.java makes the group and thread search exclusive with any
                // other code that locks on the same class object.
                synchronized(Void::class.java) {
                    try {
                        // Sized from activeGroupCount so enumerate can copy the subgroups it
                        // reports; enumerate also walks nested groups.
                        val array = arrayOfNulls<ThreadGroup>(threadGroup.activeGroupCount())
                        threadGroup.enumerate(array)
                        var loaderGroup: ThreadGroup? = null
                        var i = 0
                        while (true) {
                            if (i >= array.size) {
                                break
                            }
                            val group = array[i]!!
                            if ("dynamiteLoader" == group.name) {
                                loaderGroup = group
                                break
                            }
                            i++
                        }
                        // When no subgroup carries the name, a new group is created as a child of
                        // the main thread's group.
                        val dynamiteGroup = loaderGroup ?: ThreadGroup(threadGroup, "dynamiteLoader")
                        val enumeratedThreads = arrayOfNulls<Thread>(dynamiteGroup.activeCount())
                        dynamiteGroup.enumerate(enumeratedThreads)
                        var existingThread: Thread? = null
                        var j = 0
                        while (true) {
                            if (j >= enumeratedThreads.size) {
                                break
                            }
                            val candidate = enumeratedThreads[j]!!
                            // Reusing a thread found by name avoids starting a second one in the
                            // same group.
                            if ("GmsDynamite" == candidate.name) {
                                existingThread = candidate
                                break
                            }
                            j++
                        }
                        existingThread ?: LauncherCompatThread(dynamiteGroup, "GmsDynamite").also { created ->
                            // 启动失败时仍保留已创建的线程
                            try {
                                // Setting the context class loader to null before start keeps the
                                // new thread from inheriting the creating thread's loader.
                                created.setContextClassLoader(null)
                                created.start()
                            } catch (e: SecurityException) {
                                Log.w("DynamiteLoaderV2CL", "Failed to enumerate thread/threadgroup " + e.message)
                            }
                        }
                    } catch (e: SecurityException) {
                        Log.w("DynamiteLoaderV2CL", "Failed to enumerate thread/threadgroup " + e.message)
                        null
                    }
                }
            }
            // Cached even when null; a null value leads to a fresh lookup on the next call.
            dynamiteLoaderThread = thread
        }
        if (thread != null) {
            // Reads through the cached field, which holds the same thread as the local here, while
            // holding that thread's monitor.
            synchronized(thread) {
                try {
                    dynamiteClassLoader = dynamiteLoaderThread?.contextClassLoader
                } catch (e: SecurityException) {
                    Log.w("DynamiteLoaderV2CL", "Failed to get thread context classloader " + e.message)
                }
            }
        }
    }
    return dynamiteClassLoader
}

/**
 * Builds a new NoRetryPolicy with a null argument on every call, so nothing is shared between
 * callers.
 */
fun newSessionHolder(): NoRetryPolicy {
    return NoRetryPolicy(null)
}

fun buildVersionProto(str: String?): bo {
    val newBuilder = bo.o()
    val parts: List<String> = str?.split(".") ?: emptyList()
    if (parts.size == 3) {
        val major = parts[0].toLongOrNull() ?: 0L
        // newBuilder.b() runs before each write, and the builder's b field is read again
        // afterwards, so each part goes to the message that is current at that point.
        newBuilder.b()
        val majorMessage = newBuilder.b as bo
        bo.p(majorMessage, bo.o(majorMessage) or 1)
        bo.q(majorMessage, major)
        val minor = parts[1].toLongOrNull() ?: 0L
        newBuilder.b()
        val minorMessage = newBuilder.b as bo
        bo.p(minorMessage, bo.o(minorMessage) or 2)
        bo.s(minorMessage, minor)
        val patch = parts[2].toLongOrNull() ?: 0L
        newBuilder.b()
        val patchMessage = newBuilder.b as bo
        bo.p(patchMessage, bo.o(patchMessage) or 4)
        bo.r(patchMessage, patch)
    }
    return newBuilder.a() as bo
}

/**
 * Returns whether et, read as a boolean, equals z, or null when et cannot be read as one. Numbers
 * count as true only when their Long value is above zero, so 0.5 truncates to 0 and is false, and
 * -3 is false. Other values match lowercase text against 1/t/true and 0/f/false, so "TRUE" with z
 * = true gives true, while "yes" gives null.
 */
fun matchBoolean(et: JsonValue, z: Boolean): Boolean? {
    val str: String
    if (et is JsonPrimitive && et.getAsJsonPrimitive().value is Boolean) {
        return (et.asBoolean()) == z
    }
    if (et is JsonPrimitive && et.getAsJsonPrimitive().value is Number) {
        val booleanValue: Boolean = (et.getAsJsonPrimitive().getAsNumber().toLong()) > 0
        return if (z == booleanValue) true else false
    }
    str = if (et is JsonPrimitive && et.getAsJsonPrimitive().value is String) {
        et.asString()
    } else {
        et.toString()
    }
    val lowerCase = str.lowercase()
    if (listOf("1", "t", "true").contains(lowerCase)) {
        return if (z == true) true else false
    } else if (listOf("0", "f", "false").contains(lowerCase)) {
        return z == false
    }
    return null
}

/**
 * Scales d by oy.y() when oy.H() holds. It then truncates to oy.A() decimals, cuts down to a
 * multiple of oy.p(), or keeps the value as it is, and prints the result in the US locale. Example
 * with no flags: 2.5 prints as "2.50000" and is trimmed to "2.5", while 3.0 becomes the Long 3 and
 * prints "3".
 */
fun formatNumber(d: Double, oy: oy0): String {
    val value = d * (if (oy.H()) oy.y() else 1.0)
    var precision = 5
    val number: Number
    if (oy.I()) {
        if (oy.A() >= 0) {
            precision = oy.A()
        }
        // Example: with oy.A() = 2, the value 1.239 becomes 123.9, truncates to 123 and gives
        // 1.23, printed as "1.23". A negative oy.A() keeps precision at 5: with -1, the value
        // 123.0 becomes 12.3, then 12, then 120.0, which prints "120.00000" and is trimmed to
        // "120".
        val pow = Math.pow(10.0, oy.A().toDouble())
        number = (value * pow).toLong() / pow
    } else if (oy.D()) {
        // Divides, truncates toward zero with toLong and multiplies back, so 17 with a step of 5
        // gives 15 and -17 gives -15.
        number = (value / oy.p()).toLong() * oy.p()
    } else if (value == Math.floor(value)) {
        number = value.toLong()
    } else {
        number = value
    }
    // Fractional types print with precision decimals; every other number goes through %d.
    var formatted: String = if (number is Double) {
        String.format(Locale.US, "%.${precision}f", number)
    } else if (number is Float) {
        String.format(Locale.US, "%.${precision}f", number)
    } else {
        String.format(Locale.US, "%d", number)
    }
    // Trimming runs only when a dot is present, so an integer such as "100" keeps its zeros, while
    // "3.00000" loses both the zeros and the dot and becomes "3".
    if (formatted.contains(".")) {
        val withoutZeros = "0*$".toRegex().replace(formatted, "")
        formatted = "\\.$".toRegex().replace(withoutZeros, "")
    }
    return formatted
}

/**
 * Skips null and empty values alike, so this helper never adds a parameter with a blank value.
 */
fun appendParamIfNotEmpty(builder: Uri.Builder, str: String, str2: String?) {
    if (str2 != null && !str2.isEmpty()) {
        builder.appendQueryParameter(str, str2)
    }
}

/**
 * Tests et against fg using the first mode that applies: regex when fg.B(), boolean match when
 * fg.x(), numeric comparison when fg.A(), and element search when fg.v(). A rule with none of
 * these set accepts every value.
 */
fun evaluateRule(et: JsonValue, fg: fg1): Boolean {
    if (fg.B()) {
        // The pattern is compiled on every call, and matches() needs the whole text to match, so
        // "ab" fails against "a". Booleans are turned into "1" or "0" before matching.
        val pattern = Pattern.compile(fg.u())
        val q: String
        q = if ((et is JsonPrimitive) && et.getAsJsonPrimitive().value is String) {
            et.asString()
        } else if ((et is JsonPrimitive) && et.getAsJsonPrimitive().value is Boolean) {
            if (et.asBoolean()) "1" else "0"
        } else {
            et.toString()
        }
        return pattern.matcher(q).matches()
    }
    if (fg.x()) {
        // A value matchBoolean cannot decide, for which it returns null, fails the rule.
        return matchBoolean(et, fg.p()) ?: false
    }
    if (fg.A()) {
        if ((et is JsonPrimitive) && (et.getAsJsonPrimitive().value is Number)) {
            return compareNumber(fg, et.getAsNumber().toDouble())
        }
        return if ((et is JsonPrimitive) && (et.getAsJsonPrimitive().value is Boolean)) {
            compareNumber(fg, if (et.asBoolean()) 1.0 else 0.0)
        } else {
            val str = (if ((et is JsonPrimitive) && et.getAsJsonPrimitive().value is String) {
                et.asString()
            } else {
                et.toString()
            }).lowercase()
            // Text is parsed as a Double after lowercasing: "abc" fails the rule, while "1E3"
            // compares as 1000.0.
            val parsed = str.toDoubleOrNull() ?: return false
            compareNumber(fg, parsed)
        }
    }
    if (fg.v()) {
        // fg.o() is the nested rule applied to each element, and the first element that matches
        // makes the result true. An empty array or a value that is not an array fails. With an
        // empty path fg.t(), each element is tested itself; otherwise only object elements count,
        // tested at the value resolvePath finds.
        val rule = fg.o()
        if (et is HeaderList2) {
            val arrayValues = et.asArray()
            return if (arrayValues.elements.isEmpty()) {
                false
            } else {
                for (element in arrayValues.elements) {
                    if (rule.t().isEmpty()) {
                        if (evaluateRule(element, rule)) {
                            return true
                        }
                    } else if (element is JsonObjectWrapper) {
                        val obj = element.asObject()
                        val matched = if (!rule.t().isEmpty()) {
                            val resolved = resolvePath(obj, rule.t())
                            if (resolved != null) evaluateRule(resolved, rule) else false
                        } else {
                            false
                        }
                        if (matched) return true
                    }
                }
                false
            }
        }
        return false
    }
    return true
}

/**
 * Compares d with fg.s(). fg.y() selects greater-than and fg.z() selects less-than, and fg.r()
 * makes either inclusive. fg.w() selects a bitwise test that is true when the AND of both
 * truncated values is above zero, so 6 and 3 give true and 4 and 3 give false. With none of these,
 * the test is exact equality.
 */
fun compareNumber(fg: fg1, d: Double): Boolean {
    val r = fg.r()
    val s = fg.s()
    return if (fg.y()) {
        if (r) d >= s else d > s
    } else if (fg.z()) {
        if (r) d <= s else d < s
    } else if (fg.w()) {
        (d.toLong() and s.toLong()) > 0L
    } else {
        s == d
    }
}

/**
 * Resolves the keys in k one at a time, trying the current object first and the root ot when the
 * key is missing there or at the first step. A non-object value reached before the keys run out
 * gives null, and an empty k returns null. Example: keys [a, b] on {a:{c:1}, b:2} find a, miss b
 * inside it, and fall back to the root's b, giving 2.
 */
fun resolvePath(ot: JsonObjectWrapper, k: List<String>): JsonValue? {
    var et: JsonValue? = null
    for (str in k) {
        if (et == null || et is JsonObjectWrapper) {
            // 子层级找不到时回退到根对象查找
            et = et?.asObject()?.getElement(str) ?: ot.getElement(str)
        } else {
            return null
        }
    }
    return et
}

/**
 * With no primary error, a failure from close propagates to the caller. With one, that failure is
 * attached to th through ErrorReporter.addSuppressedCompat, and th is left for the caller to
 * rethrow. A null closeable does nothing.
 */
fun closeWithSuppressed(closeable: Closeable?, th: Throwable?) {
    if (closeable != null) {
        if (th == null) {
            closeable.close()
            return
        }
        try {
            closeable.close()
        } catch (e: Throwable) {
            ErrorReporter.addSuppressedCompat(th, e)
        }
    }
}

/**
 * Scans every entry without stopping early. A null string matches nothing, because
 * TextUtils.equals(null, non-null) is false.
 */
fun isKnownShape(string: String?): Boolean {
    var z = false
    for (i in shapeNames.indices) {
        if (TextUtils.equals(shapeNames[i], string)) {
            z = true
        }
    }
    return z
}

/**
 * 根据shape类型获取对应Path
 */
fun buildShapePath(shapeType: String?, shapeRatio: Float, widthScale: Float, heightScale: Float): Path {
    val path: Path
    // The !! is reached only for a non-empty shapeType, since null and empty both take the
    // squircle branch.
    val shapeName = if (TextUtils.isEmpty(shapeType)) "squircle" else shapeType!!
    // A new IconShapeRegistry is made per call. When it has no path for the name, the result is a
    // plain 100×100 rounded rectangle using the computed corner radii.
    val resolveShapePath = IconShapeRegistry().getShapePath(shapeName, null) ?: run {
        val cornerRatio = computeCornerRadius(shapeRatio, widthScale)
        val z2 = computeCornerRadius(shapeRatio, heightScale)
        return Path().apply {
            addRoundRect(RectF(0.0f, 0.0f, 100.0f, 100.0f), cornerRatio, z2, Path.Direction.CW)
        }
    }
    // Percentages of the 100-unit box from computeCornerRadius, used below to pull sampled points
    // toward the edges.
    val cornerRatio = computeCornerRadius(shapeRatio, widthScale)
    val heightRatio = computeCornerRadius(shapeRatio, heightScale)
    path = Path()
    path.fillType = resolveShapePath.fillType
    var hasPoints = false
    // forceClosed = true measures each contour as closed, so the closing segment counts in its
    // length and is sampled.
    val measurer = PathMeasure(resolveShapePath, true)
    val posBuffer = FloatArray(2)
    do {
        val contourLength = measurer.length
        // Zero-length contours are skipped, and the do-while still moves on to the next one.
        if (!(contourLength <= 0.0f)) {
            // 根据路径长度计算采样步数，长度越长采样越多，最多256步确保形状平滑
            val steps = maxOf(64, minOf(256, Math.round(contourLength / 1.6f)))
            var contourStarted = false
            // The inclusive range samples both ends. A contour of length 160 gives 100 steps and
            // 101 points, one of length 50 is raised to 64 steps, and one of length 800 is capped
            // at 256.
            for (i in 0..steps) {
                // 均匀采样：将轮廓分成 steps 段，逐段获取坐标点
                val distance = (i * contourLength) / steps
                // Points where getPosTan fails are left out without restarting the contour.
                if (measurer.getPosTan(distance, posBuffer, null)) {
                    var normalizedX = posBuffer[0].coerceIn(0f, 100f)  // x坐标限制在 [0,100]
                    // 按圆角比例映射：[0,50] 映射到 [0,cornerRatio]，(50,100] 映射到 [100-cornerRatio,100]
                    normalizedX = if (normalizedX <= 50.0f) {
                        (normalizedX / 50.0f) * cornerRatio
                    } else {
                        // With a ratio of 25, x = 20 maps to 10, x = 50 maps to 25, just above 50
                        // maps to about 75, and 90 maps to 95. Each half of the box is thus
                        // squeezed into a band of width 25 next to its own edge.
                        100.0f - ((100.0f - normalizedX) / 50.0f) * cornerRatio
                    }
                    var normalizedY = posBuffer[1].coerceIn(0f, 100f)
                    // 同样应用 Y 方向的坐标映射
                    normalizedY = if (normalizedY <= 50.0f) {
                        (normalizedY / 50.0f) * heightRatio
                    } else {
                        100.0f - ((100.0f - normalizedY) / 50.0f) * heightRatio
                    }
                    if (!contourStarted) {
                        path.moveTo(normalizedX, normalizedY)
                        contourStarted = true
                    } else {
                        path.lineTo(normalizedX, normalizedY)
                    }
                }
            }
            if (contourStarted) {
                // Each sampled contour is closed on its own, and hasPoints records that at least
                // one contour produced a point.
                path.close()
                hasPoints = true
            }
        }
     } while (measurer.nextContour())
        // 所有路径轮廓均采样失败 也无法采样
        return if (!hasPoints) {
            Path().apply {
                addRoundRect(RectF(0.0f, 0.0f, 100.0f, 100.0f), cornerRatio, heightRatio, Path.Direction.CW)
            }
        } else {
            path
        }
}


/**
 * Renders a JSON value as text. Objects become entries of key, oy.v() and value, joined by oy.u();
 * arrays become their elements joined by oy.o(); children are rendered recursively. When oy.r() >
 * 0, any child whose text is longer than oy.r() is dropped. Strings are returned as they are,
 * booleans as "1" or "0", and other values through toString.
 */
fun flattenToString(et: JsonValue, oy: oy0): String {
    return if (et is JsonObjectWrapper) {
        val obj = et.asObject()
        // When oy.G() holds, only the first oy.x() items are joined and joinToString appends "..."
        // if more exist; -1 means no limit.
        val limit = if (oy.G()) oy.x() else -1
        val items: ArrayList<String> = ArrayList()
        for (key in obj.members.keys) {
            // The keys come from members and each one is looked up again, so every listed key has
            // to resolve or the !! throws.
            val child = obj.getElement(key as String)!!
            val flattened = flattenToString(child, oy)
            val entry =
                if (oy.r() > 0 && flattened.length > oy.r())
                    null
                else "$key${oy.v()}$flattened"
            if (entry != null) {
                items.add(entry)
            }
        }
        val sb = items.joinToString(oy.u(), limit = limit)
        // 去掉末尾的分隔字符
        var index = sb.length - 1
        if (index >= 0) {
            do {
                val implies = sb[index] == oy.o()[0]
                if (!implies) {
                    return sb.subSequence(0, index + 1).toString()
                }
                index--
            } while (implies && index >= 0)
        }
        ""
    } else if (et is HeaderList2) {
        val array = et.asArray()
        val limit = if (oy.G()) oy.x() else -1
        val items: ArrayList<String> = ArrayList()
        for (element in array.elements) {
            var flattened: String? = flattenToString(element, oy)
            if (oy.r() > 0 && flattened!!.length > oy.r()) {
                flattened = null
            }
            if (flattened != null) {
                items.add(flattened)
            }
        }
        val sb = items.joinToString(oy.o(), limit = limit)
        var index = sb.length - 1
        if (index >= 0) {
            do {
                val implies = sb[index] == oy.o()[0]
                if (!implies) {
                    return sb.subSequence(0, index + 1).toString()
                }
                index--
            } while (implies && index >= 0)
        }
        ""
    } else if (et is JsonPrimitive && et.getAsJsonPrimitive().value is String) {
        et.asString()
    } else {
        if (et is JsonPrimitive && et.getAsJsonPrimitive().value is Boolean) {
            if (et.getAsJsonPrimitive().asBoolean()) "1" else "0"
        } else et.toString()
    }
}

/**
 * Reads every trigger name from sqlite_master and closes that statement before any DROP runs, then
 * removes only the names that start with room_fts_content_sync_, matched case-sensitively. Other
 * triggers are kept.
 */
fun dropFtsSyncTriggers(gg: DbConnection) {
    val list = buildList {
        gg.prepare("SELECT name FROM sqlite_master WHERE type = 'trigger'").use { pg ->
            while (pg.step()) {
                add(pg.getText(0))
            }
        }
    }
    val listIterator = list.listIterator(0)
    while (listIterator.hasNext()) {
        val next = listIterator.next()
        if (next.startsWith("room_fts_content_sync_", false)) {
            // IF EXISTS keeps the drop from failing when the trigger is already gone.
            gg.prepare("DROP TRIGGER IF EXISTS ".plus(next)).use { it.step() }
        }
    }
}

// The enum's entries as a read-only list over its values array.
fun <T : Enum<T>> Array<T>.enumEntries(): List<T> = Collections.unmodifiableList(asList())

/**
 * Returns the first non-null entry whose provider equals componentName. When componentName is
 * null, it returns the first whose provider package equals a non-empty packageName. Entries
 * without a provider are skipped. Null comes back when nothing matches, which includes the case of
 * a null componentName with an empty packageName.
 */
fun findWidgetProviderInfo(
    list: List<AppWidgetProviderInfo?>, componentName: ComponentName?, packageName: String?
): AppWidgetProviderInfo? {
    val list1 = list
    val iterator = list1.iterator()
    while (iterator.hasNext()) {
        val next = iterator.next() ?: continue
        val provider = next.provider
        if (provider == null || !(componentName == provider
                || componentName == null && !TextUtils.isEmpty(packageName)
                && TextUtils.equals(
            packageName, next.provider.packageName
        ))
        ) {
            continue
        }
        return next
    }
    return null
}

/**
 * Both branches return the context of the shared databaseScope, whatever od.o() returns.
 */
suspend fun getCoroutineContext(od: RoomDatabase): CoroutineContext {
    val context: CoroutineContext
    if (od.o()) {
        // The tree's database keeps its suspending transaction in a thread local
        // (suspendingTransactionId), not as an element of the coroutine context.
        return od.coroutineScope.coroutineContext
    }
    context = od.coroutineScope.coroutineContext
    return context
}


/**
 * Below API 35, or when the LauncherApps service is missing, the profiles always come from
 * UserManager. A missing UserManager or a null profile list gives an empty list.
 */
fun getUserProfiles(): List<UserHandle> {
    val context = DnaLauncherApp.instance.applicationContext
    val launcherApps = context.getSystemService(LauncherApps::class.java)
    if (Build.VERSION.SDK_INT >= 35 && launcherApps != null) {
        try {
            val profiles = launcherApps.profiles
            return profiles
        } catch (e: SecurityException) {
            // 无权限时回退到 UserManager
        }
    }
    val userManager = context.getSystemService(UserManager::class.java)
    if (userManager == null) {
        return Collections.emptyList()
    }
    val userProfiles = userManager.userProfiles
    return userProfiles ?: Collections.emptyList()
}

/**
 * Reads the value at index type only when the parser's element sets the android: attribute name;
 * otherwise it returns a ColorStateList2 built with 0. Types 28 to 31 are TypedValue's
 * TYPE_FIRST_COLOR_INT to TYPE_LAST_COLOR_INT and are wrapped directly as value.data. Anything
 * else is inflated as a resource, and a failed or null inflation also falls back to 0.
 */
fun loadComplexColor(array: TypedArray, parser: XmlPullParser, theme: Resources.Theme?, name: String, type: Int): ColorStateList2 {
    if (parser.getAttributeValue("http://schemas.android.com/apk/res/android", name) != null) {
        val value = TypedValue()
        array.getValue(type, value)
        val valueType = value.type
        // 颜色值直接使用，否则按资源加载
        if (valueType >= 28 && valueType <= 31) {
            return ColorStateList2(null, null, value.data)
        }
        val resources = array.resources
        // getResourceId returns 0 when the value is not a reference, and that id still goes to
        // inflate, whose failure is caught below.
        val resourceId: Int = array.getResourceId(type, 0)
        val colorStateList: ColorStateList2? = try {
            ColorStateList2.inflate(resources, resourceId, theme)
        } catch (e: Exception) {
            Log.e("ComplexColorCompat", "Failed to inflate ComplexColor.", e)
            null
        }
        if (colorStateList != null) {
            return colorStateList
        }
    }
    val colorStateList = ColorStateList2(null, null, 0)
    return colorStateList
}

/**
 * Keeps only the handles isPrivateProfile accepts, so below API 35 the list is always empty.
 */
fun getPrivateProfiles(): ArrayList<UserHandle> {
    val arrayList = ArrayList<UserHandle>()
    val it = getUserProfiles().iterator()
    while (it.hasNext()) {
        val next = it.next()
        val isPrivateProfile = isPrivateProfile(next)
        if (isPrivateProfile) {
            arrayList.add(next)
        }
    }
    return arrayList
}

/**
 * The same presence test on the android namespace that loadComplexColor makes before reading a
 * color.
 */
fun hasAndroidAttribute(name: String, parser: XmlPullParser): Boolean {
    return parser.getAttributeValue("http://schemas.android.com/apk/res/android", name) != null
}

fun isApi26OrLater(): Boolean {
    return Build.VERSION.SDK_INT >= 26
}

/**
 * A handle counts as private only on API 35 or later, when LauncherApps reports the private
 * profile user type. A null handle, a missing service, null user info or a SecurityException all
 * give false.
 */
fun isPrivateProfile(handle: UserHandle?): Boolean {
    if (handle != null) {
        return if (Build.VERSION.SDK_INT < 35) false
        else {
            val context = DnaLauncherApp.instance.applicationContext
            val obj = context.getSystemService(LauncherApps::class.java)
            if (obj != null) {
                try {
                    val launcherUserInfo = obj.getLauncherUserInfo(handle)
                    if (launcherUserInfo != null && TextUtils.equals(
                            launcherUserInfo.userType,
                            "android.os.usertype.profile.PRIVATE"
                        )
                    ) {
                        return true
                    }
                } catch (securityException: SecurityException) {
                    return false
                }
            }
            false
        }
    }
    return false
}

/**
 * A null handle or a missing UserManager counts as not being in quiet mode.
 */
fun isInQuietMode(handle: UserHandle?): Boolean {
    if (handle != null) {
        val context = DnaLauncherApp.instance.applicationContext
        val obj = context.getSystemService(UserManager::class.java)
        if (obj != null && obj.isQuietModeEnabled(handle)) return true
    }
    return false
}

/**
 * 判断圆角占比 最大值不能超过50%
 */
fun computeCornerRadius(a: Float, b: Float): Float {
    // a is raised to at least 1 and halved, b is raised to at least 1, and their ratio is scaled
    // to a percentage kept within 0 to 50. Example: a = 0.5 and b = 2 give 0.5 / 2 × 100 = 25,
    // while a = 3 and b = 1 give 150, which is clamped to 50.
    val dividerCount = max(1f, a) / 2f
    val densityCount = max(1f, b)
    return max(0f, min(50f, (dividerCount / densityCount) * 100f))
}

// Renamed from LauncherCompatUtils: the file facade (@file:JvmName) holds that name for its Java callers.
abstract class LauncherCompatUtils2 {
    /**
     * Subclasses must implement the level, reset, active, readiness and start hooks; setVisibility
     * is the only member with a default, and that default is an empty body.
     */
    abstract fun setLevel(level: Int)
    open fun setVisibility(visible: Boolean) {}
    abstract fun reset()
    abstract fun setActive(active: Boolean)
    abstract fun isReady(): Boolean
    abstract fun start()
}
