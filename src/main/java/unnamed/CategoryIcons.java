/*
 * Builds, once during class initialization, a fixed catalogue of category icon entries, each tying
 * a lookup name to a drawable resource id and a string resource id. It exposes the catalogue three
 * ways: an ordered read-only list of entries, an ordered read-only list of their names, and a
 * read-only set of those names. The static block passes every entry through DrawableFactory.add
 * into one local list, wraps that list, then derives both name views from it, so the two lists
 * describe the same entries in the same order. findByName walks the entry list looking for an
 * exact name match. The three fields are final and wrapped unmodifiable, so callers cannot add or
 * remove entries afterwards.
 */
package unnamed;

import android.text.TextUtils;

import com.lanravik.launcher.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Declared abstract and holding only static members, so it is never created with new. Every caller
 * goes through the static fields or findByName. The JVM runs the static block below to completion
 * before any of them can be read, so callers never see a half-built catalogue.
 */
public abstract class CategoryIcons {

    /**
     * Raw List whose elements are read back as CategoryItem by findByName and by the static block.
     * Its order is the order of the DrawableFactory.add calls below. It is an unmodifiable view,
     * so add, remove or set on it throws UnsupportedOperationException.
     */
    public static final List items;
    /**
     * Same size and order as items. Index i here holds the name of items.get(i), so a position
     * found in one list can be used in the other. Like items, it rejects every change.
     */
    public static final List names;
    /**
     * Built from names, so two entries with the same name collapse into one element here. Its size
     * can then be smaller than that of the lists. Being backed by a HashSet, its iteration order
     * is unrelated to the list order, so use it for contains checks, not for ordered display.
     */
    public static final Set nameSet;

    /**
     * Returns the first entry whose name equals the argument exactly, or null when the argument is
     * null or empty or when no entry matches. The cost grows with the size of items, because each
     * call walks the list from the start. Use nameSet.contains for a quick membership check and
     * this method when the entry itself is needed.
     */
    public static CategoryItem findByName(String name) {
        // TextUtils.isEmpty is true for both null and "", so either one skips the scan and falls
        // through to return null. This spares a pass over the whole list for a name that can never
        // match a real entry.
        if (!TextUtils.isEmpty(name)) {
            // The cast to List<CategoryItem> is unchecked. If DrawableFactory.add ever put an
            // element of another type into the list, the loop would throw ClassCastException when
            // it reached that element, not when the list was built.
            for (CategoryItem item : (List<CategoryItem>) items) {
                // TextUtils.equals compares by content and accepts null on either side. Because
                // the argument is known to be non-empty here, an entry with a null name simply
                // never matches. The match is case-sensitive and whole-string:
                // "ic_cat_games_trophy" matches, but "trophy" or "IC_CAT_GAMES_TROPHY" return
                // null.
                if (TextUtils.equals(item.name, name)) {
                    // Returning at once means the first entry in list order wins. If two entries
                    // ever shared a name, the later one could never be found by this method,
                    // although it would still appear in items and names.
                    return item;
                }
            }
        }

        // Reached both for a null or empty argument and for a name that is not in the catalogue.
        // The two cases cannot be told apart by the result, so a caller that must tell them apart
        // checks the argument itself.
        return null;
    }

    /**
     * Takes the drawable id first, then the name, then the string id. This is a different order
     * from the CategoryItem constructor below and from the trailing name, drawable, string
     * arguments passed to DrawableFactory.add. Swapping the two int arguments compiles without
     * error but attaches the wrong resources, so keep the order when adding entries.
     */
    public static CategoryItem createItem(int icon, String name, int text) {
        // Reorders the arguments to name, drawable id, string id for the CategoryItem constructor.
        // Nothing is cached, so each call builds a new object.
        return new CategoryItem(name, icon, text);
    }

