/*
 * Routes one activity result to its PhotoPickerHelper, with mode fixing how the result object is
 * read: 0 as a single Uri, 1 as a list of Uris, 2 as an ActivityResult, and any other value as a
 * Boolean permission answer.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

public final class PickerResultHandler implements ActivityResultCallback {
    public final int mode;
    public final PhotoPickerHelper owner;

    public PickerResultHandler(PhotoPickerHelper photoPickerHelper, int i) {
        this.mode = i;
        this.owner = photoPickerHelper;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        int i3 = this.mode;
        PhotoPickerHelper photoPickerHelper = this.owner;
        switch (i3) {
            case 0:
                photoPickerHelper.onImageUriResult((Uri) obj);
                break;
            case 1:
                List list = (List) obj;
                // The callback is taken and cleared before use, so it serves one result only; on
                // the fallback path it is dropped.
                photoPickerHelper.awaitingResult = false;
                BiConsumer callback = photoPickerHelper.callbackHolder;
                photoPickerHelper.callbackHolder = null;
                if (list == null || list.isEmpty() || callback == null) {
                    // With no list, no items or no callback, only the first Uri, or null, goes the
                    // single-image route.
                    photoPickerHelper.onImageUriResult(list != null && !list.isEmpty() ? (Uri) list.get(0) : null);
                } else {
                    float scale = photoPickerHelper.cropScale;
                    // At most nine items are copied into a new list; picking 12 images passes the
                    // first 9 to PickedImagesTask, which runs via ThreadUtils.executeParallel with
                    // the current cropScale.
                    ArrayList arrayList = new ArrayList(list.subList(0, Math.min(list.size(), 9)));
                    ThreadUtils.executeParallel(new PickedImagesTask(photoPickerHelper, arrayList, scale, callback, 0));
                }
                break;
            case 2:
                ActivityResult activityResult = (ActivityResult) obj;
                // -1 is Activity.RESULT_OK; an OK result with an Intent forwards that Intent's
                // data Uri, which may itself be null.
                if (activityResult.getResultCode() == -1) {
                    Intent intent = activityResult.getData();
                    if (intent != null) {
                        photoPickerHelper.onImageUriResult(intent.getData());
                        break;
                    }
                }
                // A cancelled result, or one without an Intent, only clears awaitingResult.
                photoPickerHelper.awaitingResult = false;
                break;
            default:
                Boolean bool = (Boolean) obj;
                Consumer consumer = photoPickerHelper.permissionCallback;
                photoPickerHelper.permissionCallback = null;
                if (consumer != null) {
                    // A null Boolean counts as false, and the permission callback was cleared
                    // first so it fires once.
                    consumer.accept(Boolean.valueOf(Boolean.TRUE.equals(bool)));
                }
                break;
        }
    }
}
