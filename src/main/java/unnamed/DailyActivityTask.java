/*
 * Runnable with two jobs chosen by the constructor. In mode 0 it records this device's active
 * days, streak and first day in CacheStore, logs a once-per-day analytics event tagged with the
 * launcher style, then queues a LaunchTask. In mode 1 it shows a short toast for a string
 * resource.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import java.util.Calendar;

public final class DailyActivityTask implements Runnable {
  /**
   * Launcher style in mode 0; string resource id in mode 1.
   */
  public final int argument;
  /**
   * Any value other than 0 takes the toast branch in run.
   */
  public final int mode;

  public DailyActivityTask(Context context, int arg) {
    super();
    this.mode = 0;
    this.argument = arg;
  }

  public DailyActivityTask(int arg) {
    super();
    this.mode = 1;
    this.argument = arg;
  }

  @Override
  public final void run() {
    switch (this.mode) {
      case 0: {
        int style = this.argument;
        Integer zero = 0;
        // Holding the class lock stops two runs of this task from reading the same
        // last day and both counting it.
        synchronized (DailyActivityTask.class) {
          long now = System.currentTimeMillis();
          Calendar today = Calendar.getInstance();
          today.setTimeInMillis(now);
          // Days are stored as yyyymmdd integers.
          int yearPart = today.get(1) * 10000;
          int monthPart = IntMath.combine(today.get(2), 1, 100, yearPart);
          // With year Y, zero-based month field M and day D, the key is Y*10000+(M+1)*100+D,
          // matching the inline form used for analytics below.
          int dayKey = today.get(5) + monthPart;
          // A missing value falls back to 0, which sends the first run into the first-active-day
          // branch.
          int lastDay = (Integer) CacheStore.getInstance().getWithFallback(zero, "app_review_last_active_day");
          // A repeat run on the same day changes nothing, so totals rise at most once per day.
          if (lastDay != dayKey) {
            // Negative stored counts are clamped to 0 before adding.
            int totalDays = Math.max(0, ((Integer) CacheStore.getInstance().getWithFallback(zero, "app_review_total_active_days")).intValue());
            int streak = Math.max(0, ((Integer) CacheStore.getInstance().getWithFallback(zero, "app_review_continuous_active_days")).intValue());
            int newStreak;
            if (lastDay <= 0) {
              CacheStore.getInstance().putAsync(dayKey, "app_review_first_active_day");
              newStreak = 1;
            } else {
              Calendar yesterday = Calendar.getInstance();
              yesterday.setTimeInMillis(now);
              // Field 6 is DAY_OF_YEAR; stepping back one day also crosses month and year ends.
              yesterday.add(6, -1);
              int yesterdayYear = yesterday.get(1) * 10000;
              int yesterdayMonth = IntMath.combine(yesterday.get(2), 1, 100, yesterdayYear);
              // Streak 3 with last day yesterday becomes 4; any older last day resets it to 1.
              if (lastDay == yesterday.get(5) + yesterdayMonth) {
                newStreak = streak + 1;
              } else {
                newStreak = 1;
              }
            }
            CacheStore.getInstance().putAsync(dayKey, "app_review_last_active_day");
            CacheStore.getInstance().putAsync(totalDays + 1, "app_review_total_active_days");
            CacheStore.getInstance().putAsync(newStreak, "app_review_continuous_active_days");
          }
        }
        AnalyticsTracker tracker = DefaultHolder3.DEFAULT;
        if (tracker.isEnabled()) {
          long now = System.currentTimeMillis();
          Calendar today = Calendar.getInstance();
          today.setTimeInMillis(now);
          int yearPart = today.get(1) * 10000;
          int monthPart = (today.get(2) + 1) * 100 + yearPart;
          int dayKey = today.get(5) + monthPart;
          // Reported at most once per local day.
          if (((Integer) CacheStore.getInstance().getWithFallback(zero, "dna_analytics_last_daily_active_day")).intValue() != dayKey
              && tracker.logEvent("dna_daily_active", LauncherUtils5.makeParam("on_start", "source"), LauncherUtils5.makeParam(dayKey, "local_day"),
              LauncherUtils5.makeParam(LauncherUtils5.getLauncherStyleName(style), "launcher_style"))) {
            // The marker is saved only when logEvent returns true, so an unlogged day is tried
            // again on a later run.
            CacheStore.getInstance().putAsync(dayKey, "dna_analytics_last_daily_active_day");
          }
        }
        // Scheduling errors are swallowed so they never escape run.
        try {
          if (tracker.isEnabled()) {
            ThreadUtils.executeSerial(new LaunchTask(3));
          }
        } catch (Exception e) {
        }
        return;
      }
      default: {
        int resId = this.argument;
        Context appContext = CoreApplication.instance;
        Toast.makeText(appContext, appContext.getText(resId), Toast.LENGTH_SHORT).show();
        return;
      }
    }
  }
}
