package unnamed;

import android.graphics.Rect;
import android.util.Property;
import android.view.View;

/** A view property by kind: 9 the transition alpha, 10 the clip bounds. */
public final class IndexedProperty extends Property<View, Object> {
    public final int kind;

    public IndexedProperty(Class type, String name, int kind) {
        super(type, name);
        this.kind = kind;
    }

    @Override
    public final Object get(View view) {
        switch (kind) {
            case 9:
                return view.getTransitionAlpha();
            default:
                return view.getClipBounds();
        }
    }

    @Override
    public final void set(View view, Object value) {
        switch (kind) {
            case 9:
                view.setTransitionAlpha((Float) value);
                return;
            default:
                view.setClipBounds((Rect) value);
        }
    }
}
