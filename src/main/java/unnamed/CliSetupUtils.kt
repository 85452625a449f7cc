package unnamed

import android.content.Context
import android.content.Intent
import android.content.pm.LauncherActivityInfo
import android.content.pm.ResolveInfo
import android.content.res.Resources
import android.os.Build
import android.os.UserHandle
import android.util.Log
import com.lanravik.launcher.R
import java.io.File
import java.lang.reflect.InvocationTargetException
import java.nio.ByteBuffer
import java.util.Arrays
import java.util.Collections
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.atan2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlin.math.cos
import kotlin.math.sin

object CliSetupUtils {

    @JvmField
    var counter: Int = 0

    @JvmField
    var holder: Holder? = null

    // Byte offset of each of the ten field-element limbs in the 32-byte encoding
    @JvmField
    val limbByteOffsets = intArrayOf(0, 3, 6, 9, 12, 16, 19, 22, 25, 28)

    // Bit shift of each limb inside its first byte
    @JvmField
    val limbShifts = intArrayOf(0, 2, 3, 5, 6, 0, 1, 3, 4, 6)

    // Limbs alternate between 26 and 25 bits
    @JvmField
    val limbMasks = intArrayOf(67108863, 33554431)

    /**
     * Carry widths indexed by limb parity (i and 1), as limbMasks is; feToBytes uses them as shift
     * amounts when borrowing and carrying.
     */
    @JvmField
    val limbBits = intArrayOf(26, 25)

    @JvmField
    val lock = Any()

    @JvmField
    val sizedPool = SizedPool(5)

    @JvmStatic
    fun collectChangedPages(ni: GestureActionSettings, iS: IntArray, z: Boolean): LinkedHashSet<Any?>? {
        // Both sides are normalized before comparing, so codes that normalize to the same value
        // count as unchanged. Index i maps to right, down, left, up, in the order
        // readModulePositions reads them. Example: stored [1,2,3,4] and requested [1,2,4,3] write
        // the left and up slots and return their two keys in index order. When nothing differs,
        // the result is an empty set.
        val is1 = GestureSlots.normalizeCodes(iS)
        val is2 = GestureSlots.normalizeCodes(readModulePositions(ni))
        val set = LinkedHashSet<Any?>()
        for (i in 0..3) {
            val i1 = is2[i]
            val i2 = is1[i]
            if (i1 != i2) {
                val f: CachedResourceValue
                if (i != 0) {
                    if (i != 1) {
                        if (i != 2) {
                            if (i != 3) {
                                Logger4.illegalArgument(ConcatHelpers.concatIntString(i, "Invalid module page position: "))
                                return null
                            }
                            f = ni.swipeUpAction
                        } else {
                            f = ni.swipeLeftAction
                        }
                    } else {
                        f = ni.swipeDownAction
                    }
                } else {
                    f = ni.swipeRightAction
                }
                // With z set, trySetValue is tried first and setValue is the fallback. Without z, setValue is
                // always used. Only slots whose normalized value changed add their key.
                if (!z || !f.trySetValue(i2)) {
                    f.setValue(is1[i])
                }
                set.add(f.key)
            }
        }
        return set
    }

    @JvmStatic
    fun readModulePositions(ni: GestureActionSettings): IntArray {
        // The order here defines the index-to-slot mapping that collectChangedPages relies on.
        // Each value is cast to Int, so a non-Int setting throws ClassCastException.
        return intArrayOf(
            ni.swipeRightAction.getValue() as Int,
            ni.swipeDownAction.getValue() as Int,
            ni.swipeLeftAction.getValue() as Int,
            ni.swipeUpAction.getValue() as Int
        )
    }

    @JvmStatic
    @JvmName("createExecutor")
    fun newFirebaseIidExecutor(): ThreadPoolExecutor {
        // Core size 0, max size 1 and an unbounded queue mean no task is ever rejected. A single
        // worker is started when work arrives and none is running, tasks run one at a time in
        // queue order, and the worker ends after 30 seconds idle.
        val queue = LinkedBlockingQueue<Runnable>()
        val factory = FixedNameThreadFactory("firebase-iid-executor")
        val unit = TimeUnit.SECONDS
        return ThreadPoolExecutor(0, 1, 30L, unit, queue, factory)
    }

    @JvmStatic
    fun scaledAngles(x: Float, y: Float, z: Float, fraction: Float): Angles {
        // The fraction is clamped to [0,1], and zero or a negative value returns Angles.ZERO at
        // once. Yaw is atan2(x, z) scaled by the fraction. Pitch is atan2 of y against
        // z·cos(yaw)+x·sin(yaw), also scaled. Example: x=1, z=1, y=0, fraction 0.5 gives yaw ≈
        // 0.785·0.5 ≈ 0.393 and pitch 0.
        val max = Math.max(0.0f, Math.min(fraction, 1.0f))
        if (max <= 0.0f) {
            return Angles.ZERO
        }
        val d = x.toDouble()
        val d1 = z.toDouble()
        val yaw = atan2(d, d1).toFloat() * max
        val d2 = yaw.toDouble()
        val d3 = sin(d2) * d
        // Pitch against the horizontal distance along the scaled yaw
        val pitch = atan2(y.toDouble(), (cos(d2) * d1 + d3).toFloat().toDouble()).toFloat()
        return Angles(yaw, pitch * max)
    }

    @JvmStatic
    fun roundToInt(d: Double): Int {
        // Out-of-range values saturate instead of wrapping: 3e9 gives Int.MAX_VALUE and -3e9 gives
        // Int.MIN_VALUE. In-range values use Math.round, which rounds half up (2.5 → 3, -2.5 →
        // -2). NaN goes to Logger4.illegalArgument, with 0 as the fallback result.
        if (!d.isNaN()) {
            if (d > 2.147483647E09) {
                return Int.MAX_VALUE
            }
            if (d < -2.147483648E09) {
                return Int.MIN_VALUE
            }
            return Math.round(d).toInt()
        }
        Logger4.illegalArgument("Cannot round NaN value.")
        return 0
    }

    @JvmStatic
    @JvmName("roundFloatToInt")
    fun roundToInt(f: Float): Int {
        // Math.round(Float) already saturates at the Int limits, so no explicit clamp is needed
        // here; 1.5f gives 2.
        if (!f.isNaN()) {
            return Math.round(f)
        }
        Logger4.illegalArgument("Cannot round NaN value.")
        return 0
    }

