package host;

import android.net.Uri;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.yalantis.ucrop.UCrop;

import java.io.File;

/**
 * Picks an image from the gallery for a custom icon and hands it to the cropper; the square crop
 * comes back to the activity's onActivityResult under UCrop.REQUEST_CROP. Built in the
 * activity's onCreate, since the result callback must be registered before it starts.
 */
public class GalleryPicker {
    public final ComponentActivity activity;
    public final ActivityResultLauncher<String> launcher;

    public GalleryPicker(ComponentActivity activity) {
        this.activity = activity;
        this.launcher = activity.registerForActivityResult(new ActivityResultContracts.GetContent(),
                new ActivityResultCallback<Uri>() {
                    @Override
                    public void onActivityResult(Uri uri) {
                        // A cancelled pick gives no uri and nothing to crop.
                        if (uri != null) {
                            crop(uri);
                        }
                    }
                });
    }

    public void pick() {
        launcher.launch("image/*");
    }

    public void crop(Uri source) {
        // The same cache file is reused and overwritten on every pick.
        File destination = new File(activity.getCacheDir(), "gallery_img");
        UCrop.of(source, Uri.fromFile(destination))
                .withAspectRatio(1, 1)
                .start(activity);
    }
}
