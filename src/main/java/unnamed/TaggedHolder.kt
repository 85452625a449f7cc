/*
 * Keeps one of many roles in a single object: the kind number and the constructor used decide what
 * the four untyped slots first, second, third and fourth hold, and each method casts those slots
 * to the types its role needs, so calling a method meant for another role fails at a cast. The
 * roles include a search-suggestion client, a weak-reference resource cache, a model-loader
 * registry, an HTTP call dispatcher, a backup-restore asset stager, AES and ECDSA builders, a
 * run-once DataStore initializer, a dominant-color sampler and a view binding. Restores stage
 * assets into an ordered map, restoreStagedFiles may copy them into a private cache, and
 * commitStagedAssets writes them to their targets. When commitStagedAssets fails with a
 * BackupException, it undoes its own writes.
 */
package unnamed

import android.app.Activity
import com.google.crypto.tink.aead.AesCtrHmacAeadKey
import com.google.crypto.tink.aead.AesCtrHmacAeadParameters
import com.google.crypto.tink.aead.AesEaxParameters
import com.google.crypto.tink.aead.AesGcmParameters
import com.google.crypto.tink.internal.OutputPrefixUtil
import com.google.crypto.tink.signature.EcdsaParameters
import com.google.crypto.tink.util.Bytes
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Point
import android.net.Uri
import android.security.identity.IdentityCredential
import android.text.TextUtils
import android.util.SparseArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanravik.launcher.R
import org.json.JSONObject
import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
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
import java.util.Locale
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
import kotlinx.coroutines.flow.first as firstValue

/**
 * Implements many callback interfaces at once; a holder answers only the callbacks that fit the
 * slots its constructor filled.
 */