    @JvmStatic
    fun roundToLong(d: Double): Long {
        // Math.round(Double) saturates at the Long limits; only NaN takes the
        // Logger4.illegalArgument path.
        if (!d.isNaN()) {
            return Math.round(d)
        }
        Logger4.illegalArgument("Cannot round NaN value.")
        return 0L
    }

    @JvmStatic
    fun runBlockingDefault(yg: suspend CoroutineScope.() -> Any?): Any? {
        // Uses an empty context, so runBlockingCoroutine falls back to the calling thread's event
        // loop.
        return runBlockingCoroutine(EmptyCoroutineContext, yg)
    }

    /**
     * Runs yg to completion on the calling thread and returns its result or throws its failure
     * (kotlinx runBlocking; the tree's copy of it was ThreadWaiter with ThreadBoundStore's event
     * loop). Without an interceptor in dw the thread's event loop dispatches yg and is pumped
     * while waiting; an interrupt cancels the coroutine and is rethrown as InterruptedException.
     */
    @JvmStatic
    fun runBlockingCoroutine(dw: CoroutineContext, yg: suspend CoroutineScope.() -> Any?): Any? {
        return runBlocking(dw, yg)
    }

    @JvmStatic
    fun splitLines(s: String?): ArrayList<String> {
        val list = ArrayList<String>()
        // Null and "" both give an empty list.
        if (s.isNullOrEmpty()) return list
        // Split by \n, handle trailing \r
        for (line in s.split("\n")) {
            list.add(if (line.endsWith("\r")) line.substring(0, line.length - 1) else line)
        }
        // Remove trailing empty line
        if ((MathUtils.elementAt(1, list) as String).isEmpty()) {
            list.removeAt(list.size - 1)
        }
        return list
    }

    // ---- Key utilities ----

    @JvmStatic
    fun joinWithPipe(l: Long, s: String): String {
        // Builds the "serial|text" key format, for example 0 and "com.a/com.a.Main" give
        // "0|com.a/com.a.Main". extractPackageFromKey, extractSuffixAfterPipe and parseLongPrefix
        // read this format back.
        return "$l|$s"
    }

    @JvmStatic
    fun buildKeyString(l: Long, s: String): String {
        return "$l|$s"
    }

    @JvmStatic
    @JvmName("buildComponentKey")
    fun launcherActivityKey(info: LauncherActivityInfo): String {
        // The key combines the serial number of the activity's user profile with the
        // "package/class" flattened component name, so the same app under two profiles gets two
        // keys.
        val user: UserHandle = info.user
        val s = info.componentName.flattenToString()
        return buildKeyString(UserSerials.instance.getSerialNumber(user), s)
    }

    @JvmStatic
    fun extractBeforeSlash(s: String): String? {
        // Returns the text before the first slash ("com.a/.Main" gives "com.a", "/x" gives ""),
        // and null when there is no slash.
        val i = s.indexOf("/")
        if (i < 0) return null

        return try {
            s.substring(0, i)
        } catch (e: Exception) {
            ViewHelper.reportIssue("${s}: ${e.message}")
            null
        }
    }

    @JvmStatic
    fun getAppKeySecret(s: String): String? {
        val indexOf = s.indexOf('|')
        // A pipe at index 0, no pipe (-1), or a pipe as the last character is rejected. Example:
        // "12|abc" gives "abc", while "|abc" and "12|" are reported and give null.
        if (indexOf <= 0 || indexOf == s.length - 1) {
            Logger4.illegalArgument("Invalid appKey format: $s")
            return null
        }
        return s.substring(indexOf + 1)
    }

    /**
     * The photo picker's mime type for a visual media type (androidx PickVisualMedia's): images
     * only give the image wildcard type, images and videos have none.
     */
    @JvmStatic
    fun getMimeTypeFor(o: androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.VisualMediaType): String? {
        if (o is androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.ImageOnly) return "image/*"
        if (o is androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.ImageAndVideo) return null
        ErrorReporter3.unexpectedBranch()
        return null
    }

    @JvmStatic
    fun addSetupFooter(command: CliController, list: ArrayList<OutputLine>) {
        // Appends a type-8 footer line and a "check again" action (ActionCallback3 mode 8), then
        // dispatches the whole list in one call. Callers hand over an undispatched list and must
        // not send it themselves.
        val strings = command.strings
        list.add(OutputLine(8, strings.getCliString("cli_termux_setup_footer"), null))
        list.add(createActionItem(command, "cli_termux_link_check_again", ActionCallback3(command, 8)))
        // Marked active (setup under way) before the list, footer included, is dispatched; a link
        // opened from here then flags the state as triggered (TaskWrapper mode 3).
        command.localeStore.active = true
        command.eventSink.dispatchAll(list)
    }

    @JvmStatic
    fun resolveGooglePhotoPicker(context: Context): ResolveInfo? {
        // resolveActivity returns null when no activity handles the action; this and the androidx
        // variant below differ only in the action string.
        val intent = Intent("com.google.android.gms.provider.action.PICK_IMAGES")
        return context.packageManager.resolveActivity(intent, 1114112)
    }

    @JvmStatic
    fun resolveAndroidxPhotoPicker(context: Context): ResolveInfo? {
        val intent = Intent("androidx.activity.result.contract.action.PICK_IMAGES")
        return context.packageManager.resolveActivity(intent, 1114112)
    }

    @JvmStatic
    fun isAtLeastO(): Boolean {
        // API level 26 is Android O.
        return Build.VERSION.SDK_INT >= 26
    }

    /**
     * Title 0, the special pages and the hidden/locked-apps pages never match; any other title
     * matches when a settings catalog page has it (WallpaperUtils.isKnownTitleRes, the Java twin
     * of this check).
     */
    @JvmStatic
    @JvmName("isSpecialResourceId")
    fun hasPageForTitle(i: Int): Boolean {
        return i != 0 && WallpaperUtils.isKnownTitleRes(i)
    }

    @JvmStatic
    @JvmName("isReservedResourceId")
    fun isExcludedTitle(i: Int): Boolean {
        // The hidden-apps and locked-apps pages (WallpaperUtils.isLockedTitleRes, the Java twin's check).
        return WallpaperUtils.isLockedTitleRes(i)
    }

