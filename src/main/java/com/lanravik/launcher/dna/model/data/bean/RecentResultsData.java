/*
 * One entry in a recent results list: an app, a contact or a suggestion. Each constructor sets
 * type, desc and action, then builds recentKey from them and records the current time. equals and
 * hashCode compare only recentKey, so two entries for the same target match whatever their
 * timestamps.
 */
package com.lanravik.launcher.dna.model.data.bean;

import contact.ContactResult;

import com.lanravik.core.utils.KeyboardUtils;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.lanravik.launcher.base.App;
import com.lanravik.launcher.dna.style.base.i.CardType;
import com.lanravik.launcher.dna.style.base.i.SearchType;
import com.lanravik.launcher.dna.style.type.classical.model.meta.MetaInfo;

@Keep
public class RecentResultsData {

    /**
     * @see SearchType
     */
    public int type;

    public String desc;

    // 可以作为key 的一部分
    public String action;

    public String recentKey;

    public long timestamp;

    public RecentResultsData() {
    }

    public RecentResultsData(LabelData labelData) {
        type = SearchType.APP.type();
        desc = labelData.appKey;
        recentKey = key();
        timestamp = System.currentTimeMillis();
    }

    public RecentResultsData(ContactResult contactResult) {
        type = SearchType.CONTACT.type();
        desc = contactResult.desc;
        action = contactResult.action;
        recentKey = key();
        timestamp = System.currentTimeMillis();
    }

    /**
     * Only app cards are accepted. Any other type throws in debug builds and otherwise leaves
     * every field at its default, so recentKey stays null and all such entries equal one another.
     */
    public RecentResultsData(MetaInfo metaInfo) {
        if (metaInfo.type == CardType.TYPE_APP.type()) {
            type = SearchType.APP.type();
            desc = metaInfo.appKey();
            recentKey = key();
            timestamp = System.currentTimeMillis();
        } else if (App.getInstance().isDebug()) {
            throw new RuntimeException("RecentResultsData 未知的meta " + metaInfo.type);
        }
    }

    public RecentResultsData(String sug) {
        this(sug, KeyboardUtils.suggestAction(sug));
    }

    public RecentResultsData(String sug, String action) {
        type = SearchType.SUG.type();
        desc = sug;
        this.action = action;
        recentKey = key();
        timestamp = System.currentTimeMillis();
    }

    /**
     * For app entries action is null, so the key ends in the text null, as in type|appKey|null.
     */
    private String key() {
        return type + "|" + desc + "|" + action;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof RecentResultsData) {
            RecentResultsData data = (RecentResultsData) obj;
            return TextUtils.equals(recentKey, data.recentKey);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return recentKey == null ? 0 : recentKey.hashCode();
    }
}
