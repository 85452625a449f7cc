package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

/**
 * The activity-result contracts the settings screens register, by kind:
 * 1 picks one image (the system photo picker from API 33, else an image document) and gives its
 * Uri, or null when cancelled;
 * 2 starts the given Intent and gives the whole ActivityResult;
 * 3 starts the given IntentSenderRequest and gives the whole ActivityResult;
 * 4 starts the given (chooser) Intent and gives the picked Uri, or null when cancelled.
 */
public final class PickerContract extends ActivityResultContract<Object, Object> {
    public final int kind;

    public PickerContract(int kind) {
        this.kind = kind;
    }

    @Override
    public Intent createIntent(Context context, Object input) {
        switch (kind) {
            case 1: {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    return new Intent(MediaStore.ACTION_PICK_IMAGES).setType("image/*");
                }
                return new Intent(Intent.ACTION_OPEN_DOCUMENT)
                        .addCategory(Intent.CATEGORY_OPENABLE)
                        .setType("image/*");
            }
            case 3: {
                if (input instanceof Intent) {
                    return (Intent) input;
                }
                return new Intent(ActivityResultContracts.StartIntentSenderForResult.ACTION_INTENT_SENDER_REQUEST)
                        .putExtra(ActivityResultContracts.StartIntentSenderForResult.EXTRA_INTENT_SENDER_REQUEST,
                                (IntentSenderRequest) input);
            }
            default:
                return (Intent) input;
        }
    }

    @Override
    public Object parseResult(int resultCode, Intent intent) {
        switch (kind) {
            case 1:
            case 4:
                return resultCode == Activity.RESULT_OK ? uriOf(intent) : null;
            default:
                return new ActivityResult(resultCode, intent);
        }
    }

    /** The picked item's Uri: the data Uri, else the first clip item's. */
    public static Uri uriOf(Intent intent) {
        if (intent == null) {
            return null;
        }
        Uri data = intent.getData();
        if (data != null) {
            return data;
        }
        if (intent.getClipData() != null && intent.getClipData().getItemCount() > 0) {
            return intent.getClipData().getItemAt(0).getUri();
        }
        return null;
    }
}
