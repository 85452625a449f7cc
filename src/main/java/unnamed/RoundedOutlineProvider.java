package unnamed;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

public final class RoundedOutlineProvider extends ViewOutlineProvider {
    public final int inset;
    public final View view;
    public final int radius;

    public RoundedOutlineProvider(View view, int i, int i2) {
        this.inset = i;
        this.view = view;
        this.radius = i2;
    }

    @Override // android.view.ViewOutlineProvider
    public final void getOutline(View view, Outline outline) {
        View view2 = this.view;
        outline.setRoundRect(new Rect(this.inset, 0, view2.getWidth() - this.inset, view2.getHeight()), this.radius);
    }
}
