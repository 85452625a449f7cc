/*
 * Holds an ordered list of view state specs paired with CornerSizing values and picks the value
 * for a given state set. addState appends pairs, getValueForState returns the first pair whose
 * spec matches, and inflate adds one pair for each item child read from XML.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.StateSet;

import com.lanravik.launcher.R;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class StateListBuilder {
    public int[][] stateSpecs;
    /**
     * Number of pairs stored; addState grows stateSpecs and values together.
     */
    public int size;
    /**
     * Set by the first pair added and replaced by any later pair with an empty spec; returned when
     * nothing matches.
     */
    public CornerSizing defaultValue;
    public CornerSizing[] values;

    public StateListBuilder() {
        this.stateSpecs = new int[10][];
        this.values = new CornerSizing[10];
    }

    public static StateListBuilder createWithDefault(CornerSizing size) {
        StateListBuilder stateListBuilder = new StateListBuilder();
        // WILD_CARD is empty, so this pair becomes the default and matches any state.
        stateListBuilder.addState(StateSet.WILD_CARD, size);
        return stateListBuilder;
    }

    public final void addState(int[] nArray, CornerSizing stateValue) {
        if (this.size == 0 || nArray.length == 0) {
            this.defaultValue = stateValue;
        }
        if (this.size >= this.stateSpecs.length) {
            // The arrays grow by 10; e.g. adding an 11th pair copies 10 entries into arrays of 20.
            int n = this.size + 10;
            int[][] nArrayArray = new int[n][];
            System.arraycopy(this.stateSpecs, 0, nArrayArray, 0, this.size);
            this.stateSpecs = nArrayArray;
            CornerSizing[] stateValueArray = new CornerSizing[n];
            System.arraycopy(this.values, 0, stateValueArray, 0, this.size);
            this.values = stateValueArray;
        }
        this.stateSpecs[this.size] = nArray;
        this.values[this.size] = stateValue;
        ++this.size;
    }

    public final CornerSizing getValueForState(int[] nArray) {
        int n;
        int n2 = -1;
        // The first match wins, so specific specs belong before broad ones.
        for (n = 0; n < this.size; ++n) {
            if (!StateSet.stateSetMatches(this.stateSpecs[n], nArray)) continue;
            n2 = n;
            break;
        }
        // No spec matched, so the lookup retries with an empty state set, which matches only specs
        // that require no state.
        if (n2 < 0) {
            nArray = StateSet.WILD_CARD;
            for (n = 0; n < this.size; ++n) {
                if (!StateSet.stateSetMatches(this.stateSpecs[n], nArray)) continue;
                n2 = n;
                break;
            }
        }
        // With no match at all, the default is returned, which is null if nothing was ever added.
        return n2 < 0 ? this.defaultValue : this.values[n2];
    }

    public final void inflate(Context context, XmlPullParser xmlPullParser, AttributeSet attributeSet, Resources.Theme theme) throws IOException, XmlPullParserException {
        int n;
        int depth;
        int n2 = xmlPullParser.getDepth() + 1;
        // Stops at END_DOCUMENT or at an END_TAG shallower than the item depth, which closes the
        // parent element.
        while ((n = xmlPullParser.next()) != 1 && ((depth = xmlPullParser.getDepth()) >= n2 || n != 3)) {
            if (n != 2 || depth > n2 || !xmlPullParser.getName().equals("item")) continue;
            // With a theme, theme attribute references resolve; without one, plain resources are
            // read.
            TypedArray typedArray = theme == null ? context.getResources().obtainAttributes(attributeSet, R.styleable.ShapeAppearance) : theme.obtainStyledAttributes(attributeSet, R.styleable.ShapeAppearance, 0, 0);
            // A missing cornerSize falls back to a fixed size of 0.
            CornerSizing stateValue = ShapeAppearance.getCornerSize(typedArray, R.styleable.ShapeAppearance_cornerSize, new FixedCornerSize(0.0f));
            typedArray.recycle();
            n = attributeSet.getAttributeCount();
            int[] nArray = new int[n];
            int n3 = 0;
            // Every attribute except cornerSize becomes a state: its id when true and the negated
            // id when false, e.g. state_pressed false stores -state_pressed.
            for (int i = 0; i < n; ++i) {
                int n4 = attributeSet.getAttributeNameResource(i);
                if (n4 == R.attr.cornerSize) continue;
                boolean bl = attributeSet.getAttributeBooleanValue(i, false);
                int n5 = n3 + 1;
                nArray[n3] = bl ? n4 : -n4;
                n3 = n5;
            }
            // trimStateSet drops the slots left unused by the skipped cornerSize.
            this.addState(StateSet.trimStateSet(nArray, n3), stateValue);
        }
    }
}
