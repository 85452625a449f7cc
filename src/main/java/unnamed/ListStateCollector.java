/*
 * Collects values that arrive by index into a list with one slot per input, then publishes them as
 * an unmodifiable list. The constructor fills every slot with null and then calls initialize.
 * setAt stores each value wrapped in a ValueHolder, and buildResult unwraps the holders in index
 * order. After reset with a nonzero argument both lists are null, so later setAt and buildResult
 * calls do nothing.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class ListStateCollector
        extends Holder2
{

    public List values;

    public ListStateCollector(ImmutableList immutableList)
    {

        super(immutableList, true, true);
        List values;
        if (immutableList.isEmpty())
        {
            // Empty input uses the shared immutable empty list. This works because the filling
            // loop below adds nothing when the size is 0.
            values = Collections.EMPTY_LIST;
        }
        else
        {
            int size = immutableList.size();
            com.google.common.base.Preconditions.checkArgument(size >= 0, "%s cannot be negative but was: %s", "initialArraySize", size);
            values = new ArrayList(size);
        }
        // The null pre-fill lets setAt use List.set on any index from 0 to size-1. An index
        // outside that range throws.
        for (int j = 0; j < immutableList.size(); j++)
        {
            values.add(null);
        }
        this.values = values;

        initialize();
    }

    @Override
    public final void setAt(int index, Object value)
    {
        List values = this.values;
        // values is null after reset, so a late value is dropped silently.
        if (values != null)
        {
            values.set(index, new ValueHolder(value));
        }
        return;
    }

    @Override
    public final void buildResult()
    {
        List values = this.values;
        if (values != null)
        {
            int size = values.size();
            com.google.common.base.Preconditions.checkArgument(size >= 0, "%s cannot be negative but was: %s", "initialArraySize", size);
            ArrayList list0 = new ArrayList(size);
            Iterator it = values.iterator();
            for (
                    ; it.hasNext();
            )
            {
                ValueHolder it0 = (ValueHolder) it.next();
                Object obj;
                // A slot that was never set still holds null instead of a holder and becomes a
                // null entry. For example, with 3 inputs where only indices 0 and 2 were set, the
                // result is [v0, null, v2].
                if (it0 != null)
                {
                    obj = it0.value;
                }
                else
                {
                    obj = null;
                }
                list0.add(obj);
            }
            List list1 = Collections.unmodifiableList(list0);
            setResult(list1);
        }
        return;
    }

    @Override
    public final void reset(int i)
    {
        if (i != 0)
        {
            inputs = null;
            values = null;
            return;
        }
        throw null;
    }
}
