/*
 * Gathers static helpers for a launcher's UI and plumbing: unit conversion, drawables, touch
 * hit-testing, widget span limits, index checks, wallpaper setting, coroutine context helpers and
 * small parsers. Widget sizing chains together: computeWidgetCellSpan turns pixel sizes into cell
 * counts with ceilDiv and floorDiv, then bounds them with pickLimitedSize and clampToRange.
 * Drawables build on each other too: createStateDrawable uses createRoundedDrawable, which uses
 * dpToPx. The companion holds lazily filled state that later calls reuse: the main thread, the
 * main-looper Handler and the shader-support probe result. checkFromToIndex borrows
 * outOfBoundsMessage for its text, and setWallpaperFromBitmap relies on cropBitmap returning the
 * source itself when no crop is needed.
 */
package unnamed

import dramerex.xw0
import kotlinx.coroutines.selects.onTimeout
import android.app.WallpaperManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.graphics.RuntimeShader
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceResponse
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.SavedStateHandle
import com.lanravik.core.utils.AppUtils
import com.lanravik.launcher.R
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.Serializable
import java.util.Collections
import java.util.RandomAccess
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * An instance only has to supply the character test in matches; every other member sits in the
 * companion and needs no instance.
 */
abstract class UiUtils {

    abstract fun matches(c: Char): kotlin.Boolean

