/*
 * Gathers the static helpers behind the launcher's edit-icon-and-label dialog and the screens near
 * it. They build that dialog, write a new label and icon path into every matching workspace item
 * and repaint its views, page icon-pack names into adapters, and fill a native ad slot that falls
 * back to a promo card. Next to these sit general helpers: waiting on, combining and creating Play
 * services Tasks; checking themes and attributes for Material components; lenient message
 * formatting; blocking and suspending Room calls; and a Hanzi table lookup. The companion holds
 * the shared state: the event gate, the volatile native ad loader read by the dialog and by
 * tryShowNativeAd, and fixed attribute and item-type arrays. The dialog path runs from
 * createEditIconLabelDialog through resolveDrawableAsync callbacks to the ad helpers
 * tryShowNativeAd, bindNativeAdViews and crossFadeViews.
 */
package unnamed

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.content.res.Resources
import android.content.res.TypedArray
import android.database.Cursor
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Looper
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RatingBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import dramerex.ExtensionRegistryProvider
import dramerex.RegistryLoader

import com.lanravik.launcher.R
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView
import com.google.android.material.card.MaterialCardView

import java.io.Closeable
import java.io.File
import java.io.IOException
import java.nio.charset.Charset
import java.util.Arrays
import java.util.Collections
import java.util.Objects
import java.util.ServiceConfigurationError
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicLong
import java.util.logging.Level
import java.util.logging.Logger
import java.util.regex.Pattern
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext

/**
 * Subclasses must supply the layout parameters and an item cap that may be null. The span count
 * defaults to one, and the other two hooks give a default fade and a default horizontal margin.
 */
abstract class IconEditHelper {
    abstract fun getLayoutHelper(): KeyParameters

    /**
     * Maps an alpha on the 0 to 255 scale to the animator's 0 to 1 float, so 255 gives 1.0 and 128
     * gives about 0.502. It returns the view's property animator with that target set, so a caller
     * can chain a duration or listeners onto it.
     */
    open fun animateChildAlpha(view: View, alpha: Int): ViewPropertyAnimator? = view.animate().alpha(alpha / 255f)

    abstract fun getMaxItemCount(): Int?

    open fun getSpanCount(): Int = 1

    /**
     * Counts only the horizontal margins: a left margin of 8 and a right margin of 12 give 20, and
     * the top and bottom margins are ignored.
     */
    open fun measureChildMargin(view: View, layoutParams: ViewGroup.MarginLayoutParams): Int =
        layoutParams.leftMargin + layoutParams.rightMargin

    companion object {

        /** The remote-config event gate; DnaLauncherApp sets it at start. */
        @JvmField
        var eventGate: RemoteEventGate? = null

        /**
         * Volatile, so a loader assigned on one thread is seen by the dialog code on the main
         * thread. createEditIconLabelDialog and tryShowNativeAd skip all ad work while this is
         * null.
         */
        @JvmField
        @Volatile
        var nativeAdLoader: SingletonMapHolder? = null

        /**
         * The item types that updateIconLabelAndRefresh scans in the desk index, in this order.
         * 10000 is also the only type mergeUniqueItems keeps from a local shortcut list.
         */
        @JvmField
        val workspaceItemTypes: IntArray = intArrayOf(10000, 5000001, 100000, 100003, 100002)

        /**
         * checkCompatibleTheme passes these attributes to checkTheme on every call, so each one
         * must resolve in the context's theme.
         */
        @JvmField
        val appCompatThemeAttrs: IntArray = intArrayOf(R.attr.colorPrimary)

        /**
         * Checked only when the component's ThemeEnforcement flag asks for it and the theme does
         * not already resolve isMaterialTheme to true.
         */
        @JvmField
        val materialThemeAttrs: IntArray = intArrayOf(R.attr.colorPrimaryVariant)

        @JvmField
        val sharedLock: ObjectPool = ObjectPool(3)

        /** Hands the theme preview's refreshed items to the extractor that asked for them. */
        @JvmStatic
        fun renderPreview(context: Context, holder: ThemeHolder, extractor: ColorExtractor) {
            extractor.onPreviewItems(context, holder.items)
        }

        /** Names the icon-pack picker's grid shows per page. */
        private const val RESOURCE_PAGE = 60

        /**
         * Shows the next page of the icon-pack picker's names; reset starts from the first page
         * (a new search result). The loading text goes once names are shown.
         */
        @JvmStatic
        fun bindResources(context: Context, pages: IconResourcePages, reset: Boolean) {
            // A reset rewinds the cursor, so the first page replaces the adapter's contents
            // instead of being appended to them.
            if (reset) {
                pages.position = 0
            }
            val start = pages.position
            val end = minOf(pages.resources.size, start + RESOURCE_PAGE)
            // Returns when no names are left. With 130 names and the position at 120, the call
            // shows 120 to 129 and moves the position to 130; the next call gets start 130 equal
            // to end and returns without touching the adapter or the loading text.
            if (start >= end) return
            // Copies the window into a list of its own, so the adapter's items do not stay a view
            // over pages.resources.
            val page = ArrayList<Any?>(pages.resources.subList(start, end))
            if (reset) pages.adapter.setItems(page) else pages.adapter.addItems(page)
            // Moves the cursor to the first name not yet shown; the next call that is not a reset
            // continues from there.
            pages.position = end
            pages.emptyText.visibility = View.GONE
        }

        /**
         * Blocks until a Play services Task finishes and returns its result. A finished task goes
         * through getTaskResult; otherwise Tasks.await throws ExecutionException on failure and
         * CancellationException on cancel, the same outcomes getTaskResult gives.
         */
        @JvmStatic
        @Throws(InterruptedException::class, ExecutionException::class)
        fun awaitTaskResult(task: Task<*>): Any? {
            Checks.checkNotMainThread("Must not be called on the main application thread")
            val looper = Looper.myLooper()
            // On a GoogleApiHandler looper thread the call goes to ErrorReporter.illegalState; if
            // that returns, the caller gets null instead of a blocked thread.
            if (looper != null && Objects.equals(looper.thread.name, "GoogleApiHandler")) {
                ErrorReporter.illegalState("Must not be called on GoogleApiHandler thread.")
                return null
            }
            Checks.checkNotNull(task, "Task must not be null")
            // An already finished task is read at once, so no listener is registered and no thread
            // is parked.
            if (task.isComplete) {
                return getTaskResult(task)
            }

            // The library's wait: its listeners release a latch on whichever thread completes the
            // task. That is why the wait must not run on the main thread or on the
            // GoogleApiHandler thread.
            return Tasks.await(task)
        }

        @JvmStatic
        @Throws(ExecutionException::class)
        fun getTaskResult(task: Task<*>): Any? {
            // Success returns the result. Cancellation becomes a CancellationException. Any other
            // outcome wraps task.exception in an ExecutionException.
            if (task.isSuccessful) {
                return task.result
            }

            if (task.isCanceled) {
                throw CancellationException("Task is already canceled")
            }

            // The task's exception becomes the cause, so a caller must unwrap it with getCause to
            // see the actual failure.
            throw ExecutionException(task.exception)
        }

        /**
         * Reads a pixel dimension from a styled attribute array and follows one level of ?attr
         * reference through the current theme.
         */
        @JvmStatic
        fun getThemeDimensionPixelSize(
            context: Context,
            typedArray: TypedArray,
            index: Int,
            defaultValue: Int
        ): Int {
            val tv = TypedValue()

            // An attribute reference is resolved against the current theme
            if (typedArray.getValue(index, tv) && tv.type == TypedValue.TYPE_ATTRIBUTE) {
                // Resolves only the referenced attribute, read at index 0 of a one-element array.
                // The array is recycled before returning because TypedArrays come from a shared
                // pool.
                val attrs = context.theme.obtainStyledAttributes(intArrayOf(tv.data))
                val dimensionPixelSize = attrs.getDimensionPixelSize(0, defaultValue)
                attrs.recycle()
                return dimensionPixelSize
            }

            // Plain dimensions and absent values go straight to the array, which returns
            // defaultValue when the index holds nothing.
            return typedArray.getDimensionPixelSize(index, defaultValue)
        }

        /**
         * For a resource reference, AppCompatResources is tried first so vector and compat
         * drawables inflate on older platforms. When there is no id or the lookup returns null,
         * the array's own getDrawable is used.
         */
        @JvmStatic
        fun getResolvedDrawable(context: Context, typedArray: TypedArray, index: Int): Drawable? {
            if (typedArray.hasValue(index)) {
                val resourceId = typedArray.getResourceId(index, 0)
                if (resourceId != 0) {
                    val drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, resourceId)
                    if (drawable != null) {
                        return drawable
                    }
                }
            }

            return typedArray.getDrawable(index)
        }

        /**
         * Finds a character's table value from its distance to U+4E00 (19968). The distance falls
         * into windows of 7000 characters, each with its own pair of tables, and is rebased to the
         * start of its window: 26968 is 19968 + 7000 and 33968 is 19968 + 14000. For example,
         * U+4E01 gives offset 1 and reads entry 1 of the first pair, and offset 7005 reads entry 5
         * of the second pair.
         */
        @JvmStatic
        fun getCharIndexInTable(char: Char): Int {
            val offset = char.code - 19968
            if (offset >= 0 && offset < 7000) {
                return lookupGlyphCode(offset, FirstHanziTable.highBits, FirstHanziTable.lowBytes).toInt()
            }

            return if (7000 <= offset && offset < 14000) {
                lookupGlyphCode(char.code - 26968, TableUtils.secondHighBits, TableUtils.secondLowBytes).toInt()
            } else {
                lookupGlyphCode(char.code - 33968, ThirdHanziTable.highBits, ThirdHanziTable.lowBytes).toInt()
            }
        }

