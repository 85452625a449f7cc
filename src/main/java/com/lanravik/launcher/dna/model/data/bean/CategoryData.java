/*
 * Describes one app category: a system category number or a number handed out by nextAppCategory,
 * with an optional cloud tag, names, order, enabled flag and icon name. displayName chooses the
 * text to show. The two icon helpers map a category number or a cloud tag to a drawable name
 * string.
 */
package com.lanravik.launcher.dna.model.data.bean;

import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.lanravik.launcher.R;
import com.lanravik.launcher.base.App;

@Keep
public class CategoryData {

    /**
     * A system ApplicationInfo category constant, or -10 and below for numbers from
     * nextAppCategory; -1 shows as the recommend string through LabelData.categoryName.
     */
    public int appCategory;

    // 可能会是null
    public String cloudTag;

    /**
     * Fallback name, used only when customName is empty.
     */
    public String categoryName;

    // 支持自定义名字
    public String customName;

    public int orderIndex;

    public boolean enable = true;

    public String icon;

    public CategoryData() {
    }

    /**
     * Copies every field one by one; the String fields share the same immutable instances.
     */
    public CategoryData(CategoryData appCategoryData) {
        appCategory = appCategoryData.appCategory;
        cloudTag = appCategoryData.cloudTag;
        categoryName = appCategoryData.categoryName;
        customName = appCategoryData.customName;
        orderIndex = appCategoryData.orderIndex;
        enable = appCategoryData.enable;
        icon = appCategoryData.icon;
    }

    /**
     * Returns the first non-empty of customName and then categoryName, else the system title from
     * LabelData.categoryName. On Android O and later that title can be null when the system has
     * none for the number. A null argument gives the recommend string.
     */
    public static String displayName(CategoryData categoryData) {
        if (categoryData == null) {
            return App.getContext().getString(R.string.recommend);
        }
        if (!TextUtils.isEmpty(categoryData.customName)) {
            return categoryData.customName;
        } else if (!TextUtils.isEmpty(categoryData.categoryName)) {
            return categoryData.categoryName;
        }
        return LabelData.categoryName(categoryData.appCategory);
    }

    /**
     * Gives a new category number below the one passed in. Null or any value above -10 gives -10,
     * while -10 gives -11 and -15 gives -16. The results stay distinct only when the argument
     * holds the lowest number in use.
     */
    public static int nextAppCategory(CategoryData categoryData) {
        return categoryData == null || categoryData.appCategory > -10 ? -10 : categoryData.appCategory - 1;
    }

    public static String defaultCategoryIcon(int appCategory) {
        // Numbers from nextAppCategory all share the generic tab icon, and they are checked before
        // the switch because no system constant is that low.
        if (appCategory <= -10) {
            return "ic_tab";
        }
        // Covers the system CATEGORY_* constants. Any other value, including CATEGORY_UNDEFINED
        // (-1), falls through to the unknown icon.
        switch (appCategory) {
            case ApplicationInfo.CATEGORY_GAME:
                return "ic_category_game_1";
            case ApplicationInfo.CATEGORY_AUDIO:
                return "ic_category_music_1";
            case ApplicationInfo.CATEGORY_VIDEO:
                return "ic_category_movie_1";
            case ApplicationInfo.CATEGORY_IMAGE:
                return "ic_category_photo_1";
            case ApplicationInfo.CATEGORY_SOCIAL:
                return "ic_category_chat_1";
            case ApplicationInfo.CATEGORY_NEWS:
                return "ic_category_news_1";
            case ApplicationInfo.CATEGORY_MAPS:
                return "ic_category_maps_1";
            case ApplicationInfo.CATEGORY_PRODUCTIVITY:
                return "ic_category_productivity_1";
            case ApplicationInfo.CATEGORY_ACCESSIBILITY:
                return "ic_category_accessibility_1";
        }
        return "ic_category_unknown";
    }

