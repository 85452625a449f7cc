/*
 * A list UnaryOperator that copies its input, drops every element equal to one in toRemove, and
 * wraps the result as unmodifiable. When then is set and returns a non-null list, that list is the
 * answer. Otherwise the filtered list is returned, or null when filtering removed nothing.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;
import java.util.function.UnaryOperator;

public final class RemoveItemsOperator implements UnaryOperator
{
    public final ArrayList toRemove;
    public final UnaryOperator then;

    public RemoveItemsOperator(final ArrayList toRemove, final UnaryOperator then) {
        this.toRemove = toRemove;
        this.then = then;
    }

    @Override
    public final Object apply(final Object o) {
        unchanged: {
            final List list = (List)o;
            final ArrayList<Object> list2 = new ArrayList<Object>(list);
            // removeAll drops every occurrence, duplicates included: [a, b, a] minus [a] gives
            // [b].
            list2.removeAll(this.toRemove);
            final List unmodifiableList = Collections.unmodifiableList((List<?>)list2);
            final Function then = this.then;
            List list3;
            if (then == null) {
                list3 = null;
            }
            else {
                list3 = (List)then.apply(unmodifiableList);
            }
            if (list3 != null) {
                return list3;
            }
            // List.equals compares elements in order, so an input with nothing removed returns
            // null, meaning unchanged.
            if (unmodifiableList.equals(list)) {
                break unchanged;
            }
            return unmodifiableList;
        }
        return null;
    }
}
