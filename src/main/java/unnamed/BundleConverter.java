/*
 * Single-method callback that turns a Bundle, with a ContextHolder, into an object.
 */
package unnamed;

import android.os.Bundle;

public interface BundleConverter {
    public Object convert(Bundle bundle, ContextHolder contextHolder);
}
