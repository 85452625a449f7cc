package unnamed;

import java.util.ArrayList;

/** Shows a loaded list of items (AnimationRunnable hands it on as an ItemsListener). */
public interface ItemsPresenter {
    void showItems(ArrayList items);
}
