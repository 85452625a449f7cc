package card;

import android.view.MotionEvent;

/**
 * A card's touch hooks, one per phase of a gesture: BaseCard.onTouchEvent and CardTouchHelper
 * hand each event to the hook of its action (ClassicalOs also hands cards around under this type).
 */
public interface CardItem {
    /** The first finger went down. */
    void onTouchDown(MotionEvent event);

    /** Another finger went down. */
    void onPointerDown(MotionEvent event);

    void onTouchMove(MotionEvent event);

    /** A finger other than the last one went up. */
    void onPointerUp(MotionEvent event);

    /** The last finger went up. */
    void onTouchUp(MotionEvent event);

    /** The gesture was cancelled (or another action came). */
    void onTouchCancel(MotionEvent event);
}
