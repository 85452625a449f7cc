package unnamed;

import java.util.Date;

import org.chromium.net.RequestFinishedInfo;

/**
 * Request metrics that the platform HTTP engine does not report: every time and count is
 * unknown (null) and the socket counts as not reused.
 */
public final class RequestMetrics extends RequestFinishedInfo.Metrics {
    public RequestMetrics() {
    }

    @Override public Date getRequestStart() { return null; }
    @Override public Date getDnsStart() { return null; }
    @Override public Date getDnsEnd() { return null; }
    @Override public Date getConnectStart() { return null; }
    @Override public Date getConnectEnd() { return null; }
    @Override public Date getSslStart() { return null; }
    @Override public Date getSslEnd() { return null; }
    @Override public Date getSendingStart() { return null; }
    @Override public Date getSendingEnd() { return null; }
    @Override public Date getPushStart() { return null; }
    @Override public Date getPushEnd() { return null; }
    @Override public Date getResponseStart() { return null; }
    @Override public Date getRequestEnd() { return null; }
    @Override public boolean getSocketReused() { return false; }
    @Override public Long getTtfbMs() { return null; }
    @Override public Long getTotalTimeMs() { return null; }
    @Override public Long getSentByteCount() { return null; }
    @Override public Long getReceivedByteCount() { return null; }
}
