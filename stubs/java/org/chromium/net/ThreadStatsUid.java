package org.chromium.net;

import android.net.TrafficStats;

// Stand-in for Cronet's ThreadStatsUid (not in the served cronet-api): tags this thread's
// network traffic with a UID through TrafficStats.
public final class ThreadStatsUid {
    private ThreadStatsUid() {
    }

    public static void set(int uid) {
        TrafficStats.setThreadStatsUid(uid);
    }

    public static void clear() {
        TrafficStats.clearThreadStatsUid();
    }
}
