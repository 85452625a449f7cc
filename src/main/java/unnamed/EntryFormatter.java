/*
 * Extends NamedKey with a kind code that changes how values are passed to a ValueVisitor. With
 * kind 0, visitAll passes one item under the key's name unchanged and joins several items into a
 * single bracketed string. With kind 1, visit expands a GroupedEntries into one call per key and
 * set member. Any other combination defers to the NamedKey behaviour.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class EntryFormatter
        extends
        NamedKey
{

    public final int kind;

    public EntryFormatter(String     name,
                          Class      type,
                          boolean    nullable,
                          boolean    instance,
                          /* Dispatch type */
                          int kind)
    {
        super(name, type, nullable, instance);

        this.kind = kind;
    }

    @Override
    public void visitAll(Iterator itemIterator, ValueVisitor r)
    {
        switch (kind)
        {
            case 0:
            {
                // An empty iterator makes no visitor call at all.
                if (itemIterator.hasNext())
                {
                    Object o1 = itemIterator.next();

                    // For items "a", "b" and "c" the visitor gets the single string "[a,b,c]". A
                    // lone item is passed as the object itself, not as a string.
                    if (itemIterator.hasNext())
                    {
                        StringBuilder sb = new StringBuilder("[");

                        sb.append(o1);

                        while (true)
                        {
                            sb.append(',').append(itemIterator.next());

                            if (!itemIterator.hasNext())
                            {
                                break;
                            }
                        }

                        sb.append(']');

                        r.accept(sb.toString(), name);
                    }
                    else
                    {
                        r.accept(o1, name);
                    }
                }

                return;
            }
            case 1:
            default:
            {
                super.visitAll(itemIterator, r);

                return;
            }
        }
    }

    @Override
    public void
    visit(Object v,
          ValueVisitor r)
    {
        switch (kind)
        {
            case 1:
            {
                GroupedEntries m = (GroupedEntries) v;

                // A null group makes no visitor calls.
                if (m != null)
                {
                    EntrySlice slice = m.map.entries;

                    int i = 0;

                    while (i < slice.end() - slice.start())
                    {
                        if (i >= slice.end() - slice.start())
                        {
                            IteratorErrors.noSuchElement();

                            return;
                        }

                        EntryArray backing = slice.backing;
                        // Entries live in a shared backing array, so the slice position i is
                        // offset by the slice's start to find the element.
                        int index = slice.start() + i;
                        i++;

                        Map.Entry entry = (Map.Entry) backing.items[index];

                        // Each member of the entry's set is reported under the entry's key. An
                        // empty set still reports the key once with a null value, so keys without
                        // values are not dropped.
                        if (!((Set) entry.getValue()).isEmpty())
                        {
                            for (Object v1 : (Set<Object>) entry.getValue())
                            {
                                r.accept(v1, (String) entry.getKey());
                            }

                            continue;
                        }

                        r.accept(null, (String) entry.getKey());
                    }
                }

                return;
            }
            default:
            {
                super.visit(v, r);

                return;
            }
        }
    }

}
