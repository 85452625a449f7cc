/*
 * Lets the settings activity pick font files through the system document picker. The constructor
 * registers this object with the controller under two codes and creates the activity-result
 * launcher. onEvent opens the picker for single selection under request code 2147483643 when the
 * event code is 2147483644. For any other code it opens the picker for multiple selection under
 * 2147483645.
 */
package unnamed;

import android.content.Intent;

import com.lanravik.launcher.one.settings.activity.LauncherSettings;

/** Opens the system document picker from the settings activity. */
public final class FontFilePicker implements Listener2 {
    public final LauncherSettings activity;
    public boolean allowMultiple = true;
    /**
     * This default matches the request code that onEvent uses for multiple selection.
     */
    public int requestCode = 2147483645;
    public final androidx.activity.result.ActivityResultLauncher resultLauncher;
    // Told of each imported font file, with the request code of the pick.
    public FontImportListener listener;
    public static final String[] MIME_TYPES = {
            "",
            "",
            "application/x-font-ttf",
            "application/x-font-otf",
            "application/octet-stream"
    };

    public FontFilePicker(SettingsController2 controller) {
        LauncherSettings activity = controller.activity;
        this.activity = activity;
        controller.register(2147483644, this);
        controller.register(getType(), this);
        // The androidx result API needs the launcher registered before the activity starts, so it
        // is created here at construction.
        this.resultLauncher = activity.registerForActivityResult(new PickerContract(2), new SwitchCallback(3, this));
    }

    public final int getType() {
        return 2147483646;
    }

    public final void launchFilePicker(int requestCode, boolean allowMultiple) {
        // These fields keep the request code and selection mode of the latest launch.
        this.requestCode = requestCode;
        this.allowMultiple = allowMultiple;
        Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
        // The broad type together with the MIME_TYPES extra lets the picker filter to the listed
        // types.
        intent.setType("*/*");
        intent.putExtra("android.intent.extra.MIME_TYPES", MIME_TYPES);
        intent.addCategory("android.intent.category.OPENABLE");
        this.resultLauncher.launch(intent);
    }

    @Override
    public final void onEvent(int code, Object data) {
        if (code == 2147483644) {
            launchFilePicker(2147483643, false);
        } else {
            launchFilePicker(2147483645, true);
        }
    }
}