        @JvmStatic
        fun isChineseChar(char: Char): Boolean {
            // A character counts only when it lies in U+4E00..U+9FA5 and its table value is
            // positive. U+3007 is accepted on its own, without a table lookup.
            return (char in '\u4e00'..'\u9fa5' && getCharIndexInTable(char) > 0) || '\u3007' == char
        }

        @JvmStatic
        fun isLargeFontScale(context: Context): Boolean {
            // The threshold is inclusive: a font scale of exactly 1.3 counts as large, and 1.25
            // does not.
            return context.resources.configuration.fontScale >= 1.3f
        }

        /**
         * Returns true only if three checks pass. AppOps must confirm that the uid owns the GMS
         * package, the package must be installed, and its PackageInfo must pass
         * GoogleSignatureVerifier.zzb with false; failing that, it must pass zzb with true on a
         * build that honors debug certificates. Every other path returns false.
         */
        @JvmStatic
        fun isGooglePlayServicesUid(context: Context, uid: Int): Boolean {
            if (isPackageOpsAllowed(context, uid, "com.google.android.gms")) {
                val packageManager = context.packageManager
                val packageInfo: PackageInfo?
                try {
                    // 64 is the PackageManager.GET_SIGNATURES flag, which fills in the signature
                    // data that the verifier calls read.
                    packageInfo = packageManager.getPackageInfo("com.google.android.gms", 64)
                } catch (e: PackageManager.NameNotFoundException) {
                    Log.isLoggable("UidVerifier", 3)
                    // A package that is not installed cannot belong to the uid, so the answer is
                    // false.
                    return false
                }
                val verifier = com.google.android.gms.common.GoogleSignatureVerifier.getInstance(context)
                if (packageInfo != null) {
                    if (!com.google.android.gms.common.GoogleSignatureVerifier.zzb(packageInfo, false)) {
                        if (!com.google.android.gms.common.GoogleSignatureVerifier.zzb(packageInfo, true)) {
                            return false
                        }
                        if (!com.google.android.gms.common.GooglePlayServicesUtilLight.honorsDebugCertificates(context)) {
                            Log.w("GoogleSignatureVerifier", "Test-keys aren't accepted on this build.")
                            return false
                        }
                    }
                    return true
                }
                return false
            }
            return false
        }

        @JvmStatic
        @JvmName("listCachedFonts")
        fun listFontFiles(context: Context): ArrayList<File> {
            // Looks only one level deep in the app's private files/fonts directory, and
            // FontFileFilter decides which entries are included.
            val fontsDir = File(context.filesDir, "fonts")
            val fontFiles = ArrayList<File>()
            if (fontsDir.exists()) {
                val files = fontsDir.listFiles(FontFileFilter(4))
                // listFiles returns null on an I/O error or when the path is not a directory, and
                // that case leaves the list empty. The method therefore returns an empty list,
                // never null.
                if (files != null) {
                    Collections.addAll(fontFiles, *files)
                }
            }
            return fontFiles
        }

        /**
         * Pairs an IconLoadJob for the snapshot with an IconLoadCallback that forwards to the
         * listener, then starts the request. The icon reaches the caller only through the
         * listener, never as a return value.
         */
        @JvmStatic
        fun loadIconAsync(componentContext: ComponentContext, snapshot: AppInfo, listener: IconResultListener) {
            val executor = ThreadUtils.mainHandler
            val request = IconLoadRequest(2)
            request.loader = IconLoadJob(snapshot, componentContext, false, 3)
            request.callback = IconLoadCallback(3, listener)
            request.start()
        }

        /**
         * Builds a 9-bit value. The low 8 bits come from mask at the full index; the ninth bit
         * comes from table, which packs one bit per index, eight to a byte. For index 13, byte 1
         * of table is tested with BitMasks.masks[5]; if that bit is set and mask[13] is 0x2A, the
         * result is 0x12A, otherwise 0x2A.
         */
        @JvmStatic
        fun lookupGlyphCode(hanziIndex: Int, table: ByteArray, mask: ByteArray): Short {
            val byteIndex = hanziIndex / 8
            val bitIndex = hanziIndex % 8
            // The and 0xFF undoes sign extension, so a stored byte above 127 stays in the range
            // 128..255 instead of turning negative.
            val low = mask[hanziIndex].toInt() and 0xFF

            return if (((table[byteIndex].toInt() and BitMasks.masks[bitIndex].toInt()) != 0)) {
                (low or 0x100).toShort()
            } else {
                low.toShort()
            }
        }

        /**
         * Collects every trigger name first and drops triggers afterwards. The statement reading
         * sqlite_master is closed by use before any DROP runs on the same connection.
         */
        @JvmStatic
        fun dropFtsSyncTriggers(database: DbConnection) {
            val triggerNames = buildList {
                database.prepare("SELECT name FROM sqlite_master WHERE type = 'trigger'").use { statement ->
                    while (statement.step()) {
                        add(statement.getText(0))
                    }
                }
            }

            for (triggerName in triggerNames) {
                // Only triggers with Room's FTS content-sync prefix are dropped; other triggers
                // are left alone. IF EXISTS makes a repeated run harmless.
                if (triggerName.startsWith("room_fts_content_sync_")) {
                    CompatUtils.executeSql(database, "DROP TRIGGER IF EXISTS $triggerName")
                }
            }
        }

        @JvmStatic
        @JvmName("createBody")
        fun createRequestBody(content: String, contentType: okhttp3.MediaType?): okhttp3.RequestBody {
            // OkHttp's RequestBody.create(String, MediaType?): the app's HTTP calls use okhttp3.
            var mediaType = contentType
            var charset: Charset = Charsets.UTF_8
            // A media type without a charset gets "; charset=utf-8" appended, so the header
            // matches the bytes sent; text/plain becomes text/plain; charset=utf-8. A declared
            // charset such as ISO-8859-1 is used for the encoding instead. A null type keeps UTF-8
            // and sends no content type.
            if (mediaType != null) {
                val declaredCharset = mediaType.charset(null)
                if (declaredCharset == null) {
                    val withCharset = "$mediaType; charset=utf-8"
                    mediaType = withCharset.toMediaTypeOrNull()
                } else {
                    charset = declaredCharset
                }
            }

            val bytes = content.toByteArray(charset)
            // Offset 0 and the full byte count send every encoded byte of the string.
            return bytes.toRequestBody(mediaType, 0, bytes.size)
        }

        /**
         * Builds the edit dialog and returns it without showing it; the caller attaches it. The
         * name, icon, category, reset, icon-pack and gallery controls all share one AppEditState.
         * The method also starts the recommended-icon load in the background and, unless the
         * feature check turns it off, lays out an ad slot with a promo card as its default
         * content.
         */
        @JvmStatic
        fun createEditIconLabelDialog(componentContext: ComponentContext, snapshot: AppInfo, callback: ResultCallback9, refreshTask: Runnable?): CommonDialog {
            // The context must be a BaseActivity; any other ComponentContext makes this cast
            // throw.
            val activity = componentContext as BaseActivity
            val dialog = CommonDialog(activity)
            dialog.setImeAvoidEnabled(true)
            // Clears the session's pending source, icon and image before any listener of this
            // dialog can read them.
            IconPickerSession.pendingSource = null
            IconPickerSession.pendingIcon = null
            IconPickerSession.pendingImage = null

            val dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_edit_icon_label, null, false)
            val iconPreview = dialogView.findViewById<ImageView>(R.id.icon_preview)
            val nameEdit = dialogView.findViewById<EditText>(R.id.name_edit)
            val resetMenuButton: View = dialogView.findViewById<TextView>(R.id.reset_menu_button)
            val iconPackButton: View = dialogView.findViewById<TextView>(R.id.icon_pack_button)
            val galleryButton: View = dialogView.findViewById<TextView>(R.id.gallery_button)
            val categoryButton = dialogView.findViewById<TextView>(R.id.category_button)
            val recommendSection = dialogView.findViewById<LinearLayout>(R.id.recommend_section)
            val recommendStatusRow = dialogView.findViewById<LinearLayout>(R.id.recommend_status_row)
            val recommendLoading = dialogView.findViewById<ProgressBar>(R.id.recommend_loading)
            val recommendStatusText = dialogView.findViewById<TextView>(R.id.recommend_status_text)
            val recommendScroll = dialogView.findViewById<HorizontalScrollView>(R.id.recommend_scroll)
            val recommendContainer = dialogView.findViewById<LinearLayout>(R.id.recommend_container)
            val adContainer = dialogView.findViewById<FrameLayout>(R.id.edit_app_ad_container)

