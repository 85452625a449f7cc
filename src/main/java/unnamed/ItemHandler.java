/*
 * Contract over an item list: reading, selecting, removing and transforming items, placing them at
 * a ProximityTarget, setting a count, managing Deletable listeners and binding to a renderer.
 */
package unnamed;

import java.util.List;
import java.util.Stack;

public interface ItemHandler extends BooleanCallback2{
    List getItems();
    void select(int index);
    List transform(List slide);
    void remove(int index);
    void collect(BaseActivity context, Stack res);
    boolean tryPlace(BaseActivity context, Stack res, int x, int y, ProximityTarget location);
    void placeAll(BaseActivity context, Stack res, ProximityTarget location);
    void setCount(int count);
    void clearAll();
    void addListener(Deletable listener);
    void removeListener(Deletable listener);
    void bind(ComponentContext renderer, ItemModel itemModel);
}
