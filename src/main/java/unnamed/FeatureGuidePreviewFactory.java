package unnamed;

import android.content.Context;

/**
 * Builds the preview host that the feature guide shows; the product config supplies it.
 */
public interface FeatureGuidePreviewFactory {
    CollapsingHeaderBridge createPreview(Context context);
}
