/*
 * Groups static helpers around an abstract grid-entry contract. They cover tile sizing and colour
 * math, a hand-built WorkManager on a Room database, a cloud-wallpaper disk cache with download
 * and size-based eviction, ad revenue logging and ad-value parsing, consent form display and
 * loading, dock grid normalisation, and Java reflection helpers for generic types. Most helpers
 * keep no state. The wallpaper functions share the cacheDir layout "cloud_wallpapers/hd" and
 * "cloud_wallpapers/session", and downloadWallpaper runs cleanupWallpaperCache before writing and
 * again after writing into the HD tree. The reflection helpers call each other recursively, with
 * resolveTypeVariable relying on resolveSupertype to find where a type variable gets its actual
 * argument.
 */
package unnamed

import dramerex.ae1
import dramerex.q7
import dramerex.s7
import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Typeface
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import androidx.work.Configuration
import androidx.work.impl.Migration_11_12
import androidx.work.impl.Migration_12_13
import androidx.work.impl.Migration_15_16
import androidx.work.impl.Migration_16_17
import androidx.work.impl.Migration_1_2
import androidx.work.impl.Migration_3_4
import androidx.work.impl.Migration_4_5
import androidx.work.impl.Migration_6_7
import androidx.work.impl.Migration_7_8
import androidx.work.impl.Migration_8_9
import androidx.work.impl.Processor
import androidx.work.impl.RescheduleMigration
import androidx.work.impl.Scheduler
import androidx.work.impl.Schedulers
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkLauncherImpl
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.background.greedy.GreedyScheduler
import androidx.work.impl.background.systemjob.SystemJobScheduler
import androidx.work.impl.background.systemjob.SystemJobService
import androidx.work.impl.constraints.trackers.Trackers
import androidx.work.impl.utils.PackageManagerHelper
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.lanravik.launcher.R
import com.google.android.libraries.ads.mobile.sdk.common.AdValue
import com.google.android.libraries.ads.mobile.sdk.common.PrecisionType
import com.google.android.libraries.ads.mobile.sdk.common.ResponseInfo
import com.google.android.material.radiobutton.MaterialRadioButton
import java.io.File
import java.io.IOException
import java.lang.reflect.Field
import java.lang.reflect.GenericArrayType
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.lang.reflect.WildcardType
import java.net.HttpURLConnection
import java.net.URL
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Arrays
import java.util.Objects
import java.util.Queue
import java.util.ServiceConfigurationError
import java.util.concurrent.Executor
import java.util.logging.Level
import java.util.logging.Logger
import kotlin.math.max
import kotlin.math.min

/**
 * Subclasses supply entry storage, value lookup and label mode handling. The companion's helpers
 * never reference an instance of this class.
 */
abstract class GridUtils {

    /**
     * Implementations decide how entries are indexed, stored and returned; no helper in the
     * companion calls these abstract members.
     */
    abstract fun getEntry(entry: Int): GridEntry

    abstract fun getValueAt(index: Int): Any

    abstract fun getMode(): Int

    abstract fun setLabelMode(i: Int)

    abstract fun putEntry(entry: GridEntry): Any

    abstract fun setTypeface(typeface: Typeface, wantBold: Boolean)

