package unnamed;

import android.view.ViewGroup;

import java.util.List;

/**
 * A home page container (HomeContainerView): builds its content, takes the bound items, follows
 * the toggle state and names the view that holds its children.
 */
public interface LauncherPage {
    void setupContent();

    void onItemsBound(List list);

    void onToggle(boolean enabled);

    ViewGroup getContentParent();
}