    @JvmStatic
    fun filterByDockForm(i: Int, list: ArrayList<LauncherItemEntity?>): ArrayList<LauncherItemEntity> {
        // Null items are dropped, and the mode is clamped through AppHelpers.clampMode. Mode 1
        // keeps items whose variant is null, empty or "Default". Modes 2, 3 and 4 keep only an
        // exact "dock_form_N" match. Any other clamped mode keeps only an exact "Default", so null
        // variants are dropped there. Example: mode 3 keeps the variant "dock_form_3" and drops
        // "Default".
        val list1 = ArrayList<LauncherItemEntity>()
        for (item in list) {
            if (item != null) {
                val c = item.variant
                val i1 = AppHelpers.clampMode(i)
                var s = "Default"
                var z = true
                if (i1 == 1) {
                    if (c != null && !c.isEmpty() && "Default" != c) {
                        z = false
                    }
                } else {
                    val i2 = AppHelpers.clampMode(i)
                    if (i2 != 2) {
                        if (i2 != 3) {
                            if (i2 == 4) {
                                s = "dock_form_4"
                            }
                        } else {
                            s = "dock_form_3"
                        }
                    } else {
                        s = "dock_form_2"
                    }
                    z = s == c
                }
                if (z) {
                    list1.add(item)
                }
            }
        }
        return list1
    }

    @JvmStatic
    fun scrambleHash(i: Int): Int {
        // Multiplies by one constant, rotates left 15 bits, then multiplies by a second constant.
        // Each product is truncated with toInt, so the result matches 32-bit wrapping int
        // arithmetic; an input of 0 maps to 0.
        return (Integer.rotateLeft((i * -862048943L).toInt(), 15) * 461845907L).toInt()
    }

    @JvmStatic
    fun appendCallSite(i: Int, b: LogSite, builder: StringBuilder): Boolean {
        // Appends only when i is 1 and the site is not NONE, in the form "Class.method:line" (for
        // example "A.run:42"). The return value tells whether anything was appended.
        if (i - 1 != 0 || b === LogSite.NONE) {
            return false
        }
        builder.append(b.className())
        builder.append('.')
        builder.append(b.methodName())
        builder.append(':')
        builder.append(b.lineNumber())
        return true
    }

    @JvmStatic
    fun wrapSlice(bs: ByteArray, i: Int, i1: Int): ByteSlice {
        // wrap sets the position to i and the limit to i+i1, and slice then gives a buffer whose
        // index 0 is bs[i], with capacity i1, sharing the backing array. Bounds that fall outside
        // bs throw IndexOutOfBoundsException.
        return ByteSlice(0, ByteBuffer.wrap(bs, i, i1).slice())
    }

    @JvmStatic
    fun runTermuxCommand(command: CliController, s: String) {
        // The "running" line is dispatched first. The consumer gets that same OutputLine instance
        // (mode 0), and the check is scheduled with a 30-second timeout.
        val strings = command.strings
        val hint = strings.getCliString("cli_termux_running")
        val item = OutputLine(8, hint, null as ClickAction2?)
        command.eventSink.dispatch(item)
        val consumer = SetupResultConsumer(command, item, 0)
        command.localeStore.runCheckAfter(s, 30000L, consumer)
    }

    @JvmStatic
    fun createStatusItem(command: CliController, jl: CheckStatus, s: String, s1: String?): OutputLine {
        val strings = command.strings
        // The text is the status prefix, the localized label and, when s1 is not null, three
        // spaces and s1. Example: detail "0.118" gives prefix + label + "   0.118".
        val b = jl.lineType
        val suffix = if (s1 != null) "   $s1" else ""
        val text = "${jl.prefix}${strings.getCliString(s)}$suffix"
        return OutputLine(b, text, null as ClickAction2?)
    }

    @JvmStatic
    fun createLinkItem(command: CliController, s: String, runnable: Runnable): OutputLine {
        // A link is an action item whose runnable is wrapped in TaskWrapper mode 3 before
        // createActionItem adds its ClickAction2.
        return createActionItem(command, s, TaskWrapper(command, runnable, 3))
    }

    @JvmStatic
    fun createActionItem(command: CliController, s: String, runnable: Runnable): OutputLine {
        // Action items are line type 7 with a ClickAction2 in mode 1; the plain lines in the other
        // builders pass a null action.
        val strings = command.strings
        val label = strings.getCliString(s)
        val action = ClickAction2(command, runnable, 1)
        return OutputLine(7, label, action)
    }

    @JvmStatic
    fun buildHintItems(command: CliController, s: String, ni: OutputLine): List<OutputLine> {
        // Returns the localized hint as a type-8 line followed by the given item, and it is the
        // caller that dispatches them.
        val s1 = command.strings.getCliString(s)
        return listOf(OutputLine(8, s1, null as ClickAction2?), ni)
    }

    @JvmStatic
    @JvmName("buildPermissionDeniedItems")
    fun permissionDeniedItems(command: CliController): List<OutputLine> {
        // Three lines: a type-6 denial, a type-8 hint and an app-settings link running ActionTask2
        // mode 2 on localeStore.
        val strings = command.strings
        val s = strings.getCliString("cli_termux_permission_denied")
        val item1 = OutputLine(6, s, null as ClickAction2?)
        val s1 = strings.getCliString("cli_termux_permission_denied_hint")
        val item2 = OutputLine(8, s1, null as ClickAction2?)
        val item3 = createLinkItem(command, "cli_termux_link_app_settings", ActionTask2(command.localeStore, 2))
        return listOf(item1, item2, item3)
    }

    @JvmStatic
    @JvmName("buildExternalCmdItems")
    fun externalCommandItems(command: CliController, s: String): List<OutputLine> {
        // A type-8 heading, two type-3 command lines and a copy action using ActionCallback3 mode
        // 6.
        val s1 = command.strings.getCliString(s)
        val item1 = OutputLine(8, s1, null as ClickAction2?)
        val strings = command.strings
        val s2 = strings.getCliString("cli_termux_external_cmd1")
        val item2 = OutputLine(3, s2, null as ClickAction2?)
        val s3 = strings.getCliString("cli_termux_external_cmd2")
        val item3 = OutputLine(3, s3, null as ClickAction2?)
        val item4 = createActionItem(command, "cli_termux_link_copy", ActionCallback3(command, 6))
        return listOf(item1, item2, item3, item4)
    }

