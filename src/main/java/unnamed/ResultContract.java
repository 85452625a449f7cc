package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

/**
 * Activity-result contract by kind, each handing on to the platform contract of the activity
 * library: 0 picks several images (a list of Uris), 1 picks one image (a Uri), 3 asks for one
 * runtime permission (a Boolean), 4 starts the given Intent and answers the ActivityResult.
 * The picker kinds take the app's own request holder (ProviderHolder3) or the library's
 * PickVisualMediaRequest; the app only asks for images.
 */
public final class ResultContract extends ActivityResultContract<Object, Object> {
    public final int kind;
    public final ActivityResultContract delegate;

    public ResultContract(int kind) {
        this.kind = kind;
        switch (kind) {
            case 0:
                this.delegate = new ActivityResultContracts.PickMultipleVisualMedia();
                break;
            case 1:
                this.delegate = new ActivityResultContracts.PickVisualMedia();
                break;
            case 3:
                this.delegate = new ActivityResultContracts.RequestPermission();
                break;
            default:
                this.delegate = new ActivityResultContracts.StartActivityForResult();
                break;
        }
    }

    private Object toDelegateInput(Object input) {
        if ((this.kind == 0 || this.kind == 1) && !(input instanceof PickVisualMediaRequest)) {
            return new PickVisualMediaRequest.Builder()
                    .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                    .build();
        }
        return input;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Intent createIntent(Context context, Object input) {
        return this.delegate.createIntent(context, toDelegateInput(input));
    }

    @Override
    @SuppressWarnings("unchecked")
    public ActivityResultContract.SynchronousResult<Object> getSynchronousResult(Context context, Object input) {
        return this.delegate.getSynchronousResult(context, toDelegateInput(input));
    }

    @Override
    public Object parseResult(int resultCode, Intent intent) {
        return this.delegate.parseResult(resultCode, intent);
    }

    @Override
    public String toString() {
        return "ResultContract(" + this.kind + ")";
    }
}
