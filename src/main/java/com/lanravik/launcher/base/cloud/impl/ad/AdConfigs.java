/*
 * Holds the global ad settings, per-type AdConfigDetail entries keyed by name and a list of
 * country codes, stored in preferences as one Gson JSON string under AD_CONFIGS. restore reads
 * that string and calls DefaultAdConfigs.create when it is empty; otherwise it parses the string.
 * save writes the whole object back. Fields are boxed so that keys missing from the JSON stay
 * null, and each getter then passes its field with a default constant to Nulls.orDefault.
 */
package com.lanravik.launcher.base.cloud.impl.ad;

import adconfig.DefaultAdConfigs;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.Gson;

import common.Nulls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import utils.Prefs;

@Keep
public class AdConfigs {

    /**
     * Fallbacks that the getters pass to Nulls.orDefault together with the matching nullable field
     * below.
     */
    private static final double DEFAULT_ARPDAU_TARGET = 0.6;
    private static final int DEFAULT_MAX_ADS_PER_DAY = 10;
    private static final int DEFAULT_ADS_ENABLED_PERCENTAGE = 100;
    private static final int DEFAULT_NEW_USER_PROTECTION_MINUTES = 0;
    private static final int DEFAULT_DELAY = 0;
    private static final int defaultAdsInterval = 1;

    private Double arpdauTarget; /* 广告目标收入 */
    private Integer maxAdsPerDay; /* 每天最多展示广告次数 */
    private Integer adsEnabledPercentage; /* 展示广告比例 */
    private Integer newUserProtectionMinutes; /* 新用户保护时间 */
    private Integer delay; /* 时间延迟 */
    private Map<String, AdConfigDetail> adTypes; /* 广告类型 */
    private List<String> countryCodes;
    private Integer adsInterval; /* 所有广告展示的最小时间间隔 */

    public void addCountryCode(String countryCode) {
        if (countryCodes == null) {
            countryCodes = new ArrayList<>();
        }
        countryCodes.add(countryCode);
    }

    /**
     * Synchronized on this instance; a name already present has its detail replaced.
     */
    public synchronized void addDetails(String name, AdConfigDetail detail) {
        if (adTypes == null) {
            adTypes = new HashMap<>();
        }
        adTypes.put(name, detail);
    }

    /**
     * Uses List.contains, so a match needs an exact, case-sensitive equals; with no list yet the
     * answer is false rather than an exception.
     */
    public boolean containsCountryStrategy(String countryCode) {
        if (countryCodes == null) return false;
        return countryCodes.contains(countryCode);
    }

    @Override
    public String toString() {
        // Details are rendered first so the final string can embed them, one line per type
        // followed by that detail's own multi-line text.
        StringBuilder sb = new StringBuilder();
        if (adTypes != null) {
            for (String type : adTypes.keySet()) {
                AdConfigDetail detail = adTypes.get(type);
                sb.append("\n  ").append(type).append(':').append(detail.toString());
            }
        } else {
            sb.append("null");
        }
        return "AdConfig{" +
                "adsInterval=" + adsInterval +
                ", arpdauTarget=" + arpdauTarget +
                ", maxAdsPerDay=" + maxAdsPerDay +
                ", adsEnabledPercentage=" + adsEnabledPercentage +
                ", newUserProtectionMinutes=" + newUserProtectionMinutes +
                ", delay=" + delay +
                ", \ndetails={" + sb +
                "}\n" +
                ", countryCodes=" + countryCodes +
                "\n}";
    }

    public Map<String, AdConfigDetail> getAdTypes() {
        // As in AdConfigDetail.getAdUnits, the fallback map is new on each call and not kept, so
        // writes to it are lost while adTypes is null; addDetails is the way to add.
        return Nulls.orDefault(adTypes, new HashMap<>());
    }

    public int getAdsEnabledPercentage() {
        return Nulls.orDefault(adsEnabledPercentage, DEFAULT_ADS_ENABLED_PERCENTAGE);
    }

    public int getAdsInterval() {
        return Nulls.orDefault(adsInterval, defaultAdsInterval);
    }

    public double getArpdauTarget() {
        return Nulls.orDefault(arpdauTarget, DEFAULT_ARPDAU_TARGET);
    }

    public List<String> getCountryCodes() {
        // Unlike the other getters this returns the field itself, which stays null until
        // addCountryCode runs or the JSON supplies a list.
        return countryCodes;
    }

    public int getDelay() {
        return Nulls.orDefault(delay, DEFAULT_DELAY);
    }

    public int getMaxAdsPerDay() {
        return Nulls.orDefault(maxAdsPerDay, DEFAULT_MAX_ADS_PER_DAY);
    }

    public Integer getNewUserProtectionMinutes() {
        return Nulls.orDefault(newUserProtectionMinutes, DEFAULT_NEW_USER_PROTECTION_MINUTES);
    }

    public void setAdsEnabledPercentage(int adsEnabledPercentage) {
        this.adsEnabledPercentage = adsEnabledPercentage;
    }

    public void setAdsInterval(int adsInterval) {
        this.adsInterval = adsInterval;
    }

    public void setArpdauTarget(Double arpdauTarget) {
        this.arpdauTarget = arpdauTarget;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public void setMaxAdsPerDay(Integer maxAdsPerDay) {
        this.maxAdsPerDay = maxAdsPerDay;
    }

    public void setNewUserProtectionMinutes(Integer newUserProtectionMinutes) {
        this.newUserProtectionMinutes = newUserProtectionMinutes;
    }

    public static final String AD_CONFIGS = "ad_configs";

    public static AdConfigs restore() {
        // An absent preference yields the empty string, which TextUtils.isEmpty treats the same as
        // a saved empty value.
        String json = Prefs.get(AD_CONFIGS, "");
        if (TextUtils.isEmpty(json)) {
            return DefaultAdConfigs.create();
        }
        Gson gson = new Gson();
        // Malformed JSON makes Gson throw JsonSyntaxException, which propagates to the caller.
        return gson.fromJson(json, AdConfigs.class);
    }

    public static void save(AdConfigs adConfigs) {
        Gson gson = new Gson();
        // Gson omits null fields by default, so unset values are left out of the stored JSON, come
        // back null on restore and then fall back to the defaults.
        Prefs.put(AD_CONFIGS, gson.toJson(adConfigs));
    }
}
