package G5;

import android.graphics.Bitmap;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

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
}
