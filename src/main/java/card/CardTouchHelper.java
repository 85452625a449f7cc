package card;

import android.view.MotionEvent;

/**
 * Hands each touch event to the card's hook for its action. Widget cards call it from
 * dispatchTouchEvent, so the hooks see every event before the widget's own views do.
 */
public class CardTouchHelper {
    public final CardItem card;

    public CardTouchHelper(CardItem card) {
        this.card = card;
    }

    public void handleTouch(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                card.onTouchDown(event);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                card.onPointerDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                card.onTouchMove(event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                card.onPointerUp(event);
                break;
            case MotionEvent.ACTION_UP:
                card.onTouchUp(event);
                break;
            default:
                card.onTouchCancel(event);
                break;
        }
    }
}
