package unnamed;

import com.lanravik.launcher.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fields hold lists, a set and a map when built by the no-arg constructor, and strings when
 * built by the other. getAlphabet needs the first form; toJson needs the second.
 */
public final class IconThemeSettings {
    public final Serializable iconPackPackage;
    public final Serializable iconThemeName;
    public final int dynamicMode;
    public boolean styleLegacyIcons;
    public final Serializable iconShape;
    public final Serializable customShapesJson;
    public final Serializable selectedCustomShapeId;

    public JSONObject toJson() throws JSONException {
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("icon_pack_pkg", (String) this.iconPackPackage);
        jSONObject.put("icon_theme_name", (String) this.iconThemeName);
        jSONObject.put("dynamic_mode", this.dynamicMode);
        String iconShape = (String) this.iconShape;
        jSONObject.put("icon_shape", iconShape);
        // The custom shape JSON and the selected shape id are written only when the shape is
        // "custom".
        if ("custom".equals(iconShape)) {
            jSONObject.put("custom_icon_shapes_json", (String) this.customShapesJson);
            jSONObject.put("selected_custom_icon_shape_id", (String) this.selectedCustomShapeId);
        }
        jSONObject.put("style_legacy_icons", this.styleLegacyIcons);
        return jSONObject;
    }

    /**
     * Null strings become "". The shape falls back to "squircle", and both the shape and the id
     * are resolved against the custom shapes JSON.
     */
    public IconThemeSettings(String str, String str2, int i, String str3, boolean legacy, String str4, String str5) {
        AtomicInteger atomicInteger = ThemeUtils.applyCounter;
        this.iconPackPackage = str == null ? "" : str;
        this.iconThemeName = str2 == null ? "" : str2;
        // Any mode other than 1 is stored as 0.
        this.dynamicMode = i != 1 ? 0 : 1;
        this.styleLegacyIcons = legacy;
        if (str4 == null) {
            str4 = "";
        }
        this.customShapesJson = str4;
        this.selectedCustomShapeId = ThemeManager2.resolveIconShapeId(str5, ShapeModel.listFromJson(str4));
        this.iconShape = ThemeManager2.resolveIconShape(str3, "squircle", str4);
    }
}
