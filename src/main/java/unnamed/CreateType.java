/*
 * Lists the kinds of item that can be created. Each constant bundles string resources for a title
 * and a description with a drawable resource for its icon, so a menu can render every choice from
 * the constant alone.
 */
package unnamed;

import com.lanravik.launcher.R;

public enum CreateType {
    PHOTO(R.string.desk_create_photo, R.string.desk_create_photo_desc, R.drawable.ic_cat_photography_camera),
    VIDEO(R.string.desk_create_video, R.string.desk_create_video_desc, R.drawable.ic_cat_video_players_videocam),
    EVENT(R.string.desk_create_event, R.string.desk_create_event_desc, R.drawable.ic_cat_productivity_edit_calendar),
    ALARM(R.string.desk_create_alarm, R.string.desk_create_alarm_desc, R.drawable.ic_cat_productivity_alarm),
    TIMER(R.string.desk_create_timer, R.string.desk_create_timer_desc, R.drawable.ic_cat_productivity_schedule),
    CONTACT(R.string.desk_create_contact, R.string.desk_create_contact_desc, R.drawable.ic_cat_social_person_add),
    EMAIL(R.string.desk_create_email, R.string.desk_create_email_desc, R.drawable.ic_cat_communication_mail),
    RECORD(R.string.desk_create_record, R.string.desk_create_record_desc, R.drawable.ic_mic);

    public final int descriptionRes;
    public final int iconRes;
    public final int titleRes;

    /**
     * Arguments come in title, description, icon order, which differs from the field declaration
     * order above.
     */
    CreateType(int titleRes, int descriptionRes, int iconRes) {
        this.titleRes = titleRes;
        this.descriptionRes = descriptionRes;
        this.iconRes = iconRes;
    }
}
