/*
 * Gathers unrelated static helpers in the companion object beside abstract operations that a
 * subclass supplies for reading and changing AbstractFuture, WaiterNode and ListenerNode state.
 * The companion's init runs once, building the settingItems table of titled pages, each with a
 * provider and a flag, plus the shared pool, keyWriter and marker objects; buildKeyState reads
 * marker, so it relies on that init having run. The helpers cover hiding the status bar, copying a
 * raw resource or stream into a file, picking an unused temp font file name, running one SQL
 * statement, hashing a class descriptor, and rethrowing fatal errors. They also wrap providers for
 * memoization, classify numeric error codes, visit visible child views in reading order, and read
 * JSON fields into a q7. The rest run DataStore migrations, strip frame padding, format a method
 * signature and memory-map a content URI. Most helpers stand alone; copyRawResource delegates to
 * copyStreamToFile and isKnownAdCode to isCustomErrorRange.
 */
package unnamed

import dramerex.ae1
import dramerex.q7
import dramerex.s7
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.database.SQLException
import android.net.Uri
import android.os.Build
import android.os.Process
import android.os.StrictMode
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.lanravik.launcher.R
import com.google.android.libraries.ads.mobile.sdk.common.PrecisionType
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.Serializable
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel

/**
 * Declares no instance fields; every abstract member receives the future or node it acts on as a
 * parameter.
 */
abstract class CompatUtils {

    /**
     * None of the abstract members has a body here; the Boolean from each compareAndSet member is
     * whatever the subclass reports, so a caller must check it before assuming the change took
     * effect.
     */
    abstract fun compareAndSetValue(updater: com.google.common.util.concurrent.AbstractFuture<*>, expected: Any?, newValue: Any?): Boolean

    abstract fun compareAndSetNext(updater: com.google.common.util.concurrent.AbstractFuture<*>, expected: WaiterNode, newValue: WaiterNode): Boolean

    abstract fun compareAndSetFirst(
        state: com.google.common.util.concurrent.AbstractFuture<*>,
        expected: ListenerNode,
        newValue: ListenerNode
    ): Boolean

    /**
     * putNext and putThread return nothing, so unlike the compareAndSet members they give the
     * caller no sign of whether the write happened.
     */
    abstract fun putNext(node: WaiterNode, newValue: WaiterNode)

    abstract fun getFirst(state: com.google.common.util.concurrent.AbstractFuture<*>): ListenerNode
    abstract fun getNext(state: com.google.common.util.concurrent.AbstractFuture<*>): WaiterNode
    abstract fun putThread(node: WaiterNode, newValue: Thread)

