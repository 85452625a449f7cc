package unnamed;

import android.view.View;

// The list-style picker's three buttons (1 centre, 2 left, 3 right).
public final class ButtonGroupViews {
    public final View centerButton;
    public final View leftButton;
    public final View rightButton;

    public ButtonGroupViews(View centerButton, View leftButton, View rightButton) {
        this.centerButton = centerButton;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
    }
}