    companion object {

        /**
         * A paged stack's touch decision: columns 3 starts a page swipe toward rows (1 next, -1
         * previous), 2 the gesture is no page swipe (across the axis or taken by a nested cell),
         * 0 not yet past the slop.
         */
        @JvmStatic
        fun computeSnapTarget(t: LabelLayout): GridLayoutDesc {
            // Orientation 1 measures the swipe along x; any other value measures it along y.
            // Example: orientation 1, dx -30, dy 5, touchSlop 10 and no nested scroll gives along
            // -30 and across 5. That is past the slop, and the x move is larger, so the result is
            // GridLayoutDesc(false, 3, 1, 0).
            val along = if (t.orientation == 1) t.dx else t.dy
            val across = if (t.orientation == 1) t.dy else t.dx
            // The gesture stays undecided only while both axes are within the slop. Movement past
            // the slop on either axis forces a decision.
            if (Math.abs(along) <= t.touchSlop && Math.abs(across) <= t.touchSlop) return GridLayoutDesc(false, 0, 0, 0)
            // A negative move along the axis (finger dragging toward the start) asks for the next
            // page. Any positive or zero move asks for the previous one.
            val direction = if (along < 0f) 1 else -1
            // With no page that way the stack still swipes; its drag damps the offset.
            val swipe = !t.nestedScroll && Math.abs(along) > Math.abs(across)
            // When the gesture is not a swipe, the direction is reported as 0, even if the move
            // along the axis was large.
            return GridLayoutDesc(false, if (swipe) 3 else 2, if (swipe) direction else 0, 0)
        }

        /** Closes the soft keyboard that view's window shows, if any. */
        @JvmStatic
        fun hideKeyboard(view: View) {
            // The service lookup result is treated as nullable, so a context without an input
            // method service makes this a no-op.
            val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager?
            imm?.hideSoftInputFromWindow(view.windowToken, 0)
        }

        /** Focuses view and asks for the soft keyboard on it. */
        @JvmStatic
        fun showKeyboard(view: View) {
            // Focus is requested first because the input method shows the keyboard for the focused
            // view.
            view.requestFocus()
            val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager?
            imm?.showSoftInput(view, android.view.inputmethod.InputMethodManager.SHOW_IMPLICIT)
        }


        // Cached main thread, resolved lazily.
        var mainThread: Thread? = null

        /**
         * Lazily created Handler of the main looper.
         * Double-checked locking keeps the initialization lazy and thread-safe.
         */
        @Volatile
        var mainHandler: Handler? = null
        /**
         * Lock object guarding the first creation of mainHandler in mainThreadHandler.
         */
        val mainLock = Any()
        val mainThreadHandler: Handler
            get() {
                // The volatile field is read once into a local, so the fast path never needs the
                // lock once the handler exists.
                var handler = mainHandler
                if (handler == null) {
                    synchronized(mainLock) {
                        handler = mainHandler
                        if (handler == null) {
                            handler = Handler(Looper.getMainLooper())
                            mainHandler = handler
                        }
                    }
                }
                // handler is non-null here, because either the field already held a Handler or the
                // synchronized block just created one.
                return handler!!
            }

        val sharedCache = BoundedCache(21)

        // Null-terminated ASCII version codes.
        val VERSION_015: ByteArray = byteArrayOf(48, 49, 53, 0)
        val VERSION_010: ByteArray = byteArrayOf(48, 49, 48, 0)
        val VERSION_009: ByteArray = byteArrayOf(48, 48, 57, 0)
        val VERSION_005: ByteArray = byteArrayOf(48, 48, 53, 0)
        val VERSION_001: ByteArray = byteArrayOf(48, 48, 49, 0)
        val VERSION_001_ALT: ByteArray = byteArrayOf(48, 48, 49, 0)
        val VERSION_002: ByteArray = byteArrayOf(48, 48, 50, 0)

        /**
         * Convert DP to PX.
         *
         * @param context The context.
         * @param dp      The DP to convert
         * @return the PX value.
         */
        @JvmStatic
        fun dpToPx(context: Context, dp: Float): Int {
            // Rounds to the nearest pixel. Example: 16 dp at density 2.75 is 44.0, giving 44; at
            // density 1.5, 15 dp is 22.5 and rounds to 23.
            return Math.round(dp * context.resources.displayMetrics.density)
        }

        /** The same at the system's display density, for callers without a context. */
        @JvmStatic
        fun dpToPx(dp: Float): Int {
            // Resources.getSystem() ignores any per-context display override, so this can differ
            // from the context-based overload.
            return Math.round(dp * Resources.getSystem().displayMetrics.density)
        }

        /**
         * Returns a reversed view of [list], unwrapping a list that is already a reversed view.
         */
        @JvmStatic
        fun reverseView(list: List<*>): List<*> {
            // The ImmutableList case returns whatever that list's reverse() gives, without
            // wrapping it in a view.
            if (list is ImmutableList) {
                return list.reverse()
            }
            // Reversing a reversed view returns the list it wraps, so reversing twice gives back
            // the original list object instead of a double wrapper. This test comes before the
            // RandomAccess one, so such views are always unwrapped.
            if (list is ReverseList) {
                return list.forwardList
            }
            // Random-access lists get a wrapper that keeps that property, so callers can still
            // index cheaply.
            if (list is RandomAccess) {
                return RandomAccessReverseList(list)
            }
            return ReverseList(list)
        }

        /**
         * Create a rounded drawable of the given color.
         *
         * @param cornerRadiusDp The corner radius in DP.
         * @param color The color to use.
         * @param context The context.
         */
        @JvmStatic
        fun createRoundedDrawable(
            cornerRadiusDp: Float,
            color: Int,
            context: Context
        ): GradientDrawable {
            // The radius is converted from dp to whole pixels through dpToPx before it is set on
            // the shape.
            val shape = GradientFactory.createGradientDrawable(color)
            shape.setCornerRadius(
                dpToPx(context, cornerRadiusDp).toFloat()
            )
            return shape
        }

        /**
         * Divides rounding up, for turning a pixel size into a cell count. Values of zero or less
         * give 0. The divisor is raised to at least 1, and any positive value gives at least 1.
         * Example: 250 by 100 is 2.5, which becomes 3. A value of 50 is first raised to the
         * divisor 100, so it gives 1. The division runs in float before Math.ceil.
         */
        @JvmStatic
        fun ceilDiv(value: Int, divisor: Int): Int {
            if (value <= 0) {
                return 0
            }
            val safeDivisor = Math.max(1, divisor)
            return (Math.ceil(
                (Math.max(
                    safeDivisor,
                    value
                ) * 1.0f / safeDivisor).toDouble()
            )
                .toInt()).coerceAtLeast(1)
        }

        /**
         * Safely start an activity.
         *
         * @param intent The target intent.
         * @param msgId  The error message ID.
         */
        @JvmStatic
        fun startActivitySafely(context: Context, intent: Intent, msgId: Int?) {
            // Resolving the intent first keeps a toast, rather than an exception, as the result
            // when no activity matches.
            val canHandle = intent.resolveActivity(context.packageManager) != null
            if (canHandle) {
                // Even after resolving, the start can still fail; each of the three caught
                // exceptions produces the same toast carrying the exception's message.
                try {
                    context.startActivity(intent)
                } catch (ex: ActivityNotFoundException) {
                    ToastUtil.show("Permission Denied: ${ex.message}")
                } catch (ex: SecurityException) {
                    ToastUtil.show("Permission Denied: ${ex.message}")
                } catch (ex: IllegalArgumentException) {
                    ToastUtil.show("Permission Denied: ${ex.message}")
                }
            } else {
                // A null msgId falls back to a fixed text. Otherwise the string resource is shown.
                if (msgId == null) {
                    ToastUtil.show("Permission Denied.")
                } else {
                    ToastUtil.show(msgId)
                }
            }
        }

        /**
         * Run the scheme action with all operands, or print the usage when there are none.
         *
         * @param interp   The interpreter.
         * @param argSplit The command arguments.
         * @param scheme   The scheme to use.
         */
        @JvmStatic
        fun dispatchSendAction(interp: CliController, argSplit: ArgParser, scheme: String?) {
            // No operands means the command was typed bare, so its usage is logged and nothing is
            // posted.
            if (argSplit.getAllOperands().isEmpty()) {
                ActionDispatcher.logUsage(interp, scheme)
                return
            }
            // All operands travel together as one value, with an empty third argument.
            interp.paramsHolder.postMessage(scheme, argSplit.getAllOperands(), "")
        }

        /**
         * Resolve the Google App ID from the resources.
         *
         * @param context     The context.
         * @param fallbackPkg The app package.
         * @return the Google App ID or null if unavailable.
         */
        @JvmStatic
        fun getGoogleAppId(context: Context, fallbackPkg: String?): String? {
            Checks.checkNotNull(context)
            val res = context.resources
            // getIdentifier returns 0 when no string resource by that name exists in the chosen
            // package. The package is fallbackPkg when it is non-empty, else the context's own
            // package.
            val resId = res.getIdentifier(
                "google_app_id",
                "string",
                if (TextUtils.isEmpty(fallbackPkg)) context.packageName else fallbackPkg
            )
            if (resId == 0) {
                return null
            }
            // Even with a non-zero id, a failed lookup is turned into null instead of propagating.
            return try {
                res.getString(resId)
            } catch (ex: Resources.NotFoundException) {
                null
            }
        }

        /**
         * Determine if the given thread is the main thread.
         *
         * @param thread The thread.
         * @return the thread check result.
         */
        @JvmStatic
        fun isMainThread(thread: Thread): kotlin.Boolean {
            // Filled on first use and then reused for every later comparison.
            if (mainThread == null) {
                mainThread = Looper.getMainLooper().thread
            }
            return thread.equals(mainThread)
        }

        /**
         * Look up the value whose key equals the given one.
         *
         * @param value  The key to look for.
         * @param keys   The keys.
         * @param values The values, parallel to the keys.
         * @return the matching value or null if not found.
         */
        @JvmStatic
        fun mapValue(
            value: String?,
            keys: Array<String?>,
            values: Array<String?>
        ): String? {
            // Only indexes present in both arrays are scanned, so extra keys or values beyond the
            // shorter array are ignored.
            val count = Math.min(keys.size, values.size)
            for (i in 0 until count) {
                val candidateValue = keys[i]
                // A null key matches only a null value, and the first matching index wins.
                // Example: keys [a, null], values [1, 2], value null returns 2.
                if (value == null && candidateValue == null) {
                    return values[i]
                }
                if ((value != null) && value == candidateValue) {
                    return values[i]
                }
            }
            return null
        }

        /**
         * Mix `seed` into the running hash `input` with a multiplier of 31.
         */
        @JvmStatic
        fun combineHash(seed: String, input: Int): Int {
            // The arguments are passed on in the order running hash, then seed, then multiplier.
            return HashUtils.hashString(input, seed, 31)
        }

        /**
         * Turns the fetched response into a WebView resource response. Type and encoding start as
         * text/html and UTF-8, and are overridden from a Content-Type header when one is present.
         */
        @JvmStatic
        fun buildWebResponse(response: xw0): WebResourceResponse {
            var contentType = "text/html"
            var encoding = "UTF-8"

            // The header is looked up by name in the entries of response.c, ignoring case. The
            // first match wins.
            val ct = response.c.entries.firstOrNull { (k, _) ->
                k.equals("Content-Type", ignoreCase = true)
            }?.value
            if (ct != null) {
                // Example: "text/html; charset=iso-8859-1" splits into the type "text/html" and
                // the parameter " charset=iso-8859-1".
                val parts = ct.split(";")
                val mime = parts.firstOrNull()?.trim()?.toString()
                // A first token without a slash is not taken as a MIME type, so the text/html
                // default stays.
                if (mime != null && mime.contains("/")) {
                    contentType = mime
                }
                val charsetTok = parts.drop(1)
                    .firstOrNull { it.trim().toString().startsWith("charset=", ignoreCase = true) }
                // The text after "=" is trimmed and upper-cased, so the example above yields
                // ISO-8859-1. An empty value keeps UTF-8.
                val charset = charsetTok?.let { p ->
                    p.substringAfter("=", p).trim().toString().uppercase()
                }
                if (!charset.isNullOrEmpty()) encoding = charset
            }

            val status = response.a
            // A null or empty reason becomes "OK", since this WebResourceResponse constructor
            // rejects an empty reason phrase.
            val reason = response.b?.takeIf { it.isNotEmpty() } ?: "OK"
            val headers = response.c
            // The body is null when response.d is null. Otherwise its bytes are served from
            // memory.
            val body = response.d?.let { ByteArrayInputStream(it.a) }
            return WebResourceResponse(contentType, encoding, status, reason, headers, body)
        }

        /**
         * Register a Runnable on a view under the given key.
         *
         * @param view The view.
         * @param key  The key.
         * @param r    The Runnable.
         */
        @JvmStatic
        fun postRunnable(view: TileView, key: String, r: Runnable) {
            // Adds an accessibility action to the view with key as its label, and
            // RunnableCallback(r) as the command used when that action is performed. The action id
            // that ViewCompat returns is dropped.
            androidx.core.view.ViewCompat.addAccessibilityAction(view, key, RunnableCallback(r))
        }

        /**
         * Suspends until the producer's channel is closed or the coroutine is cancelled,
         * then invokes [onCleanup]. Must be called from the producer's own context.
         */
        @JvmStatic
        suspend fun awaitClose(sink: kotlinx.coroutines.channels.ProducerScope<*>, onCleanup: LazyValue) {
            // The sink must be the exact job of the current coroutine context; this is compared by
            // identity, not equality.
            if (coroutineContext[kotlinx.coroutines.Job] !== sink) {
                // On a mismatch the error is reported, and onCleanup is not run on this path.
                ErrorReporter.illegalState("awaitClose() can only be invoked from the producer context")
                return
            }

            try {
                // The coroutine resumes when the channel closes. Cancellation ends the suspension
                // with an exception instead, and the finally block runs in both cases. A channel
                // accepts just one invokeOnClose handler, so this can be awaited once per
                // producer.
                suspendCancellableCoroutine<kotlin.Unit> { cont ->
                    sink.channel.invokeOnClose { cont.resume(kotlin.Unit) }
                }
            } finally {
                onCleanup.invoke()
            }
        }

        /**
         * Create a hidden round dot view.
         *
         * @param context The context.
         * @return the new `View`.
         */
        @JvmStatic
        fun createHiddenView(context: Context): View {
            // The view starts GONE and hidden from accessibility, so callers must set it visible
            // before it is seen.
            val transparent = View(context)
            val shape = GradientDrawable()
            shape.shape = GradientDrawable.OVAL
            // The oval is filled with a fixed color.
            shape.setColor(-0x1ac6cb)
            transparent.background = shape
            transparent.visibility = View.GONE
            transparent.setImportantForAccessibility(
                View.IMPORTANT_FOR_ACCESSIBILITY_NO
            )

            return transparent
        }

        /**
         *
         * Clamp `raw` between 1 and `sizeLimit`. Only if `sizeLimit` > 0
         *
         * @param raw        The raw value to clamp.
         * @param sizeLimit  The size limit.
         * @return the clamped value or the raw value if `sizeLimit` is <= 0.
         */
        @JvmStatic
        fun clampToRange(raw: Int, sizeLimit: Int): Int {
            // A limit of zero or less means "no limit", and raw is returned even if it is zero or
            // negative.
            if (sizeLimit <= 0) {
                return raw
            }
            // Example: raw 5 with limit 3 gives 3, and raw 0 with limit 3 gives 1.
            return Math.max(1, Math.min(raw, sizeLimit))
        }

        /**
         * Clones the metadata, or copies it field by field if cloning is not supported.
         */
        @JvmStatic
        fun cloneOrCopy(clonable: LauncherItemEntity?): LauncherItemEntity? {
            if (clonable == null) {
                // A null source yields a fresh default entity, not null.
                return LauncherItemEntity()
            }

            return try {
                // A successful clone is returned as is, and its depth is decided by
                // LauncherItemEntity.clone.
                clonable.clone() as LauncherItemEntity
            } catch (_: CloneNotSupportedException) {
                // Fallback to a completely new instance with old values.
                val output = LauncherItemEntity()
                // The stored columns, in table order (id last).
                output.launcherStyle = clonable.launcherStyle
                // Each field is assigned directly, so any object-typed field ends up shared with
                // the source rather than copied. A field added to LauncherItemEntity must be added
                // here too, or the fallback copy drops it.
                output.owner = clonable.owner
                output.itemType = clonable.itemType
                output.containerType = clonable.containerType
                output.containerId = clonable.containerId
                output.row = clonable.row
                output.column = clonable.column
                output.gravity = clonable.gravity
                output.paddings = clonable.paddings
                output.metaIndex = clonable.metaIndex
                output.packageLabel = clonable.packageLabel
                output.componentName = clonable.componentName
                output.userId = clonable.userId
                output.core = clonable.core
                output.cellH = clonable.cellH
                output.cellV = clonable.cellV
                output.spanH = clonable.spanH
                output.spanV = clonable.spanV
                output.displayLabel = clonable.displayLabel
                output.customIconPath = clonable.customIconPath
                output.visible = clonable.visible
                output.locked = clonable.locked
                output.isMain = clonable.isMain
                output.isSingle = clonable.isSingle
                output.id = clonable.id
                output
            }
        }

        /**
         * Fits a requested width and height in cells into the span range in bounds. Sizes below 1
         * are raised to 1 first. Example: width 5, left 2 and maxSpanX 4 give min(5, 4) = 4, then
         * max(2, 4) = 4.
         */
        @JvmStatic
        fun computeCellSize(width: Int, height: Int, bounds: CropArea): GridLayoutDesc {
            val cellWidth = Math.max(1, width)
            val minSpanX = bounds.left
            val maxSpanY = bounds.maxSpanY
            val minSpanY = bounds.top
            val maxSpanX = bounds.maxSpanX

            // When the minimum exceeds the maximum, the range is empty. The maximum, raised to at
            // least 1, is used, and isValidRange reports false.
            val spanX = if (minSpanX > maxSpanX) {
                Math.max(1, maxSpanX)
            } else {
                Math.max(minSpanX, Math.min(cellWidth, maxSpanX))
            }
            val cellHeight = Math.max(1, height)
            val spanY = if (minSpanY > maxSpanY) {
                Math.max(1, maxSpanY)
            } else {
                Math.max(minSpanY, Math.min(cellHeight, maxSpanY))
            }
            val isValidRange = (bounds.left <= maxSpanX && minSpanY <= maxSpanY)

            // The last argument is a constant flag value, passed the same on every call.
            return GridLayoutDesc(isValidRange, spanX, spanY, 1 or 2)
        }

        /**
         * Handles call, message and contact commands. A typed phone number goes straight to the
         * action; any other text is searched among contacts and offered as a pick list.
         */
        @JvmStatic
        fun openContactAction(interp: CliController, argSplit: ArgParser, scheme: String) {
            if (argSplit.getAllOperands().isEmpty()) {
                ActionDispatcher.logUsage(interp, scheme)
                return
            }

            val target: String
            val msg: String
            // For msg, the first operand is the recipient and the rest of the line is the message
            // text. Other schemes take all operands as the target and send no text.
            if (scheme == "msg") {
                target = argSplit.getCommand()
                msg = argSplit.getOperandTail()
            } else {
                target = argSplit.getAllOperands()
                msg = ""
            }

            // A target counts as a phone number when it uses only digits, spaces, plus,
            // parentheses, dots and hyphens, and has at least one digit. Example: "555-0100"
            // qualifies, and "(.)" does not. The contact scheme always searches contacts.
            if ((scheme != "contact") && target.matches(Regex("[+()0-9 .-]+"))
                && target.matches(Regex(".*[0-9].*"))
            ) {
                // If it is parsed as a phone number, use it.
                interp.paramsHolder.postMessage(scheme, target, msg)
                return
            }

            // Avoid looking for contacts without permission.
            if (!ContextChecks.hasContactsPermission(interp.shellProcessor.controller.appContext)) {
                // Without contacts permission, a guide line and a tappable enable line are shown
                // instead of searching.
                interp.postMessage(5, "cli_contacts_guide")
                interp.eventSink.dispatch(
                    OutputLine(
                        7,
                        interp.strings.getCliString("cli_enable"),
                        DeferredTask3(interp, 1)
                    )
                )
                return
            }

            val result = ArrayList<SearchResult>()
            // Each found contact becomes one entry, labelled with its display name.
            val contacts: ArrayList<ContactRow?> = interp.shellProcessor.searchContacts(50, target)
            for (c in contacts) {
                val shown = c!!.displayName
                // The picked contact gets the command's own action (scheme), as a typed number does.
                val handler = TapHandler3(c, interp, scheme, msg)
                result.add(SearchResult(shown, handler))
            }

            // The picker is shown even when the search returned no contacts.
            ActionDispatcher.showAppPicker(interp, result)
        }

        /**
         * Check that `toIndex` does not exceed `size`.
         *
         * @param toIndex The toIndex.
         * @param size The size.
         */
        @JvmStatic
        fun checkToIndex(toIndex: Int, size: Int) {
            // toIndex equal to size passes, because it is an exclusive end.
            if (toIndex > size) {
                throw kotlin.IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
            }
        }

        /**
         * Restore the state map form the given bundle.
         *
         * @param savedInstanceState The instance state bundle.
         * @param extras             The default values bundle.
         * @return the state map.
         */
        @JvmStatic
        fun restoreStateMap(savedInstanceState: Bundle?, extras: Bundle?): SavedStateHandle? {
            // With no saved state, the extras bundle seeds the handle, and a missing extras bundle
            // gives an empty handle.
            if (savedInstanceState == null) {
                if (extras == null) {
                    return SavedStateHandle()
                }

                // Use the default values as the initial state.
                val mapObject1: MutableMap<String, Any?> = HashMap<String, Any?>()
                // Keys are copied into a HashMap, so their order is not kept.
                for (key in extras.keySet()) {
                    mapObject1.put(key, extras.get(key))
                }
                return SavedStateHandle(
                    mapObject1
                )
            }

            // Rebuild a map object from parallel arrays.
            val keys = savedInstanceState.getParcelableArrayList<Parcelable?>(
                "keys"
            )
            val vals = savedInstanceState.getParcelableArrayList<Parcelable?>(
                "values"
            )
            // Keys and values are stored as two parallel lists. A missing list or a length
            // mismatch is reported, and null is returned.
            if (keys == null || vals == null || keys.size != vals.size) {
                ErrorReporter.illegalState("Invalid bundle passed as restored state")
                return null
            }

            // A LinkedHashMap keeps the saved key order, pairing keys and values by index.
            val mapObject2: MutableMap<String, Any?> = LinkedHashMap<String, Any?>()
            val size = keys.size
            for (i in 0 until size) {
                mapObject2.put(keys.get(i) as String, vals.get(i))
            }

            return SavedStateHandle(
                mapObject2
            )
        }

        /**
         * Find the minimal and maximal cell span of a widget.
         *
         * @param data The widget item data, if any.
         * @param info The `AppWidgetProviderInfo`
         * @param cw   The cell width.
         * @param ch   The cell height.
         * @param maxX The maximum number of columns.
         * @param maxY The maximum number of rows.
         * @return the span limits.
         */
        @JvmStatic
        fun computeWidgetCellSpan(
            data: WidgetItemData?,
            info: AppWidgetProviderInfo?, cw: Int,
            ch: Int, maxX: Int, maxY: Int
        ): CropArea {
            // Minimums start at 1, and maximums are the grid limits raised to at least 1. Each
            // later step can only narrow these.
            var minX: Int
            var minY: Int
            var maxX = Math.max(1, maxX)
            var maxY = Math.max(1, maxY)
            minY = 1
            minX = minY

            // Item data sets the limits only when there is no provider info. When info is present,
            // that info path takes over.
            if (data != null && info == null) {

                val w = data.spanX
                val h = data.spanY

                // Example: spanX 4, minResizeWidth 150 and cell width 100 with horizontal resize
                // give ceilDiv = 2, and pickLimitedSize(4, 2, true) = 2, so minX is 2.
                minX = Math.max(
                    1, pickLimitedSize(
                        w, ceilDiv(data.minResizeWidth, cw),
                        (data.resizeMode and 1) != 0
                    )
                )
                minY = Math.max(
                    1, pickLimitedSize(
                        h, ceilDiv(data.minResizeHeight, ch),
                        (data.resizeMode and 2) != 0
                    )
                )

                // A zero maximum resize width gives floorDiv 0, which clampToRange treats as no
                // limit, leaving maxX at the grid limit.
                maxX = clampToRange(maxX, floorDiv(data.maxResizeWidth, cw))
                maxY = clampToRange(maxY, floorDiv(data.maxResizeHeight, ch))
            }

            if (info != null) {
                // Provider info can only raise the minimum. Example: minWidth 250 and
                // minResizeWidth 110 at cell width 100 with horizontal resize give 3 and 2, so
                // pickLimitedSize picks 2.
                minX = Math.max(
                    minX,
                    pickLimitedSize(
                        ceilDiv(info.minWidth, cw), ceilDiv(info.minResizeWidth, cw),
                        (info.resizeMode and AppWidgetProviderInfo.RESIZE_HORIZONTAL) != 0
                    )
                )
                minY = Math.max(
                    minY, (pickLimitedSize(
                        ceilDiv(info.minHeight, ch), ceilDiv(info.minResizeHeight, ch),
                        (info.resizeMode and AppWidgetProviderInfo.RESIZE_VERTICAL) != 0
                    ))
                )

                // Provider info exposes maximum resize sizes from Android 12 (S) on. On older
                // versions, the item data's maximums are used when present.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    maxX = clampToRange(maxX, floorDiv(info.maxResizeWidth, cw))
                    maxY = clampToRange(maxY, floorDiv(info.maxResizeHeight, ch))
                } else if (data != null) {
                    maxX = clampToRange(maxX, floorDiv(data.maxResizeWidth, cw))
                    maxY = clampToRange(maxY, floorDiv(data.maxResizeHeight, ch))
                }
            }

            // The last argument is a constant passed the same on every call.
            return CropArea(minX, minY, maxX, maxY, 6)
        }

