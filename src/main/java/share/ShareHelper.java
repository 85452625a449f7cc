package share;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.lanravik.launcher.R;

/**
 * Shares the app's store link through the system chooser, with the same text and title as the
 * about page's share action.
 */
public final class ShareHelper {
    public ShareHelper() {
    }

    public static void share(Context context) {
        String storeUrl = "https://play.google.com/store/apps/details?id=" + context.getPackageName();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.about_share_text, storeUrl));
        Intent chooser = Intent.createChooser(intent, context.getString(R.string.about_share));
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(chooser);
        } catch (ActivityNotFoundException e) {
            // No app can share text.
        }
    }
}