class TaggedHolder : HolderActions, androidx.viewbinding.ViewBinding, Callback5, ListCallback, StateCallbacks,
    SearchProvider, ObservableCallback, DeleteCallback {
    /**
     * Selects the branch in the methods that switch on it (onChanged, both onResult overloads,
     * getRoot, setKeySize); the other methods ignore it and rely on the matching constructor
     * having filled the slots.
     */
    @JvmField
    var kind: Int = 0
    @JvmField
    var third: Any? = null
    @JvmField
    var first: Any? = null
    @JvmField
    var second: Any? = null
    @JvmField
    var fourth: Any? = null
    /** As a gRPC call tracer (TracingTransport.tracer): the succeeded and failed call counters. */
    @JvmField
    var succeeded: Any? = null
    @JvmField
    var failed: Any? = null
    /** As TaggedDelegate's app-list delegate: the OperationToken whose owner list is refreshed. */
    @JvmField
    var value: Any? = null

    /**
     * Kinds 18, 22 and 23 allocate working storage for dominantColor, collectSorted and the call
     * dispatcher. Every other kind becomes a weak-reference resource cache, whose single thread is
     * started at once with a task that is given this holder.
     */
    constructor(i: Int) {
        kind = i
        when (i) {
            18 -> {
                // Buffers reused by dominantColor: one HSV triple, 360 hue buckets (one per whole
                // degree), room for 20 sampled colors and the saturation/value weight map.
                third = FloatArray(3)
                first = FloatArray(360)
                second = IntArray(20)
                fourth = SparseArray<Any>()
            }
            22 -> {
                // fourth maps each node to its list of dependencies, which collectSorted walks.
                first = androidx.core.util.Pools.SimplePool<Any>(10)
                fourth = androidx.collection.SimpleArrayMap<Any, Any>(0)
                third = ArrayList<Any>()
                second = HashSet<Any>()
            }
            23 -> {
                // first holds calls waiting to run, second the running async calls, and fourth a
                // further deque whose size is only read; third stays null until
                // promoteWaitingCalls creates the executor.
                first = ArrayDeque<Any>()
                second = ArrayDeque<Any>()
                fourth = ArrayDeque<Any>()
            }
            else -> {
                // first maps keys to weak references and second is the queue those references are
                // registered on (see activate). The thread starts immediately, so it is handed
                // this holder before the constructor returns.
                val executor: Executor =
                    Executors.newSingleThreadExecutor(NamedThreadFactory(0))
                first = HashMap<Any, Any>()
                second = ReferenceQueue<Any>()
                third = executor
                executor.execute(ObfuscatedTaskRunner(0, this))
            }
        }
    }

    /**
     * Generic slot constructor: o goes to third, o1 to first, o2 to second and o3 to fourth. bind
     * uses it for kind 19, with the root layout in third.
     */
    constructor(o: Any?, o1: Any?, o2: Any?, o3: Any?, i: Int) {
        kind = i
        first = o1
        second = o2
        fourth = o3
        third = o
    }

    /**
     * Uses a different slot order from the five-argument form: e goes to fourth, b to third, in to
     * first and o to second. z only picks this overload.
     */
    constructor(e: Any?, b: Any?, `in`: Any?, o: Any?, i: Int, z: Boolean) {
        this.kind = i
        this.fourth = e
        this.third = b
        this.first = `in`
        this.second = o
    }

    /**
     * Kind 12: a null list is stored as the empty list, so first and fourth are never null after
     * this constructor.
     */
    constructor(b: Any?, list: List<*>?, d: PurchaseRecord?, list1: List<*>?) {
        this.kind = 12
        this.third = b
        this.first = if (list != null) CollectionUtils.immutableCopy(list) else Collections.emptyList<Any>()
        this.second = d
        this.fourth = if (list1 != null) CollectionUtils.immutableCopy(list1) else Collections.emptyList<Any>()
    }

    /**
     * Sets only kind. All four slots start null, and the build methods report each null slot as an
     * unset value.
     */
    constructor(i: Int, z: Boolean) {
        this.kind = i
    }

    /** Kind 27: the consent form load's failure handler; first is the ConsentFormCallback. */
    constructor(i: Int, o: Any?) {
        this.kind = i
        this.first = o
    }

    /**
     * Kind 0 loader registry: third is the ordered list of converter entries, second the set of
     * entries currently being built, and fourth the ResourceHolder handed to CompositeLoader.
     */
    constructor(e: ResourceHolder) {
        this.kind = 0
        this.third = ArrayList<Any>()
        this.second = HashSet<Any>()
        this.fourth = e
        this.first = DEFAULT_PRIMARY
    }

    /**
     * Kind 26 suggestion client: second counts request generations, third supplies the OkHttp
     * client, and fourth later holds the current RefreshTask.
     */
    constructor(b: MultiHolder2, c: IconCacheLimit) {
        this.kind = 26
        this.second = AtomicInteger()
        this.third = b
        this.first = c
    }

    /**
     * Dispatcher (kind 23) with a caller-supplied executor in third, so promoteWaitingCalls does
     * not create its own.
     */
    constructor(b: ExecutorService) : this(23) {
        this.third = b
    }

    /**
     * Kind 13 wraps exactly one crypto object. Each of these four constructors puts its object in
     * its own slot (Signature in third, Cipher in first, Mac in second, IdentityCredential in
     * fourth) and nulls the rest, so the filled slot tells which one is held.
     */
    constructor(b: Signature) {
        this.kind = 13
        this.third = b
        this.first = null
        this.second = null
        this.fourth = null
    }

    constructor(c: Cipher) {
        this.kind = 13
        this.third = null
        this.first = c
        this.second = null
        this.fourth = null
    }

    constructor(d: Mac) {
        this.kind = 13
        this.third = null
        this.first = null
        this.second = d
        this.fourth = null
    }

    constructor(e: IdentityCredential) {
        this.kind = 13
        this.third = null
        this.first = null
        this.second = null
        this.fourth = e
    }

    /** The platform ContentInfo (API 31) that a CompatContentInfo holds. */
    constructor(info: android.view.ContentInfo) {
        // kind keeps its default of 0 here.
        this.first = info
    }

    /**
     * Kind 10: keeps the workspace manager, the page container, the current item and the activity
     * that onChanged needs when an item of the page is removed.
     */
    constructor(ut1: DropTarget, b: WorkspaceManager, c: PageContainer2, d: LauncherItemEntity, e: BaseActivity) {
        this.kind = 10
        this.third = b
        this.first = c
        this.second = d
        this.fourth = e
    }

    /**
     * Kind 21 one-time initializer: the Mutex and the CompletableDeferred drive runOnceIfNeeded.
     * The list is copied with toList, so later changes to the caller's list are not seen here.
     */
    constructor(e: androidx.datastore.core.DataStore<*>, list: List<*>) {
        this.kind = 21
        this.fourth = e
        this.third = kotlinx.coroutines.sync.Mutex()
        this.first = kotlinx.coroutines.CompletableDeferred<kotlin.Unit>()
        this.second = list.toList()
    }

    /**
     * Kind 9 restore stager: first is the files folder that targets are resolved against, and
     * second is a new cache folder whose name carries the current time, so holders made at
     * different milliseconds use different folders. fourth keeps staged assets in insertion order,
     * which sets the commit and rollback order.
     */
    constructor(context: Context, b: BackupArchive) {
        this.kind = 9
        this.fourth = LinkedHashMap<Any, Any>()
        val applicationContext = context.getApplicationContext()
        this.third = b
        this.first = applicationContext.getFilesDir()
        this.second = File(
            applicationContext.getCacheDir(),
            "backup-restore/assets-" + System.currentTimeMillis()
        )
    }

    @Override
    override fun launchSearch(searchEngine: Context, url: String) {
        // The engine comes from the registered SearchEngineViewModel. Its search URL template is
        // filled with url and opened with a VIEW intent; a context that is not an Activity gets an
        // extra intent flag first.
        val parse: String =
            LauncherUtils5.fillUrlTemplate(
                AppUtils4.resolveSearchProvider(
                    (AppContainer.instance as ServiceRegistry2)
                        .get(SearchEngineViewModel::class.java) as SearchEngineViewModel?
                ).searchUrl,
                url
            )
        AppConfig.getInstance()
        val intent: Intent = Intent(
            "android.intent.action.VIEW",
            Uri.parse(parse)
        )
        if (searchEngine !is Activity) {
            intent.addFlags(268435456)
        }
        UiUtils.startActivitySafely(searchEngine, intent, null)
    }

    @Override
    override fun fetchSuggestions(query: String, callback: ActionHandler) {
        // An engine without a suggest endpoint is replaced by SearchEngines.GOOGLE before the
        // endpoint is read.
        var state: SearchEngine =
            AppUtils4.resolveSearchProvider(
                (AppContainer.instance as ServiceRegistry2)
                    .get(SearchEngineViewModel::class.java) as SearchEngineViewModel?
            )
        if (state.suggest == null) {
            state = SearchEngines.GOOGLE
        }
        val engine: StatusLine = state.suggest
        val url: String =
            LauncherUtils5.fillUrlTemplate(engine.text as String, query)
        // When the endpoint names a language parameter in value, the locale tag is appended. For
        // example, with value "hl" and locale en-US, the URL gains "&hl=en-US".
        val fullUrl: String = if ((engine.value as String?) != null) {
            AppUtils2.concat(url, "&")
                .append(engine.value as String?)
                .append("=")
                .append(Locale.getDefault().toLanguageTag())
                .toString()
        } else url
        val client: okhttp3.OkHttpClient =
            (this.third as MultiHolder2).client as okhttp3.OkHttpClient
        val builder: okhttp3.Request.Builder = okhttp3.Request.Builder()
        builder.url(fullUrl)
        builder.method("GET", null)
        val request: okhttp3.Request = builder.build()
        val call: okhttp3.Call = client.newCall(request)
        val task: RefreshTask = RefreshTask(0, call)
        val value: Int
        // Under the lock the generation number is raised and the previous suggestion call, if any,
        // is cancelled before the new task replaces it, so fourth only ever keeps the newest task.
        // value is the generation number that RequestTask carries.
        synchronized(this) {
            value = (this.second as AtomicInteger)
                .incrementAndGet()
            val previous: RefreshTask? =
                this.fourth as RefreshTask?
            if (previous != null) {
                (previous.call as okhttp3.Call).cancel()
            }
            this.fourth = task
        }
        AppConfig.getInstance()
        val pn: RequestTask = RequestTask(
            this,
            task,
            engine,
            query,
            value,
            callback
        )
        ThreadUtils.execute(pn)
    }

    @Synchronized
    fun activate(ta: CacheKey2, wx: ResourceValue) {
        val y: ResourceWeakReference = ResourceWeakReference(
            ta, wx,
            this.second as ReferenceQueue<Any>
        )
        val y1: ResourceWeakReference? =
            (this.first as HashMap<Any, Any>)
                .put(ta, y) as ResourceWeakReference?
        if (y1 != null) {
            y1.holder = null
            y1.clear()
        }
    }

    @Override
    @Synchronized
    override fun cancel() {
        (this.second as AtomicInteger).incrementAndGet()
        val e: RefreshTask? = this.fourth as RefreshTask?
        if (e != null) {
            (e.call as okhttp3.Call).cancel()
            this.fourth = null
        }
    }

    /**
     * The first staging of an entry name wins. Later calls with the same s are ignored, so one
     * archive entry is written to only one target.
     */
    fun stageAsset(s: String, file: File?, file1: File, z: Boolean, s1: String, s2: String) {
        val e: LinkedHashMap<String, StagedAsset> =
            this.fourth as LinkedHashMap<String, StagedAsset>
        if (!e.containsKey(s)) e.put(
            s,
            StagedAsset(s, file, file1, z, s1, s2)
        )
    }

    @Override
    override fun onStart() {
        var dz: LauncherPrefs? = null
        try {
            dz = (AppContainer.instance as ServiceRegistry2)
                .get(LauncherPrefs::class.java) as LauncherPrefs?
        } catch (e: RuntimeException) {
        }
        if (dz != null) {
            var l: Long = 1800000L
            try {
                val lk: DnaAdsConfig =
                    RemoteConfigSource.instance.current()
                if (lk.enabled && lk.rewarded.enabled) {
                    var kk: GridLayoutState? = lk.getScene("holo_pro")
                    if (kk == null) {
                        kk = DnaAdsConfig.defaultConfig.getScene("holo_pro")
                    }
                    if (kk != null) {
                        l = DnaAdsConfig.minutesToMillis(kk.columnCount, 1800000L)
                    }
                }
            } catch (e: RuntimeException) {
            }
            LauncherPrefs.setHoloProAccessExpiresAt(System.currentTimeMillis() + l)
        }
        (this.fourth as HoloAutoSpinPrompt).shown = true
        (this.third as DispatchingHandler).dispatch()
    }

    /** Kind 10 (DropTarget's emptied page): WorkspaceManager.removeItem reports the removed page here. */
    override fun onDelete(item: Any?) {
        onChanged(item)
    }

    @Override
    override fun onChanged(o: Any?) {
        when (this.kind) {
            // Kind 6 posts the item to the main thread as MultiTaskRunnable task 8 and returns, so
            // the default branch never runs for it.
            6 -> {
                val homeMetadata: LauncherItemEntity =
                    o as LauncherItemEntity
                ThreadUtils.post(MultiTaskRunnable(this, homeMetadata, false, 8))
                return
            }
            10 -> {
                val mt: LauncherItemEntity =
                    o as LauncherItemEntity
                val current: LauncherItemEntity = this.second as LauncherItemEntity
                val b: WorkspaceManager =
                    this.third as WorkspaceManager
                val b1: DeskIndex = b.deskIndex
                // A removed item at meta index 0 releases the folder page. Separately, when the
                // current item (second) has no children left in the desk index, every view found
                // for its key refreshes its metadata.
                if (mt.metaIndex == 0) {
                    DropTarget.releaseFolderPage(b, this.first as PageContainer2)
                }
                if (ListUtils.isEmpty(b1.childrenOf(current.id))) {
                    val item: LauncherItemEntity? = b1.get<LauncherItemEntity>(
                        current.id
                    )
                    if (item != null) {
                        val i: List<*>? =
                            (this.fourth as BaseLauncherActivity).getWorkspace().getLauncherItemFactory()
                                .findItems(item.getKey())
                        if (!ListUtils.isEmpty(i)) {
                            for (by in i as List<Deletable>) {
                                by.refreshMeta()
                            }
                        }
                    }
                }
                return
            }
            28 -> {
                // A tapped icon of the icon-pack picker (ClickDispatcher4 kind 1) becomes the edited
                // app's icon, as a tapped recommended icon does (ClickDispatcher4 kind 0); the
                // picker closes.
                val bitmap = o as Bitmap
                val state = this.third as AppEditState
                // The load token is raised before the preview is set, and ReloadTask gets the new
                // token, so any reload started earlier carries an older number. iconLocked stops
                // only the immediate preview; the reload task still runs.
                val token = state.loadToken + 1
                state.loadToken = token
                if (!state.iconLocked) {
                    state.iconView.setImageBitmap(bitmap)
                }
                ThreadUtils.executeSerial(ReloadTask(state, bitmap, token, 13))
                (this.first as CommonDialog).dismiss()
                return
            }
            else -> {
                val pa: AppCategory? = o as AppCategory?
                val e: AppCategoryStore = this.fourth as AppCategoryStore
                val b: Pair2 = this.third as Pair2
                if (pa != null) {
                    val a: Any? = b.first
                    val b1: Any? = b.second
                    // With a non-empty first value, the found category goes to the listener
                    // (first is TaskRunner2's ManagerImpl(0, runner), whose onValue hands it on and
                    // flushes the store). The category is saved only when the second value is
                    // non-empty and differs from the current label.
                    if (!TextUtils.isEmpty(a as CharSequence?)) {
                        (this.first as ManagerImpl).onValue(pa)
                        val sequence: CharSequence? = b1 as CharSequence?
                        if (!TextUtils.isEmpty(sequence) && !TextUtils.equals(
                                pa.label,
                                sequence
                            )
                        ) {
                            pa.label = b1 as String?
                            e.update(pa, null)
                        }
                        return
                    }
                }
                // Any other case, including a null category, is handled by an async store task.
                // TaggedWrapper2 kind 4 gets the highest stored category and adds the new one
                // after it, named from third, stored through fourth, with second as its icon.
                val x: TaggedWrapper2 = TaggedWrapper2(
                    4,
                    this
                )
                AsyncDataStore.runOnMainThread(
                    MultiTaskRunnable(e, x, false, 24)
                )
                return
            }
        }
    }

    @Override
    override fun supportsSuggestions(): Boolean {
        return true
    }

    @Override
    override fun get(): Any {
        val b: TransportProvider = (this.third as ValueHolder6).value as TransportProvider
        val b1: TransportProvider =
            (this.first as ValueHolder6).value as TransportProvider
        val b2: ValueSource =
            (this.second as ValueHolder6).value as ValueSource
        val b3: Executor =
            (this.fourth as ValueHolder6).value as Executor
        return DualSourceBinder(b, b1, b2, b3)
    }

    @Override
    override fun getRoot(): View {
        // Kind 8 bindings keep a FrameLayout root in third; all others, such as kind 19 from bind,
        // keep a ConstraintLayout.
        when (kind) {
            8 -> return third as FrameLayout
            else -> return third as ConstraintLayout
        }
    }

    /**
     * Resolves an archive entry path inside the payload folder. Without an archive it throws. A
     * path that fails BackupUtils.isAllowedAssetPath, or that names a missing or non-regular file,
     * is logged and yields null.
     */
    fun backupEntryFile(s: String): File? {
        val b: BackupArchive? = this.third as BackupArchive?
        if (b != null) {
            if (BackupUtils.isAllowedAssetPath(s)) {
                val file: File = File(b.payloadDir, s)
                if (file.isFile) {
                    return file
                }
                ErrorReporter.log(3, "Missing asset entry.")
                return null
            }
            ErrorReporter.log(3, "Invalid asset entry.")
            return null
        }
        throw BackupRestoreUtils.newRestoreException("Backup asset payload missing.")
    }

    /**
     * Checks in order: the parameters, both sets of key bytes, each key size against the
     * parameters, and that an ID is present exactly when the parameters demand one. For example,
     * 16-byte AES parameters with 32 AES key bytes stop at the AES size check. Every failure goes
     * to ErrorReporter5.invalidState, and then null is returned.
     */
    fun buildCtrHmacKey(): AesCtrHmacAeadKey? {
        val b: AesCtrHmacAeadParameters? = this.third as AesCtrHmacAeadParameters?
        if (b == null) {
            ErrorReporter5.invalidState("Cannot build without parameters")
            return null
        } else {
            val c: com.google.crypto.tink.util.SecretBytes? = this.first as com.google.crypto.tink.util.SecretBytes?
            if (c == null) {
                ErrorReporter5.invalidState("Cannot build without key material")
                return null
            } else {
                val z4: com.google.crypto.tink.util.SecretBytes? = this.second as com.google.crypto.tink.util.SecretBytes?
                if (z4 == null) {
                    ErrorReporter5.invalidState("Cannot build without key material")
                    return null
                } else if (b.aesKeySizeBytes != c.size()) {
                    ErrorReporter5.invalidState("AES key size mismatch")
                    return null
                } else if (b.hmacKeySizeBytes != z4.size()) {
                    ErrorReporter5.invalidState("HMAC key size mismatch")
                    return null
                } else if (b.hasIdRequirement() && (this.fourth as Int?) == null) {
                    ErrorReporter5.invalidState("Cannot create key without ID requirement with parameters with ID requirement")
                    return null
                } else if (!(this.third as AesCtrHmacAeadParameters).hasIdRequirement() && (this.fourth as Int?) != null) {
                    ErrorReporter5.invalidState("Cannot create key with ID requirement with parameters without ID requirement")
                    return null
                } else {
                    // The prefix is chosen per variant: no prefix for NO_PREFIX, and otherwise the
                    // legacy or Tink prefix built from the ID in fourth. An unknown variant is
                    // reported and null is returned.
                    val a: Bytes
                    val e: AesCtrHmacAeadParameters.Variant = (this.third as AesCtrHmacAeadParameters).variant
                    if (e === AesCtrHmacAeadParameters.Variant.NO_PREFIX) {
                        a = OutputPrefixUtil.EMPTY_PREFIX
                    } else if (e === AesCtrHmacAeadParameters.Variant.CRUNCHY) {
                        a = OutputPrefixUtil.getLegacyOutputPrefix(
                            (this.fourth as Int)
                        )
                    } else if (e === AesCtrHmacAeadParameters.Variant.TINK) {
                        a = OutputPrefixUtil.getTinkOutputPrefix(
                            (this.fourth as Int)
                        )
                    } else {
                        ErrorReporter3.reportValue(
                            (this.third as AesCtrHmacAeadParameters).variant,
                            "Unknown AesCtrHmacAeadParameters.Variant: "
                        )
                        return null
                    }
                    // The library builder derives the same output prefix.
                    return AesCtrHmacAeadKey.builder()
                        .setParameters(b)
                        .setAesKeyBytes(c)
                        .setHmacKeyBytes(z4)
                        .setIdRequirement(this.fourth as Int?)
                        .build()
                }
            }
        }
    }

    /**
     * Reads the slots as builder fields: third is the key size (setKeySize), first the IV size
     * (setIvSize, or 12 from setIvSizeDefault), second the tag size (16 from setTagSizeDefault)
     * and fourth the variant. The first unset field is reported and null is returned.
     */
    fun buildEaxParams(): AesEaxParameters? {
        val b: Int? = this.third as Int?
        if (b == null) {
            ErrorReporter5.invalidState("Key size is not set")
            return null
        } else {
            val c: Int? = this.first as Int?
            if (c == null) {
                ErrorReporter5.invalidState("IV size is not set")
                return null
            } else {
                val z4: AesEaxParameters.Variant? = this.fourth as AesEaxParameters.Variant?
                if (z4 == null) {
                    ErrorReporter5.invalidState("Variant is not set")
                    return null
                } else {
                    val d: Int? = this.second as Int?
                    if (d != null) {
                        return AesEaxParameters.builder()
                            .setKeySizeBytes(b)
                            .setIvSizeBytes(c)
                            .setTagSizeBytes(d)
                            .setVariant(z4)
                            .build()
                    } else {
                        ErrorReporter5.invalidState("Tag size is not set")
                        return null
                    }
                }
            }
        }
    }

    /**
     * Uses the same slot layout as buildEaxParams, but checks the variant before the IV size, so
     * with both unset the report names the variant.
     */
    fun buildGcmParams(): AesGcmParameters? {
        val b: Int? = this.third as Int?
        if (b == null) {
            ErrorReporter5.invalidState("Key size is not set")
            return null
        } else {
            val z4: AesGcmParameters.Variant? = this.fourth as AesGcmParameters.Variant?
            if (z4 == null) {
                ErrorReporter5.invalidState("Variant is not set")
                return null
            } else {
                val c: Int? = this.first as Int?
                if (c == null) {
                    ErrorReporter5.invalidState("IV size is not set")
                    return null
                } else {
                    val d: Int? = this.second as Int?
                    if (d != null) {
                        return AesGcmParameters.builder()
                            .setKeySizeBytes(b)
                            .setIvSizeBytes(c)
                            .setTagSizeBytes(d)
                            .setVariant(z4)
                            .build()
                    } else {
                        ErrorReporter5.invalidState("Tag size is not set")
                        return null
                    }
                }
            }
        }
    }

    /**
     * third is the signature encoding, first the curve, second the hash and fourth the variant.
     * Curve and hash must pair: P256 only with SHA256, P384 with SHA384 or SHA512, and P521 only
     * with SHA512. For example, P384 with SHA256 is reported and yields null.
     */
    fun buildEcdsaParams(): EcdsaParameters? {
        val o: EcdsaParameters.HashType = EcdsaParameters.HashType.SHA512
        val b: EcdsaParameters.SignatureEncoding? = this.third as EcdsaParameters.SignatureEncoding?
        if (b == null) {
            ErrorReporter5.invalidState("signature encoding is not set")
            return null
        } else {
            val c: EcdsaParameters.CurveType? = this.first as EcdsaParameters.CurveType?
            if (c == null) {
                ErrorReporter5.invalidState("EC curve type is not set")
                return null
            } else {
                val d: EcdsaParameters.HashType? = this.second as EcdsaParameters.HashType?
                if (d == null) {
                    ErrorReporter5.invalidState("hash type is not set")
                    return null
                } else {
                    val variant: EcdsaParameters.Variant? = this.fourth as EcdsaParameters.Variant?
                    if (variant == null) {
                        ErrorReporter5.invalidState("variant is not set")
                        return null
                    } else if (c === EcdsaParameters.CurveType.NIST_P256 && d !== EcdsaParameters.HashType.SHA256) {
                        ErrorReporter5.invalidState("NIST_P256 requires SHA256")
                        return null
                    } else if (c === EcdsaParameters.CurveType.NIST_P384
                        && d !== EcdsaParameters.HashType.SHA384 && d !== o
                    ) {
                        ErrorReporter5.invalidState("NIST_P384 requires SHA384 or SHA512")
                        return null
                    } else if (c === EcdsaParameters.CurveType.NIST_P521 && d !== o) {
                        ErrorReporter5.invalidState("NIST_P521 requires SHA512")
                        return null
                    } else return EcdsaParameters.builder()
                        .setSignatureEncoding(b)
                        .setCurveType(c)
                        .setHashType(d)
                        .setVariant(variant)
                        .build()
                }
            }
        }
    }

    @Synchronized
    fun buildLoader(c: Class<*>, c1: Class<*>): ResourceDecoder2 {
        try {
            val array: ArrayList<ResourceDecoder2> =
                ArrayList<ResourceDecoder2>()
            val iterator: Iterator<TypeConverterEntry> = (this.third as ArrayList<TypeConverterEntry>).iterator()
            // Set when an entry is skipped because it is already being built further up the stack.
            var skippedInProgress: Boolean = false
            while (iterator.hasNext()) {
                val entry: TypeConverterEntry = iterator.next()
                if ((this.second as HashSet<TypeConverterEntry>).contains(entry)) {
                    skippedInProgress = true
                    continue
                }
                if (entry.keyType.isAssignableFrom(c) && entry.valueType.isAssignableFrom(c1)) {
                    (this.second as HashSet<TypeConverterEntry>).add(entry)
                    array.add(entry.converter.build(this))
                    (this.second as HashSet<TypeConverterEntry>).remove(entry)
                }
            }
            if (array.size > 1) {
                return CompositeLoader(2, array, this.fourth as ResourceHolder)
            }
            if (array.size == 1) {
                return array.get(0)
            }
            if (!skippedInProgress) {
                throw NoLoaderException(
                    "Failed to find any ModelLoaders for model: $c and data: $c1"
                )
            }
            return DEFAULT_SECONDARY
        } catch (e: Throwable) {
            (this.second as HashSet<TypeConverterEntry>).clear()
            throw e
        }
    }

    @Override
    override fun onResult(je: DockGridLayout) {
        val c: Runnable = this.first as Runnable
        val e: BaseSpace = this.fourth as BaseSpace
        val b: ArrayList<Deletable> = this.third as ArrayList<Deletable>
        val gridRow: Int = je.getGridRow()
        val gridCol: Int = je.getGridCol()
        if (gridRow > 0 && gridCol > 0) {
            // Misplaced items are packed from index 0 upward and clamped at the last cell: in a
            // 2x3 grid lastIndex is 5, so a seventh misplaced item also gets 5. A grid with a zero
            // dimension skips the refit.
            val lastIndex = gridRow * gridCol - 1
            var nextIndex = 0

            // Items that no longer fit the grid are moved to the first free indices.
            for (by in b) {
                val metaData: LauncherItemEntity = by.getMetaData()
                // The cell index (meta index) is row-major. With gridCol 4, index 10 is column 2, row 2. A
                // 2-wide item there ends at column 4, which still fits.
                val column: Int = metaData.metaIndex % gridCol
                val row: Int = metaData.metaIndex / gridCol
                val point = Point(column, row)
                // Spans below 1 count as 1, so a zero-sized item still needs its own cell.
                val spanX: Int = Math.max(1, metaData.spanH.toInt())
                val spanY: Int = Math.max(1, metaData.spanV.toInt())
                if (point.x < 0 || point.y < 0 || point.x + spanX > gridCol || point.y + spanY > gridRow) {
                    by.getMetaData().metaIndex = Math.min(nextIndex, lastIndex)
                    nextIndex++
                }
            }
        }

        val arranged: List<Deletable> = ((this.second as PlayerScope).cardAdapter as CardAdapter)
            .arrange(je, b)
        // third is refilled in place with the arranged order, so the list object held here stays
        // the same one.
        b.clear()
        b.addAll(arranged)
        if (b.isEmpty()) {
            // With no items left, the tracker is set to the last valid page. The snap, the
            // listener and the later reads all use h.currentIndex as it reads after update().
            val i = e.getValidPageCount() - 1
            val h: MatchCountUtil = e.pageTracker
            h.currentIndex = i
            h.update()
            e.snapToPage(h.currentIndex, 320)
            val f: ProgressListener? = h.listener as ProgressListener?
            if (f != null) {
                f.onIndexChanged(h.currentIndex)
            }
            c.run()
        } else e.animateItems(b, c)
    }

    /** Kind 27: tells the consent callback that no form could be shown, and why. */
    fun deliver(error: IdLabelPair?) {
        (this.first as ConsentFormCallback).onFormDismissed(error)
    }

    @Synchronized
    fun buildLoaders(c: Class<*>): ArrayList<ResourceDecoder2> {
        try {
            val array: ArrayList<ResourceDecoder2> = ArrayList<ResourceDecoder2>()
            for (entry: TypeConverterEntry in this.third as ArrayList<TypeConverterEntry>) {
                if ((this.second as HashSet<TypeConverterEntry>).contains(entry) || !entry.keyType.isAssignableFrom(c)) {
                    continue
                }
                (this.second as HashSet<TypeConverterEntry>).add(entry)
                array.add(entry.converter.build(this))
                (this.second as HashSet<TypeConverterEntry>).remove(entry)
            }
            return array
        } catch (e: Throwable) {
            (this.second as HashSet<TypeConverterEntry>).clear()
            throw e
        }
    }

    @Override
    override fun onHide() {
        val e: HoloAutoSpinPrompt = this.fourth as HoloAutoSpinPrompt
        // The reward dialog appears only after onStart has set shown, and the flag is cleared
        // before the dialog is built, so each onStart leads to at most one dialog.
        if (e.shown) {
            e.shown = false
            val d: ComponentContext = this.second as ComponentContext
            val f: LauncherHost = d as LauncherHost
            val oo = CommonDialog(f as Context)
            // The launcher's common dialog content: pending is the title, active the message,
            // queued/paused the positive/negative buttons (LauncherTask2 builds its prompt alike).
            val qo: StateHolder3 = StateHolder3()
            qo.pending = ValueParser()
            qo.pending.position = R.string.holo_auto_spin_reward_unlocked_title
            qo.active = ValueParser()
            qo.active.position = R.string.holo_auto_spin_reward_unlocked_message
            qo.dirty = true
            qo.queued = ValueParser()
            qo.queued.position = R.string.holo_auto_spin_reward_open_settings
            qo.pendingTransform = OpenSettingsAction(d)
            qo.paused = ValueParser()
            qo.paused.position = R.string.done
            oo.setContent(qo)
            (d as BaseLauncherActivity).attachToLauncher(oo)
        }
    }

    /**
     * Removes the map entry for the reference's key under the lock. Only a flagged reference that
     * still has a holder is turned into a new ResourceValue, and the listener in fourth is then
     * called after the lock is released.
     */
    fun release(y: ResourceWeakReference) {
        val c: ValueHolder
        synchronized(this) {
            (this.first as HashMap<Any, Any>).remove(y.key)
            if (!y.flag) {
                return
            }
            c = y.holder ?: return
        }
        val wx: ResourceValue =
            ResourceValue(c, true, false, y.key, this.fourth as ResourceValue.Listener)
        (this.fourth as ResourceValue.Listener).onResourceReleased(y.key, wx)
    }

    @Override
    override fun onDismiss() {
        BillingNavigator.openBillingManager(this.first as Activity)
    }

    /**
     * Depth-first topological sort over the map in fourth: a node's dependencies are appended
     * before the node itself, so with A depending on B and B on C, collecting A gives C, B, A.
     * list holds finished nodes, which are skipped on revisits. set holds the nodes on the current
     * path, so meeting one of them again is a cycle, which is reported instead of recursed into.
     */
    fun collectSorted(o: Any?, list: ArrayList<Any?>, set: HashSet<Any?>) {
        if (!list.contains(o)) {
            if (!set.contains(o)) {
                set.add(o)
                val list1: ArrayList<Any?>? =
                    (this.fourth as androidx.collection.SimpleArrayMap<Any?, Any?>).get(o) as ArrayList<Any?>?
                if (list1 != null) {
                    val size = list1.size

                    for (i in 0 until size) {
                        collectSorted(list1[i], list, set)
                    }
                }

                set.remove(o)
                list.add(o)
            } else {
                ErrorReporter5.cyclicGraph(
                    "This graph contains cyclic dependencies"
                )
            }
        }
    }

    suspend fun performInitialization() {
        // The store's first read is the library's own init step: with init tasks it runs them
        // under the store's process lock, else it only reads the data, and either way it caches
        // what it read.
        val e: androidx.datastore.core.DataStore<*> = this.fourth as androidx.datastore.core.DataStore<*>
        e.data.firstValue()
    }

    // Finds the hue with the highest weighted saturation*value, then the strongest sampled color of that hue.
    fun dominantColor(bitmap: Bitmap, i: Int): Int {
        val h: Int = bitmap.height
        val w: Int = bitmap.width
        // The stride aims at about i samples. A 100x100 bitmap with i = 20 gives h*w/i = 500 and a
        // step of 22, visiting x and y at 0, 22, 44, 66 and 88, which is 25 pixels.
        var step: Int = Math.sqrt((h * w / i).toDouble()).toInt()
        if (step < 1) {
            step = 1
        }

        // The kind 18 buffers are reset on each call, so two calls on one holder must not run at
        // the same time.
        val hsv: FloatArray = this.third as FloatArray
        Arrays.fill(hsv, 0.0f)
        val hueWeights: FloatArray = this.first as FloatArray
        Arrays.fill(hueWeights, 0.0f)
        val samples: IntArray = this.second as IntArray
        Arrays.fill(samples, 0)
        var sampleCount = 0
        // -16777216 is 0xFF000000: full alpha with zero RGB. It is returned when no sample has the
        // winning hue.
        var result = -16777216
        var bestHueWeight = -1.0f
        var bestHue = -1

        var y = 0
        while (y < h) {
            var x = 0

            while (x < w) {
                val pixel: Int = bitmap.getPixel(x, y)
                // Only pixels with alpha of at least 128 count, and their color is then forced to
                // full alpha. Each counted hue bucket grows by saturation times value, so grey or
                // dark pixels add little weight.
                if (pixel shr 24 and 255 >= 128) {
                    val opaque = pixel or -16777216
                    Color.colorToHSV(opaque, hsv)
                    val hue: Int = hsv[0].toInt()
                    if (hue >= 0 && hue < hueWeights.size) {
                        // At most i colors are kept for the second pass: the first ones met in
                        // scan order.
                        if (sampleCount < i) {
                            samples[sampleCount] = opaque
                            ++sampleCount
                        }

                        hueWeights[hue] += hsv[1] * hsv[2]
                        if (hueWeights[hue] > bestHueWeight) {
                            bestHueWeight = hueWeights[hue]
                            bestHue = hue
                        }
                    }
                }

                x += step
            }

            y += step
        }

        val weights: SparseArray<Float> = this.fourth as SparseArray<Float>
        weights.clear()
        var bestWeight = -1.0f

        var index = 0
        while (index < sampleCount) {
            val color = samples[index]
            Color.colorToHSV(color, hsv)
            if (hsv[0].toInt() == bestHue) {
                // Samples of the winning hue are grouped by saturation and value into the key
                // s*100 + v*10000; for example, s 0.5 and v 0.8 give 50 + 8000 = 8050. The color
                // whose group first reaches the highest summed weight is returned.
                val key: Int = (hsv[1] * 100.0f).toInt() + (hsv[2] * 10000.0f).toInt()
                var weight = hsv[1] * hsv[2]
                val previous: Float? = weights.get(key)
                if (previous != null) weight += previous
                weights.put(key, weight)
                if (weight > bestWeight) {
                    bestWeight = weight
                    result = color
                }
            }
            ++index
        }

        return result
    }

    /**
     * Removes a finished call from its deque under the lock and throws AssertionError if the call
     * was not there. Then it lets waiting calls take the freed place.
     */
    fun finishCall(deque: ArrayDeque<Any?>, o: Any?) {
        synchronized(this) {
            if (!deque.remove(o)) {
                throw AssertionError("Call wasn't in-flight!")
            }
        }

        promoteWaitingCalls()
    }

    @Override
    override fun onResult(list: List<*>) {
        when (this.kind) {
            15 -> {
                val itemsIterator: Iterator<*> = list.iterator()
                while (itemsIterator.hasNext()) {
                    (itemsIterator.next() as LauncherAppItem).rank = -1
                }
                // third is the AppLabelRepository that CategoryClickListener passes. The follow-up
                // is DelegatingHandler's onEvent: it saves the category (second) through the store
                // (first), then the popup (fourth) drops the entry.
                val b: AppLabelRepository =
                    this.third as AppLabelRepository
                val s: DelegatingHandler = DelegatingHandler(4, this)
                if (list.isEmpty()) s.onEvent()
                else b.saveLabels(list, s)
            }
            else -> {
                // Counts the items per key and stores the count for this holder's key (third), or
                // 0 when the key is absent, in the map in first; each access locks on that map
                // object. The call that brings the counter in second to zero posts a copy of the
                // map, taken under the same lock, as MultiTaskRunnable task 27.
                val integer: Int? = AppUtils.countByKey(list).get(this.third as Int?) as Int?
                synchronized(this.first as HashMap<Any?, Any?>) {
                    (this.first as HashMap<Any?, Any?>).put(
                        this.third as Int?,
                        integer ?: 0
                    )
                }
                if ((this.second as AtomicInteger).decrementAndGet() == 0) {
                    val hashMap: HashMap<Any?, Any?> = HashMap<Any?, Any?>()
                    synchronized(this.first as HashMap<Any?, Any?>) {
                        hashMap.putAll(this.first as HashMap<Any?, Any?>)
                    }
                    ThreadUtils.post(
                        MultiTaskRunnable(this, hashMap, false, 27)
                    )
                }
            }
        }
    }

    @Override
    override fun onCancel2() {
        // The list is copied first, so the restore does not work on the list this holder keeps.
        // No page could be added: the space hands the items that found no page on (runAfterInflate;
        // the dock gives them to the workspace), then runs the placement's task.
        val arrayList: ArrayList<Any?> = ArrayList<Any?>(this.third as ArrayList<Any?>)
        (this.fourth as BaseSpace)
            .runAfterInflate(arrayList, this.first as DispatchTask)
    }

    /**
     * Undoes the count raised in promoteWaitingCalls and removes the call from the running deque,
     * which also starts any calls it made room for.
     */
    fun onCallFinished(call: AsyncCallRunnable) {
        call.executionCount.decrementAndGet()
        finishCall(this.second as ArrayDeque<Any?>, call)
    }

    @Synchronized
    fun findAssignableTypes(
        c: Class<*>
    ): ArrayList<Any> {
        val list: ArrayList<Any> = ArrayList()
        for (typeConverterEntry: TypeConverterEntry in
        this
            .third as ArrayList<TypeConverterEntry>
        ) if (!list.contains(typeConverterEntry.valueType)) {
            val isAssignableFrom: Boolean =
                typeConverterEntry.keyType.isAssignableFrom(c)
            if (isAssignableFrom) {
                list.add(typeConverterEntry.valueType)
            }
        }
        return list
    }

    /**
     * Writes every staged asset to its target in staging order, reading the cached copy from
     * restoreStagedFiles when there is one and the archive file otherwise. Assets flagged for
     * checking are verified as images again before writing. Each written asset is marked committed
     * and remembered, so a BackupException rolls back only this run's writes, newest first, before
     * it is rethrown; other exception types are not caught here and cause no rollback.
     */
    fun commitStagedAssets() {
        val list: ArrayList<StagedAsset> =
            ArrayList<StagedAsset>()
        try {
            val iterator: Iterator<StagedAsset> =
                (this.fourth as LinkedHashMap<String, StagedAsset>)
                    .values.iterator()
            while (true) {
                if (!iterator.hasNext()) {
                    return
                } else {
                    val sw1: StagedAsset = iterator.next()
                    var file: File? = sw1.cachedFile
                    val c: File = sw1.targetFile
                    if (file == null) {
                        file = sw1.sourceFile
                    }
                    if (sw1.verifyImage && !AssetUtils.isValidImage(file)) {
                        throw BackupRestoreUtils.newRestoreException("Invalid staged asset.")
                    }
                    val parentFile: File? = c.parentFile
                    if (parentFile != null) {
                        if (!parentFile.exists() && !parentFile.mkdirs()) {
                            throw BackupRestoreUtils.newRestoreException("Cannot create asset target directory.")
                        }
                    }
                    BackupRestoreUtils.copyAssetFile(file, c)
                    sw1.committed = true
                    list.add(sw1)
                }
            }
        } catch (e: BackupException) {
            rollbackStagedAssets(list)
            throw e
        }
    }

    /**
     * Compares canonical paths, and the added separator keeps siblings out. With root /data/files
     * and s "fonts", /data/files/fonts/a.ttf is inside, but /data/files/fonts2/a.ttf is not. A
     * path that cannot be resolved counts as outside.
     */
    fun isWithinDirectory(file: File, s: String): Boolean {
        return try {
            val directoryPath: String =
                File(this.first as File, s).canonicalPath
            val filePath: String = file.canonicalPath
            filePath == directoryPath || filePath.startsWith(directoryPath + File.separator)
        } catch (e: IOException) {
            false
        }
    }

    @Throws(BackupException::class)
    fun readShortcutIcon(s: String?, yl: LogFactory): ByteArray? {
        var result: ByteArray? = null
        // Only names of the form assets/shortcut_icons/ followed by 64 hex digits and .png are
        // read; any other name gives null without touching the archive.
        if (!TextUtils.isEmpty(s) && s!!.matches("assets/shortcut_icons/[0-9a-fA-F]{64}\\.png".toRegex())) {
            val file: File = backupEntryFile(s) ?: return null
            var bytes: ByteArray? = null
            // Files of 1 to 1048576 bytes are read. An empty, larger or unreadable file leaves
            // bytes null. The bytes are returned only if they form a valid image.
            if (file.isFile && file.length() > 0L && file.length() <= 1048576L) {
                try {
                    BufferedInputStream(FileInputStream(file)).use { stream ->
                        ByteArrayOutputStream(file.length().toInt()).use { output ->
                            val buffer = ByteArray(16384)
                            var total = 0
                            while (true) {
                                val read: Int = stream.read(buffer)
                                if (read == -1) {
                                    bytes = output.toByteArray()
                                    break
                                }
                                total += read
                                // Files growing past the limit while being read are rejected.
                                if (total > 1048576) {
                                    break
                                }
                                output.write(buffer, 0, read)
                            }
                        }
                    }
                } catch (e: IOException) {
                    bytes = null
                }
            }
            val icon: ByteArray? = bytes
            if (icon != null && AssetUtils.isValidImage(icon)) {
                result = icon
            }
        }
        return result
    }

    /**
     * Copies each staged archive file into this holder's cache folder under its entry name and
     * points cachedFile at the copy, so commitStagedAssets reads from the cache. With nothing
     * staged the folder is not created, and a folder that cannot be created throws before any
     * copy.
     */
    fun restoreStagedFiles() {
        val d: File = this.second as File
        val e: LinkedHashMap<String, StagedAsset> =
            this.fourth as LinkedHashMap<String, StagedAsset>
        if (!e.isEmpty()) {
            if (!d.exists() && !d.mkdirs()) {
                throw BackupRestoreUtils.newRestoreException("Cannot create asset restore cache.")
            }
            val iterator: Iterator<StagedAsset> = e.values.iterator()
            while (iterator.hasNext()) {
                val sw1: StagedAsset = iterator.next()
                val file: File = File(d, sw1.entryName)
                BackupRestoreUtils.copyAssetFile(sw1.sourceFile, file)
                sw1.cachedFile = file
            }
        }
    }

    /**
     * Moves waiting calls from first to the running deque in second while fewer than 64 are
     * running. Calls whose count is already 5 or more are skipped and stay waiting. The chosen
     * calls have their count raised inside the lock and are started outside it.
     */
    fun promoteWaitingCalls() {
        val emptyBytes: ByteArray = okhttp3.internal.EMPTY_BYTE_ARRAY
        val list: ArrayList<AsyncCallRunnable> = ArrayList<AsyncCallRunnable>()
        synchronized(this) {
            val iterator: MutableIterator<AsyncCallRunnable> = (this.first as ArrayDeque<AsyncCallRunnable>).iterator()
            while (iterator.hasNext()) {
                val call: AsyncCallRunnable = iterator.next()
                if ((this.second as ArrayDeque<AsyncCallRunnable>).size >= 64) {
                    break
                }
                if (call.executionCount.get() < 5) {
                    iterator.remove()
                    call.executionCount.incrementAndGet()
                    list.add(call)
                    (this.second as ArrayDeque<AsyncCallRunnable>).add(call)
                }
            }
            synchronized(this) {
                (this.second as ArrayDeque<*>).size
                (this.fourth as ArrayDeque<*>).size
            }
        }
        val size: Int = list.size
        for (index in 0 until size) {
            val call: AsyncCallRunnable = list.get(index)
            val b: ExecutorService
            synchronized(this) {
                // The default executor is made on first use, with no core threads, no upper bound,
                // a 60-second idle timeout and a SynchronousQueue. Each call is therefore handed
                // straight to an idle or new thread, and idle threads end after a minute.
                if ((this.third as ExecutorService?) == null) {
                    val unit: TimeUnit = TimeUnit.SECONDS
                    val queue: SynchronousQueue<Runnable> =
                        SynchronousQueue<Runnable>()
                    // "OkHttp Dispatcher": okhttp's client name (OkHttpClient without package and "Client").
                    val s: String = okhttp3.OkHttpClient::class.java.name.removePrefix("okhttp3.").removeSuffix("Client") + " Dispatcher"
                    val qz: java.util.concurrent.ThreadFactory = okhttp3.internal.threadFactory(
                        s,
                        false
                    )
                    this.third = ThreadPoolExecutor(
                        0,
                        2147483647,
                        60L,
                        unit,
                        queue,
                        qz
                    )
                }
                b = this.third as ExecutorService
            }
            val c1: RealCall = call.call
            val dispatcher: TaggedHolder = c1.client.dispatcher
            val emptyBytes1: ByteArray = okhttp3.internal.EMPTY_BYTE_ARRAY
            try {
                try {
                    // A started call stays in the running deque. On rejection the call is failed
                    // with an InterruptedIOException carrying the cause, its callback is told, and
                    // onCallFinished on the call's own client dispatcher removes it.
                    // onCallFinished also runs before any other exception is rethrown.
                    b.execute(call)
                    continue
                } catch (e: RejectedExecutionException) {
                    val error: InterruptedIOException = InterruptedIOException(
                        "executor rejected"
                    )
                    error.initCause(e)
                    c1.finishWithError(error)
                    call.responseCallback.onFailure(c1, error)
                }
            } catch (e: Throwable) {
                c1.client.dispatcher.onCallFinished(call)
                throw e
            }
            c1.client.dispatcher.onCallFinished(call)
        }
    }

    /**
     * Turns a file below the files folder into a '/'-separated relative path: with root
     * /data/files, /data/files/launcher_studio/themes/t/a.png gives
     * launcher_studio/themes/t/a.png. A file outside the root, or a path that cannot be made
     * canonical, throws.
     */
    fun toAssetPath(file: File): String {
        return try {
            val rootPath: String =
                (this.first as File).canonicalPath
            val filePath: String = file.canonicalPath
            val prefix = rootPath + File.separator
            if (!filePath.startsWith(prefix)) {
                throw BackupRestoreUtils.newRestoreException("Asset path escapes app storage.")
            } else {
                filePath.substring(prefix.length).replace(File.separatorChar, '/')
            }
        } catch (e: IOException) {
            throw BackupRestoreUtils.newRestoreException("Cannot resolve asset path.")
        }
    }

    /**
     * Archive entries under assets/fonts/ must end in .ttf or .otf and are staged to
     * fonts/<sanitized name> under the files folder. The returned path is that target, which
     * exists only after commitStagedAssets. Other paths are accepted only when there is no
     * archive, and then only as an existing .ttf or .otf file inside files/fonts; otherwise the
     * result is empty. Empty input gives an empty path.
     */
    fun resolveFontAsset(s: String): String {
        if (TextUtils.isEmpty(s)) return ""
        else
            return if (!s.startsWith("assets/fonts/")) {
                if ((this.third as BackupArchive?) != null) throw BackupRestoreUtils.newRestoreException(
                    "Font asset payload missing."
                )
                else {
                    val file: File = this.resolveFile(s)
                    val extension: String? = BackupRestoreUtils.getFileExtension(file.getName())
                    val supported: Boolean
                    supported = extension == ".ttf" || extension == ".otf"
                    if (supported && this.isWithinDirectory(file, "fonts")
                        && file.isFile
                    ) {
                        file.absolutePath
                    } else ""
                }
            } else {
                val file: File? = this.backupEntryFile(s)
                val name: String = BackupRestoreUtils.sanitizeAssetFileName(s)
                val extension: String? = BackupRestoreUtils.getFileExtension(name)
                val supported: Boolean
                supported = extension == ".ttf" || extension == ".otf"
                if (!supported) throw BackupRestoreUtils.newRestoreException(
                    "Invalid font asset."
                )
                else {
                    val target: File = File(this.first as File, "fonts/$name")
                    this.stageAsset(s, file, target, false, "font", "")
                    target.absolutePath
                }
            }
    }

    /**
     * Relative paths are read against the files folder in first, and absolute ones are kept as
     * they are. Containment is checked separately by isWithinDirectory.
     */
    fun resolveFile(s: String): File {
        val file: File = File(s)
        if (file.isAbsolute()) {
            return file
        }
        return File(first as File, s)
    }

    /**
     * Stages archive entry s to s1 under the files folder as asset type s2 when it is a valid
     * image. If s3 is given, the file's SHA-256 hex must also match s3, ignoring case. Any
     * BackupException or RuntimeException gives false.
     */
    fun restoreAsset(s: String, s1: String, s2: String, s3: String?): Boolean {
        try {
            val file: File? = backupEntryFile(s)
            if (file != null
                && AssetUtils.isValidImage(
                    file
                )
                && (
                        s3 == null
                                || s3.equals(
                            BackupRestoreUtils.sha256Hex(
                                file
                            ), ignoreCase = true
                        )
                        )
            ) {
                stageAsset(s, file, File(first as File, s1), true, s2, "")
                return true
            }
        } catch (e: BackupException) {
            return false
        } catch (e: RuntimeException) {
            return false
        }
        return false
    }

    /** Stages the archived image s as s2/s1 below the files folder (asset type s2, owner s3); false if it is no valid image. */
    fun importAsset(s: String, s1: String, s2: String, s3: String): Boolean {
        try {
            val file: File? = backupEntryFile(s)
            if (file != null && AssetUtils.isValidImage(file)) {
                stageAsset(s, file, File(first as File, s2 + "/" + s1), true, s2, s3)
                return true
            }
        } catch (e: BackupException) {
        } catch (e: RuntimeException) {
        }
        return false
    }

    /**
     * Theme ids are 1 to 80 characters from letters, digits, '.', '_' and '-', so they contain no
     * path separator. An archive path must be exactly assets/themes/<id>/<s2>. It is staged to
     * launcher_studio/themes/<id>/<s2>, as a wallpaper when s2 is wallpaper.png and as a thumbnail
     * otherwise, and that relative path is returned.
     */
    fun resolveThemeAsset(s: String, s1: String, s2: String): String {
        if (!s.matches("[A-Za-z0-9._-]{1,80}".toRegex())) throw BackupRestoreUtils.newRestoreException("Invalid theme id.")
        if (!TextUtils.isEmpty(s1)) {
            if (s1.startsWith("assets/themes/")) {
                if (!TextUtils.equals("assets/themes/$s/$s2", s1)) throw BackupRestoreUtils.newRestoreException(
                    "Theme asset entry mismatch."
                )
                val file: File? = backupEntryFile(s1)
                if (!AssetUtils.isValidImage(file)) throw BackupRestoreUtils.newRestoreException("Invalid theme asset.")
                val path: String =
                    "launcher_studio/themes/" + s + "/" + s2
                this.stageAsset(
                    s1,
                    file,
                    File(first as File, path),
                    true,
                    if ("wallpaper.png" == s2) "theme_wallpaper" else "theme_thumbnail",
                    "theme:$s"
                )
                return path
            }
            // Other non-empty paths are rejected when an archive is present. Without an archive, a
            // local file is kept only if its name is s2, it lies inside launcher_studio/themes and
            // it is a valid image; it is then returned relative to the files folder. Anything else
            // yields an empty path.
            if ((third as BackupArchive?) != null) throw BackupRestoreUtils.newRestoreException(
                "Theme asset payload missing."
            )
            val file: File = this.resolveFile(s1)
            if (TextUtils.equals(
                    file.name,
                    s2
                ) && this.isWithinDirectory(file, "launcher_studio/themes")
                && file.isFile && AssetUtils.isValidImage(file)
            ) return this.toAssetPath(file)
        }
        return ""
    }

    fun inspectStagedAssets() {
        for (sw1: StagedAsset in (this.fourth as LinkedHashMap<String, StagedAsset>).values) {
            val committed: Boolean = sw1.committed
        }
    }

    /**
     * Only settings whose font type is 2 carry a custom path. That path must not be empty, and it
     * is replaced by the staged or checked location from resolveFontAsset, which may be empty.
     */
    fun fixLocalFont(`object`: JSONObject) {
        val od: FontSettings = FontSettings()
        val typeKey: String = od.fontTypeSetting.key
        val pathKey: String = od.customFontPathSetting.key
        if (`object`.optInt(typeKey, 0) != 2) {
            return
        }
        val s = `object`.optString(pathKey, "")
        if (TextUtils.isEmpty(s)) {
            throw BackupRestoreUtils.newRestoreException("Missing local font.")
        }
        `object`.put(pathKey, resolveFontAsset(s))
    }

    /**
     * Puts the 12-byte default into the IV slot that the AES build methods read.
     */
    fun setIvSizeDefault() {
        this.first = 12
    }

    // Runs the initialization at most once; the lock keeps concurrent callers from running it twice.
    suspend fun runOnceIfNeeded() {
        // The unlocked check is a fast path, and it is repeated under the lock because another
        // caller may have finished in the meantime. If performInitialization throws, the deferred
        // stays incomplete and the lock is released, so the next call tries again.
        if ((this.first as kotlinx.coroutines.CompletableDeferred<kotlin.Unit>).isCompleted) {
            return
        }
        val lock: kotlinx.coroutines.sync.Mutex = this.third as kotlinx.coroutines.sync.Mutex
        lock.lock()
        try {
            if (!(this.first as kotlinx.coroutines.CompletableDeferred<kotlin.Unit>).isCompleted) {
                performInitialization()
                (this.first as kotlinx.coroutines.CompletableDeferred<kotlin.Unit>).complete(kotlin.Unit)
            }
        } finally {
            lock.unlock()
        }
    }

    @Throws(InvalidAlgorithmParameterException::class)
    fun setKeySize(i: Int) {
        // Accepts 16, 24 or 32 bytes into the key-size slot that the build methods read; any other
        // size throws InvalidAlgorithmParameterException and leaves the slot unchanged.
        if (this.kind == 4) {
            if (i == 16 || i == 24 || i == 32) {
                this.third = i
                return
            }
        } else if (i == 16 || i == 24 || i == 32) {
            this.third = i
            return
        }
        throw InvalidAlgorithmParameterException(
            String.format(
                "Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported",
                i
            )
        )
    }

    /**
     * Puts the 16-byte default tag size into second.
     */
    fun setTagSizeDefault() {
        this.second = 16
    }

    @Throws(GeneralSecurityException::class)
    fun setIvSize(i: Int) {
        // Only 12 or 16 bytes are accepted; any other size throws before the slot changes.
        if (i != 12 && i != 16) {
            throw GeneralSecurityException(
                String.format(
                    "Invalid IV size in bytes %d; acceptable values have 12 or 16 bytes",
                    i
                )
            )
        } else {
            this.first = i
        }
    }

    companion object {
        /**
         * Put into first by the ResourceHolder constructor.
         */
        val DEFAULT_PRIMARY: ColorTheme2 = ColorTheme2(7)
        // The loader that never decodes (ObjectModelLoader's types other than 0 and 1).
        val DEFAULT_SECONDARY: ObjectModelLoader =
            ObjectModelLoader(2)

        @JvmStatic
        fun bind(view: View): TaggedHolder? {
            var id: Int = R.id.shortcut_icon
            val icon: ImageView? =
                ViewLookup.findChildViewById(view, R.id.shortcut_icon) as ImageView?
            if (icon != null) {
                id = R.id.shortcut_subtitle
                val subtitle: TextView? =
                    ViewLookup.findChildViewById(view, R.id.shortcut_subtitle) as TextView?
                if (subtitle != null) {
                    id = R.id.shortcut_title
                    val title: TextView? =
                        ViewLookup.findChildViewById(view, R.id.shortcut_title) as TextView?
                    if (title != null) {
                        return TaggedHolder(
                            view as ConstraintLayout,
                            icon,
                            subtitle,
                            title,
                            19
                        )
                    }
                }
            }

            ErrorReporter5.missingView(
                "Missing required view with ID: ".plus(
                    view.resources
                        .getResourceName(id)
                )
            )
            return null
        }

        /**
         * Does the same conversion as toAssetPath, but against an explicit root: the result is
         * file1's path relative to file, with '/' separators. A file outside the root, or a path
         * that cannot be resolved, throws.
         */
        fun relativeAssetPath(
            file: File,
            file1: File
        ): String {
            try {
                val rootPath: String =
                    file.canonicalPath
                val filePath: String = file1.canonicalPath
                val prefix = rootPath + File.separator
                if (!filePath.startsWith(prefix)) {
                    throw BackupRestoreUtils.newRestoreException("Asset path escapes restore root.")
                } else {
                    return filePath.substring(prefix.length)
                        .replace(
                            File.separatorChar,
                            '/'
                        )
                }
            } catch (e: IOException) {
                throw BackupRestoreUtils.newRestoreException("Cannot resolve asset rollback path.")
            }
        }

        @JvmStatic
        fun rollbackStagedAssets(
            list: ArrayList<StagedAsset>
        ) {
            Collections.reverse(list)
            var error: RuntimeException? = null
            for (sw1: StagedAsset in list) {
                try {
                    if (!sw1.committed) {
                        continue
                    }
                    val entry: AssetRollback = RestoreCheckpoint.createAssetRollback(
                        sw1.targetFile, sw1.backupFile, sw1.existedBefore, sw1.preSha256, sw1.entryName
                    )!!
                    val tempFile: File? = entry.backup
                    try {
                        RestoreCheckpoint.applyAssetRollback(entry)
                    } finally {
                        if (tempFile != null) {
                            RestoreCheckpoint.deleteRecursively(tempFile)
                        }
                    }

                    sw1.committed = false
                } catch (e: RuntimeException) {
                    if (error == null) {
                        error = e
                        continue
                    }
                    error.addSuppressed(e)
                }
            }

            if (error != null) {
                try {
                    ErrorReporter.report(error)
                } catch (e: RuntimeException) {
                }
            }
        }
    }
}
