/*
 * Gson model of the remote info payload, plus static helpers that cache it as JSON in Prefs and
 * throttle refetches. cacheDnaInfo and getDnaInfo round-trip the whole object, and
 * saveDnaInfoRequestTime stores the timestamp that isAllowRequestDnaInfo compares against
 * cachedHours.
 */
package com.lanravik.launcher.dna.net.info;

import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.lanravik.launcher.dna.net.info.ad.NativeAds;
import com.lanravik.launcher.dna.net.info.version.DnaVersion;
import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;

import prefs.Prefs;

@Keep
public class DnaInfo {

    private static final String DNA_INFO = "dna_info";
    private static final String DNA_INFO_REQUEST_TIME = "dna_info_request_timeL";

    @SerializedName("v")
    public DnaVersion v;

    @SerializedName("na")
    public NativeAds na;

    public static void cacheDnaInfo(DnaInfo dnaInfo) {
        Prefs.put(DNA_INFO, new Gson().toJson(dnaInfo));
    }

    public static DnaInfo getDnaInfo() {
        String dnaInfo = (String) Prefs.get(DNA_INFO, "");
        // Returns null when nothing has been cached yet.
        if (TextUtils.isEmpty(dnaInfo)) return null;
        return new Gson().fromJson(dnaInfo, DnaInfo.class);
    }

    public static boolean isAllowRequestDnaInfo(DnaInfo dnaInfo) {
        long lastRequestTimeL = (long) Prefs.get(DNA_INFO_REQUEST_TIME, 0L);
        if (lastRequestTimeL == 0) return true;

        // Elapsed realtime counts from boot, so after a reboot the stored time can be larger than
        // the current one; a negative delta then allows a request.
        long deltaTime = SystemClock.elapsedRealtime() - lastRequestTimeL;
        if (deltaTime < 0) return true;

        // Example: cachedHours 6 allows a new request once more than 21,600,000 ms have passed.
        return deltaTime > dnaInfo.v.cachedHours * 3600L * 1000;
    }

    public static void saveDnaInfoRequestTime() {
        Prefs.put(DNA_INFO_REQUEST_TIME, SystemClock.elapsedRealtime());
    }

    @Override
    public String toString() {
        return "DnaInfo{" +
                "versionInfo=" + (v != null ? v.toString() : "null") +
                '}';
    }
}
