package carddrop;

import android.content.pm.ShortcutInfo;
import android.view.View;
import android.view.ViewGroup;

import com.lanravik.launcher.dna.model.data.ResultCallback;
import com.lanravik.launcher.dna.style.base.BaseOs;
import com.lanravik.launcher.dna.style.type.classical.model.PageInfo;
import com.lanravik.launcher.dna.style.type.classical.model.meta.MetaInfo;
import com.lanravik.launcher.dna.style.type.classical.view.PageScroller;
import com.lanravik.launcher.dna.user.AppSettings;

import card.Card;
import card.PageHost;
import callback.ActionCallback;
import stores.MessageHub;

/**
 * Makes the card of a new item dropped on a target of a home style (x, y in the style's view):
 * the card joins the page under the point (a scroller's current page, or the target itself when
 * it holds cards) in the cell under the point, and its row is stored.
 */
public class CardFactory {
    public final BaseOs os;
    public final ViewGroup target;

    public CardFactory(BaseOs os, ViewGroup target) {
        this.os = os;
        this.target = target;
    }

    /** The page a drop on the target lands on, or null. */
    public static PageHost pageOf(ViewGroup target) {
        if (target instanceof PageScroller) {
            return ((PageScroller) target).getCurrentPage();
        }
        return target instanceof PageHost ? (PageHost) target : null;
    }

    /** Gives the item the page and the cell under (x, y) of the os's view. */
    public static void placeAt(BaseOs os, PageHost page, MetaInfo meta, float x, float y) {
        PageInfo.PageCore core = page.getPageInfo().core;
        ViewGroup container = page.getCardContainer();
        int[] osPos = new int[2];
        int[] pagePos = new int[2];
        os.getLocationInWindow(osPos);
        container.getLocationInWindow(pagePos);
        float localX = x + osPos[0] - pagePos[0] + container.getScrollX();
        float localY = y + osPos[1] - pagePos[1] + container.getScrollY();
        meta.syncContainerInfo(core);
        meta.updateXyPercent(core, page.getHostWidth(), page.getHostHeight(), core.rank(page, localX, localY));
    }

    public void createCard(MetaInfo meta, float x, float y, LayoutHelper.CardCallback callback, ActionCallback done) {
        PageHost page = pageOf(target);
        if (page == null || page.getPageInfo() == null) {
            AppSettings.getInstance().cancelDrag();
            if (done != null) {
                done.onAction();
            }
            return;
        }
        placeAt(os, page, meta, x, y);
        Card card = LayoutHelper.createCard(os.getContext(), meta);
        page.addCard(card);
        card.updateXy();
        if (callback != null) {
            callback.onCardCreated(card);
        }
        MessageHub.get().updateMeta(meta, new ResultCallback() {
            @Override
            public void onResult() {
                if (done != null) {
                    done.onAction();
                }
            }
        });
    }

    public void createShortcutCard(ShortcutInfo info, Float x, Float y, LayoutHelper.CardCallback callback, ActionCallback done) {
        createCard(new MetaInfo(info), x, y, callback, done);
    }
}
