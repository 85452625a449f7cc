/*
 * Gathers unrelated roles behind one class whose kind value, fixed at construction, decides how
 * the four untyped slots payload, primary, secondary and tertiary are cast. For a backup restore
 * (kind 10), resolveFontAsset and resolveThemeAsset validate references and queue entries through
 * enqueueAsset. restoreAssets then stages each source in a private cache directory, and
 * restoreOrRollback copies the staged files to their targets, undoing applied ones through
 * rollbackRestores when a copy fails. For kind 24, three deques plus an executor form a call
 * dispatcher: promoteCalls starts waiting calls, and finish frees their slots and promotes again.
 * Other members build crypto parameter objects from sizes set by the setters, look up loaders in a
 * synchronized table, pick a bitmap's dominant color and answer the implemented callbacks,
 * branching on kind where several roles share a callback.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Point
import android.security.identity.IdentityCredential
import android.text.TextUtils
import android.util.SparseArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.lanravik.launcher.R

import java.io.File
import java.io.IOException
import java.io.InterruptedIOException
import java.lang.ref.ReferenceQueue
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.security.Signature
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

import javax.crypto.Cipher
import javax.crypto.Mac

import org.json.JSONException
import org.json.JSONObject

import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt

/**
 * Multi-purpose holder; [kind] selects which role the four slots and the callbacks play.
 */
class CompositeHelper : ResultCallback3, binding.ViewBinding, CompletionCallback, ResultCallback5, ActionCallback4, ItemCallback, UpdateCallback {
    /**
     * Role selector that onResult, get, getRoot and onLoaded read to decide how to cast the four
     * slots; constructors set it, and a value no branch names falls to each method's else branch.
     */
    @JvmField
    var kind: Int = 0

    @JvmField
    var payload: Any? = null

    @JvmField
    var primary: Any? = null

    @JvmField
    var secondary: Any? = null

    @JvmField
    var tertiary: Any? = null