    @JvmStatic
    @JvmName("buildHelpItems")
    fun helpItems(command: CliController): List<OutputLine> {
        // Two type-3 usage lines followed by two type-8 notes, all without actions.
        val s = command.strings.getCliString("cli_termux_help_run")
        val item1 = OutputLine(3, s, null as ClickAction2?)
        val strings = command.strings
        val s1 = strings.getCliString("cli_termux_help_setup")
        val item2 = OutputLine(3, s1, null as ClickAction2?)
        val s2 = strings.getCliString("cli_termux_help_note1")
        val item3 = OutputLine(8, s2, null as ClickAction2?)
        val s3 = strings.getCliString("cli_termux_help_note2")
        val item4 = OutputLine(8, s3, null as ClickAction2?)
        return listOf(item1, item2, item3, item4)
    }

    @JvmStatic
    fun extractPackageFromKey(s: String): String {
        // Example: "0|com.a/com.a.Main" gives "com.a". A missing pipe, a missing slash, or a slash
        // before the pipe gives "".
        val componentStart = s.indexOf("|")
        val componentEnd = s.indexOf("/")
        return if (componentStart != -1 && componentEnd != -1 && componentStart < componentEnd) {
            s.substring(componentStart + 1, componentEnd)
        } else {
            ""
        }
    }

    @JvmStatic
    fun extractSuffixAfterPipe(s: String): String {
        // Example: "0|abc" gives "abc"; "0|" or a string without a pipe gives "".
        val i = s.indexOf("|")
        return if (i != -1 && s.length > i + 1) s.substring(i + 1) else ""
    }

    @JvmStatic
    fun parseLongPrefix(s: String): Long {
        // Example: "12|x" gives 12. Without a pipe, substring(0, -1) throws
        // StringIndexOutOfBoundsException, and a non-numeric prefix throws NumberFormatException.
        return s.substring(0, s.indexOf("|")).toLong()
    }

    @JvmStatic
    fun parseInfoObject(z: JsonObjectWrapper): dramerex.np2? {
        // "name" is required, while "info" may be missing, which passes a null object. Any
        // exception adds its message, or its class name when the message is null, to the messages
        // of UiUtils.combineErrors(e, e) and returns null.
        return try {
            val name: String = z.getElement("name").asString()
            val infoElem = z.getElement("info")
            val jsonObject = infoElem?.asObject()
            dramerex.np2(jsonObject, name)
        } catch (e: Exception) {
            val messages = UiUtils.combineErrors(e, e).messages
            val message = e.message
            messages.add(message ?: e.javaClass.name)
            null
        }
    }

    /**
     * Starts yg as a deferred coroutine in ow (kotlinx async; the copy's DefaultCoroutine).
     */
    @JvmStatic
    fun startCoroutineDefault(ow: CoroutineScope, dw: CoroutineContext?, yg: suspend CoroutineScope.() -> Any?, i: Int): Deferred<Any?> {
        // Bit 1 of i selects EmptyCoroutineContext and ignores dw. Otherwise dw must be non-null,
        // or !! throws NullPointerException. Example: i=1 with dw null works, while i=0 with dw
        // null throws.
        val context = if ((i and 1) != 0) EmptyCoroutineContext else dw!!
        return ow.async(context, CoroutineStart.DEFAULT, yg)
    }

    @JvmStatic
    @JvmName("launchCoroutineDefaults")
    fun startCoroutineDefaults(ow: CoroutineScope, dw: CoroutineContext?, rw: CoroutineStart?, yg: suspend CoroutineScope.() -> kotlin.Unit, i: Int): Job {
        val dw2 = if ((i and 1) != 0) EmptyCoroutineContext else dw!!
        // Bit 2 of i selects CoroutineStart.DEFAULT in the same way, so i=3 ignores both dw and
        // rw.
        return launchCoroutine(ow, dw2, if ((i and 2) != 0) CoroutineStart.DEFAULT else rw!!, yg)
    }

    /**
     * kotlinx launch: a lazy start gets the job that starts on demand, any other start an eager
     * standalone job (the copy's ContinuationJob2 / StandaloneJob).
     */
    @JvmStatic
    fun launchCoroutine(ow: CoroutineScope, dw: CoroutineContext, rw: CoroutineStart, yg: suspend CoroutineScope.() -> kotlin.Unit): Job {
        return ow.launch(dw, rw, yg)
    }

    /**
     * Runs yg under the caller's context merged with dw (kotlinx withContext): an unchanged
     * context runs it in place, a different dispatcher dispatches it, other element changes run
     * it in place with the thread context elements swapped in. A job in the merged context that
     * is already cancelled throws before yg runs.
     */
    @JvmStatic
    suspend fun withCoroutineContext(dw: CoroutineContext, yg: suspend CoroutineScope.() -> Any?): Any? {
        return withContext(dw, yg)
    }

    /**
     * Runs the data migrations through api.updateData (androidx DataStore's migration step: the
     * copy's ActionCollector/ListAction/InvokeAllContinuation), collecting each applied
     * migration's cleanUp, then runs every cleanUp: the first failure is thrown with later ones
     * added as suppressed.
     */
    @JvmStatic
    suspend fun invokeAllSuspend(list: List<DataMigration<Any?>>, a: DataStore<Any?>) {
        val cleanUps = ArrayList<suspend () -> kotlin.Unit>()
        // Migrations run in list order, and each one sees the data produced by those before it. A
        // cleanUp is recorded only when shouldMigrate returned true. Example: with three
        // migrations where the second declines, two cleanUps are queued.
        a.updateData { startingData ->
            var data = startingData
            for (migration in list) {
                if (migration.shouldMigrate(data)) {
                    cleanUps.add { migration.cleanUp() }
                    data = migration.migrate(data)
                }
            }
            data
        }

        // Run every cleanUp; the first failure is kept and later ones are added as suppressed
        var failure: Throwable? = null
        // The cleanUps run only after updateData has returned. A failing cleanUp does not stop the
        // ones after it.
        for (cleanUp in cleanUps) {
            try {
                cleanUp()
            } catch (e: Throwable) {
                val first = failure
                if (first == null) {
                    failure = e
                } else {
                    first.addSuppressed(e)
                }
            }
        }
        failure?.let { throw it }
    }

