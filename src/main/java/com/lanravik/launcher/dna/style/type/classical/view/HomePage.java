package com.lanravik.launcher.dna.style.type.classical.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lanravik.launcher.dna.model.data.DnaDatabase;
import com.lanravik.launcher.dna.style.type.classical.model.PageInfo;
import com.lanravik.launcher.dna.style.type.classical.model.meta.MetaInfo;
import com.lanravik.launcher.dna.style.type.classical.view.container.BasePage;
import com.lanravik.launcher.dna.ui.MenuPopWindow;

import java.util.ArrayList;
import java.util.List;

import card.Card;
import cardregistry.CardRegistry;
import carddrop.LayoutHelper;
import paging.PageCallback;

/**
 * One page of a PageScroller in the classic style: it holds the cards (Card views, its direct
 * children) of the items stored on its page (MetaInfo rows whose containerId is the page's id),
 * placed by the page's grid (PageInfo.core). The scroller builds it (bind), lays it out small in
 * manage mode (applyManageLayout) and back (resetLayout), and drops its cards when it is out of use
 * (recycle). Taps, long presses and card presses go to the scroller.
 */
public class HomePage extends BasePage {

    /** Told of the page's cards: a card pressed, selected, clicked, dragged or moved. */
    public interface CardListener {
        default void onCardPress(Card card) {
        }

        default void onCardSelected(Card card) {
        }

        default void onCardClicked(Card card) {
        }

        default void onCardDragBegin(Card card) {
        }

        default void onCardMoved(Card card) {
        }

        /** An entry of a card's long-press menu was chosen (GlanceBoard). */
        default void onMenuAction() {
        }
    }

    /** Told when the page is shown or hidden in manage mode. */
    public interface PageEnableListener {
        void onPageEnableChanged(HomePage target, boolean enable);
    }

    public PageInfo pageInfo;
    public CardListener cardListener;
    public PageEnableListener pageEnableListener;
    public PageScroller scroller;
    /** The card menu shown over this page, if any. */
    public MenuPopWindow menuWindow;
    /** The card a drop would go onto. */
    public Card pendingCard;
    /** Whether the page may be hidden: false once it is the only page. */
    public boolean hideable = true;
    public boolean cardsEnabled = true;
    public boolean cardsLoaded;

    private View.OnClickListener clickListener;
    private View.OnLongClickListener longClickListener;

    public HomePage(Context context) {
        super(context);
    }

    @Override
    public void initViews() {
        setClipChildren(false);
    }

    @Override
    public void initData2() {
    }

    @Override
    public void postInit() {
    }

    // --- page info ---

    /** Binds the page to its info and, when asked, loads its cards. */
    public void bind(boolean loadContent, PageInfo pageInfo, PageCallback callback) {
        this.pageInfo = pageInfo;
        if (loadContent) {
            loadCards(callback);
        } else if (callback != null) {
            callback.onPageCreated();
        }
    }

    /** A cached page taken up again for this info: its old cards go and this info's are loaded. */
    public void rebind(PageInfo pageInfo, PageCallback callback) {
        recycle();
        bind(true, pageInfo, callback);
    }

    @Override
    public PageInfo getPageInfo() {
        return pageInfo;
    }

    /** The page's place among the shown pages. */
    public int getPageIndex() {
        return pageInfo == null ? -1 : pageInfo.getHomeIndex();
    }

    /** The page's place among all pages (the manage grid). */
    public int getGridIndex() {
        return pageInfo == null ? -1 : pageInfo.getRealIndex();
    }

    public void setScroller(PageScroller scroller) {
        this.scroller = scroller;
    }

    // --- cards ---

