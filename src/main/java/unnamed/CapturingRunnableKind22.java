// Kind 22 of CapturingRunnable, moved out of it: a copy of Firebase Crashlytics' ReportQueue send-and-wait runnable (send the report, reset the on-demand counter, sleep the rate-limited backoff), reading ReportQueue internals (onDemandCounter, ratePerMinute, base, calcStep); Crashlytics is not served, and nothing builds CapturingRunnable(..., 22), so it stays out of the build (left-out.txt).
final class CapturingRunnableKind22 {
         case 22:
            this.waitBeforeRetry();
            return;

   /**
    * Sends the report and resets the dropped on-demand count. It then blocks the calling thread
    * for a backoff delay.
    */
   private final void waitBeforeRetry() {
      Object[] formatArgs = new Object[1];
      RetryPolicy policy = (RetryPolicy) this.thirdPayload;
      CrashlyticsReportWithSessionId report = (CrashlyticsReportWithSessionId) this.firstPayload;
      policy.sendReport(report, (TaskCompleter) this.secondPayload);
      policy.onDemandCounter.resetDroppedOnDemandExceptions();
      double interval = 60000.0 / policy.ratePerMinute;
      // interval is the gap in ms for ratePerMinute sends per minute. It is scaled by base raised
      // to the step and capped at 3.6E06 ms, one hour. Example: ratePerMinute 6, base 2 and step 3
      // give 10000 × 8 = 80000 ms, logged as "80.00 s".
      double delay = Math.min(3.6E06, Math.pow(policy.base, policy.calcStep()) * interval);
      Logger logger = Logger.getLogger();
      StringBuilder builder = new StringBuilder("Delay for: ");
      Locale locale = Locale.US;
      formatArgs[0] = delay / 1000.0;
      logger.d(builder.append(String.format(locale, "%.2f", formatArgs)).append(" s for report: ").append(report.getSessionId())
            .toString());
      // Fractional milliseconds are dropped. An interrupt ends the sleep early and the method
      // returns normally.
      long sleepMs = (long) delay;
      try {
         Thread.sleep(sleepMs);
      } catch (InterruptedException e) {
      }
   }
}
