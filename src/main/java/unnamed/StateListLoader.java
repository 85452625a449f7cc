/*
 * Reads the item children of a state-list element, starting from the parser's current position,
 * and stops at that element's end tag or at the end of the document. For each item it reads the
 * widthChange attribute, through the theme when one is given, into a ScoredSpan. Every other
 * attribute becomes a state, positive when its boolean value is true and negative otherwise. The
 * trimmed state set and a ClickCallback holding the span are appended to two parallel arrays
 * counted by size; defaultValue keeps the first item or the last one with an empty state set.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.TypedValue;

import com.lanravik.launcher.R;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/** Parses the item entries of an XML state list into {@link #stateSets} and {@link #values}. */
public final class StateListLoader {

    /**
     * Parallel to values: entry n holds the state set for values[n]; both start with room for 10
     * and grow together.
     */
    public int[][] stateSets = new int[10][];
    public int size;
    public ClickCallback defaultValue;
    public ClickCallback[] values = new ClickCallback[10];

    public final void inflate(Context context, XmlPullParser parser, AttributeSet attrs, Resources.Theme t)
            throws IOException, XmlPullParserException {
        StateListLoader stateListLoader = this;
        // Only start tags at most one level below the starting element are treated as items.
        int depth = parser.getDepth() + 1;
        while (true) {
            int next = parser.next();
            // 1 is XmlPullParser.END_DOCUMENT, which ends the loop.
            if (next != 1) {
                int depth2 = parser.getDepth();
                // An END_TAG (3) above the item level closes the list.
                if (depth2 < depth && next == 3) {
                    return;
                }
                if (next == 2 && depth2 <= depth && parser.getName().equals("item")) {
                    Resources resources = context.getResources();
                    int[] editStroke = {R.attr.widthChange};
                    // With a theme, attribute values may resolve theme references; without one
                    // they are read from the resources directly.
                    TypedArray obtainAttributes = t == null ? resources.obtainAttributes(attrs, editStroke) : t.obtainStyledAttributes(attrs, editStroke, 0, 0);
                    TypedValue peekValue = obtainAttributes.peekValue(0);
                    ScoredSpan scoredSpan = null;
                    if (peekValue != null) {
                        int type = peekValue.type;
                        // TypedValue type 5 is TYPE_DIMENSION, converted to pixels and stored as
                        // kind 2; type 6 is TYPE_FRACTION, stored as kind 1 with base 1; any other
                        // type leaves the span null.
                        if (type == 5) {
                            scoredSpan = new ScoredSpan(2, TypedValue.complexToDimensionPixelSize(peekValue.data, obtainAttributes.getResources().getDisplayMetrics()));
                        } else if (type == 6) {
                            scoredSpan = new ScoredSpan(1, peekValue.getFraction(1.0f, 1.0f));
                        }
                    }
                    // The TypedArray is recycled before the state attributes are read, since only
                    // the span is needed from it.
                    obtainAttributes.recycle();
                    int attributeCount = attrs.getAttributeCount();
                    int[] states = new int[attributeCount];
                    int stateCount = 0;
                    for (int index = 0; index < attributeCount; index++) {
                        int attributeNameResource = attrs.getAttributeNameResource(index);
                        // widthChange holds the value rather than a state, so it is left out of
                        // the state set.
                        if (attributeNameResource != R.attr.widthChange) {
                            int nextCount = stateCount + 1;
                            if (!attrs.getAttributeBooleanValue(index, false)) {
                                // An attribute set to false is stored as its negated resource id,
                                // which in a StateSet means the state must be absent.
                                attributeNameResource = -attributeNameResource;
                            }
                            states[stateCount] = attributeNameResource;
                            stateCount = nextCount;
                        }
                    }
                    // Copies the first stateCount entries into an array of exact length.
                    int[] trimStateSet = StateSet.trimStateSet(states, stateCount);
                    ClickCallback clickCallback = new ClickCallback(4);
                    clickCallback.value = scoredSpan;
                    int length = trimStateSet.length;
                    // The first item, and any item with no states, becomes the fallback, so a
                    // later stateless item replaces an earlier default.
                    if (stateListLoader.size == 0 || length == 0) {
                        stateListLoader.defaultValue = clickCallback;
                    }
                    int count = stateListLoader.size;
                    // Both arrays grow by 10 together so their indexes stay aligned, e.g. the 11th
                    // item (count 10) grows them to length 20.
                    if (count >= stateListLoader.stateSets.length) {
                        int[][] grownSets = new int[count + 10][];
                        System.arraycopy(stateListLoader.stateSets, 0, grownSets, 0, count);
                        stateListLoader.stateSets = grownSets;
                        ClickCallback[] grownValues = new ClickCallback[count + 10];
                        System.arraycopy(stateListLoader.values, 0, grownValues, 0, count);
                        stateListLoader.values = grownValues;
                    }
                    stateListLoader.stateSets[count] = trimStateSet;
                    stateListLoader.values[count] = clickCallback;
                    stateListLoader.size = count + 1;
                }
            } else {
                return;
            }
        }
    }
}
