package G5;

import android.view.View;

import com.lanravik.launcher.dna.style.type.classical.model.PageInfo;

/**
 * A page of the classic style that holds cards (BasePage, ShelfBoard): the page scroller visits
 * them, and a card tells whether it sits on one.
 */
public interface PageHost {
    /** The page's grid and the cards' places on it. */
    PageInfo getPageInfo();

    /** What a tap on the page does. */
    View.OnClickListener getOnClickListener();

    /** What a long press on the page does. */
    View.OnLongClickListener getOnLongClickListener();

    /** The page's size in pixels (PageInfo.rank turns offsets into cells with it); both hosts are views. */
    default float getHostWidth() {
        return ((View) this).getWidth();
    }

    default float getHostHeight() {
        return ((View) this).getHeight();
    }

    /** The page scroller's shown, hidden and scroll events; BasePage and ShelfBoard ignore them. */
    default void onHostShown() {
    }

    default void onHostHidden() {
    }

    default void onHostScroll(int x, int y) {
    }
}
