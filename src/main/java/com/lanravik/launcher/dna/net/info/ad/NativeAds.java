/*
 * Gson model of the native-ad settings; start and search keep 2 when the payload omits them.
 */
package com.lanravik.launcher.dna.net.info.ad;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class NativeAds {

    @SerializedName("start")
    public int start = 2;

    @SerializedName("search")
    public int search = 2;
}
