/*
 * Builds a ColorStateList from a selector XML document. inflate skips to the first start tag and
 * passes it to parseSelector. parseSelector reads each direct item child: its color, an optional
 * alpha multiplier, an optional L* target, and its remaining attributes as a state spec. A color
 * resource that is not a plain color is inflated as its own state list, and that list's default
 * color is used. When an L* target is given, a two-level search over chroma and J replaces the
 * color, and the scaled alpha is applied afterwards. Colors and specs collect in two parallel
 * growable arrays, which are trimmed and paired at the end in document order.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.TypedValue;
import android.util.Xml;

import com.lanravik.launcher.R;

import java.io.IOException;
import java.lang.reflect.Array;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class ColorStateListInflater {
    /**
     * One TypedValue per thread, created on first use and then reused by every later item on that
     * thread. Resolving an item's color resource therefore allocates nothing after the first time,
     * and inflations on different threads never share the object.
     */
    public static final ThreadLocal<TypedValue> typedValueCache = new ThreadLocal<>();

    public static ColorStateList inflate(Resources resources, XmlPullParser xmlPullParser, Resources.Theme theme) throws IOException, XmlPullParserException {
        int next;
        AttributeSet asAttributeSet = Xml.asAttributeSet(xmlPullParser);
        // In XmlPullParser, 2 is START_TAG and 1 is END_DOCUMENT. The loop stops at the first
        // start tag or at the end, and reaching the end without a start tag throws below.
        do {
            next = xmlPullParser.next();
            if (next == 2) {
                break;
            }
        } while (next != 1);
        if (next != 2) {
            throw new XmlPullParserException("No start tag found");
        }
        return parseSelector(resources, xmlPullParser, asAttributeSet, theme);
    }

    public static ColorStateList parseSelector(Resources resources, XmlPullParser parser, AttributeSet attrs, Resources.Theme theme) throws IOException, XmlPullParserException {
        String name = parser.getName();
        if (!name.equals("selector")) {
            throw new XmlPullParserException(parser.getPositionDescription() + ": invalid color state list tag " + name);
        }
        // Items are read only at exactly this depth, so tags nested inside an item are ignored. An
        // END_TAG (3) shallower than this closes the selector and ends the loop.
        int innerDepth = parser.getDepth() + 1;
        // Both arrays start with room for 20 items and are grown together below. Slot n of each
        // always describes the same item.
        Object[] stateSpecList = new int[20][];
        int[] colorList = new int[20];
        int listSize = 0;
        while (true) {
            int type = parser.next();
            if (type == 1) {
                break;
            }
            int depth = parser.getDepth();
            if (depth < innerDepth && type == 3) {
                break;
            }
            if (type == 2 && depth <= innerDepth && parser.getName().equals("item")) {
                // Indexes read below: 0 is the color, 1 and then 3 an alpha multiplier, and 2
                // (only from API 31) or else 4 an L* value.
                int[] itemAttrs = kp4.a;
                TypedArray array;
                if (theme == null) {
                    array = resources.obtainAttributes(attrs, itemAttrs);
                } else {
                    array = theme.obtainStyledAttributes(attrs, itemAttrs, 0, 0);
                }
                // -1 means the color attribute is not a resource reference. Only references are
                // resolved further.
                int resourceId = array.getResourceId(0, -1);
                int color;
                if (resourceId != -1) {
                    TypedValue value = typedValueCache.get();
                    if (value == null) {
                        value = new TypedValue();
                        typedValueCache.set(value);
                    }
                    resources.getValue(resourceId, value, true);
                    int valueType = value.type;
                    // Not a plain color value: read it as a nested color state list
                    if (valueType < 28 || valueType > 31) {
                        // The reference is parsed as its own XML state list, recursively and with
                        // the same theme, and that list's default color is taken. Any exception
                        // there falls back to reading the attribute directly, with the same
                        // fallback value used on every other path.
                        try {
                            color = inflate(resources, resources.getXml(resourceId), theme).getDefaultColor();
                        } catch (Exception e) {
                            color = array.getColor(0, -65281);
                        }
                    } else {
                        color = array.getColor(0, -65281);
                    }
                } else {
                    color = array.getColor(0, -65281);
                }
                float alphaMod;
                // Without either alpha attribute the multiplier is 1.0. Together with no L*
                // target, that leaves the color untouched below.
                if (array.hasValue(1)) {
                    alphaMod = array.getFloat(1, 1.0F);
                } else if (array.hasValue(3)) {
                    alphaMod = array.getFloat(3, 1.0F);
                } else {
                    alphaMod = 1.0F;
                }
                float lStar;
                // The default -1 lies outside 0..100, so a missing L* attribute turns the L* step
                // off.
                if (Build.VERSION.SDK_INT >= 31 && array.hasValue(2)) {
                    lStar = array.getFloat(2, -1.0F);
                } else {
                    lStar = array.getFloat(4, -1.0F);
                }
                // Recycled before the state loop, because the rest only reads the raw attrs from
                // the parser.
                array.recycle();
                int attributeCount = attrs.getAttributeCount();
                int[] stateSpec = new int[attributeCount];
                int specCount = 0;
                // Every attribute except the color, both alpha forms and lStar is taken as a
                // state. A value read as true keeps its resource ID; anything else stores the
                // negated ID. Example: state_pressed="true" state_enabled="false" gives
                // {state_pressed, -state_enabled}, and an item with only a color gives an empty
                // spec.
                for (int index = 0; index < attributeCount; index++) {
                    int attributeNameResource = attrs.getAttributeNameResource(index);
                    if (attributeNameResource != android.R.attr.color && attributeNameResource != android.R.attr.alpha
                            && attributeNameResource != R.attr.alpha && attributeNameResource != R.attr.lStar) {
                        int nextCount = specCount + 1;
                        if (!attrs.getAttributeBooleanValue(index, false)) {
                            attributeNameResource = -attributeNameResource;
                        }
                        stateSpec[specCount] = attributeNameResource;
                        specCount = nextCount;
                    }
                }
                // Keeps only the first specCount entries and drops the unused tail of the
                // attributeCount-sized buffer.
                int[] trimmedSpec = StateSet.trimStateSet(stateSpec, specCount);
                float lowChroma = 0.0F;
                boolean hasLStar = lStar >= 0.0F && lStar <= 100.0F;
                if (alphaMod != 1.0F || hasLStar) {
                    // Alpha is scaled and rounded before the L* step can swap the color, so the
                    // original alpha survives. Example: alpha 200 with multiplier 0.5 gives
                    // (int)(100 + 0.5) = 100, which is then passed through zb7.h with 0 and 255.
                    int alpha = zb7.h((int) (Color.alpha(color) * alphaMod + 0.5F), 0, 255);
                    modulateLStar: {
                        if (hasLStar) {
                            n80 cam = n80.b(color);
                            float hue = cam.a;
                            float highChroma = cam.b;
                            a46 conditions = a46.k;
                            // With chroma below 1, or an L* that rounds to 0 or less or to 100 or
                            // more, no search runs and g31.o(lStar) gives the color directly.
                            if (!(highChroma < 1.0) && !(Math.round(lStar) <= 0.0) && !(Math.round(lStar) >= 100.0)) {
                                float clampedHue;
                                // The hue is held within 0..360 before it is used to build
                                // candidates.
                                if (hue < 0.0F) {
                                    clampedHue = 0.0F;
                                } else {
                                    clampedHue = Math.min(360.0F, hue);
                                }
                                float chroma = highChroma;
                                boolean firstPass = true;
                                n80 bestCam = null;
                                // Narrow the chroma; for each chroma search J for a color with the wanted L*
                                while (Math.abs(lowChroma - highChroma) >= 0.4F) {
                                    // Each J search starts over on the full range 0..100. The
                                    // value 1000 marks "no match yet" for both the L* difference
                                    // and the distance.
                                    float bestLStarDiff = 1000.0F;
                                    float lowJ = 0.0F;
                                    float highJ = 100.0F;
                                    float bestDistance = 1000.0F;
                                    n80 found = null;
                                    while (Math.abs(lowJ - highJ) > 0.01F) {
                                        float midJ = GraphicsUtils.stepBetween(highJ, lowJ, 2.0F, lowJ);
                                        int argb = n80.c(midJ, chroma, clampedHue).d(a46.k);
                                        // The candidate's y comes from its three channels, each
                                        // passed through g31.q, weighted by the row g31.d[1],
                                        // summed and divided by 100.
                                        float red = g31.q(Color.red(argb));
                                        float green = g31.q(Color.green(argb));
                                        float blue = g31.q(Color.blue(argb));
                                        float[] yRow = g31.d[1];
                                        float redPart = red * yRow[0];
                                        float redGreenPart = green * yRow[1] + redPart;
                                        float y = (blue * yRow[2] + redGreenPart) / 100.0F;
                                        float foundLStar;
                                        // Standard CIE L* from y: the linear part at or below the
                                        // 0.008856452 threshold, the cube-root part above it.
                                        if (y <= 0.008856452F) {
                                            foundLStar = y * 903.2963F;
                                        } else {
                                            foundLStar = (float) Math.cbrt(y) * 116.0F - 16.0F;
                                        }
                                        float lStarDiff = Math.abs(lStar - foundLStar);
                                        // A candidate within 0.2 of the target is kept only if it
                                        // lies within 1.0 of the result n80.c gives from its own c
                                        // and b fields and the clamped hue. The distance is the
                                        // Euclidean difference of fields d, e and f, raised to
                                        // 0.63 and multiplied by 1.41. A later acceptance
                                        // overwrites an earlier one.
                                        if (lStarDiff < 0.2F) {
                                            n80 candidate = n80.b(argb);
                                            n80 reference = n80.c(candidate.c, candidate.b, clampedHue);
                                            float deltaJ = candidate.d - reference.d;
                                            float deltaA = candidate.e - reference.e;
                                            float deltaB = candidate.f - reference.f;
                                            float distance = (float) (Math.pow(Math.sqrt(deltaB * deltaB + (deltaA * deltaA + deltaJ * deltaJ)),
                                                    0.63) * 1.41);
                                            if (distance <= 1.0F) {
                                                found = candidate;
                                                bestDistance = distance;
                                                bestLStarDiff = lStarDiff;
                                            }
                                        }
                                        // Only an exact hit on both measures ends the J search
                                        // early; otherwise the search narrows until the bounds are
                                        // within 0.01.
                                        if (bestLStarDiff == 0.0F && bestDistance == 0.0F) {
                                            break;
                                        }
                                        // A result that is too dark moves the lower J bound up,
                                        // and one too light moves the upper bound down. The
                                        // bisection relies on L* rising with J.
                                        if (foundLStar < lStar) {
                                            lowJ = midJ;
                                        } else {
                                            highJ = midJ;
                                        }
                                    }
                                    // The first pass tries the full source chroma, and a match
                                    // there is used at once. Later passes bisect chroma: a match
                                    // raises the lower bound and is remembered, and no match
                                    // lowers the upper bound. bestCam therefore ends as the match
                                    // at the highest chroma tried.
                                    if (firstPass) {
                                        if (found != null) {
                                            color = found.d(conditions);
                                            break modulateLStar;
                                        }
                                        chroma = GraphicsUtils.stepBetween(highChroma, lowChroma, 2.0F, lowChroma);
                                        firstPass = false;
                                    } else {
                                        if (found == null) {
                                            highChroma = chroma;
                                        } else {
                                            bestCam = found;
                                            lowChroma = chroma;
                                        }
                                        chroma = GraphicsUtils.stepBetween(highChroma, lowChroma, 2.0F, lowChroma);
                                    }
                                }
                                // If no chroma gave a match, the color falls back to g31.o(lStar),
                                // as in the no-search case.
                                if (bestCam == null) {
                                    color = g31.o(lStar);
                                } else {
                                    color = bestCam.d(conditions);
                                }
                            } else {
                                color = g31.o(lStar);
                            }
                        }
                    }
                    // Whatever color was chosen keeps its RGB and takes the scaled alpha. Example:
                    // 0x80FF0000 with alpha 100 becomes 0x64FF0000.
                    color = 0xffffff & color | alpha << 24;
                }
                int newSize = listSize + 1;
                int length = colorList.length;
                int grownSize = 8;
                // When the next item will not fit, the colors grow to 8 slots if at most 4 are in
                // use, and otherwise to twice the count. With the starting capacity of 20, the
                // 21st item grows both arrays to 40.
                if (newSize > length) {
                    int[] grownColors = new int[listSize <= 4 ? 8 : listSize * 2];
                    System.arraycopy(colorList, 0, grownColors, 0, listSize);
                    colorList = grownColors;
                }
                colorList[listSize] = color;
                if (newSize > stateSpecList.length) {
                    // The spec array grows the same way through its runtime component type, so it
                    // stays an int[][] and the final copy into stateSpecs works.
                    Class componentType = stateSpecList.getClass().getComponentType();
                    if (listSize > 4) {
                        grownSize = listSize * 2;
                    }
                    Object[] grownSpecs = (Object[]) Array.newInstance(componentType, grownSize);
                    System.arraycopy(stateSpecList, 0, grownSpecs, 0, listSize);
                    stateSpecList = grownSpecs;
                }
                stateSpecList[listSize] = trimmedSpec;
                listSize = newSize;
            }
        }
        // Both arrays are trimmed to the item count; an empty selector gives a list with no
        // entries. ColorStateList takes the first spec that matches, so an earlier item wins over
        // a later one that also matches.
        int[] colors = new int[listSize];
        int[][] stateSpecs = new int[listSize][];
        System.arraycopy(colorList, 0, colors, 0, listSize);
        System.arraycopy(stateSpecList, 0, stateSpecs, 0, listSize);
        return new ColorStateList(stateSpecs, colors);
    }
}
