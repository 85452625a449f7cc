package unnamed;

import android.graphics.Canvas;
import android.widget.EdgeEffect;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Edge effect that moves the list with the finger past its top or bottom and springs it back on
 * release, instead of drawing a glow. listener, when set, hears each new offset.
 */
public final class BounceEdgeEffectFactory extends RecyclerView.EdgeEffectFactory {
    /** Share of the pull distance that moves the list. */
    public static final float PULL_FACTOR = 0.2f;
    /** Share of a fling's velocity that kicks the list on absorb. */
    public static final float FLING_FACTOR = 0.01f;

    public final RecyclerView recyclerView;
    public Listener listener;

    /**
     * Hears the list's offset while it is pulled or springs back.
     */
    public interface Listener {
        void onOffsetChanged(float offset);

        /** dragging: the finger pulls; false: the release and the spring back. */
        default void onOffsetChanged(float offset, boolean dragging) {
            onOffsetChanged(offset);
        }
    }

    public BounceEdgeEffectFactory(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public EdgeEffect createEdgeEffect(RecyclerView view, int direction) {
        return new BounceEdgeEffect(view, direction);
    }

    public void setOffset(RecyclerView view, float offset, boolean dragging) {
        view.setTranslationY(offset);
        if (listener != null) {
            listener.onOffsetChanged(offset, dragging);
        }
    }

    /**
     * Only the top and bottom edges move the list; the sign follows the edge.
     */
    public final class BounceEdgeEffect extends EdgeEffect {
        public final RecyclerView view;
        public final int direction;

        public BounceEdgeEffect(RecyclerView view, int direction) {
            super(view.getContext());
            this.view = view;
            this.direction = direction;
        }

        public float sign() {
            if (direction == DIRECTION_TOP) {
                return 1f;
            }
            return direction == DIRECTION_BOTTOM ? -1f : 0f;
        }

        @Override
        public void onPull(float deltaDistance) {
            onPull(deltaDistance, 0.5f);
        }

        @Override
        public void onPull(float deltaDistance, float displacement) {
            view.animate().cancel();
            setOffset(view, view.getTranslationY() + sign() * view.getHeight() * deltaDistance * PULL_FACTOR, true);
        }

        @Override
        public void onRelease() {
            setOffset(view, view.getTranslationY(), false);
            if (view.getTranslationY() != 0f) {
                view.animate().translationY(0f).setDuration(250L)
                        .setUpdateListener(animation -> setOffset(view, view.getTranslationY(), false)).start();
            }
        }

        @Override
        public void onAbsorb(int velocity) {
            float kick = sign() * velocity * FLING_FACTOR;
            if (kick == 0f) {
                return;
            }
            view.animate().cancel();
            view.animate().translationY(kick).setDuration(120L)
                    .withEndAction(this::onRelease).start();
        }

        @Override
        public boolean draw(Canvas canvas) {
            return false;
        }

        @Override
        public boolean isFinished() {
            return view.getTranslationY() == 0f;
        }
    }
}
