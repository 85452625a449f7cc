/*
 * Gson model of the rewritten Baidu reply, holding the suggestion strings under key s.
 */
package com.lanravik.launcher.dna.net.search.model.baidu;

import androidx.annotation.Keep;

import java.util.List;

import com.google.gson.annotations.SerializedName;

@Keep
public class BaiduSuggestion {
    @SerializedName("s")
    public List<String> s;
}
