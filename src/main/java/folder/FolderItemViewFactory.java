package folder;

import android.view.ViewGroup;

import com.lanravik.launcher.dna.model.data.bean.CommonItemData;
import com.lanravik.launcher.dna.model.item.AppItem;
import com.lanravik.launcher.dna.ui.screen.FolderLayoutItemView;

/** Makes the app views on an open folder's pages in the dna home, each one folder cell square. */
public final class FolderItemViewFactory {
    private static final FolderItemViewFactory INSTANCE = new FolderItemViewFactory();

    private int itemSize;

    private FolderItemViewFactory() {
    }

    public static FolderItemViewFactory getInstance() {
        return INSTANCE;
    }

    /** A folder opens: the cell size is read once for the views made for it. */
    public void prepare() {
        itemSize = FolderDimens.getInstance().getItemSize();
    }

    /** The view of a folder's app at its page and order, added to that page. */
    public FolderLayoutItemView createItemView(ViewGroup page, CommonItemData folderData, AppItem item, int pageIndex, int order) {
        FolderLayoutItemView view = new FolderLayoutItemView(page.getContext());
        view.setFolderCommonItemDataId((int) folderData.id);
        view.setScreenItem(item);
        view.setScreenIndex(pageIndex);
        view.setOrderIndex(order);
        page.addView(view, new ViewGroup.LayoutParams(itemSize, itemSize));
        view.setupView(item);
        return view;
    }

    /** As createItemView, the view growing in from scale (an app added while the folder is open). */
    public FolderLayoutItemView createScaledItemView(ViewGroup page, CommonItemData folderData, AppItem item, int pageIndex, int order, float scale) {
        FolderLayoutItemView view = createItemView(page, folderData, item, pageIndex, order);
        view.setScaleX(scale);
        view.setScaleY(scale);
        view.animate().scaleX(1f).scaleY(1f).start();
        return view;
    }
}
