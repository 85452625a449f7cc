package unnamed;

import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;

public abstract class AbstractGridPresenter extends BasePresenter {
    public final StubDragHandler dragHandler;
    public final ActionHandler dragHelper;
    public GridPagerState gridPolicy;
    public final GridDragManager grid;

    public AbstractGridPresenter(ContainerItemView itemContainer) {
        super(itemContainer);
        GridDragManager pivot = new GridDragManager();
        pivot.layoutMode = itemContainer.getGridSpec().getGridExtendType();
        pivot.updateRowsAndCols(itemContainer.getGridSpec().getGridCol(), itemContainer.getGridSpec().getGridRow());
        pivot.primaryGrid = new GridWrapper(pivot.rows, pivot.columns);
        pivot.secondaryGrid = new GridWrapper(pivot.rows, pivot.columns);
        this.grid = pivot;
        this.dragHandler = new StubDragHandler();
        ActionHandler actionHandler = new ActionHandler(8, (byte) 0);
        actionHandler.target = new WeakHolder();
        this.dragHelper = actionHandler;
    }

    public abstract void initLayout();
}
