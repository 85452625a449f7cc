// ViewFinder2.parseAdContent, moved out of it: a copy of the Google Mobile Ads SDK's parser of a served ad's content (ad_html / ad_base_url / ad_json into the SDK's internal ad-content class, dramerex.t01 here); the ads SDK is not served and nothing calls this method, so it stays out of the build (left-out.txt).
package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class ViewFinder2AdContentCopy {
    /**
     * A missing ad_html, ad_base_url or ad_json key leaves that part null. adMid stays null unless
     * the "ads" lookup and its first element are both found.
     */
    public static dramerex.t01 parseAdContent(JsonObject data) {
        JsonElement htmlNode = data.get("ad_html");
        String adMid = null;
        String html = htmlNode != null ? htmlNode.getAsString() : null;
        JsonElement baseUrlNode = data.get("ad_base_url");
        String baseUrl;
        if (baseUrlNode != null) {
            baseUrl = baseUrlNode.getAsString();
        } else {
            baseUrl = null;
        }
        JsonElement adJsonNode = data.get("ad_json");
        JsonObject adParam;
        if (adJsonNode != null) {
            adParam = adJsonNode.getAsJsonObject();
        } else {
            adParam = null;
        }
        JsonElement adsSource = data.get("ad_json");
        JsonArray ads = dramerex.ae1.e(adsSource != null ? adsSource.getAsJsonObject() : null, "ads");
        if (ads != null) {
            JsonObject firstAd = dramerex.ae1.a(ads, 0);
            if (firstAd != null) {
                adMid = dramerex.ae1.a(firstAd, "ad_mid", "");
            }
        }
        JsonElement slotsSource = data.get("ad_json");
        JsonArray slots;
        JsonObject firstSlot;
        JsonArray slotAds;
        JsonObject slotAd;
        String slotAdMid;
        boolean hasSlotAd;
        // hasSlotAd is true only if every lookup in the chain returns non-null and the ad_mid
        // found is not blank.
        if (slotsSource != null && (slots = dramerex.ae1.e(slotsSource.getAsJsonObject(), "slots")) != null
                && (firstSlot = dramerex.ae1.a(slots, 0)) != null
                && (slotAds = dramerex.ae1.e(firstSlot, "ads")) != null
                && (slotAd = dramerex.ae1.a(slotAds, 0)) != null
                && (slotAdMid = dramerex.ae1.a(slotAd, "ad_mid", "")) != null
                && !WallpaperItem.isBlank(slotAdMid)) {
            hasSlotAd = true;
        } else {
            hasSlotAd = false;
        }
        return new dramerex.t01(html, baseUrl, adParam, adMid, hasSlotAd);
    }
}
