package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The minimal home's list-style picker: three buttons (1 centre, 2 left, 3 right). A pick is
 * stored as the list style setting and shown as selected.
 */
public class ButtonGroupHolder extends FrameLayout {
    public final ButtonGroupViews views;
    public int selected;

    public ButtonGroupHolder(Context context, ButtonGroupViews views) {
        super(context);
        this.views = views;
    }

    /** Marks the button of the given style as the selected one. */
    public void applyPayload(int style) {
        views.centerButton.setSelected(style == 1);
        views.leftButton.setSelected(style == 2);
        views.rightButton.setSelected(style == 3);
    }

    public void handleTarget(int target) {
        selected = target;
        MinimalSettings minimal = ((ServiceRegistry2) AppContainer.instance).get(MinimalSettings.class);
        minimal.listStyle.cachedValue = target;
        CacheStore.getInstance().putAsync(target, minimal.listStyle.key);
        applyPayload(target);
    }
}
