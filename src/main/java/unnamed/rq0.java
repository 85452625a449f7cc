package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.CompoundButton;

public abstract class rq0 {

    public static Drawable a(CompoundButton button) {
        return button.getButtonDrawable();
    }
}
