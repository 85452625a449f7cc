/*
 * Holds one typed value parsed from a CustomAttribute XML element, with a separate field for each
 * kind of value. parseAttributes reads the element's styled attributes, takes a name and a value
 * from them, and adds a CustomAttribute to the caller's map under that name. setValue then routes
 * the value into the field that the type code selects.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.TypedValue;
import android.util.Xml;

import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;

public final class CustomAttribute {
    public int intValue;
    public float floatValue;
    public String stringValue;
    public boolean boolValue;
    public int colorValue;
    public boolean isFlagged;
    /**
     * Type code set by parseAttributes or copied by the copy constructor; setValue reads it, so it
     * must be set before setValue runs.
     */
    public int type;

    /**
     * Copies only the type from the source, not the flag, then stores obj; a null source throws at
     * the getClass call.
     */
    public CustomAttribute(CustomAttribute customAttribute, Object obj) {
        this.isFlagged = false;
        customAttribute.getClass();
        this.type = customAttribute.type;
        setValue(obj);
    }

    public static void parseAttributes(Context context, XmlPullParser xmlPullParser, HashMap map) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(Xml.asAttributeSet(xmlPullParser), com.lanravik.launcher.R.styleable.CustomAttribute);
        int indexCount = obtainStyledAttributes.getIndexCount();
        String str = null;
        Object obj2 = null;
        int i = 0;
        boolean z = false;
        // Every index is visited, so if several value attributes are present, the last one read
        // sets both value and type code.
        for (int i2 = 0; i2 < indexCount; i2++) {
            int index = obtainStyledAttributes.getIndex(i2);
            if (index == 0) {
                str = obtainStyledAttributes.getString(index);
                if (str != null && str.length() > 0) {
                    // The name has its first letter upper-cased, e.g. textSize becomes TextSize;
                    // the name at index 10 is kept as written and flags the entry.
                    str = Character.toUpperCase(str.charAt(0)) + str.substring(1);
                }
            } else if (index == 10) {
                str = obtainStyledAttributes.getString(index);
                z = true;
            } else if (index == 1) {
                boolean z2 = obtainStyledAttributes.getBoolean(index, false);
                i = 6;
                obj2 = Boolean.valueOf(z2);
            } else if (index == 3) {
                i = 3;
                obj2 = Integer.valueOf(obtainStyledAttributes.getColor(index, 0));
            } else if (index == 2) {
                i = 4;
                obj2 = Integer.valueOf(obtainStyledAttributes.getColor(index, 0));
            } else if (index == 7) {
                // The resolved dimension is scaled again by display density, e.g. 8 at density 2.0
                // gives 16.
                obj2 = Float.valueOf(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, obtainStyledAttributes.getDimension(index, 0.0f), context.getResources().getDisplayMetrics()));
                i = 7;
            } else if (index == 4) {
                obj2 = Float.valueOf(obtainStyledAttributes.getDimension(index, 0.0f));
                i = 7;
            } else if (index == 5) {
                obj2 = Float.valueOf(obtainStyledAttributes.getFloat(index, Float.NaN));
                i = 2;
            } else if (index == 6) {
                obj2 = Integer.valueOf(obtainStyledAttributes.getInteger(index, -1));
                i = 1;
            } else if (index == 9) {
                obj2 = obtainStyledAttributes.getString(index);
                i = 5;
            } else if (index == 8) {
                int resourceId = obtainStyledAttributes.getResourceId(index, -1);
                if (resourceId == -1) {
                    // If the value is not a resource reference, the plain integer is used, with -1
                    // when neither is present.
                    resourceId = obtainStyledAttributes.getInt(index, -1);
                }
                obj2 = Integer.valueOf(resourceId);
                i = 8;
            }
        }
        // An entry is added only when both a name and a value were found; a repeated name replaces
        // the earlier entry.
        if (str != null && obj2 != null) {
            CustomAttribute customAttribute = new CustomAttribute();
            customAttribute.type = i;
            customAttribute.isFlagged = z;
            customAttribute.setValue(obj2);
            map.put(str, customAttribute);
        }
        obtainStyledAttributes.recycle();
    }

    public final void setValue(Object obj) {
        // obj must be the boxed class the chosen case casts to, or a ClassCastException is thrown;
        // unmatched ordinals leave every field unchanged.
        switch (MathUtils.ordinalOf(this.type)) {
            case 0:
            case 7:
                this.intValue = ((Integer) obj).intValue();
                return;
            case 1:
                this.floatValue = ((Float) obj).floatValue();
                return;
            case 2:
            case 3:
                this.colorValue = ((Integer) obj).intValue();
                return;
            case 4:
                this.stringValue = (String) obj;
                return;
            case 5:
                this.boolValue = ((Boolean) obj).booleanValue();
                return;
            case 6:
                this.floatValue = ((Float) obj).floatValue();
                return;
            default:
                return;
        }
    }

    public CustomAttribute() {
    }
}
