package card;

import android.view.View;
import android.view.ViewGroup;

import cardregistry.CardRegistry;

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

    /** The view the page's cards are children of: the page itself (a board holds its cards). */
    default ViewGroup getCardContainer() {
        return (ViewGroup) this;
    }

    /** The page's top within the view that shows it; a drop's y less this falls on the page. */
    default int getTopOffset() {
        return (int) ((View) this).getY();
    }

    default int getContentWidth() {
        View view = (View) this;
        return view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
    }

    /** Takes a new card: its view joins the card container and the card registry. */
    default void addCard(Card card) {
        getCardContainer().addView(card.getCardView());
        CardRegistry.getInstance().register(card);
    }

    /** The card a drop is aimed at (a folder to be made or filled), or null to clear it. */
    void setPendingCard(Card card);
}
