package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Point;

public final class AnimatorFactory extends BackupUtils2 {
    public final int kind;

    public AnimatorFactory(int i) {
        super(0);
        this.kind = i;
    }

    @Override
    public final Object getCache() {
        switch (this.kind) {
            case 0:
                ValueAnimator ofInt = ValueAnimator.ofInt(0, 255);
                ofInt.setDuration(750L);
                ofInt.setInterpolator(InterpolatorCache.getPathInterpolator(1.2f));
                return new RecyclerViewHolder(ofInt);
            default:
                Point point = new Point();
                OverlayEvent dataUpdate = new OverlayEvent(2, point);
                return new Message2(16, 3, 2, dataUpdate);
        }
    }
}
