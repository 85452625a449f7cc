/*
 * Turns a store-style app category id into a pair of the id and a localized label, and gives a few
 * ids a sort rank. categoryIds lists 34 recognized ids, and toDisplayCategory has a string
 * resource for each of them. getCategoryInfo runs toDisplayCategory with the application context
 * and copies the pair into a CategoryInfo. getCategoryOrder is separate: it ranks nine ids 0 to 8,
 * puts OTHER at -1 and gives every other value Integer.MIN_VALUE. Any id added to categoryIds
 * needs a matching branch in toDisplayCategory, or its label falls back to the raw id.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.lanravik.launcher.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public abstract class AppCategories {
    /**
     * Holds 34 ids in a list that cannot be changed, ending with GAMES and OTHER. The raw List
     * type holds only Strings. Each id has its own label branch in toDisplayCategory.
     */
    public static final List categoryIds = Collections.unmodifiableList(
            Arrays.asList(
                    "ART_AND_DESIGN",
                    "AUTO_AND_VEHICLES",
                    "BEAUTY",
                    "BOOKS_AND_REFERENCE",
                    "BUSINESS",
                    "COMICS",
                    "COMMUNICATION",
                    "DATING",
                    "EDUCATION",
                    "ENTERTAINMENT",
                    "EVENTS",
                    "FINANCE",
                    "FOOD_AND_DRINK",
                    "HEALTH_AND_FITNESS",
                    "HOUSE_AND_HOME",
                    "LIBRARIES_AND_DEMO",
                    "LIFESTYLE",
                    "MAPS_AND_NAVIGATION",
                    "MEDICAL",
                    "MUSIC_AND_AUDIO",
                    "NEWS_AND_MAGAZINES",
                    "PARENTING",
                    "PERSONALIZATION",
                    "PHOTOGRAPHY",
                    "PRODUCTIVITY",
                    "SHOPPING",
                    "SOCIAL",
                    "SPORTS",
                    "TOOLS",
                    "TRAVEL_AND_LOCAL",
                    "VIDEO_PLAYERS",
                    "WEATHER",
                    "GAMES",
                    "OTHER"));

    /**
     * Returns Pair2(id, label). A null or empty category and the literal "UNKNOWN" both give ("",
     * ""). A listed id gives its localized string, such as "BEAUTY" giving ("BEAUTY", the
     * category_beauty text). Any other non-empty id is returned as its own label, so "CASUAL"
     * gives ("CASUAL", "CASUAL").
     */
    public static Pair2 toDisplayCategory(Context context, String category) {
        // TextUtils.isEmpty is true for both null and "", so both skip to the empty pair at the
        // end.
        if (!TextUtils.isEmpty(category)) {
            if (!TextUtils.equals(category, "UNKNOWN")) {
                // Android never hands out 0 as a resource id, so a 0 left here after the if-chain
                // means no branch matched.
                int labelId = 0;
                if (TextUtils.equals(category, "OTHER")) {
                    labelId = R.string.category_other;
                } else if (TextUtils.equals(category, "ART_AND_DESIGN")) {
                    labelId = R.string.category_art_and_design;
                } else if (TextUtils.equals(category, "AUTO_AND_VEHICLES")) {
                    labelId = R.string.category_auto_and_vehicles;
                } else if (TextUtils.equals(category, "BEAUTY")) {
                    labelId = R.string.category_beauty;
                } else if (TextUtils.equals(category, "BOOKS_AND_REFERENCE")) {
                    labelId = R.string.category_books_and_reference;
                } else if (TextUtils.equals(category, "BUSINESS")) {
                    labelId = R.string.category_business;
                } else if (TextUtils.equals(category, "COMICS")) {
                    labelId = R.string.category_comics;
                } else if (TextUtils.equals(category, "COMMUNICATION")) {
                    labelId = R.string.category_communication;
                } else if (TextUtils.equals(category, "DATING")) {
                    labelId = R.string.category_dating;
                } else if (TextUtils.equals(category, "EDUCATION")) {
                    labelId = R.string.category_education;
                } else if (TextUtils.equals(category, "ENTERTAINMENT")) {
                    labelId = R.string.category_entertainment;
                } else if (TextUtils.equals(category, "EVENTS")) {
                    labelId = R.string.category_events;
                } else if (TextUtils.equals(category, "FINANCE")) {
                    labelId = R.string.category_finance;
                } else if (TextUtils.equals(category, "FOOD_AND_DRINK")) {
                    labelId = R.string.category_food_and_drink;
                } else if (TextUtils.equals(category, "HEALTH_AND_FITNESS")) {
                    labelId = R.string.category_health_and_fitness;
                } else if (TextUtils.equals(category, "HOUSE_AND_HOME")) {
                    labelId = R.string.category_house_and_home;
                } else if (TextUtils.equals(category, "LIBRARIES_AND_DEMO")) {
                    labelId = R.string.category_libraries_and_demo;
                } else if (TextUtils.equals(category, "LIFESTYLE")) {
                    labelId = R.string.category_lifestyle;
                } else if (TextUtils.equals(category, "MAPS_AND_NAVIGATION")) {
                    labelId = R.string.category_maps_and_navigation;
                } else if (TextUtils.equals(category, "MEDICAL")) {
                    labelId = R.string.category_medical;
                } else if (TextUtils.equals(category, "MUSIC_AND_AUDIO")) {
                    labelId = R.string.category_music_and_audio;
                } else if (TextUtils.equals(category, "NEWS_AND_MAGAZINES")) {
                    labelId = R.string.category_news_and_magazines;
                } else if (TextUtils.equals(category, "PARENTING")) {
                    labelId = R.string.category_parenting;
                } else if (TextUtils.equals(category, "PERSONALIZATION")) {
                    labelId = R.string.category_personalization;
                } else if (TextUtils.equals(category, "PHOTOGRAPHY")) {
                    labelId = R.string.category_photography;
                } else if (TextUtils.equals(category, "PRODUCTIVITY")) {
                    labelId = R.string.category_productivity;
                } else if (TextUtils.equals(category, "SHOPPING")) {
                    labelId = R.string.category_shopping;
                } else if (TextUtils.equals(category, "SOCIAL")) {
                    labelId = R.string.category_social;
                } else if (TextUtils.equals(category, "SPORTS")) {
                    labelId = R.string.category_sports;
                } else if (TextUtils.equals(category, "TOOLS")) {
                    labelId = R.string.category_tools;
                } else if (TextUtils.equals(category, "TRAVEL_AND_LOCAL")) {
                    labelId = R.string.category_travel_and_local;
                } else if (TextUtils.equals(category, "VIDEO_PLAYERS")) {
                    labelId = R.string.category_video_players;
                } else if (TextUtils.equals(category, "WEATHER")) {
                    labelId = R.string.category_weather;
                } else if (TextUtils.equals(category, "GAMES")) {
                    labelId = R.string.category_games;
                }
                // The check on 0 picks the label. With no match, the untranslated id serves as the
                // label and no resource lookup happens, so an unknown id cannot throw
                // Resources.NotFoundException here.
                return labelId == 0
                        ? new Pair2(category, category)
                        : new Pair2(category, context.getString(labelId));
            }
        }
        // Reached for null, "" and "UNKNOWN"; callers see an empty id rather than null.
        return new Pair2("", "");
    }

    /** The app category of a store category id: the id and its display name ("" for none). */
    public static CategoryInfo getCategoryInfo(String category) {
        // There is no Context parameter, so this uses the static CoreApplication.instance and
        // needs it to be set before any call.
        Pair2 pair = toDisplayCategory(CoreApplication.instance, category);
        CategoryInfo info = new CategoryInfo();
        info.id = (String) pair.first;
        info.name = (String) pair.second;
        return info;
    }

    /**
     * Ranks GAMES 0, MUSIC_AND_AUDIO 1, VIDEO_PLAYERS 2, PHOTOGRAPHY 3, SOCIAL 4,
     * NEWS_AND_MAGAZINES 5, MAPS_AND_NAVIGATION 6, PRODUCTIVITY 7 and TOOLS 8. OTHER gets -1, and
     * all other ids get Integer.MIN_VALUE, below OTHER. Compare these ranks with Integer.compare,
     * because subtracting MIN_VALUE overflows.
     */
    public static int getCategoryOrder(String categoryId) {

        // TextUtils.equals accepts null, so a null id matches no branch and ends at
        // Integer.MIN_VALUE.
        return TextUtils.equals(categoryId, "OTHER") ? -1
                : TextUtils.equals(categoryId, "PRODUCTIVITY") ? 7
                        : TextUtils.equals(categoryId, "GAMES") ? 0
                                : TextUtils.equals(categoryId, "SOCIAL") ? 4
                                        : TextUtils.equals(categoryId, "MUSIC_AND_AUDIO") ? 1
                                                : TextUtils.equals(categoryId, "VIDEO_PLAYERS") ? 2
                                                        : TextUtils.equals(categoryId,
                                                                        "NEWS_AND_MAGAZINES") ? 5
                                                                : TextUtils.equals(categoryId,
                                                                                "MAPS_AND_NAVIGATION")
                                                                        ? 6
                                                                        : TextUtils.equals(
                                                                                        categoryId,
                                                                                        "PHOTOGRAPHY")
                                                                                ? 3
                                                                                : TextUtils.equals(
                                                                                                categoryId,
                                                                                                "TOOLS")
                                                                                        ? 8
                                                                                        : Integer
                                                                                                .MIN_VALUE;
    }
}
