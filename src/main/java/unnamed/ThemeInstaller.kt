/*
 * Holds a dozen small callback and factory implementations in one class, with apiLevel deciding
 * only which loader build returns, plus companion helpers. The longest path, isThemeApplied, first
 * checks a wallpaper recovery request against values stored in CacheStore and the theme database,
 * then sets the wallpaper again from the recovery copy. When that succeeds it confirms the live
 * surface, and if the surface is not applied it restores a snapshot. The tab helpers work out
 * indicator rectangles for a TabLayout and blend two of them for animation. Other helpers build a
 * scheduler configuration, lock a file with retries, draw a header label and binary-search a
 * newline-separated byte list of domain entries.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.text.TextUtils
import android.util.Log
import android.view.View
import com.lanravik.adapter.databse.LauncherDatabase
import com.google.android.material.tabs.TabLayout
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import kotlinx.coroutines.delay

/**
 * apiLevel is read only by build, where 19 selects the ParcelFileDescriptor loader and any other
 * value selects the URL loader.
 */
class ThemeInstaller(val apiLevel: Int) : Logger4, ResultListener4, ImageTransformer, ValueSupplier3, CacheStrategy, DataLoader, ThemeListener, ContextAttachable, Callback2, ElementKey, UriLoaderFactory, InstallResultListener {

    /**
     * Both secondary constructors fix apiLevel, and their values 29 and 6 each reach build's else
     * branch.
     */
    constructor(provider: MenuCardProvider): this(29)

    constructor(params: Params, extra: Int) : this(6)

    override fun build(factory: TaggedHolder): ResourceDecoder2 {
        return when (this.apiLevel) {
            19 -> UriLoaderAdapter(
                factory.buildLoader(
                    Uri::class.java, ParcelFileDescriptor::class.java
                ),
                0
            )

            // http/https URIs as URL models (LegacyRebuildHelper.createInputStreamSource builds
            // the same loader).
            else -> HttpUriLoader(
                factory.buildLoader(
                    UrlModel::class.java, InputStream::class.java
                )
            )
        }
    }

    fun newBuffer(): Any {
        return ColorTheme2(28)
    }

    override fun getValue(): Any? {
        return try {
            // MessageDigest.getInstance returns a new digest on each call, so callers never share
            // digest state; if the algorithm is missing, the error is reported and null returned.
            DigestWrapper(MessageDigest.getInstance("SHA-256"))
        } catch (e: NoSuchAlgorithmException) {
            ErrorReporter3.report(e)
            null
        }
    }

    override fun attachContext(context: Context) {}

    override fun getSourceKey(s: String): Int {
        return ThemeManager2.readBlurProgress(s)
    }

    /**
     * Builds a SchedulerConfig with one ConfigValue per priority: DEFAULT gets 30 000 ms and 86
     * 400 000 ms (30 s, 24 h) with no constraints, HIGHEST gets 1 000 ms and 24 h, and VERY_LOW
     * gets 24 h and 24 h and requires DEVICE_IDLE.
     */
    override fun get(): Any? {
        val backoffPolicy = ColorTheme2(24)
        val map = HashMap<EventPriority, ConfigValue>()
        val no_constraints: Set<WorkConstraint>? = emptySet<WorkConstraint>()
        if (no_constraints == null) {
            ErrorReporter5.report("Null flags")
            return null
        }
        val config1 = ConfigValue(30000L, 86400000L, no_constraints)
        map[EventPriority.DEFAULT] = config1
        if (no_constraints == null) {
            ErrorReporter5.report("Null flags")
            return null
        }
        val config2 = ConfigValue(1000L, 86400000L, no_constraints)
        map[EventPriority.HIGHEST] = config2
        if (no_constraints == null) {
            ErrorReporter5.report("Null flags")
            return null
        }
        val idle_on: Set<WorkConstraint>? = Collections.unmodifiableSet(
            HashSet(
                listOf(WorkConstraint.DEVICE_IDLE)
            )
        )
        if (idle_on == null) {
            ErrorReporter5.report("Null flags")
            return null
        }
        val config3 = ConfigValue(86400000L, 86400000L, idle_on)
        map[EventPriority.VERY_LOW] = config3
        // Only three priorities are put in the map, so this passes only while EventPriority has
        // exactly those three values; any further value makes get report an illegal state and
        // return null.
        if (map.keys.size < EventPriority.values().size) {
            ErrorReporter.illegalState("Not all priorities have been configured")
            return null
        }
        HashMap<EventPriority, ConfigValue>()
        return SchedulerConfig(backoffPolicy, map)
    }

