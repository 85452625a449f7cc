/*
 * Wraps one raw ArrayList that the constructors and callers fill in different ways: as a flat list
 * of alternating header names and values, as JSON-backed entries, or as a collector of objects and
 * flattened collections. For headers, addChecked and addPair validate and then call addRaw, which
 * appends a name and its trimmed value as two adjacent elements. removeHeader relies on that
 * even/odd layout, and build copies the list into a String array for a HeaderList. build needs
 * every element to be a String, because toArray into a String[] throws ArrayStoreException
 * otherwise.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public final class HeaderListBuilder implements ChoiceListener {
    public final ArrayList entries;

    public HeaderListBuilder(ArrayList arrayList) {
        this.entries = arrayList;
    }

    /**
     * The empty array only supplies the element type; toArray allocates a correctly sized String
     * array.
     */
    public HeaderList build() {
        String[] strArr = new String[0];
        return new HeaderList((String[]) this.entries.toArray(strArr));
    }

    /**
     * Looks only at even indexes, where names sit, and compares ignoring case. On a match it
     * removes the name and then its value at the same index, and steps back 2 so the +2 below
     * re-examines the pair that slid into place. Example removing "a" from [A,1,B,2,A,3]: i=0
     * matches giving [B,2,A,3], i returns to 0, B fails, i=2 matches giving [B,2].
     */
    public void removeHeader(String str) {
        // A null name throws NullPointerException before anything is removed.
        str.getClass();
        int i = 0;
        while (i < this.entries.size()) {
            if (str.equalsIgnoreCase((String) this.entries.get(i))) {
                this.entries.remove(i);
                this.entries.remove(i);
                i -= 2;
            }
            i += 2;
        }
    }

    public HeaderListBuilder(int i) {
        this.entries = new ArrayList(i);
    }

    /**
     * A null array yields an empty list, and elements that are not JSON objects are skipped.
     */
    public HeaderListBuilder(JSONArray jSONArray) {
        ArrayList arrayList = new ArrayList();
        if (jSONArray != null) {
            for (int i = 0; i < jSONArray.length(); i++) {
                JSONObject jSONObject = jSONArray.optJSONObject(i);
                if (jSONObject != null) {
                    arrayList.add(new JsonEntry(jSONObject));
                }
            }
        }
        this.entries = arrayList;
    }

    /**
     * Mode 2 presizes the list for 20 elements; any other mode uses the default capacity.
     */
    public HeaderListBuilder(int i, boolean z) {
        switch (i) {
            case 2:
                this.entries = new ArrayList(20);
                return;
            default:
                this.entries = new ArrayList();
                return;
        }
    }

    @Override
    public final boolean tryRunPending(IntPair entry) {
        this.entries.add(entry);
        return false;
    }

    public final void addEntry(ListEntry entry) {
        this.entries.add(entry);
    }

    public final void addObject(Object obj) {
        this.entries.add(obj);
    }

    /**
     * Checks the name, then the value against that name, before appending the pair.
     */
    public final void addPair(String str, String str2) {
        str.getClass();
        str2.getClass();
        BundleUtils.checkName(str);
        BundleUtils.checkValue(str2, str);
        addRaw(str, str2);
    }

    /**
     * Does no validation and appends exactly two elements, so names stay at even indexes as long
     * as nothing else is added.
     */
    public final void addRaw(String str, String str2) {
        str.getClass();
        str2.getClass();
        this.entries.add(str);
        this.entries.add(util.LayoutUtils.trim(str2).toString());
    }

    /**
     * Null, or an empty array, adds nothing; arrays, collections, other iterables and iterators
     * are flattened in order, and any other type throws UnsupportedOperationException. Collection
     * is tested before Iterable so collections use addAll.
     */
    public final void addSpread(Object obj) {
        if (obj != null) {
            if (obj instanceof Object[]) {
                Object[] objArr = (Object[]) obj;
                if (objArr.length > 0) {
                    this.entries.ensureCapacity(this.entries.size() + objArr.length);
                    Collections.addAll(this.entries, objArr);
                    return;
                }
                return;
            }
            if (obj instanceof Collection) {
                this.entries.addAll((Collection) obj);
                return;
            }
            if (obj instanceof Iterable) {
                Iterator it = ((Iterable) obj).iterator();
                while (it.hasNext()) {
                    this.entries.add(it.next());
                }
                return;
            } else {
                if (!(obj instanceof Iterator)) {
                    throw new UnsupportedOperationException("Don't know how to spread ".concat(obj.getClass().toString()));
                }
                Iterator it2 = (Iterator) obj;
                while (it2.hasNext()) {
                    this.entries.add(it2.next());
                }
                return;
            }
        }
    }

    public final void addChecked(String str, String str2) {
        str.getClass();
        str2.getClass();
        // An empty name is reported and the pair is not added.
        if (str.length() <= 0) {
            ErrorReporter.reportError("name is empty");
            return;
        }
        for (int i = 0; i < str.length(); i++) {
            char charAt = str.charAt(i);
            // Only printable ASCII from '!' (0x21) to '~' (0x7e) passes; the first other char is
            // reported with its code and index and nothing is added, e.g. "ab c" reports 0x20 at
            // 2.
            if ('!' > charAt || charAt >= '\u007f') {
                ErrorReporter.reportFailure(String.format("Unexpected char %#04x at %d in header name: %s", Integer.valueOf(charAt), Integer.valueOf(i), str));
                return;
            }
        }
        addRaw(str, str2);
    }
}
