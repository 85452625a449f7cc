package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;

import com.lanravik.launcher.R;

/**
 * Asks the user to confirm the device lock before a protected action (backup export, restore,
 * a protected settings page). The first time it explains why; on a device without a lock it says
 * that nothing protects the data and lets the action go on. The listener's onStart means go on,
 * onFinish means the user backed out or failed.
 */
public final class DeviceSecurityChecker {
    public static final int REQUEST_CONFIRM_CREDENTIAL = 7341;
    public static ProgressListener2 pendingListener;
    public static DeviceSecurityChecker pendingChecker;

    public final Activity activity;
    public final int titleRes;
    public final int requiresMessageRes;
    public final int noProtectionMessageRes;
    public final int requiredMessageRes;
    public final String prefKey;

    public DeviceSecurityChecker(Activity activity, int titleRes, int requiresMessageRes, int noProtectionMessageRes,
                                 int requiredMessageRes, String prefKey) {
        this.activity = activity;
        this.titleRes = titleRes;
        this.requiresMessageRes = requiresMessageRes;
        this.noProtectionMessageRes = noProtectionMessageRes;
        this.requiredMessageRes = requiredMessageRes;
        this.prefKey = prefKey;
    }

    /** The hidden-apps gate, with the texts SettingsController2 gives the same gate. */
    public DeviceSecurityChecker(Activity activity) {
        this(activity, R.string.hidden_apps_title, R.string.hidden_apps_requires_verification,
                R.string.hidden_apps_no_protection_message, R.string.hidden_apps_verification_required,
                "hidden_apps_access_intro_shown");
    }

    public static boolean isSecure(Context context) {
        KeyguardManager keyguard = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return keyguard != null && keyguard.isDeviceSecure();
    }

    public final void verify(ProgressListener2 listener) {
        if (!isSecure(activity)) {
            new AlertDialog.Builder(activity).setTitle(titleRes).setMessage(noProtectionMessageRes)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> listener.onStart())
                    .setNegativeButton(android.R.string.cancel, (dialog, which) -> listener.onFinish())
                    .show();
            return;
        }
        boolean introShown = Boolean.TRUE.equals(CacheStore.getInstance().getWithFallback(Boolean.FALSE, prefKey));
        if (introShown) {
            confirmCredential(listener);
            return;
        }
        new AlertDialog.Builder(activity).setTitle(titleRes).setMessage(requiresMessageRes)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    CacheStore.getInstance().putAsync(Boolean.TRUE, prefKey);
                    confirmCredential(listener);
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> listener.onFinish())
                .show();
    }

    public final void confirmCredential(ProgressListener2 listener) {
        KeyguardManager keyguard = (KeyguardManager) activity.getSystemService(Context.KEYGUARD_SERVICE);
        Intent intent = keyguard.createConfirmDeviceCredentialIntent(activity.getString(titleRes),
                activity.getString(requiresMessageRes));
        if (intent == null) {
            listener.onStart();
            return;
        }
        pendingListener = listener;
        pendingChecker = this;
        activity.startActivityForResult(intent, REQUEST_CONFIRM_CREDENTIAL);
    }

    /**
     * The host activity hands its results here; true when the result was this checker's.
     */
    public static boolean onActivityResult(int requestCode, int resultCode) {
        if (requestCode != REQUEST_CONFIRM_CREDENTIAL || pendingListener == null) {
            return false;
        }
        ProgressListener2 listener = pendingListener;
        DeviceSecurityChecker checker = pendingChecker;
        pendingListener = null;
        pendingChecker = null;
        if (resultCode == Activity.RESULT_OK) {
            listener.onStart();
        } else {
            ToastUtil.show(checker.requiredMessageRes);
            listener.onFinish();
        }
        return true;
    }
}
