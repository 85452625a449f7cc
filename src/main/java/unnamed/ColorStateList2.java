package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Shader;

/**
 * A complex color: a shader, a color state list, or a plain color. inflate reads a color or a
 * color-state-list resource; a resource it cannot read as one gives null, so callers fall back to
 * a plain color.
 */
public final class ColorStateList2 {
    public final Shader shader;
    public final ColorStateList colorStateList;
    public int color;

    public ColorStateList2(Shader shader, ColorStateList colorStateList, int color) {
        this.shader = shader;
        this.colorStateList = colorStateList;
        this.color = color;
    }

    public static ColorStateList2 inflate(Resources resources, int resId, Resources.Theme theme) {
        try {
            ColorStateList list = resources.getColorStateList(resId, theme);
            return new ColorStateList2(null, list, list.getDefaultColor());
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    public boolean isGradient() {
        return shader != null;
    }

    public boolean isStateful() {
        return shader == null && colorStateList != null && colorStateList.isStateful();
    }
}
