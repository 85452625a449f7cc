package unnamed;

import android.content.Context;
import android.view.View;

/**
 * A view that shows its pressed state a moment after the touch starts; the pending press is
 * cleared once the state has been applied.
 */
public class PressableView extends View {
    public Runnable pendingPress;

    public PressableView(Context context) {
        super(context);
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
    }
}
