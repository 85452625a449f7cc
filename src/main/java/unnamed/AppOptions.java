package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

/**
 * The identifiers of the app's backend project: application id (also under id), API key,
 * project id and sender id, read from the app's string resources.
 */
public final class AppOptions {
    public final String applicationId;
    public final String id;
    public final String apiKey;
    public final String projectId;
    public final String senderId;
    /** An icon the options carry, handed on by a component provider (TaggedWrapper.get); nothing sets it yet. */
    public Object icon;

    public AppOptions(String applicationId, String apiKey, String projectId, String senderId) {
        this.applicationId = applicationId;
        this.id = applicationId;
        this.apiKey = apiKey;
        this.projectId = projectId;
        this.senderId = senderId;
    }

    /**
     * Null when the resources name no application id.
     */
    public static AppOptions fromResource(Context context) {
        String applicationId = readString(context, "google_app_id");
        if (TextUtils.isEmpty(applicationId)) {
            return null;
        }
        return new AppOptions(applicationId, readString(context, "google_api_key"), readString(context, "project_id"),
                readString(context, "gcm_defaultSenderId"));
    }

    public static String readString(Context context, String name) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? null : resources.getString(id);
    }
}
