package unnamed;

import android.util.AttributeSet;

/**
 * Reads the resource id an XML attribute of the android namespace refers to, so a view can
 * resolve it again later (e.g. android:background="@drawable/...").
 */
public final class AttributeUtils {
    public static final String ANDROID_NAMESPACE = "http://schemas.android.com/apk/res/android";

    private AttributeUtils() {
    }

    /** The resource id of attribute name, or null when it is absent or not a resource reference. */
    public static Integer getResourceId(AttributeSet attrs, String name) {
        int id = attrs.getAttributeResourceValue(ANDROID_NAMESPACE, name, 0);
        return id != 0 ? Integer.valueOf(id) : null;
    }
}
