package unnamed;

import androidx.core.view.ContentInfoCompat;

/**
 * Maps one ContentInfoCompat (received content) to another. The single abstract method allows a lambda.
 */
public interface Transformer2 {
   ContentInfoCompat transform(ContentInfoCompat element);
}