    /**
     * Loads the items stored on this page on the disk thread and adds a card for each, in rank
     * order, then tells the callback. A page already loaded only tells the callback.
     */
    public void loadCards(final PageCallback callback) {
        if (cardsLoaded || pageInfo == null || pageInfo.core == null) {
            if (callback != null) {
                callback.onPageCreated();
            }
            return;
        }
        cardsLoaded = true;
        final PageInfo target = pageInfo;
        final long pageId = target.core.pageId;
        DnaDatabase.diskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final List<MetaInfo> items = new ArrayList<>();
                for (MetaInfo meta : DnaDatabase.getDatabase().metaDao().getAll()) {
                    if (meta.containerId == pageId) {
                        items.add(meta);
                    }
                }
                LayoutHelper.sortCards(items);
                post(new Runnable() {
                    @Override
                    public void run() {
                        // The page may have been rebound or recycled meanwhile.
                        if (pageInfo == target && cardsLoaded) {
                            for (MetaInfo meta : items) {
                                Card card = LayoutHelper.createCard(getContext(), meta);
                                if (card != null) {
                                    addCard(card);
                                }
                            }
                            refreshLayout();
                        }
                        if (callback != null) {
                            callback.onPageCreated();
                        }
                    }
                });
            }
        });
    }

    /** Adds a card to the page and the card registry. */
    public void addCard(Card card) {
        View view = card.getCardView();
        view.setEnabled(cardsEnabled);
        addView(view);
        CardRegistry.getInstance().register(card);
    }

    /** Visits the page's cards. */
    public void forEachCard(CardRegistry.Visitor visitor) {
        for (Card card : getCards()) {
            visitor.visit(card);
        }
    }

    private List<Card> getCards() {
        List<Card> cards = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof Card) {
                cards.add((Card) child);
            }
        }
        return cards;
    }

    /** Places every card again by the page's grid. */
    public void refreshLayout() {
        if (pageInfo == null) {
            return;
        }
        for (Card card : getCards()) {
            LayoutHelper.applyLayout(card, pageInfo.core);
        }
    }

    /** Cards re-read their place from their items. */
    public void refreshCards() {
        for (Card card : getCards()) {
            card.updateXy();
        }
    }

    /** Drops the page's cards (a page out of use or about to be rebound). */
    public void recycle() {
        if (menuWindow != null) {
            menuWindow.dismiss();
            menuWindow = null;
        }
        for (Card card : getCards()) {
            CardRegistry.getInstance().unregister(card);
            removeView(card.getCardView());
        }
        pendingCard = null;
        cardsLoaded = false;
    }

    public void setCardsEnabled(boolean enabled) {
        cardsEnabled = enabled;
        for (Card card : getCards()) {
            card.getCardView().setEnabled(enabled);
        }
    }

    public void setPendingCard(Card card) {
        pendingCard = card;
    }

    /** The page comes to the front: its cards resume their effects. */
    public void onResume() {
        for (Card card : getCards()) {
            card.resumeEffect();
        }
    }

    // --- manage mode ---

    /**
     * The page stands at (x, y) in the manage grid; hideable tells whether it may be hidden (more
     * than one page).
     */
    public void applyManageLayout(PageScroller scroller, float x, float y, boolean hideable) {
        setScroller(scroller);
        setX(x);
        setY(y);
        this.hideable = hideable;
    }

    /** Back to the normal layout: touches reach the cards and they are placed by the grid again. */
    public void resetLayout() {
        setToIntercept(false);
        refreshLayout();
    }

    /** Shows or hides the page (manage mode) and tells the listener. */
    public void setPageEnabled(boolean enable) {
        if (!enable && !hideable) {
            return;
        }
        if (pageInfo != null) {
            pageInfo.setVisible(enable);
        }
        if (pageEnableListener != null) {
            pageEnableListener.onPageEnableChanged(this, enable);
        }
    }

    /** Only this page is left, so it may not be hidden. */
    public void onSinglePage() {
        hideable = false;
    }

    // --- geometry ---

    /** The page's top on screen within its scroller. */
    public int getTopOffset() {
        int parentScroll = getParent() instanceof View ? ((View) getParent()).getScrollY() : 0;
        return (int) getY() - parentScroll;
    }

    /** The view the cards sit in: the page itself. */
    public ViewGroup getCardContainer() {
        return this;
    }

    public int getContentWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    // --- listeners ---

    public void setOnCardListener(CardListener listener) {
        cardListener = listener;
    }

    public void setOnPageEnableChangedListener(PageEnableListener listener) {
        pageEnableListener = listener;
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        clickListener = listener;
        super.setOnClickListener(listener);
    }

    @Override
    public void setOnLongClickListener(View.OnLongClickListener listener) {
        longClickListener = listener;
        super.setOnLongClickListener(listener);
    }

    @Override
    public View.OnClickListener getOnClickListener() {
        return clickListener;
    }

    @Override
    public View.OnLongClickListener getOnLongClickListener() {
        return longClickListener;
    }

    /** A tap on the page (not on a card) goes to the page's click listener. */
    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            clickListener.onClick(this);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        return longClickListener != null && longClickListener.onLongClick(this);
    }

    // --- touch hooks (BasePage): the scroller handles the gestures ---

    @Override
    public void onTouchDown(MotionEvent event) {
    }

    @Override
    public void onPointerDown(MotionEvent event) {
    }

    @Override
    public void onTouchMove(MotionEvent event) {
    }

    @Override
    public void onPointerUp(MotionEvent event) {
    }

    @Override
    public void onTouchUp(MotionEvent event) {
    }

    @Override
    public void onOtherTouch(MotionEvent event) {
    }
}
