// LauncherUtils2.normalizeDelay and delayQuietly, moved out of it: a copy of kotlinx.coroutines' delay(Duration) and its internal toDelayMillis (add 999999 ns, round to whole units) on kotlin.time.Duration's raw long through helpers the tree lacks (AppConstants.addDuration/toNanos; Duration's own plus/inWhole* are not callable from Java); `grep -rn "delayQuietly" src` finds no caller (normalizeDelay's only caller is delayQuietly), so they stay out of the build (left-out.txt).
package unnamed;

final class LauncherUtils2KotlinxCopy {
    public static final long normalizeDelay(long duration) {
        boolean positive = true;
        // Zero and negative durations become 0, which delayNanos treats as "do not wait".
        if (duration <= 0) {
            positive = false;
        }
        if (positive) {
            // 999999 ns is added to a positive duration before it is converted.
            return AppConstants.toNanos(AppConstants.addDuration(duration, AppUtils.durationOfLong(999999L, kotlin.time.DurationUnit.NANOSECONDS)));
        } else if (positive) {
            ErrorReporter5.reportUnreachable();
            return 0L;
        } else {
            return 0L;
        }
    }

    public static final Object delayQuietly(long duration, ContextHolder continuation) {
        Object delayNanos = delayNanos(normalizeDelay(duration), continuation);
        if (delayNanos == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return delayNanos;
        }
        return UnitSingleton.INSTANCE;
    }
}
