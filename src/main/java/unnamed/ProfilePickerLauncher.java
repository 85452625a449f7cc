/*
 * Runs a single profile image pick at a time for an activity and hands the outcome to a one-shot
 * Consumer. The constructor registers a media picker and a document picker launcher and restores
 * an in-flight flag from saved state under "desk_profile_pick". launch tries the image-only media
 * picker first and falls back to an OPEN_DOCUMENT intent for images. Both pickers report back
 * through deliverResult, which clears all pick state before calling the consumer.
 */
package unnamed;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.activity.result.ActivityResultLauncher;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.BaseBundle;

import androidx.activity.ComponentActivity;
import androidx.savedstate.SavedStateRegistry;

import com.lanravik.launcher.R;

import java.util.function.Consumer;

public final class ProfilePickerLauncher {
    public final ComponentActivity activity;
    public final ActivityResultLauncher imagePicker;
    public final ActivityResultLauncher documentPicker;
    public boolean launching;
    public boolean pending;
    public Consumer callback;
    public StreamDecoder request;

    public ProfilePickerLauncher(BaseActivity2 baseActivity2) {
        this.activity = baseActivity2;
        this.imagePicker = baseActivity2.registerForActivityResult(new PickerContract(1), new PickResultCallback(this, 0));
        this.documentPicker = baseActivity2.registerForActivityResult(new PickerContract(4), new PickResultCallback(this, 1));
        SavedStateRegistry savedStateRegistry = baseActivity2.getSavedStateRegistry();
        BaseBundle bundle = savedStateRegistry.consumeRestoredStateForKey("desk_profile_pick");
        boolean z = false;
        // After recreation during a pick, pending starts true so new launches are refused. The
        // stored callback is gone, so the late result only clears the state.
        if (bundle != null && bundle.getBoolean("in_flight", false)) {
            z = true;
        }
        this.launching = z;
        this.pending = z;
        savedStateRegistry.registerSavedStateProvider("desk_profile_pick", new SavedStateCallback(1, this));
        baseActivity2.getWindow().getDecorView().setTag(R.id.desk_activity_hooks, this);
    }

    /**
     * State is cleared before the consumer runs, so the consumer may start a new pick. A result
     * arriving while the activity is finishing or destroyed is dropped.
     */
    public final void deliverResult(ResultItem resultItem) {
        this.pending = false;
        this.launching = false;
        Consumer consumer = this.callback;
        this.callback = null;
        this.request = null;
        if (consumer != null) {
            Activity activity = this.activity;
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                consumer.accept(resultItem);
            }
        }
    }

    public final void launch(StreamDecoder pickRequest, Consumer consumer) {
        if (this.pending) {
            // A second launch while a pick is pending is rejected with code 5 and leaves the first
            // caller's callback in place.
            consumer.accept(ResultItem.of(5));
            return;
        }
        this.callback = consumer;
        this.request = pickRequest;
        this.pending = true;
        ProviderHolder3 providerHolder3 = new ProviderHolder3();
        providerHolder3.provider = ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE;
        this.launching = true;
        try {
            this.imagePicker.launch(providerHolder3);
        } catch (ActivityNotFoundException | IllegalStateException e) {
            // Falls back to the document picker when the media picker cannot be launched.
            Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
            intent.addCategory("android.intent.category.OPENABLE");
            intent.setType("image/*");
            try {
                this.documentPicker.launch(intent);
            } catch (ActivityNotFoundException | IllegalStateException e2) {
                // Both pickers failed, so this clears pending and reports code 5 to the stored
                // consumer.
                deliverResult(ResultItem.of(5));
            }
        }
    }
}
