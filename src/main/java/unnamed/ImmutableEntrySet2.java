/*
 * Read-only set of map entries held as a shared array plus a count, with BillingLogger as the
 * backing map. Membership is answered by looking the key up in that map, not by scanning the
 * array. Iteration and array copying go through listView(), and asList supplies an
 * EntrySetListView over this set.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class ImmutableEntrySet2 extends ImmutableSetBase {
	public final transient Object[] elements;

	public final transient int size;
	public final transient BillingLogger map;

	public ImmutableEntrySet2(BillingLogger imap, Object[] entries, int count) {
		map = imap;
		elements = entries;
		size = count;
	}

	@Override
	public final int copyIntoArray(Object[] object) {
		return listView().copyIntoArray(object);
	}

	@Override
	public final boolean contains(Object obj) {
		if (obj instanceof Map.Entry) {
			Map.Entry entry = (Map.Entry) obj;
			Object key = entry.getKey();
			Object value = entry.getValue();
			// An entry whose value is null is never reported as contained.
			if (value != null && value.equals(map.get(key))) {
				return true;
			}
		}
		return false;
	}

	@Override
	public final Iterator iterator() {
		return listView().listIterator(0);
	}

	@Override
	public final ProductList asList() {
		return new EntrySetListView(this);
	}

	@Override
	public final int size() {
		return size;
	}

}
