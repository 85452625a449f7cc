/*
 * Gson model of the version block in the info payload, mapped from one-letter JSON keys; DnaInfo
 * reads cachedHours to decide when to refetch.
 */
package com.lanravik.launcher.dna.net.info.version;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class DnaVersion {

    @SerializedName("c")
    public int versionCode;

    @SerializedName("n")
    public String versionName;

    // 第一个支持热更新的版本
    @SerializedName("l")
    public int supportPatchedSize;

    // 要忽略的版本
    @SerializedName("i")
    public int ignoredPatchedSize;

    /**
     * Hours before DnaInfo allows another request; it is converted to milliseconds there.
     */
    @SerializedName("h")
    public int cachedHours;

    @Override
    public String toString() {
        return "DnaVersion{" +
                "versionCode=" + versionCode +
                ", versionName='" + versionName + '\'' +
                ", firstSupportVersionPatchedSize=" + supportPatchedSize +
                ", ignoreVersionPatchedSize=" + ignoredPatchedSize +
                ", cachedHours=" + cachedHours +
                '}';
    }
}
