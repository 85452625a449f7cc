/*
 * Describes one web search engine as a type code, display name and query URL prefix copied from a
 * SearchEngine value, and builds the default engine list, whose order depends on whether the
 * device reports the China region.
 */
package com.lanravik.launcher.dna.style.type.classical.view.search;

import util.DeviceFeatures;

import androidx.annotation.Keep;

import com.lanravik.launcher.dna.style.base.i.SearchEngine;

import java.util.ArrayList;
import java.util.List;

@Keep
public class EngineDetail {
    public int type;
    public String name;
    public String queryUrl;

    public static EngineDetail createEngineDetail(SearchEngine searchEngine) {
        EngineDetail engineDetail = new EngineDetail();
        engineDetail.type = searchEngine.type();
        engineDetail.name = searchEngine.name();
        engineDetail.queryUrl = SearchEngine.queryRule(searchEngine.type());
        return engineDetail;
    }

    public static List<EngineDetail> getDefault() {
        List<EngineDetail> engineDetails = new ArrayList<>();
        // In the China region Baidu comes first and Google second; elsewhere the two swap, and
        // Bing then DuckDuckGo always follow, giving four entries.
        if (DeviceFeatures.isChinaRegion()) {
            engineDetails.add(createEngineDetail(SearchEngine.BAIDU));
            engineDetails.add(createEngineDetail(SearchEngine.GOOGLE));
        } else {
            engineDetails.add(createEngineDetail(SearchEngine.GOOGLE));
            engineDetails.add(createEngineDetail(SearchEngine.BAIDU));
        }
        engineDetails.add(createEngineDetail(SearchEngine.BING));
        engineDetails.add(createEngineDetail(SearchEngine.DUCK_DUCK_GO));
        return engineDetails;
    }
}
