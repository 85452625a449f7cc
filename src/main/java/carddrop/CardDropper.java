package carddrop;

import android.appwidget.AppWidgetProviderInfo;
import android.view.ViewGroup;

import com.lanravik.launcher.dna.model.data.bean.LabelData;
import com.lanravik.launcher.dna.style.base.BaseOs;
import com.lanravik.launcher.dna.style.base.i.CardState;
import com.lanravik.launcher.dna.style.type.classical.model.meta.MetaInfo;
import com.lanravik.launcher.dna.user.AppSettings;

import card.Card;
import card.PageHost;
import dragshadow.DragHelper;
import callback.ActionCallback;
import host.WidgetHost;
import stores.MessageHub;
import widget.WidgetInfo;

/**
 * Ends a drag on a home style where the finger lifted: a dragged widget goes to the widget host
 * (its card is made once it is bound), a dragged app label becomes a card, a dragged card moves
 * to the cell under the point. The card under the point, if any, is the page's pending card.
 * Then the drag shadows go and the drag state ends.
 */
public class CardDropper {
    public final BaseOs os;
    public final Card pendingCard;

    public CardDropper(BaseOs os, Card pendingCard) {
        this.os = os;
        this.pendingCard = pendingCard;
    }

    public void drop(ViewGroup target, PageHost page, float x, float y, WidgetHost.WidgetCreateCallbacks callbacks, DragHelper helper) {
        final AppSettings settings = AppSettings.getInstance();
        ActionCallback finish = new ActionCallback() {
            @Override
            public void onAction() {
                helper.clear();
                settings.cancelDrag();
            }
        };
        Object widget = settings.getDraggingWidget();
        Object widgetInfo = settings.getDraggingWidgetInfo();
        Object label = settings.getDraggingLabel();
        Card card = settings.getPressedCard();
        if (page != null && pendingCard != card) {
            page.setPendingCard(pendingCard);
        }
        if (widget instanceof AppWidgetProviderInfo && callbacks != null) {
            callbacks.addWidget((AppWidgetProviderInfo) widget, x, y, finish);
        } else if (widgetInfo instanceof WidgetInfo && callbacks != null) {
            callbacks.createDnaWidget((WidgetInfo) widgetInfo, x, y, finish);
        } else if (label instanceof LabelData) {
            new CardFactory(os, target).createCard(new MetaInfo((LabelData) label), x, y, null, finish);
        } else if (card != null && page != null && page.getPageInfo() != null) {
            moveCard(card, page, x, y);
            finish.onAction();
        } else {
            finish.onAction();
        }
    }

    /** The card leaves its page for this one, at the cell under the point, and its row is stored. */
    public void moveCard(Card card, PageHost page, float x, float y) {
        MetaInfo meta = card.getMetaInfo();
        CardFactory.placeAt(os, page, meta, x, y);
        if (card.getCardView().getParent() != page.getCardContainer()) {
            card.detachFromParent();
            page.addCard(card);
        }
        card.setCardState(CardState.NORMAL);
        card.updateXy();
        MessageHub.get().updateMeta(meta, null);
    }
}
