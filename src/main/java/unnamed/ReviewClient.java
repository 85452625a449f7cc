package unnamed;

import android.content.Context;
import android.content.Intent;

/**
 * The in-app review client of one app. connection is the Play Store's review service, null when
 * no installed app offers it (the request then fails with PLAY_STORE_NOT_FOUND).
 */
public final class ReviewClient {
    public static final PlayLogger LOGGER = new PlayLogger("ReviewService");

    public final String packageName;
    public final ReviewManager connection;

    public ReviewClient(Context context) {
        this.packageName = context.getPackageName();
        Intent intent = new Intent("com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE").setPackage("com.android.vending");
        this.connection = context.getPackageManager().queryIntentServices(intent, 0).isEmpty()
                ? null : new ReviewManager(context.getApplicationContext() != null ? context.getApplicationContext() : context, "ReviewService", intent);
    }
}