    /**
     * Kind-driven setup. Kind 15 starts three empty lists with a NONE selection, and kind 20
     * allocates the scratch buffers for dominantColor. Kind 23 prepares a list, a set and the
     * dependency map in tertiary that visit reads. Kind 24 creates the three deques used by
     * promoteCalls. Any other kind builds a map and a reference queue and immediately starts a
     * task on a new single-thread executor.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            15 -> {
                val initialState = SelectionState.NONE
                primary = ListFactory.empty()
                secondary = ListFactory.empty()
                tertiary = ListFactory.empty()
                payload = initialState
            }

            20 -> {
                // Scratch buffers for dominantColor: HSV triple, hue histogram, sampled colors.
                payload = FloatArray(3)
                primary = FloatArray(360)
                secondary = IntArray(20)
                tertiary = SparseArray<Float>()
            }

            23 -> {
                primary = rw3(10)
                tertiary = er4(0)
                payload = ArrayList<Any?>()
                secondary = HashSet<Any?>()
            }

            24 -> {
                primary = ArrayDeque<Any?>()
                secondary = ArrayDeque<Any?>()
                tertiary = ArrayDeque<Any?>()
            }

            else -> {
                val executor: Executor = Executors.newSingleThreadExecutor(k5(0))
                primary = HashMap<Any?, Any?>()
                secondary = ReferenceQueue<Any?>()
                payload = executor
                // The task is handed this instance only after the map, queue and executor have
                // been assigned, so it sees them already in place.
                executor.execute(x0(1, this))
            }
        }
    }

    /**
     * Stores the four slots as given, and kind alone decides how later methods cast them; for
     * example, bind passes the root layout, icon, subtitle and title with kind 21.
     */
    constructor(payload: Any?, primary: Any?, secondary: Any?, tertiary: Any?, kind: Int) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
        this.payload = payload
    }

    // The flag only selects this argument order.
    constructor(tertiary: Any?, payload: Any?, primary: Any?, secondary: Any?, kind: Int, reordered: Boolean) {
        this.kind = kind
        this.tertiary = tertiary
        this.payload = payload
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Kind 13: both lists are copied and wrapped unmodifiable, so later changes to the caller's
     * lists do not show here, and a null list becomes the shared empty list.
     */
    constructor(base: BaseSpec, firstList: List<*>?, extra: ExtraSpec, secondList: List<*>?) {
        this.kind = 13
        this.payload = base
        this.primary = if (firstList == null) Collections.EMPTY_LIST else Collections.unmodifiableList(ArrayList(firstList))
        this.secondary = extra
        this.tertiary = if (secondList == null) Collections.EMPTY_LIST else Collections.unmodifiableList(ArrayList(secondList))
    }

    /**
     * Leaves every slot null, so builders such as buildCipherParameters report the first unset
     * value until the setters fill them.
     */
    constructor(kind: Int, empty: Boolean) {
        this.kind = kind
    }

    /**
     * Kind 14 wraps exactly one crypto object, each type in its own slot: a Signature in payload,
     * a Cipher in primary, a Mac in secondary and an IdentityCredential in tertiary. The other
     * three slots stay null.
     */
    constructor(signature: Signature) {
        this.kind = 14
        this.payload = signature
        this.primary = null
        this.secondary = null
        this.tertiary = null
    }

    constructor(cipher: Cipher) {
        this.kind = 14
        payload = null
        this.primary = cipher
        this.secondary = null
        this.tertiary = null
    }

    constructor(mac: Mac) {
        this.kind = 14
        this.payload = null
        this.primary = null
        this.secondary = mac
        this.tertiary = null
    }

    constructor(credential: IdentityCredential) {
        this.kind = 14
        this.payload = null
        this.primary = null
        this.secondary = null
        this.tertiary = credential
    }

    /**
     * Kind 0 starts the loader table empty in payload with an empty in-progress set in secondary;
     * findLoaders passes tertiary on when several loaders match.
     */
    constructor(listPool: b61) {
        this.kind = 0
        this.payload = ArrayList<Any?>()
        this.secondary = HashSet<Any?>()
        this.tertiary = listPool
        this.primary = pool
    }

    /**
     * Kind 9 resolves the policy name through the registry held in factory. When no provider is
     * found, it reports the policy name with setup advice and throws; otherwise primary holds what
     * the provider builds from helper.
     */
    constructor(factory: km4, helper: JobCancellationException2) {
        this.kind = 9
        this.tertiary = factory
        this.payload = helper
        val registry = factory.b as x43
        val policy = factory.c as String
        val provider = registry.b(policy)
        this.secondary = provider
        if (provider == null) {
            ErrorReporter.throwIllegalState(
                StringJoin.join(
                    "Could not find policy '", policy,
                    "'. Make sure its implementation is either registered to LoadBalancerRegistry or included in META-INF/services/io.grpc.LoadBalancerProvider from your jar files."
                )
            )
            throw NullPointerException()
        }
        this.primary = provider.b(helper)
    }

    /**
     * Kind 24 with a caller-supplied executor; promoteCalls creates its own pool only while
     * payload is null.
     */
    constructor(executorService: ExecutorService) : this(24) {
        this.payload = executorService
    }

    /**
     * Kind 11 keeps the drag state that onResult reads: the holder, the page container, the target
     * item and the activity.
     */
    constructor(dropTarget: DropTarget, holder: MultiRoleHolder3, container: PageContainer2, item: ItemInfo, activity: BaseActivity) {
        this.kind = 11
        this.payload = holder
        this.primary = container
        this.secondary = item
        this.tertiary = activity
    }

    /**
     * Kind 22: tertiary is the source that loadPages reads and emits to, and secondary holds the
     * pages as returned by hh0.N0. payload is what runSuspend locks, and primary is the flag it
     * checks.
     */
    constructor(source: RemoteSource, pages: List<*>) {
        this.kind = 22
        this.tertiary = source
        this.payload = ck3.a()
        this.primary = pi0()
        this.secondary = hh0.N0(pages)
    }

    /**
     * Kind 10, backup restore. payload is the archive, or null for a restore without one, and
     * primary is the app files directory used as the target root. secondary is a fresh cache
     * directory whose name carries the current time, so separate runs do not share staging files.
     * tertiary holds the entries keyed by archive entry name.
     */
    constructor(context: Context, archive: NlBackupArchive?) {
        this.kind = 10
        this.tertiary = LinkedHashMap<String, AssetEntry>()
        val applicationContext = context.applicationContext
        this.payload = archive
        this.primary = applicationContext.filesDir
        this.secondary = File(
            applicationContext.cacheDir,
            "backup-restore/assets-" + System.currentTimeMillis()
        )
    }


    /**
     * Second step of a restore, after the resolve methods have queued entries. Each entry's source
     * is copied into the cache directory under its entry name and remembered as staged, so
     * restoreOrRollback copies from that copy. With no entries it returns before creating the
     * cache directory.
     */
    @Throws(BackupException::class)
    fun restoreAssets() {
        val cacheDir = this.secondary as File
        val entries = this.tertiary as LinkedHashMap<String, AssetEntry>
        if (entries.isEmpty()) {
            return
        }
        // The exists check comes first because mkdirs returns false for a directory that is
        // already there; an existing cache directory therefore passes.
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            throw AssetUtils.failure("Cannot create asset restore cache.")
        }
        for (entry in entries.values) {
            val file = File(cacheDir, entry.name)
            AssetUtils.copy(entry.source, file)
            entry.staged = file
        }
    }


    /**
     * Moves waiting calls from primary to the running deque in secondary while fewer than 64 are
     * running and the call's own counter is below 5; each moved call's counter is incremented.
     * Calls that fail the counter check stay queued for a later pass. Submission to the executor
     * happens after the lock on this instance is released.
     */
    fun promoteCalls() {
        val emptyBytes = ae5.a
        val executable = ArrayList<g54>()
        synchronized(this) {
            val iterator = (this.primary as ArrayDeque<Any?>).iterator()
            while (iterator.hasNext()) {
                val asyncCall = iterator.next() as g54
                if ((secondary as ArrayDeque<Any?>).size >= 64) {
                    // Reaching 64 running calls ends the pass at once; the remaining calls wait
                    // until finish frees a slot and calls this method again.
                    break
                }
                // Example: a call whose counter reads 4 is moved and its counter becomes 5, while
                // a call whose counter already reads 5 stays in the waiting deque.
                if (asyncCall.b.get() < 5) {
                    iterator.remove()
                    asyncCall.b.incrementAndGet()
                    executable.add(asyncCall)
                    (secondary as ArrayDeque<Any?>).add(asyncCall)
                }
            }
            synchronized(this) {
                (secondary as ArrayDeque<Any?>).size
                (tertiary as ArrayDeque<Any?>).size
            }
        }
        val size = executable.size
        for (i in 0 until size) {
            val asyncCall = executable[i]
            // Lazily creates the pool on first use with zero core threads, no upper bound, a
            // 60-second keep-alive and a SynchronousQueue. Each task therefore gets a thread at
            // once, and idle threads end after a minute.
            val executor: Executor = synchronized(this) {
                if ((payload as ExecutorService?) == null) {
                    val unit = TimeUnit.SECONDS
                    val queue = SynchronousQueue<Runnable>()
                    val threadName = ae5.g + " Dispatcher"
                    payload = ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, unit, queue, td5(threadName, false))
                }
                payload as ExecutorService
            }
            val call = asyncCall.c
            val dispatcher = call.a.a
            val emptyBytesAgain = ae5.a
            // Only a successful execute skips finish. On rejection, the call receives an
            // InterruptedIOException with the rejection as its cause, its callback gets onFailure,
            // and finish then releases its slot.
            try {
                try {
                    executor.execute(asyncCall)
                    continue
                } catch (e: RejectedExecutionException) {
                    val rejected = InterruptedIOException("executor rejected")
                    rejected.initCause(e)
                    call.j(rejected)
                    asyncCall.a.onFailure(call, rejected)
                }
            } catch (th: Throwable) {
                call.a.a.finish(asyncCall)
                throw th
            }
            call.a.a.finish(asyncCall)
        }
    }


    /**
     * Returns the path of file relative to the files directory, with '/' separators, after
     * canonical resolution removes ".." and symlinks. Example: root /data/files and file
     * /data/files/fonts/a.ttf give "fonts/a.ttf". The trailing separator in the prefix keeps a
     * sibling such as /data/files2/x from matching, and it also rejects the root itself.
     */
    @Throws(BackupException::class)
    fun relativeStoragePath(file: File): String {
        try {
            val rootPath = (this.primary as File).canonicalPath
            val filePath = file.canonicalPath
            val sb = StringBuilder()
            sb.append(rootPath)
            sb.append(File.separator)
            val prefix = sb.toString()
            if (!filePath.startsWith(prefix)) {
                throw AssetUtils.failure("Asset path escapes app storage.")
            }
            return filePath.substring(prefix.length)
                .replace(File.separatorChar, '/')
        } catch (e: IOException) {
            throw AssetUtils.failure("Cannot resolve asset path.")
        }
    }


    /**
     * Returns the absolute font path to store in settings. An archive entry under assets/fonts/
     * must have a .ttf or .otf extension; it is queued for files/fonts/<name>, and that future
     * target path is returned before anything is copied. Any other path is accepted only when no
     * archive is present. It must then already be a .ttf or .otf regular file inside files/fonts;
     * otherwise an empty string drops the font.
     */
    @Throws(BackupException::class)
    fun resolveFontAsset(path: String): String {
        if (TextUtils.isEmpty(path)) {
            return ""
        }
        // With an archive present, a font path outside assets/fonts/ is rejected as a broken
        // backup.
        if (!path.startsWith("assets/fonts/")) {
            if ((payload as NlBackupArchive?) != null) {
                throw AssetUtils.failure("Font asset payload missing.")
            }
            val file = resolveFile(path)
            val extension = AssetUtils.extensionOf(file.name)
            return if (((".ttf" == extension || ".otf" == extension)
                        && isWithin(file, "fonts")) && file.isFile
            ) file.absolutePath else ""
        }
        val file = resolveAssetFile(path)
        val fileName = AssetUtils.fileNameOf(path)
        val extension = AssetUtils.extensionOf(fileName)
        if (".ttf" != extension && ".otf" != extension) {
            throw AssetUtils.failure("Invalid font asset.")
        }
        val target = File(primary as File, "fonts/$fileName")
        // checkImage is false for fonts, so restoreOrRollback copies them without the image
        // validation that theme files get.
        enqueueAsset(path, file, target, false, "font", "")
        return target.absolutePath
    }


    /**
     * Relative paths are resolved against the files directory in primary, and absolute paths are
     * used unchanged; isWithin later decides whether the result is acceptable.
     */
    fun resolveFile(path: String): File {
        val file = File(path)
        return if (file.isAbsolute) file else File(primary as File, path)
    }


    /**
     * Validates one theme file reference and returns a path relative to the files directory,
     * unlike fonts, which return absolute paths. The theme id must be 1 to 80 letters, digits,
     * dots, underscores or dashes. An archive entry must be exactly assets/themes/<id>/<fileName>
     * and a valid image. It is queued for launcher_studio/themes/<id>/<fileName> with the owner
     * tag "theme:<id>".
     */
    @Throws(BackupException::class)
    fun resolveThemeAsset(themeId: String, entry: String, fileName: String): String {
        if (!themeId.matches(Regex("[A-Za-z0-9._-]{1,80}"))) {
            throw AssetUtils.failure("Invalid theme id.")
        }
        if (TextUtils.isEmpty(entry)) {
            return ""
        }
        return if (entry.startsWith("assets/themes/")) {
            if (!TextUtils.equals("assets/themes/$themeId/$fileName", entry)) {
                throw AssetUtils.failure("Theme asset entry mismatch.")
            }
            val file = resolveAssetFile(entry)
            if (!AssetUtils.isValidImage(file)) {
                throw AssetUtils.failure("Invalid theme asset.")
            }
            val relativePath = DrawableFactory.join("launcher_studio/themes/", themeId, "/", fileName)
            enqueueAsset(
                entry,
                file,
                File(primary as File, relativePath),
                true,
                if ("wallpaper.png" == fileName) "theme_wallpaper" else "theme_thumbnail",
                "theme:$themeId"
            )
            relativePath
        } else if ((payload as NlBackupArchive?) != null) {
            throw AssetUtils.failure("Theme asset payload missing.")
        } else {
            // Without an archive, a local file is kept only if its name matches fileName, it sits
            // under launcher_studio/themes, and it is a regular, valid image; anything else yields
            // an empty string rather than an error.
            val file = resolveFile(entry)
            return if (TextUtils.equals(file.name, fileName) &&
                isWithin(file, "launcher_studio/themes") &&
                file.isFile && AssetUtils.isValidImage(file)
            ) relativeStoragePath(
                file
            ) else ""
        }
    }


    /**
     * Rewrites the font path inside json in place. Only font type 2 is handled, and every other
     * type returns untouched. A type-2 entry with no path fails, while a path that does not
     * qualify is stored as the empty string resolveFontAsset returns. The keys come from a fresh
     * FontSettings, so the JSON field names match those settings.
     */
    @Throws(JSONException::class, BackupException::class)
    fun resolveLocalFontEntry(json: JSONObject) {
        val settings = FontSettings()
        val typeKey = settings.fontType.key
        val pathKey = settings.fontPath.key
        if (json.optInt(typeKey, 0) != 2) {
            return
        }
        val path = json.optString(pathKey, "")
        if (TextUtils.isEmpty(path)) {
            throw AssetUtils.failure("Missing local font.")
        } else {
            json.put(pathKey, resolveFontAsset(path))
            return
        }
    }


    // Loads the pages once; callers arriving later wait for the lock and skip when already done.
    suspend fun runSuspend() {
        // The unlocked check lets the common already-loaded case skip the lock; the check is
        // repeated once the lock is held, because another caller may have finished meanwhile.
        if ((primary as pi0).N()) {
            return
        }
        val lock = payload as bk3
        lock.b()
        try {
            if (!(primary as pi0).N()) {
                loadPages()
                (primary as pi0).P(Unit)
            }
        } finally {
            // The lock is released even if loadPages throws; the flag then stays unset, so the
            // next caller tries again.
            lock.e(null)
        }
    }

    /**
     * Sets the IV size default of 12 bytes in primary, the slot that buildCipherParameters and
     * buildAeadParameters read as the IV size.
     */
    fun setDefaultIvSize() {
        this.primary = 12
    }

    /**
     * Only 12 or 16 bytes are accepted. Any other value, such as 8, throws with the value in the
     * message and leaves the previous size in primary.
     */
    @Throws(GeneralSecurityException::class)
    fun setIvSize(size: Int) {
        if (size == 12 || size == 16) {
            this.primary = size
            return
        }
        throw GeneralSecurityException(
            String.format(
                "Invalid IV size in bytes %d; acceptable values have 12 or 16 bytes",
                Integer.valueOf(size)
            )
        )
    }


    /**
     * Key sizes of 16, 24 or 32 bytes are kept in payload, the slot the parameter builders read
     * first; any other size throws and leaves payload unchanged.
     */
    @Throws(InvalidAlgorithmParameterException::class)
    fun setKeySize(size: Int) {
        if (size == 16 || size == 24 || size == 32) {
            this.payload = size
            return
        }
        throw InvalidAlgorithmParameterException(
            String.format(
                "Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported",
                Integer.valueOf(size)
            )
        )
    }

    /**
     * Sets the tag size default of 16 bytes in secondary, where both parameter builders expect it.
     */
    fun setDefaultTagSize() {
        this.secondary = 16
    }

    /**
     * Stores a new l5 for key, built with the queue in secondary. A previous one stored under the
     * same key gets its c field set to null and is cleared, so cleanupRef returns early for it
     * instead of handing a value on.
     */
    @Synchronized
    fun trackRequest(key: ru2, resource: xh1) {
        val reference = l5(key, resource, this.secondary as ReferenceQueue<Any?>)
        val previous = (this.primary as HashMap<Any?, l5?>).put(key, reference)
        previous?.c = null
        previous?.clear()
    }


    /**
     * The first registration for an entry name wins, and later ones are ignored. Insertion order
     * is kept, so staging and copying follow the order in which references were resolved.
     */
    fun enqueueAsset(
        entryName: String,
        source: File?,
        target: File?,
        checkImage: Boolean,
        category: String,
        owner: String
    ) {
        val entries = this.tertiary as LinkedHashMap<String, AssetEntry>
        if (!entries.containsKey(entryName)) {
            entries[entryName] = AssetEntry(entryName, source, target, checkImage, category, owner)
        }
    }


    /**
     * Requires an archive and throws when none is present. The entry name must pass
     * BackupUtils.isSafeEntryName before it is joined to the archive root, and it must name an
     * existing regular file. Either failure is reported through ErrorReporter.raise with code 2,
     * and null comes back if that call returns.
     */
    @Throws(BackupException::class)
    fun resolveAssetFile(entryName: String): File? {
        val archive = this.payload as NlBackupArchive? ?: throw AssetUtils.failure(
            "Backup asset payload missing."
        )
        if (BackupUtils.isSafeEntryName(entryName)) {
            val file = File(archive.rootDir as File, entryName)
            if (file.isFile) {
                return file
            }
            ErrorReporter.raise(2, "Missing asset entry.")
            return null
        }
        ErrorReporter.raise(2, "Invalid asset entry.")
        return null
    }


    /**
     * Grants a time-limited pro period: the expiry becomes now plus a duration from the remote
     * "holo_pro" setting, falling back to the bundled defaults and then to 1,800,000 ms (30
     * minutes). The expiry update is skipped when the preferences service cannot be obtained. The
     * prompt is still marked pending and refreshed, so onDismissed can show its dialog.
     */
    override fun onRewardEarned() {
        var preferences: LauncherPreferences? = null
        try {
            // A RuntimeException during the service lookup is swallowed and treated like a missing
            // service.
            preferences = (AppGraph.instance.services as ServiceContainer).get(LauncherPreferences::class.java) as LauncherPreferences?
        } catch (e: RuntimeException) {
        }
        if (preferences != null) {
            var durationMillis = 1800000L
            try {
                val config = RemoteConfigSource.shared.snapshot()
                // Remote values are used only when the config is enabled and ready; otherwise, or
                // if reading throws, the default duration stays.
                if (config.enabled && config.state.ready) {
                    var setting = config.find("holo_pro")
                    if (setting == null) {
                        setting = DnaAdsConfig.defaults.find("holo_pro")
                    }
                    if (setting != null) {
                        durationMillis = DnaAdsConfig.durationMillis(setting.value, 1800000L)
                    }
                }
            } catch (e: RuntimeException) {
            }
            LauncherPreferences.setProExpiry(System.currentTimeMillis() + durationMillis)
        }
        (tertiary as HoloAutoSpinPrompt).pending = true
        (payload as ViewEffectUtils2).refresh()
    }


    /**
     * Assembles the key only when the parameters and both keys are present and each key's byte
     * length equals the size the parameters declare. The ID requirement must also agree:
     * parameters that need one require a non-null id in tertiary, and parameters that do not
     * require tertiary to be null. Every failed check is logged through AppLogger.fail and yields
     * null.
     */
    fun build(): f8? {
        val parameters = this.payload as n8?
        if (parameters != null) {
            val aesKey = this.primary as hx2?
            if (aesKey != null) {
                val hmacKey = this.secondary as hx2?
                if (hmacKey != null) {
                    if (parameters.a == (aesKey.b as d40).a.size) {
                        if (parameters.b == (hmacKey.b as d40).a.size) {
                            if (!parameters.a() || this.tertiary != null) {
                                if ((this.payload as n8).a() || this.tertiary == null) {
                                    // The variant picks outputPrefix: m8.e uses is3.a as is, while
                                    // m8.d and m8.c derive it from the id in tertiary. Any other
                                    // variant is logged and returns null.
                                    val variant = (this.payload as n8).e
                                    val outputPrefix: d40?
                                    if (variant == m8.e) {
                                        outputPrefix = is3.a
                                    } else if (variant == m8.d) {
                                        outputPrefix = is3.a(this.tertiary as Int?)
                                    } else if (variant == m8.c) {
                                        outputPrefix = is3.b(this.tertiary as Int?)
                                    } else {
                                        SchemaLogger.failUnknown(
                                            (this.payload as n8).e,
                                            "Unknown AesCtrHmacAeadParameters.Variant: "
                                        )
                                        return null
                                    }
                                    return f8(
                                        this.payload as n8,
                                        aesKey,
                                        hmacKey,
                                        outputPrefix,
                                        this.tertiary as Int?
                                    )
                                }
                                AppLogger.fail("Cannot create key with ID requirement with parameters without ID requirement")
                                return null
                            }
                            AppLogger.fail("Cannot create key without ID requirement with parameters with ID requirement")
                            return null
                        }
                        AppLogger.fail("HMAC key size mismatch")
                        return null
                    }
                    AppLogger.fail("AES key size mismatch")
                    return null
                }
            }
            AppLogger.fail("Cannot build without key material")
            return null
        }
        AppLogger.fail("Cannot build without parameters")
        return null
    }


    /**
     * Kind 11 handles a dropped item, and kind 6 posts a VpRunnable7 for the item through
     * ThreadUtils. Any other kind treats value as a menu item result.
     */
    override fun onResult(value: Any?) {
        when (kind) {
            11 -> {
                val item = value as ItemInfo
                val target = secondary as ItemInfo
                val holder = payload as MultiRoleHolder3
                val model = holder.model
                // An item at position 0 detaches the holder from the page container before the
                // refresh check below.
                if (item.position == 0) {
                    DropTarget.detach(holder, this.primary as PageContainer2)
                }
                // Only when the target has no children left are the draggable views for its
                // component refreshed.
                if (Coroutines.isNullOrEmpty(model.childrenOf(target.id))) {
                    val found = model.itemById(target.id)
                    if (found != null) {
                        val list = ((tertiary as LauncherModel)).host.view.launcherItemFactory.itemsFor(found.componentKey())
                        if (!Coroutines.isNullOrEmpty(list)) {
                            for (draggable in list as List<DraggableItem>) {
                                draggable.refreshView()
                            }
                        }
                    }
                }
                return
            }

            6 -> {
                val item = value as ItemInfo
                ThreadUtils.post(VpRunnable7(this, item, false, 22))
                return
            }

            else -> {
                val menuItem = value as MenuItemData?
                val host = this.tertiary as CategoryHost
                val labels = this.payload as Triple3
                // When the menu item exists and the first label is non-empty, the item is added to
                // the store. If the second label is also non-empty and differs from the title, the
                // title is replaced and the host updated. In every other case, including a null
                // item, work goes to ExecutorHolder with a ClickHandler7 for this instance.
                if (menuItem != null) {
                    val first = labels.first
                    val second = labels.second
                    if (!TextUtils.isEmpty(first as CharSequence?)) {
                        (primary as MenuStore).add(menuItem)
                        val sequence = second as CharSequence?
                        if (!TextUtils.isEmpty(sequence) && !TextUtils.equals(menuItem.title, sequence)) {
                            menuItem.title = second as String?
                            host.update(menuItem, null)
                        }
                        return
                    }
                }
                val clickHandler = ClickHandler7(4, this)
                val task = MainHandler(20, host, clickHandler)
                ExecutorHolder.execute(task)
            }
        }
    }


    /**
     * Kind 28 builds an EpConfig from the values held in all four slots. Every other kind builds a
     * BqSession, reading payload's value directly and the other three through their holders' get.
     */
    override fun get(): Any? {
        when (kind) {
            28 -> {
                val store = (payload as ValueHolder6).value as ScheduledStore
                val secondStore = (primary as ValueHolder6).value as ScheduledStore
                val clock = (secondary as ValueHolder6).value as Clock
                val executor = (tertiary as ValueHolder6).value as Executor
                return EpConfig(store, secondStore, clock, executor)
            }
            else -> {
                val apRef = (payload as EvHolder).value as ApRef
                val knRef = (primary as LazyHolder24).get() as KnRef
                val channelArgs = (secondary as LazyHolder24).get() as ChannelArgs
                val inRef = (tertiary as LazyHolder24).get() as InRef
                return BqSession(apRef, knRef, channelArgs, inRef)
            }
        }
    }


    /**
     * Kind 8 holds a FrameLayout root; kind 21, as stored by bind, and every other kind are cast
     * to ConstraintLayout, so a different root type fails with ClassCastException.
     */
    override fun getRoot(): View {
        return when (kind) {
            8 -> payload as FrameLayout
            21 -> payload as ConstraintLayout
            else -> payload as ConstraintLayout
        }
    }


    /**
     * Checks key size, IV size, variant and then tag size, logging and returning null at the first
     * missing one. setKeySize, setIvSize or setDefaultIvSize, and setDefaultTagSize fill the size
     * slots, and tertiary holds the variant.
     */
    fun buildCipherParameters(): e9? {
        val keySize = this.payload as Int?
        if (keySize != null) {
            if ((primary as Int?) != null) {
                if ((tertiary as w7?) != null) {
                    if ((secondary as Int?) != null) {
                        return e9(
                            keySize,
                            primary as Int,
                            secondary as Int,
                            tertiary as w7?
                        )
                    }
                    AppLogger.fail("Tag size is not set")
                    return null
                }
                AppLogger.fail("Variant is not set")
                return null
            }
            AppLogger.fail("IV size is not set")
            return null
        }
        AppLogger.fail("Key size is not set")
        return null
    }


    /**
     * Reads the same slots as buildCipherParameters but checks the variant before the IV size, so
     * a builder missing both reports the variant first.
     */
    fun buildAeadParameters(): q9? {
        val keySize = this.payload as Int?
        if (keySize != null) {
            if ((tertiary as l8?) != null) {
                if ((primary as Int?) != null) {
                    if ((secondary as Int?) != null) {
                        return q9(keySize, primary as Int, secondary as Int, tertiary as l8?)
                    }
                    AppLogger.fail("Tag size is not set")
                    return null
                }
                AppLogger.fail("IV size is not set")
                return null
            }
            AppLogger.fail("Variant is not set")
            return null
        }
        AppLogger.fail("Key size is not set")
        return null
    }


    /**
     * Runs at most once per reward: the pending flag set by onRewardEarned is cleared before the
     * dialog is built, so a second dismissal shows nothing. The dialog is cancelable, uses the
     * open-settings text with a ChangeAnimatorListener on the host as its positive action, and
     * uses Done to dismiss.
     */
    override fun onDismissed() {
        val prompt = this.tertiary as HoloAutoSpinPrompt
        if (prompt.pending) {
            prompt.pending = false
            val host = this.secondary as WindowHost
            val activity = host as BaseActivity
            val dialog = DialogView(activity)
            val state = MergeState()
            val title = StringCursor()
            state.title = title
            title.resId = R.string.holo_auto_spin_reward_unlocked_title
            val message = StringCursor()
            state.message = message
            message.resId = R.string.holo_auto_spin_reward_unlocked_message
            state.cancelable = true
            val positiveText = StringCursor()
            state.positiveText = positiveText
            positiveText.resId = R.string.holo_auto_spin_reward_open_settings
            state.positiveAction = ChangeAnimatorListener(host, 0)
            val dismissText = StringCursor()
            state.dismissText = dismissText
            dismissText.resId = R.string.done
            dialog.setContent(state)
            (host as LauncherModel).show(dialog)
        }
    }


    /**
     * Opens the database helper with the Activity held in primary.
     */
    override fun onOpen() {
        LauncherDbHelper.open(this.primary as Activity)
    }


    /**
     * Requires encoding, curve, hash type and variant, checked in that order. It then enforces the
     * curve and hash pairs the messages name: zb1.c only with m8.i, zb1.d with m8.j or m8.k, and
     * zb1.e only with m8.k. Other curves take any hash type.
     */
    fun buildSignatureParameters(): ac1? {
        val sha512 = m8.k
        val encoding = this.payload as w7?
        if (encoding != null) {
            val curve = this.primary as zb1?
            if (curve != null) {
                val hashType = this.secondary as m8?
                if (hashType != null) {
                    val variant = this.tertiary as l8?
                    if (variant != null) {
                        if (curve == zb1.c && hashType != m8.i) {
                            AppLogger.fail("NIST_P256 requires SHA256")
                            return null
                        }
                        if (curve == zb1.d && hashType != m8.j && hashType != sha512) {
                            AppLogger.fail("NIST_P384 requires SHA384 or SHA512")
                            return null
                        }
                        return if (curve == zb1.e && hashType != sha512) {
                            AppLogger.fail("NIST_P521 requires SHA512")
                            null
                        } else {
                            ac1(encoding, curve, hashType, variant)
                        }
                    }
                    AppLogger.fail("variant is not set")
                    return null
                }
                AppLogger.fail("hash type is not set")
                return null
            }
            AppLogger.fail("EC curve type is not set")
            return null
        }
        AppLogger.fail("signature encoding is not set")
        return null
    }

    /**
     * Each entry whose model and data classes accept the requested ones builds a loader through
     * entry.c.o0(this). While an entry builds, it sits in the in-progress set, so a nested lookup
     * through this registry skips it instead of recursing. Several matches are combined into one
     * zo with tertiary, and a single match is returned as is. If nothing matched but an entry was
     * skipped, emptyLoader stands in; otherwise the method throws.
     */
    @Synchronized
    fun findLoaders(modelClass: Class<*>?, dataClass: Class<*>?): rh3 {
        try {
            val loaders = ArrayList<Any?>()
            var skipped = 0
            for (entry in payload as ArrayList<xi3>) {
                if ((this.secondary as HashSet<Any?>).contains(entry)) {
                    skipped = 1
                } else if (entry.a.isAssignableFrom(modelClass) && entry.b.isAssignableFrom(dataClass)) {
                    (secondary as HashSet<Any?>).add(entry)
                    loaders.add(entry.c.o0(this))
                    (secondary as HashSet<Any?>).remove(entry)
                }
            }
            return when {
                loaders.size > 1 -> zo(
                    2,
                    loaders,
                    this.tertiary as b61
                )

                loaders.size == 1 -> loaders[0] as rh3
                skipped != 0 -> emptyLoader
                else -> throw d84(
                    "Failed to find any ModelLoaders for model: $modelClass and data: $dataClass"
                )
            }
        } catch (e: Throwable) {
            (secondary as HashSet<Any?>).clear()
            throw e
        }
    }


    /**
     * Works like findLoaders but matches on the model class only and returns every built loader,
     * possibly none, without combining results or throwing.
     */
    @Synchronized
    fun findAllLoaders(modelClass: Class<*>?): ArrayList<Any?> {
        try {
            val loaders = ArrayList<Any?>()
            for (entry in payload as ArrayList<xi3>) {
                if (!(this.secondary as HashSet<Any?>).contains(entry) && entry.a.isAssignableFrom(modelClass)) {
                    (secondary as HashSet<Any?>).add(entry)
                    loaders.add(entry.c.o0(this))
                    (secondary as HashSet<Any?>).remove(entry)
                }
            }
            return loaders
        } catch (e: Throwable) {
            (secondary as HashSet<Any?>).clear()
            throw e
        }
    }

    /**
     * Under the lock, removes the map entry keyed by reference.a. Only when reference.b is true
     * and reference.c is non-null is that value wrapped in an xh1 and passed to tertiary, after
     * the lock is released.
     */
    fun cleanupRef(reference: l5) {
        val resource = synchronized(this) {
            (this.primary as HashMap<Any?, Any?>).remove(reference.a)
            if (!reference.b) {
                return
            }
            reference.c ?: return
        }
        val engineResource = xh1(resource, true, false, reference.a, tertiary as ph1)
        (this.tertiary as ph1).d(reference.a, engineResource)
    }


    // Depth-first topological sort; nodes are appended to [sorted] after their dependencies.
    fun visit(node: Any?, sorted: ArrayList<Any?>, visiting: HashSet<Any?>) {
        // Nodes already in sorted are skipped, so shared dependencies appear once. Example: A
        // needs B and C, and B needs C; visiting A adds C, then B, then A, giving [C, B, A].
        if (!sorted.contains(node)) {
            // A node met again while still in visiting closes a cycle: it is rejected through
            // AppLogger.reject, and the caller's loop carries on.
            if (visiting.contains(node)) {
                AppLogger.reject("This graph contains cyclic dependencies")
                return
            }
            visiting.add(node)
            val dependencies = (tertiary as er4).get(node) as ArrayList<Any?>?
            dependencies?.let { list ->
                val size = list.size
                for (i in 0 until size) {
                    visit(list[i], sorted, visiting)
                }
            }
            visiting.remove(node)
            sorted.add(node)
        }
    }


    /**
     * Fits the saved items to the reported grid, lets the arranger produce the final list, and
     * replaces items with that list. When nothing remains, it jumps to the last valid page and
     * runs onDone; otherwise the container receives the items together with onDone.
     */
    override fun onGridReady(slot: TagSlot) {
        val onDone = this.secondary as BpTask
        val container = this.tertiary as PageContainer
        val items = this.payload as ArrayList<DraggableItem>
        val gridRow = slot.getGridRow()
        val gridCol = slot.getGridCol()
        // A grid with zero rows or columns skips the fitting step, which also avoids the modulo by
        // zero.
        if (gridRow > 0 && gridCol > 0) {
            // Example: 4 columns by 5 rows gives a last cell of 19. Index 11 with span 2 lands in
            // column 3, and 3 + 2 > 4, so it takes the next counter value. The counter is capped
            // at 19, so extra misfits all share the last cell.
            val lastCell = gridRow * gridCol - 1
            var nextCell = 0
            for (item in items) {
                val metaData = item.getMetaData()
                val position = metaData.metaIndex
                val column = position % gridCol
                val row = position / gridCol
                val point = Point(column, row)
                val spanX = max(1, metaData.spanH.toInt())
                val spanY = max(1, metaData.spanV.toInt())
                // Items that no longer fit the grid are moved to the first free cells.
                if (point.x < 0 || point.y < 0 || point.x + spanX > gridCol || point.y + spanY > gridRow) {
                    item.getMetaData().metaIndex = min(nextCell, lastCell)
                    nextCell++
                }
            }
        }
        val arranged = (((primary as NsImageLoadTask).arranger) as BackupRestorer).arrange(slot, items)
        items.clear()
        items.addAll(arranged)
        // An empty result scrolls the pager to the last valid page, notifies its listener directly
        // and runs onDone without calling setItems.
        if (items.isEmpty()) {
            val lastPage = container.getValidPageCount() - 1
            val pager = container.pager
            pager.currentPage = lastPage
            pager.commit()
            pager.scrollTo(container, 320)
            (pager.listener as PageListener?)?.onPageSelected(pager.currentPage)
            onDone.run()
        } else {
            container.setItems(items, onDone)
        }
    }


    /**
     * With specific pages, loads them in one transaction through the source's runner; with a null
     * or empty list, loads everything. Either way, the snapshot is emitted on the source's pages.
     */
    suspend fun loadPages() {
        val source = this.tertiary as RemoteSource
        val pages = this.secondary as List<*>?
        val snapshot = if (pages != null && !pages.isEmpty()) {
            source.runner().withTransaction(LoadPagesBlock(source, this, null)) as PageSnapshot
        } else {
            RemoteSource.loadAll(source, false) as PageSnapshot
        }
        (this.tertiary as RemoteSource).pages.emit(snapshot)
    }


    // Picks the most saturated, brightest color of the dominant hue among the sampled opaque pixels.
    fun dominantColor(bitmap: Bitmap, maxSamples: Int): Int {
        val height = bitmap.height
        val width = bitmap.width
        // The step spaces samples so that about maxSamples pixels are read. Example: a 100×100
        // bitmap with maxSamples 400 gives 10000/400 = 25 and sqrt 5, so every fifth pixel of
        // every fifth row is read, 400 pixels in all. The integer division comes first, so a
        // maxSamples larger than the pixel count gives 0, and the step is forced to 1.
        var step = sqrt(((height * width) / maxSamples).toDouble()).toInt()
        if (step < 1) {
            step = 1
        }
        val hsv = this.payload as FloatArray
        // The buffers are reused between calls and still hold the previous call's data, so each is
        // reset first.
        Arrays.fill(hsv, 0.0f)
        val hueWeights = this.primary as FloatArray
        Arrays.fill(hueWeights, 0.0f)
        val samples = this.secondary as IntArray
        Arrays.fill(samples, 0)
        var bestHue = -1
        var y = 0
        var sampleCount = 0
        var bestHueWeight = -1.0f
        // The starting value is opaque black, returned when no sampled pixel is opaque enough or
        // in the winning hue.
        var result = -16777216
        while (y < height) {
            var x = 0
            while (x < width) {
                val pixel = bitmap.getPixel(x, y)
                // Pixels with alpha below 128 are ignored, and the rest are forced fully opaque
                // before conversion.
                if ((pixel shr 24 and 255) >= 128) {
                    val opaque = pixel or -16777216
                    Color.colorToHSV(opaque, hsv)
                    val hue = hsv[0].toInt()
                    if (hue >= 0 && hue < hueWeights.size) {
                        if (sampleCount < maxSamples) {
                            samples[sampleCount] = opaque
                            sampleCount++
                        }
                        // Each hue bin gains saturation times value, so grey or dark pixels count
                        // little. The hue with the highest running total wins, and a tie keeps the
                        // earlier hue.
                        val weight = hsv[1] * hsv[2]
                        val total = hueWeights[hue] + weight
                        hueWeights[hue] = total
                        if (total > bestHueWeight) {
                            bestHue = hue
                            bestHueWeight = total
                        }
                    }
                }
                x += step
            }
            y += step
        }
        val weights = this.tertiary as SparseArray<Float>
        weights.clear()
        var bestWeight = -1.0f
        for (i in 0 until sampleCount) {
            val color = samples[i]
            Color.colorToHSV(color, hsv)
            if (hsv[0].toInt() == bestHue) {
                val saturation = hsv[1]
                val value = hsv[2]
                // Buckets colors by brightness and saturation: value 0.8 and saturation 0.5 give
                // 8000 + 50 = 8050. Colors in one bucket add their weights, and the color whose
                // addition last set a new highest total is returned.
                val key = (1.0E4f * value).toInt() + (100.0f * saturation).toInt()
                var weight = saturation * value
                val previous = weights.get(key)
                if (previous != null) {
                    weight += previous
                }
                weights.put(key, weight)
                if (weight > bestWeight) {
                    result = color
                    bestWeight = weight
                }
            }
        }
        return result
    }


    /**
     * Removes call from the given in-flight deque under the lock and throws AssertionError if it
     * was not there. It then runs promoteCalls so that a waiting call can take the freed slot.
     */
    fun finishCall(deque: ArrayDeque<Any?>, call: Any?) {
        synchronized(this) {
            if (!deque.remove(call)) {
                throw AssertionError("Call wasn't in-flight!")
            }
        }
        promoteCalls()
    }


    /**
     * Decrements the call's counter incremented in promoteCalls, then removes the call from the
     * running deque.
     */
    fun finish(asyncCall: g54) {
        asyncCall.b.decrementAndGet()
        finishCall(this.secondary as ArrayDeque<Any?>, asyncCall)
    }


    /**
     * Kind 17 resets each AppInfo rank to -1 and hands a non-empty list to the repository on
     * ExecutorHolder; an empty list completes the callback at once. Other kinds record the count
     * for this instance's key, and the call that brings the shared AtomicInteger to zero posts a
     * copy of all counts.
     */
    override fun onLoaded(list: List<*>) {
        when (kind) {
            17 -> {
                val iterator = list.iterator()
                while (iterator.hasNext()) {
                    (iterator.next() as AppInfo).rank = -1
                }
                val repository = this.payload as AppLabelRepository
                val callback = LauncherItemEntity(0, this)
                if (list.isEmpty()) {
                    callback.onComplete()
                } else {
                    ExecutorHolder.execute(BpTask(repository, list, callback, 23))
                }
                return
            }

            else -> {
                // A key absent from the counts is stored as 0.
                val count = ImageUtils.countsByKey(list).get(this.payload as Int?) as Int?
                synchronized(this.primary as HashMap<Any?, Any?>) {
                    (primary as HashMap<Any?, Any?>)[payload as Int?] = count ?: 0
                }
                if ((secondary as AtomicInteger).decrementAndGet() != 0) {
                    return
                }
                // The map is copied under its lock, so the posted task reads a snapshot that later
                // writes cannot change.
                val map = HashMap<Any?, Any?>()
                synchronized(this.primary as HashMap<Any?, Any?>) {
                    map.putAll(primary as HashMap<Any?, Any?>)
                }
                ThreadUtils.post(MainHandler(26, this, map))
            }
        }
    }


    /**
     * Lists the distinct data classes of entries whose model class accepts modelClass, in table
     * order.
     */
    @Synchronized
    fun getLoaderTypes(modelClass: Class<*>?): ArrayList<Any?> {
        val types = ArrayList<Any?>()
        for (entry in payload as ArrayList<xi3>) {
            if (!types.contains(entry.b) && entry.a.isAssignableFrom(modelClass)) {
                types.add(entry.b)
            }
        }
        return types
    }

    override fun onShown() {}


    /**
     * Final step of a restore. Each entry's staged file, or its source when restoreAssets staged
     * nothing, is copied to the target, creating parent directories, and the entry is marked
     * applied. A BackupException rolls back the applied entries and is rethrown. The entry that
     * failed was never marked applied, so it is not rolled back.
     */
    @Throws(BackupException::class)
    fun restoreOrRollback() {
        val applied = ArrayList<AssetEntry>()
        try {
            for (entry in (this.tertiary as LinkedHashMap<String, AssetEntry>).values) {
                var staged = entry.staged
                val target = entry.target
                if (staged == null) {
                    staged = entry.source
                }
                // Image validation runs on the file actually copied, so a staged copy is checked
                // rather than the archive original.
                if (entry.checkImage && !AssetUtils.isValidImage(staged)) {
                    throw AssetUtils.failure("Invalid staged asset.")
                }
                val parentFile = target.parentFile
                if (parentFile != null && !parentFile.exists() && !parentFile.mkdirs()) {
                    throw AssetUtils.failure("Cannot create asset target directory.")
                }
                AssetUtils.copy(staged, target)
                entry.applied = true
                applied.add(entry)
            }
        } catch (e: BackupException) {
            rollbackRestores(applied)
            throw e
        }
    }

    // True when [file] is the storage sub-directory [relativePath] or lies inside it.
    fun isWithin(file: File, relativePath: String): Boolean {
        // Example: with relativePath "fonts" and the files directory at /data/files,
        // /data/files/fonts/a.ttf passes while /data/files/fontsX/a.ttf fails; resolution errors
        // count as outside.
        return try {
            val rootPath = File(primary as File, relativePath).canonicalPath
            val filePath = file.canonicalPath
            filePath == rootPath || filePath.startsWith(rootPath + File.separator)
        } catch (e: IOException) {
            false
        }
    }

    companion object {
        /**
         * Shared instance that the listPool constructor stores in primary.
         */
        @JvmField
        val pool: n21 = n21(16)

        /**
         * Returned by findLoaders when the only matching entries were already being built.
         */
        @JvmField
        val emptyLoader: bb5 = bb5(2)

        /**
         * Applies the same rule as relativeStoragePath to an arbitrary root, with
         * rollback-specific messages: the root itself and paths outside it fail.
         */
        @JvmStatic
        @Throws(BackupException::class)
        fun relativeAssetPath(root: File, file: File): String {
            try {
                val rootPath = root.canonicalPath
                val filePath = file.canonicalPath
                val sb = StringBuilder()
                sb.append(rootPath)
                sb.append(File.separator)
                val prefix = sb.toString()
                if (!filePath.startsWith(prefix)) {
                    throw AssetUtils.failure("Asset path escapes restore root.")
                }
                return filePath.substring(prefix.length).replace(File.separatorChar, '/')
            } catch (e: IOException) {
                throw AssetUtils.failure("Cannot resolve asset rollback path.")
            }
        }

        /**
         * Looks up the icon, subtitle and title in that order and wraps them with the root layout
         * as kind 21, which getRoot returns. missingId follows the lookups, so the reported name
         * is the first view not found; null is returned if the reporting call does not throw.
         */
        @JvmStatic
        fun bind(view: View): CompositeHelper? {
            var missingId = R.id.shortcut_icon
            val icon = t22.s<ImageView>(view, R.id.shortcut_icon)
            if (icon != null) {
                missingId = R.id.shortcut_subtitle
                val subtitle = t22.s<TextView>(view, R.id.shortcut_subtitle)
                if (subtitle != null) {
                    missingId = R.id.shortcut_title
                    val title = t22.s<TextView>(view, R.id.shortcut_title)
                    if (title != null) {
                        return CompositeHelper(
                            view as ConstraintLayout,
                            icon,
                            subtitle,
                            title,
                            21
                        )
                    }
                }
            }
            ErrorReporter.throwNullPointer(
                "Missing required view with ID: " + view.resources.getResourceName(missingId)
            )
            return null
        }


        // Undoes applied entries newest first; the first failure is reported with later ones suppressed.
        @JvmStatic
        fun rollbackRestores(list: ArrayList<AssetEntry>) {
            // The caller's list is reversed in place, so it stays reversed after the call.
            Collections.reverse(list)
            var failure: RuntimeException? = null
            for (entry in list) {
                try {
                    // Entries never applied are skipped, so an entry whose copy failed is left
                    // untouched.
                    if (!entry.applied) {
                        continue
                    }
                    val checkpoint = RestoreCheckpoint.capture(
                        entry.target,
                        entry.rollbackRoot,
                        entry.rollbackState,
                        entry.rollbackName,
                        entry.name
                    )
                    val backupFile = checkpoint.backupFile
                    // The checkpoint's backup file is deleted whether or not the restore succeeds,
                    // and the entry is marked unapplied only after a successful restore.
                    try {
                        RestoreCheckpoint.restore(checkpoint)
                    } finally {
                        if (backupFile != null) {
                            RestoreCheckpoint.delete(backupFile)
                        }
                    }
                    entry.applied = false
                } catch (e: RuntimeException) {
                    if (failure == null) {
                        failure = e
                        continue
                    }
                    failure.addSuppressed(e)
                }
            }
            // Rollback failures are reported, not thrown, and a failure of the reporter is
            // swallowed, so the BackupException rethrown by restoreOrRollback is what callers see.
            if (failure != null) {
                try {
                    ExceptionReporter.report(failure)
                } catch (e: RuntimeException) {
                }
            }
        }
    }
}
