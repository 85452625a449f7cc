package dramerex;

import com.google.gson.JsonObject;

/**
 * Stand-in for the ad SDK's ad content: the served ad's html, its base url and ad json, the first
 * ad's id and whether a slot holds an ad. No ad is shown from it here.
 */
public final class t01 {
    public final String html;
    public final String baseUrl;
    public final JsonObject adJson;
    public final String adMid;
    public final boolean hasSlotAd;

    public t01(String html, String baseUrl, JsonObject adJson, String adMid, boolean hasSlotAd) {
        this.html = html;
        this.baseUrl = baseUrl;
        this.adJson = adJson;
        this.adMid = adMid;
        this.hasSlotAd = hasSlotAd;
    }
}
