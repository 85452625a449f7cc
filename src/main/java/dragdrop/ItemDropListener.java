package dragdrop;

import android.content.Context;

import com.lanravik.launcher.dna.model.data.bean.CommonItemData;

/**
 * A home container that items can be dropped on (the pages, the dock, the widget board, folder
 * pages: BaseContainer): acceptItem takes a dropped item unless the drop is blocked, and
 * getHostContext is the context the container's item views are made with.
 */
public interface ItemDropListener {
    boolean acceptItem(CommonItemData sourceData);

    Context getHostContext();
}
