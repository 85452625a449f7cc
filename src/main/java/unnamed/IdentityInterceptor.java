/*
 * Transformer2 that returns the ContentInfoCompat it receives, unchanged and as the same instance.
 */
package unnamed;

import androidx.core.view.ContentInfoCompat;

public final class IdentityInterceptor implements Transformer2 {

    @Override
    public final ContentInfoCompat transform(ContentInfoCompat result) {
        return result;
    }
}
