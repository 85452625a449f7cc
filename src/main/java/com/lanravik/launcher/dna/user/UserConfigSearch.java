/*
 * Reads and writes the launcher's search settings through KeyValueStore, using one string key per
 * setting. Engine details are stored as JSON, parsed once with the inherited gson into a list of
 * EngineDetail, and then kept in engineDetails. The other getters read the store on every call.
 * Enum-backed settings are stored as the int from type(), and their getters pass a default taken
 * from the enum or chosen by DeviceFeatures.
 */
package com.lanravik.launcher.dna.user;

import android.text.TextUtils;

import com.lanravik.launcher.dna.style.base.i.AppMatchingScheme;
import com.lanravik.launcher.dna.style.base.i.KeyboardSearchAction;
import com.lanravik.launcher.dna.style.base.i.SearchEngine;
import com.lanravik.launcher.dna.style.type.classical.view.search.EngineDetail;
import com.google.gson.reflect.TypeToken;

import util.DeviceFeatures;

import java.lang.reflect.Type;
import java.util.List;

public class UserConfigSearch extends UserConfigBase {

    public final String engineDetailsKey = "engine_details";
    public List engineDetails;

    public final String suggestionAppEnableKey = "suggestion_app_enable";
    public final String suggestionKeywordsEnableKey = "suggestion_keywords_enable";
    public final String suggestionProviderKey = "suggestion_provider";

    public final String keyboardSearchActionKey = "keyboard_search_action";
    public final String matchingSchemeKey = "matching_scheme";

    public final String recentResultCountKey = "recent_result_count";

    /**
     * Holds the single shared instance, created when Holder is first loaded; the outer getInstance
     * delegates here.
     */
    public abstract static class Holder {

        public static UserConfigSearch instance = new UserConfigSearch();

        public static UserConfigSearch getInstance() {
            return instance;
        }
    }

    public static UserConfigSearch getInstance() {
        return Holder.getInstance();
    }

    public String readEngineDetailsJson() {
        return KeyValueStore.decodeString(engineDetailsKey);
    }

    /**
     * The parsed list is cached in engineDetails after the first call, so later changes to the
     * stored JSON are not seen here while engineDetails is non-null. When the stored string is
     * null or empty, EngineDetail.getDefault() is used instead.
     */
    public List getEngineDetails() {
        if (engineDetails == null) {
            String json = readEngineDetailsJson();

            if (!TextUtils.isEmpty(json)) {
                // The anonymous TypeToken subclass keeps the generic element type, so gson builds
                // EngineDetail objects rather than untyped maps.
                Type type = new TypeToken<List<EngineDetail>>() {}.getType();
                engineDetails = (List) gson.fromJson(json, type);
            } else {
                engineDetails = EngineDetail.getDefault();
            }
        }
        return engineDetails;
    }

    public boolean isSuggestionAppEnabled() {
        return KeyValueStore.decodeBool(suggestionAppEnableKey, true);
    }

    public boolean isSuggestionKeywordsEnabled() {
        return KeyValueStore.decodeBool(suggestionKeywordsEnableKey, true);
    }

    /**
     * Stored as the int from KeyboardSearchAction.type(); HIDE's value is the default argument
     * passed to the store.
     */
    public int getKeyboardSearchAction() {
        return KeyValueStore.decodeInt(keyboardSearchActionKey, KeyboardSearchAction.HIDE.type());
    }

    /**
     * The default depends on the device: FUZZY when DeviceFeatures.supportsFuzzyMatching() is
     * true, PRECISE otherwise. It is recomputed on each call.
     */
    public int getMatchingScheme() {
        return KeyValueStore.decodeInt(
                matchingSchemeKey,
                DeviceFeatures.supportsFuzzyMatching() ? AppMatchingScheme.FUZZY.type() : AppMatchingScheme.PRECISE.type()
        );
    }

    public void setKeyboardSearchAction(KeyboardSearchAction action) {
        KeyValueStore.encode(keyboardSearchActionKey, action.type());
    }

    public void setMatchingScheme(AppMatchingScheme matchingScheme) {
        KeyValueStore.encode(matchingSchemeKey, matchingScheme.type());
    }

    public void setSuggestionAppEnabled(boolean suggestionAppEnabled) {
        KeyValueStore.encode(suggestionAppEnableKey, suggestionAppEnabled);
    }

    public void setSuggestionKeywordsEnabled(boolean suggestionKeywordsEnabled) {
        KeyValueStore.encode(suggestionKeywordsEnableKey, suggestionKeywordsEnabled);
    }

    /**
     * The default engine type is chosen on each call from DeviceFeatures.isChinaRegion().
     */
    public int getSuggestionProvider() {
        return KeyValueStore.decodeInt(
                suggestionProviderKey,
                DeviceFeatures.isChinaRegion() ? SearchEngine.BAIDU.type() : SearchEngine.GOOGLE.type()
        );
    }
}