    static {
        // Local working list that only this block holds. Once it is wrapped into items, no other
        // code keeps a reference through which it could be changed.
        List itemList = new ArrayList<>();
        // Each call passes the working list, one entry already built by createItem, and then the
        // name, drawable id and string id of a further entry, in that order. The order of these
        // calls fixes the order of items and names and which entry findByName returns first. Each
        // name string here is spelled the same as its R.drawable field. Lookups match the string,
        // not the id, so renaming a drawable without also changing its string leaves findByName
        // unable to find it by the new name.
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_art_and_design, "ic_cat_art_and_design", R.string.category_art_and_design), "ic_cat_art_and_design_palette", R.drawable.ic_cat_art_and_design_palette, R.string.category_art_and_design);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_art_and_design_brush, "ic_cat_art_and_design_brush", R.string.category_art_and_design), "ic_cat_art_and_design_draw", R.drawable.ic_cat_art_and_design_draw, R.string.category_art_and_design);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_art_and_design_design_services, "ic_cat_art_and_design_design_services", R.string.category_art_and_design), "ic_cat_art_and_design_architecture", R.drawable.ic_cat_art_and_design_architecture, R.string.category_art_and_design);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_art_and_design_format_color_fill, "ic_cat_art_and_design_format_color_fill", R.string.category_art_and_design), "ic_cat_art_and_design_ink_pen", R.drawable.ic_cat_art_and_design_ink_pen, R.string.category_art_and_design);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_art_and_design_stylus_note, "ic_cat_art_and_design_stylus_note", R.string.category_art_and_design), "ic_cat_art_and_design_format_paint", R.drawable.ic_cat_art_and_design_format_paint, R.string.category_art_and_design);
        // The built entry here still uses the art and design string, while the trailing triple
        // already uses the auto and vehicles string. A category can therefore change inside a
        // single call, and the category of an entry is given only by its own string id, never by
        // which call it sits in.
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_art_and_design_gesture, "ic_cat_art_and_design_gesture", R.string.category_art_and_design), "ic_cat_auto_and_vehicles", R.drawable.ic_cat_auto_and_vehicles, R.string.category_auto_and_vehicles);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_auto_and_vehicles_directions_car, "ic_cat_auto_and_vehicles_directions_car", R.string.category_auto_and_vehicles), "ic_cat_auto_and_vehicles_electric_car", R.drawable.ic_cat_auto_and_vehicles_electric_car, R.string.category_auto_and_vehicles);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_auto_and_vehicles_local_taxi, "ic_cat_auto_and_vehicles_local_taxi", R.string.category_auto_and_vehicles), "ic_cat_auto_and_vehicles_two_wheeler", R.drawable.ic_cat_auto_and_vehicles_two_wheeler, R.string.category_auto_and_vehicles);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_auto_and_vehicles_car_rental, "ic_cat_auto_and_vehicles_car_rental", R.string.category_auto_and_vehicles), "ic_cat_auto_and_vehicles_local_shipping", R.drawable.ic_cat_auto_and_vehicles_local_shipping, R.string.category_auto_and_vehicles);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_auto_and_vehicles_commute, "ic_cat_auto_and_vehicles_commute", R.string.category_auto_and_vehicles), "ic_cat_auto_and_vehicles_ev_station", R.drawable.ic_cat_auto_and_vehicles_ev_station, R.string.category_auto_and_vehicles);
        // Again the category changes inside one call: the garage entry keeps the auto and vehicles
        // string, while the trailing ic_cat_beauty entry starts the beauty group with its own
        // string id.
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_auto_and_vehicles_garage, "ic_cat_auto_and_vehicles_garage", R.string.category_auto_and_vehicles), "ic_cat_beauty", R.drawable.ic_cat_beauty, R.string.category_beauty);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_beauty_spa, "ic_cat_beauty_spa", R.string.category_beauty), "ic_cat_beauty_face", R.drawable.ic_cat_beauty_face, R.string.category_beauty);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_beauty_styler, "ic_cat_beauty_styler", R.string.category_beauty), "ic_cat_beauty_health_and_beauty", R.drawable.ic_cat_beauty_health_and_beauty, R.string.category_beauty);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_beauty_face_retouching_natural, "ic_cat_beauty_face_retouching_natural", R.string.category_beauty), "ic_cat_beauty_mood", R.drawable.ic_cat_beauty_mood, R.string.category_beauty);
        // Here beauty gives way to books and reference inside one call. Moving a single call
        // therefore moves entries from two categories at once, which changes the order of both
        // groups in items.
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_beauty_water_drop, "ic_cat_beauty_water_drop", R.string.category_beauty), "ic_cat_books_and_reference", R.drawable.ic_cat_books_and_reference, R.string.category_books_and_reference);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_books_and_reference_menu_book, "ic_cat_books_and_reference_menu_book", R.string.category_books_and_reference), "ic_cat_books_and_reference_auto_stories", R.drawable.ic_cat_books_and_reference_auto_stories, R.string.category_books_and_reference);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_books_and_reference_library_books, "ic_cat_books_and_reference_library_books", R.string.category_books_and_reference), "ic_cat_books_and_reference_dictionary", R.drawable.ic_cat_books_and_reference_dictionary, R.string.category_books_and_reference);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_books_and_reference_book_2, "ic_cat_books_and_reference_book_2", R.string.category_books_and_reference), "ic_cat_books_and_reference_book", R.drawable.ic_cat_books_and_reference_book, R.string.category_books_and_reference);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_books_and_reference_import_contacts, "ic_cat_books_and_reference_import_contacts", R.string.category_books_and_reference), "ic_cat_books_and_reference_collections_bookmark", R.drawable.ic_cat_books_and_reference_collections_bookmark, R.string.category_books_and_reference);
        // Both entries of this call keep the books and reference string. This group ends with a
        // whole call, so the next line starts business cleanly with its built entry.
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_books_and_reference_bookmark, "ic_cat_books_and_reference_bookmark", R.string.category_books_and_reference), "ic_cat_books_and_reference_article", R.drawable.ic_cat_books_and_reference_article, R.string.category_books_and_reference);
        // Business begins with the built entry ic_cat_business, whose name carries no suffix after
        // the category part. The same plain form starts comics, communication, education and
        // several later groups that open on a call boundary.
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_business, "ic_cat_business", R.string.category_business), "ic_cat_business_business_center", R.drawable.ic_cat_business_business_center, R.string.category_business);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_business_work, "ic_cat_business_work", R.string.category_business), "ic_cat_business_corporate_fare", R.drawable.ic_cat_business_corporate_fare, R.string.category_business);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_business_analytics, "ic_cat_business_analytics", R.string.category_business), "ic_cat_business_domain", R.drawable.ic_cat_business_domain, R.string.category_business);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_business_query_stats, "ic_cat_business_query_stats", R.string.category_business), "ic_cat_business_bar_chart", R.drawable.ic_cat_business_bar_chart, R.string.category_business);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_business_leaderboard, "ic_cat_business_leaderboard", R.string.category_business), "ic_cat_business_request_quote", R.drawable.ic_cat_business_request_quote, R.string.category_business);
        // The last business call. Both of its entries share the business string, so the group
        // boundary falls between calls rather than inside one.
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_business_badge, "ic_cat_business_badge", R.string.category_business), "ic_cat_business_work_history", R.drawable.ic_cat_business_work_history, R.string.category_business);
        // Comics starts at a call boundary. ic_cat_comics_draw here and ic_cat_art_and_design_draw
        // on an earlier line differ as whole strings, so findByName keeps them apart even though
        // they share the same final word.
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_comics, "ic_cat_comics", R.string.category_comics), "ic_cat_comics_comic_bubble", R.drawable.ic_cat_comics_comic_bubble, R.string.category_comics);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_comics_animation, "ic_cat_comics_animation", R.string.category_comics), "ic_cat_comics_draw", R.drawable.ic_cat_comics_draw, R.string.category_comics);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_comics_auto_awesome_motion, "ic_cat_comics_auto_awesome_motion", R.string.category_comics), "ic_cat_comics_theater_comedy", R.drawable.ic_cat_comics_theater_comedy, R.string.category_comics);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_comics_reviews, "ic_cat_comics_reviews", R.string.category_comics), "ic_cat_comics_draw_collage", R.drawable.ic_cat_comics_draw_collage, R.string.category_comics);
        // Communication starts at a call boundary. The group runs over nine calls, ending inside
        // the call that introduces dating.
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_communication, "ic_cat_communication", R.string.category_communication), "ic_cat_communication_chat", R.drawable.ic_cat_communication_chat, R.string.category_communication);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_communication_forum, "ic_cat_communication_forum", R.string.category_communication), "ic_cat_communication_call", R.drawable.ic_cat_communication_call, R.string.category_communication);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_communication_mail, "ic_cat_communication_mail", R.string.category_communication), "ic_cat_communication_contacts", R.drawable.ic_cat_communication_contacts, R.string.category_communication);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_communication_alternate_email, "ic_cat_communication_alternate_email", R.string.category_communication), "ic_cat_communication_sms", R.drawable.ic_cat_communication_sms, R.string.category_communication);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_communication_video_chat, "ic_cat_communication_video_chat", R.string.category_communication), "ic_cat_communication_mark_email_unread", R.drawable.ic_cat_communication_mark_email_unread, R.string.category_communication);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_communication_contact_phone, "ic_cat_communication_contact_phone", R.string.category_communication), "ic_cat_communication_phone_in_talk", R.drawable.ic_cat_communication_phone_in_talk, R.string.category_communication);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_communication_speaker_notes, "ic_cat_communication_speaker_notes", R.string.category_communication), "ic_cat_communication_quickreply", R.drawable.ic_cat_communication_quickreply, R.string.category_communication);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_communication_duo, "ic_cat_communication_duo", R.string.category_communication), "ic_cat_communication_chat_bubble", R.drawable.ic_cat_communication_chat_bubble, R.string.category_communication);
        // The built notifications entry keeps the communication string, while the trailing
        // ic_cat_dating entry opens the dating group.
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_communication_notifications, "ic_cat_communication_notifications", R.string.category_communication), "ic_cat_dating", R.drawable.ic_cat_dating, R.string.category_dating);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_dating_favorite, "ic_cat_dating_favorite", R.string.category_dating), "ic_cat_dating_partner_exchange", R.drawable.ic_cat_dating_partner_exchange, R.string.category_dating);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_dating_diversity_1, "ic_cat_dating_diversity_1", R.string.category_dating), "ic_cat_dating_loyalty", R.drawable.ic_cat_dating_loyalty, R.string.category_dating);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_dating_diversity_2, "ic_cat_dating_diversity_2", R.string.category_dating), "ic_cat_dating_volunteer_activism", R.drawable.ic_cat_dating_volunteer_activism, R.string.category_dating);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_dating_emoji_people, "ic_cat_dating_emoji_people", R.string.category_dating), "ic_cat_dating_heart_plus", R.drawable.ic_cat_dating_heart_plus, R.string.category_dating);
        // Education starts on a call boundary. It runs until the call whose trailing triple opens
        // entertainment.
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_education, "ic_cat_education", R.string.category_education), "ic_cat_education_school", R.drawable.ic_cat_education_school, R.string.category_education);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_education_psychology, "ic_cat_education_psychology", R.string.category_education), "ic_cat_education_science", R.drawable.ic_cat_education_science, R.string.category_education);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_education_calculate, "ic_cat_education_calculate", R.string.category_education), "ic_cat_education_history_edu", R.drawable.ic_cat_education_history_edu, R.string.category_education);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_education_workspace_premium, "ic_cat_education_workspace_premium", R.string.category_education), "ic_cat_education_quiz", R.drawable.ic_cat_education_quiz, R.string.category_education);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_education_assignment, "ic_cat_education_assignment", R.string.category_education), "ic_cat_education_local_library", R.drawable.ic_cat_education_local_library, R.string.category_education);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_education_biotech, "ic_cat_education_biotech", R.string.category_education), "ic_cat_education_cast_for_education", R.drawable.ic_cat_education_cast_for_education, R.string.category_education);
        // The built edit_square entry is still education, while the trailing ic_cat_entertainment
        // entry starts the entertainment group with its own string id.
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_education_edit_square, "ic_cat_education_edit_square", R.string.category_education), "ic_cat_entertainment", R.drawable.ic_cat_entertainment, R.string.category_entertainment);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_entertainment_theaters, "ic_cat_entertainment_theaters", R.string.category_entertainment), "ic_cat_entertainment_movie", R.drawable.ic_cat_entertainment_movie, R.string.category_entertainment);
        // ic_cat_entertainment_stadia_controller here and ic_cat_games_stadia_controller later
        // differ as whole strings, so each can be found on its own, and neither collapses into the
        // other in nameSet.
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_entertainment_celebration, "ic_cat_entertainment_celebration", R.string.category_entertainment), "ic_cat_entertainment_stadia_controller", R.drawable.ic_cat_entertainment_stadia_controller, R.string.category_entertainment);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_entertainment_live_tv, "ic_cat_entertainment_live_tv", R.string.category_entertainment), "ic_cat_entertainment_music_note", R.drawable.ic_cat_entertainment_music_note, R.string.category_entertainment);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_entertainment_theater_comedy, "ic_cat_entertainment_theater_comedy", R.string.category_entertainment), "ic_cat_entertainment_tv", R.drawable.ic_cat_entertainment_tv, R.string.category_entertainment);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_entertainment_animated_images, "ic_cat_entertainment_animated_images", R.string.category_entertainment), "ic_cat_entertainment_attractions", R.drawable.ic_cat_entertainment_attractions, R.string.category_entertainment);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_entertainment_slideshow, "ic_cat_entertainment_slideshow", R.string.category_entertainment), "ic_cat_entertainment_mic_external_on", R.drawable.ic_cat_entertainment_mic_external_on, R.string.category_entertainment);
        // The built festival entry closes entertainment and the trailing ic_cat_events opens
        // events. Events later has its own ic_cat_events_festival, which differs from
        // ic_cat_entertainment_festival, so both names stay separate.
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_entertainment_festival, "ic_cat_entertainment_festival", R.string.category_entertainment), "ic_cat_events", R.drawable.ic_cat_events, R.string.category_events);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_events_event, "ic_cat_events_event", R.string.category_events), "ic_cat_events_event_available", R.drawable.ic_cat_events_event_available, R.string.category_events);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_events_confirmation_number, "ic_cat_events_confirmation_number", R.string.category_events), "ic_cat_events_local_activity", R.drawable.ic_cat_events_local_activity, R.string.category_events);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_events_today, "ic_cat_events_today", R.string.category_events), "ic_cat_events_calendar_today", R.drawable.ic_cat_events_calendar_today, R.string.category_events);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_events_event_note, "ic_cat_events_event_note", R.string.category_events), "ic_cat_events_festival", R.drawable.ic_cat_events_festival, R.string.category_events);
        // The built groups entry keeps the events string, while the trailing ic_cat_finance entry
        // opens the finance group.
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_events_groups, "ic_cat_events_groups", R.string.category_events), "ic_cat_finance", R.drawable.ic_cat_finance, R.string.category_finance);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_finance_account_balance_wallet, "ic_cat_finance_account_balance_wallet", R.string.category_finance), "ic_cat_finance_payments", R.drawable.ic_cat_finance_payments, R.string.category_finance);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_finance_savings, "ic_cat_finance_savings", R.string.category_finance), "ic_cat_finance_credit_card", R.drawable.ic_cat_finance_credit_card, R.string.category_finance);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_finance_monitoring, "ic_cat_finance_monitoring", R.string.category_finance), "ic_cat_finance_currency_exchange", R.drawable.ic_cat_finance_currency_exchange, R.string.category_finance);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_finance_account_balance, "ic_cat_finance_account_balance", R.string.category_finance), "ic_cat_finance_attach_money", R.drawable.ic_cat_finance_attach_money, R.string.category_finance);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_finance_wallet, "ic_cat_finance_wallet", R.string.category_finance), "ic_cat_finance_price_check", R.drawable.ic_cat_finance_price_check, R.string.category_finance);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_finance_trending_up, "ic_cat_finance_trending_up", R.string.category_finance), "ic_cat_finance_paid", R.drawable.ic_cat_finance_paid, R.string.category_finance);
        // The built currency_bitcoin entry keeps the finance string, while the trailing
        // ic_cat_food_and_drink entry starts food and drink.
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_finance_currency_bitcoin, "ic_cat_finance_currency_bitcoin", R.string.category_finance), "ic_cat_food_and_drink", R.drawable.ic_cat_food_and_drink, R.string.category_food_and_drink);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_food_and_drink_restaurant, "ic_cat_food_and_drink_restaurant", R.string.category_food_and_drink), "ic_cat_food_and_drink_local_cafe", R.drawable.ic_cat_food_and_drink_local_cafe, R.string.category_food_and_drink);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_food_and_drink_local_bar, "ic_cat_food_and_drink_local_bar", R.string.category_food_and_drink), "ic_cat_food_and_drink_bakery_dining", R.drawable.ic_cat_food_and_drink_bakery_dining, R.string.category_food_and_drink);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_food_and_drink_ramen_dining, "ic_cat_food_and_drink_ramen_dining", R.string.category_food_and_drink), "ic_cat_food_and_drink_grocery", R.drawable.ic_cat_food_and_drink_grocery, R.string.category_food_and_drink);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_food_and_drink_dinner_dining, "ic_cat_food_and_drink_dinner_dining", R.string.category_food_and_drink), "ic_cat_food_and_drink_lunch_dining", R.drawable.ic_cat_food_and_drink_lunch_dining, R.string.category_food_and_drink);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_food_and_drink_local_pizza, "ic_cat_food_and_drink_local_pizza", R.string.category_food_and_drink), "ic_cat_food_and_drink_fastfood", R.drawable.ic_cat_food_and_drink_fastfood, R.string.category_food_and_drink);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_food_and_drink_icecream, "ic_cat_food_and_drink_icecream", R.string.category_food_and_drink), "ic_cat_food_and_drink_set_meal", R.drawable.ic_cat_food_and_drink_set_meal, R.string.category_food_and_drink);
        // Games starts at a call boundary. From here through the kabaddi entry, every string id is
        // the games one.
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_games, "ic_cat_games", R.string.category_games), "ic_cat_games_sports_esports", R.drawable.ic_cat_games_sports_esports, R.string.category_games);
        // ic_cat_games_stadia_controller is distinct from the entertainment entry that shares its
        // suffix. A lookup with either full string finds only its own entry.
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_games_stadia_controller, "ic_cat_games_stadia_controller", R.string.category_games), "ic_cat_games_joystick", R.drawable.ic_cat_games_joystick, R.string.category_games);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_games_playing_cards, "ic_cat_games_playing_cards", R.string.category_games), "ic_cat_games_casino", R.drawable.ic_cat_games_casino, R.string.category_games);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_games_trophy, "ic_cat_games_trophy", R.string.category_games), "ic_cat_games_chess_pawn", R.drawable.ic_cat_games_chess_pawn, R.string.category_games);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_games_extension, "ic_cat_games_extension", R.string.category_games), "ic_cat_games_rocket_launch", R.drawable.ic_cat_games_rocket_launch, R.string.category_games);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_games_videogame_asset, "ic_cat_games_videogame_asset", R.string.category_games), "ic_cat_games_gamepad", R.drawable.ic_cat_games_gamepad, R.string.category_games);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_games_scoreboard, "ic_cat_games_scoreboard", R.string.category_games), "ic_cat_games_sports_martial_arts", R.drawable.ic_cat_games_sports_martial_arts, R.string.category_games);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_games_sports_mma, "ic_cat_games_sports_mma", R.string.category_games), "ic_cat_games_swords", R.drawable.ic_cat_games_swords, R.string.category_games);
        // The built sports_kabaddi entry keeps the games string, while the trailing
        // ic_cat_health_and_fitness entry opens health and fitness.
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_games_sports_kabaddi, "ic_cat_games_sports_kabaddi", R.string.category_games), "ic_cat_health_and_fitness", R.drawable.ic_cat_health_and_fitness, R.string.category_health_and_fitness);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_health_and_fitness_fitness_center, "ic_cat_health_and_fitness_fitness_center", R.string.category_health_and_fitness), "ic_cat_health_and_fitness_monitor_heart", R.drawable.ic_cat_health_and_fitness_monitor_heart, R.string.category_health_and_fitness);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_health_and_fitness_health_and_safety, "ic_cat_health_and_fitness_health_and_safety", R.string.category_health_and_fitness), "ic_cat_health_and_fitness_directions_run", R.drawable.ic_cat_health_and_fitness_directions_run, R.string.category_health_and_fitness);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_health_and_fitness_self_improvement, "ic_cat_health_and_fitness_self_improvement", R.string.category_health_and_fitness), "ic_cat_health_and_fitness_exercise", R.drawable.ic_cat_health_and_fitness_exercise, R.string.category_health_and_fitness);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_health_and_fitness_cardiology, "ic_cat_health_and_fitness_cardiology", R.string.category_health_and_fitness), "ic_cat_health_and_fitness_nutrition", R.drawable.ic_cat_health_and_fitness_nutrition, R.string.category_health_and_fitness);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_health_and_fitness_sprint, "ic_cat_health_and_fitness_sprint", R.string.category_health_and_fitness), "ic_cat_health_and_fitness_sports_gymnastics", R.drawable.ic_cat_health_and_fitness_sports_gymnastics, R.string.category_health_and_fitness);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_health_and_fitness_ecg_heart, "ic_cat_health_and_fitness_ecg_heart", R.string.category_health_and_fitness), "ic_cat_health_and_fitness_body_system", R.drawable.ic_cat_health_and_fitness_body_system, R.string.category_health_and_fitness);
        // House and home starts at a call boundary. Within it, ic_cat_house_and_home_home repeats
        // the category word but is still a distinct full name.
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_house_and_home, "ic_cat_house_and_home", R.string.category_house_and_home), "ic_cat_house_and_home_home", R.drawable.ic_cat_house_and_home_home, R.string.category_house_and_home);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_house_and_home_kitchen, "ic_cat_house_and_home_kitchen", R.string.category_house_and_home), "ic_cat_house_and_home_chair", R.drawable.ic_cat_house_and_home_chair, R.string.category_house_and_home);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_house_and_home_bed, "ic_cat_house_and_home_bed", R.string.category_house_and_home), "ic_cat_house_and_home_light", R.drawable.ic_cat_house_and_home_light, R.string.category_house_and_home);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_house_and_home_cottage, "ic_cat_house_and_home_cottage", R.string.category_house_and_home), "ic_cat_house_and_home_apartment", R.drawable.ic_cat_house_and_home_apartment, R.string.category_house_and_home);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_house_and_home_living, "ic_cat_house_and_home_living", R.string.category_house_and_home), "ic_cat_house_and_home_home_repair_service", R.drawable.ic_cat_house_and_home_home_repair_service, R.string.category_house_and_home);
        // The built deck entry closes house and home, while the trailing ic_cat_libraries_and_demo
        // entry starts the libraries and demo group.
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_house_and_home_deck, "ic_cat_house_and_home_deck", R.string.category_house_and_home), "ic_cat_libraries_and_demo", R.drawable.ic_cat_libraries_and_demo, R.string.category_libraries_and_demo);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_libraries_and_demo_inventory_2, "ic_cat_libraries_and_demo_inventory_2", R.string.category_libraries_and_demo), "ic_cat_libraries_and_demo_apps", R.drawable.ic_cat_libraries_and_demo_apps, R.string.category_libraries_and_demo);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_libraries_and_demo_widgets, "ic_cat_libraries_and_demo_widgets", R.string.category_libraries_and_demo), "ic_cat_libraries_and_demo_deployed_code", R.drawable.ic_cat_libraries_and_demo_deployed_code, R.string.category_libraries_and_demo);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_libraries_and_demo_dataset, "ic_cat_libraries_and_demo_dataset", R.string.category_libraries_and_demo), "ic_cat_libraries_and_demo_data_object", R.drawable.ic_cat_libraries_and_demo_data_object, R.string.category_libraries_and_demo);
        // Lifestyle starts at a call boundary, directly after the four libraries and demo calls.
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_lifestyle, "ic_cat_lifestyle", R.string.category_lifestyle), "ic_cat_lifestyle_weekend", R.drawable.ic_cat_lifestyle_weekend, R.string.category_lifestyle);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_lifestyle_routine, "ic_cat_lifestyle_routine", R.string.category_lifestyle), "ic_cat_lifestyle_local_florist", R.drawable.ic_cat_lifestyle_local_florist, R.string.category_lifestyle);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_lifestyle_travel_explore, "ic_cat_lifestyle_travel_explore", R.string.category_lifestyle), "ic_cat_lifestyle_emoji_objects", R.drawable.ic_cat_lifestyle_emoji_objects, R.string.category_lifestyle);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_lifestyle_coffee, "ic_cat_lifestyle_coffee", R.string.category_lifestyle), "ic_cat_lifestyle_mindfulness", R.drawable.ic_cat_lifestyle_mindfulness, R.string.category_lifestyle);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_lifestyle_park, "ic_cat_lifestyle_park", R.string.category_lifestyle), "ic_cat_lifestyle_nightlife", R.drawable.ic_cat_lifestyle_nightlife, R.string.category_lifestyle);
        // The built local_fire_department entry keeps the lifestyle string, while the trailing
        // ic_cat_maps_and_navigation entry starts maps and navigation.
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_lifestyle_local_fire_department, "ic_cat_lifestyle_local_fire_department", R.string.category_lifestyle), "ic_cat_maps_and_navigation", R.drawable.ic_cat_maps_and_navigation, R.string.category_maps_and_navigation);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_maps_and_navigation_map, "ic_cat_maps_and_navigation_map", R.string.category_maps_and_navigation), "ic_cat_maps_and_navigation_navigation", R.drawable.ic_cat_maps_and_navigation_navigation, R.string.category_maps_and_navigation);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_maps_and_navigation_explore, "ic_cat_maps_and_navigation_explore", R.string.category_maps_and_navigation), "ic_cat_maps_and_navigation_route", R.drawable.ic_cat_maps_and_navigation_route, R.string.category_maps_and_navigation);
        // ic_cat_maps_and_navigation_directions_car differs from
        // ic_cat_auto_and_vehicles_directions_car earlier. Each full string is its own key, so
        // both remain findable.
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_maps_and_navigation_directions_car, "ic_cat_maps_and_navigation_directions_car", R.string.category_maps_and_navigation), "ic_cat_maps_and_navigation_near_me", R.drawable.ic_cat_maps_and_navigation_near_me, R.string.category_maps_and_navigation);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_maps_and_navigation_location_on, "ic_cat_maps_and_navigation_location_on", R.string.category_maps_and_navigation), "ic_cat_maps_and_navigation_pin_drop", R.drawable.ic_cat_maps_and_navigation_pin_drop, R.string.category_maps_and_navigation);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_maps_and_navigation_my_location, "ic_cat_maps_and_navigation_my_location", R.string.category_maps_and_navigation), "ic_cat_maps_and_navigation_traffic", R.drawable.ic_cat_maps_and_navigation_traffic, R.string.category_maps_and_navigation);
        // ic_cat_maps_and_navigation_travel_explore and the lifestyle travel_explore entry differ
        // only by category part. Both stay separate in nameSet.
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_maps_and_navigation_signpost, "ic_cat_maps_and_navigation_signpost", R.string.category_maps_and_navigation), "ic_cat_maps_and_navigation_travel_explore", R.drawable.ic_cat_maps_and_navigation_travel_explore, R.string.category_maps_and_navigation);
        // Medical starts at a call boundary with the plain ic_cat_medical name.
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_medical, "ic_cat_medical", R.string.category_medical), "ic_cat_medical_medical_services", R.drawable.ic_cat_medical_medical_services, R.string.category_medical);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_medical_medication, "ic_cat_medical_medication", R.string.category_medical), "ic_cat_medical_vaccines", R.drawable.ic_cat_medical_vaccines, R.string.category_medical);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_medical_clinical_notes, "ic_cat_medical_clinical_notes", R.string.category_medical), "ic_cat_medical_healing", R.drawable.ic_cat_medical_healing, R.string.category_medical);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_medical_stethoscope, "ic_cat_medical_stethoscope", R.string.category_medical), "ic_cat_medical_local_hospital", R.drawable.ic_cat_medical_local_hospital, R.string.category_medical);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_medical_syringe, "ic_cat_medical_syringe", R.string.category_medical), "ic_cat_medical_pill", R.drawable.ic_cat_medical_pill, R.string.category_medical);
        // The built emergency entry keeps the medical string, while the trailing
        // ic_cat_music_and_audio entry opens music and audio.
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_medical_emergency, "ic_cat_medical_emergency", R.string.category_medical), "ic_cat_music_and_audio", R.drawable.ic_cat_music_and_audio, R.string.category_music_and_audio);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_music_and_audio_music_note, "ic_cat_music_and_audio_music_note", R.string.category_music_and_audio), "ic_cat_music_and_audio_headphones", R.drawable.ic_cat_music_and_audio_headphones, R.string.category_music_and_audio);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_music_and_audio_album, "ic_cat_music_and_audio_album", R.string.category_music_and_audio), "ic_cat_music_and_audio_graphic_eq", R.drawable.ic_cat_music_and_audio_graphic_eq, R.string.category_music_and_audio);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_music_and_audio_piano, "ic_cat_music_and_audio_piano", R.string.category_music_and_audio), "ic_cat_music_and_audio_radio", R.drawable.ic_cat_music_and_audio_radio, R.string.category_music_and_audio);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_music_and_audio_equalizer, "ic_cat_music_and_audio_equalizer", R.string.category_music_and_audio), "ic_cat_music_and_audio_mic", R.drawable.ic_cat_music_and_audio_mic, R.string.category_music_and_audio);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_music_and_audio_queue_music, "ic_cat_music_and_audio_queue_music", R.string.category_music_and_audio), "ic_cat_music_and_audio_library_music", R.drawable.ic_cat_music_and_audio_library_music, R.string.category_music_and_audio);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_music_and_audio_music_video, "ic_cat_music_and_audio_music_video", R.string.category_music_and_audio), "ic_cat_music_and_audio_speaker", R.drawable.ic_cat_music_and_audio_speaker, R.string.category_music_and_audio);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_music_and_audio_audio_file, "ic_cat_music_and_audio_audio_file", R.string.category_music_and_audio), "ic_cat_music_and_audio_hearing", R.drawable.ic_cat_music_and_audio_hearing, R.string.category_music_and_audio);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_music_and_audio_lyrics, "ic_cat_music_and_audio_lyrics", R.string.category_music_and_audio), "ic_cat_music_and_audio_artist", R.drawable.ic_cat_music_and_audio_artist, R.string.category_music_and_audio);
        // News and magazines starts at a call boundary. Its article entry differs from the books
        // and reference article entry by its full name.
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_news_and_magazines, "ic_cat_news_and_magazines", R.string.category_news_and_magazines), "ic_cat_news_and_magazines_newspaper", R.drawable.ic_cat_news_and_magazines_newspaper, R.string.category_news_and_magazines);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_news_and_magazines_article, "ic_cat_news_and_magazines_article", R.string.category_news_and_magazines), "ic_cat_news_and_magazines_feed", R.drawable.ic_cat_news_and_magazines_feed, R.string.category_news_and_magazines);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_news_and_magazines_breaking_news, "ic_cat_news_and_magazines_breaking_news", R.string.category_news_and_magazines), "ic_cat_news_and_magazines_chrome_reader_mode", R.drawable.ic_cat_news_and_magazines_chrome_reader_mode, R.string.category_news_and_magazines);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_news_and_magazines_campaign, "ic_cat_news_and_magazines_campaign", R.string.category_news_and_magazines), "ic_cat_news_and_magazines_full_coverage", R.drawable.ic_cat_news_and_magazines_full_coverage, R.string.category_news_and_magazines);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_news_and_magazines_newsmode, "ic_cat_news_and_magazines_newsmode", R.string.category_news_and_magazines), "ic_cat_news_and_magazines_topic", R.drawable.ic_cat_news_and_magazines_topic, R.string.category_news_and_magazines);
        // The "other" group starts at a call boundary and spans four calls. The fourth of those
        // calls ends by opening parenting.
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_other, "ic_cat_other", R.string.category_other), "ic_cat_other_category", R.drawable.ic_cat_other_category, R.string.category_other);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_other_widgets, "ic_cat_other_widgets", R.string.category_other), "ic_cat_other_apps", R.drawable.ic_cat_other_apps, R.string.category_other);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_other_folder, "ic_cat_other_folder", R.string.category_other), "ic_cat_other_more_horiz", R.drawable.ic_cat_other_more_horiz, R.string.category_other);
        // The built extension entry keeps the other string, while the trailing ic_cat_parenting
        // entry opens the parenting group.
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_other_extension, "ic_cat_other_extension", R.string.category_other), "ic_cat_parenting", R.drawable.ic_cat_parenting, R.string.category_parenting);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_parenting_child_care, "ic_cat_parenting_child_care", R.string.category_parenting), "ic_cat_parenting_family_restroom", R.drawable.ic_cat_parenting_family_restroom, R.string.category_parenting);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_parenting_toys, "ic_cat_parenting_toys", R.string.category_parenting), "ic_cat_parenting_crib", R.drawable.ic_cat_parenting_crib, R.string.category_parenting);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_parenting_stroller, "ic_cat_parenting_stroller", R.string.category_parenting), "ic_cat_parenting_child_friendly", R.drawable.ic_cat_parenting_child_friendly, R.string.category_parenting);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_parenting_baby_changing_station, "ic_cat_parenting_baby_changing_station", R.string.category_parenting), "ic_cat_parenting_family_link", R.drawable.ic_cat_parenting_family_link, R.string.category_parenting);
        // Personalization starts at a call boundary. Its palette and widgets entries differ by
        // full name from art and design palette and from the widgets entries in other groups.
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_personalization, "ic_cat_personalization", R.string.category_personalization), "ic_cat_personalization_wallpaper", R.drawable.ic_cat_personalization_wallpaper, R.string.category_personalization);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_personalization_palette, "ic_cat_personalization_palette", R.string.category_personalization), "ic_cat_personalization_style", R.drawable.ic_cat_personalization_style, R.string.category_personalization);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_personalization_tune, "ic_cat_personalization_tune", R.string.category_personalization), "ic_cat_personalization_dashboard_customize", R.drawable.ic_cat_personalization_dashboard_customize, R.string.category_personalization);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_personalization_colorize, "ic_cat_personalization_colorize", R.string.category_personalization), "ic_cat_personalization_wallpaper_slideshow", R.drawable.ic_cat_personalization_wallpaper_slideshow, R.string.category_personalization);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_personalization_widgets, "ic_cat_personalization_widgets", R.string.category_personalization), "ic_cat_personalization_dashboard", R.drawable.ic_cat_personalization_dashboard, R.string.category_personalization);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_personalization_imagesearch_roller, "ic_cat_personalization_imagesearch_roller", R.string.category_personalization), "ic_cat_personalization_gradient", R.drawable.ic_cat_personalization_gradient, R.string.category_personalization);
        // Photography starts at a call boundary. Eight calls later it ends inside the call that
        // opens productivity.
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_photography, "ic_cat_photography", R.string.category_photography), "ic_cat_photography_photo_camera", R.drawable.ic_cat_photography_photo_camera, R.string.category_photography);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_photography_photo_library, "ic_cat_photography_photo_library", R.string.category_photography), "ic_cat_photography_image", R.drawable.ic_cat_photography_image, R.string.category_photography);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_photography_filter, "ic_cat_photography_filter", R.string.category_photography), "ic_cat_photography_crop", R.drawable.ic_cat_photography_crop, R.string.category_photography);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_photography_photo, "ic_cat_photography_photo", R.string.category_photography), "ic_cat_photography_camera", R.drawable.ic_cat_photography_camera, R.string.category_photography);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_photography_panorama, "ic_cat_photography_panorama", R.string.category_photography), "ic_cat_photography_photo_filter", R.drawable.ic_cat_photography_photo_filter, R.string.category_photography);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_photography_add_a_photo, "ic_cat_photography_add_a_photo", R.string.category_photography), "ic_cat_photography_flip_camera_android", R.drawable.ic_cat_photography_flip_camera_android, R.string.category_photography);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_photography_center_focus_strong, "ic_cat_photography_center_focus_strong", R.string.category_photography), "ic_cat_photography_photo_album", R.drawable.ic_cat_photography_photo_album, R.string.category_photography);
        // The built camera_roll entry closes photography, while the trailing ic_cat_productivity
        // entry starts productivity with its own string id.
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_photography_camera_roll, "ic_cat_photography_camera_roll", R.string.category_photography), "ic_cat_productivity", R.drawable.ic_cat_productivity, R.string.category_productivity);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_productivity_task_alt, "ic_cat_productivity_task_alt", R.string.category_productivity), "ic_cat_productivity_checklist", R.drawable.ic_cat_productivity_checklist, R.string.category_productivity);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_productivity_calendar_month, "ic_cat_productivity_calendar_month", R.string.category_productivity), "ic_cat_productivity_edit_note", R.drawable.ic_cat_productivity_edit_note, R.string.category_productivity);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_productivity_note_stack, "ic_cat_productivity_note_stack", R.string.category_productivity), "ic_cat_productivity_pending_actions", R.drawable.ic_cat_productivity_pending_actions, R.string.category_productivity);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_productivity_schedule, "ic_cat_productivity_schedule", R.string.category_productivity), "ic_cat_productivity_folder_open", R.drawable.ic_cat_productivity_folder_open, R.string.category_productivity);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_productivity_done_all, "ic_cat_productivity_done_all", R.string.category_productivity), "ic_cat_productivity_assignment_turned_in", R.drawable.ic_cat_productivity_assignment_turned_in, R.string.category_productivity);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_productivity_fact_check, "ic_cat_productivity_fact_check", R.string.category_productivity), "ic_cat_productivity_list_alt", R.drawable.ic_cat_productivity_list_alt, R.string.category_productivity);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_productivity_alarm, "ic_cat_productivity_alarm", R.string.category_productivity), "ic_cat_productivity_inbox", R.drawable.ic_cat_productivity_inbox, R.string.category_productivity);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_productivity_drive_file_rename_outline, "ic_cat_productivity_drive_file_rename_outline", R.string.category_productivity), "ic_cat_productivity_edit_calendar", R.drawable.ic_cat_productivity_edit_calendar, R.string.category_productivity);
        // Shopping starts at a call boundary. Its loyalty entry and the dating loyalty entry
        // differ by category part, so both names remain distinct.
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_shopping, "ic_cat_shopping", R.string.category_shopping), "ic_cat_shopping_shopping_bag", R.drawable.ic_cat_shopping_shopping_bag, R.string.category_shopping);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_shopping_shopping_cart, "ic_cat_shopping_shopping_cart", R.string.category_shopping), "ic_cat_shopping_storefront", R.drawable.ic_cat_shopping_storefront, R.string.category_shopping);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_shopping_local_mall, "ic_cat_shopping_local_mall", R.string.category_shopping), "ic_cat_shopping_sell", R.drawable.ic_cat_shopping_sell, R.string.category_shopping);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_shopping_receipt_long, "ic_cat_shopping_receipt_long", R.string.category_shopping), "ic_cat_shopping_add_shopping_cart", R.drawable.ic_cat_shopping_add_shopping_cart, R.string.category_shopping);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_shopping_shopping_basket, "ic_cat_shopping_shopping_basket", R.string.category_shopping), "ic_cat_shopping_price_change", R.drawable.ic_cat_shopping_price_change, R.string.category_shopping);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_shopping_loyalty, "ic_cat_shopping_loyalty", R.string.category_shopping), "ic_cat_shopping_barcode_scanner", R.drawable.ic_cat_shopping_barcode_scanner, R.string.category_shopping);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_shopping_redeem, "ic_cat_shopping_redeem", R.string.category_shopping), "ic_cat_shopping_inventory", R.drawable.ic_cat_shopping_inventory, R.string.category_shopping);
        // Social starts at a call boundary. Its diversity_1, diversity_2 and diversity_3 entries
        // are separate names from the dating diversity entries earlier.
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_social, "ic_cat_social", R.string.category_social), "ic_cat_social_group", R.drawable.ic_cat_social_group, R.string.category_social);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_social_groups, "ic_cat_social_groups", R.string.category_social), "ic_cat_social_person_add", R.drawable.ic_cat_social_person_add, R.string.category_social);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_social_public, "ic_cat_social_public", R.string.category_social), "ic_cat_social_diversity_3", R.drawable.ic_cat_social_diversity_3, R.string.category_social);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_social_share, "ic_cat_social_share", R.string.category_social), "ic_cat_social_connect_without_contact", R.drawable.ic_cat_social_connect_without_contact, R.string.category_social);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_social_handshake, "ic_cat_social_handshake", R.string.category_social), "ic_cat_social_person", R.drawable.ic_cat_social_person, R.string.category_social);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_social_group_add, "ic_cat_social_group_add", R.string.category_social), "ic_cat_social_diversity_1", R.drawable.ic_cat_social_diversity_1, R.string.category_social);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_social_diversity_2, "ic_cat_social_diversity_2", R.string.category_social), "ic_cat_social_thumb_up", R.drawable.ic_cat_social_thumb_up, R.string.category_social);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_social_groups_2, "ic_cat_social_groups_2", R.string.category_social), "ic_cat_social_interests", R.drawable.ic_cat_social_interests, R.string.category_social);
        // The built person_celebrate entry keeps the social string, while the trailing
        // ic_cat_sports entry opens the sports group.
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_social_person_celebrate, "ic_cat_social_person_celebrate", R.string.category_social), "ic_cat_sports", R.drawable.ic_cat_sports, R.string.category_sports);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_sports_sports_soccer, "ic_cat_sports_sports_soccer", R.string.category_sports), "ic_cat_sports_sports_basketball", R.drawable.ic_cat_sports_sports_basketball, R.string.category_sports);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_sports_sports_tennis, "ic_cat_sports_sports_tennis", R.string.category_sports), "ic_cat_sports_sports_baseball", R.drawable.ic_cat_sports_sports_baseball, R.string.category_sports);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_sports_sports_football, "ic_cat_sports_sports_football", R.string.category_sports), "ic_cat_sports_emoji_events", R.drawable.ic_cat_sports_emoji_events, R.string.category_sports);
        // ic_cat_sports_scoreboard and ic_cat_games_scoreboard share a suffix but are different
        // full strings, so findByName returns each only for its own exact name.
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_sports_scoreboard, "ic_cat_sports_scoreboard", R.string.category_sports), "ic_cat_sports_sports_volleyball", R.drawable.ic_cat_sports_sports_volleyball, R.string.category_sports);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_sports_sports_golf, "ic_cat_sports_sports_golf", R.string.category_sports), "ic_cat_sports_sports_cricket", R.drawable.ic_cat_sports_sports_cricket, R.string.category_sports);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_sports_sports_motorsports, "ic_cat_sports_sports_motorsports", R.string.category_sports), "ic_cat_sports_pool", R.drawable.ic_cat_sports_pool, R.string.category_sports);
        // The built sports_handball entry closes sports, while the trailing ic_cat_tools entry
        // starts tools.
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_sports_sports_handball, "ic_cat_sports_sports_handball", R.string.category_sports), "ic_cat_tools", R.drawable.ic_cat_tools, R.string.category_tools);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_tools_build, "ic_cat_tools_build", R.string.category_tools), "ic_cat_tools_construction", R.drawable.ic_cat_tools_construction, R.string.category_tools);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_tools_handyman, "ic_cat_tools_handyman", R.string.category_tools), "ic_cat_tools_settings", R.drawable.ic_cat_tools_settings, R.string.category_tools);
        // ic_cat_tools_tune and ic_cat_personalization_tune differ as whole strings. Each resolves
        // only to its own entry.
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_tools_tune, "ic_cat_tools_tune", R.string.category_tools), "ic_cat_tools_code", R.drawable.ic_cat_tools_code, R.string.category_tools);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_tools_terminal, "ic_cat_tools_terminal", R.string.category_tools), "ic_cat_tools_power", R.drawable.ic_cat_tools_power, R.string.category_tools);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_tools_manufacturing, "ic_cat_tools_manufacturing", R.string.category_tools), "ic_cat_tools_plumbing", R.drawable.ic_cat_tools_plumbing, R.string.category_tools);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_tools_hardware, "ic_cat_tools_hardware", R.string.category_tools), "ic_cat_tools_memory", R.drawable.ic_cat_tools_memory, R.string.category_tools);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_tools_developer_board, "ic_cat_tools_developer_board", R.string.category_tools), "ic_cat_tools_database", R.drawable.ic_cat_tools_database, R.string.category_tools);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_tools_router, "ic_cat_tools_router", R.string.category_tools), "ic_cat_tools_bug_report", R.drawable.ic_cat_tools_bug_report, R.string.category_tools);
        // Travel and local starts at a call boundary. It ends inside the call that opens video
        // players.
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_travel_and_local, "ic_cat_travel_and_local", R.string.category_travel_and_local), "ic_cat_travel_and_local_flight", R.drawable.ic_cat_travel_and_local_flight, R.string.category_travel_and_local);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_travel_and_local_luggage, "ic_cat_travel_and_local_luggage", R.string.category_travel_and_local), "ic_cat_travel_and_local_hotel", R.drawable.ic_cat_travel_and_local_hotel, R.string.category_travel_and_local);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_travel_and_local_beach_access, "ic_cat_travel_and_local_beach_access", R.string.category_travel_and_local), "ic_cat_travel_and_local_train", R.drawable.ic_cat_travel_and_local_train, R.string.category_travel_and_local);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_travel_and_local_connecting_airports, "ic_cat_travel_and_local_connecting_airports", R.string.category_travel_and_local), "ic_cat_travel_and_local_flight_takeoff", R.drawable.ic_cat_travel_and_local_flight_takeoff, R.string.category_travel_and_local);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_travel_and_local_trip, "ic_cat_travel_and_local_trip", R.string.category_travel_and_local), "ic_cat_travel_and_local_tour", R.drawable.ic_cat_travel_and_local_tour, R.string.category_travel_and_local);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_travel_and_local_hiking, "ic_cat_travel_and_local_hiking", R.string.category_travel_and_local), "ic_cat_travel_and_local_sailing", R.drawable.ic_cat_travel_and_local_sailing, R.string.category_travel_and_local);
        // The built airplane_ticket entry keeps the travel and local string, while the trailing
        // ic_cat_video_players entry starts video players.
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_travel_and_local_airplane_ticket, "ic_cat_travel_and_local_airplane_ticket", R.string.category_travel_and_local), "ic_cat_video_players", R.drawable.ic_cat_video_players, R.string.category_video_players);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_video_players_play_circle, "ic_cat_video_players_play_circle", R.string.category_video_players), "ic_cat_video_players_movie", R.drawable.ic_cat_video_players_movie, R.string.category_video_players);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_video_players_videocam, "ic_cat_video_players_videocam", R.string.category_video_players), "ic_cat_video_players_subscriptions", R.drawable.ic_cat_video_players_subscriptions, R.string.category_video_players);
        // ic_cat_video_players_live_tv is distinct from ic_cat_entertainment_live_tv. Both stay as
        // separate keys in nameSet.
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_video_players_video_library, "ic_cat_video_players_video_library", R.string.category_video_players), "ic_cat_video_players_live_tv", R.drawable.ic_cat_video_players_live_tv, R.string.category_video_players);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_video_players_smart_display, "ic_cat_video_players_smart_display", R.string.category_video_players), "ic_cat_video_players_video_camera_front", R.drawable.ic_cat_video_players_video_camera_front, R.string.category_video_players);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_video_players_movie_edit, "ic_cat_video_players_movie_edit", R.string.category_video_players), "ic_cat_video_players_slow_motion_video", R.drawable.ic_cat_video_players_slow_motion_video, R.string.category_video_players);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_video_players_playlist_play, "ic_cat_video_players_playlist_play", R.string.category_video_players), "ic_cat_video_players_hd", R.drawable.ic_cat_video_players_hd, R.string.category_video_players);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_video_players_4k, "ic_cat_video_players_4k", R.string.category_video_players), "ic_cat_video_players_play_arrow", R.drawable.ic_cat_video_players_play_arrow, R.string.category_video_players);
        // Weather starts at a call boundary and runs until the final call.
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_weather, "ic_cat_weather", R.string.category_weather), "ic_cat_weather_sunny", R.drawable.ic_cat_weather_sunny, R.string.category_weather);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_weather_rainy, "ic_cat_weather_rainy", R.string.category_weather), "ic_cat_weather_thunderstorm", R.drawable.ic_cat_weather_thunderstorm, R.string.category_weather);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_weather_air, "ic_cat_weather_air", R.string.category_weather), "ic_cat_weather_cloudy_snowing", R.drawable.ic_cat_weather_cloudy_snowing, R.string.category_weather);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_weather_partly_cloudy_day, "ic_cat_weather_partly_cloudy_day", R.string.category_weather), "ic_cat_weather_foggy", R.drawable.ic_cat_weather_foggy, R.string.category_weather);
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_weather_device_thermostat, "ic_cat_weather_device_thermostat", R.string.category_weather), "ic_cat_weather_ac_unit", R.drawable.ic_cat_weather_ac_unit, R.string.category_weather);
        // The final call. The built water_drop entry keeps the weather string, while the trailing
        // ic_cat_tab entry uses R.string.category_icon_tab, a string id outside the category_
        // naming used by every other entry. Code that groups entries by string id sees it as a
        // group of its own. New entries added after this line land after ic_cat_tab in items and
        // names.
        DrawableFactory.add(itemList, createItem(R.drawable.ic_cat_weather_water_drop, "ic_cat_weather_water_drop", R.string.category_weather), "ic_cat_tab", R.drawable.ic_cat_tab, R.string.category_icon_tab);
        // Wraps the finished working list. Since only this block ever held itemList, the wrapper
        // is the only way to reach the entries, and no code can change their order or count
        // afterwards.
        items = Collections.unmodifiableList(itemList);
        // Sizing the list to items.size() up front avoids regrowth while names are copied, and
        // makes clear that exactly one name is stored per entry.
        List nameList = new ArrayList<>(items.size());
        // Walks items in order, so names follows the DrawableFactory.add order. The same unchecked
        // cast applies as in findByName, so a non-CategoryItem element would fail here during
        // class initialization.
        for (CategoryItem item : (List<CategoryItem>) items) {
            // Copies each name as stored in its entry, including a null one if an entry had no
            // name. Nothing is filtered out or de-duplicated here.
            nameList.add(item.name);
        }
        // Published as a read-only wrapper. Index i here matches items.get(i) because both lists
        // come from the same single pass over one list.
        names = Collections.unmodifiableList(nameList);
        // The HashSet copies nameList, so duplicate names leave one element, and the unmodifiable
        // wrapper blocks changes. For example, if three entries shared one name, names would hold
        // it three times but nameSet once. contains here is a hash lookup, cheaper than the list
        // walk in findByName.
        nameSet = Collections.unmodifiableSet(new HashSet<String>(nameList));
    }
}
