package unnamed;

import androidx.activity.result.contract.ActivityResultContracts;

/**
 * This holds the media type of one photo-picker request (the library's visual media type), and
 * the field starts as null.
 */
public final class ProviderHolder3 {
    public ActivityResultContracts.PickVisualMedia.VisualMediaType provider;
}