        /**
         * Convert pixels to DP.
         *
         * @param context The context.
         * @param px      The PX value to convert.
         * @return the DP value.
         */
        @JvmStatic
        fun pxToDp(context: Context, px: Int): Float {
            // Unlike dpToPx, the result is not rounded. Example: 44 px at density 2.75 gives 16.0.
            return px / context.resources.displayMetrics.density
        }

        /**
         * Traverse `ViewGroup` to find the item model under the given point.
         *
         * @param root The view group to search.
         * @param x    The x coordinate.
         * @param y    The y coordinate.
         */
        @JvmStatic
        fun findTouchTarget(root: ViewGroup, x: Int, y: Int): ItemModel? {
            // The scratch rect is reused instead of allocating. A nested call overwrites it, which
            // is harmless, because each level reads it only before recursing.
            val visRect = AnimUtils.scratchRect
            // Traverse in z order top-down.
            for (i in root.childCount - 1 downTo 0) {
                val child = root.getChildAt(i)
                if (child.visibility != View.GONE) {
                    // A child counts only when it is on screen and its global visible rect
                    // contains the point. Both the point and the rect are in screen coordinates.
                    if (child.getGlobalVisibleRect(visRect) && visRect.contains(x, y) && child.isShown) {
                        // Traverse a nested child view.
                        if (child is ViewGroup) {
                            // The deepest match wins: a nested group is searched before the group
                            // itself is considered as a target.
                            val target = findTouchTarget(
                                child,
                                x, y
                            )
                            if (target != null) {
                                return target
                            }
                        }

                        // Return the child if it is an item model that is not deletable.
                        if (child is ItemModel) {
                            // Deletable item models are passed over, so the search goes on to the
                            // views beneath them.
                            if (child !is Deletable) {
                                return child
                            }
                        }
                    }
                }
            }

            return null
        }

