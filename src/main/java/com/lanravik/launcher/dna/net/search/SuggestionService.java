/*
 * Retrofit endpoints for search suggestions from Baidu, Bing and Google, with a base URL constant
 * for each host. Baidu replies are decoded into a JSON model, Bing and Google replies into XML
 * models.
 */
package com.lanravik.launcher.dna.net.search;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.Query;

import com.lanravik.launcher.dna.net.search.model.baidu.BaiduSuggestion;
import com.lanravik.launcher.dna.net.search.model.bing.BingSugResponseXml;
import com.lanravik.launcher.dna.net.search.model.google.xml.model.GoogleSugResponseXml;

public interface SuggestionService {
    String BING = "https://api.bing.com";
    String BAIDU = "https://suggestion.baidu.com";
    String GOOGLE = "https://suggestqueries.google.com";

    /**
     * Paths are relative to the host, so each method needs a Retrofit instance whose base URL is
     * the matching constant.
     */
    @GET("/su")
    Call<BaiduSuggestion> suggestionBaidu(@Query("wd") String content, @Query("p") String code, @Query("cb") String field);

    @GET("/qsml.aspx")
    Call<BingSugResponseXml> suggestionBingXml(@Query("query") String query, @Query("Market") String country_region);

    @GET("/complete/search?output=toolbar")
    Call<GoogleSugResponseXml> suggestionGoogleXml(@Query("q") String q, @Query("hl") String hl);
}