    @JvmStatic
    fun rebaseTheme(theme: Resources.Theme) {
        // API 29 and up call rebase directly. Older versions look the method up by reflection once
        // under ThemeCompat.lock, and the initialized flag keeps a failed lookup from being
        // retried.
        if (Build.VERSION.SDK_INT >= 29) {
            theme.rebase()
            return
        }
        synchronized(ThemeCompat.lock) {
            if (!ThemeCompat.initialized) {
                try {
                    val declaredMethod = Resources.Theme::class.java.getDeclaredMethod("rebase")
                    ThemeCompat.reflectMethod = declaredMethod
                    declaredMethod.isAccessible = true
                } catch (e: NoSuchMethodException) {
                    Log.i("ResourcesCompat", "Failed to retrieve rebase() method", e)
                }
                ThemeCompat.initialized = true
            }
            // A failed lookup, or an earlier failed invoke that cleared reflectMethod, makes this
            // and later calls return without rebasing.
            val method = ThemeCompat.reflectMethod ?: return@synchronized
            try {
                method.invoke(theme)
            } catch (e2: IllegalAccessException) {
                Log.i("ResourcesCompat", "Failed to invoke rebase() method via reflection", e2)
                ThemeCompat.reflectMethod = null
            } catch (e3: InvocationTargetException) {
                Log.i("ResourcesCompat", "Failed to invoke rebase() method via reflection", e3)
                ThemeCompat.reflectMethod = null
            }
        }
    }

    @JvmStatic
    fun handleTermuxCommand(command: CliController, hh: ArgParser) {
        // The routing order is: Pro gate, unquote, "setup", empty input, first-time setup, Termux
        // missing, permission granted, permission asked before, and finally a new permission
        // request. A user without Pro gets PendingCommand, which holds the parsed arguments.
        val k = command.readyState
        val st = command.localeStore
        if (!k.isPro()) {
            command.requireProWithCallback(PendingCommand(command, hh, 1))
            return
        }
        var s = hh.rawArgs.trim { it <= ' ' }
        val tokens = WallpaperStateUtils.tokenizeArgs(s)
        // A single quoted argument is passed without its surrounding quotes
        if (tokens.size == 1 && (tokens[0] as CommandToken).quoted) {
            val charAt = s[0]
            // Example: "echo hi" in matching double quotes becomes echo hi. A mismatched pair such
            // as "echo hi' is kept whole.
            if ((charAt == '"' || charAt == '\'') && s[s.length - 1] == charAt) {
                s = s.substring(1, s.length - 1)
            }
        }
        if (s == "setup") {
            runTermuxSetup(command, null)
            return
        }
        if (s.isEmpty()) {
            command.postMessage(5, "cli_termux_usage_hint")
            return
        }
        // The flag is stored as a string, and an absent value reads as "false". Until setup is
        // done, the command is handed to runTermuxSetup, which keeps it as pendingArgs.
        if ("true" != CacheStore.getInstance().getWithFallback("false", "cli_termux_setup_done") as String?) {
            runTermuxSetup(command, s)
            return
        }
        val strings = command.strings
        val q = command.eventSink
        val x = st.currentInstall()
        if (x == null) {
            q.dispatchAll(
                listOf(
                    OutputLine(6, strings.getCliString("cli_termux_not_installed"), null as ClickAction2?),
                    OutputLine(8, strings.getCliString("cli_termux_not_installed_hint"), null as ClickAction2?),
                    createLinkItem(command, "cli_termux_link_download", ActionTask2(st, 3))
                )
            )
            return
        }
        // 0 is PackageManager.PERMISSION_GRANTED.
        if (ThemePackageUtils.checkSelfPermissionCompat(st.context, "com.termux.permission.RUN_COMMAND") == 0) {
            runTermuxIfPermitted(command, s, x)
            return
        }
        if ("true" == CacheStore.getInstance().getWithFallback("false", "cli_termux_permission_asked") as String?) {
            q.dispatchAll(permissionDeniedItems(command))
            return
        }
        val s1 = true.toString()
        // The flag is written before the request is posted. Once it reads "true", later runs
        // without the permission show the denied lines instead of asking again.
        CacheStore.getInstance().putAsync(s1, "cli_termux_permission_asked")
        val ra = TermuxRunAction(command, s, x, 3)
        val owner = command.owner
        val ve1 = RunCommandPermissionTask(st, ra, 0)
        val ve2 = RunCommandPermissionTask(st, ra, 1)
        // The request is posted to the main thread. Both RunCommandPermissionTask instances, modes
        // 0 and 1, wrap the same TermuxRunAction.
        ThreadUtils.postToMain(PermissionRequest(owner, ve1, ve2, 1))
    }

