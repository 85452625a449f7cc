/*
 * Computes when an entitlement is next due for refresh. A remote-configured interval is clamped to
 * between one and twenty-four hours and added to the issue time and the last server refresh time.
 * The earlier positive sum is kept, then pulled earlier if six hours before expiry comes sooner. A
 * separate volatile flag lets checkNotReleased reject use after release.
 */
package unnamed;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public final class RefreshIntervalPolicy {

  /**
   * volatile, so a release made on one thread is seen by checkNotReleased on others.
   */
  public volatile boolean released;

  public void checkNotReleased() {
    if (!released) {
      return;
    }
    Logger3.throwIllegalState("Already released");
  }

  public static final RefreshIntervalPolicy INSTANCE = new RefreshIntervalPolicy();

  /**
   * The next time the entitlement is due for a refresh.
   *
   * @return the next refresh timestamp, or {@code 0} if there is none
   */
  public static long computeNextRefresh(Entitlement entitlement) {
    if (entitlement == null) {
      return 0L;
    }
    long interval;
    try {
      long fromConfig = FirebaseRemoteConfig.getInstance()
          .getLong("dna_pro_refresh_interval_ms");
      // A non-positive value, or any failure reading the config, falls back to 12 hours (43200000
      // ms).
      interval = fromConfig > 0L ? fromConfig : 43200000L;
    } catch (Throwable ignored) {
      interval = 43200000L;
    }
    // Clamped to 1–24 hours, e.g. a configured 30 minutes becomes 1 hour and 48 hours becomes 24.
    if (interval < 3600000L) {
      interval = 3600000L;
    } else {
      interval = Math.min(interval, 86400000L);
    }

    // sums that overflow are clamped to Long.MAX_VALUE
    long byLastVerify = 0L;
    if (entitlement.issuedAtMs > 0L && interval > 0L) {
      byLastVerify = entitlement.issuedAtMs + interval;
      // A negative sum means the addition overflowed past Long.MAX_VALUE.
      if (byLastVerify < 0L) {
        byLastVerify = Long.MAX_VALUE;
      }
    }
    long afterFailure = 0L;
    if (entitlement.lastServerRefreshAtMs > 0L && interval > 0L) {
      afterFailure = entitlement.lastServerRefreshAtMs + interval;
      if (afterFailure < 0L) {
        afterFailure = Long.MAX_VALUE;
      }
    }
    long next;
    // A zero candidate counts as absent, e.g. issued at 1000 and refreshed at 5000 with an
    // interval of 3600000 give min(3601000, 3605000) = 3601000.
    if (byLastVerify <= 0L) {
      next = Math.max(0L, afterFailure);
    } else if (afterFailure <= 0L) {
      next = byLastVerify;
    } else {
      next = Math.min(byLastVerify, afterFailure);
    }

    // Six hours (21600000 ms) before expiry; an expiry earlier than that gives a negative value,
    // which the checks below ignore.
    long expiryRecheck =
        (entitlement.expiresAtMs > 0L) ? entitlement.expiresAtMs - 21600000L : 0L;
    if (next <= 0L) {
      next = Math.max(0L, expiryRecheck);
    } else if (expiryRecheck > 0L) {
      next = Math.min(next, expiryRecheck);
    }
    return next;
  }
}