    override fun getBlurRadius(i: Int): Int {
        return ViewFinder2.clampPercent(i)
    }

    // The profile installer's result callback (TaggedCallbackHolder.onResultCode is the same).
    override fun onResultCode(i: Int, o: Any?) {
        // Codes outside the list, such as 9, map to an empty name.
        val name = when (i) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Only codes 6, 7 and 8 are logged, as errors with o cast to Throwable, so o must then be
        // null or a Throwable or the cast throws; every other code is silent.
        if (i == 6 || i == 7 || i == 8) {
            Log.e("ProfileInstaller", name, o as Throwable?)
        }
    }

    override fun create(c: Class<*>): CloseableStore {
        return DefaultReporter()
    }

    override fun applyBlur(bitmap: Bitmap, i: Int): Bitmap {
        return ThemeManager2.blurBitmap(bitmap, i)
    }

    // Re-applies a wallpaper recovery request (TaskRunnable7 kind 16, through
    // SharedPools.THEME_INSTALLER); true only when the wallpaper and the live surface took.
    fun isThemeApplied(
        context: Context, request: ThemeRequest
    ): Boolean {
        // The counter rises on every call, before any check, so empty and rejected requests are
        // counted too.
        ThemeUtils.applyCounter.incrementAndGet()
        // An empty request has lost its recovery copy (released or deleted).
        val pending = request.isEmpty()
        val wallpaperPath = request.wallpaperPath
        val cropRect = request.cropRect
        // The request's recovery copy is the source; its sourceFile is the applied file it restores
        // (WallpaperStateUtils.restoreSnapshot checks the same two files the same way).
        val sourceFile = request.candidateFile
        val kind = request.kind
        val targetFile = request.sourceFile
        val themeId = request.themeId
        if (pending || WallpaperStateUtils.isSurfaceEffectReleased()) {
            return false
        }
        // The persisted state must still describe this request before it is applied again.
        try {
            val store = CacheStore.getInstance()
            val appliedThemeId =
                store.getWithFallback("", "launcher_studio_applied_theme_id") as String?
            val appliedWallpaperPath =
                store.getWithFallback("", "launcher_studio_applied_wallpaper_path") as String?
            val appliedWallpaperId = store.getWithFallback(
                -1, "launcher_studio_applied_wallpaper_id"
            ) as Int
            // All six conditions must hold: the stored path and id match the request, the target
            // is a regular file inside the files dir, the recovery copy is in the recovery dir,
            // and the target and the stored path's file are the same after canonicalization.
            if (!TextUtils.equals(appliedWallpaperPath, wallpaperPath)
                || appliedWallpaperId != request.wallpaperId
                || !targetFile.isFile()
                || !WallpaperStateUtils.isInsideFilesDir(context, targetFile)
                || !WallpaperStateUtils.isInRecoveryDir(context, sourceFile)
                || targetFile.canonicalFile != WallpaperStateUtils.resolveWallpaperFile(
                    context, appliedWallpaperPath
                ).canonicalFile
            ) return false
            // A theme request needs a non-empty id equal to the stored one, and that theme's
            // database row must still point at the stored wallpaper path.
            if ("theme" == kind) {
                if (TextUtils.isEmpty(themeId) || !TextUtils.equals(appliedThemeId, themeId)) return false
                val appliedTheme = LauncherDatabase.getInstance(false).launcherThemeDao.getThemeById(themeId)
                if (appliedTheme == null || !TextUtils.equals(appliedTheme.wallpaperPath, appliedWallpaperPath)) {
                    return false
                }
            } else {
                // A standalone request needs no stored theme id and a null request theme id; any
                // kind other than theme or standalone is rejected here.
                if ("standalone" != kind || !TextUtils.isEmpty(appliedThemeId) || themeId != null) return false
                if (!WallpaperStateUtils.isStandaloneCurrent(context, appliedWallpaperPath)) return false
            }
        } catch (runtimeException: RuntimeException) {
            // Lookup failures, including a stored value of the wrong type for the casts above,
            // count as not applied.
            return false
        } catch (ioException: IOException) {
            return false
        }
        try {
            val applied: Boolean
            if ("theme" == kind) {
                // The theme is read again and now compared with the request's path; both paths
                // matched in the first phase, so a change in between rejects the request.
                val theme = LauncherDatabase.getInstance(false).launcherThemeDao.getThemeById(themeId)
                if (theme == null || !TextUtils.equals(theme.wallpaperPath, wallpaperPath)) return false
                // Rect's copy constructor hands the setter its own rect, so the request's crop
                // can't be changed through it.
                val cropRectCopy = if (cropRect == null) null else Rect(cropRect)
                val wallpaperId = ThemeUtils.setWallpaperFromFile(
                    context, sourceFile, cropRectCopy, request.sourceKey
                )
                // A non-positive wallpaper id stops here, before any file is written.
                if (wallpaperId <= 0) return false
                // The recovery copy is written to a temporary sibling and then moved onto the
                // target, so copyFile never writes to the target itself.
                val tempFile = ThemeManager2.tempSiblingFile(targetFile)
                val copyOrMoveSucceeded = try {
                    ThemeManager2.copyFile(sourceFile, tempFile)
                    ThemeManager2.moveFile(tempFile, targetFile)
                } catch (ioException: IOException) {
                    ThemeUtils.deleteQuietly(tempFile)
                    return false
                } catch (remaining: Throwable) {
                    // Other throwables still remove the temporary file and are rethrown; the outer
                    // catches take RuntimeException and OutOfMemoryError, so only other types
                    // leave isThemeApplied.
                    ThemeUtils.deleteQuietly(tempFile)
                    throw remaining
                }
                if (!copyOrMoveSucceeded) {
                    ThemeUtils.deleteQuietly(tempFile)
                    return false
                }
                ThemeUtils.deleteQuietly(tempFile)
                applied = WallpaperStateUtils.applyThemeWallpaper(context, theme, wallpaperId)
            } else {
                if ("standalone" != kind) return false
                // A missing or undecodable recovery copy returns false.
                val bitmap = BitmapFactory.decodeFile(sourceFile.absolutePath) ?: return false
                applied = try {
                    val cropRectCopy = if (cropRect == null) null else Rect(cropRect)
                    val result = WallpaperSetter.apply(context, bitmap, cropRectCopy)
                    // Both the home and the lock screen must be set; one alone counts as failed.
                    result.homeApplied && result.lockApplied
                } finally {
                    // The bitmap is recycled whether or not the setter throws.
                    if (!bitmap.isRecycled()) bitmap.recycle()
                }
            }
            if (applied) {
                // Even after a successful set, the live surface must report applied; otherwise the
                // snapshot is restored and the call still returns false.
                if (WallpaperStateUtils.isLiveSurfaceApplied(context)) {
                    return true
                }
                WallpaperStateUtils.restoreSnapshot(context, request)
                return false
            }
        } catch (runtimeException: RuntimeException) {
        } catch (outOfMemoryError: OutOfMemoryError) {
        }
        // Reached when applied is false or after a swallowed RuntimeException or OutOfMemoryError.
        return false
    }

