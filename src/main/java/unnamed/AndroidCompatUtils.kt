package unnamed

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.hardware.biometrics.BiometricPrompt
import android.os.Build
import android.security.keystore.KeyProperties
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import com.lanravik.launcher.R
import com.lanravik.revenue.page.RevenueActivity
import java.io.IOException
import java.security.GeneralSecurityException
import java.security.KeyStore
import java.util.logging.Level
import java.util.logging.Logger
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Shared static helpers; subclasses supply the abstract view and character hooks.
 */
abstract class AndroidCompatUtils {

    companion object {

        @JvmField
        val securityLevelKey: AttributeKey = AttributeKey("io.grpc.internal.GrpcAttributes.securityLevel")

        @JvmField
        val clientEagAttrsKey: AttributeKey = AttributeKey("io.grpc.internal.GrpcAttributes.clientEagAttrs")

        @JvmField
        val codedEntry: CodedEntry = CodedEntry(13)

        @JvmField
        val appSetIdFeature: ApiFeature = ApiFeature("app_set_id")

        @JvmField
        val features: Array<ApiFeature> = arrayOf(appSetIdFeature)

        @JvmField
        var cachedInstance: MultiCallback? = null

        /** Detects whether the current device is an emulator. */
        @JvmStatic
        val isEmulator: Boolean
            get() {
                // On SDK 31 and up a device counts as an emulator if the fingerprint contains
                // "generic" or "emulator", or the hardware contains "ranchu". Older builds only
                // check whether the device name starts with "generic".
                if (Build.VERSION.SDK_INT >= 31) {
                    val fingerprint = Build.FINGERPRINT
                    return fingerprint.contains("generic") ||
                            fingerprint.contains("emulator") ||
                            Build.HARDWARE.contains("ranchu")
                } else {
                    return Build.DEVICE.startsWith("generic")
                }
            }

        /** Suspends until [request] answers with a non-null body; [CancelHandler] cancels it on cancellation. */
        @JvmStatic
        suspend fun awaitWithCancel(request: Cancellable<*>): Any? =
            suspendCancellableCoroutine<Any?> { continuation ->
                continuation.invokeOnCancellation { CancelHandler(0, request).invoke(it) }
                // The cancellation handler is installed before the callback is registered. A
                // cancellation that arrives while registering therefore still reaches
                // CancelHandler.
                request.enqueue(AwaitCallback(continuation, false))
            }

        /** Suspends until [request] answers, a null body included; [CancelHandler] cancels it on cancellation. */
        @JvmStatic
        suspend fun awaitWithCancelAlt(request: Cancellable<*>): Any? =
            suspendCancellableCoroutine<Any?> { continuation ->
                continuation.invokeOnCancellation { CancelHandler(1, request).invoke(it) }
                request.enqueue(AwaitCallback(continuation, true))
            }

        /**
         * Checks whether notifications can be shown to the user.
         *
         * @param context A [Context] used to access [NotificationManager].
         * @return `true` if notifications are allowed; `false` if there is no [NotificationManager]
         *         or notifications are disabled.
         */
        @JvmStatic
        fun areNotificationsAllowed(context: Context): Boolean {
            val manager = context.getSystemService("notification") as NotificationManager?
            var allowed = false
            // Both checks must pass: a NotificationManager exists and notifications are enabled
            // for the app. On SDK 33+ the POST_NOTIFICATIONS runtime permission must also be
            // granted.
            if (manager != null && manager.areNotificationsEnabled()) {
                if (Build.VERSION.SDK_INT >= 33) {
                    allowed = context.checkSelfPermission("android.permission.POST_NOTIFICATIONS") ==
                            PackageManager.PERMISSION_GRANTED
                } else {
                    allowed = true
                }
            }
            return allowed
        }

        /** Throws [IndexOutOfBoundsException] if [toIndex] exceeds [size]. */
        @JvmStatic
        fun checkToIndex(toIndex: Int, size: Int) {
            // toIndex equal to size is accepted, so it acts as an exclusive end. Negative values
            // are not rejected here.
            if (toIndex > size) {
                throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
            }
        }

        /** Creates a placeholder crypto object backed by a freshly generated AndroidKeyStore AES key. */
        @JvmStatic
        fun createFakeCryptoObject(): androidx.biometric.BiometricPrompt.CryptoObject? {
            try {
                val keystore = KeyStore.getInstance("AndroidKeyStore")
                // The AndroidKeyStore must be loaded before keys can be read from it. It takes no
                // input stream, hence null.
                keystore.load(null)

                val builder = KeyStoreHelper.newSpecBuilder(
                    "androidxBiometric",
                    KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
                )
                KeyStoreHelper.applyBlockModes(builder)
                KeyStoreHelper.applyPaddings(builder)
                val keyGenerator =
                    KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
                KeyStoreHelper.initGenerator(keyGenerator, KeyStoreHelper.build(builder))
                keyGenerator.generateKey()

                // The key is read back by the alias it was generated under. If it is missing,
                // cipher.init throws a GeneralSecurityException and the method returns null.
                val key = keystore.getKey("androidxBiometric", null) as SecretKey?
                val cipher =
                    Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/CBC/PKCS7Padding")
                cipher.init(Cipher.ENCRYPT_MODE, key)
                return androidx.biometric.BiometricPrompt.CryptoObject(cipher)
            } catch (e: GeneralSecurityException) {
                // Every keystore or crypto failure ends here or below with a logged warning and
                // null, so callers must handle a null result.
                Log.w("CryptoObjectUtils", "Failed to create fake crypto object.", e)
                return null
            } catch (e: IOException) {
                Log.w("CryptoObjectUtils", "Failed to create fake crypto object.", e)
                return null
            }
        }

        /** Mixes the settings group background with the color from [ImageUtils.getThemeColor]. */
        @JvmStatic
        fun getTintedSurfaceColor(context: Context): Int {
            val surface = context.getColor(R.color.setting_group_bg)
            val primary = ImageUtils.getThemeColor(context)
            return ColorTools.blend(surface, 0.05f, primary)
        }

        /**
         * Returns the device's emoji consistency set.
         *
         * @return A [Set] of int arrays, or an empty set if unavailable.
         */
        @JvmStatic
        fun getEmojiConsistencySet(): Set<IntArray>? {
            try {
                val method = Class.forName("android.text.EmojiConsistency")
                    .getMethod("getEmojiConsistencySet")
                val result = method.invoke(null)

                // A null result from the reflective call becomes an empty set.
                if (result == null) return emptySet<IntArray>()

                // A result that is not a Set fails the cast below. The ClassCastException is
                // caught and an empty set is returned.
                if (result is Set<*>) {
                    // Validate all elements are IntArray instances
                    for (element in result) {
                        // A single non-IntArray element discards the whole result instead of
                        // returning a partial set.
                        if (element !is IntArray) return emptySet<IntArray>()
                    }
                }

                return result as Set<IntArray>?
            } catch (e: Throwable) {
                // Any Throwable, including a missing class or method on the running platform,
                // yields an empty set.
                return emptySet<IntArray>()
            }
        }

        /** Linearly interpolates between [a] and [b] by factor [t]. */
        @JvmStatic
        fun lerp(a: Float, b: Float, t: Float): Float {
            // t is not clamped: t=0 gives a, t=1 gives b, and values outside 0..1 extrapolate. For
            // example, a=10, b=20, t=0.25 gives 12.5.
            return (1 - t) * a + t * b
        }

        /**
         * Interleaves two strings character by character.
         *
         * @return The interleaved string; invalid input is reported through [ErrorReporter.warn].
         */
        @JvmStatic
        fun interleave(string1: String, string2: String): String? {
            val sizeDiff = string1.length - string2.length
            // string1 must be as long as string2 or exactly one character longer. For example,
            // "ace" and "bd" give "abcde", and two empty strings give "". Any other length
            // difference warns and returns null.
            if (0 <= sizeDiff && sizeDiff <= 1) {
                val result = StringBuilder(string1.length + string2.length)
                for (i in 0 until string1.length) {
                    result.append(string1[i])
                    if (string2.length > i) {
                        result.append(string2[i])
                    }
                }
                return result.toString()
            }

            ErrorReporter.warn("Invalid input received")
            return null
        }

        /** Clamps a desired [SizeSpec] to the maximum allowed among the provided candidates. */
        @JvmStatic
        fun clampSize(width: Int, height: Int, vararg candidates: SizeSpec?): SizeSpec {
            // Both limits start at 1. With no non-null candidates the result is always 1x1.
            var maxWidth = 1
            var maxHeight = 1
            // Collect maximum dimensions from candidates
            for (candidate in candidates) {
                if (candidate == null) continue
                // Width and height maxima are taken independently, possibly from different
                // candidates. For example, 640x480 and 320x720 give a limit of 640x720, so a
                // request of 800x0 becomes 640x1.
                maxWidth = max(maxWidth, candidate.width)
                maxHeight = max(maxHeight, candidate.height)
            }
            // Clamp desired size between 1 and the maximum found
            return SizeSpec(
                min(max(1, width), maxWidth),
                min(max(1, height), maxHeight)
            )
        }

        /** Sets or clears a tooltip on a [View], with backwards-compatible long-click handling. */
        @JvmStatic
        fun setTooltip(view: View, tooltipText: CharSequence?) {
            if (Build.VERSION.SDK_INT >= 26) {
                TooltipApi26.setTooltipText(view, tooltipText)
            } else {
                // Before API 26 the tooltip is handled by TooltipDelegate.
                // Clear the shown tooltip if it's for the same anchor view.
                val shownTooltip: TooltipDelegate? = TooltipDelegate.shownTooltip
                // A tooltip currently shown for this same view is cleared first, whether the new
                // text is empty or not.
                if (shownTooltip != null && shownTooltip.anchor === view) {
                    TooltipDelegate.setShown(null)
                }

                // TextUtils.isEmpty treats null and "" alike, so either one removes the tooltip
                // and its long-click and hover handling.
                if (TextUtils.isEmpty(tooltipText)) {
                    // Dismiss the pending tooltip for the view and drop its listeners
                    val delegate = TooltipDelegate.pendingTooltip
                    if (delegate != null && delegate.anchor === view) {
                        delegate.dismiss()
                    }
                    view.setOnLongClickListener(null)
                    view.isLongClickable = false
                    view.setOnHoverListener(null)
                } else {
                    // Create a delegate that shows the tooltip for the view
                    TooltipDelegate(view, tooltipText!!)
                }
            }
        }

        /** Shows a notification inviting the user to restore their membership. */
        @JvmStatic
        fun showRestoreMembershipNotification(
            activity: RevenueActivity,
            source: ConsentKey?,
            message: MembershipRestoreResult,
            proStatus: EntitlementState?
        ) {
            val context = activity.applicationContext
            val manager =
                context.getSystemService("notification") as NotificationManager?
            if (manager == null || !areNotificationsAllowed(context)) {
                return
            }

            // The channel is created only when it cannot be found, so later calls reuse the
            // existing channel and its settings.
            if (Build.VERSION.SDK_INT >= 26 && NotificationHelper.getRestoreChannel(manager) == null) {
                NotificationHelper.warmUp()
                val channel = NotificationHelper.createRestoreChannel(
                    context.getString(R.string.restore_membership_notification_channel_name)
                )
                channel.description =
                    context.getString(R.string.restore_membership_notification_channel_description)
                NotificationHelper.hideBadge(channel)
                manager.createNotificationChannel(channel)
            }

            val builder: Notification.Builder
            if (Build.VERSION.SDK_INT >= 26) {
                builder = NotificationHelper.createRestoreBuilder(context)
            } else {
                // Before SDK 26 there are no channels, so the builder is created without one.
                @Suppress("DEPRECATION")
                builder = Notification.Builder(context)
            }

            val title = context.getString(message.titleRes)
            val body = context.getString(message.textRes)
            builder
                .setSmallIcon(R.drawable.ic_restore_membership_notification)
                .setColor(-16741512)
                .setContentTitle(title)
                .setContentText(body)
                .setStyle(Notification.BigTextStyle().bigText(body))

            val restoreIntent =
                Intent(context, RevenueActivity::class.java)
            if (source != null) {
                // The extra is keyed by the simple class name of ConsentKey. The receiving side
                // must read that same key.
                restoreIntent.putExtra(ConsentKey::class.java.simpleName, source)
            }
            if (proStatus != null) {
                restoreIntent.putExtra(
                    "pro_status",
                    proStatus
                )
            }
            // NEW_TASK is needed because the activity is started from the application context.
            // CLEAR_TOP brings an existing instance to the front instead of stacking another.
            restoreIntent.addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            )

            // A fixed request code with FLAG_UPDATE_CURRENT means repeated calls update the extras
            // of the same PendingIntent. Declaring mutability is required on SDK 31+.
            val intent = PendingIntent.getActivity(
                context, 11031, restoreIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            // Auto-cancel removes the notification once tapped. Local-only keeps it off bridged
            // devices.
            @Suppress("DEPRECATION")
            val notification =
                builder
                    .setContentIntent(intent)
                    .setCategory(Notification.CATEGORY_STATUS)
                    .setPriority(Notification.PRIORITY_DEFAULT)
                    .setLocalOnly(true)
                    .setAutoCancel(true)
                    .build()
            // The fixed id means a repeated call replaces the earlier notification rather than
            // adding a second one.
            manager.notify(11031, notification)
        }

        /**
         * Suspends and hands [exception] to a [BackgroundTask4] dispatched on the shared dispatcher.
         *
         * @param exception The error to propagate.
         */
        @JvmStatic
        suspend fun resumeWithException(exception: Throwable): Nothing {
            suspendCoroutineUninterceptedOrReturn<Nothing> { continuation ->
                kotlinx.coroutines.Dispatchers.Default.dispatch(
                    continuation.context,
                    BackgroundTask4(continuation, exception, false, 7)
                )
                // Returning COROUTINE_SUSPENDED keeps the caller suspended. The function never
                // returns normally and only completes through the continuation handed to the task.
                COROUTINE_SUSPENDED
            }
        }

        /**
         * Darkens or lightens [getTintedSurfaceColor] depending on [BackupUtils2.isDarkMode].
         *
         * @param context The context used to resolve colors.
         * @return The mixed color.
         */
        @JvmStatic
        fun getScrimColor(context: Context): Int {
            val dialogSurfaceColor =
                getTintedSurfaceColor(context)
            // Dark mode blends the surface toward black, light mode toward white.
            return if (BackupUtils2.isDarkMode(context)) {
                ColorTools.blend(
                    dialogSurfaceColor, 0.18f, Color.BLACK
                )
            } else {
                ColorTools.blend(
                    dialogSurfaceColor, 0.2f, Color.WHITE
                )
            }
        }

        /** Applies background color to views tagged as "collapse_chrome". */
        @JvmStatic
        fun applyBackgroundToChrome(view: View, baseColor: Int) {
            // The tag is compared by equality, so it must be the String "collapse_chrome". The
            // root view itself is checked too.
            if ("collapse_chrome" == view.tag) {
                view.setBackgroundColor(baseColor)
            }
            // Recurses through the whole subtree, so nested groups are reached at any depth.
            if (view is ViewGroup) {
                for (i in 0 until view.childCount) {
                    applyBackgroundToChrome(view.getChildAt(i), baseColor)
                }
            }
        }

        /** Applies the tinted surface background to the root view and collapse_chrome children. */
        @JvmStatic
        fun applyChromeBackground(view: View) {
            val baseColor = getTintedSurfaceColor(view.context)
            view.setBackgroundColor(baseColor)
            applyBackgroundToChrome(view, ColorTools.withAlpha(baseColor, 255))
        }

        /** Converts an androidx biometric crypto object to a framework [BiometricPrompt.CryptoObject]. */
        @JvmStatic
        fun toCryptoObject(wrapper: androidx.biometric.BiometricPrompt.CryptoObject?): BiometricPrompt.CryptoObject? {
            if (wrapper == null) return null

            // Determine which crypto primitive is present in the wrapper
            val cipher = wrapper.cipher
            if (cipher != null) {
                return CryptoObjectFactory.fromCipher(cipher)
            }
            val signature = wrapper.signature
            if (signature != null) {
                return CryptoObjectFactory.fromSignature(signature)
            }
            val mac = wrapper.mac
            if (mac != null) {
                return CryptoObjectFactory.fromMac(mac)
            }
            // IdentityCredential exists only from SDK 30, so it is not read on older devices.
            if (Build.VERSION.SDK_INT >= 30) {
                val credential = wrapper.identityCredential
                if (credential != null) {
                    return BiometricCryptoUtil.toCryptoObject(credential)
                }
            }

            // A wrapper with no usable primitive yields null, as does a null wrapper.
            return null
        }

        /** Formats a template string by replacing %s placeholders with the provided arguments. */
        @JvmStatic
        fun formatTemplate(template: String, vararg args: Any?): String {
            // Capacity assumes about 16 characters per argument. This only sizes the buffer; the
            // builder grows as needed.
            val builder = StringBuilder(template.length + (16 * args.size))
            var templateStart = 0
            var i = 0
            while (i < args.size) {
                // Only the literal "%s" is a placeholder; other % sequences are copied unchanged.
                // For example, ("a %s b %s", 1) gives "a 1 b %s".
                val placeholderStart = template.indexOf("%s", templateStart)
                if (placeholderStart == -1) {
                    break
                }
                builder.append(
                    template, templateStart, placeholderStart
                )
                builder.append(safeToString(args[i++]))
                // Skips the two characters of "%s".
                templateStart = placeholderStart + 2
            }
            builder.append(template, templateStart, template.length)

            // if we run out of placeholders, append the remaining args in square brackets
            if (i < args.size) {
                builder.append(" [")
                builder.append(safeToString(args[i++]))
                while (i < args.size) {
                    builder.append(", ")
                    builder.append(safeToString(args[i++]))
                }
                builder.append(']')
            }

            return builder.toString()
        }

        /** Safely converts an object to string representation, falling back to simple format on error. */
        @JvmStatic
        fun safeToString(o: Any?): String {
            return if (o == null) {
                "null"
            } else {
                // Only an Exception from toString is caught; an Error still propagates.
                try {
                    o.toString()
                } catch (e: Exception) {
                    // Default toString() behavior - see Object.toString()
                    val objectToString =
                        o.javaClass.getName() + '@' + Integer.toHexString(System.identityHashCode(o))
                    Logger.getLogger("com.google.common.base.Strings")
                        .logp(
                            Level.WARNING,
                            "com.google.common.base.Strings",
                            "lenientToString",
                            "Exception during lenientFormat for $objectToString",
                            e
                        )
                    "<" + objectToString + " threw " + e.javaClass.name + ">"
                }
            }
        }

        /** Reduces the array in either direction according to a user-provided callback. */
        @JvmStatic
        fun reduceArray(
            arr: ArrayValue,
            ctx: ScriptContext,
            args: ArrayList<ScriptValue>,
            leftToRight: Boolean
        ): ScriptValue? {
            // Validate the argument count
            ArgumentValidator.requireAtLeast("reduce", 1, args)
            // Accepts one or two arguments: the callback and an optional initial value.
            ArgumentValidator.requireAtMost("reduce", 2, args)

            // The first argument must evaluate to a callable
            val accumulatorResult = (ctx.evaluator as TypedHolder).resolveNode(
                ctx,
                args[0]
            )
            if (accumulatorResult !is ScriptFunction) {
                ErrorReporter.warn("Callback should be a method")
                return null
            }

            val accumulableFn = accumulatorResult

            // If an initial accumulator value is provided, evaluate it; otherwise start from the array's edge
            var accumulator: ScriptValue? = null
            if (args.size == 2) {
                accumulator = (ctx.evaluator as TypedHolder)
                    .resolveNode(ctx, args[1])
                // A failed initial value stops the reduce with a warning and null.
                if (accumulator is ScriptSignal) {
                    ErrorReporter.warn("Failed to parse initial value")
                    return null
                }
            } else if (arr.length() == 0) {
                // Cannot reduce empty array without an initial value
                ErrorReporter.error("Empty array with no initial value error")
                return null
            }

            // Determine iteration order
            val length = arr.length()
            // Start index: 0 for left-to-right, length-1 for right-to-left
            var i = if (leftToRight) 0 else length - 1
            val step = if (leftToRight) 1 else -1
            // The loop runs while (end - i) * step >= 0, that is, until i passes end in the
            // direction of travel. For example, with length 3, right-to-left and no initial value,
            // index 2 seeds the accumulator and the callback sees indices 1 and then 0.
            val end = if (leftToRight) length - 1 else 0
            // If there wasn't an initial value, use the first element in iteration order as the accumulator
            if (accumulator == null) {
                // The seed is taken with get(i) without a has(i) check.
                accumulator = arr.get(i)
                i += step
            }

            // Perform the reduction
            while ((end - i) * step >= 0) {
                // Skip holes (indices where the array has no value defined)
                if (arr.has(i)) {
                    // Call the user function with (accumulator, currentElement, index, arr)
                    accumulator = accumulableFn.call(
                        ctx, listOf(
                            accumulator, arr.get(i), NumberValue(i.toDouble()), arr
                        )
                    )
                    // Abort if the callback returned an error
                    if (accumulator is ScriptSignal) {
                        // A ScriptSignal from the callback ends the whole reduce with null. Later
                        // elements are not visited.
                        ErrorReporter.error("Reduce operation failed")
                        return null
                    }
                }

                i += step
            }
            return accumulator
        }

        /** Creates a new [ArrayValue] of callback results, filtered by the given values. */
        @JvmStatic
        fun filterArray(
            arr: ArrayValue,
            ctx: ScriptContext,
            predicate: CustomFunction,
            abortOnValue: Boolean?,
            onlyIncludeValue: Boolean?
        ): ArrayValue {
            val result: ArrayValue = ArrayValue()
            val i = arr.indices()
            while (i.hasNext()) {
                val index = i.next() as Int
                // Holes are skipped, so the predicate never sees them.
                if (!arr.has(index)) continue
                val value_ = arr.get(index)
                val value = predicate.call(
                    ctx, listOf(
                        value_, NumberValue(index.toDouble()), arr
                    )
                )
                // The abort value is tested before the include filter. The element that triggers
                // the abort is not stored.
                if (value.asBoolean() == abortOnValue) {
                    // stop at the first result equal to abortOnValue
                    break
                } else if (onlyIncludeValue != null && value.asBoolean() != onlyIncludeValue) {
                    continue
                }
                // The callback's result, not the source element, is stored at the source index, so
                // the output keeps original indices and may be sparse. For example, results true,
                // false, true with onlyIncludeValue=true fill indices 0 and 2.
                result.set(index, value)
            }
            return result
        }
    }

    abstract fun measureOffset(view: View?, params: ViewGroup.MarginLayoutParams?): Int

    abstract fun isSeparator(ic: Char): Boolean

    abstract val maxOffset: Int

    abstract fun animateTo(view: View?, offset: Int): ViewPropertyAnimator?
}
