package pagelayout;

import align.AlignAware;
import align.AlignHelper;
import pageitem.PageItemView;

/**
 * The alignment helper of a grid page (CommonContainer.alignHelper): it places the page's items
 * by its align type, follows items added and removed, and sleeps and wakes with the page.
 */
public interface PageLayoutHelper extends AlignAware, AlignHelper {
    void onItemAdded(PageItemView item);

    void onItemRemoved(PageItemView item);

    void setAlignType(int type);

    int getAlignType();

    void sleep();

    void wake();
}