    // Null when the theme sets no crop (a centre crop), as ThemeListener allows.
    override fun getCropRect(s: String): Rect? {
        return ThemeManager2.parseCropRect(s)
    }

    override fun onEvent() {}

    fun updateIndicatorBounds(
        layout: TabLayout,
        startView: View?,
        endView: View?,
        fraction: Float,
        drawable: Drawable,
    ) {
        // A null view yields an empty RectF, so that side's edges start from 0.
        val startRect = getTabIndicatorRect(layout, startView)
        val endRect = getTabIndicatorRect(layout, endView)
        val rect: Rect = drawable.bounds
        // Only left and right are blended by fraction through Interpolation.lerp, each truncated
        // to int first; top and bottom keep the drawable's current bounds.
        val bounds = Rect(
            Interpolation.lerp(startRect.left.toInt(), fraction, endRect.left.toInt()),
            rect.top,
            Interpolation.lerp(startRect.right.toInt(), fraction, endRect.right.toInt()),
            rect.bottom
        )
        drawable.bounds = bounds
    }

    fun countSelectedTabs(list: List<*>, theme: ColorTheme2): Int {
        val iterator: Iterator<*> = list.iterator()
        var i = 0
        while (iterator.hasNext()) {
            val next = iterator.next()
            val metadata: LauncherItemEntity? = PageManagementView.getPageData(next as View?)
            // Only visible items with itemType 1000 are counted. Each element must be a View, or
            // the cast fails.
            if (isTargetTab(metadata) && metadata!!.visible) ++i
        }
        return i
    }

    override fun handleEvent(
        componentContext: ComponentContext, handler: DispatchingHandler
    ): Boolean {
        return false
    }

    fun isTargetTab(metadata: LauncherItemEntity?): Boolean {
        return metadata != null && metadata.itemType == 1000
    }

