/*
 * Carries one of two unrelated payloads in the same Serializable fields. The no-argument
 * constructor builds a letter index from AlphabetProvider: prefix and suffix lists, a
 * letter-to-position map and a sorted set, which getAlphabet and getAlphabetAt read. The
 * seven-argument constructor stores icon theme settings as strings, which toJson writes out. Each
 * accessor casts the fields to the form its constructor put there, so calling it on an object
 * built the other way throws ClassCastException.
 */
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

public final class IconThemeSettings {
    public final Serializable iconPackPackage;
    public final Serializable iconThemeName;
    public final int dynamicMode;
    public boolean styleLegacyIcons;
    public final Serializable iconShape;
    public final Serializable customShapesJson;
    public final Serializable selectedCustomShapeId;

    public IconThemeSettings() {
        ArrayList letters = ((ServiceRegistry) AppContainer.instance).get(AlphabetProvider.class).getLetters();
        ArrayList iconNameSet = new ArrayList();
        this.iconPackPackage = iconNameSet;
        ArrayList iconTags = new ArrayList();
        this.iconThemeName = iconTags;
        ArrayList iconShape = new ArrayList();
        this.iconShape = iconShape;
        HashMap selectedCustomShapeId = new HashMap();
        this.selectedCustomShapeId = selectedCustomShapeId;
        // Maps each letter to its position in the provider's list, for example [A, B] gives A→0
        // and B→1.
        for (int index = 0; index < letters.size(); ++index) {
            selectedCustomShapeId.put((String) letters.get(index), index);
        }
        // In this form, dynamicMode holds the letter count.
        this.dynamicMode = letters.size();
        // The set stays sorted by SortComparator(0, this), which is given this object.
        TreeSet customShapesJson = new TreeSet(new SortComparator(0, this));
        this.customShapesJson = customShapesJson;
    }

    /**
     * styleLegacyIcons acts as a rebuild flag here. When it is set, the combined list becomes the
     * iconPackPackage entries, then the sorted set, then the iconThemeName entries, and the flag
     * is cleared. The method is synchronized so a rebuild cannot interleave with another caller.
     */
    public synchronized List getAlphabet() {
        if (this.styleLegacyIcons) {
            ArrayList iconThemeName = (ArrayList) this.iconShape;
            iconThemeName.clear();
            iconThemeName.addAll((ArrayList) this.iconPackPackage);
            iconThemeName.addAll((TreeSet) this.customShapesJson);
            iconThemeName.addAll((ArrayList) this.iconThemeName);
            this.styleLegacyIcons = false;
        }

        CoreApplication application = CoreApplication.instance;
        if (application != null) {
            // Only in non-debuggable builds does slider_alphabet_max_count apply. A value of 0
            // returns an empty list, a positive value trims the list to that many entries, and a
            // negative value leaves it whole. The trimmed list is a subList view of the backing
            // list.
            if (application.isNotDebuggable()) {
                int maxCount = application.getResources().getInteger(R.integer.slider_alphabet_max_count);

                if (maxCount == 0) {
                    return new ArrayList();
                }
                return maxCount > 0 && ((ArrayList) this.iconShape).size() > maxCount ? ((ArrayList) this.iconShape).subList(0, maxCount) : ((ArrayList) this.iconShape);
            }
        }
        return ((ArrayList) this.iconShape);
    }

    /**
     * The index is relative to the end of the prefix list and must land before the trailing suffix
     * entries. Example: with a prefix of 2, a suffix of 1 and 10 entries, index 0 reads position
     * 2, and index 7 reaches 9, which is not below 9, so it fails. Indexes -1 and -2 reach the
     * prefix.
     */
    public String getAlphabetAt(int index) {
        List list = this.getAlphabet();
        int iconPackPackage = ((ArrayList) this.iconPackPackage).size();
        int i = iconPackPackage + index;
        if (i >= 0) {
            if (i < list.size() - ((ArrayList) this.iconThemeName).size()) {
                return (String) list.get(i);
            }
        }
        // An out-of-range index is reported and answered with null rather than an exception.
        ErrorReporter5.report(ConcatHelpers.concatIntString(index, "Invalid index for app alphabet: "));
        return null;
    }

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

    public IconThemeSettings(String str, String str2, int i, String str3, boolean legacy, String str4, String str5) {
        AtomicInteger atomicInteger = ThemeUtils.applyCounter;
        // Null package and theme names are stored as empty strings.
        this.iconPackPackage = str == null ? "" : str;
        this.iconThemeName = str2 == null ? "" : str2;
        // Any mode other than 1 is stored as 0.
        this.dynamicMode = i != 1 ? 0 : 1;
        this.styleLegacyIcons = legacy;
        if (str4 == null) {
            str4 = "";
        }
        this.customShapesJson = str4;
        // ThemeManager2 resolves the selected shape id against the shapes parsed from the JSON. It
        // resolves the shape from str3, with "squircle" and the same JSON as further inputs.
        this.selectedCustomShapeId = ThemeManager2.resolveIconShapeId(str5, ShapeModel.listFromJson(str4));
        this.iconShape = ThemeManager2.resolveIconShape(str3, "squircle", str4);
    }
}
