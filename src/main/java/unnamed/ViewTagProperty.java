package unnamed;

import android.os.Build;
import android.view.View;

/**
 * An accessibility property of a view: set through the framework from frameworkMinSdk on, and kept
 * in the view tag tagKey before that. Kind 3 is the accessibility heading.
 */
public final class ViewTagProperty {
    public final int tagKey;
    public final Class type;
    public final int contentChangeType;
    public final int frameworkMinSdk;
    public final int kind;

    public ViewTagProperty(int tagKey, Class type, int contentChangeType, int frameworkMinSdk, int kind) {
        this.tagKey = tagKey;
        this.type = type;
        this.contentChangeType = contentChangeType;
        this.frameworkMinSdk = frameworkMinSdk;
        this.kind = kind;
    }

    public final void set(View view, Object value) {
        if (Build.VERSION.SDK_INT >= frameworkMinSdk && kind == 3) {
            view.setAccessibilityHeading((Boolean) value);
        } else {
            view.setTag(tagKey, value);
        }
    }

}