    companion object {
        // Retries the exclusive lock with a doubling delay while the system reports a deadlock.
        suspend fun lockWithRetry(stream: FileOutputStream): Any {
            // After each deadlock report the loop waits 10, 20, 40 and so on up to 40 960 ms, 13
            // waits totalling 81 910 ms; doubling to 81 920 ends the loop, and the final attempt's
            // exception is not caught.
            var delayMs = 10L
            while (delayMs <= 60000L) {
                try {
                    // Locks the whole file exclusively (shared is false) from offset 0; the
                    // FileLock is returned as Any and stays held until the caller releases it or
                    // the channel closes.
                    return stream.channel.lock(0L, Long.MAX_VALUE, false)
                } catch (e: IOException) {
                    val message = e.message
                    // Any other IOException, or one with no message, is rethrown at once.
                    if (message == null || !message.contains("Resource deadlock would occur")) throw e

                    delay(delayMs)
                    delayMs *= 2
                }
            }
            return stream.channel.lock(0L, Long.MAX_VALUE, false)
        }

        fun getTabIndicatorRect(layout: TabLayout, view: View?): RectF {
            if (view == null) {
                return RectF()
            }
            // With a content-width indicator the rect is centred on the tab, as tall as its
            // visible content and as wide, but at least 24 dp. Example: a tab spanning 100..300
            // gives centerX 200, and content 30 px wide against 24 dp = 48 px gives halfWidth 24
            // and a rect from 176 to 224.
            if (!layout.isTabIndicatorFullWidth && view is TabLayout.TabView) {
                val tabView: TabLayout.TabView = view
                val content = tabContentBounds(tabView)
                var contentWidth: Int = content.width()
                val contentHeight: Int = content.height()
                val minWidth: Int = UiUtils.dpToPx(tabView.getContext(), 24f)
                if (contentWidth < minWidth) {
                    contentWidth = minWidth
                }
                val centerX: Int = (tabView.getLeft() + tabView.getRight()) / 2
                val centerY: Int = (tabView.getTop() + tabView.getBottom()) / 2
                val halfWidth: Int = contentWidth / 2
                // Integer halving drops an odd pixel: a height of 21 gives centerY - 10 to centerY
                // + 10.
                val top: Int = centerY - contentHeight / 2
                val bottom: Int = centerY + contentHeight / 2
                return RectF(
                    (centerX - halfWidth).toFloat(),
                    top.toFloat(),
                    (centerX + halfWidth).toFloat(),
                    bottom.toFloat()
                )
            }
            // A full-width indicator, or any view that isn't a TabView, uses the view's own
            // bounds.
            return RectF(
                view.left.toFloat(),
                view.top.toFloat(),
                view.right.toFloat(),
                view.bottom.toFloat()
            )
        }


        /**
         * The bounds of a tab's visible children (its text, icon and custom view), which
         * TabLayout.TabView's own getContentWidth/getContentHeight measure; those are not public.
         */
        private fun tabContentBounds(tabView: TabLayout.TabView): Rect {
            // With no visible child the rect stays at 0,0,0,0, so the caller sees width 0 and
            // widens it to the minimum; child bounds are in the tab's own coordinates, and the
            // caller uses only their size.
            val bounds = Rect()
            var initialized = false
            for (i in 0 until tabView.childCount) {
                val child = tabView.getChildAt(i)
                if (child.visibility != View.VISIBLE) continue
                if (initialized) {
                    bounds.union(child.left, child.top, child.right, child.bottom)
                } else {
                    bounds.set(child.left, child.top, child.right, child.bottom)
                    initialized = true
                }
            }
            return bounds
        }

        @JvmStatic
        fun animateTranslationY(view: View, i: Int, callback: AnimationCallback?) {
            // Animates to the absolute translationY i over 500 ms; the end listener receives the
            // view and the callback, which may be null.
            view.animate().translationY(i.toFloat()).setDuration(500L)
                .setListener(AnimationEndListener2(view, callback)).setInterpolator(
                    InterpolatorFactory.getInterpolator(2.0f)
                ).start()
        }

        /**
         * Example: index 5 with count 3 gives 2, index -1 gives 0, and a count of 0 or less gives
         * 0.
         */
        fun clampIndex(index: Int, count: Int): Int {
            if (count <= 0) {
                return 0
            }
            return Math.max(
                0, Math.min(
                    index, count - 1
                )
            )
        }

        @JvmStatic
        fun getPendingLedgerSnapshot(s: String): String? {
            // Logs an error and returns null when no snapshot loads; otherwise returns the value
            // for key s from convertValue, cast to String.
            val snapshot: GridWrapper? = CacheStore.getInstance().loadSnapshot()
            if (snapshot != null) {
                return snapshot.convertValue("", s) as String?
            }
            Logger.error("pending ledger snapshot unavailable")
            return null
        }

        @JvmStatic
        @JvmName("getReferrerAttempts")
        fun getInstallReferrerAttempts(): Int = CacheStore.getInstance()
            .getWithFallback(0, "dna_analytics_install_referrer_attempts") as Int

        @JvmStatic
        fun drawLabel(
            canvas: LabelCanvas, grid: CellGrid, title: String, label: String?, config: ColorScheme2
        ) {
            val width = grid.columns
            // The title band's first row (a 12-row band: text from row 2, the rule on its last row).
            val rowHeight = grid.headerRow
            val baseline = rowHeight + 2
            // Example: width 100 and labelWidth 20 put the label at x 78 and the title's fourth
            // argument at 100 - 4 - 24 = 72, ending the title at 74, 4 before the label; with no
            // label that argument is 96.
            val labelWidth = if (label == null) 0 else canvas.textWidth(1, label)
            if (labelWidth > 0) canvas.drawText(label, width - 2 - labelWidth, baseline, Integer.MAX_VALUE, 1, config.inkColor)
            canvas.drawText(title, 2, baseline, width - 4 - (if ((labelWidth > 0)) labelWidth + 4 else 0), 1, config.inkColor)
            // The one-row rule spans the full width at headerRow + 11.
            canvas.fillRect(0, rowHeight + 11, width, 1, config.inkColor)
        }

        // Binary search over newline-separated entries, comparing them with the labels joined by dots.
        fun binarySearchDomain(
            bytes: ByteArray,
            rules: Array<ByteArray>,
            index: Int,
        ): String? {
            // low and high are byte offsets; each probe snaps to the start of its line, so entries
            // must be sorted bytewise and each, the last included, must end with a newline.
            var low = 0
            var high = bytes.size
            while (low < high) {
                var mid = (low + high) / 2

                // Walks back to the previous newline, or to -1 at the start of the data, so
                // lineStart is the first byte of the probed entry.
                while (mid > -1 && bytes[mid] != 10.toByte()) {
                    mid--
                }

                val lineStart = mid + 1
                var lineLength = 1
                var end: Int
                // Scans forward from the entry's second byte to its newline; end is that newline's
                // offset.
                while (true) {
                    end = lineStart + lineLength
                    if (bytes[end] == 10.toByte()) break
                    lineLength++
                }

                val publicSuffixLength = end - lineStart
                var ruleIndex = index
                var expectDot = false
                var ruleByteIndex = 0
                var matched = 0
                var compareResult: Int

                // Compares the labels from rules[index] onward, with a dot byte (46) between them,
                // against the entry until bytes differ, the entry ends or the last label ends.
                while (true) {
                    val ruleByte: Int
                    if (expectDot) {
                        ruleByte = 46
                        expectDot = false
                    } else {
                        // Both sides are masked with 0xff so bytes compare as unsigned values.
                        ruleByte = rules[ruleIndex][ruleByteIndex].toInt() and 0xff
                    }

                    compareResult = ruleByte - (bytes[lineStart + matched].toInt() and 0xff)
                    if (compareResult != 0) break

                    matched++
                    ruleByteIndex++
                    if (matched == publicSuffixLength) break

                    if (rules[ruleIndex].size != ruleByteIndex) continue
                    if (ruleIndex == rules.size - 1) break
                    ruleIndex++
                    ruleByteIndex = -1
                    expectDot = true
                }

                // A positive difference means the labels sort after this entry, so the search
                // continues past its newline; a negative one moves high to mid.
                if (compareResult >= 0) {
                    if (compareResult > 0) {
                        low = end + 1
                        continue
                    }
                    // With no difference, the labels left and the entry left decide. Example:
                    // labels co and uk against entry co.uk match all 5 bytes, both remainders are
                    // 0, and co.uk is returned.
                    val suffixRemaining = publicSuffixLength - matched
                    var rulesRemaining = rules[ruleIndex].size - ruleByteIndex
                    ruleIndex++
                    while (ruleIndex < rules.size) {
                        rulesRemaining += rules[ruleIndex].size
                        ruleIndex++
                    }
                    // More label bytes left means the labels sort after the entry; fewer means
                    // before, and control falls through to high = mid.
                    if (rulesRemaining >= suffixRemaining) {
                        if (rulesRemaining <= suffixRemaining) {
                            return String(
                                bytes, lineStart, publicSuffixLength, Charsets.UTF_8
                            )
                        }
                        low = end + 1
                        continue
                    }
                }
                high = mid
            }

            return null
        }
    }
}