            // Adds the horizontal recommend strip to the views managed by the IME-avoid mode
            // switched on just above.
            dialog.imeAvoidViews.add(recommendScroll)
            recommendScroll.setOnTouchListener(ScrollTouchListener(2))
            // Every listener below shares this one AppEditState, so a change made through one
            // control is visible to the others.
            val initialState = AppEditState(componentContext, snapshot, iconPreview, nameEdit, categoryButton)
            nameEdit.setText(initialState.label)
            // Puts the cursor after the last character of the current label.
            nameEdit.setSelection(initialState.label.length)
            nameEdit.setSelectAllOnFocus(true)
            nameEdit.setSingleLine(true)
            nameEdit.addTextChangedListener(SwitchTextWatcher(6, initialState))
            nameEdit.setOnEditorActionListener(EditorActionListener(initialState, nameEdit))
            nameEdit.setOnFocusChangeListener(FocusListener(2, initialState))

            // The token is read before the load starts and is handed to IconPreviewCallback along
            // with the preview view.
            val iconRequestToken = initialState.iconRequestToken
            loadIconAsync(componentContext, snapshot, IconPreviewCallback(initialState, iconRequestToken, iconPreview, 12, false))
            // The category button starts hidden; ShortcutInfoReceiver receives the shortcut info
            // that resolveDrawableAsync delivers for the snapshot afterwards.
            initialState.categoryButton.visibility = View.GONE
            initialState.categoryButton.setOnClickListener(EditDialogClickListener(initialState, activity, callback, 5))
            resolveDrawableAsync(snapshot, ShortcutInfoReceiver(3, initialState))
            resetMenuButton.setOnClickListener(EditDialogClickListener(activity, resetMenuButton, initialState, 6))

