package unnamed;

import android.content.ComponentName;
import android.os.Parcelable;
import android.view.View;

/**
 * Anything the touch controller can pick up or tap on a launcher page; DraggableCard adds what a
 * launcher item view does besides.
 */
public interface Card {
    View getView();

    /** The kind of item (12 is a widget stack). */
    int getDraggableType();

    Parcelable getDragData();

    ComponentName getComponent();

    /** Whether the card handles taps itself; otherwise the controller performs its action. */
    boolean isInteractive();

    /** What a tap on a card that doesn't handle taps does: a click on its view. */
    default void performAction() {
        getView().performClick();
    }
}