    companion object {


        // Both vars are mutable companion state, shared by every caller and null until something
        // assigns them.
        var storeFence: Boolean? = null
        var currentDispatcher: FailureHandler? = null
        // @JvmField exposes the array to Java as a plain static field with no getter; it is filled
        // once in init, but its slots stay writable because arrays are mutable.
        @JvmField
        val settingItems: Array<RequestContext2>
        val pool: SizedPool
        val keyWriter: ListHandler
        val marker: RepeatedKeyWriter

        // Runs once when the companion is first used; settingItems, pool, keyWriter and marker are
        // vals, so each must be assigned exactly once here.
        init {
            // List order becomes array index order, so inserting or moving an entry shifts the
            // index of every later one. The finished table holds 64 entries: ProviderFactory2 uses
            // each number from 0 to 29 once, and ProviderFactory3 never repeats a number.
            val list = ArrayList<RequestContext2>()

            // ---- DNA / Main setup ----
            list.add(RequestContext2(R.string.dna_setting, ProviderFactory2(0), false))
            list.add(RequestContext2(R.string.launcher_studio_create_setup_title, ProviderFactory2(2), false))
            list.add(RequestContext2(R.string.launcher_studio_choose_wallpaper_title, ProviderFactory2(14), false))
            list.add(RequestContext2(R.string.launcher_studio_wallpaper_editor_title, ProviderFactory2(26), false))
            list.add(RequestContext2(R.string.launcher_studio_setup_preview_title, ProviderFactory3(7), false))
            list.add(RequestContext2(R.string.launcher_studio_my_setups_title, ProviderFactory3(8), false))
            list.add(RequestContext2(R.string.launcher_studio_theme_info_edit_title, ProviderFactory3(9), false))
            list.add(RequestContext2(R.string.launcher_studio_featured_setups_title, ProviderFactory3(10), false))
            // The same number can appear under both factories, as 11 does here and at the next
            // line, so only the class and number together tell two entries apart.
            list.add(RequestContext2(R.string.launcher_style, ProviderFactory3(11), false))

            // ---- Home & folders ----
            list.add(RequestContext2(R.string.setting_home_options, ProviderFactory3(12), true))
            list.add(RequestContext2(R.string.home_page_indicator1, ProviderFactory2(11), true))
            list.add(RequestContext2(R.string.folder_settings, ProviderFactory2(22), true))
            list.add(RequestContext2(R.string.folder_shape, ProviderFactory3(3), true))
            list.add(RequestContext2(R.string.small_folder, ProviderFactory3(13), true))
            list.add(RequestContext2(R.string.large_folder, ProviderFactory3(14), true))

            // ---- About ----
            list.add(RequestContext2(R.string.setting_about, ProviderFactory3(15), false))
            list.add(RequestContext2(R.string.about_open_source_licenses, ProviderFactory3(16), false))
            list.add(RequestContext2(R.string.about_license_detail, ProviderFactory3(17), false))
            list.add(RequestContext2(R.string.about_features, ProviderFactory3(18), false))

            // ---- Appearance ----
            list.add(RequestContext2(R.string.icon, ProviderFactory2(1), true))
            list.add(RequestContext2(R.string.icon_source, ProviderFactory2(3), true))
            list.add(RequestContext2(R.string.icon_pack_resources_title, ProviderFactory2(4), true))
            list.add(RequestContext2(R.string.icon_shape2, ProviderFactory2(5), true))
            list.add(RequestContext2(R.string.fonts, ProviderFactory2(6), true))
            list.add(RequestContext2(R.string.downloadable_fonts, ProviderFactory2(7), true))
            list.add(RequestContext2(R.string.surface_effects, ProviderFactory2(8), true))
            list.add(RequestContext2(R.string.setting_components, ProviderFactory2(9), false))
            list.add(RequestContext2(R.string.module_page2, ProviderFactory2(10), true))

            // ---- Search & apps ----
            list.add(RequestContext2(R.string.search_hint, ProviderFactory2(12), true))
            list.add(RequestContext2(R.string.app_category, ProviderFactory2(13), true))
            list.add(RequestContext2(R.string.category_apps, ProviderFactory2(15), true))
            list.add(RequestContext2(R.string.category_import_dialog_title, ProviderFactory2(16), true))
            list.add(RequestContext2(R.string.custom_app_category, ProviderFactory2(17), true))
            list.add(RequestContext2(R.string.gesture_actions, ProviderFactory2(18), true))
            list.add(RequestContext2(R.string.app_drawer_config_title, ProviderFactory2(19), true))
            list.add(RequestContext2(R.string.list_style, ProviderFactory2(20), true))

            // ---- Wallpaper ----
            list.add(RequestContext2(R.string.wall_paper, ProviderFactory2(21), true))
            list.add(RequestContext2(R.string.dna_builtin_wallpapers, ProviderFactory2(23), false))

            // ---- Misc ----
            list.add(RequestContext2(R.string.dark_mode_setting, ProviderFactory2(24), true))
            list.add(RequestContext2(R.string.notification_dot_settings, ProviderFactory2(25), true))
            list.add(RequestContext2(R.string.setting_device, ProviderFactory2(27), true))
            list.add(RequestContext2(R.string.locked_apps, ProviderFactory2(28), true))
            list.add(RequestContext2(R.string.locked_apps_add_page_title, ProviderFactory2(29), true))

            // ---- Hidden apps / privacy ----
            list.add(RequestContext2(R.string.hidden_apps_title, ProviderFactory3(0), true))
            list.add(RequestContext2(R.string.private_space_title, ProviderFactory3(1), false))
            list.add(RequestContext2(R.string.hidden_apps_currently_hidden, ProviderFactory3(2), true))

            // ---- Debug / backup ----
            list.add(RequestContext2(R.string.debug_member_status, ProviderFactory3(4), false))
            list.add(RequestContext2(R.string.backup_restore_title, ProviderFactory3(5), false))
            list.add(RequestContext2(R.string.setting_classic_animation, ProviderFactory3(6), true))
            list.add(RequestContext2(R.string.theme_color, ProviderFactory3(19), true))
            list.add(RequestContext2(R.string.setting_app_language, ProviderFactory3(20), true))

            // ---- Home options' pages ----
            list.add(RequestContext2(R.string.metro_weather_row, ProviderFactory3(21), true))
            list.add(RequestContext2(R.string.metro_notification_summary, ProviderFactory3(22), true))
            list.add(RequestContext2(R.string.metro_people_pick_title, ProviderFactory3(23), true))
            list.add(RequestContext2(R.string.metro_action_center, ProviderFactory3(24), true))
            list.add(RequestContext2(R.string.cli_aliases, ProviderFactory3(25), true))
            list.add(RequestContext2(R.string.cli_startup_commands, ProviderFactory3(26), true))
            list.add(RequestContext2(R.string.setting_search_engine, ProviderFactory3(27), true))
            list.add(RequestContext2(R.string.retro_shortcuts_title, ProviderFactory3(28), true))

            // ---- Desktop options ----
            list.add(RequestContext2(R.string.desk_settings_profile, ProviderFactory3(30), true))
            list.add(RequestContext2(R.string.desk_settings_desktop_icons, ProviderFactory3(31), true))
            list.add(RequestContext2(R.string.desk_recommend_excluded_title, ProviderFactory3(32), true))

            // ---- Minimal home ----
            list.add(RequestContext2(R.string.minimal_hidden_from_suggestions, ProviderFactory3(33), true))
            list.add(RequestContext2(R.string.minimal_notification_title, ProviderFactory3(34), true))

            // toTypedArray copies the list into a fixed-length array; later changes to list would
            // not reach settingItems.
            settingItems = list.toTypedArray()

            // buildKeyState installs marker as the fallback of every registry it builds, so all
            // those registries share this single instance.
            pool = SizedPool(20)
            keyWriter = ListHandler(1)
            marker = RepeatedKeyWriter(1)
        }


        @JvmStatic
        fun hideSystemBars(view: View?) {
            // From API 30, ViewCompat supplies the controller. Below that, the loop walks
            // ContextWrapper base contexts until it reaches an Activity, since a view's context
            // may wrap its Activity. A null view throws from the !!.
            val controllerCompat: androidx.core.view.WindowInsetsControllerCompat? = if (Build.VERSION.SDK_INT >= 30) {
                androidx.core.view.ViewCompat.getWindowInsetsController(view!!)
            } else {
                var context: Context? = view!!.context
                var found: androidx.core.view.WindowInsetsControllerCompat? = null
                // Stops at the first Activity even when it has no window, and ends with found
                // still null once the chain reaches a context that is not a ContextWrapper.
                while (context is ContextWrapper) {
                    if (context is Activity) {
                        val window: Window? = (context as Activity).window
                        if (window != null) {
                            found = androidx.core.view.WindowInsetsControllerCompat(window, view)
                        }
                        break
                    }
                    context = (context as ContextWrapper).baseContext
                }
                found
            }

            // A null controller comes from a null ViewCompat result, a context chain without an
            // Activity, or an Activity with no window; all three take the systemUiVisibility path
            // instead.
            if (controllerCompat != null) {
                // Hides the status bar, as the fallback flags below do.
                controllerCompat.hide(androidx.core.view.WindowInsetsCompat.Type.statusBars())
                controllerCompat.systemBarsBehavior = 1
            } else {
                view!!.systemUiVisibility = 4100
            }
        }

        // The raw stream is closed in finally whether or not the copy succeeds, and a failure to
        // close it is ignored. res must be non-null, and an unknown sourceId makes openRawResource
        // throw Resources.NotFoundException before any file is opened.
        @JvmStatic
        fun copyRawResource(to: File, res: Resources?, sourceId: Int): Boolean {
            val inputStream: InputStream = res!!.openRawResource(sourceId)
            try {
                return copyStreamToFile(to, inputStream)
            } finally {
                try {
                    inputStream.close()
                } catch (e2: IOException) { /* ignore */
                }
            }
        }

        // Leaves inputStream open; closing it is the caller's job, as copyRawResource does.
        fun copyStreamToFile(toCopy: File, inputStream: InputStream): Boolean {
            // allowThreadDiskWrites relaxes the thread's StrictMode policy and returns the old
            // one, which finally restores even when the copy fails.
            val threadPolicy = StrictMode.allowThreadDiskWrites()
            var outputStream: FileOutputStream? = null
            return try {
                try {
                    // append = false truncates an existing file, and a copy that fails midway
                    // leaves it partly written; the caller only gets false back.
                    outputStream = FileOutputStream(toCopy, false)
                    // Copies in 1024-byte chunks and writes only the count read, so a final short
                    // read of 300 bytes writes 300. read returns -1 only at end of stream.
                    val buffer = ByteArray(1024)
                    while (true) {
                        val read = inputStream.read(buffer)
                        if (read == -1) break
                        outputStream.write(buffer, 0, read)
                    }
                    true
                } catch (e: IOException) {
                    Log.e("TypefaceCompatUtil", "Error copying resource contents to temp file: " + e.message)
                    false
                }
            } finally {
                if (outputStream != null) {
                    try {
                        outputStream.close()
                    } catch (e: IOException) { /* ignore */
                    }
                }
                StrictMode.setThreadPolicy(threadPolicy)
            }
        }

        @JvmStatic
        fun createTempFontFile(context: Context?): File? {
            val cacheDir: File? = context!!.getCacheDir()
            if (cacheDir == null) {
                return null
            } else {
                // Process and thread ids keep names from different threads apart: pid 1234 and tid
                // 5678 give .font1234-5678-0, then -1 and on up to -99.
                val prefix = ".font" + Process.myPid() + "-" + Process.myTid() + "-"
                // createNewFile returns false when the name already exists, and an IOException
                // also moves on to the next suffix, so null after the loop means all 100 names
                // failed.
                for (i in 0 until 100) {
                    val file = File(cacheDir, prefix + i)
                    try {
                        if (file.createNewFile()) {
                            return file
                        }
                    } catch (ignored: IOException) { /* continue */
                    }
                }
                return null
            }
        }

        // use closes the statement after its one step, even when step throws, so the statement is
        // advanced exactly once.
        fun executeSql(box: DbConnection, sqlQuery: String) {
            val statement: DbStatement = box.prepare(sqlQuery)
            statement.use { it.step() }
        }

        // Combines the descriptor name, typeParams contents, element names and then element kinds
        // with the usual 31 multiplier. Null names or kinds count as 0, and Int overflow simply
        // wraps.
        @JvmStatic
        fun computeTreeHash(descriptor: ClassDescriptor, typeParams: Array<ClassDescriptor>): Int {
            val result = descriptor.name.hashCode() * 31 + typeParams.contentHashCode()

            // count - remaining rises as remaining falls, so elements are visited in index order:
            // with count 3 the indices are 0, 1, 2. Reordering elements therefore changes the
            // hash.
            var namesHash = 1
            var remaining = descriptor.count
            while (remaining > 0) {
                val element = descriptor.getElement(descriptor.count - remaining)
                namesHash = namesHash * 31 + (element.name?.hashCode() ?: 0)
                --remaining
            }

            var kindsHash = 1
            remaining = descriptor.count
            while (remaining > 0) {
                val element = descriptor.getElement(descriptor.count - remaining)
                kindsHash = kindsHash * 31 + (element.kind?.hashCode() ?: 0)
                --remaining
            }

            return (result * 31 + namesHash) * 31 + kindsHash
        }

        // Rethrows only VirtualMachineError, ThreadDeath and LinkageError unchanged. Any other
        // throwable, or null, returns normally, leaving the caller to handle or ignore it.
        @JvmStatic
        fun rethrowIfFatal(throwable: Throwable?) {
            if (throwable is VirtualMachineError) throw throwable
            if (throwable is ThreadDeath) throw throwable
            if (throwable is LinkageError) throw throwable
        }

        // Both wrapper types are checked before Serializable, so a supplier that is already
        // wrapped is returned as is rather than wrapped again. Any other Serializable supplier
        // gets SerializableMemoizingProvider, and everything else becomes the lazyVal of a new
        // MemoizingProvider.
        fun wrapSerializable(supplierX: Provider3<Any?>): Provider3<Any?> {
            if (supplierX is MemoizingProvider) {
                return supplierX
            }
            if (supplierX is SerializableMemoizingProvider) {
                return supplierX
            }
            if (supplierX is Serializable) {
                return SerializableMemoizingProvider(supplierX)
            }
            return MemoizingProvider().apply {
                lazyVal = supplierX
            }
        }

        // Never returns normally; code survives only as text inside the SQLException message.
        @JvmStatic
        fun throwSqlError(code: Int, message: String) {
            throw SQLException("Error code: $code, message: $message")
        }

        // Inclusive at both ends: 50000 and 99999 are in range, while 49999 and 100000 are not.
        @JvmStatic
        fun isCustomErrorRange(code: Int): Boolean = code in 50000..99999

        // Matches exact values only, so a neighbour such as 100001 returns false.
        @JvmStatic
        fun isCriticalErrorCode(code: Int): Boolean {
            return code == 10000 ||
                    code == 100000 ||
                    code == 100003 ||
                    code == 5000001 ||
                    code == 100002
        }

        // Each key lands in exactly one map: EMPTY_LIST_HANDLER in listHandlers when key.nullable
        // is true, otherwise EMPTY_HANDLER in handlers. The opposite map's entry is removed first.
        // Every registry starts with the shared marker as fallbackListHandler.
        fun buildKeyState(keys: Set<NamedKey>): HandlerRegistry? {
            val tracker = HandlerRegistry().apply {
                        this.fallbackListHandler = marker
                    }

                    for (key in keys) {
                        Checks.checkNotNull(key, "key")
                        val isRepeatable = key.nullable

                        if (isRepeatable) {
                            if (isRepeatable) {
                                tracker.handlers.remove(key)
                                tracker.listHandlers[key] = HandlerRegistry.EMPTY_LIST_HANDLER
                            } else {
                                ErrorReporter.report("key must be repeating")
                                return null
                            }
                        } else {
                            tracker.listHandlers.remove(key)
                            tracker.handlers[key] = HandlerRegistry.EMPTY_HANDLER
                        }
                    }
                    return tracker
        }

        @JvmStatic
        fun forEachVisibleChild(container: ViewGroup?, listener: OnDragListener?) {
            // container must be non-null or the !! throws, and listener is dereferenced the same
            // way once there is a visible child.
            val childCount = container!!.childCount
            val visibleChildren = ArrayList<ChildEntry>(childCount)

            // Collect visible children with their spatial info
            for (i in 0 until childCount) {
                val child = container.getChildAt(i)
                // INVISIBLE and GONE children are skipped, but a kept child still carries its
                // original index i, not its position among visible ones.
                if (child.visibility == View.VISIBLE) {

                    visibleChildren += ChildEntry(child, i, child.x, child.y)
                }
            }

            // Sort by position: top to bottom, then left to right
            visibleChildren.sortWith(compareBy<ChildEntry>({ it.y }, { it.x }))

            // For RTL layout: top to bottom, then right to left
            if (container.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                visibleChildren.sortWith(compareBy<ChildEntry>({ it.y }, { -it.x }))
            }

            // Visit children in sorted order until the listener accepts one
            for (i in visibleChildren.indices) {
                val entry = visibleChildren[i]
                if (listener!!.onDragAccepted(entry.view, i, entry.index)) {
                    break
                }
            }

        }

        // True only for 7 through 12 inclusive, listed out of order; 6 and 13 return false.
        fun isValidFormatCode(code: Int): Boolean = when (code) {
            11, 7, 8, 9, 10, 12 -> true
            else -> false
        }

        // Every code from 50000 to 99999 counts through isCustomErrorRange. 100000 is not known
        // here, even though isCriticalErrorCode accepts it.
        fun isKnownAdCode(code: Int): Boolean {
            return code == 2000 ||
                    code == 2001 ||
                    isCustomErrorRange(code) || // Custom range
                    code == 20000 ||
                    code == 20001 ||
                    code == 100001
        }

        // Reads type_num, value, precision_num and currency in that order. Any exception thrown
        // along the way is recorded through UiUtils.combineErrors and turned into null instead of
        // propagating.
        fun parseAdValue(m: JsonObjectWrapper): q7? {
            try {
                val typeNum = m.getElement("type_num").asInt
                val type = AdEnumResolver.fromValue(typeNum)

                val value = m.getElement("value").asLong

                val num = m.getElement("precision_num").asInt
                // An unexpected precision_num such as 0 or 4 gives UNKNOWN rather than an error.
                val precision: PrecisionType = when (num) {
                    1 -> PrecisionType.ESTIMATED
                    2 -> PrecisionType.PUBLISHER_PROVIDED
                    3 -> PrecisionType.PRECISE
                    else -> PrecisionType.UNKNOWN
                }

                val currencyCode = m.getElement("currency").asString
                return q7(type, value, precision, currencyCode)
            } catch (e: Exception) {
                UiUtils.combineErrors(e, e).messages.add(e.message ?: e.javaClass.name)
                return null
            }
        }

        suspend fun forEachSuspend(
            list: List<androidx.datastore.core.DataMigration<Any?>>,
            action: suspend (suspend (Any?) -> Any?) -> Any?
        ) {
            // Filled inside collector, so it holds cleanups only for migrations that actually ran
            // during action. If action calls collector more than once, each call adds its own
            // cleanUps.
            val actions = ArrayList<suspend () -> kotlin.Unit>()
            // Each migration that asks for it migrates the data in turn; its cleanUp is kept.
            val collector: suspend (Any?) -> Any? = { data ->
                list.fold(data) { current, migration ->
                    if (migration.shouldMigrate(current)) {
                        // cleanUp is queued, not called, so later migrations in the fold see the
                        // migrated data before anything is cleaned up. With migrations A and B
                        // where only A applies, B's shouldMigrate receives A's output.
                        actions.add { migration.cleanUp() }
                        migration.migrate(current)
                    } else {
                        current
                    }
                }
            }
            // Only actions added to the list while this call runs are executed below.
            // action is the data store's update: it runs collector over the current data.
            action(collector)

            // Run every collected action, then rethrow the first failure with the rest suppressed
            var failure: Throwable? = null
            // If action throws, that exception leaves the method before any queued cleanUp runs.
            for (a in actions) {
                try {
                    a.invoke()
                } catch (e: Throwable) {
                    if (failure == null) failure = e else {
                        failure.addSuppressed(e)
                    }
                }
            }
            // A failing cleanUp does not stop the rest: when the first and third of three throw,
            // all three run and the first exception is thrown with the third suppressed.
            if (failure != null) throw failure
        }

        // The flag byte is subtracted before comparing, so length 10 with flag 0x8 and padding 4
        // gives 9 - 4 = 5. Padding equal to the remaining length returns 0.
        fun unpadDataLength(length: Int, flags: Int, padding: Int): Int {
             var remainingLength = length
             // The padded flag (0x8) means one byte of the length holds the padding size
             if ((flags and 0x8) != 0) {
                  remainingLength--
             }

             if (padding <= remainingLength) {
                 return remainingLength - padding
             }

             // An oversized padding is a protocol error rather than a negative length.
             throw IOException("PROTOCOL_ERROR padding $padding > remaining length $remainingLength")
         }

        // Uses Class.getName, so nested classes show with $ and arrays in JVM form such as [I. A
        // null parameter type prints as null, and no parameters gives name(). For example, String,
        // indexOf and Int::class.java give java.lang.String#indexOf(int).
        @JvmStatic
        fun methodSignature(clazz: Class<*>, name: String, vararg parameterTypes: Class<*>?): String {
            val sb = StringBuilder(clazz.name).apply {
                append('#')
                append(name)
                append('(')
            }
            for (i in parameterTypes.indices) {
                if (i > 0) sb.append(',')
                sb.append(parameterTypes[i]?.name ?: "null")
            }
            return sb.append(')').toString()
        }

        // Maps the whole file read-only from offset 0 to its size. The mapping stays valid after
        // use closes the stream and descriptor, because a MappedByteBuffer does not depend on its
        // channel. A null descriptor or any IOException gives null, while a SecurityException
        // propagates.
        fun mapUriToBuffer(context: Context, uri: Uri): MappedByteBuffer? = try {
            val pfd = context.contentResolver.openFileDescriptor(uri, "r", null)
            pfd?.use {
                FileInputStream(it.fileDescriptor).use { stream ->
                    val fileChannel: FileChannel = stream.channel
                    val size = fileChannel.size()
                    fileChannel.map(FileChannel.MapMode.READ_ONLY, 0, size)
                }
            }
        } catch (e: IOException) {
            null
        }

        // Unlike parseAdValue, matches names rather than numbers and catches nothing, so a failure
        // in reading a field reaches the caller. Matching is case-sensitive, so cpm maps to
        // UNKNOWN.
        fun parseAdValueStrings(valueJson: JsonObjectWrapper): q7 {
            val adTypeStr = ae1.a(valueJson, "type", "")
            val precisionStr = ae1.a(valueJson, "precision", "")
            val currency = ae1.a(valueJson, "currency", "")
            var amount = ae1.f(valueJson, "value")

            // Only ONE_PIXEL rescales the amount, using Long division that drops the remainder:
            // 2500 becomes 2 and 999 becomes 0. CPM and CPC keep the amount as read.
            val adFormat = when (adTypeStr) {
                "CPM" -> s7.CPM
                "CPC" -> s7.CPC
                "ONE_PIXEL" -> {
                    amount /= 1000L
                    s7.ONE_PIXEL
                }
                else -> s7.UNKNOWN
            }

            // Any precision string other than the three listed names gives UNKNOWN rather than an
            // error.
            val precisionType = when (precisionStr) {
                "PRECISE" -> PrecisionType.PRECISE
                "ESTIMATED" -> PrecisionType.ESTIMATED
                "PUBLISHER_PROVIDED" -> PrecisionType.PUBLISHER_PROVIDED
                else -> PrecisionType.UNKNOWN
            }

            return q7(adFormat, amount, precisionType, currency)
        }
    }

}