            // A true result here hides the ad container and skips all ad setup below. The
            // recommend area is set up either way.
            val nativeDisabledByPrefs = FeatureFlagHelper.isFeatureEnabled(activity, "edit_app_dialog")
            // The recommend area starts in its loading state with an empty, hidden strip. All of
            // these views go to IconPackTask2, which runs on a background thread.
            recommendSection.visibility = View.VISIBLE
            recommendStatusRow.visibility = View.VISIBLE
            recommendLoading.visibility = View.VISIBLE
            recommendStatusText.setText(R.string.loading_recommended_icons)
            recommendScroll.visibility = View.GONE
            recommendContainer.removeAllViews()
            ThreadUtils.runInBackground(IconPackTask2(recommendSection, recommendStatusRow, recommendLoading, recommendStatusText, recommendScroll, recommendContainer, snapshot, activity, initialState))
            if (nativeDisabledByPrefs) {
                adContainer.visibility = View.GONE
                adContainer.removeAllViews()
            } else {
                adContainer.removeAllViews()
                adContainer.visibility = View.VISIBLE
                // The width an ad card may take is the screen width minus two panel corner radii,
                // and never less than zero.
                val radiusWidth = AppUtils5.getDimenPixels(R.dimen.lib_panel_top_radius) * 2
                val availableWidth = Math.max(0, Resources.getSystem().displayMetrics.widthPixels - radiusWidth)
                val buttonHeight = DisplayUtils.dpToPx(28.0f)
                val buttonGap = DisplayUtils.dpToPx(6.0f)
                val bounds: Rect = ViewUtils.tempRect
                val adPreviewHost = FrameLayout(activity)
                // Measure an ad card offscreen to reserve the container height up front
                val adCard = LayoutInflater.from(activity).inflate(R.layout.native_ad_edit_app_card, adPreviewHost, false)
                adCard.layoutParams = FrameLayout.LayoutParams(-1, -2)
                adCard.measure(
                    View.MeasureSpec.makeMeasureSpec(availableWidth, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                // The reserved height is the measured card plus the 28dp button row and the 6dp
                // gap, with 10% headroom. At density 3, a 200px card with an 84px row and an 18px
                // gap gives round(302 × 1.1) = 332.
                val bannerHeight = Math.round((adCard.measuredHeight + buttonHeight + buttonGap) * 1.1f)
                val containerParams = adContainer.layoutParams
                // The container gets both a fixed height, when layout params exist, and a minimum
                // height, so the space is reserved in either case.
                if (containerParams != null) {
                    containerParams.height = bannerHeight
                    adContainer.layoutParams = containerParams
                } else {
                    adContainer.minimumHeight = bannerHeight
                }
                adContainer.minimumHeight = bannerHeight
                // A vertical column: a 28dp row with the more-icon-packs button at its end, then a
                // host with weight 1 that fills the remaining height below a 6dp top margin.
                val adHostLayout = LinearLayout(activity).apply {
                    orientation = LinearLayout.VERTICAL
                    layoutParams = FrameLayout.LayoutParams(-1, -1)
                }
                val actionDividerHeight = DisplayUtils.dpToPx(28.0f)
                val promoSpacingHeight = DisplayUtils.dpToPx(6.0f)
                val adButtonContainer = FrameLayout(activity).also { actionContainer ->
                    actionContainer.layoutParams = LinearLayout.LayoutParams(-1, actionDividerHeight)
                }
                val moreIconPacksButton = TextView(activity).apply {
                    setBackgroundResource(R.drawable.bg_edit_source_button)
                    gravity = 17
                    minWidth = DisplayUtils.dpToPx(92.0f)
                    val horizontalPadding = DisplayUtils.dpToPx(12.0f)
                    setPadding(horizontalPadding, 0, horizontalPadding, 0)
                    setText(R.string.more_icon_packs)
                    setTextColor(ColorUtils3.getColorRes(activity, R.color.panel_title_color))
                    textSize = 11.0f
                    // Starts invisible at zero alpha; crossFadeViews fades it in when an ad takes
                    // the promo's place.
                    visibility = View.INVISIBLE
                    alpha = 0.0f
                    setOnClickListener(ContextClickListener(activity, 1))
                }
                adButtonContainer.addView(moreIconPacksButton, FrameLayout.LayoutParams(-2, -1, Gravity.CENTER_VERTICAL or Gravity.END))
                adHostLayout.addView(adButtonContainer)
                val promoHost = FrameLayout(activity).also { host ->
                    val layoutParams = LinearLayout.LayoutParams(-1, 0, 1.0f)
                    layoutParams.topMargin = promoSpacingHeight
                    host.layoutParams = layoutParams
                }
                adHostLayout.addView(promoHost)
                // The promo card is visible at full alpha from the start, as the slot's default
                // content.
                val promoCard = LayoutInflater.from(activity).inflate(R.layout.edit_app_icon_pack_promo_card, promoHost, false).apply {
                    alpha = 1.0f
                    visibility = View.VISIBLE
                }
                val promoButton = promoCard.findViewById<TextView>(R.id.icon_pack_promo_button)
                promoButton.setOnClickListener(ContextClickListener(activity, 0))
                promoHost.addView(promoCard, FrameLayout.LayoutParams(-1, -1))
                // An empty, invisible layer stacked over the promo in the same host. It goes to
                // NativeAdSlotListener together with the promo card and the button.
                val loadingPlaceholder = FrameLayout(activity).apply {
                    alpha = 0.0f
                    visibility = View.INVISIBLE
                }
                promoHost.addView(loadingPlaceholder, FrameLayout.LayoutParams(-1, -1))
                adContainer.addView(adHostLayout)
                // Reads the volatile field once; with no loader, the promo card stays as the
                // slot's only content.
                val loader = nativeAdLoader
                if (loader != null) {
                    // An ad is attempted only when the placement is enabled, the
                    // edit_app_native_ad feature check returns false, GMS initialises and
                    // AdManager.canRequestAds agrees. Any exception thrown while checking counts
                    // as not allowed.
                    val adsAllowed = try {
                        if (nativeAdLoader == null || !AdPlacement.NATIVE_EDIT_APP.isEnabled() || FeatureFlagHelper.isFeatureEnabled(activity, "edit_app_native_ad")) {
                            false
                        } else {
                            val appContext = activity.applicationContext
                            GmsAvailabilityChecker.ensureInitialized(appContext) && AdManager.canRequestAds(appContext)
                        }
                    } catch (ignored: Exception) {
                        false
                    }
                    if (adsAllowed) {
                        // Filling the slot waits for the shortcut info lookup, then continues in
                        // NativeAdSlotListener with the placeholder, the promo card, the button
                        // and the loader.
                        resolveDrawableAsync(
                            initialState.snapshot,
                            NativeAdSlotListener(initialState, activity, loadingPlaceholder, promoCard, moreIconPacksButton, loader, 8, false)
                        )
                    }
                }
            }
            iconPackButton.setOnClickListener(IconPackButtonListener(activity, componentContext, snapshot, initialState, callback))
            galleryButton.setOnClickListener(EditDialogClickListener(initialState, componentContext, callback, 7))
            // The hide-complete callback gets the state and the optional refresh task; a tap
            // outside the dialog goes to StateHolder5 with the same state.
            dialog.setHideCompleteCallback(DynamicHolder(initialState, refreshTask, false, 22))
            dialog.setCancelFromOutSide(StateHolder5(5, initialState))
            dialog.setCustomView(dialogView)
            return dialog
        }

        @JvmStatic
        fun findExtensionRegistry(): ExtensionRegistryProvider? {
            val classLoader = IconEditHelper::class.java.classLoader
            if (ExtensionRegistryProvider::class.java == ExtensionRegistryProvider::class.java) {
                val loaderClass: Class<*>? = try {
                    // Loads and initialises the named class through this class's loader. If the
                    // class is absent, the result is null and the search goes on to the provider
                    // list.
                    Class.forName("com.google.protobuf.BlazeGeneratedExtensionRegistryLiteLoader", true, classLoader)
                } catch (notFound: ClassNotFoundException) {
                    null
                }
                if (loaderClass != null) {
                    val provider = try {
                        loaderClass.getConstructor().newInstance()
                    } catch (reflectionError: ReflectiveOperationException) {
                        // A constructor or access failure is wrapped in IllegalStateException
                        // instead of being skipped.
                        throw IllegalStateException(reflectionError)
                    }
                    if (provider != null) {
                        throw ClassCastException()
                    }
                    throw NullPointerException()
                }
            }

            val iterator = try {
                Arrays.asList(*arrayOf<IconEditHelper>()).iterator()
            } catch (throwable: Throwable) {
                throw ServiceConfigurationError(throwable.message, throwable)
            }

            val loadedProviders = ArrayList<ExtensionRegistryProvider>()
            while (iterator.hasNext()) {
                try {
                    if (iterator.next() != null) {
                        throw ClassCastException()
                    }
                } catch (error: ServiceConfigurationError) {
                    // A ServiceConfigurationError from one entry is logged at SEVERE, and the loop
                    // goes on to the next entry.
                    Logger.getLogger(RegistryLoader::class.java.name).log(Level.SEVERE, "Unable to load ki0", error)
                    continue
                }
                throw NullPointerException()
            }
            // One provider is returned as it is, and none gives null. Several providers are merged
            // by a reflective call to a static combine method that takes a Collection; if
            // reflection fails, the error is reported and the result is null.
            if (loadedProviders.size == 1) {
                return loadedProviders[0]
            }
            if (loadedProviders.size == 0) {
                return null
            }
            return try {
                ExtensionRegistryProvider::class.java.getMethod("combine", Collection::class.java).invoke(null, loadedProviders) as ExtensionRegistryProvider?
            } catch (error: ReflectiveOperationException) {
                ErrorReporter.report(error)
                null
            }
        }

        /**
         * Callable from Java as runCoroutineScoped. It returns whatever the block returns, and the
         * two checks run before any connection is taken.
         */
        @JvmStatic
        @JvmName("runCoroutineScoped")
        fun performBlocking(database: RoomDatabase, isReadOnly: Boolean, inTransaction: Boolean, block: (DbConnection) -> Any?): Any? {
            database.checkNotMainThread()
            database.checkNoSuspendingTransaction()
            // The same perform step as LauncherCompatUtils.runBlockingSafely (its twin): the block
            // runs on a connection, in a transaction when asked, under an uninterruptible
            // runBlocking.
            return unnamed.performBlocking(database, isReadOnly, inTransaction, block)
        }

        @JvmStatic
        @JvmName("runTask")
        suspend fun performSuspending(database: RoomDatabase, inTransaction: Boolean, block: suspend (DbConnection) -> Any?): Any? {
            // The same step as LauncherCompatUtils.awaitResult (its twin): in compat mode, a call
            // made inside an open transaction reuses the current connection, so the block joins
            // that transaction; otherwise it runs in the database's coroutine context.
            return unnamed.performSuspending(database, inTransaction, block)
        }

        /**
         * Runs the same two thread checks as performBlocking, then a plain database.query. The
         * caller owns the returned Cursor and must close it.
         */
        @JvmStatic
        fun queryCursor(database: RoomDatabase, query: SqliteStatement2): Cursor {
            database.checkNotMainThread()
            database.checkNoSuspendingTransaction()
            return database.query(query)
        }

        /**
         * A null or empty list gives a task already completed with null. Otherwise every element
         * is checked first, so a single null fails the whole call with NullPointerException before
         * anything is combined.
         */
        @JvmStatic
        @JvmName("allTasks")
        fun combineTasksList(tasks: List<Task<*>>?): Task<*>? {
            if (tasks != null && !tasks.isEmpty()) {
                val iterator = tasks.iterator()
                while (iterator.hasNext()) {
                    if (iterator.next() == null) {
                        throw NullPointerException("null tasks are not accepted")
                    }
                }

                // The library's combined task counts the tasks down as each one finishes.
                return Tasks.whenAll(tasks)
            }

            return completedTask(null)
        }

        @JvmStatic
        fun logAdsDebug(message: String) {
            // The ads SDK's log (CommonUtils3.logMessage is the same call).
            dramerex.gq0.b("4: $message")
        }

        /**
         * Walks the view tree depth first and styles views by their tag. A card group gets the
         * card background and, on linear layouts, the inset divider. A surface gets the group
         * colours on a MaterialCardView or the card background on any other view. A surface fill
         * gets a flat background colour.
         */
        @JvmStatic
        fun applySettingsGroupStyle(view: View, activity: BaseActivity2, includeGroupedChildren: Boolean) {
            val tag = view.tag
            val isCardGroup = "settings_group_card" == tag
            if (isCardGroup) {
                view.background = activity.getDrawable(R.drawable.bg_settings_group_card)
                when (view) {
                    is LinearLayout -> view.dividerDrawable = activity.getDrawable(R.drawable.bg_settings_group_divider_inset)
                    is LinearLayoutCompat -> view.dividerDrawable = activity.getDrawable(R.drawable.bg_settings_group_divider_inset)
                }
            } else if ("settings_group_surface" == tag) {
                if (view is MaterialCardView) {
                    view.setCardBackgroundColor(activity.getColor(R.color.setting_group_bg))
                    view.setStrokeColor(activity.getColor(R.color.settings_themes_divider))
                } else {
                    view.background = activity.getDrawable(R.drawable.bg_settings_group_card)
                }
            } else if ("settings_group_surface_fill" == tag) {
                view.setBackgroundColor(activity.getColor(R.color.setting_group_bg))
            }

            // Grouping is inherited: once a card group is found, every view beneath it is treated
            // as grouped, even if the caller passed false.
            val styleChildren = includeGroupedChildren || isCardGroup
            // Inside a group, a leaf view whose height equals the divider dimension and that is
            // marked not important for accessibility is painted in the divider colour. With a 1px
            // divider dimension, a 1px-high decorative View matches, but a 1px TextView left
            // important for accessibility does not.
            if (includeGroupedChildren && view !is ViewGroup && view.layoutParams != null) {
                val dividerHeight = activity.resources.getDimensionPixelSize(R.dimen.settings_main_group_divider_height)
                if (view.layoutParams.height == dividerHeight && view.importantForAccessibility == View.IMPORTANT_FOR_ACCESSIBILITY_NO) {
                    view.setBackgroundColor(activity.getColor(R.color.settings_themes_divider))
                }
            }

            if (view is ViewGroup) {
                for (index in 0 until view.childCount) {
                    applySettingsGroupStyle(view.getChildAt(index), activity, styleChildren)
                }
            }
        }

        /**
         * Delivers shortcut info for a snapshot. A LauncherAppItem is its own answer and reaches
         * the listener synchronously. An empty component string gives null at once. Any other
         * snapshot is looked up through AppLabelRepository by a task posted with DaoBase, and the
         * result reaches the listener through ShortcutResultRelay.
         */
        @JvmStatic
        fun resolveDrawableAsync(snapshot: AppInfo, listener: ShortcutInfoListener) {
            if (snapshot is LauncherAppItem) {
                listener.onShortcutInfo(snapshot)
                return
            }

            val componentName = snapshot.getComponentString()
            if (TextUtils.isEmpty(componentName)) {
                listener.onShortcutInfo(null)
                return
            }

            val shortcutRepository = ServiceLocator2.get(AppLabelRepository::class.java, true) as AppLabelRepository
            val userKey = snapshot.getUserId()
            val relay = ShortcutResultRelay(2, listener)
            DaoBase.post(ShortcutQueryTask(shortcutRepository, relay, componentName, userKey, 4))
        }

        @JvmStatic
        fun buildThemePreviewModel(
            componentContext: HomeMetadataDao,
            widgetAssets: AppIconDao,
            useLightTheme: Boolean
        ): TileLayout {
            // If loading the rows throws a RuntimeException, a warning is logged and the preview
            // is built from an empty list instead of failing.
            val previewRows: List<LauncherAppItem> = try {
                RetroPreviewRows.load()
            } catch (error: RuntimeException) {
                Logger5.warn("ThemePreviewRenderer", "retro preview rows unavailable: $error", true)
                ArrayList<LauncherAppItem>()
            }
            // Only the first 8 rows are converted, but totalCount keeps the full row count. 12
            // rows give 8 items and a totalCount of 12; 3 rows give 3 and 3.
            val previewWallpapers = ArrayList(previewRows.subList(0, Math.min(previewRows.size, 8)))
            val packageCount = previewRows.size
            val fallbackItems = LauncherUtils2.toWidgetItems(previewWallpapers, 0L, 0, 0)
            val previewModel = TileLayout(
                5, 0, 0, 0, 0, false, false, false, false,
                ArrayList<Any?>(), ArrayList<Any?>(), ArrayList<Any?>(), ArrayList<Any?>(), ArrayList<Any?>()
            )
            val wallpaperIcons = TileLayout.convertAll(fallbackItems, componentContext, widgetAssets, useLightTheme)
            val items = previewModel.items
            items.addAll(wallpaperIcons)
            previewModel.totalCount = Math.max(packageCount, items.size)
            return previewModel
        }

        /**
         * Merges local shortcuts and fetched items into one list with no duplicates, keyed by user
         * and component, with local entries first. If a local shortcut and a fetched item share a
         * user and a component, only the local one stays.
         */
        @JvmStatic
        fun mergeUniqueItems(localShortcuts: ArrayList<*>?, metaDataSource: AppLabelDao_Impl): ArrayList<LauncherItemEntity> {
            val shortcutItems = ArrayList<LauncherItemEntity>()
            val seenItems = ArrayList<String>()
            if (localShortcuts != null) {
                for (item in localShortcuts) {
                    // The cast allows null entries but not other types: any element that is not a
                    // LauncherItemEntity throws ClassCastException.
                    val shortcut = item as LauncherItemEntity?
                    if (shortcut != null && shortcut.itemType == 10000 && !TextUtils.isEmpty(shortcut.componentName)) {
                        val itemKey = ApkSigningBlockVerifier.buildUserKey(shortcut.userId, shortcut.componentName)
                        if (seenItems.contains(itemKey)) {
                            continue
                        }
                        seenItems.add(itemKey)
                        shortcutItems.add(shortcut)
                    }
                }
            }

            // The fetched items are converted with zero for the three remaining arguments and
            // merged after all local ones.
            val recommendedMetadata = LauncherUtils2.toWidgetItems(LauncherUtils2.fetchItems(metaDataSource, 24), 0L, 0, 0)
            for (item in recommendedMetadata) {
                val metadata = item as LauncherItemEntity
                if (!TextUtils.isEmpty(metadata.componentName)) {
                    val itemKey = ApkSigningBlockVerifier.buildUserKey(metadata.userId, metadata.componentName)
                    if (seenItems.contains(itemKey)) {
                        continue
                    }
                    seenItems.add(itemKey)
                    shortcutItems.add(metadata)
                }
            }

            return shortcutItems
        }

        /**
         * A TextView treats null and empty alike: its text is cleared and visibilityWhenEmpty
         * applies. Any other view treats only null as empty, so an empty string still makes it
         * VISIBLE.
         */
        @JvmStatic
        fun setTextOrVisibility(target: View?, value: String?, visibilityWhenEmpty: Int) {
            if (target == null) {
                return
            }

            if (target is TextView) {
                if (TextUtils.isEmpty(value)) {
                    target.text = null
                    target.visibility = visibilityWhenEmpty
                } else {
                    target.text = value
                    target.visibility = View.VISIBLE
                }
            } else {
                target.visibility = if (value != null) View.VISIBLE else visibilityWhenEmpty
            }
        }

        /**
         * LauncherItemEntity and LauncherAppItem snapshots are not edited through a dialog here.
         * Their kind, key and user go into a PendingContent that is dispatched as a window
         * operation. Any other snapshot type gets the dialog built and attached right away.
         */
        @JvmStatic
        fun requestIconLabelEdit(componentContext: ComponentContext, snapshot: AppInfo) {
            var pendingEdit: EditTarget? = EditTarget()
            when (snapshot) {
                is LauncherItemEntity -> {
                    pendingEdit!!.kind = 1
                    pendingEdit.entity = snapshot
                    pendingEdit.key = snapshot.componentName
                    pendingEdit.id = snapshot.userId
                }

                is LauncherAppItem -> {
                    val record: LauncherAppItem = snapshot
                    pendingEdit!!.kind = 2
                    pendingEdit.key = record.component
                    pendingEdit.id = record.user
                }

                else -> {
                    pendingEdit = null
                }
            }

            if (pendingEdit == null) {
                // Both casts require the context to be a LauncherHost as well as a BaseActivity,
                // which the dialog builder needs.
                val dialog = createEditIconLabelDialog(componentContext, snapshot, DialogPresenter(componentContext), null)
                (componentContext as LauncherHost).attachToLauncher(dialog)
                return
            }

            ((componentContext as LauncherHost).getLauncherModel().windowManager as LocalWindowManager)
                .dispatchOperation(WindowContainerChange(16, 4, 1, OverlayEvent(1, PendingContent(pendingEdit.kind, pendingEdit.entity, pendingEdit.key, pendingEdit.id))))
        }

        /**
         * Tries the market: search URI first. If that start throws, for example when no activity
         * handles it, the web search page is tried with an encoded query. A toast appears only if
         * both attempts fail.
         */
        @JvmStatic
        fun openIconPackStore(context: Context) {
            try {
                val intent = Intent("android.intent.action.VIEW", Uri.parse("market://search?q=icon pack"))
                context.startActivity(intent)
            } catch (e: Exception) {
                try {
                    context.startActivity(
                        Intent(
                            "android.intent.action.VIEW",
                            Uri.parse("https://play.google.com/store/search?q=" + Uri.encode("icon pack") + "&c=apps")
                        )
                    )
                } catch (e: Exception) {
                    Toast.makeText(context, R.string.no_app_store, Toast.LENGTH_LONG).show()
                }
            }
        }

        /**
         * The span covers the whole text, so "abc" is coloured across indices 0 to 2; an empty
         * string gets a zero-length span.
         */
        @JvmStatic
        fun createColoredText(color: Int, text: String): SpannableString {
            val spannable = SpannableString(text)
            spannable.setSpan(ForegroundColorSpan(color), 0, spannable.length, 0)
            return spannable
        }

        /**
         * Writes the new label and icon path in three places: the snapshot itself, every
         * desk-index item of each workspaceItemTypes type with the same user and component, and
         * every live launcher item found by the snapshot's data key, whose badge view is repainted
         * at once. It then queues an icon refresh keyed by the component.
         */
        @JvmStatic
        fun updateIconLabelAndRefresh(componentContext: ComponentContext, snapshot: AppInfo, sourceName: String?, iconName: String?) {
            if (snapshot is LauncherItemEntity) {
                snapshot.displayLabel = sourceName
                snapshot.customIconPath = iconName
            } else if (snapshot is LauncherAppItem) {
                snapshot.customLabel = sourceName
                snapshot.customIconPath = iconName
            }

            val componentName = snapshot.getComponentString()
            if (!TextUtils.isEmpty(componentName)) {
                val useKey = snapshot.getUserId()
                val workspaceModel = LauncherUtils2.getWorkspaceModel(componentContext, "EditIconLabelHelper.syncWorkspaceMetaModelProjection", true)
                if (workspaceModel != null) {
                    for (itemType in workspaceItemTypes) {
                        // The loop runs over a copy, so it sees a fixed set of the index's items.
                        val items = ArrayList<LauncherItemEntity?>(workspaceModel.deskIndex.itemsOfType(itemType) as List<LauncherItemEntity?>)
                        for (metadata in items) {
                            if (metadata == null) {
                                continue
                            }
                            val metadataComponentName = metadata.componentName
                            if (metadata.userId == useKey && TextUtils.equals(metadataComponentName, componentName)) {
                                metadata.displayLabel = sourceName
                                metadata.customIconPath = iconName
                            }
                        }
                    }
                }

                // Live items are looked up only when the snapshot has a package name and a
                // component.
                val packageName = snapshot.getPackageName()
                if (!TextUtils.isEmpty(packageName)) {
                    val launcherContext = componentContext as LauncherHost
                    val factory = launcherContext.getWorkspace().getLauncherItemFactory()
                    val items = factory.findItems(snapshot.getDataKey()) as List<Deletable?>?
                    if (items != null && !items.isEmpty()) {
                        val itemsToUpdate = ArrayList<Deletable?>(items)
                        for (item in itemsToUpdate) {
                            if (item == null) {
                                continue
                            }
                            val metadata = item.getMetaData() ?: continue
                            val metadataComponentName = metadata.componentName
                            if (metadata.userId == useKey && TextUtils.equals(metadataComponentName, componentName)) {
                                metadata.displayLabel = sourceName
                                metadata.customIconPath = iconName
                                val view = item.getView()
                                if (view is BadgeView) {
                                    val label = metadata.getDisplayLabel()
                                    // Sets the view's current top compound drawable (index 1 of
                                    // left, top, right and bottom) again before the new label is
                                    // applied and the icon is reloaded asynchronously.
                                    view.setIconDrawable(view.getCompoundDrawables()[1])
                                    view.applyLabel(label)
                                    loadIconAsync(componentContext, metadata, IconViewUpdater(16, view, metadata))
                                }
                            }
                        }
                    }
                }
            }

            val cacheReset = (AppContainer.instance as ServiceRegistry2).get(IconPackManager::class.java) as IconPackManager
            val aggregateLoad = PoolHolder2.POOL
            val bitmapCache = cacheReset.getAppliedIconPackPkg(false)
            val iconResolver = (componentContext as LauncherHost).getWorkspace().getAppsResult()
            val workspaceProvider = cacheReset.getThemedIcon(false)
            val snapshotComponentName = snapshot.getComponentString()
            // An empty component falls back to the key ItemFactory gives for 40001, so the refresh
            // still has a key.
            val refreshKey = if (TextUtils.isEmpty(snapshotComponentName)) ItemFactory.getComponentKey(40001) else snapshotComponentName
            val sourceKeys = aggregateLoad.getKeys(refreshKey)
            // When no source keys are registered for this key, there is nothing to refresh and the
            // method ends.
            if (sourceKeys.isEmpty()) {
                return
            }

            // Each refresh takes a new id from the shared counter and stores it as the latest id
            // for the key. IconRefreshTask receives both that id and the pool that holds the map.
            val loadId = (aggregateLoad.requestCounter as AtomicLong).incrementAndGet()
            @Suppress("UNCHECKED_CAST")
            (aggregateLoad.requestIds as ConcurrentHashMap<String, Long>)[refreshKey] = loadId
            val updateTask = IconRefreshTask(aggregateLoad, bitmapCache, snapshot, iconResolver, workspaceProvider, refreshKey, sourceKeys, loadId)
            // The refresh never runs on the main thread: a call from there moves it to a
            // background thread, and a call from any other thread runs it inline.
            if (ThreadUtils.isMainThread()) {
                ThreadUtils.runInBackground(updateTask)
            } else {
                updateTask.run()
            }
        }

        /**
         * AppOpsManager.checkPackage throws SecurityException when the uid does not own the
         * package, and that case gives false. A missing AppOps service throws NullPointerException
         * out of this method.
         */
        @JvmStatic
        fun isPackageOpsAllowed(context: Context, packageUid: Int, packageName: String): Boolean {
            val packageChecker = context.applicationContext
            return try {
                val appOpsManager = packageChecker.getSystemService("appops") as AppOpsManager?
                    ?: throw NullPointerException("context.getSystemService(Context.APP_OPS_SERVICE) is null")
                appOpsManager.checkPackage(packageUid, packageName)
                true
            } catch (e: SecurityException) {
                false
            }
        }

        /**
         * Does nothing when there is no item or the state is dismissed. If no categories are
         * loaded yet, CategoryMenuLoader is queued on AppCategoryStore and the call ends.
         * Otherwise one menu row is built per category, with the current category marked by the
         * checked icon, and the filled dialog goes to listener.onComplete2 instead of being shown
         * here.
         */
        @JvmStatic
        fun applyCategoryIcon(componentContext: Context, state: AppEditState, listener: ResultCallback9) {
            val currentIcon = state.item
            val categoryResources = state.categories
            if (currentIcon == null || state.dismissed) {
                return
            }

            if (categoryResources.isEmpty()) {
                val menuLoader = CategoryMenuLoader(state, componentContext, listener, false, 11)
                (ServiceLocator2.get(AppCategoryStore::class.java, true) as AppCategoryStore).execute(menuLoader)
                return
            }

            val dialog = CommonDialog(componentContext)
            val items = ArrayList<ButtonSpec>()
            for (entry in categoryResources) {
                val category = entry as AppCategory
                val iconRes = if (category.categoryId == currentIcon.category) R.drawable.ic_checked else ContextChecks.iconResOf(category)
                val item = ButtonSpec()
                item.title = AppCategory.titleOf(componentContext, category)
                // A negative icon resource from iconResOf leaves that row without an icon.
                if (iconRes >= 0) {
                    item.iconRes = iconRes
                }
                item.tint = R.color.dialog_item_tint_color
                item.clickListener = SwitchClickListener(state, category, false, 29)
                items.add(item)
            }

            // With a non-empty category list this always holds, because each category adds exactly
            // one row.
            if (items.isNotEmpty()) {
                dialog.addItems(items)
                listener.onComplete2(dialog)
            }
        }

        /**
         * Shows the matching category's title, or the undefined-category string when the item's id
         * is not in the loaded list, followed by a down-pointing triangle, for example "Games ▾".
         */
        @JvmStatic
        fun updateCategoryLabel(state: AppEditState) {
            val currentIcon = state.item ?: return
            val categoryButton = state.categoryButton
            val context = categoryButton.context
            val builtInCategory = state.categories
            val targetCategoryId = currentIcon.category

            var matchedCategory: AppCategory? = null
            for (entry in builtInCategory) {
                val category = entry as AppCategory
                if (category.categoryId == targetCategoryId) {
                    matchedCategory = category
                    break
                }
            }

            val categoryName = matchedCategory?.let { AppCategory.titleOf(context, it) }
                ?: context.getString(R.string.category_undefined)
            categoryButton.text = "$categoryName \u25be"
        }

        @JvmStatic
        @Throws(InterruptedException::class, ExecutionException::class, TimeoutException::class)
        fun awaitTaskWithTimeout(task: Task<*>, timeout: Long, unit: TimeUnit): Any? {
            Checks.checkNotMainThread("Must not be called on the main application thread")
            val looper = Looper.myLooper()
            if (looper != null && Objects.equals(looper.thread.name, "GoogleApiHandler")) {
                ErrorReporter.illegalState("Must not be called on GoogleApiHandler thread.")
                return null
            }

            Checks.checkNotNull(task, "Task must not be null")
            Checks.checkNotNull(unit, "TimeUnit must not be null")
            if (task.isComplete) {
                return getTaskResult(task)
            }

            // On timeout (a TimeoutException) the library's listeners stay registered. The task
            // may still complete later; only this wait gives up.
            return Tasks.await(task, timeout, unit)
        }

        /**
         * Returns true only when a fresh ad was taken, bound and shown. It returns false early if
         * the dialog is gone, an ad is already held or there is no loader.
         */
        @JvmStatic
        fun tryShowNativeAd(componentContext: Context, state: AppEditState, adContainer: FrameLayout, adCard: View, fallbackButton: TextView, adUnit: List<*>): Boolean {
            if (state.dismissed || state.nativeAd != null) {
                return false
            }
            if (nativeAdLoader == null) {
                return false
            }

            val adResult = DefaultHolder.DEFAULT.takeNativeAd(componentContext, AdPlacement.NATIVE_EDIT_APP, AdCategory.EDIT_APP, adUnit)
            // takeNativeAd may return nothing; a null result, or a null ad inside it, ends the
            // call with false.
            val nativeAd = if (adResult == null) null else adResult.ad as NativeAd?
            return nativeAd?.let { loadedAd ->
                try {
                    val adView = LayoutInflater.from(componentContext).inflate(R.layout.native_ad_edit_app_card, adContainer, false)
                    // If the inflated root is not a NativeAdView, or binding fails for lack of a
                    // headline, the ad is destroyed because nothing will display it.
                    if (adView is NativeAdView && bindNativeAdViews(loadedAd, adView)) {
                        // The ad is recorded in the state before the views change, so the catch
                        // block can tell whether it has to clear that record.
                        state.nativeAd = loadedAd
                        adContainer.removeAllViews()
                        adContainer.addView(adView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
                        crossFadeViews(adCard, adContainer, fallbackButton)
                        true
                    } else {
                        loadedAd.destroy()
                        false
                    }
                } catch (exception: Exception) {
                    // On any exception the slot goes back to the promo: the ad is destroyed, the
                    // container is emptied and hidden, the button is hidden, and the promo card is
                    // shown at full alpha.
                    if (state.nativeAd === loadedAd) {
                        state.nativeAd = null
                    }

                    loadedAd.destroy()
                    adContainer.removeAllViews()
                    adContainer.alpha = 0.0f
                    adContainer.visibility = View.INVISIBLE
                    fallbackButton.animate().cancel()
                    fallbackButton.alpha = 0.0f
                    fallbackButton.visibility = View.INVISIBLE
                    adCard.alpha = 1.0f
                    adCard.visibility = View.VISIBLE
                    false
                }
            } ?: false
        }

        /**
         * Needs the headline view to be a TextView and the headline to be non-empty; otherwise
         * nothing is registered and false is returned. Optional parts hide in different ways: an
         * empty body or a missing icon collapses to GONE, while an empty call to action or
         * advertiser, or a missing rating, only turns INVISIBLE and keeps its space.
         */
        @JvmStatic
        fun bindNativeAdViews(ad: NativeAd, view: NativeAdView): Boolean {
            val headlineView = view.findViewById<View>(R.id.ad_headline)
            if (headlineView is TextView && !TextUtils.isEmpty(ad.headline)) {
                view.headlineView = headlineView
                view.bodyView = view.findViewById(R.id.ad_body)
                view.callToActionView = view.findViewById(R.id.ad_call_to_action)
                view.iconView = view.findViewById(R.id.ad_app_icon)
                view.starRatingView = view.findViewById(R.id.ad_stars)
                view.advertiserView = view.findViewById(R.id.ad_advertiser)
                headlineView.text = ad.headline
                headlineView.visibility = View.VISIBLE
                setTextOrVisibility(view.bodyView, ad.body, View.GONE)
                setTextOrVisibility(view.callToActionView, ad.callToAction, View.INVISIBLE)
                setTextOrVisibility(view.advertiserView, ad.advertiser, View.INVISIBLE)

                val icon = ad.icon
                val iconView = view.iconView
                if (icon != null && iconView is ImageView) {
                    iconView.setImageDrawable(icon.drawable)
                    iconView.visibility = View.VISIBLE
                } else {
                    view.iconView?.visibility = View.GONE
                }

                val starRating = ad.starRating
                val starRatingView = view.starRatingView
                if (starRating != null && starRatingView is RatingBar) {
                    starRatingView.rating = starRating.toFloat()
                    starRatingView.visibility = View.VISIBLE
                } else {
                    view.starRatingView?.visibility = View.INVISIBLE
                }

                // Registered only after every asset view is assigned and filled; the null argument
                // passes no media content view.
                view.registerNativeAd(ad, null)
                return true
            }
            return false
        }

        @JvmStatic
        fun crossFadeViews(from: View, to: FrameLayout, selectedButton: TextView) {
            // Cancels running fades on all three views first, so an earlier animation cannot
            // overwrite the alpha values set below.
            from.animate().cancel()
            to.animate().cancel()
            selectedButton.animate().cancel()

            to.visibility = View.VISIBLE
            to.alpha = 0.0f
            // The container and the button fade in while the old view fades out, each over 180 ms.
            // ViewRunnable runs on the old view when its fade-out ends.
            to.animate().alpha(1.0f).setDuration(180L).start()

            selectedButton.visibility = View.VISIBLE
            selectedButton.alpha = 0.0f
            selectedButton.animate().alpha(1.0f).setDuration(180L).start()

            from.animate().alpha(0.0f).setDuration(180L).withEndAction(ViewRunnable(from, 2)).start()
        }

        @JvmStatic
        fun addRecommendedItems(resource: TileLayout, source: ArrayList<*>, itemPool: AppLabelDao_Impl, imageLoader: HomeMetadataDao, viewCountLoader: AppIconDao, relocate: Boolean) {
            // Appends to pending rather than replacing it: the source list is merged with the
            // fetched items and converted before being added.
            resource.pending.addAll(TileLayout.convertAll(mergeUniqueItems(source, itemPool), imageLoader, viewCountLoader, relocate))
        }

        /**
         * Shows up to 48 more items per page. Without forceLoad, loading waits until the last
         * visible grid position is within 12 of the adapter's end: with 96 items shown, position
         * 83 returns and position 84 loads. A layout manager that is not a grid never holds the
         * load back.
         */
        @JvmStatic
        fun loadIconPackPage(context: Context, state: EmojiFontRequest, forceLoad: Boolean) {
            val pendingApps = state.allItems as ArrayList<*>
            val adapter = state.adapter as ItemListAdapter
            if (pendingApps.isEmpty()) {
                return
            }
            if (!forceLoad) {
                val layoutManager = (state.recyclerView as RecyclerView).layoutManager
                // Load the next page only once the list is scrolled near its end
                if (layoutManager is GridLayoutManager && layoutManager.findLastVisibleItemPosition() < adapter.items.size - 12) {
                    return
                }
            }
            // With 96 of 120 loaded, the target is 120 and 24 items are added; at 120 of 120, only
            // the count text is refreshed.
            val nextTargetCount = Math.min(state.loadedCount + 48, pendingApps.size)
            if (nextTargetCount <= state.loadedCount) {
                updateLoadedCountText(context, state)
                return
            }

            val nextApps = ArrayList(pendingApps.subList(state.loadedCount, nextTargetCount))
            state.loadedCount = nextTargetCount
            // An empty adapter takes the first page through setItems. Later pages are appended to
            // its list in place with a range insert, so the rows already shown are not rebound.
            if (adapter.items.size == 0) {
                adapter.setItems(nextApps)
            } else {
                @Suppress("UNCHECKED_CAST")
                val iconResources = adapter.items as ArrayList<Any?>
                if (!nextApps.isEmpty()) {
                    val insertionIndex = iconResources.size
                    iconResources.addAll(nextApps)
                    adapter.notifyItemRangeInserted(insertionIndex, nextApps.size)
                }
            }
            updateLoadedCountText(context, state)
        }

        @JvmStatic
        fun updateLoadedCountText(context: Context, state: EmojiFontRequest) {
            val statusText = state.statusText as TextView
            statusText.visibility = View.VISIBLE
            // Fills the resource string with the loaded count and the total, for example 48 and
            // 120.
            statusText.text = context.getString(R.string.icon_pack_resources_loaded_count, state.loadedCount, (state.allItems as ArrayList<*>).size)
        }

        /**
         * Returns where the next batch goes, or -1 for none. A userMaxIndex of -1 gives -1 at
         * once. With no non-negative recommend index, the batch starts at userMaxIndex; otherwise
         * it starts 10 after the largest one. For [3, null, 17] the start is 27, which is returned
         * only if it is below lastValidIndex, so a lastValidIndex of 27 gives -1.
         */
        @JvmStatic
        fun computeNextInsertIndex(recommendIndices: ArrayList<Int?>, userMaxIndex: Int, lastValidIndex: Int): Int {
            val packStartIndex = userMaxIndex
            if (packStartIndex == -1) {
                return -1
            }

            val maxIndex = recommendIndices.filterNotNull().fold(-1) { currentMax, recommendIndex ->
                if (recommendIndex >= 0) maxOf(currentMax, recommendIndex) else currentMax
            }
            val startIndex = if (maxIndex == -1) packStartIndex else maxIndex + 10
            return if (startIndex < lastValidIndex) startIndex else -1
        }

        @JvmStatic
        fun obtainThemedAttributes(
            context: Context,
            set: AttributeSet?,
            attrs: IntArray,
            defStyleAttr: Int,
            defStyleRes: Int,
            vararg textAppearanceIndices: Int
        ): TypedArray {
            // Both theme checks run before any attribute is read. The caller must recycle the
            // returned array.
            checkCompatibleTheme(context, set, defStyleAttr, defStyleRes)
            checkTextAppearance(context, set, attrs, defStyleAttr, defStyleRes, *textAppearanceIndices)
            return context.obtainStyledAttributes(set, attrs, defStyleAttr, defStyleRes)
        }

        @JvmStatic
        fun checkCompatibleTheme(context: Context, set: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
            val array = context.obtainStyledAttributes(set, R.styleable.ThemeEnforcement, defStyleAttr, defStyleRes)
            // The flag at index 1 of ThemeEnforcement decides whether the Material check runs. A
            // theme that does not resolve isMaterialTheme, or resolves it to a false boolean, must
            // then carry the Material attribute. The AppCompat check below runs for every
            // component.
            val enforceMaterialTheme = array.getBoolean(1, false)
            array.recycle()
            if (enforceMaterialTheme) {
                val value = TypedValue()
                if (!context.theme.resolveAttribute(R.attr.isMaterialTheme, value, true)
                    || value.type == TypedValue.TYPE_INT_BOOLEAN && value.data == 0
                ) {
                    checkTheme(context, materialThemeAttrs, "Theme.MaterialComponents")
                }
            }
            checkTheme(context, appCompatThemeAttrs, "Theme.AppCompat")
        }

        @JvmStatic
        fun checkTextAppearance(
            context: Context,
            set: AttributeSet?,
            attrs: IntArray,
            defStyleAttr: Int,
            defStyleRes: Int,
            vararg textAppearanceIndices: Int
        ) {
            val array = context.obtainStyledAttributes(set, R.styleable.ThemeEnforcement, defStyleAttr, defStyleRes)
            var validTextAppearance = false
            // Enforced only when index 2 of ThemeEnforcement is true; otherwise the array is
            // recycled and the method returns.
            if (!array.getBoolean(2, false)) {
                array.recycle()
                return
            }

            // With explicit indices, every listed attribute must hold a resource id; without them,
            // index 0 of ThemeEnforcement must. Indices [4, 7] with only 4 set fail and are
            // reported.
            if (textAppearanceIndices.isNotEmpty()) {
                val componentArray = context.obtainStyledAttributes(set, attrs, defStyleAttr, defStyleRes)
                validTextAppearance = true
                for (index in textAppearanceIndices) {
                    if (componentArray.getResourceId(index, -1) == -1) {
                        validTextAppearance = false
                        break
                    }
                }
                componentArray.recycle()
            } else if (array.getResourceId(0, -1) != -1) {
                validTextAppearance = true
            }
            array.recycle()
            if (validTextAppearance) {
                return
            }
            ErrorReporter.reportIllegalArgument("This component requires that you specify a valid TextAppearance attribute. Update your app theme to inherit from Theme.MaterialComponents (or a descendant).")
        }

        @JvmStatic
        @JvmName("checkThemeStyle")
        fun checkTheme(context: Context, themeAttrs: IntArray, themeName: String) {
            // The attributes are read from the context's theme. The first missing one recycles the
            // array and reports an error naming the required theme, so at most one report is made
            // per call.
            val array = context.obtainStyledAttributes(themeAttrs)
            for (index in themeAttrs.indices) {
                if (!array.hasValue(index)) {
                    array.recycle()
                    ErrorReporter.reportIllegalArgument("The style on this component requires your app theme to be $themeName (or a descendant).")
                    return
                }
            }
            array.recycle()
        }

        /**
         * Follows the same order as getColorStateListWithRes, but on a TintTypedArray. A resource
         * id goes through AppCompatResources so compat colour lists resolve; otherwise the wrapper
         * reads the value itself, such as a plain colour.
         */
        @JvmStatic
        fun resolveColorStateList(context: Context, attributes: androidx.appcompat.widget.TintTypedArray, index: Int): ColorStateList? {
            val typedArray = attributes.wrappedTypeArray
            if (typedArray.hasValue(index)) {
                val resourceId = typedArray.getResourceId(index, 0)
                if (resourceId != 0) {
                    val stateList = androidx.appcompat.content.res.AppCompatResources.getColorStateList(context, resourceId)
                    if (stateList != null) {
                        return stateList
                    }
                }
            }

            return attributes.getColorStateList(index)
        }

        @JvmStatic
        fun getColorStateListWithRes(context: Context, typedArray: TypedArray, index: Int): ColorStateList? {
            if (typedArray.hasValue(index)) {
                val resourceId = typedArray.getResourceId(index, 0)
                if (resourceId != 0) {
                    val stateList = androidx.appcompat.content.res.AppCompatResources.getColorStateList(context, resourceId)
                    if (stateList != null) {
                        return stateList
                    }
                }
            }

            return typedArray.getColorStateList(index)
        }

        /**
         * Both return tasks that are already complete: one failed with the given exception, one
         * successful with the given result, which may be null.
         */
        @JvmStatic
        fun failedTask(error: Exception): Task<*> {
            return Tasks.forException<Any?>(error)
        }

        @JvmStatic
        fun completedTask(result: Any?): Task<*> {
            return Tasks.forResult(result)
        }

        /**
         * The callable runs on the given executor; its return value completes the task, and an
         * exception it throws fails the task.
         */
        @JvmStatic
        fun callTask(callable: Callable<*>, executor: Executor): Task<*> {
            Checks.checkNotNull(executor, "Executor must not be null")
            return Tasks.call(executor, callable)
        }

        /**
         * Maps levels 0 to 3 to 5, 12, 24 or 30 dp; any other level gives 0 dp. The dp value is
         * converted to pixels and passed to ClampUtils.clamp with 20 and 120.
         */
        @JvmStatic
        fun getIconSizeForLevel(iconSize: Int): Int {
            val baseSize = when (iconSize) {
                0 -> 5
                1 -> 12
                2 -> 24
                3 -> 30
                else -> 0
            }
            return ClampUtils.clamp(DisplayUtils.dpToPx(baseSize.toFloat()), 20, 120)
        }

        /**
         * Replaces each %s in order with the next argument; every other format code is copied as
         * plain text. Extra arguments go in brackets at the end, and extra %s stay as they are.
         * ("a %s b", 1, 2) gives "a 1 b [2]", and ("%s and %s", 1) gives "1 and %s".
         */
        @JvmStatic
        fun formatMessageLenient(template: String, vararg args: Any?): String {
            val result = StringBuilder(template.length + args.size * 16)
            var templateIndex = 0
            var argIndex = 0
            while (argIndex < args.size) {
                val placeholderIndex = template.indexOf("%s", templateIndex)
                if (placeholderIndex == -1) {
                    break
                }

                result.append(template, templateIndex, placeholderIndex)
                result.append(toStringSafeShort(args[argIndex]))
                templateIndex = placeholderIndex + 2
                argIndex++
            }

            result.append(template, templateIndex, template.length)
            // Arguments without a placeholder are appended in brackets
            if (argIndex < args.size) {
                result.append(" [")
                var separator = ""
                while (argIndex < args.size) {
                    result.append(separator)
                    result.append(toStringSafeShort(args[argIndex]))
                    argIndex++
                    separator = ", "
                }
                result.append(']')
            }
            return result.toString()
        }

        /**
         * Gives the same substitution and bracket handling as formatMessageLenient; it differs
         * only in turning arguments into text through toStringSafe.
         */
        @JvmStatic
        fun formatMessageStrict(template: String, vararg args: Any?): String {
            val result = StringBuilder(template.length + args.size * 16)
            var templateIndex = 0
            var argIndex = 0
            while (argIndex < args.size) {
                val placeholderIndex = template.indexOf("%s", templateIndex)
                if (placeholderIndex == -1) {
                    break
                }

                result.append(template, templateIndex, placeholderIndex)
                result.append(toStringSafe(args[argIndex]))
                templateIndex = placeholderIndex + 2
                argIndex++
            }

            result.append(template, templateIndex, template.length)
            if (argIndex < args.size) {
                result.append(" [")
                var separator = ""
                while (argIndex < args.size) {
                    result.append(separator)
                    result.append(toStringSafe(args[argIndex]))
                    argIndex++
                    separator = ", "
                }
                result.append(']')
            }
            return result.toString()
        }

        /**
         * Never lets an exception from toString escape. It logs a warning under the Strings logger
         * name and returns "<class@hash threw ExceptionClass>", and null gives the text "null".
         */
        @JvmStatic
        fun toStringSafe(value: Any?): String {
            if (value == null) {
                return "null"
            }

            return try {
                value.toString()
            } catch (toStringError: Exception) {
                val className = value.javaClass.name
                val identityHash = Integer.toHexString(System.identityHashCode(value))
                val safePlaceholder = StringBuilder(className.length + 1 + identityHash.length)
                    .append(className).append("@").append(identityHash)
                    .toString()
                Logger.getLogger("com.google.common.base.Strings")
                    .logp(
                        Level.WARNING,
                        "com.google.common.base.Strings",
                        "lenientToString",
                        "Exception during lenientFormat for $safePlaceholder",
                        toStringError
                    )
                val errorClassName = toStringError.javaClass.name
                // The builder is presized for the angle brackets, the " threw " separator and the
                // class name, so the string is built without regrowing.
                val errorPlaceholder = StringBuilder(safePlaceholder.length + 8 + errorClassName.length + 1)
                errorPlaceholder.append("<").append(safePlaceholder).append(" threw ").append(errorClassName)
                errorPlaceholder.append(">").toString()
            }
        }

        /**
         * Gives the same text and the same warning log as toStringSafe, using string templates
         * instead of a presized builder.
         */
        @JvmStatic
        fun toStringSafeShort(value: Any?): String {
            if (value == null) {
                return "null"
            }

            return try {
                value.toString()
            } catch (toStringError: Exception) {
                val className = value.javaClass.name
                val identityHash = Integer.toHexString(System.identityHashCode(value))
                val placeholder = "$className@$identityHash"
                Logger.getLogger("com.google.common.base.Strings")
                    .logp(
                        Level.WARNING,
                        "com.google.common.base.Strings",
                        "lenientToString",
                        "Exception during lenientFormat for $placeholder",
                        toStringError
                    )
                val errorClassName = toStringError.javaClass.name
                "<$placeholder threw $errorClassName>"
            }
        }

        /**
         * The primary items come from fetchItems with 6 and the secondary items from
         * mergeUniqueItems with no local list, which calls fetchItems with 24. Both lists are
         * converted with the same DAOs and theme flag.
         */
        @JvmStatic
        fun buildRecommendedModel(metaDataSource: AppLabelDao_Impl, componentContext: HomeMetadataDao, viewCountLoader: AppIconDao, useLightTheme: Boolean): TileLayout {
            val metaRows = LauncherUtils2.toWidgetItems(LauncherUtils2.fetchItems(metaDataSource, 6), 0L, 0, 0)
            val shortcutItems = mergeUniqueItems(null, metaDataSource)
            val recommendedModel = TileLayout(
                3, 0, 0, 0, 0, false, false, false, false,
                ArrayList<Any?>(), ArrayList<Any?>(), ArrayList<Any?>(), ArrayList<Any?>(), ArrayList<Any?>()
            )
            recommendedModel.primaryItems.addAll(TileLayout.convertAll(metaRows, componentContext, viewCountLoader, useLightTheme))
            recommendedModel.secondaryItems.addAll(TileLayout.convertAll(shortcutItems, componentContext, viewCountLoader, useLightTheme))
            return recommendedModel
        }

        /**
         * With no earlier error, a failure in close propagates to the caller. With an earlier
         * error, the close failure is attached to it as suppressed, so the original stays the one
         * thrown. A null closeable does nothing.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun closeAndSuppress(closeable: Closeable?, thrown: Throwable?) {
            if (closeable != null) {
                if (thrown == null) {
                    closeable.close()
                    return
                }
                try {
                    closeable.close()
                } catch (closeError: Throwable) {
                    thrown.addSuppressed(closeError)
                }
            }
        }

        /**
         * No tasks gives a task already holding an empty list. Otherwise the result is the list of
         * all results in the given order, and it fails if any task fails.
         */
        @JvmStatic
        fun combineTaskArray(vararg tasks: Task<*>): Task<*> {
            if (tasks.isEmpty()) {
                return completedTask(Collections.EMPTY_LIST)
            }
            val taskCollection: Collection<Task<*>> = Arrays.asList(*tasks)
            if (!taskCollection.isEmpty()) {
                val taskList = taskCollection as List<Task<*>>
                // The library collects the results on the main thread once every task succeeded.
                return Tasks.whenAllSuccess<Any?>(taskList)
            }
            return completedTask(Collections.EMPTY_LIST)
        }

        @JvmStatic
        suspend fun getCoroutineDispatcher(database: RoomDatabase): CoroutineContext {
            // LauncherCompatUtils.getCoroutineContext is the same lookup (the database's scope
            // context in either mode; the tree keeps no transaction element in the context).
            return getCoroutineContext(database)
        }

        /**
         * Maps a state code to its name. Codes from 10000 up form a second range, and any code not
         * listed yields a text carrying the raw number.
         */
        @JvmStatic
        fun getStateName(state: Int): String {
            return when (state) {
                0 -> "INIT_LOADING"
                1 -> "SEARCH"
                2 -> "GLANCE_FLOW"
                3 -> "EDIT_MODE"
                4 -> "EDIT_APP"
                5 -> "POPUP"
                6 -> "WIDGET_SOURCE"
                7 -> "FOLDER"
                8 -> "APP_DRAWER"
                9 -> "RESIZE_WIDGET"
                10 -> "APP_GROUP"
                11 -> "RESIZE_LARGE_FOLDER"
                12 -> "WIDGET_STACK_EDIT"
                10000 -> "APP_LIBRARY"
                10001 -> "APP_BATCH_ACTION"
                10002 -> "DIALOG"
                10003 -> "PRO_UPGRADE_PROMPT"
                10004 -> "APP_DRAWER_POPUP"
                else -> "need to be write here: $state"
            }
        }
    }
}
