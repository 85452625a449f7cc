/*
 * Holds one app category for the launcher's category list and maps it to an icon resource name and
 * a display title. A category is identified either by an upper-case string key such as "GAMES" or
 * by an integer id. iconFor uses the key when it is non-empty and otherwise falls back to the id.
 * titleOf tries the explicit title first, then the label, then the platform's category title for
 * the id.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.text.TextUtils;

import com.lanravik.launcher.R;

import java.util.List;

public final class AppCategory implements LongSetter {
    public int categoryId;
    public String categoryKey;
    public String label;
    public String title;
    public int order;
    /**
     * Set to true only by the no-argument constructor; the int constructor leaves it false.
     */
    public boolean visible;
    public boolean selected;
    public String iconName;
    public boolean isDeletable;

    public AppCategory() {
        this.visible = true;
    }

    /**
     * Ignores its argument, and unlike the no-argument constructor it leaves visible false.
     */
    public AppCategory(int i) {
    }

    /**
     * Ignores its argument, so setting a long through LongSetter changes nothing on a category.
     */
    @Override
    public final void setValue(long value) {
    }

    public final String getName() {
        return label;
    }

    /**
     * Each known key maps to "ic_cat_" plus the key in lower case, for example "FOOD_AND_DRINK" to
     * "ic_cat_food_and_drink". Any other key, including null or empty, falls through to
     * "ic_cat_tab".
     */
    public static String iconForCategoryKey(String str) {
        return TextUtils.equals(str, "OTHER") ? "ic_cat_other" : TextUtils.equals(str, "ART_AND_DESIGN") ? "ic_cat_art_and_design" : TextUtils.equals(str, "AUTO_AND_VEHICLES") ? "ic_cat_auto_and_vehicles" : TextUtils.equals(str, "BEAUTY") ? "ic_cat_beauty" : TextUtils.equals(str, "BOOKS_AND_REFERENCE") ? "ic_cat_books_and_reference" : TextUtils.equals(str, "BUSINESS") ? "ic_cat_business" : TextUtils.equals(str, "COMICS") ? "ic_cat_comics" : TextUtils.equals(str, "COMMUNICATION") ? "ic_cat_communication" : TextUtils.equals(str, "DATING") ? "ic_cat_dating" : TextUtils.equals(str, "EDUCATION") ? "ic_cat_education" : TextUtils.equals(str, "ENTERTAINMENT") ? "ic_cat_entertainment" : TextUtils.equals(str, "EVENTS") ? "ic_cat_events" : TextUtils.equals(str, "FINANCE") ? "ic_cat_finance" : TextUtils.equals(str, "FOOD_AND_DRINK") ? "ic_cat_food_and_drink" : TextUtils.equals(str, "HEALTH_AND_FITNESS") ? "ic_cat_health_and_fitness" : TextUtils.equals(str, "HOUSE_AND_HOME") ? "ic_cat_house_and_home" : TextUtils.equals(str, "LIBRARIES_AND_DEMO") ? "ic_cat_libraries_and_demo" : TextUtils.equals(str, "LIFESTYLE") ? "ic_cat_lifestyle" : TextUtils.equals(str, "MAPS_AND_NAVIGATION") ? "ic_cat_maps_and_navigation" : TextUtils.equals(str, "MEDICAL") ? "ic_cat_medical" : TextUtils.equals(str, "MUSIC_AND_AUDIO") ? "ic_cat_music_and_audio" : TextUtils.equals(str, "NEWS_AND_MAGAZINES") ? "ic_cat_news_and_magazines" : TextUtils.equals(str, "PARENTING") ? "ic_cat_parenting" : TextUtils.equals(str, "PERSONALIZATION") ? "ic_cat_personalization" : TextUtils.equals(str, "PHOTOGRAPHY") ? "ic_cat_photography" : TextUtils.equals(str, "PRODUCTIVITY") ? "ic_cat_productivity" : TextUtils.equals(str, "SHOPPING") ? "ic_cat_shopping" : TextUtils.equals(str, "SOCIAL") ? "ic_cat_social" : TextUtils.equals(str, "SPORTS") ? "ic_cat_sports" : TextUtils.equals(str, "TOOLS") ? "ic_cat_tools" : TextUtils.equals(str, "TRAVEL_AND_LOCAL") ? "ic_cat_travel_and_local" : TextUtils.equals(str, "VIDEO_PLAYERS") ? "ic_cat_video_players" : TextUtils.equals(str, "WEATHER") ? "ic_cat_weather" : TextUtils.equals(str, "GAMES") ? "ic_cat_games" : "ic_cat_tab";
    }

    /**
     * Ids 0 to 8 come from a fixed table. Any id at or below -10 gets "ic_cat_tab". Every other
     * id, such as -1, -9 or 9, gets "ic_cat_other".
     */
    public static String iconForCategoryId(int id) {
        if (id <= -10) {
            return "ic_cat_tab";
        }
        if (id == 0) {
            return "ic_cat_games";
        }
        if (id == 1) {
            return "ic_cat_music_and_audio";
        }
        if (id == 2) {
            return "ic_cat_video_players";
        }
        if (id == 3) {
            return "ic_cat_photography";
        }
        if (id == 4) {
            return "ic_cat_social";
        }
        if (id == 5) {
            return "ic_cat_news_and_magazines";
        }
        if (id == 6) {
            return "ic_cat_maps_and_navigation";
        }
        if (id == 7) {
            return "ic_cat_productivity";
        }
        return id == 8 ? "ic_cat_tools" : "ic_cat_other";
    }

    public static String iconFor(AppCategory appCategory) {
        // A null category is treated as id -1, which resolves to "ic_cat_other".
        if (appCategory == null) {
            return iconForCategoryId(-1);
        }
        // A non-empty key always wins over the id. An unrecognised key therefore gives
        // "ic_cat_tab", not the id's icon.
        if (!TextUtils.isEmpty(appCategory.categoryKey)) {
            return iconForCategoryKey(appCategory.categoryKey);
        }
        return iconForCategoryId(appCategory.categoryId);
    }

    /**
     * Returns the undefined-category string for a null category, for id -1 and below API 26. It
     * can return null when the platform has no title for the id.
     */
    public static String titleOf(Context context, AppCategory appCategory) {
        if (appCategory == null) {
            return context.getString(R.string.category_undefined);
        }
        if (!TextUtils.isEmpty(appCategory.title)) {
            return appCategory.title;
        }
        if (!TextUtils.isEmpty(appCategory.label)) {
            // A label equal to the key is the raw key, so it is turned into display text through
            // the second element of AppCategories.toDisplayCategory.
            return TextUtils.equals(appCategory.label, appCategory.categoryKey) ? (String) AppCategories.toDisplayCategory(context, appCategory.categoryKey).second : appCategory.label;
        }
        int id = appCategory.categoryId;
        List list = AppCategories.categoryIds;
        if (id == -1) {
            return context.getString(R.string.category_undefined);
        }
        // ApplicationInfo.getCategoryTitle exists only from API 26 (O), so older devices get the
        // generic undefined string.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return context.getString(R.string.category_undefined);
        }
        CharSequence categoryTitle = ApplicationInfo.getCategoryTitle(context, id);
        if (TextUtils.isEmpty(categoryTitle)) {
            return null;
        }
        return categoryTitle.toString();
    }
}
