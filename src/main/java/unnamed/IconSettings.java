/*
 * Two unrelated uses share this class's Serializable fields. The no-argument constructor builds an
 * alphabet index. It snapshots the app library's primary group list, maps each group to its
 * position, and prepares a head list, a sorted middle set and a tail list. getAlphabet
 * concatenates these whenever styleLegacyIcons is set, and getAlphabetItem then indexes past the
 * head. The seven-argument constructor instead stores icon settings as strings, normalising nulls
 * and resolving shape ids through ThemeManager2, and toJson serialises that form. Each method
 * casts the fields to the form one constructor stored, so it works only on objects built by that
 * constructor.
 */
package unnamed;

import com.lanravik.launcher.R;
import com.lanravik.launcher.one.home.DnaLauncherApp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public final class IconSettings {
    public final int dynamicMode;
    public final Serializable iconPackPackage;
    public final Serializable iconThemeName;
    public final Serializable customIconShapes;
    public final Serializable selectedCustomIconShapeId;
    public final Serializable iconShape;
    public boolean styleLegacyIcons;

    public IconSettings() {
        AppLibraryAdapter2 adapter = (AppLibraryAdapter2) AppComponents.components.appLibrary;
        List<String> groups;
        // The group list is read under the adapter's lock, but only its reference is taken; the
        // loop below iterates that same list object outside the lock.
        synchronized (adapter) {
            groups = (ArrayList<String>) adapter.primary;
        }
        this.iconPackPackage = new ArrayList<String>();
        this.iconThemeName = new ArrayList<String>();
        this.iconShape = new ArrayList<String>();
        this.selectedCustomIconShapeId = new HashMap<String, Integer>();
        // Example: groups [A, B, C] give the map A→0, B→1, C→2, and dynamicMode becomes the group
        // count, 3.
        for (int i = 0; i < groups.size(); i++) {
            ((HashMap) this.selectedCustomIconShapeId).put(groups.get(i), i);
        }
        this.dynamicMode = groups.size();
        this.customIconShapes = new TreeSet<String>(new SortComparator(0, this));
    }

    public synchronized List getAlphabet() {
        // In this form styleLegacyIcons works as a dirty flag: when it is set, the combined list
        // is rebuilt as the head list, then the sorted set, then the tail list, and the flag is
        // cleared so later calls reuse the result.
        if (this.styleLegacyIcons) {
            List<String> main = (List<String>) this.iconShape;
            main.clear();
            main.addAll((List) this.iconPackPackage);
            main.addAll((TreeSet<String>) this.customIconShapes);
            main.addAll((List) this.iconThemeName);
            this.styleLegacyIcons = false;
        }
        DnaLauncherApp app = DnaLauncherApp.instance;
        // In release builds a resource limit applies: 0 returns a new empty list, a positive value
        // smaller than the size returns a subList view of the first entries, and a negative value
        // leaves the list whole.
        if (app != null && app.isRelease()) {
            int maxCount = app.getResources().getInteger(R.integer.slider_alphabet_max_count);
            if (maxCount == 0) {
                return new ArrayList();
            }
            if (maxCount > 0 && ((List) this.iconShape).size() > maxCount) {
                return ((List) this.iconShape).subList(0, maxCount);
            }
        }
        return (List<String>) this.iconShape;
    }

    public String getAlphabetItem(int index) {
        List<String> alphabet = getAlphabet();
        // index is counted from the end of the head list. With a 2-item head, index 0 reads
        // alphabet position 2, and valid positions stop before the tail entries.
        int index2 = ((List) this.iconPackPackage).size() + index;
        if (index2 >= 0 && index2 < alphabet.size() - ((List) this.iconThemeName).size()) {
            return alphabet.get(index2);
        }
        // An out-of-range index goes to the error helper with a message carrying the index; the
        // null return follows that call.
        ErrorThrower.throwIndexOutOfBounds(ConcatHelpers.concatIntString(index, "Invalid index for app alphabet: "));
        return null;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("icon_pack_pkg", (String) this.iconPackPackage);
        json.put("icon_theme_name", (String) this.iconThemeName);
        json.put("dynamic_mode", this.dynamicMode);
        String shape = (String) this.iconShape;
        json.put("icon_shape", shape);
        // The custom shape JSON and selected id are written only for the "custom" shape; every
        // other key is always written.
        if ("custom".equals(shape)) {
            json.put("custom_icon_shapes_json", (String) this.customIconShapes);
            json.put("selected_custom_icon_shape_id", (String) this.selectedCustomIconShapeId);
        }
        json.put("style_legacy_icons", this.styleLegacyIcons);
        return json;
    }

    public IconSettings(String iconPackPackage2, String iconPackName, int dynamicMode2, String iconShape2, boolean styleLegacyIcons2, String customIconShapesJson, String selectedCustomIconShapeId2) {
        String str = iconPackPackage2;
        AtomicInteger atomicInteger = ThemeManager2.applySequence;
        // Null package and theme names become empty strings, and any dynamic mode other than 1
        // collapses to 0; for example, 2 is stored as 0.
        this.iconPackPackage = str == null ? "" : str;
        this.iconThemeName = iconPackName == null ? "" : iconPackName;
        this.dynamicMode = dynamicMode2 != 1 ? 0 : 1;
        this.styleLegacyIcons = styleLegacyIcons2;
        if (customIconShapesJson == null) {
            str = "";
        } else {
            str = customIconShapesJson;
        }
        this.customIconShapes = str;
        // The selected id is resolved against the shapes parsed from the normalised JSON, and the
        // shape is resolved from the given value with "squircle" and that JSON passed along.
        this.selectedCustomIconShapeId = ThemeManager2.resolveIconShapeId(selectedCustomIconShapeId2, ShapeModel.listFromJson(str));
        this.iconShape = ThemeManager2.resolveIconShape(iconShape2, "squircle", str);
    }
}