    @JvmStatic
    fun runTermuxSetup(command: CliController, j: String?) {
        // A user without Pro gets ActionCallback3 mode 5 instead. A null j keeps any earlier
        // pendingArgs.
        val k = command.readyState
        val strings = command.strings
        if (!k.isPro()) {
            command.requireProWithCallback(ActionCallback3(command, 5))
            return
        }
        val st = command.localeStore
        if (j != null) {
            st.pendingArgs = j
        }
        // A new check clears the flag a link opened during the last one set.
        st.triggered = false
        val x = st.currentInstall()
        val list1: List<OutputLine>?
        val list2 = arrayListOf<OutputLine>()
        list2.add(OutputLine(3, strings.getCliString("cli_termux_setup_title"), null))
        val jl = CheckStatus.WAIT
        val jl1 = CheckStatus.FAIL
        if (x == null) {
            val s = strings.getCliString("cli_termux_detail_waiting")
            list2.add(createStatusItem(command, jl1, "cli_termux_check_installed", null))
            list2.add(createStatusItem(command, jl, "cli_termux_check_version", s))
            list2.add(createStatusItem(command, jl, "cli_termux_check_permission", s))
            list1 = buildHintItems(command, "cli_termux_install_hint", createLinkItem(command, "cli_termux_link_download", ActionTask2(st, 3)))
        } else {
            val b = x.versionName
            val matcher = TermuxVersion.PATTERN.matcher(b)
            // The version label is the first PATTERN match in versionName, or the whole name when
            // nothing matches.
            val s2 = if (matcher.find()) matcher.group() else b
            val a = TermuxVersion.isNewerThanMinimum(b)
            // i1 is 1 when the run-command permission is granted and null otherwise, and it is
            // used below as a flag.
            val i1 = if (ThemePackageUtils.checkSelfPermissionCompat(st.context, "com.termux.permission.RUN_COMMAND") == 0) 1 else null
            val jl2 = CheckStatus.PASS
            list2.add(createStatusItem(command, jl2, "cli_termux_check_installed", s2))
            list2.add(if (a) {
                createStatusItem(command, jl2, "cli_termux_check_version", null)
            } else {
                val value = strings.getCliString("cli_termux_detail_have_version", s2)
                createStatusItem(command, jl1, "cli_termux_check_version", value)
            })
            val jl3 = if (i1 == null) jl1 else jl2
            list2.add(createStatusItem(command, jl3, "cli_termux_check_permission", null))
            // A version that is too old gets the update hint whatever the permission is. A
            // new-enough version without the permission gets the grant hint. When both checks
            // pass, list1 is null and no hint is added.
            if (a) {
                if (i1 == null) {
                    val item2 = createActionItem(command, "cli_termux_link_grant", ActionCallback3(command, 7))
                    list1 = buildHintItems(command, "cli_termux_grant_hint", item2)
                } else {
                    list1 = null
                }
            } else {
                list1 = buildHintItems(command, "cli_termux_update_hint", createLinkItem(command, "cli_termux_link_update", ActionTask2(st, 3)))
            }
        }
        // When there is a hint, the external-apps check is not run: it is shown as waiting with
        // the "checked last" detail, and addSetupFooter appends the footer and dispatches.
        if (list1 != null) {
            val value2 = strings.getCliString("cli_termux_detail_checked_last")
            list2.add(createStatusItem(command, jl, "cli_termux_check_external", value2))
            list2.addAll(list1)
            addSetupFooter(command, list2)
            return
        }
        val statusHint = strings.getCliString("cli_termux_detail_checking")
        val item = createStatusItem(command, jl, "cli_termux_check_external", statusHint)
        list2.add(item)
        // Everything passed: the list is dispatched without a footer. The external check then runs
        // against this same status item (consumer mode 1) with a 10-second timeout.
        command.eventSink.dispatchAll(list2)
        val consumer = SetupResultConsumer(command, item, 1)
        st.runCheckAfter("true", 10000L, consumer)
    }

    @JvmStatic
    fun runTermuxIfPermitted(command: CliController, s: String, x: android.content.pm.PackageInfo) {
        val b = x.versionName
        // A new-enough version runs the command at once, and the rest of this method handles an
        // outdated install.
        val isOk = TermuxVersion.isNewerThanMinimum(b)
        if (isOk) {
            runTermuxCommand(command, s)
            return
        }

        val st = command.localeStore
        val strings = command.strings

        // The stored result for s is looked up only to log its status name (1 to 6, anything else
        // logs "null"). It does not change the lines shown.
        val xh = st.lookupResult(TermuxRunner.keyOf(s, null))
        if (xh != null) {
            val v2 = when (xh.status) {
                1 -> "OK"
                2 -> "EXTERNAL_APPS_OFF"
                3 -> "TERMUX_ERROR"
                4 -> "TIMEOUT"
                5 -> "START_FAILED_PERMISSION"
                6 -> "START_FAILED_OTHER"
                else -> "null"
            }
            Log.w("AndroidCliTermux", "termux detached run not started: $v2")
        }

        val q = command.eventSink
        val b2 = TermuxVersion.PATTERN.matcher(b)
        val s4 = if (b2.find()) b2.group() else b
        val s5 = strings.getCliString("cli_termux_too_old", s4)
        val item1 = OutputLine(6, s5, null as ClickAction2?)
        val s6 = strings.getCliString("cli_termux_too_old_hint")
        val item2 = OutputLine(8, s6, null as ClickAction2?)
        val item3 = createLinkItem(command, "cli_termux_link_update", ActionTask2(st, 3))
        q.dispatchAll(listOf(item1, item2, item3))
    }

    /**
     * Moves WorkManager's database (and its -journal/-shm/-wal files) from the database directory
     * to the no-backup directory; the copy was WorkManager's own WorkDatabasePathHelper.
     */
    @JvmStatic
    fun migrateWorkDatabase(context: Context) {
        androidx.work.impl.WorkDatabasePathHelper.migrateDatabase(context)
    }

    // ---- Field element arithmetic on ten alternating 26/25-bit limbs ----

    @JvmStatic
    fun feSquare(ls: LongArray, ls1: LongArray) {
        // Squares the element by reusing the feMul coefficient layout with equal operands.
        // Symmetric pairs a_i·a_j fold into one product times 2, and odd-odd pairs get 4; for
        // example, coefficient 4 is 2·a0·a4 + 4·a1·a3 + a2². The 19 coefficients then go to
        // feReduce.
        val l = ls1[0]
        val l1 = l * 2L
        val l2 = ls1[1]
        val l3 = ls1[2]
        val l4 = ls1[3]
        val l5 = ls1[4]
        val l6 = ls1[5]
        val l7 = ls1[6]
        val l8 = ls1[7]
        val l9 = ls1[8]
        val l10 = ls1[9]
        feReduce(longArrayOf(
            l * l,
            l1 * l2,
            (l * l3 + l2 * l2) * 2L,
            (l * l4 + l2 * l3) * 2L,
            l1 * l5 + (l2 * 4L * l4 + l3 * l3),
            (l * l6 + (l2 * l5 + l3 * l4)) * 2L,
            (l2 * 2L * l6 + (l * l7 + (l3 * l5 + l4 * l4))) * 2L,
            (l * l8 + (l2 * l7 + (l3 * l6 + l4 * l5))) * 2L,
            ((l4 * l6 + l2 * l8) * 2L + (l * l9 + l3 * l7)) * 2L + l5 * l5,
            (l * l10 + (l2 * l9 + (l3 * l8 + (l4 * l7 + l5 * l6)))) * 2L,
            ((l2 * l10 + l4 * l8) * 2L + (l3 * l9 + (l5 * l7 + l6 * l6))) * 2L,
            (l3 * l10 + (l4 * l9 + (l5 * l8 + l6 * l7))) * 2L,
            ((l4 * l10 + l6 * l8) * 2L + l5 * l9) * 2L + l7 * l7,
            (l5 * l10 + (l6 * l9 + l7 * l8)) * 2L,
            (l6 * 2L * l10 + (l7 * l9 + l8 * l8)) * 2L,
            (l7 * l10 + l8 * l9) * 2L,
            l8 * 4L * l10 + l9 * l9,
            l9 * 2L * l10,
            2L * l10 * l10
        ), ls)
    }

