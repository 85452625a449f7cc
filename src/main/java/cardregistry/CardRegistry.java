package cardregistry;

import android.content.ComponentName;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import card.Card;

import com.lanravik.launcher.dna.style.type.classical.model.meta.MetaInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Every classic-style card currently attached to a window: cards register themselves when
 * attached and leave when detached, so the styles and the home activity can reach all of them
 * (visit each card, count them, hand them the notifications of their apps).
 */
public final class CardRegistry {
    private static CardRegistry instance;

    // Weak keys, so a card that was never detached cannot be kept alive by the registry.
    private final Set<Card> cards = Collections.newSetFromMap(new WeakHashMap<>());

    private CardRegistry() {
    }

    public static synchronized CardRegistry getInstance() {
        if (instance == null) {
            instance = new CardRegistry();
        }
        return instance;
    }

    public synchronized void register(Card card) {
        if (card != null) {
            cards.add(card);
        }
    }

    public synchronized void unregister(Card card) {
        cards.remove(card);
    }

    public synchronized int getCardCount() {
        return cards.size();
    }

    /** Visits a snapshot of the cards, so a visitor may attach or detach cards. */
    public void forEach(Visitor visitor) {
        List<Card> snapshot;
        synchronized (this) {
            snapshot = new ArrayList<>(cards);
        }
        for (Card card : snapshot) {
            visitor.visit(card);
        }
    }

    /** Hands a posted or removed notification to the cards of the app that posted it. */
    public void onNotificationChanged(final boolean posted, final StatusBarNotification sbn) {
        if (sbn == null) {
            return;
        }
        final String packageName = sbn.getPackageName();
        forEach(new Visitor() {
            @Override
            public void visit(Card card) {
                MetaInfo meta = card.getMetaInfo();
                if (meta == null || TextUtils.isEmpty(meta.component)) {
                    return;
                }
                ComponentName component = ComponentName.unflattenFromString(meta.component);
                if (component != null && component.getPackageName().equals(packageName)) {
                    card.onNotificationChanged(posted, sbn);
                }
            }
        });
    }

    /** Clears the notifications every card shows (notification access was turned off). */
    public void clear() {
        forEach(new Visitor() {
            @Override
            public void visit(Card card) {
                card.clearNotifications();
            }
        });
    }

    public interface Visitor {
        void visit(Card card);
    }
}
