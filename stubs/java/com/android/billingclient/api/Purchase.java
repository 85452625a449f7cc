package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

// Stand-in for Play Billing's Purchase: no store is reached here, so the program never receives
// one; only a test's own call builds a purchase from its JSON.
public class Purchase {
    public final String a;
    public final String b;
    public final JSONObject c;

    public Purchase(String originalJson, String signature) throws JSONException {
        this.a = originalJson;
        this.b = signature;
        this.c = new JSONObject(originalJson);
    }

    /** The product ids: "productIds" when present, else the single "productId". */
    public final ArrayList<String> a() {
        ArrayList<String> ids = new ArrayList<>();
        JSONArray array = c.optJSONArray("productIds");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                ids.add(array.optString(i));
            }
        } else if (c.has("productId")) {
            ids.add(c.optString("productId"));
        }
        return ids;
    }

    public String getOriginalJson() {
        return a;
    }

    public String getSignature() {
        return b;
    }

    public String getPurchaseToken() {
        return c.optString("token", c.optString("purchaseToken"));
    }

    public String getOrderId() {
        String id = c.optString("orderId");
        return id.isEmpty() ? null : id;
    }

    public long getPurchaseTime() {
        return c.optLong("purchaseTime");
    }

    public boolean isAcknowledged() {
        return c.optBoolean("acknowledged", true);
    }
}
