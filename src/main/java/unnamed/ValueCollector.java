/*
 * A builder that appends a list of values to a list field of the message it holds. When the
 * current list is not modifiable, it first replaces that field with a larger copy.
 */
package unnamed;

import java.util.ArrayList;

public final class ValueCollector extends dramerex.pp0 {
    public ValueCollector(dramerex.rp0 requestOptions) {
        super(requestOptions);
    }

    public final void addValues(ArrayList values) {
        b();
        dramerex.yq0 message = (dramerex.yq0) this.b;
        RepeatedField current = dramerex.yq0.p(message);
        // grow the list when it is not modifiable yet
        if (!((dramerex.j) current).a) {
            dramerex.of1 list = (dramerex.of1) current;
            dramerex.yq0.F(message, list.a(list.c * 2));
        }
        // The field is read again because the line above may have replaced it.
        CollectionUtils.addAll(values, dramerex.yq0.p(message));
    }
}
