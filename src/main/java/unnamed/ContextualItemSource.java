/*
 * Supplies a list of items and creates an object from a given Context.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public interface ContextualItemSource {


    List getItems();

    Object create(Context ctx);
}