    @JvmStatic
    fun feMul(ls: LongArray, ls1: LongArray, ls2: LongArray) {
        // Coefficient k sums a_i·b_j over i+j=k. Limb i starts at bit ceil(25.5·i) (0, 26, 51,
        // ...), so a product of two odd-indexed limbs lands one bit higher and is doubled; for
        // example, coefficient 2 is a2·b0 + a0·b2 + 2·a1·b1. Every input limb is read into a local
        // before feReduce writes ls, so ls may be ls1 or ls2.
        val l = ls1[0]
        val l1 = ls2[0]
        val l2 = l * l1
        val l3 = ls2[1]
        val l4 = ls1[1]
        val l5 = l4 * l1 + l * l3
        val l6 = ls2[2]
        val l7 = ls1[2]
        val l8 = l7 * l1 + (l * l6 + l4 * 2L * l3)
        val l9 = ls2[3]
        val l10 = ls1[3]
        val l11 = l10 * l1 + (l * l9 + (l7 * l3 + l4 * l6))
        val l12 = ls2[4]
        val l13 = ls1[4]
        val l14 = ls2[5]
        val l15 = ls1[5]
        val l16 = ls2[6]
        val l17 = ls1[6]
        val l18 = ls2[7]
        val l19 = ls1[7]
        val l20 = ls2[8]
        val l21 = ls1[8]
        val l22 = ls2[9]
        val l23 = ls1[9]
        feReduce(longArrayOf(
            l2,
            l5,
            l8,
            l11,
            l13 * l1 + (l * l12 + ((l10 * l3 + l4 * l9) * 2L + l7 * l6)),
            l15 * l1 + (l * l14 + (l13 * l3 + (l4 * l12 + (l10 * l6 + l7 * l9)))),
            l17 * l1 + (l * l16 + (l13 * l6 + (l7 * l12 + (l15 * l3 + (l4 * l14 + l10 * l9)) * 2L))),
            l19 * l1 + (l * l18 + (l17 * l3 + (l4 * l16 + (l15 * l6 + (l7 * l14 + (l13 * l9 + l10 * l12)))))),
            l21 * l1 + (l * l20 + (l17 * l6 + (l7 * l16 + ((l19 * l3 + (l4 * l18 + (l15 * l9 + l10 * l14))) * 2L + l13 * l12)))),
            l1 * l23 + (l * l22 + (l21 * l3 + (l4 * l20 + (l19 * l6 + (l7 * l18 + (l17 * l9 + (l10 * l16 + (l15 * l12 + l13 * l14)))))))),
            l21 * l6 + (l7 * l20 + (l17 * l12 + (l13 * l16 + (l3 * l23 + (l4 * l22 + (l19 * l9 + (l10 * l18 + l15 * l14)))) * 2L))),
            l6 * l23 + (l7 * l22 + (l21 * l9 + (l10 * l20 + (l19 * l12 + (l13 * l18 + (l17 * l14 + l15 * l16)))))),
            l21 * l12 + (l13 * l20 + ((l9 * l23 + (l10 * l22 + (l19 * l14 + l15 * l18))) * 2L + l17 * l16)),
            l12 * l23 + (l13 * l22 + (l21 * l14 + (l15 * l20 + (l19 * l16 + l17 * l18)))),
            l21 * l16 + (l17 * l20 + (l14 * l23 + (l15 * l22 + l19 * l18)) * 2L),
            l16 * l23 + (l17 * l22 + (l21 * l18 + l19 * l20)),
            (l18 * l23 + l19 * l22) * 2L + l21 * l20,
            l20 * l23 + l21 * l22,
            l23 * 2L * l22
        ), ls)
    }

    @JvmStatic
    fun feReduce(input: LongArray, ls1: LongArray) {
        var ls = input
        // A shorter input is copied into a new 19-slot array, so the caller's array is left
        // unchanged. A 19-element input is modified in place.
        if (ls.size != 19) {
            val ls2 = LongArray(19)
            System.arraycopy(ls, 0, ls2, 0, ls.size)
            ls = ls2
        }
        // Fold the upper limbs back in (multiply by 19)
        for (k in 0..8) {
            val l = ls[k]
            val l1 = ls[k + 10]
            // Coefficient k+10 lies 255 bits above coefficient k and is folded in as (l1 shl
            // 4)+(l1 shl 1)+l1, which is 19·l1. Example: l1=2 adds 38 to ls[k]. Coefficient 9 has
            // no upper partner.
            ls[k] = l + (l1 shl 4)
            ls[k] += l1 shl 1
            ls[k] = ls[k] + l1
        }
        // feCarry zeroes ls[10] before using it as the carry slot, so the values still left in
        // slots 10 to 18 are ignored. The result is copied to ls1 only after the carry, so ls1 may
        // also be input.
        feCarry(ls)
        System.arraycopy(ls, 0, ls1, 0, 10)
    }

    @JvmStatic
    fun feCarry(ls: LongArray) {
        // ls needs at least 11 slots. Even limbs keep 26 bits and odd limbs 25, and division
        // truncates toward zero, so the sign is kept. Example: 67108869 leaves 5 and carries 1,
        // while -67108865 leaves -1 and carries -1.
        ls[10] = 0L
        var i = 0
        while (i < 10) {
            val l = ls[i]
            val l1 = l / 67108864L
            ls[i] = l - (l1 shl 26)
            val i1 = i + 1
            val l2 = ls[i1] + l1
            ls[i1] = l2
            val l3 = l2 / 33554432L
            ls[i1] = l2 - (l3 shl 25)
            i += 2
            ls[i] += l3
        }
        // The carry out of limb 9, held in ls[10], is folded into limb 0 times 19, and one more
        // carry moves into limb 1, which may end slightly above 25 bits.
        val l = ls[0]
        val l1 = ls[10]
        val l2 = l + (l1 shl 4) + (l1 shl 1) + l1
        ls[0] = l2
        ls[10] = 0L
        val l3 = l2 / 67108864L
        ls[0] = l2 - (l3 shl 26)
        ls[1] += l3
    }

