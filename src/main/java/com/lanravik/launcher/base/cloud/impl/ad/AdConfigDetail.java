/*
 * Holds one ad type's settings (retry interval, frequency, interval, enabled percentage and a
 * place-to-ad-unit map) as nullable fields. Each getter passes its field and a DEFAULT_ constant
 * to Nulls.orDefault. AdConfigs keeps these objects in its adTypes map and round-trips them
 * through Gson, so JSON keys match the field names and a key absent from the stored JSON leaves
 * its field null.
 */
package com.lanravik.launcher.base.cloud.impl.ad;

import common.Nulls;

import androidx.annotation.Keep;

import java.util.HashMap;
import java.util.Map;

@Keep
public class AdConfigDetail {

    /**
     * Key that getDefaultAdUnitId looks up in adUnits; a unit added through addAdUnit under this
     * place becomes the default unit.
     */
    public static final String DEFAULT_AD_UNIT_KEY = "default";

    private static final int DEFAULT_AD_RETRY_INTERVAL = 2;
    private static final int DEFAULT_FREQUENCY = 1;
    private static final int DEFAULT_INTERVAL = 2;
    private static final int DEFAULT_ENABLED_PERCENTAGE = 100;

    private Integer adRetryInterval; /* 广告重新请求时间间隔 */
    private Integer frequency; /* 广告展示频次 */
    private Integer interval; /* 两次广告展示的最小时间间隔 */
    private Integer enabledPercentage; /* 广告开启比例 */
    private Map<String, String> adUnits; /* 广告单元: (place, ad_unit) */

    @Override
    public String toString() {
        return "AdConfigDetail{" +
                "adRetryInterval:" + adRetryInterval +
                ", frequency=" + frequency +
                ", interval=" + interval +
                ", enabledPercentage=" + enabledPercentage +
                ", adUnits=" + printAdUnits() +
                '}';
    }

    /**
     * Writes one line per place, each starting with a newline and two spaces, in HashMap iteration
     * order, which is unspecified; a missing map prints as null.
     */
    private String printAdUnits() {
        StringBuilder sb = new StringBuilder();
        if (adUnits != null) {
            for (String place : adUnits.keySet()) {
                String adUnit = adUnits.get(place);
                sb.append("\n  ").append(place).append(':').append(adUnit);
            }
        } else {
            sb.append("null");
        }
        return sb.toString();
    }

    /**
     * Creates the map on first use; calling again with the same place replaces the earlier unit.
     */
    public void addAdUnit(String place, String adUnit) {
        if (adUnits == null) {
            adUnits = new HashMap<>();
        }
        adUnits.put(place, adUnit);
    }

    public int getAdRetryInterval() {
        return Nulls.orDefault(adRetryInterval, DEFAULT_AD_RETRY_INTERVAL);
    }

    public Map<String, String> getAdUnits() {
        // The fallback map is built anew on each call and never assigned to adUnits, so putting
        // into it while adUnits is null changes nothing here; addAdUnit is the way to add.
        return Nulls.orDefault(adUnits, new HashMap<>());
    }

    public String getDefaultAdUnitId() {
        return getAdUnits().get(DEFAULT_AD_UNIT_KEY);
    }

    public int getEnabledPercentage() {
        return Nulls.orDefault(enabledPercentage, DEFAULT_ENABLED_PERCENTAGE);
    }

    public int getFrequency() {
        return Nulls.orDefault(frequency, DEFAULT_FREQUENCY);
    }

    public Integer getInterval() {
        return Nulls.orDefault(interval, DEFAULT_INTERVAL);
    }

    public void setAdRetryInterval(int adRetryInterval) {
        this.adRetryInterval = adRetryInterval;
    }

    public void setEnabledPercentage(int enabledPercentage) {
        this.enabledPercentage = enabledPercentage;
    }

    public void setFrequency(Integer frequency) {
        this.frequency = frequency;
    }

    public void setInterval(Integer interval) {
        this.interval = interval;
    }
}
