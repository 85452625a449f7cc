package unnamed;

/**
 * One logged event, in the roles its users give it:
 * - the transport's log record that AdConsentManager batches into a LogRequest (event and uptime
 *   times, code, drop info, payload as bytes or text, time zone offset, network and capabilities);
 * - the log data whose time and call site SwitchDelegate.logError prints (timestampNanos, logSite);
 * - kind 17: PrivateSpaceHelper's lock timer, which locks the private space when it fires and
 *   nothing holds it open any more.
 */
public final class LogEvent implements Runnable {
    public final int kind;

    public final long eventTimeMs;
    public final Integer eventCode;
    public final EventOverride dropEventsInfo;
    public final long eventUptimeMs;
    public final byte[] payloadBytes;
    public final String payloadString;
    public final long timezoneOffset;
    public final NetworkConnectionInfo networkInfo;
    public final AttachedBytes capabilities;

    public long timestampNanos;
    public LogSite logSite;

    public LogEvent(int kind) {
        this(kind, 0L, null, null, 0L, null, null, 0L, null, null);
    }

    public LogEvent(long eventTimeMs, Integer eventCode, EventOverride dropEventsInfo, long eventUptimeMs,
            byte[] payloadBytes, String payloadString, long timezoneOffset, NetworkConnectionInfo networkInfo,
            AttachedBytes capabilities) {
        this(-1, eventTimeMs, eventCode, dropEventsInfo, eventUptimeMs, payloadBytes, payloadString, timezoneOffset,
                networkInfo, capabilities);
    }

    private LogEvent(int kind, long eventTimeMs, Integer eventCode, EventOverride dropEventsInfo, long eventUptimeMs,
            byte[] payloadBytes, String payloadString, long timezoneOffset, NetworkConnectionInfo networkInfo,
            AttachedBytes capabilities) {
        this.kind = kind;
        this.eventTimeMs = eventTimeMs;
        this.eventCode = eventCode;
        this.dropEventsInfo = dropEventsInfo;
        this.eventUptimeMs = eventUptimeMs;
        this.payloadBytes = payloadBytes;
        this.payloadString = payloadString;
        this.timezoneOffset = timezoneOffset;
        this.networkInfo = networkInfo;
        this.capabilities = capabilities;
        this.timestampNanos = System.currentTimeMillis() * 1000000L;
    }

    @Override
    public void run() {
        switch (kind) {
            case 17:
                // The timer has fired; a state that changed since it was armed keeps the space open.
                PrivateSpaceHelper.lockTimerPending = false;
                PrivateSpaceHelper.updateState();
                if (PrivateSpaceHelper.getProfileState() == 2 && !PrivateSpaceHelper.unlocked
                        && !PrivateSpaceHelper.groupActive && !PrivateSpaceHelper.allowed
                        && AppEnvironment.context != null) {
                    PrivateSpaceHelper.setQuietMode(AppEnvironment.context, true);
                }
                return;
            default:
                return;
        }
    }
}