    @JvmStatic
    fun feAdd(ls: LongArray, ls1: LongArray, ls2: LongArray) {
        // No carry is done, so limbs can grow past their width until feMul, feSquare or feReduce
        // carries them. Each index is read before it is written, so the output may alias either
        // input.
        for (i in 0..9) {
            ls[i] = ls1[i] + ls2[i]
        }
    }

    @JvmStatic
    fun feSub(ls: LongArray, ls1: LongArray, ls2: LongArray) {
        // Limbs may go negative; feCarry and feToBytes both handle signed limbs.
        for (i in 0..9) {
            ls[i] = ls1[i] - ls2[i]
        }
    }

    @JvmStatic
    fun feFromBytes(bs: ByteArray): LongArray {
        // Limb i reads four little-endian bytes from limbByteOffsets[i], shifts right by
        // limbShifts[i] and masks to 26 or 25 bits. Example: limb 1 reads bytes 3 to 6, shifted 2,
        // covering bits 26 to 50. bs must hold at least 32 bytes; limb 9 ends at bit 254, so the
        // top bit of byte 31 is ignored.
        val ls = LongArray(10)
        for (i in 0 until 10) {
            val i1 = limbByteOffsets[i]
            val raw = (bs[i1].toInt() and 0xff).toLong() or
                ((bs[i1 + 1].toInt() and 0xff).toLong() shl 8) or
                ((bs[i1 + 2].toInt() and 0xff).toLong() shl 16) or
                ((bs[i1 + 3].toInt() and 0xff).toLong() shl 24)
            ls[i] = (raw shr limbShifts[i]) and limbMasks[i and 1].toLong()
        }
        return ls
    }

    @JvmStatic
    @JvmName("encodeFieldToBytes")
    fun feToBytes(ls: LongArray): ByteArray {
        // Works on a copy, so the caller's limbs are not changed.
        val ls1 = Arrays.copyOf(ls, 10)
        val d = limbBits
        for (i in 0 until 2) {
            var i2 = 0
            while (i2 < 9) {
                val l = ls1[i2]
                val i3 = d[i2 and 1]
                // For a negative limb, i4 is the borrow that makes it non-negative. Example: limb
                // 0 = -1 gives i4 = 1, so the limb becomes 67108863 and limb 1 drops by 1.
                val i4 = -(((l shr 31) and l) shr i3).toInt()
                ls1[i2] = l + (i4 shl i3)
                i2++
                ls1[i2] -= i4.toLong()
            }
            val l = ls1[9]
            val i3 = -(((l shr 31) and l) shr 25).toInt()
            ls1[9] = l + (i3 shl 25)
            // A borrow from limb 9 is taken from limb 0 times 19, wrapping as the feReduce fold
            // does.
            ls1[0] -= i3 * 19L
        }
        val l = ls1[0]
        val i2 = -(((l shr 31) and l) shr 26).toInt()
        ls1[0] = l + (i2 shl 26)
        ls1[1] -= i2.toLong()
        val c = limbMasks
        // Two carry passes mask each limb to its width and push the excess up. The excess above 25
        // bits in limb 9 returns to limb 0 times 19.
        for (i3 in 0 until 2) {
            var i4 = 0
            while (i4 < 9) {
                val l1 = ls1[i4]
                val i5 = i4 and 1
                val i6 = d[i5]
                ls1[i4] = l1 and c[i5].toLong()
                i4++
                ls1[i4] += (l1 shr i6).toInt().toLong()
            }
        }
        val l1 = ls1[9]
        ls1[9] = l1 and 0x1ffffffL
        ls1[0] = (l1 shr 25).toInt() * 19L + ls1[0]
        // Constant-time check whether the value is at least the field prime
        var i4 = ((ls1[0].toInt() - 67108845) shr 31).inv()
        for (i5 in 1 until 10) {
            // i6 is all ones only when the limb equals its full mask. The shift-and cascade leaves
            // bit 31 set only if all 32 bits were set, and shr 31 turns that into -1 or 0.
            val i6 = (ls1[i5].toInt() xor c[i5 and 1]).inv()
            val i7 = i6 and (i6 shl 16)
            val i8 = i7 and (i7 shl 8)
            val i9 = i8 and (i8 shl 4)
            val i10 = i9 and (i9 shl 2)
            i4 = i4 and ((i10 and (i10 shl 1)) shr 31)
        }
        // When i4 is all ones, the prime's limbs (67108845, then the 25- and 26-bit masks) are
        // subtracted, bringing the value below the prime; when i4 is 0, nothing changes.
        ls1[0] -= (0x3ffffed and i4).toLong()
        val l2 = ls1[1]
        val l3 = (0x1ffffff and i4).toLong()
        ls1[1] = l2 - l3
        var i1 = 2
        while (i1 < 10) {
            ls1[i1] -= (0x3ffffff and i4).toLong()
            ls1[i1 + 1] -= l3
            i1 += 2
        }
        for (i5 in 0 until 10) {
            // Each limb is moved to its bit position inside its first byte, for example limb 1
            // shifted 2 so it starts at bit 26.
            ls1[i5] = ls1[i5] shl limbShifts[i5]
        }
        val bs = ByteArray(32)
        for (i5 in 0 until 10) {
            // Adjacent limbs share boundary bytes, so the bytes are combined with OR. Example:
            // byte 3 holds the top 2 bits of limb 0 in its low bits and the start of limb 1 above
            // them.
            val i6 = limbByteOffsets[i5]
            val l4 = bs[i6].toLong()
            val l5 = ls1[i5]
            bs[i6] = (l4 or (l5 and 0xffL)).toInt().toByte()
            val i7 = i6 + 1
            bs[i7] = (bs[i7].toLong() or ((l5 shr 8) and 0xffL)).toInt().toByte()
            val i8 = i6 + 2
            bs[i8] = (bs[i8].toLong() or ((l5 shr 16) and 0xffL)).toInt().toByte()
            val i9 = i6 + 3
            bs[i9] = (bs[i9].toLong() or ((l5 shr 24) and 0xffL)).toInt().toByte()
        }
        return bs
    }
}
