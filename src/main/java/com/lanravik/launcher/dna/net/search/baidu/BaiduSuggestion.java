/*
 * Holds the list of suggestion strings that Gson reads from the JSON field named s.
 */
package com.lanravik.launcher.dna.net.search.baidu;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class BaiduSuggestion {

    @SerializedName("s")
    public List<String> suggestionList;
}