        /**
         * Find the view that is on top of a desktop point.
         *
         * @param start_x The x coordinate.
         * @param start_y The y coordinate.
         * @return the View or null if not found.
         */
        @JvmStatic
        fun findClickableViewAt(root: ViewGroup, start_x: Int, start_y: Int): View? {
            // Each call allocates its own rects, so the recursive calls below do not share bounds.
            val bounds = Rect()
            val parentBounds = Rect()
            // Make sure this view is still visible, at all times.
            if (!root.getGlobalVisibleRect(parentBounds)) {
                return null
            }

            val sub = Rect()
            // Children are tested from last to first, so the one drawn on top wins.
            for (i in root.childCount - 1 downTo 0) {
                val child = root.getChildAt(i)
                if (child.visibility != View.GONE) {
                    if (child.getGlobalVisibleRect(sub)) {
                        // Make sure this view is still visible, at all times.
                        if (parentBounds.contains(sub)) {
                            // Keep a copy of the bounds.
                            if (child.getGlobalVisibleRect(bounds)) {
                                // Test if it is visible
                                if (bounds.contains(start_x, start_y)) {
                                    // Skip if we cannot click it.
                                    if (child.alpha == 0f || child.visibility == View.GONE || child.visibility == View.INVISIBLE) {
                                        continue
                                    }

                                    // Traverse a nested child view.
                                    if (child is ViewGroup) {
                                        // A group that is a TouchListener is returned whole at the
                                        // end of this branch, without searching inside it.
                                        if (child !is TouchListener
                                        ) {
                                            // A ScrollingGrid child under the point is left to the
                                            // ScrollingGrid itself, so skip it.
                                            if (child is ScrollingGrid) {
                                                val touchX = start_x.toFloat()
                                                val touchY = start_y.toFloat()
                                                val tabView = child
                                                // The grid is examined only while it is at rest,
                                                // neither dragging nor settling.
                                                if (!tabView.dragging && !tabView.settling
                                                ) {
                                                    if ((tabView.visibility == View.VISIBLE) && tabView.getGlobalVisibleRect(
                                                            bounds
                                                        )
                                                    ) {
                                                        if (bounds.contains(
                                                                touchX.toInt(),
                                                                touchY.toInt()
                                                            )
                                                        ) {
                                                            // The point is moved into the grid's content
                                                            // coordinates: first relative to its on-screen
                                                            // top-left, then shifted by its scroll. Example: a
                                                            // touch at y 900, grid top 600 and scrollY 250 lands
                                                            // on content y 550.
                                                            val offsetX =
                                                                touchX - bounds.left
                                                            val offsetY =
                                                                touchY - bounds.top

                                                            // Convert to the scrolled content coordinates.
                                                            val newX = offsetX + tabView.scrollX
                                                            val newY = offsetY + tabView.scrollY

                                                            val x = newX
                                                            val y = newY
                                                            var candidate: View? = null
                                                            var i1 = tabView.childCount
                                                            // Children are scanned from last to first, and only
                                                            // attached, visible ones at interactive positions
                                                            // can match.
                                                            while (i1-- > 0) {
                                                                val child = tabView.getChildAt(i1)
                                                                if ((child.visibility == View.VISIBLE)
                                                                    && tabView.isChildAttached(
                                                                        child
                                                                    )
                                                                ) {
                                                                    if (tabView.isPositionInteractive(
                                                                            ScrollingGrid.getChildPosition(
                                                                                child
                                                                            )
                                                                        )
                                                                    ) {
                                                                        if ((x >= child.left)
                                                                            && (x <= child.right)
                                                                        ) {
                                                                            if ((y >= child.top) && (y <= child.bottom)) {
                                                                                candidate = child
                                                                                break
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }

                                                            if (candidate != null) {
                                                                // This continue applies to the outer child loop, so
                                                                // a grid with an item under the point is skipped
                                                                // entirely.
                                                                continue
                                                            }
                                                        }
                                                    }
                                                }

                                                if (!tabView.dragging && !tabView.settling
                                                ) {
                                                    if ((tabView.visibility == View.VISIBLE) && tabView.getGlobalVisibleRect(
                                                            bounds
                                                        )
                                                    ) {
                                                        if (bounds.contains(
                                                                touchX.toInt(),
                                                                touchY.toInt()
                                                            )
                                                        ) {
                                                            // A second test asks the grid itself for a child
                                                            // under the point, in coordinates relative to the
                                                            // grid's top-left without the scroll. A hit likewise
                                                            // skips the grid.
                                                            val anchor =
                                                                tabView.findChildUnder(
                                                                    touchX - bounds.left,
                                                                    (touchY - bounds.top)
                                                                )
                                                            if (anchor != null) {
                                                                continue
                                                            }
                                                        }
                                                    }
                                                }
                                            }

                                            // Find the view that is pressed.
                                            val target = findClickableViewAt(
                                                child, start_x, start_y
                                            ) ?: continue
                                            // Prefer the target unless only the group is clickable.
                                            if (target is EditText && target.isEnabled || target.hasOnClickListeners()
                                                || target is TouchListener || !child.hasOnClickListeners()
                                            ) {
                                                return target
                                            }
                                        }

                                        return child
                                    }

                                    // Skip views that let the touch pass through at this point.
                                    if (child is PartialTouchView) {
                                        // Only the x coordinate is passed, so such a view decides
                                        // pass-through by horizontal position alone.
                                        if (child.passesTouchAt(start_x)) {
                                            continue
                                        }
                                    }

                                    return child
                                } else {
                                    continue
                                }
                            }
                        }
                    }
                }
            }

            // When no child takes the point, the root is returned only if it has a click listener.
            if (root.hasOnClickListeners()) {
                return root
            }

            return null
        }

        /**
         * Get the folder display name.
         *
         * @param context The context.
         * @return the folder's name, or the localized default folder name if it has none.
         */
        @JvmStatic
        fun getFolderDisplayName(context: Context?, fdef: ItemInfo?): String {
            // Both arguments must be non-null. The default name is loaded even when it will not be
            // used.
            val defName: String = context!!.getString(R.string.desk_folder_default_name)
            val jsonData = fdef!!.intentData
            if (jsonData != null) {
                // The folder's own name is read from intentData. A null or empty value falls back
                // to the localized default.
                if (!jsonData.isEmpty()) {
                    return fdef.intentData
                }
            }

            return defName
        }

        /**
         * Apply the font weight to the TextView.
         *
         * @param tv     The TextView.
         * @param weight The font weight.
         */
        @JvmStatic
        fun applyFontWeight(tv: TextView, weight: Int) {
            val fontfamily: android.graphics.Typeface? =
                ViewFinder2.defaultTypeface
            // From API 28, Typeface can take an exact weight. Older versions only have bold or
            // normal, so 600 and above become bold. Example: 500 gives normal and 700 gives bold.
            tv.typeface = if (android.os.Build.VERSION.SDK_INT >= 28) {
                CompatHelper2.withWeight(fontfamily, weight)
            } else {
                android.graphics.Typeface.create(
                    fontfamily,
                    if (weight >= 600) android.graphics.Typeface.BOLD else android.graphics.Typeface.NORMAL
                )
            }
            // Apply weight for quick reference.
            tv.setTag(R.id.desk_font_weight, weight)
        }

        /**
         * Load the supported emoji set.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun loadEmojiConsistencySet(): Set<IntArray> {
            // Try to avoid calling a non-existing `EmojiConsistency.getEmojiConsistencySet`
            return try {
                // The class and method are looked up by reflection, so a platform without them
                // ends in the catch and returns an empty set.
                val clazz = Class.forName("android.text.EmojiConsistency")
                val method = clazz.getMethod("getEmojiConsistencySet")
                val result = method.invoke(null)

                if (result != null) {
                    // check throws when the result is not a Set, and the catch below turns that
                    // into an empty set.
                    check(
                        result is Set<*>)
                    val emojiSet = result

                    // A single element that is not an IntArray makes the whole result empty, not
                    // filtered.
                    for (o in emojiSet) {
                        if (o !is IntArray) {
                            return Collections.emptySet<IntArray>()
                        }
                    }

                    // The platform's own set object is returned, not a copy.
                    emojiSet as Set<IntArray>
                } else {
                    Collections.emptySet<IntArray>()
                }
            } catch (t: Throwable) {
                Collections.emptySet<IntArray>()
            }
        }

        /**
         * Passes e to every registered handler, then to the current thread's uncaught-exception
         * handler. A handler that throws does not stop the loop.
         */
        @JvmStatic
        fun handleCoroutineException(context: ContextChain, e: Throwable) {
            for (handler in ExceptionHandlers.handlers) {
                try {
                    handler.handleException(context, e)
                } catch (t: Throwable) {
                    // When a handler rethrows e itself, e is reported as is. Any other failure is
                    // wrapped, with e attached as suppressed, so both causes are reported.
                    val ex = if (e === t) {
                        e
                    } else {
                        val chain = RuntimeException("Exception while trying to handle coroutine exception", t)
                        ActionDispatcher.addSuppressedCompat(chain, e)
                        chain
                    }
                    val thread = Thread.currentThread()
                    // For a thread with no handler of its own, getUncaughtExceptionHandler returns
                    // its thread group, so this reaches the default handling.
                    thread.uncaughtExceptionHandler?.uncaughtException(thread, ex)
                }
            }
            try {
                // The coroutine context is attached to e as a suppressed diagnostic before the
                // final report. Failure to attach is ignored.
                ActionDispatcher.addSuppressedCompat(e, ContextDiagnosticException(context))
            } catch (_: Throwable) {
                // cannot append suppressed exceptions.
            }
            val thread = Thread.currentThread()
            thread.uncaughtExceptionHandler?.uncaughtException(thread, e)
        }

        /**
         * Divides rounding down, for turning a maximum pixel size into a cell count. Values of
         * zero or less give 0, and any positive value gives at least 1. Example: 250 by 100 gives
         * 2, and 50 is raised to the divisor 100, giving 1.
         */
        @JvmStatic
        fun floorDiv(value: Int, divisor: Int): Int {
            if (value <= 0) {
                return 0
            }
            val safeDivisor = Math.max(1, divisor)
            return Math.max(1, Math.max(safeDivisor, value) / safeDivisor)
        }

        @JvmStatic
        fun wrapSerializable(supplier: ValueProvider2): ValueProvider2 {
            // Suppliers of either memoizing type are returned unchanged, so wrapping twice adds no
            // layer.
            if (supplier is LazyMemoizingSupplier) {
                return supplier
            } else if (supplier is MemoizingSupplier) {
                return supplier
            } else if (supplier is Serializable) {
                // A Serializable supplier goes into MemoizingSupplier. Any other supplier goes
                // into LazyMemoizingSupplier through its delegate field.
                return MemoizingSupplier(supplier)
            } else {
                val delegate = LazyMemoizingSupplier()
                delegate.delegate = supplier
                return delegate
            }
        }

        @JvmStatic
        fun pickLimitedSize(baseValue: Int, limitedValue: Int, isLimited: Boolean): Int {
            // The limited value is used only when limiting is on and the limited value is
            // positive. Example: base 4 and limited 2 give 2. Base 0 and limited 2 give 2.
            // Limiting off returns 4.
            if (!isLimited || limitedValue <= 0) {
                return baseValue
            }
            return if (baseValue > 0) Math.min(limitedValue, baseValue) else limitedValue
        }

        @JvmStatic
        fun mapSizeClass(sizeClass: DisplayMode): DisplayMode {
            // The mapping follows DisplayMode's declaration order, so reordering its constants
            // changes the result. Any ordinal past 3 throws.
            return when (sizeClass.ordinal) {
                0 -> DisplayMode.W
                1 -> DisplayMode.S
                2 -> DisplayMode.L
                3 -> DisplayMode.M
                else -> throw IncompatibleClassChangeError()
            }
        }

        @JvmStatic
        fun trackDefaultLauncher(homeScreen: android.app.Activity) {
            // Once the report flag is set, nothing more is done on later calls.
            if (CacheStore.getInstance().getWithFallback(false, "dna_analytics_default_home_reported") as Boolean) {
                return
            }

            // An event is logged only when the launcher was seen as non-default earlier and is
            // default now. Being default on the first check just marks the report done without
            // logging.
            val isDefaultHome = AppUtils.isDefaultHomeApp()
            val seenNonDefaultHome = CacheStore.getInstance()
                .getWithFallback(false, "dna_analytics_default_home_seen_not_default") as Boolean
            if (isDefaultHome) {
                if (!seenNonDefaultHome) {
                    // Default from the start: the report is marked done and no event is sent.
                    CacheStore.getInstance().putAsync(true, "dna_analytics_default_home_reported")
                } else if (DefaultHolder3.DEFAULT.logEvent("set_default_launcher", LauncherUtils5.makeParam(
                        "home_visible", "source"))) {
                    // The flag is set only when logEvent returns true, so a failed log is tried
                    // again on a later call.
                    CacheStore.getInstance().putAsync(true, "dna_analytics_default_home_reported")
                }
            } else if (!seenNonDefaultHome) {
                // The seen-non-default flag is written once and is not cleared by this method.
                CacheStore.getInstance().putAsync(true, "dna_analytics_default_home_seen_not_default")
            }
        }

        /**
         * Set the background state drawable for TextView.
         *
         * @param cornerRadiusDp The corner radius in DP.
         * @param defColor       The default color to use for the not pressed state.
         * @param context        The context.
         */
        @JvmStatic
        fun createStateDrawable(cornerRadiusDp: Float, defColor: Int, context: Context): StateListDrawable {
            val states = StateListDrawable()
            // Switching out of the pressed state fades over 80 ms.
            states.setExitFadeDuration(80)

            // The pressed state uses the same corner radius with a fixed color.
            states.addState(
                intArrayOf(android.R.attr.state_pressed),
                createRoundedDrawable(
                    cornerRadiusDp, 0x14498AA6, context
                )
            )

            var drawable: Drawable
            // Set background drawables
            if (defColor == 0) {
                drawable = ColorDrawable(Color.TRANSPARENT)
            } else {
                drawable = UiUtils.createRoundedDrawable(cornerRadiusDp, defColor, context)
            }
            states.addState(IntArray(0), drawable)
            return states
        }
    

        @JvmField
        val easingNames = arrayOf("standard", "accelerate", "decelerate", "linear")
        @JvmField
        val listPool = ListPool(4)
        @JvmField
        val callbackPool = CallbackPool(13)
        @JvmField
        @Volatile
        var shaderSupported: kotlin.Boolean? = null

        @JvmStatic
        fun invokeIfNotBlank(text: String, transform: ValueFunction): Any? {
            // Text that is empty or only whitespace returns null without calling transform. A
            // transform returning null gives the same result.
            if (!text.isBlank()) {
                return transform.invoke(text)
            } else {
                return null
            }
        }

        @JvmStatic
        fun launchVoiceCommand(context: Context) {
            // FLAG_ACTIVITY_NEW_TASK lets a non-activity context start the voice activity. The
            // launch goes through ColorUtils.startActivitySafely, with voice_cmd_err as the
            // message when nothing handles it.
            ColorUtils.startActivitySafely(
                context,
                Intent(
                    "android.intent.action.VOICE_COMMAND"
                ).setFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK
                ),
                R.string.voice_cmd_err
            )
        }

        @JvmStatic
        fun logNotification(event: String?) {
            // A RuntimeException from logging is swallowed, so a logging failure never reaches the
            // caller.
            try {
                ViewHelper.logEvent(
                    "NotiProxy", event,
                    true
                )
            } catch (e: RuntimeException) {
            }
        }

        /**
         * Uses the category's own icon name only when it is non-empty and in CategoryIcons.nameSet;
         * otherwise it uses AppCategory.iconFor(info). A null info looks up a null name first.
         */
        @JvmStatic
        fun resolveLanguageCode(info: AppCategory?): Int {
            var catName: String? = null
            if (info != null) {
                catName = info.iconName
                if (TextUtils.isEmpty(catName) || !CategoryIcons.nameSet.contains(catName)) {
                    catName = AppCategory.iconFor(info)
                }
            }

            // A code of 0 means no match. Example: a name in nameSet that findByName does not
            // resolve gives 0, and the lookup is retried with AppCategory.iconFor(info).
            val code = findCodeByName(catName)
            if (code != 0) return code

            return findCodeByName(AppCategory.iconFor(info))
        }

        @JvmStatic
        fun findCodeByName(name: String?): Int {
            val item = CategoryIcons.findByName(name)
            // 0 is the not-found result, as resolveLanguageCode relies on.
            return if (item != null) item.code else 0
        }

        @JvmStatic
        fun checkIndex(index: Int, size: Int) {
            // Valid indexes are 0 through size - 1.
            if (index >= 0 && index < size) {
                return
            }
            val message: String
            if (index >= 0) {
                // With a negative size, the size itself is reported instead of the index, and the
                // method then returns.
                if (size < 0) {
                    ErrorReporter.illegalArgument(ConcatHelpers.concatIntString(size, "negative size: "))
                    return
                }
                // Example: index 5 with size 5 gives "index (5) must be less than size (5)".
                message = AndroidCompatUtils.formatTemplate("%s (%s) must be less than size (%s)", arrayOf<Any?>("index", index, size))
            } else {
                message = AndroidCompatUtils.formatTemplate("%s (%s) must not be negative", arrayOf<Any?>("index", index))
            }
            throw IndexOutOfBoundsException(message)
        }

        @JvmStatic
        fun outOfBoundsMessage(index: Int, desc: String?, size: Int): String? {
            // Used for range ends, so the message says "greater than", since an end may equal
            // size.
            if (index < 0) {
                return AndroidCompatUtils.formatTemplate("%s (%s) must not be negative", arrayOf<Any?>(desc, index))
            }
            if (size >= 0) {
                return AndroidCompatUtils.formatTemplate("%s (%s) must not be greater than size (%s)", arrayOf<Any?>(desc, index, size))
            }
            ErrorReporter.illegalArgument(ConcatHelpers.concatIntString(size, "negative size: "))
            return null
        }

        @JvmStatic
        fun combineErrors(mainEx: Exception, suppressed: Exception?): dramerex.g42 {
            mainEx.javaClass
            val combinedException: dramerex.k43 = dramerex.x43.a()
            combinedException.a(suppressed)
            return combinedException.e()
        }

        @JvmStatic
        fun plusContext(element: KeyedItem, context: ContextChain): ContextChain {
            val elementContext = element as ContextChain
            // Adding to the empty context gives just the element. Otherwise the element is folded
            // onto the existing context.
            if (context === EmptyContext.INSTANCE) {
                return elementContext
            }
            return context.fold(elementContext, ContextReducer(3)) as ContextChain
        }

        @JvmStatic
        fun applyFunction(stringElement: KeyedItem, initial: Any?, operation: BinaryAction): Any? {
            // One fold step: the accumulated value comes first and this element second.
            return operation.invoke(initial, stringElement)
        }

        @JvmStatic
        fun filterElement(element: KeyedItem, key: ElementKey): KeyedItem? {
            // Returns this element only for its own key, and null for any other key.
            return if (element.getKey() == key) element else null
        }

        @JvmStatic
        fun removeElement(element: KeyedItem, key: ElementKey): ContextChain {
            // Removing this element's own key leaves the empty context. Any other key leaves the
            // element unchanged.
            return (if (element.getKey() == key) EmptyContext.INSTANCE else element) as ContextChain
        }

        @JvmStatic
        fun convertDuration(duration: Double, sourceUnit: TimeUnitKind, targetUnit: TimeUnitKind): Double {
            // A target unit that is finer gives a whole count per source unit, which is
            // multiplied. Example: seconds to milliseconds gives 1000, so 1.5 becomes 1500.0.
            var perUnit = targetUnit.timeUnit.convert(1L, sourceUnit.timeUnit)
            if (perUnit > 0) return duration * perUnit
            // sourceUnit is finer than targetUnit
            perUnit = sourceUnit.timeUnit.convert(1L, targetUnit.timeUnit)
            return duration / perUnit
        }

        @JvmStatic
        fun cancelRequest(d: kotlinx.coroutines.Deferred<*>) {
            // A null cause cancels with the default CancellationException.
            d.cancel(null)
        }

        @JvmStatic
        fun setWallpaperFromBitmap(context: Context, source: Bitmap, cropRect: Rect?): BooleanPair {
            val app = context.applicationContext
            // The sequence is bumped before any work, so it advances even when this attempt fails.
            ThemeManager2.applySequence.incrementAndGet()
            var working: Bitmap? = null
            try {
                working = cropBitmap(source, cropRect)
                var ok: kotlin.Boolean
                try {
                    // A failure to set the bitmap is reported as ok = false instead of being
                    // thrown.
                    WallpaperManager.getInstance(app).setBitmap(working)
                    ok = true
                } catch (e: IOException) {
                    ok = false
                } catch (e: RuntimeException) {
                    ok = false
                } catch (e: OutOfMemoryError) {
                    ok = false
                }
                // The applied bitmap is saved only after the system accepted it. Example results:
                // (true, true) set and saved, (true, false) set but not saved, (false, false) not
                // set.
                val keptInBackground = ok && WallpaperUtils.saveAppliedWallpaper(app, working)
                return BooleanPair(ok, keptInBackground)
            } catch (e: RuntimeException) {
                return BooleanPair(false, false)
            } catch (e: OutOfMemoryError) {
                return BooleanPair(false, false)
            } finally {
                // Only a cropped copy is recycled. The caller's source bitmap is left intact,
                // which relies on cropBitmap returning the same object when there is no crop.
                if (working != null && working !== source && !working.isRecycled) {
                    working.recycle()
                }
            }
        }

        /**
         * Registers an onTimeout clause on the select builder: after timeoutMillis the select
         * takes the block's result.
         */
        @JvmStatic
        @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
        fun <R> scheduleTask(
            registry: kotlinx.coroutines.selects.SelectBuilder<R>,
            timeoutMillis: Long,
            block: suspend () -> R
        ) {
            registry.onTimeout(timeoutMillis, block)
        }

        @JvmStatic
        fun loadDrawable(context: Context, drawableResId: Int): Drawable? {
            return DrawableManager.getInstance().getDrawable(context, drawableResId)
        }

        @JvmStatic
        fun cropBitmap(source: Bitmap, cropRect: Rect?): Bitmap {
            var safeCrop: Rect? = null
            // The rect is clamped into the bitmap and kept at least one pixel wide and tall.
            // Example: 100x50 source with rect (-10, 10, 200, 10) gives (0, 10, 100, 11), a 100x1
            // crop.
            if (cropRect != null && source.width > 0 && source.height > 0) {
                val left = Math.max(0, Math.min(source.width - 1, cropRect.left))
                val top = Math.max(0, Math.min(source.height - 1, cropRect.top))
                val right = Math.max(left + 1, Math.min(source.width, cropRect.right))
                val bottom = Math.max(top + 1, Math.min(source.height, cropRect.bottom))
                safeCrop = Rect(left, top, right, bottom)
            }
            // A rect covering the whole bitmap, or no rect, returns the source itself, so callers
            // can compare by identity.
            return if (safeCrop != null && (safeCrop.left != 0 || safeCrop.top != 0 || safeCrop.right != source.width || safeCrop.bottom != source.height))
                Bitmap.createBitmap(source, safeCrop.left, safeCrop.top, safeCrop.width(), safeCrop.height())
            else
                source
        }

        @JvmStatic
        fun isShaderSupported(): kotlin.Boolean {
            // The unsynchronized read is the fast path once the answer is known; the volatile
            // field makes a stored answer visible to other threads.
            val cached = shaderSupported
            if (cached != null) return cached

            // RuntimeShader exists from Android 13 (TIRAMISU), so older versions are recorded as
            // unsupported without probing.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                shaderSupported = false
                return false
            }

            synchronized(UiUtils::class.java) {
                // The check is repeated under the class lock so that only one thread runs the
                // probe.
                if (shaderSupported == null) {
                    // Probe by creating a shader
                    var s: RuntimeShader?
                    try {
                        GlassShaderUtils.noOp()
                        s = GlassShaderUtils.createGlassShader()
                    } catch (t: RuntimeException) {
                        // A failing shader build or a missing class or method counts as
                        // unsupported rather than crashing.
                        s = null
                    } catch (t: LinkageError) {
                        s = null
                    }
                    shaderSupported = s != null
                }
                return shaderSupported!!
            }
        }

        @JvmStatic
        fun checkFromToIndex(startIndex: Int, endIndex: Int, size: Int) {
            // The accepted range is 0 <= start <= end <= size. Example: start 2, end 5, size 5
            // passes.
            if (startIndex >= 0 && endIndex >= startIndex && endIndex <= size) {
                return
            }
            val message: String?
            if (startIndex < 0 || startIndex > size) {
                // A start outside 0..size is reported first, even if the end is bad too.
                message = outOfBoundsMessage(startIndex, "start index", size)
            } else if (endIndex >= 0 && endIndex <= size) {
                // Example: start 3, end 2 and size 5 give "end index (2) must not be less than
                // start index (3)".
                message = AndroidCompatUtils.formatTemplate("end index (%s) must not be less than start index (%s)", arrayOf<Any?>(endIndex, startIndex))
            } else {
                message = outOfBoundsMessage(endIndex, "end index", size)
            }
            throw IndexOutOfBoundsException(message)
        }

        @JvmStatic
        fun parseSuggestions(suggestionsJson: String?): ArrayList<String> {
            val suggestionsList = ArrayList<String>()

            // Null, empty or whitespace-only input gives an empty list without parsing.
            if (suggestionsJson == null || suggestionsJson.trim().isEmpty()) {
                return suggestionsList
            }

            try {
                val jsonValue = com.google.gson.JsonParser.parseString(suggestionsJson)

                if (jsonValue !is com.google.gson.JsonArray) {
                    return suggestionsList
                }

                val root = jsonValue.asJsonArray

                // The input must be a JSON array whose second element is itself an array of
                // suggestions. The first element is not read.
                if (root.size() < 2) {
                    return suggestionsList
                }

                val suggestionsArray = root.get(1)
                if (suggestionsArray == null || suggestionsArray !is com.google.gson.JsonArray) {
                    return suggestionsList
                }

                val suggestionsSet = LinkedHashSet<String>()

                // Extract item 2 (index 1) - suggestions list
                val suggestions = root.get(1).asJsonArray
                val list = suggestions

                for (suggestion in list) {
                    if (suggestion != null) {
                        // Only primitive entries are taken, as strings, after trimming. Empty
                        // results are dropped, and the set removes duplicates while keeping
                        // first-seen order.
                        if (suggestion is com.google.gson.JsonPrimitive) {
                            val t = suggestion.asString
                            if (t != null) {
                                val trimmed = t.trim()
                                if (!trimmed.isEmpty()) {
                                    suggestionsSet.add(trimmed)
                                }
                            }
                        }
                    }

                    // The size is checked after each entry, so at most 5 suggestions are kept.
                    // Example: ["q", ["a", " a ", "b"]] gives [a, b].
                    if (suggestionsSet.size >= 5) break
                }

                suggestionsList.addAll(suggestionsSet)
            } catch (e: Exception) {
                // Any parse or type error yields a fresh empty list, dropping suggestions gathered
                // so far.
                return ArrayList()
            }

            return suggestionsList
        }
    }
}