    /**
     * Compares with TextUtils.equals, which is case-sensitive and treats a null tag as matching
     * nothing. Several tags reuse names from defaultCategoryIcon: GAMES and CATEGORY_GAME both
     * give ic_category_game_1.
     */
    public static String cloudTagCategoryIcon(String cloudTag) {
        // OTHER goes to the unknown icon on purpose, while tags that are not listed get ic_tab.
        if (TextUtils.equals(cloudTag, "OTHER")) {
            return "ic_category_unknown";
        } else if (TextUtils.equals(cloudTag, "ART_AND_DESIGN")) {
            return "ic_style";
        } else if (TextUtils.equals(cloudTag, "AUTO_AND_VEHICLES")) {
            return "ic_local_shipping";
        } else if (TextUtils.equals(cloudTag, "BEAUTY")) {
            return "ic_self_care";
        } else if (TextUtils.equals(cloudTag, "BOOKS_AND_REFERENCE")) {
            return "ic_menu_book";
        } else if (TextUtils.equals(cloudTag, "BUSINESS")) {
            return "ic_work";
        } else if (TextUtils.equals(cloudTag, "COMICS")) {
            return "ic_subtitles";
        } else if (TextUtils.equals(cloudTag, "COMMUNICATION")) {
            return "ic_communication";
        } else if (TextUtils.equals(cloudTag, "DATING")) {
            return "ic_favor";
        } else if (TextUtils.equals(cloudTag, "EDUCATION")) {
            return "ic_school";
        } else if (TextUtils.equals(cloudTag, "ENTERTAINMENT")) {
            return "ic_spa";
        } else if (TextUtils.equals(cloudTag, "EVENTS")) {
            return "ic_event_note";
        } else if (TextUtils.equals(cloudTag, "FINANCE")) {
            return "ic_monetization_on";
        } else if (TextUtils.equals(cloudTag, "FOOD_AND_DRINK")) {
            return "ic_fastfood";
        } else if (TextUtils.equals(cloudTag, "HEALTH_AND_FITNESS")) {
            return "ic_self_improvement";
        } else if (TextUtils.equals(cloudTag, "HOUSE_AND_HOME")) {
            return "ic_cottage";
        } else if (TextUtils.equals(cloudTag, "LIBRARIES_AND_DEMO")) {
            return "ic_draw_abstract";
        } else if (TextUtils.equals(cloudTag, "LIFESTYLE")) {
            return "ic_nightlife";
        } else if (TextUtils.equals(cloudTag, "MAPS_AND_NAVIGATION")) {
            return "ic_category_maps_1";
        } else if (TextUtils.equals(cloudTag, "MEDICAL")) {
            return "ic_healing";
        } else if (TextUtils.equals(cloudTag, "MUSIC_AND_AUDIO")) {
            return "ic_category_music_1";
        } else if (TextUtils.equals(cloudTag, "NEWS_AND_MAGAZINES")) {
            return "ic_category_news_1";
        } else if (TextUtils.equals(cloudTag, "PARENTING")) {
            return "ic_category_parenting";
        } else if (TextUtils.equals(cloudTag, "PERSONALIZATION")) {
            return "ic_tune";
        } else if (TextUtils.equals(cloudTag, "PHOTOGRAPHY")) {
            return "ic_category_photo_1";
        } else if (TextUtils.equals(cloudTag, "PRODUCTIVITY")) {
            return "ic_category_productivity_1";
        } else if (TextUtils.equals(cloudTag, "SHOPPING")) {
            return "ic_shopping_cart";
        } else if (TextUtils.equals(cloudTag, "SOCIAL")) {
            return "ic_category_chat_1";
        } else if (TextUtils.equals(cloudTag, "SPORTS")) {
            return "ic_pool";
        } else if (TextUtils.equals(cloudTag, "TOOLS")) {
            return "ic_category_accessibility_1";
        } else if (TextUtils.equals(cloudTag, "TRAVEL_AND_LOCAL")) {
            return "ic_flight";
        } else if (TextUtils.equals(cloudTag, "VIDEO_PLAYERS")) {
            return "ic_category_movie_1";
        } else if (TextUtils.equals(cloudTag, "WEATHER")) {
            return "ic_weather_mix";
        } else if (TextUtils.equals(cloudTag, "GAMES")) {
            return "ic_category_game_1";
        }
        // Reached for a null tag and for any tag not matched above.
        return "ic_tab";
    }
}