    companion object {

        /** A tile size's width in grid cells (TileView's people tile). */
        @JvmStatic
        fun columns(size: DisplayMode): Int = size.columns

        /** A tile size's height in grid cells. */
        @JvmStatic
        fun rows(size: DisplayMode): Int = size.rows

        /**
         * Moves one 0-255 colour channel amount percent of the way to target, so 0 keeps the
         * channel and 100 gives target.
         */
        @JvmStatic
        fun blendChannel(channel: Int, target: Int, amount: Int): Int = channel + (target - channel) * amount / 100


        // Four label mode names; labelModeIds holds one int at each of the same four index
        // positions.
        @JvmField
        val labelModes = arrayOf(
            "normal",
            "dotty",
            "icon_only",
            "label_only"
        )

        @JvmField
        val labelModeIds = intArrayOf(
            -2147483647,
            -2147483646,
            -2147483645,
            -2147483644
        )

        // Three icon/label mode names; iconLabelModeIds gives each one its own index (0, 1, 2) as
        // its id.
        @JvmField
        val iconLabelModes = arrayOf(
            "icon_label",
            "icon_only",
            "label_only"
        )

        @JvmField
        val iconLabelModeIds = intArrayOf(
            0,
            1,
            2
        )

        @JvmField
        var enabled = true

        @JvmField
        var cachedClass: Class<*>? = null

        @JvmField
        var cachedField1: Field? = null

        @JvmField
        var cachedField1Resolved = false

        @JvmField
        var cachedField2: Field? = null

        @JvmField
        var cachedField2Resolved = false

        @JvmField
        var cachedField3: Field? = null

        @JvmField
        var cachedField3Resolved = false

        @JvmField
        var cachedClassResolved = false

        // Shared empty bounds array, passed as the lower bounds when resolveTypeVariable rebuilds
        // a wildcard that has only an upper bound.
        @JvmField
        val EMPTY_TYPES: Array<Type> = emptyArray()

        @JvmField
        val lock: Sentinel = Sentinel(6)

        // Returns a pixel size derived from 56 dp scaled by one third; the conversion and rounding
        // are left to UiUtils and ScaleUtils.
        @JvmStatic
        fun computeDefaultSize(): Int {
            val density = UiUtils.dpToPx(56f).toFloat()
            return ScaleUtils.scale(density, 1f / 3f, 1)
        }

        // ColorStateList picks the first state set that matches, so order matters. The final empty
        // IntArray matches every state and acts as the fallback, which means the
        // unchecked-and-disabled case lands there.
        @JvmStatic
        fun checkedEnabledStates(): Array<IntArray> = arrayOf(
            intArrayOf(android.R.attr.state_enabled, android.R.attr.state_checked),
            intArrayOf(-android.R.attr.state_enabled, android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_enabled, -android.R.attr.state_checked),
            IntArray(0)
        )

        // Checks the value with spec before storing it, keyed by spec.key, into bag.values.
        @JvmStatic
        fun putParameter(spec: ParameterSpec, value: Any?, bag: ParameterBag) {
            if (!spec.isValid(value)) {
                spec.reportInvalid(value)
            }
            // The value is stored as its toString form, so a null value becomes the text "null".
            // Writing a key that is already present replaces its value but keeps the key's
            // original insertion position in the LinkedHashMap.
            @Suppress("UNCHECKED_CAST")
            (bag.values as LinkedHashMap<Any?, String>)[spec.key] = value.toString()
        }

        // e is null when the frame re-enters (SuspendingCall.invokeSuspend passes null); only the
        // first entry, label 0, uses it.
        @JvmStatic
        fun awaitAndRun(e: Throwable?, gv: ContextHolder<Any?>) {
            val frame: SuspendingCall
            // The sign bit of label marks a frame passed back for resumption. It is cleared and
            // the frame reused; any other continuation gets wrapped in a new frame.
            if (gv is SuspendingCall && (gv.label and Integer.MIN_VALUE) != 0) {
                gv.label -= Integer.MIN_VALUE
                frame = gv
            } else {
                frame = SuspendingCall(gv)
            }
            // Label 0 is the first entry. It checks the pending result, moves the frame to label 1
            // and hands the frame, together with e, to DefaultDispatcher inside a
            // MultiTaskRunnable2.
            val result = frame.result
            val label = frame.label
            // Label 1 is the resumption after that dispatch. A failed result is rethrown by
            // throwOnFailure, and a successful one ends in ApiException(4, 0). Any label other
            // than 0 or 1 is reported as an illegal resume and the method returns.
            if (label != 0) {
                if (label != 1) {
                    ErrorReporter.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return
                }
                ResultChecks.throwOnFailure(result)
                throw ApiException(4, 0.toByte())
            }
            ResultChecks.throwOnFailure(result)
            // The label is set before the dispatch, so when this frame comes back it takes the
            // label 1 branch instead of dispatching again.
            frame.label = 1
            DefaultDispatcher.INSTANCE.dispatch(frame.context, MultiTaskRunnable2(frame, e, false, 13))
        }

        // Bridges the callback-style Cancellable w into a suspending call. The coroutine's
        // intercepted continuation is wrapped in a CallbackHolder, a CancelHandler tied to w is
        // registered for cancellation, and w is enqueued with a callback holding the continuation.
        // The value of getResult is returned to the caller as the suspend result.
        @JvmStatic
        fun suspendUntilDone(w: Cancellable<*>, gv: ContextHolder<Any?>): Any? {
            val v = CallbackHolder(1, ProviderUtils.interceptedContinuation(gv))
            v.initCancellability()
            v.invokeOnCancellation(CancelHandler(1, w))
            w.enqueue(ContinuationCallback(v))
            return v.getResult()
        }

        // Same bridging steps as suspendUntilDone, differing only in the CancelHandler tag (0
        // instead of 1) and in the callback handed to enqueue (TaggedCallback with tag 4 instead
        // of ContinuationCallback).
        @JvmStatic
        fun suspendUntilResult(w: Cancellable<*>, gv: ContextHolder<Any?>): Any? {
            val v = CallbackHolder(1, ProviderUtils.interceptedContinuation(gv))
            v.initCancellability()
            v.invokeOnCancellation(CancelHandler(0, w))
            w.enqueue(TaggedCallback(4, v))
            return v.getResult()
        }

        // Assembles a WorkManagerImpl without WorkManager's own initializer. It builds a task
        // executor around the configuration's executor, a Room WorkDatabase, constraint Trackers,
        // a Processor and two schedulers. All of them share the same taskExecutor and database
        // instance.
        @JvmStatic
        fun createWorkManager(
            context: Context,
            configuration: Configuration
        ): WorkManagerImpl {
            val taskExecutor = WorkManagerTaskExecutor(configuration.taskExecutor)
            val database: WorkDatabase
            val applicationContext = context.applicationContext
            val serialTaskExecutor = taskExecutor.serialTaskExecutor
            val clock = configuration.clock
            // A boolean resource switches between an in-memory database for tests and the on-disk
            // "androidx.work.workdb" file.
            val isTestConfig =
                context.resources.getBoolean(R.bool.workmanager_test_configuration)
            val builder: RoomDatabase.Builder<WorkDatabase>
            if (isTestConfig) {
                builder = Room.inMemoryDatabaseBuilder(
                    applicationContext,
                    WorkDatabase::class.java
                )
                // Main-thread queries are allowed only for the in-memory test database; the
                // on-disk branch keeps Room's default check.
                builder.allowMainThreadQueries()
            } else {
                builder = Room.databaseBuilder(
                    applicationContext,
                    WorkDatabase::class.java,
                    "androidx.work.workdb"
                )
                // The file lives in the no-backup directory and may lose data on recovery.
                builder.openHelperFactory { config ->
                    FrameworkSQLiteOpenHelperFactory().create(
                        SupportSQLiteOpenHelper.Configuration.builder(applicationContext)
                            .name(config.name)
                            .callback(config.callback)
                            .noBackupDirectory(true)
                            .allowDataLossOnRecovery(true)
                            .build()
                    )
                }
            }
            // Room queries run on the serial task executor, so database work is ordered one task
            // at a time.
            builder.setQueryExecutor(serialTaskExecutor)
            // CleanupCallback is internal to work-runtime (it prunes old finished work on open).
            @Suppress("INVISIBLE_REFERENCE")
            val xg = androidx.work.impl.CleanupCallback(clock)
            builder.addCallback(xg)
            // Migrations are registered in ascending version order. The RescheduleMigration steps
            // receive the application context.
            builder.addMigrations(Migration_1_2)
            builder.addMigrations(RescheduleMigration(applicationContext, 2, 3))
            builder.addMigrations(Migration_3_4)
            builder.addMigrations(Migration_4_5)
            builder.addMigrations(RescheduleMigration(applicationContext, 5, 6))
            builder.addMigrations(Migration_6_7)
            builder.addMigrations(Migration_7_8)
            builder.addMigrations(Migration_8_9)
            // WorkMigration9To10 is internal to work-runtime as well.
            @Suppress("INVISIBLE_REFERENCE")
            builder.addMigrations(androidx.work.impl.WorkMigration9To10(applicationContext))
            builder.addMigrations(RescheduleMigration(applicationContext, 10, 11))
            builder.addMigrations(Migration_11_12)
            builder.addMigrations(Migration_12_13)
            builder.addMigrations(Migration_15_16)
            builder.addMigrations(Migration_16_17)
            builder.addMigrations(RescheduleMigration(applicationContext, 21, 22))
            // Without a migration path (up or down) the tables are dropped and made again.
            builder.fallbackToDestructiveMigration()
            // Building only configures the database; Room opens it and runs the migrations on
            // first use.
            database = builder.build()
            // Trackers and Processor both take the application context, so no Activity or Service
            // context is kept alive by them.
            val trackers =
                Trackers(Objects.requireNonNull(context.applicationContext), taskExecutor)
            val preferenceUtils =
                Processor(context.applicationContext, configuration, taskExecutor, database)
            // A read of a Schedulers static, as left of its inlined best-scheduler step; unused.
            val strategy = Schedulers.GCM_SCHEDULER
            // SystemJobScheduler is created first, and SystemJobService is then enabled as a
            // package component.
            val dependencies = SystemJobScheduler(context, database, configuration)
            PackageManagerHelper.setComponentEnabled(context, SystemJobService::class.java, true)
            androidx.work.Logger.get()
            // The scheduler list holds exactly two entries, SystemJobScheduler followed by a
            // GreedyScheduler. The GreedyScheduler launches work through a WorkLauncherImpl bound
            // to the same Processor.
            val schedulers = arrayOf<Scheduler>(
                dependencies,
                GreedyScheduler(
                    context,
                    configuration,
                    trackers,
                    preferenceUtils,
                    WorkLauncherImpl(preferenceUtils, taskExecutor),
                    taskExecutor
                )
            ).asList()
            // The same configuration, executor, database, Processor and Trackers passed to the
            // schedulers above are handed to WorkManagerImpl.
            return WorkManagerImpl(
                context.applicationContext,
                configuration,
                taskExecutor,
                database,
                schedulers,
                preferenceUtils,
                trackers
            )
        }

        @JvmStatic
        fun cleanupWallpaperCache(context: Context) {
            // Two passes over the wallpaper cache. Session files older than 24 hours are deleted.
            // HD files are evicted oldest first while their total size is above 50 MiB. Empty
            // directories are then pruned bottom-up.
            val now = System.currentTimeMillis()
            val sessionRoot = File(File(context.cacheDir, "cloud_wallpapers"), "session")
            // The cutoff is 24 hours back. A session file last touched 25 hours ago is at or
            // before it and is deleted, while one touched 23 hours ago stays.
            val deadline = now - 24 * 60 * 60 * 1000L
            val sessionFiles = ArrayList<File>()
            // keepTemp is true here, so leftover ".tmp" files in the session tree also age out.
            collectFiles(sessionRoot, sessionFiles, keepTemp = true)
            for (file in sessionFiles) {
                if (file.lastModified() <= deadline) {
                    deleteIfExists(file)
                }
            }
            // deleteRecursively never deletes regular files; it only removes directories that end
            // up empty, such as category folders whose files all expired.
            deleteRecursively(sessionRoot)

            val hdRoot = File(File(context.cacheDir, "cloud_wallpapers"), "hd")
            val hdFiles = ArrayList<File>()
            // ".tmp" files are left out of the HD list, so a download still in progress is neither
            // counted toward the total nor evicted.
            collectFiles(hdRoot, hdFiles, keepTemp = false)
            var totalBytes = 0L
            for (file in hdFiles) {
                // coerceAtLeast guards against a negative length, so such a file adds 0 to the
                // total.
                totalBytes += file.length().coerceAtLeast(0L)
            }
            // In effect eviction starts once the total is above 50 MiB. For 60 MiB, maxBytes is 50
            // MiB and 60 > 50 triggers eviction. For 40 MiB, maxBytes is 40 MiB and nothing is
            // removed.
            val maxBytes = if (totalBytes > 80L * 1024 * 1024) 50L * 1024 * 1024 else min(totalBytes, 50L * 1024 * 1024)
            if (totalBytes > maxBytes) {
                // Files are deleted oldest first (DepthComparator(9)), stopping once the running
                // total is at or below 50 MiB.
                hdFiles.sortWith(DepthComparator(9))
                for (file in hdFiles) {
                    val length = file.length().coerceAtLeast(0L)
                    // A file's size is subtracted only when it is really gone, so a file that
                    // cannot be deleted still counts and the loop moves on to the next one.
                    if (deleteIfExists(file)) totalBytes -= length
                    if (totalBytes <= 50L * 1024 * 1024) break
                }
                deleteRecursively(hdRoot)
            }

            // The "cloud_wallpapers" root is removed only when both the session and HD trees have
            // already been pruned empty.
            deleteRecursively(File(context.cacheDir, "cloud_wallpapers"))
        }

        @JvmStatic
        @Throws(IOException::class)
        fun downloadWallpaper(
            context: Context,
            category: String,
            wallpaperId: String,
            url: String
        ): File? {
            if (url.isEmpty()) {
                Checks.failArgument("Missing wallpaper url")
                return null
            }
            if (wallpaperId.isEmpty()) {
                Checks.failArgument("Missing wallpaper cache key")
                return null
            }

            // The HD path depends only on category, id and the URL's extension, so an earlier
            // download of the same wallpaper is found here without any network access.
            var file = wallpaperHdFile(context, category, wallpaperId, url)
            if (file.isFile && file.length() > 0L) {
                // A cache hit gets its modification time refreshed, so the HD eviction in
                // cleanupWallpaperCache treats it as recently used.
                file.setLastModified(System.currentTimeMillis())
                return file
            }

            // Running the cleanup before downloading frees space before the free-space check
            // below.
            cleanupWallpaperCache(context)
            var tempFile: File? = null
            val downloadConnection = URL(url).openConnection() as HttpURLConnection
            // Connect timeout is 15 seconds and read timeout 30 seconds. Redirects are followed.
            downloadConnection.connectTimeout = 15_000
            downloadConnection.readTimeout = 30_000
            downloadConnection.instanceFollowRedirects = true
            try {
                val responseCode = downloadConnection.responseCode
                // Any status outside 200..299 becomes an IOException; the finally block still
                // disconnects.
                if (responseCode !in 200..299) throw IOException("HTTP $responseCode")
                // contentLengthLong is -1 when the server sends no length. For example, -1 or 3
                // MiB keeps the HD path, while 6 MiB switches to a timestamped session file.
                val expectedSize = downloadConnection.contentLengthLong
                // Large downloads go to the short-lived session cache instead of the HD cache
                val useHdCache = expectedSize <= 0L || expectedSize <= 4L * 1024 * 1024
                if (!useHdCache) {
                    file = sessionWallpaperFile(context, category, wallpaperId, url)
                }

                val parent = file.parentFile
                if (parent == null || !parent.exists() && !parent.mkdirs()) {
                    throw IOException("Cannot create wallpaper directory")
                }
                // The free-space check runs only when the length is known, and it requires the
                // size plus 40 MiB. A 6 MiB wallpaper needs at least 46 MiB usable in the target
                // directory.
                if (expectedSize > 0L && parent.usableSpace < expectedSize + 40L * 1024 * 1024) {
                    throw IOException("Not enough free space for wallpaper")
                }

                // Data is written to a ".tmp" sibling first, and the final name appears only after
                // a complete download. Any stale temp from an earlier attempt is removed before
                // writing.
                val temp = File(parent, file.name + ".tmp")
                tempFile = temp
                deleteIfExists(temp)
                downloadConnection.inputStream.use { input ->
                    temp.outputStream().use { output ->
                        val buffer = ByteArray(32 * 1024)
                        while (true) {
                            val read = input.read(buffer)
                            if (read == -1) break
                            output.write(buffer, 0, read)
                        }
                        output.flush()
                    }
                }
                // A temp that is missing or zero bytes long is rejected, so the cache never holds
                // an empty wallpaper.
                if (!temp.isFile || temp.length() <= 0L) throw IOException("Downloaded empty wallpaper")

                // This handles a download without a length header that turned out larger than 4
                // MiB. For example, 5 MiB written under hd/ is redirected to a session path, and
                // that directory is created if needed.
                if (useHdCache && temp.length() > 4L * 1024 * 1024) {
                    file = sessionWallpaperFile(context, category, wallpaperId, url)
                    val sessionParent = file.parentFile
                    if (sessionParent == null || !sessionParent.exists() && !sessionParent.mkdirs()) {
                        throw IOException("Cannot create wallpaper directory")
                    }
                }
                // renameTo's behaviour when the target exists depends on the platform, so any
                // existing target is removed first.
                deleteIfExists(file)
                if (!temp.renameTo(file)) throw IOException("Cannot commit wallpaper file")
                file.setLastModified(System.currentTimeMillis())
                // The second cleanup runs only when the file ended up directly in an hd/<category>
                // folder, so the new file is included in the 50 MiB cap. As the newest file, it is
                // evicted last.
                if (useHdCache && file.parentFile?.parentFile == File(File(context.cacheDir, "cloud_wallpapers"), "hd")) {
                    cleanupWallpaperCache(context)
                }
            } finally {
                // After a successful rename the temp no longer exists. If any step threw, the
                // leftover partial temp is deleted here.
                downloadConnection.disconnect()
                if (tempFile?.exists() == true) {
                    deleteIfExists(tempFile)
                }
            }

            // The returned file can be the session path rather than the HD path, depending on the
            // size checks above.
            return file
        }

        // Returns true when the file is absent or was deleted, and false only when delete() fails
        // on an existing file.
        @JvmStatic
        fun deleteIfExists(file: File): Boolean = !file.exists() || file.delete()

        // Depth-first walk that appends regular files to output. A missing root, or a directory
        // whose listFiles returns null, adds nothing.
        @JvmStatic
        fun collectFiles(root: File?, output: ArrayList<File>, keepTemp: Boolean) {
            if (root == null || !root.exists()) return
            if (root.isFile) {
                // The ".tmp" filter applies to file names only; directories are always descended
                // into.
                if (keepTemp || !root.name.endsWith(".tmp")) output.add(root)
                return
            }
            val children = root.listFiles() ?: return
            for (child in children) {
                collectFiles(child, output, keepTemp)
            }
        }

        // Despite the recursion, this removes only directories and never regular files. A
        // directory is deleted once its children have been processed and it has no entries left.
        @JvmStatic
        fun deleteRecursively(root: File?) {
            if (root == null || !root.isDirectory) return
            val children = root.listFiles()
            if (children != null) {
                for (child in children) {
                    deleteRecursively(child)
                }
            }
            // The listing is taken again after the children were processed, because removing empty
            // subdirectories can leave this one empty. A null listing leaves the directory in
            // place.
            if (root.listFiles()?.isEmpty() == true) deleteIfExists(root)
        }

        // Each call makes a new name by adding the current time in hex. For example, at 4096 ms,
        // with id "sunset" and a URL ending in ".jpg", the name is the sanitized id followed by
        // "_1000.jpg". Two calls in the same millisecond give the same name.
        @JvmStatic
        fun sessionWallpaperFile(
            context: Context,
            category: String,
            wallpaperId: String,
            url: String,
        ): File {
            val directory = File(File(File(context.cacheDir, "cloud_wallpapers"), "session"), FileNames.sanitize(category))
            val timestamp = java.lang.Long.toHexString(System.currentTimeMillis())
            return File(directory, FileNames.sanitize(wallpaperId) + "_$timestamp${extensionOf(url)}")
        }

        // Resolves under the application's filesDir in a "datastore" folder; a name containing
        // slashes yields nested paths.
        @JvmStatic
        fun datastoreFile(
            context: Context,
            name: String
        ): File = File(context.applicationContext.filesDir, "datastore/$name")

        // There is no timestamp here, unlike sessionWallpaperFile, so the same category, id and
        // extension always map to the same file.
        @JvmStatic
        fun wallpaperHdFile(context: Context, category: String, wallpaperId: String, url: String): File {
            val directory = File(File(File(context.cacheDir, "cloud_wallpapers"), "hd"), FileNames.sanitize(category))
            return File(directory, "${FileNames.sanitize(wallpaperId)}${extensionOf(url)}")
        }

        // Takes the extension from the URL path after dropping the query. "h/p/img.jpg?x=1" gives
        // ".jpg", and "a.tar.gz" gives ".gz". "h.com/p/img" gives ".webp" because the last dot is
        // before the last slash, and so does a trailing dot such as "img.".
        @JvmStatic
        fun extensionOf(url: String): String {
            val clean = url.substringBefore('?')
            val slash = clean.lastIndexOf('/')
            val dot = clean.lastIndexOf('.')
            return if (dot > slash && dot < clean.length - 1) clean.substring(dot) else ".webp"
        }

        /**
         * The four switch states DnaSettingSwitch pairs its colours with, in this order: checked,
         * checked and disabled, unchecked, unchecked and disabled.
         */
        @JvmStatic
        fun buttonTintStates(): Array<IntArray> = arrayOf(
            intArrayOf(android.R.attr.state_enabled, android.R.attr.state_checked),
            intArrayOf(-android.R.attr.state_enabled, android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_enabled, -android.R.attr.state_checked),
            intArrayOf(-android.R.attr.state_enabled, -android.R.attr.state_checked)
        )

        // Checked radio buttons use the accent colour. Every other state falls back to
        // panel_title_color through the empty state set, which must stay last because the first
        // matching set wins.
        @JvmStatic
        fun applyTint(button: MaterialRadioButton) {
            val ctx = button.context
            val accent = ColorUtils3.getAccentColor(ctx)
            val surface = ctx.getColor(R.color.panel_title_color)
            val states = arrayOf(
                intArrayOf(android.R.attr.state_checked),
                intArrayOf()
            )
            val colors = intArrayOf(accent, surface)
            button.setButtonTintList(ColorStateList(states, colors))
        }

        @JvmStatic
        fun logRevenueEvent(
            format: String,
            placement: String?,
            scene: String?,
            slot: String?,
            adUnitId: String?,
            value: AdValue,
            responseInfo: ResponseInfo?
        ) {
            // Any RuntimeException from building or sending the event is swallowed, so revenue
            // logging never throws into the caller.
            try {
                val sourceResponseInfo = responseInfo?.loadedAdSourceResponseInfo
                // Null strings are sent as empty strings. The ad unit id is sent only as a SHA-256
                // hex digest, and the micros value as a decimal string.
                Analytics.INSTANCE.log(
                    "dna_ad_revenue_event",
                    AnalyticsParam("format", format, null, null),
                    AnalyticsParam("placement", placement.orEmpty(), null, null),
                    AnalyticsParam("scene", scene.orEmpty(), null, null),
                    AnalyticsParam("slot", slot.orEmpty(), null, null),
                    AnalyticsParam("ad_unit_hash", sha256Hex(adUnitId), null, null),
                    AnalyticsParam("value_micros", value.valueMicros.toString(), null, null),
                    AnalyticsParam("currency_code", value.currencyCode.orEmpty(), null, null),
                    AnalyticsParam("precision_type", value.precisionType?.name.orEmpty(), null, null),
                    AnalyticsParam("response_id", responseInfo?.responseId.orEmpty(), null, null),
                    AnalyticsParam("adapter_class", responseInfo?.adapterClassName.orEmpty(), null, null),
                    AnalyticsParam("ad_source_id", sourceResponseInfo?.id.orEmpty(), null, null)
                )
            } catch (_: RuntimeException) {
            }
        }

        @JvmStatic
        fun sha256Hex(value: String?): String {
            // Null and empty input both give an empty string, so a missing ad unit id is logged as
            // "".
            if (value.isNullOrEmpty()) return ""
            return try {
                val bytes = MessageDigest.getInstance("SHA-256")
                    .digest(value.toByteArray(StandardCharsets.UTF_8))
                val builder = StringBuilder(bytes.size * 2)
                for (byte in bytes) {
                    // Each byte becomes two lowercase hex digits: -1 becomes "ff", and 10 becomes
                    // "0a" thanks to the padding. A full digest therefore gives 64 characters.
                    val next = byte.toInt() and 0xff
                    if (next < 0x10) builder.append('0')
                    builder.append(Integer.toHexString(next))
                }
                builder.toString()
            } catch (_: NoSuchAlgorithmException) {
                // If SHA-256 is unavailable, the String hashCode in hex is used instead. It is
                // unpadded, so 255 gives "ff", and a negative hash gives eight digits.
                Integer.toHexString(value.hashCode())
            }
        }

        @JvmStatic
        fun showConsentForm(activity: Activity, onConsentFormDismissedListener: ConsentFormCallback) {
            // The form loader is fetched before the main-thread check; everything after that check
            // runs on the main thread.
            val consentForm =
                (ConsentComponent.from(activity).formLoaderProvider as CachedProvider).get() as ConsentFormLoader
            MainThread.checkMainThread()
            val consentInformation =
                (ConsentComponent.from(activity).consentInfoProvider as CachedProvider).get() as ConsentClient?

            if (consentInformation == null) {
                // Without consent information the listener gets ConsentErrorTask tag 0, posted to
                // the main handler rather than called directly.
                MainThread.mainHandler.post(ConsentErrorTask(onConsentFormDismissedListener, 0))
                return
            }

            // This branch runs when the form holder already holds a value or the status is 2.
            // Status 2 posts tag 2. Otherwise a missing cached dialog posts tag 3, and a present
            // one is shown and followed by TaggedTask(3) on the loader's executor.
            if (consentInformation.formHolder.current.get() != null || consentInformation.status() == 2) {
                if (consentInformation.status() == 2) {
                    MainThread.mainHandler.post(ConsentErrorTask(onConsentFormDismissedListener, 2))
                    return
                }
                val dialog = consentForm.cachedForm.get() as ConsentDialog?
                if (dialog == null) {
                    MainThread.mainHandler.post(ConsentErrorTask(onConsentFormDismissedListener, 3))
                    return
                }
                dialog.show(activity, onConsentFormDismissedListener)
                consentForm.executor.execute(TaggedTask(3, consentForm))
                return
            }

            // In every remaining case the listener gets tag 1 first. After that, a background
            // retry of the info request may start.
            MainThread.mainHandler.post(ConsentErrorTask(onConsentFormDismissedListener, 1))
            // The retry starts only when the info update was called before and no retry is marked
            // in progress. It is marked in progress before BackgroundTask2 is submitted to the
            // component's executor.
            if (consentInformation.isUpdateCalled()) {
                val retrying = synchronized(consentInformation.lock) { consentInformation.retryInProgress }
                if (!retrying) {
                    synchronized(consentInformation.lock) {
                        consentInformation.retryInProgress = true
                    }
                    val component = consentInformation.component
                    val requestParams = consentInformation.requestParams
                    val successListener = TaggedFactory(10, consentInformation)
                    val failureListener = DelegateProvider(1, consentInformation)
                    val retryTask = BackgroundTask2(component, activity, requestParams, successListener, failureListener, 8)
                    (component.executorSource as Executor).execute(retryTask)
                    return
                }
            }
            val updateCalled = consentInformation.isUpdateCalled()
            val retrying = synchronized(consentInformation.lock) { consentInformation.retryInProgress }
            // When the retry is skipped, both conditions are logged, so it can be seen which one
            // blocked it.
            Log.w(
                "UserMessagingPlatform",
                "Retry request is not executed. consentInfoUpdateHasBeenCalled=$updateCalled, retryRequestIsInProgress=$retrying"
            )
        }

        // The first true check wins: live gives 2, full gives 3, partial gives 4, otherwise 1.
        // With live and fullMode both on, the result is 2. The range 1..4 matches clampMode.
        @JvmStatic
        fun resolveMode(
            liveEnabled: Boolean,
            quietTime: ModeSettings
        ): Int {
            return when {
                liveEnabled -> 2
                quietTime.fullMode -> 3
                quietTime.partialMode -> 4
                else -> 1
            }
        }

        // Any value outside 1..4, such as 0, 5 or -1, becomes 1.
        @JvmStatic
        fun clampMode(mode: Int): Int = when (mode) {
            1, 2, 3, 4 -> mode
            else -> 1
        }

        @JvmStatic
        fun normalizeConfig(config: GridSpec2): GridSpec2 {
            // The dock settings (ClassicSettings.toDockSettings) resolved into the dock's grid.
            // Example: form 2, form2Rows 5, dockColumns 2, form2MaxPages 4, scrollEnabled on. The
            // result is pageRows 3, rows 3, columns 2, pages 4, maxItems 3*2*4 = 24,
            // visibleRows 3, collapsedRow 0 and expandedRows 1.
            val mode = clampMode(config.form)
            // Row counts are bounded: form 2 rows to 1..3 and form 3 rows to 2..3. dockColumns and
            // magnifyDockColumns are at least 1, and itemCount is at least 0.
            var cycleLimit = clamp(config.form2Rows, 1, 3)
            val rareLimit = clamp(config.form3Rows, 2, 3)
            var batch = max(1, config.dockColumns)
            val visibleLimit = max(1, config.magnifyDockColumns)
            val requestedColdShows = max(0, config.itemCount)

            val span = when (mode) {
                2 -> cycleLimit
                3 -> rareLimit
                else -> 1
            }
            // pageRows follows the form 2 row count only in mode 2; every other mode gets 1.
            val branchRepetitionLimit = if (mode == 2) cycleLimit else 1
            var visibleReserve = if (config.form4MaxItems <= 0) {
                // With no form-4 maximum given, it is twice magnifyDockColumns; for example, 3 gives
                // 6. A given maximum is clamped to 4..12.
                max(1, visibleLimit) * 2
            } else {
                clamp(config.form4MaxItems, 4, 12)
            }
            // In mode 4 the column count comes from itemCount, clamped to 1..visibleReserve.
            // itemCount 0 gives 1, and 20 with a reserve of 6 gives 6.
            if (mode == 4) {
                batch = clamp(requestedColdShows, 1, visibleReserve)
            }
            val shuffleStartEnabled = mode == 2
            val designerRepetitionLimit = if (shuffleStartEnabled) clamp(config.form2MaxPages, 2, 5) else 1
            val exportRareEnabled = mode != 4
            // Outside mode 4, maxItems is recomputed as rows × columns × pages. Mode 1 with
            // dockColumns 5 gives 1 × 5 × 1 = 5.
            if (mode != 4) {
                visibleReserve = span * batch * designerRepetitionLimit
            }
            // visibleRows is 1 unless scrolling is on. With scrolling on, mode 2 keeps its row
            // count, mode 3 uses form3Rows only when bubbles are on, and other modes get 1.
            if (config.scrollEnabled) {
                if (mode != 2) {
                    cycleLimit = if (mode == 3 && config.bubbleEnabled) rareLimit else 1
                }
            } else {
                cycleLimit = 1
            }
            // In mode 3 the start is span - 1 unless form3CollapsedRow is 1; for example, rareLimit 3
            // starts at 2. All other modes start at 0.
            val coldShowStart = if (mode == 3 && config.form3CollapsedRow != 1) span - 1 else 0
            // expandedRows is the row span in mode 3 and 1 elsewhere.
            val coldShowBudget = if (mode == 3) span else 1

            val result = GridSpec2()
            result.mode = mode
            result.pageRows = branchRepetitionLimit
            result.rows = span
            result.columns = batch
            // The output flags are derived from the mode alone. scrollEnabled is true only in mode
            // 2 and bubbleEnabled is false only in mode 4, whatever the input flags were.
            result.scrollEnabled = shuffleStartEnabled
            result.pages = designerRepetitionLimit
            result.bubbleEnabled = exportRareEnabled
            result.maxItems = visibleReserve
            result.visibleRows = cycleLimit
            result.collapsedRow = coldShowStart
            result.expandedRows = coldShowBudget
            return result
        }

        @JvmStatic
        fun findByOrdinal(ordinal: Int): Int =
            when (ordinal) {
                // Ordinals 0, 1 and 2 map to 1, 2 and 3. Any other ordinal also gives 1, the same
                // as ordinal 0.
                0 -> 1
                1 -> 2
                2 -> 3
                else -> 1
            }

        // List<String> and String[] give false. List<T>, T[] and List<?> give true; a wildcard
        // counts without looking at its bounds.
        @JvmStatic
        fun hasTypeVariables(type: Type?): Boolean = when (type) {
            is Class<*> -> false
            is ParameterizedType -> type.actualTypeArguments.any(::hasTypeVariables)
            is GenericArrayType -> hasTypeVariables(type.genericComponentType)
            is TypeVariable<*> -> true
            is WildcardType -> true
            else -> {
                Assertions.failUnexpectedType(
                    "Expected a Class, ParameterizedType, or GenericArrayType, but <",
                    type,
                    "> is of type ",
                    type?.javaClass?.name ?: "null"
                )
                false
            }
        }

        @JvmStatic
        fun getValidatedString(q: FirstRunDraft, key: String): String? {
            // A value is returned only when a setting exists for this mode and key and that
            // setting accepts the value. A missing setting, missing options or a rejected value
            // all give null.
            val strategy = ThemeOptions.findSetting(q.mode, key)
            val value = if (strategy != null) q.options?.get(key) else null
            return value?.takeIf { strategy!!.accepts(it) }
        }

        @JvmStatic
        fun throwMissingFlags(seen: Int, flags: Int, descriptor: TreeNode) {
            val missing = ArrayList<Any?>()
            // Bits required by flags but absent from seen
            var missingBits = seen.inv() and flags
            // All 32 bit positions are checked. ushr shifts in zeros, so a set sign bit is
            // reported as index 31 and does not repeat.
            for (j in 0 until 32) {
                if (missingBits and 1 != 0) {
                    missing.add(descriptor.getKeyAt(j))
                }
                missingBits = missingBits ushr 1
            }
            // The exception is thrown even when no bits are missing, in which case the list is
            // empty.
            throw MissingFieldException(descriptor.name, missing)
        }

        @JvmStatic
        fun multiplyVector(vector: DoubleArray, matrix: Array<DoubleArray>): DoubleArray {
            // Multiplies a 3×3 matrix by a column vector: output i is row i of the matrix dotted
            // with the vector. With the identity matrix the vector comes back unchanged. Only the
            // first three entries of each array are read.
            return doubleArrayOf(
                vector[0] * matrix[0][0] + vector[1] * matrix[0][1] + vector[2] * matrix[0][2],
                vector[0] * matrix[1][0] + vector[1] * matrix[1][1] + vector[2] * matrix[1][2],
                vector[0] * matrix[2][0] + vector[1] * matrix[2][1] + vector[2] * matrix[2][2]
            )
        }

        @JvmStatic
        fun requestConsent(activity: Activity, onConsentInfoUpdateSuccess: ConsentFormCallback) {
            val n = ConsentComponent.from(activity)
            val consentInformation =
                (n.consentInfoProvider as CachedProvider).get() as ConsentClient

            // When ads can already be requested, the callback fires right away with null, and no
            // timestamp is recorded.
            if (consentInformation.canRequestAds()) {
                onConsentInfoUpdateSuccess.onFormDismissed(null)
                return
            }

            @Suppress("UNCHECKED_CAST")
            val consentTrace =
                ((n.traceProvider as CachedProvider).get() as ConsentTrace).timestamps.get() as Queue<Long>
            // Each real consent request appends the current time to the trace queue.
            consentTrace.add(System.currentTimeMillis())

            val consentForm = (n.formLoaderProvider as CachedProvider).get() as ConsentFormLoader
            MainThread.checkMainThread()

            val handler = TaggedHandler(activity, onConsentInfoUpdateSuccess, false, 18)

            val result = TaggedHolder(27, onConsentInfoUpdateSuccess)

            MainThread.checkMainThread()

            // Without a consent model, the result receives ConsentError code 3 and no dialog is
            // built.
            val consentModel = consentForm.resources.get()
            if (consentModel == null) {
                result.deliver(
                    ConsentError(
                        3,
                        "No available form can be built."
                    ).asError()
                )
                return
            }

            val activityScope = (consentForm.componentProvider.get() as TaggedHolder).first as ConsentComponent
            val activityMonitor = activityScope.module as ValueHolder6
            val monitorProvider = CachedProvider.of(TaggedFactory(7, activityMonitor))
            val consentRequest = ValueHolder6(consentModel)

            // asyncLatch is handed to loaderFactory while still empty. Later it points at
            // activityProvider, which reaches loaderFactory again through pairProvider, so the
            // graph can refer back to the dialog provider it ends in.
            val asyncLatch = DelegateProvider()

            val module = activityScope.module as ValueHolder6
            val formProvider = activityScope.formProvider as CachedProvider
            val environment = activityScope.environment
            val executorProvider = activityScope.executorSource as CachedProvider
            val loaderFactory = ContainerHolder(
                module,
                monitorProvider,
                formProvider,
                environment,
                asyncLatch,
                executorProvider,
                20,
                false
            )
            val pairProvider = PairProvider(7, monitorProvider, loaderFactory)
            val threadProvider = activityScope.threadProvider as CachedProvider
            val networkProvider = activityScope.traceProvider as CachedProvider
            val activityProvider = CachedProvider.of(
                ConsentDialogFactory(
                    module,
                    threadProvider,
                    monitorProvider,
                    executorProvider,
                    consentRequest,
                    pairProvider,
                    networkProvider
                )
            )

            // The delegate is set only once. If it was already set, the illegal state is reported
            // instead of loading.
            if (asyncLatch.delegate == null) {
                asyncLatch.delegate = activityProvider
                val dialogScope = asyncLatch.get() as ConsentDialog
                // loadRequested is set on the dialog before load is called with the handler and
                // the result holder.
                dialogScope.loadRequested = true
                dialogScope.load(handler, result)
                return
            }
            AppLogger.illegalState()
        }

        @JvmStatic
        fun parseAdValueFromNumbers(adValueFields: JsonObjectWrapper): q7? {
            return try {
                val typeNum = AdEnumResolver.fromValue(adValueFields.getElement("type_num").asInt())
                val valueMicros = adValueFields.getElement("value").asLong()
                // Precision codes 1, 2 and 3 map to estimated, publisher-provided and precise; any
                // other number, such as 0, gives UNKNOWN.
                val precisionType = when (adValueFields.getElement("precision_num").asInt()) {
                    1 -> PrecisionType.ESTIMATED
                    2 -> PrecisionType.PUBLISHER_PROVIDED
                    3 -> PrecisionType.PRECISE
                    else -> PrecisionType.UNKNOWN
                }
                val currency = adValueFields.getElement("currency").asString()
                q7(typeNum, valueMicros, precisionType, currency)
            } catch (e: Exception) {
                // Any exception, including a missing field, is added to the combined error
                // messages, using the class name when the message is null, and the result is null.
                UiUtils.combineErrors(e, e).messages.add(e.message ?: e.javaClass.name)
                null
            }
        }

        @JvmStatic
        fun parseAdValue(adValueFields: JsonObjectWrapper): q7 {
            val type = ae1.a(adValueFields, "type", "")
            val precision = ae1.a(adValueFields, "precision", "")
            val currency = ae1.a(adValueFields, "currency", "")
            val rawValue = ae1.f(adValueFields, "value")

            // Only type "ONE_PIXEL" divides the value by 1000, with integer division, so 2500
            // becomes 2. Other types keep the raw value.
            val microCurrencyValue =
                if (type == "ONE_PIXEL") rawValue / 1000L else rawValue
            // Matching is exact and case-sensitive: "cpm" or an empty string gives UNKNOWN.
            // Precision strings follow the same rule.
            val typeNum = when (type) {
                "CPM" -> s7.CPM
                "CPC" -> s7.CPC
                "ONE_PIXEL" -> s7.ONE_PIXEL
                else -> s7.UNKNOWN
            }

            val precisionType = when (precision) {
                "ESTIMATED" -> PrecisionType.ESTIMATED
                "PRECISE" -> PrecisionType.PRECISE
                "PUBLISHER_PROVIDED" -> PrecisionType.PUBLISHER_PROVIDED
                else -> PrecisionType.UNKNOWN
            }

            return q7(typeNum, microCurrencyValue, precisionType, currency)
        }

        @JvmStatic
        fun resolveTypeVariable(
            context: Type,
            contextClass: Class<*>,
            type: Type?
        ): Type? {
            // Repeatedly replaces a type variable with the argument bound to it as seen from
            // context, and rebuilds arrays, parameterized types and wildcards around resolved
            // parts. Example: context ArrayList<String> and List's E. The first pass finds List<E>
            // in ArrayList's interfaces, where that E is ArrayList's own variable. The second pass
            // resolves ArrayList's E against ArrayList<String>, giving String.
            var type = type
            while (true) {
                if (type !is TypeVariable<*>) {
                    if (type is Class<*> && type.isArray) {
                        val componentType = type.componentType
                        val newComponentType =
                            resolveTypeVariable(context, contextClass, componentType)
                        // An unchanged part returns the original instance, and callers compare by
                        // identity to detect a change.
                        return if (componentType === newComponentType) type else GenericArrayTypeImpl(newComponentType)
                    }
                    if (type is GenericArrayType) {
                        val componentType = type.genericComponentType
                        val newComponentType =
                            resolveTypeVariable(context, contextClass, componentType)
                        return if (componentType === newComponentType) type else GenericArrayTypeImpl(newComponentType)
                    }
                    if (type is ParameterizedType) {
                        val ownerType = type.ownerType
                        val newOwnerType =
                            resolveTypeVariable(context, contextClass, ownerType)
                        var changed = newOwnerType !== ownerType

                        var args = type.actualTypeArguments
                        for (t in args.indices) {
                            val resolvedTypeArgument =
                                resolveTypeVariable(context, contextClass, args[t])
                            if (resolvedTypeArgument !== args[t]) {
                                if (!changed) {
                                    // Lazy copy of args.
                                    args = args.clone()
                                    changed = true
                                }
                                args[t] = resolvedTypeArgument
                            }
                        }

                        return if (changed) ParameterizedTypeImpl(newOwnerType, type.rawType as Class<*>, *args) else type
                    }
                    if (type is WildcardType) {
                        val lowerBounds = type.lowerBounds
                        val upperBounds = type.upperBounds
                        // A "? super X" wildcard has exactly one lower bound, so it is checked
                        // first and rebuilt with Object as the upper bound. Otherwise the single
                        // upper bound of "? extends X" is resolved.
                        if (lowerBounds.size == 1) {
                            val lowerBound =
                                resolveTypeVariable(context, contextClass, lowerBounds[0])
                            if (lowerBound !== lowerBounds[0]) {
                                return WildcardTypeImpl(
                                    arrayOf<Type>(Any::class.java),
                                    arrayOf(lowerBound)
                                )
                            }
                        } else if (upperBounds.size == 1) {
                            val upperBound =
                                resolveTypeVariable(context, contextClass, upperBounds[0])
                            if (upperBound !== upperBounds[0]) {
                                return WildcardTypeImpl(
                                    arrayOf(upperBound),
                                    EMPTY_TYPES
                                )
                            }
                        }
                    }
                    return type
                }
                val typeVariable = type
                val declaration = typeVariable.genericDeclaration
                var resolved: Type = typeVariable
                if (declaration is Class<*>) {
                    val typeDeclaration = resolveSupertype(context, contextClass, declaration)
                    if (typeDeclaration is ParameterizedType) {
                        val typeParameters = declaration.typeParameters
                        var index = 0
                        // The variable's position among its class's type parameters selects the
                        // matching actual argument, so Map's V at index 1 takes the second
                        // argument.
                        while (index < typeParameters.size && typeVariable != typeParameters[index]) {
                            index++
                        }
                        if (index == typeParameters.size) {
                            Assertions.failUnresolved()
                            return null
                        }
                        resolved = typeDeclaration.actualTypeArguments[index]
                    }
                }
                // The variable comes back unchanged when it is declared by a method or
                // constructor, or when the declaring class is seen as a raw type; this also ends
                // the loop.
                if (resolved === typeVariable) {
                    return resolved
                }
                type = resolved
            }
        }

        @JvmStatic
        fun getRawClass(type: Type): Class<*>? {
            Objects.requireNonNull(type, "type == null")
            // List<String> gives List. A generic array of T gives Object[], because T is treated
            // as Object. "? extends Number" gives Number, and "?" gives Object.
            return when (type) {
                is Class<*> -> type
                is ParameterizedType -> {
                    val rawType = type.rawType
                    if (rawType is Class<*>) rawType else {
                        Assertions.fail()
                        null
                    }
                }

                is GenericArrayType -> {
                    val componentType = type.genericComponentType
                    // The zero-length array is created only to obtain the array class for the
                    // component's raw class.
                    java.lang.reflect.Array.newInstance(getRawClass(componentType), 0)
                        .javaClass
                }

                is TypeVariable<*> -> Any::class.java
                is WildcardType -> getRawClass(type.upperBounds[0])
                else -> {
                    Assertions.failUnexpectedTypeOf(
                        StringBuilder("Expected a Class, ParameterizedType, or GenericArrayType, but <")
                            .append(type),
                        "> is of type ",
                        type.javaClass.name
                    )
                    null
                }
            }
        }

        // The parameter's description is appended in parentheses, and then illegalArgumentFor
        // formats the whole message and adds the method name.
        @JvmStatic
        fun illegalArgument(
            method: Method,
            parameterIndex: Int,
            message: String,
            vararg formatArgs: Any?,
        ): IllegalArgumentException =
            illegalArgumentFor(
                method,
                null,
                message + " (" + LegacyRebuildHelper.instance.describeParameter(method, parameterIndex) + ")",
                *formatArgs
            )

        // Structural equality across Type implementations, so types built by ParameterizedTypeImpl
        // and friends can equal JDK ones. A Class compared with a ParameterizedType is never
        // equal, and type arguments are compared with their own equals.
        @JvmStatic
        fun typesEqual(a: Type?, b: Type?): Boolean {
            if (a === b) {
                return true
            }
            if (a is Class<*>) {
                return a == b
            }
            if (a is ParameterizedType) {
                if (b !is ParameterizedType) {
                    return false
                }
                val pa = a
                val pb = b
                // Owners match when both are null, the same instance, or equal.
                val sameOwner =
                    pa.ownerType === pb.ownerType || pa.ownerType != null && pa.ownerType == pb
                        .ownerType
                val sameRawType = pa.rawType == pb.rawType
                val sameTypeArguments =
                    Arrays.equals(pa.actualTypeArguments, pb.actualTypeArguments)
                return sameOwner && sameRawType && sameTypeArguments
            }
            if (a is GenericArrayType) {
                if (b !is GenericArrayType) {
                    return false
                }
                return typesEqual(
                    a.genericComponentType,
                    b.genericComponentType
                )
            }
            if (a is WildcardType) {
                if (b !is WildcardType) {
                    return false
                }
                return Arrays.equals(
                    a.upperBounds,
                    b.upperBounds
                ) && Arrays.equals(a.lowerBounds, b.lowerBounds)
            }
            if (a is TypeVariable<*>) {
                if (b !is TypeVariable<*>) {
                    return false
                }
                val va = a
                // Two type variables are equal only when they share the same declaring element and
                // the same name.
                return va.genericDeclaration === b.genericDeclaration && va.name == b.name
            }
            return false // This isn't a supported type.
        }

        // Finds how contextClass extends or implements supertype, in generic form. Direct
        // interfaces are searched first, recursing into the first one that extends supertype, and
        // then the superclass chain. ArrayList with List gives List<E> using ArrayList's E. If
        // nothing is found, the raw supertype is returned.
        @JvmStatic
        fun resolveSupertype(context: Type, contextClass: Class<*>, supertype: Class<*>): Type {
            if (supertype === contextClass) {
                return context
            }

            if (supertype.isInterface) {
                val interfaces = contextClass.interfaces
                var i = 0
                val length = interfaces.size
                while (i < length) {
                    if (interfaces[i] === supertype) {
                        return contextClass.genericInterfaces[i]
                    } else if (supertype.isAssignableFrom(
                            interfaces[i]
                        )
                    ) {
                        return resolveSupertype(
                            contextClass.genericInterfaces[i],
                            interfaces[i],
                            supertype
                        )
                    }
                    i++
                }
            }

            // Interfaces have no superclass chain, so the walk runs only for classes, and it stops
            // at Object.
            if (!contextClass.isInterface) {
                var c = contextClass
                while (c !== Any::class.java) {
                    val rawSupertype = c.superclass
                    if (rawSupertype === supertype) {
                        return c.genericSuperclass
                    } else if (supertype.isAssignableFrom(rawSupertype)) {
                        return resolveSupertype(
                            c.genericSuperclass,
                            rawSupertype,
                            supertype
                        )
                    }
                    c = rawSupertype
                }
            }

            return supertype // We couldn't resolve the supertype.
        }

        @JvmStatic
        fun checkNotPrimitive(type: Type) {
            // int.class fails, while Integer.class and any non-Class type pass.
            if (type is Class<*> && type.isPrimitive) {
                Assertions.fail()
            }
        }

        @JvmStatic
        fun illegalArgumentWithCause(
            method: Method,
            cause: Exception,
            parameterIndex: Int,
            message: String,
            vararg formatArgs: Any?,
        ): IllegalArgumentException =
            illegalArgumentFor(
                method,
                cause,
                message + " (" + LegacyRebuildHelper.instance.describeParameter(method, parameterIndex) + ")",
                *formatArgs
            )

        @JvmStatic
        fun getMapType(context: Type, contextRawType: Class<*>): Type? {
            // Only Map implementations are accepted. HashMap<String, Integer> resolves to
            // Map<String, Integer>: resolveSupertype finds Map<K, V>, and resolveTypeVariable then
            // replaces K and V.
            if (Map::class.java.isAssignableFrom(contextRawType)) {
                return resolveTypeVariable(
                    context,
                    contextRawType,
                    resolveSupertype(
                        context,
                        contextRawType,
                        Map::class.java
                    )
                )
            } else {
                Assertions.fail()
                return null
            }
        }

        @JvmStatic
        fun hasAnnotation(
            annotations: Array<Annotation>,
            annotationType: Class<*>
        ): Boolean {
            // isInstance also matches subclasses and proxies of the annotation type. An empty
            // array gives false.
            for (annotation in annotations) {
                if (annotationType.isInstance(annotation)) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun typeArgument(index: Int, type: ParameterizedType): Type {
            // Map<String, ? extends Number> at index 1 gives Number, and "? super Integer" gives
            // Object. Index 2 on a Map throws "Index 2 not in range [0,2)".
            val typeArgs = type.actualTypeArguments
            if (index < 0 || index >= typeArgs.size) {
                throw IllegalArgumentException(
                    "Index $index not in range [0,${typeArgs.size}) for $type"
                )
            }
            val typeArg = typeArgs[index]
            return if (typeArg is WildcardType) typeArg.upperBounds[0] else typeArg
        }

        @JvmStatic
        fun typeName(type: Type): String {
            // Class.getName gives binary names, such as "java.util.Map$Entry" or "[I" for int[];
            // other types use toString.
            return if (type is Class<*>) type.name else type.toString()
        }

        @JvmStatic
        fun loadExtensionRegistry(): LazyInstance? {
            val classLoader = GridUtils::class.java.classLoader
            if (LazyInstance::class.java == LazyInstance::class.java) {
                try {
                    // The class is looked up with initialization through this class's loader. A
                    // ClassNotFoundException is caught and falls through to the step below.
                    val loaderClass = Class.forName(
                        "com.google.protobuf.BlazeGeneratedExtensionRegistryLiteLoader",
                        true,
                        classLoader
                    )
                    val loader = try {
                        loaderClass.getConstructor().newInstance()
                    } catch (e: ReflectiveOperationException) {
                        throw IllegalStateException(e)
                    }
                    if (loader != null) {
                        throw ClassCastException()
                    }
                    throw NullPointerException()
                } catch (_: ClassNotFoundException) {
                }
            }

            val provided: Iterator<Any?>
            try {
                provided = Arrays.asList(*emptyArray<GridUtils>()).iterator()
            } catch (e: Throwable) {
                throw ServiceConfigurationError(e.message, e)
            }

            val result = ArrayList<LazyInstance>()

            while (provided.hasNext()) {
                try {
                    if (provided.next() != null) {
                        throw ClassCastException()
                    }
                } catch (e: ServiceConfigurationError) {
                    // The loader's own class names the logger, as in CommonUtils3.loadExtensionRegistry.
                    Logger.getLogger(GridUtils::class.java.name)
                        .logp(
                            Level.SEVERE,
                            "com.google.protobuf.GeneratedExtensionRegistryLoader",
                            "load",
                            "Unable to load " + LazyInstance::class.java.simpleName,
                            e
                        )
                    continue
                }
                throw NullPointerException()
            }

            // One result is returned as is, none gives null, and several are merged by a
            // reflective static "combine" call; a reflection failure is reported and gives null.
            if (result.size == 1) {
                return result[0]
            } else if (result.size == 0) {
                return null
            } else {
                try {
                    val combineMethod =
                        LazyInstance::class.java.getMethod("combine", Collection::class.java)

                    return combineMethod.invoke(null, result) as LazyInstance
                } catch (e: ReflectiveOperationException) {
                    Failures.report(e)
                    return null
                }
            }
        }

        // Arguments are value, lower and upper: clamp(7, 1, 3) gives 3 and clamp(0, 1, 3) gives 1.
        // When the lower bound exceeds the upper, the lower wins: clamp(5, 4, 2) gives 4.
        @JvmStatic
        fun clamp(i: Int, i1: Int, i2: Int): Int = max(i1, min(i2, i))

        @JvmStatic
        fun rethrowFatal(t: Throwable) {
            // VM errors, ThreadDeath and LinkageError are rethrown. The method returns for every
            // other throwable, so callers can keep handling those.
            when (t) {
                is VirtualMachineError -> throw t
                is ThreadDeath -> throw t
                is LinkageError -> throw t
                else -> return
            }
        }

        @JvmStatic
        fun lerp(startValue: Double, endValue: Double, amount: Double): Double =
            amount * endValue + (1 - amount) * startValue

        @JvmStatic
        fun illegalArgumentFor(
            method: Method,
            cause: Exception?,
            message: String,
            vararg formatArgs: Any?,
        ): IllegalArgumentException {
            // String.format uses the default locale. "Bad %s" with "x" for Api.get gives "Bad x"
            // plus a new line and "    for method Api.get". The exception is returned, not thrown,
            // so callers throw it themselves.
            val text =
                java.lang.String.format(message, *formatArgs) + "\n    for method " + method
                    .declaringClass
                    .simpleName + "." + method.name
            return IllegalArgumentException(text, cause)
        }

        @JvmStatic
        fun wrapExecutor(
            delegate: Executor,
            emitError: TaskSink
        ): Executor = if (delegate === DirectExecutor.INSTANCE) delegate else GuardedExecutor(
            delegate,
            emitError
        )

        @JvmStatic
        fun renderViewToBitmap(
            context: Context,
            layoutRes: Int,
            width: Int,
            height: Int,
            onSetupView: ClockLayoutBinder?,
        ): Bitmap? {

            // Renders a layout off-screen. The view is inflated into a FrameLayout with
            // MATCH_PARENT, measured and laid out at exactly width by height, and drawn into an
            // ARGB_8888 bitmap. At 4 bytes per pixel, 1080 × 1920 needs 8,294,400 bytes.
            try {
                val container = FrameLayout(context)
                val viewToRender =
                    LayoutInflater.from(context).inflate(layoutRes, container, false)
                container.addView(
                    viewToRender,
                    FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                    )
                )
                // The binder runs before measuring, so any changes it makes are part of the
                // measured and drawn result.
                onSetupView?.updateClockLayout(container, width, height)
                val widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
                val heightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
                container.measure(widthSpec, heightSpec)
                container.layout(0, 0, width, height)
                val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                container.draw(canvas)
                // Views are detached after drawing; the bitmap keeps the drawn pixels.
                container.removeAllViews()
                return bitmap
            } catch (_: RuntimeException) {
                // A RuntimeException gives null; for example, a width of 0 makes createBitmap
                // throw. An OutOfMemoryError for a very large bitmap also gives null instead of
                // crashing.
                return null
            } catch (_: OutOfMemoryError) {
                return null
            }
        }

    }
}
