package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.DocumentsContract;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.WeakHashMap;

/**
 * The activity-result launchers of the launcher activity that onboarding starts: the default-home
 * role request and the backup-file picker of the import step, with their in-flight flags, and the
 * restore channel when one is attached. It is made once in the activity's onCreate (launchers
 * must be registered before the activity starts) and found again with from(activity).
 */
public final class ResultHost {
    /** Where the import picker opens: the Download folder of the primary storage. */
    public static final Uri importInitialUri =
            DocumentsContract.buildDocumentUri("com.android.externalstorage.documents", "primary:Download");

    private static final WeakHashMap<Activity, ResultHost> HOSTS = new WeakHashMap<>();

    public final ActivityResultLauncher<Intent> roleLauncher;
    public final ActivityResultLauncher<Intent> importLauncher;
    public RestoreChannel restoreChannel;
    /** A role request is showing; roleRequestTime is its SystemClock.elapsedRealtime(). */
    public boolean roleRequested;
    public long roleRequestTime;
    /** The import picker is showing. */
    public boolean importPending;

    public ResultHost(ComponentActivity activity) {
        roleLauncher = activity.registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), new PickResultListener(this, 0));
        importLauncher = activity.registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), new PickResultListener(this, 1));
        synchronized (HOSTS) {
            HOSTS.put(activity, this);
        }
    }

    /** The host made for activity, or null when it has none. */
    public static ResultHost from(Activity activity) {
        if (activity == null) {
            return null;
        }
        synchronized (HOSTS) {
            return HOSTS.get(activity);
        }
    }
}
