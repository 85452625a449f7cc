package unnamed;

import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helpers for launcher items: their JSON extras, legacy widget conversion, and whether search
 * offers the card that turns contacts search on.
 */
public final class LauncherItemUtils {
    private LauncherItemUtils() {
    }

    /**
     * The card shows for a typed query while contacts search is off or unpermitted, until the
     * user dismisses it (the contacts prompt's stored flag, ThemeUtils2).
     */
    public static boolean shouldShowContactsCard(Context context, String keywords) {
        return ThemeUtils2.shouldPromptForContacts(context, keywords);
    }

    /** The extras as a JSON object; empty when they are missing or not an object. */
    public static JsonObject parseExtras(String extras) {
        JsonObject parsed = RuleSet.parseElement(extras);
        return parsed != null ? parsed : new JsonObject();
    }

    /** The member as a string, or fallback when it is absent or JSON null. */
    public static String getJsonString(JsonObject json, String key, String fallback) {
        JsonElement element = json.get(key);
        if (element == null || element.isJsonNull()) {
            return fallback;
        }
        try {
            return element.getAsString();
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    /**
     * The widget item a legacy widget spec becomes: type 20000 when its provider is installed,
     * else a placeholder (20001) that keeps the spec in its extras.
     */
    public static LauncherItemEntity createWidgetItem(long containerId, int containerType, WidgetSpec spec, WidgetSpecResolver resolver) {
        LauncherItemEntity item = new LauncherItemEntity();
        AppWidgetProviderInfo info = resolver.resolve(spec);
        item.itemType = info != null ? 20000 : 20001;
        item.containerId = containerId;
        item.containerType = containerType;
        item.componentName = spec.provider;
        item.userId = spec.userHint;
        item.rank = spec.rank;
        item.cellH = spec.cellX;
        item.cellV = spec.cellY;
        item.spanH = spec.spanX;
        item.spanV = spec.spanY;
        item.packageLabel = !TextUtils.isEmpty(spec.label) || info == null
                ? spec.label : info.loadLabel(resolver.context.getPackageManager());
        JSONObject extras = new JSONObject();
        try {
            extras.put("providerComponent", spec.provider);
            extras.put("legacyWidgetId", spec.widgetId);
            extras.put("label", item.packageLabel);
        } catch (JSONException e) {
            // put only fails for non-finite numbers
        }
        item.core = extras.toString();
        return item;
    }
}
