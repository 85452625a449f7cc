/*
 * Keeps skinEnabled in step with the retro_shell_skin feature flag. refresh re-reads the flag only
 * when the key has changed or five minutes have passed since the last successful read. After a
 * failed read it waits at least one second before retrying the same key. Read values go into
 * SkinFlagCache, so refreshers calling within five minutes of each other share one query.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;

public final class SkinRefresher {

    public final PauseState app;
    public final HostCallback skinSource;
    public final Logs clock;
    public long lastAttemptTime;
    public int lastFailedKey;
    public int lastSkinKey;
    public long lastRefreshTime;
    public boolean skinEnabled;
    public DefaultThemes state;
    public DefaultThemes pendingState;

    public SkinRefresher(PauseState app, HostCallback skinSource, Logs clock) {
        this.app = app;
        this.skinSource = skinSource;
        this.clock = clock;
        state = DefaultThemes.INITIAL;
        pendingState = state;
        // MIN_VALUE means no successful or failed read yet; it forces the first refresh and never
        // matches a real failed key.
        lastSkinKey = Integer.MIN_VALUE;
        lastFailedKey = Integer.MIN_VALUE;
    }

    public final void refresh() {
        // The key is 0 while the page has no presenter, otherwise the current request counter.
        int key = app.page.presenter == null ? 0 : FeatureFlagHelper.requestCounter.get();
        clock.getClass();
        long now = SystemClock.uptimeMillis();

        boolean keyChanged = key != lastSkinKey;
        long age = now - lastRefreshTime;
        // A negative age counts as expired, as does the first call.
        boolean expired =
                (lastSkinKey == Integer.MIN_VALUE) || age < 0 || age >= 300000L;
        if (!keyChanged && !expired) return;

        long sinceLastAttempt = now - lastAttemptTime;
        // Example: a failed read for key 7 at time 5000 blocks retries for key 7 until 6000; a
        // different key is tried at once.
        if (key == lastFailedKey && sinceLastAttempt >= 0 && sinceLastAttempt < 1000L) return;

        // The flag is shared through SkinFlagCache for five minutes per settings version.
        Boolean flag;
        ShellHost shell = skinSource.owner.shellHost;
        // With no shell host the flag is a real false, so it is stored as a success, not a
        // failure.
        if (shell == null) {
            flag = Boolean.FALSE;
        } else {
            Context context = shell.context;
            long checkTime = SystemClock.uptimeMillis();
            int version = FeatureFlagHelper.requestCounter.get();
            long cacheAge = checkTime - SkinFlagCache.cachedTime;
            if (version == SkinFlagCache.cachedVersion && cacheAge >= 0L && cacheAge < 300000L) {
                flag = SkinFlagCache.cachedValue;
            } else {
                flag = null;
                Boolean loaded = null;
                try {
                    // A query that throws or returns null leaves flag null and the cache
                    // untouched.
                    loaded = FeatureFlagHelper.queryFeature(context.getApplicationContext(), "retro_shell_skin");
                } catch (RuntimeException ignored) {
                }
                if (loaded != null) {
                    SkinFlagCache.cachedVersion = version;
                    SkinFlagCache.cachedValue = loaded;
                    SkinFlagCache.cachedTime = checkTime;
                    flag = loaded;
                }
            }
        }
        // A failed read turns the skin off and starts the one-second retry wait for this key.
        if (flag == null) {
            skinEnabled = false;
            lastFailedKey = key;
            lastAttemptTime = now;
        } else {
            lastSkinKey = key;
            ShellHost current = skinSource.owner.shellHost;
            // The refresh time is pulled back to the shell's start when that is earlier, so the
            // five-minute window can end sooner.
            lastRefreshTime = Math.min(now, current == null ? Long.MAX_VALUE : current.startedAt());
            skinEnabled = flag;
        }
    }
}
