/*
 * Maps integer codes for web search providers to three things: a drawable icon, a query URL
 * prefix, and the enum constant itself. Each of the three static methods tests the known codes in
 * turn. NONE (-1) means no provider, and UNKNOWN (-2) is only a fallback result that no method
 * ever matches.
 */
package com.lanravik.launcher.dna.style.base.i;

import androidx.annotation.Keep;

import com.lanravik.launcher.R;
import com.lanravik.launcher.base.App;

@Keep
public enum SearchEngine {
    UNKNOWN(-2),
    NONE(-1),
    GOOGLE(0),
    BING(1),
    BAIDU(2),
    DUCK_DUCK_GO(3);

    private int type;

    SearchEngine(int type) {
        this.type = type;
    }

    public int type() {
        return type;
    }


    /**
     * Returns 0 instead of a drawable id for NONE, UNKNOWN or any unmatched code. It never throws,
     * unlike the other two methods.
     */
    public static int getSearchEngineIcon(int type) {
        if (type == GOOGLE.type()) {
            return R.drawable.search_google;
        } else if (type == BAIDU.type()) {
            return R.drawable.search_baidu;
        } else if (type == BING.type()) {
            return R.drawable.search_bing;
        } else if (type == DUCK_DUCK_GO.type()) {
            return R.drawable.search_duck_duck_go;
        }
        return 0;
    }


    /**
     * Each prefix ends at the query parameter, so the search text is appended directly after it.
     * NONE and, outside debug mode, any unmatched code both give the same empty result; in debug
     * mode an unmatched code throws.
     */
    public static String queryRule(int type) {
        if (type == SearchEngine.NONE.type) {
            return "";
        }
        if (type == SearchEngine.GOOGLE.type) {
            return "https://www.google.com/search?q=";
        }
        if (type == SearchEngine.BING.type) {
            return "https://www.bing.com/search?q=";
        }
        if (type == SearchEngine.BAIDU.type) {
            return "https://www.baidu.com/s?wd=";
        }
        if (type == SearchEngine.DUCK_DUCK_GO.type) {
            return "https://duckduckgo.com/?ia=android&q=";
        }
        if (App.getInstance().isDebug()) {
            throw new RuntimeException("SearchEngine convert. Wrong type : " + type);
        }
        return "";
    }


    /**
     * NONE is matched here and returned as itself. Any other unmatched code, including -2, throws
     * in debug mode and otherwise returns UNKNOWN.
     */
    public static SearchEngine convert(int code) {
        if (code == SearchEngine.NONE.type) {
            return SearchEngine.NONE;
        }
        if (code == SearchEngine.GOOGLE.type) {
            return SearchEngine.GOOGLE;
        }
        if (code == SearchEngine.BING.type) {
            return SearchEngine.BING;
        }
        if (code == SearchEngine.BAIDU.type) {
            return SearchEngine.BAIDU;
        }
        if (code == SearchEngine.DUCK_DUCK_GO.type) {
            return SearchEngine.DUCK_DUCK_GO;
        }
        if (App.getInstance().isDebug()) {
            throw new RuntimeException("SearchEngine convert. Wrong type : " + code);
        }
        return SearchEngine.UNKNOWN;
    }
}
