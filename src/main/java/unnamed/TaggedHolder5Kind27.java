// Kind 27 of TaggedHolder5 (sendMeasurement and its constructor), moved out of it: a copy of the Play services telemetry logger (one MethodInvocation per call, muted for 30 minutes after a failure) that calls recordData, a member the tree's API-client stand-in NotificationClient has not; nothing builds kind 27, so it stays out of the build (left-out.txt).
package unnamed;

final class TaggedHolder5Kind27 {
    public synchronized void sendMeasurement(int statusCode, int latencyMillis, long startMillis, long endMillis) {
        Objects.requireNonNull(((ComponentContext2) this.first).clock);
        long elapsedRealtime = SystemClock.elapsedRealtime();
        AtomicLong lastFailure = (AtomicLong) this.third;
        // Skip reporting for 30 minutes after a failed attempt.
        if (lastFailure.get() == -1L || elapsedRealtime - lastFailure.get() > 1800000L) {
            ((NotificationClient) this.second).recordData(new TelemetryData(0, Arrays.asList(new MethodInvocation[]{new MethodInvocation(36301, statusCode, 0, startMillis, endMillis, null, null, 0, latencyMillis)})))
                    .addOnFailureListener(new FailureTracker(7, elapsedRealtime, this));
            return;
        }
    }


    public TaggedHolder5(Context context, ComponentContext2 consentController2) {
        this.kind = 27;
        // Starts at -1 so the first measurement is always sent.
        this.third = new AtomicLong(-1L);
        TelemetryOptions options = new TelemetryOptions("measurement:api");
        this.second = new NotificationClient(context, NotificationClient.TELEMETRY_API, options, MainLooperHolder.DEFAULT);
        this.first = consentController2;
    }

}
