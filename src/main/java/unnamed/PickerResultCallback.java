package unnamed;

import android.net.Uri;
import android.os.Bundle;

import androidx.activity.result.ActivityResultCallback;

import com.lanravik.launcher.R;

/**
 * Takes the image picked for a wallpaper. Kinds 0 (photo picker) and 1 (gallery chooser) open the
 * wallpaper editor on it with the picker's launcher style; kinds 2 and 3 are the direct picker,
 * which WallpaperPickerController.onDirectImagePicked handles. A cancelled pick only clears the
 * pending flag, so the picker can be opened again.
 */
public final class PickerResultCallback implements ActivityResultCallback<Object> {
    public final WallpaperPickerController controller;
    public final int kind;

    public PickerResultCallback(WallpaperPickerController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(Object result) {
        Uri uri = BackupResultCallback.uriOf(result);
        WallpaperPickerController controller = this.controller;
        if (kind == 2 || kind == 3) {
            if (uri == null) {
                controller.directPickerPending = false;
                return;
            }
            controller.onDirectImagePicked(uri);
            return;
        }
        controller.galleryLaunchPending = false;
        if (uri == null) {
            return;
        }
        Bundle bundle = ActionDispatcher.uriBundle(uri);
        bundle.putInt("launcher_style", ActionDispatcher.sanitizeLauncherStyle(controller.pickerStyle));
        ActionDispatcher.setSharedBundle(bundle);
        controller.registry.openPage(R.string.launcher_studio_wallpaper_editor_title);
    }
}
