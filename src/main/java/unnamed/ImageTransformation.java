/*
 * Contract for turning a Resource5 into another, given a Context and two ints.
 */
package unnamed;

import android.content.Context;

public interface ImageTransformation extends Identifiable {
    Resource5 transform(Context context, Resource5 resource, int i, int i2);
}
