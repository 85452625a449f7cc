package card;

import android.graphics.Bitmap;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import util.BitmapUtils;

import com.lanravik.launcher.dna.style.base.i.CardState;
import com.lanravik.launcher.dna.style.base.i.CardType;
import com.lanravik.launcher.dna.style.base.i.CustomIconFrom;
import com.lanravik.launcher.dna.style.type.classical.model.PageInfo;
import com.lanravik.launcher.dna.style.type.classical.model.meta.MetaInfo;

/**
 * An item view on a classic-style page (app, folder, widget...): its item (MetaInfo), its state
 * while editing, where it sits on its page and the listeners linked to it.
 */
public interface Card {
    View getCardView();

    View asView();

    CardType getCardType();

    /** Opens what the card stands for (launches the app, opens the folder...). */
    void start();

    MetaInfo getMetaInfo();

    void setMetaInfo(MetaInfo metaInfo);

    CardState getCardState();

    void setCardState(CardState cardState);

    /** The card leaves a drag or an edit and is a plain card again. */
    default void restoreState() {
        setCardState(CardState.NORMAL);
    }

    /** The card's key for its drag view (AppSettings.addDragView): its item's id. */
    default String getKey() {
        return String.valueOf(getMetaInfo().id);
    }

    /** Lays the card out at the cell its item names, within its parent. */
    void updateXy();

    void moveTo(int x, int y);

    boolean isTouchInside(int x, int y);

    boolean containsPoint(float x, float y, boolean exact);

    void detachFromParent();

    void applyLayoutParams(FrameLayout.LayoutParams params);

    FrameLayout.LayoutParams getCardLayoutParams();

    ViewGroup getPageView();

    ViewGroup getContainerView();

    Boolean isInPageHost(PageHost pageHost);

    /** The page info of the page the card would sit on under this parent. */
    PageInfo getPageInfo(ViewGroup parent);

    boolean isLocating();

    void setIsLocating(boolean locating);

    long getCreateTime();

    void resetCreateTime();

    float getCardX();

    float getCardY();

    float getCenterX();

    float getCenterY();

    int getCardWidth();

    int getCardHeight();

    void onCardVisible();

    void onCardInvisible();

    /** Stops the card's running effect while it is not shown. */
    void pauseEffect();

    /** Restarts the card's effect. */
    void resumeEffect();

    void setOnLocationChangedListener(OnLocationChangedListener listener);

    void addIconLinkListener(IconLinkListener listener);

    void removeIconLinkListener(IconLinkListener listener);

    /** Shows an icon the user picked (from an icon pack, a photo...) in place of the app's own. */
    void setCustomIcon(CustomIconFrom from, Bitmap icon);

    /** A notification of the card's app was posted or removed; cards without a badge ignore it. */
    default void onNotificationChanged(boolean posted, StatusBarNotification sbn) {
    }

    /** Drops the notifications the card shows; cards without a badge have none. */
    default void clearNotifications() {
    }

    /** The view the card lays its content out in; the card view unless the card says otherwise. */
    default View getItemView() {
        return getCardView();
    }

    default int getWidthPx() {
        return getCardWidth();
    }

    default int getLayoutHeight() {
        return getCardHeight();
    }

    /** The card's label view, or null for cards without a label (folder animations skip it). */
    default View getLabelView() {
        return null;
    }

    /** The card's icon view, or null for cards without a separate icon. */
    default View getIconView() {
        return null;
    }

    /** The icon as a bitmap, or null for cards without one. */
    default Bitmap getIconBitmap() {
        return null;
    }

    /** A view drawn over the card (its badge...), or null when it has none. */
    default View getOverlayView() {
        return null;
    }

    /** The card rendered to a bitmap. */
    default Bitmap getSnapshot() {
        return BitmapUtils.captureView(getCardView());
    }

    default void setLabel(String label) {
    }

    /** The card has been laid out for the first time. */
    default void onLayoutReady() {
    }

    default void onRelayout() {
    }

    default void refreshLayout() {
    }

    /** Lays the card's view out again before it is placed anew. */
    default void resetLayout() {
        getCardView().requestLayout();
    }

    /**
     * The card's height when its item fixes it (a height ratio of its page), or 0 when its cells
     * size it.
     */
    default int getFixedHeight() {
        MetaInfo meta = getMetaInfo();
        ViewGroup page = getContainerView();
        return meta == null || meta.hRatio <= 0 || page == null ? 0 : (int) (meta.hRatio * page.getHeight());
    }

    default void onRefresh() {
    }

    default void onBind() {
    }

    default void onRecycle() {
    }

    /** The card's item (MetaInfo) changed and its listeners are told. */
    default void notifyMetaChanged() {
    }

    default void onSelected() {
    }

    default void onHide() {
    }

    default void onPause() {
    }

    /** The view that takes the card's touches; the card itself unless it says otherwise. */
    default View getTouchView() {
        return getCardView();
    }

    /** The card's icon image view, or null for cards without one. */
    default View getIcon() {
        return null;
    }

    default int getIconWidth() {
        View icon = getIconView();
        return icon == null ? 0 : icon.getWidth();
    }

    default int getIconHeight() {
        View icon = getIconView();
        return icon == null ? 0 : icon.getHeight();
    }

    /** Binds the card's views to its item. */
    default void setupContent() {
    }

    default void applyData() {
    }

    default void refreshContent() {
    }

    default void onStyleChanged() {
    }

    /** The icon is about to be (re)loaded at the card's current size. */
    default void onPrepareIcon() {
    }

    /** Loads the icon again (as onPrepareIcon does), e.g. once the card is shown in an open folder. */
    default void refreshIcon() {
        onPrepareIcon();
    }

    /** The card's icon is not watched any more (its folder closed); cards that hold a load drop it. */
    default void releaseIcon() {
    }

    /** Drops a custom icon and shows the item's own again. */
    default void resetIcon() {
    }

    /** The card is pressed (touch down on it). */
    default void onPress() {
    }

    /** The press on the card ended. */
    default void onRelease() {
    }

    default void onEnterEditMode() {
    }

    default void onExitEditMode() {
    }

    /** Shows or hides the card's delete button (AppCard delays and fades it); nothing by default. */
    default void scheduleShow() {
    }

    default void scheduleHide() {
    }

    /** The card was added to or removed from its page, or is being dragged; nothing by default. */
    default void onAdded() {
    }

    default void onRemoved() {
    }

    default void onDragStarted() {
    }

    default void onDragEnded() {
    }

    // Host, page and theme events a card may react to (ErrCard declares them); none by default.
    default void onHostResume() {
    }

    default void onHostPause() {
    }

    default void onPageEnter() {
    }

    default void onPageLeave() {
    }

    default void onIconPackChanged() {
    }

    default void onThemeChanged() {
    }

    /** The view drawn as the card's shadow, or null for cards without one. */
    default View getShadowView() {
        return null;
    }
}
