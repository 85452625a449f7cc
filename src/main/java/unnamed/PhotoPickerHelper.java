/*
 * Drives image picking, camera capture and runtime permission requests for the launcher activity.
 * It registers four activity-result launchers, whose results go to PickerResultHandler instances
 * numbered 0 to 3. A picked image Uri is loaded on a background BitmapLoadTask together with the
 * current crop settings. processInOrder loads stored file paths one after another, and
 * decodeSampledBitmap and readUriBytes read image data from files or content Uris. Only one image
 * callback and one permission callback are held at a time, and each is cleared before its result
 * is acted on.
 */
package unnamed;

import androidx.activity.result.ActivityResultLauncher;
import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.lanravik.launcher.one.home.DnaLauncher;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

public final class PhotoPickerHelper {
    public final DnaLauncher launcher;
    public final ActivityResultLauncher pickImageLauncher, cameraLauncher, captureLauncher, permissionLauncher;
    public BiConsumer onImagePicked;
    /** Callback of a multi-pick in flight (cameraLauncher); cleared when its result arrives. */
    public BiConsumer callbackHolder;
    public StreamDecoder pickRequest;
    public float[] cropValues = new float[]{0.5f, 0.5f, 1};
    public float cropScale = 1;
    public boolean awaitingResult;
    public Consumer permissionCallback;
    /** The metro request waiting on this picker (DispatchRunnable kind 8 drops its entries). */
    public PendingRequest pending;

    public PhotoPickerHelper(DnaLauncher launcher) {
        this.launcher = launcher;
        // Registration happens in the constructor because the activity-result API requires
        // launchers to be registered before the activity is started.
        pickImageLauncher = launcher.registerForActivityResult(new ResultContract(1), new PickerResultHandler(this, 0));
        cameraLauncher = launcher.registerForActivityResult(new ResultContract(0), new PickerResultHandler(this, 1));
        captureLauncher = launcher.registerForActivityResult(new ResultContract(4), new PickerResultHandler(this, 2));
        permissionLauncher = launcher.registerForActivityResult(new ResultContract(3), new PickerResultHandler(this, 3));
    }

    /**
     * Loads the path at index results.size(), so results must hold the earlier outputs in path
     * order and also serves as the progress counter. Once results is as long as paths, onComplete
     * receives both lists; an empty paths list completes at once.
     */
    public final void processInOrder(ArrayList paths, float scale, ArrayList results, BiConsumer onComplete) {
        if (results.size() >= paths.size()) {
            onComplete.accept(paths, results);
            return;
        }

        String path = (String) paths.get(results.size());
        ThreadUtils.executeParallel(new SequentialLoadTask(this, path, results, paths, scale, onComplete, 2));
    }

    /**
     * Decodes a file under the app's files directory in two passes: a bounds-only pass, then a
     * decode with the smallest power-of-two sample size that brings the longer side to at most 640
     * dp in pixels.
     */
    public final Bitmap decodeSampledBitmap(String path) {
        String fullPath = new File(launcher.getFilesDir(), path).getAbsolutePath();
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(fullPath, opts);

        int maxDim = Math.max(1, AppUtils5.dipToPx(640));
        int sourceMax = Math.max(opts.outWidth, opts.outHeight);
        BitmapFactory.Options decodeOpts = new BitmapFactory.Options();
        decodeOpts.inSampleSize = 1;

        // Example at 3x density, where maxDim is 1920: a 4000x3000 image gives 4000 and then 2000,
        // both too large, so the loop stops at 1000 with inSampleSize 4. A file whose bounds
        // cannot be read leaves outWidth and outHeight at -1, so the loop is skipped and the
        // sample size stays 1.
        while (sourceMax > 0) {
            int sampledMax = sourceMax / decodeOpts.inSampleSize;
            if (sampledMax <= maxDim) {
                break;
            }

            decodeOpts.inSampleSize *= 2;
        }

        return BitmapFactory.decodeFile(fullPath, decodeOpts);
    }

    /**
     * awaitingResult and onImagePicked are cleared before the Uri is checked, so a cancelled pick
     * with a null Uri still releases the callback.
     */
    public final void onImageUriResult(Uri uri) {
        awaitingResult = false;
        BiConsumer callback = onImagePicked;
        onImagePicked = null;

        if (uri == null || callback == null) {
            return;
        }

        float scale = cropScale;
        float[] crop = cropValues;
        // cropScale is copied now, but cropValues is passed as the same array, so later writes to
        // that array are visible to the task.
        ThreadUtils.executeParallel(new BitmapLoadTask(this, uri, scale, crop, callback));
    }

    /**
     * Reads the whole content behind the Uri into memory in 8 KB chunks. A resolver that returns
     * no stream yields null, and so does any Exception, including a failed open.
     */
    public final byte[] readUriBytes(Uri uri) {
        ContentResolver resolver = launcher.getContentResolver();

        try {
            InputStream inputStream = resolver.openInputStream(uri);

            byte[] bytes;
            try {
                if (inputStream == null) {
                    return null;
                }

                ByteArrayOutputStream output = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];

                int read;
                // read returns -1 at the end of the stream, and the > 0 test also stops on a read
                // of zero bytes.
                while ((read = inputStream.read(buffer)) > 0) {
                    output.write(buffer, 0, read);
                }

                bytes = output.toByteArray();
            } catch (Throwable th) {
                try {
                    inputStream.close();
                } catch (Throwable th2) {
                    th.addSuppressed(th2);
                }

                throw th;
            }

            inputStream.close();
            return bytes;
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * A check result of 0 answers true at once. Otherwise only one request may be pending, so
     * while permissionCallback is set, any further caller gets false immediately.
     */
    public final void requestPermission(String permission, Consumer callback) {
        if (ThemePackageUtils.checkSelfPermissionCompat(launcher, permission) == 0) {
            callback.accept(true);
            return;
        }

        if (this.permissionCallback != null) {
            callback.accept(false);
            return;
        }

        this.permissionCallback = callback;

        try {
            permissionLauncher.launch(permission);
        } catch (IllegalStateException ignored) {
            // If launch throws, the slot is freed so later requests are not blocked, and the
            // caller gets false.
            this.permissionCallback = null;
            callback.accept(false);
        }
    }
}
