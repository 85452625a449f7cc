package unnamed;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps an alphabet slider in step with its list: after every draw of the list, kind 1 lays the
 * slider out again at the list's current scroll offset.
 */
public final class SliderDecoration extends RecyclerView.ItemDecoration {
    public final int kind;
    public final Object host;

    public SliderDecoration(int kind, Object host) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (kind == 1 && host instanceof SliderOverlayController) {
            SliderOverlayController.updateSliderOffset((SliderOverlayController) host);
        }
    }
}
