/*
 * Works out whether the theme id stored under "applied_theme_id" matches the "sourceThemeId" of
 * any theme in a list, and returns that id with an applied flag.
 */
package unnamed;

import android.text.TextUtils;

import java.util.List;
import java.util.Iterator;

import org.json.JSONObject;

public final class ThemeApplyResult {
    public final boolean applied;
    public final String themeId;

    public static ThemeApplyResult findAppliedTheme(JSONObject bundles, List themes) {
        boolean result = false;
        String targetId;
        // A null object or an empty id gives ("", false) without reading the list, so themes can
        // then be null.
        if(bundles == null) {
            targetId = "";
        }
        else {
            targetId = bundles.optString("applied_theme_id", "");
        }

        if(TextUtils.isEmpty(targetId)) {
            return new ThemeApplyResult("", false);
        }

        Iterator iterator = themes.iterator();
        while(iterator.hasNext()) {
            // Each list element must be a JSONObject. The search stops at the first match.
            if(TextUtils.equals(targetId, ((JSONObject)iterator.next()).optString("sourceThemeId", ""))) {
                result = true;
                break;
            }
        }

        if(result) {
            return new ThemeApplyResult(targetId, true);
        }

        return new ThemeApplyResult("", false);
    }

    public ThemeApplyResult(String themeId, boolean applied) {
        this.themeId = themeId;
        this.applied = applied;
    }

    /**
     * This constructor does the same as the other one, with its arguments in the opposite order.
     */
    public ThemeApplyResult(boolean applied, String themeId) {
        super();
        this.applied = applied;
        this.themeId = themeId;
    }
}
