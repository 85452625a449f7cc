package carddrop;

import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;

import card.Card;
import card.PageHost;

import com.lanravik.launcher.base.App;
import com.lanravik.launcher.dna.style.base.i.CardType;
import com.lanravik.launcher.dna.style.type.classical.model.PageInfo;
import com.lanravik.launcher.dna.style.type.classical.model.meta.MetaInfo;
import com.lanravik.launcher.dna.style.type.classical.view.PageScroller;
import com.lanravik.launcher.dna.style.type.classical.view.item.AppCard;
import com.lanravik.launcher.dna.style.type.classical.view.item.ContactCard;
import com.lanravik.launcher.dna.style.type.classical.view.item.DnaWidget;
import com.lanravik.launcher.dna.style.type.classical.view.item.ErrCard;
import com.lanravik.launcher.dna.style.type.classical.view.item.FolderCard;
import com.lanravik.launcher.dna.style.type.classical.view.item.InbuiltCard;
import com.lanravik.launcher.dna.style.type.classical.view.item.ShortCutCard;
import com.lanravik.launcher.dna.style.type.classical.view.item.WidgetView;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Where the classic style's cards sit on their pages. A card's item keeps its place as ratios of
 * the page (xRatio, yRatio: the cell's left and top over the page's width and height) and its
 * size in cells (spanX, spanY); the page's PageCore turns cells into pixels.
 */
public final class LayoutHelper {

    private LayoutHelper() {
    }

    /** Told once a card was created for an item. */
    public interface CardCallback {
        void onCardCreated(Card card);
    }

    /**
     * The card view for an item, by its card type; an item that failed to load, a widget whose
     * provider is gone and a type without a classic card get the error card.
     */
    public static Card createCard(Context context, MetaInfo meta) {
        Card card;
        if (meta.isLoadErr) {
            card = new ErrCard(context);
        } else if (meta.type == CardType.TYPE_APP.type()) {
            card = new AppCard(context);
        } else if (meta.type == CardType.TYPE_FOLDER.type()) {
            card = new FolderCard(context);
        } else if (meta.type == CardType.TYPE_SHORT_CUT.type()) {
            card = new ShortCutCard(context);
        } else if (meta.type == CardType.TYPE_CONTACT.type()) {
            card = new ContactCard(context);
        } else if (meta.type == CardType.TYPE_INBUILT.type()) {
            card = new InbuiltCard(context);
        } else if (meta.type == CardType.TYPE_DNA_WIDGET.type()) {
            card = new DnaWidget(context);
        } else if (meta.type == CardType.TYPE_WIDGET.type()) {
            int widgetId = Integer.parseInt(meta.coreId);
            AppWidgetProviderInfo info = App.getAppWidgetManager().getAppWidgetInfo(widgetId);
            if (info != null) {
                WidgetView widgetView = new WidgetView(context);
                widgetView.setAppWidget(widgetId, info);
                card = widgetView;
            } else {
                card = new ErrCard(context);
            }
        } else {
            card = new ErrCard(context);
        }
        card.setMetaInfo(meta);
        return card;
    }

    /**
     * The place of the cell at this rank (rank % col is the column, rank / col the row) as ratios
     * of a page of this width and height.
     */
    public static PointF toRatio(PageInfo.PageCore core, float width, float height, int rank) {
        int col = rank % core.col;
        int row = rank / core.col;
        return new PointF(core.x(width, col) / width, core.y(height, row) / height);
    }

    /** Orders a page's items by rank. */
    public static void sortCards(List<MetaInfo> cards) {
        Collections.sort(cards, new Comparator<MetaInfo>() {
            @Override
            public int compare(MetaInfo a, MetaInfo b) {
                return Integer.compare(a.rank, b.rank);
            }
        });
    }

    /** Lays the view out again over the whole of its parent (a folder view shown again over its host). */
    public static void relayout(View view, ViewParent parent) {
        if (parent instanceof View) {
            View host = (View) parent;
            view.measure(View.MeasureSpec.makeMeasureSpec(host.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(host.getHeight(), View.MeasureSpec.EXACTLY));
            view.layout(0, 0, host.getWidth(), host.getHeight());
        }
        view.requestLayout();
    }

    /** The page info of the first page (PageHost) found from this parent up, or null. */
    public static PageInfo findPageInfo(ViewParent parent) {
        PageHost host = findHost(parent);
        return host == null ? null : host.getPageInfo();
    }

    /**
     * The page scroller that holds the card's page, or null when the card is not in one (a card
     * on a board).
     */
    public static ViewGroup findPageView(View card) {
        ViewParent parent = card.getParent();
        while (parent != null) {
            if (parent instanceof PageScroller) {
                return (ViewGroup) parent;
            }
            parent = parent.getParent();
        }
        return null;
    }

    /** The page (PageHost) the card sits on, or null when it is not on one. */
    public static ViewGroup findContainerView(View card) {
        PageHost host = findHost(card.getParent());
        return host instanceof ViewGroup ? (ViewGroup) host : null;
    }

    public static Boolean isInPageHost(View card, PageHost pageHost) {
        return pageHost != null && findHost(card.getParent()) == pageHost;
    }

    private static PageHost findHost(ViewParent parent) {
        while (parent != null) {
            if (parent instanceof PageHost) {
                return (PageHost) parent;
            }
            parent = parent.getParent();
        }
        return null;
    }

    /** Sizes and places the card in its parent from its item's cells, by its page's grid. */
    public static void updateXy(View card, MetaInfo meta, ViewParent parent) {
        PageInfo pageInfo = findPageInfo(parent);
        if (meta == null || pageInfo == null || pageInfo.core == null || !(parent instanceof View)) {
            return;
        }
        place(card, meta, pageInfo.core, (View) parent);
    }

    /** Sizes and places the card in its parent by the given grid. */
    public static void applyLayout(Card card, PageInfo.PageCore core) {
        View view = card.getCardView();
        if (core == null || card.getMetaInfo() == null || !(view.getParent() instanceof View)) {
            return;
        }
        place(view, card.getMetaInfo(), core, (View) view.getParent());
    }

    private static void place(View card, MetaInfo meta, PageInfo.PageCore core, View parent) {
        int width = parent.getWidth();
        int height = parent.getHeight();
        if (width <= 0 || height <= 0) {
            return;
        }
        ViewGroup.LayoutParams params = card.getLayoutParams();
        int cardWidth = core.cardWidth(width, meta.spanX);
        int cardHeight = core.cardHeight(height, meta.spanY);
        if (params == null) {
            card.setLayoutParams(new ViewGroup.LayoutParams(cardWidth, cardHeight));
        } else if (params.width != cardWidth || params.height != cardHeight) {
            params.width = cardWidth;
            params.height = cardHeight;
            card.setLayoutParams(params);
        }
        card.setX(meta.xRatio * width);
        card.setY(meta.yRatio * height);
    }

    public static void moveTo(View card, int x, int y) {
        card.setX(x);
        card.setY(y);
    }

    /** While a card is dragged its drag view stands in for it, so the card itself is hidden. */
    public static void applyCardState(View card, com.lanravik.launcher.dna.style.base.i.CardState state) {
        card.setVisibility(state == com.lanravik.launcher.dna.style.base.i.CardState.DRAGGING ? View.INVISIBLE : View.VISIBLE);
    }

    /** A badge's circle radius around the icon container: the badge centre on the icon's edge. */
    public static int computeRadius(View container, int size, int badgeWidth, int badgeHeight) {
        return Math.round(size / 2f);
    }

    /** A card's delete button: a square a third of the icon's height on the icon's top-start corner. */
    public static androidx.constraintlayout.widget.ConstraintLayout.LayoutParams createParams(View icon, int iconHeight) {
        int size = Math.max(1, iconHeight / 3);
        androidx.constraintlayout.widget.ConstraintLayout.LayoutParams params = new androidx.constraintlayout.widget.ConstraintLayout.LayoutParams(size, size);
        params.topToTop = icon.getId();
        params.startToStart = icon.getId();
        return params;
    }

    /** Sizes the delete button (R.id.close) shown in the container again to the icon's size. */
    public static void layoutView(ViewGroup container, View icon, int width, int height) {
        View button = container == null ? null : container.findViewById(com.lanravik.launcher.R.id.close);
        if (button != null) {
            button.setLayoutParams(createParams(icon, height));
        }
    }

    /** Lays the card out again after its settings changed. */
    public static void reset(View card) {
        card.requestLayout();
        card.invalidate();
    }

    public static void applyTextColor(android.widget.TextView title, int color) {
        if (title != null) {
            title.setTextColor(color);
        }
    }

    /** A card icon at the user's icon size (UserSettings, dp), square. */
    public static void applyIconSize(View icon) {
        ViewGroup.LayoutParams params = icon == null ? null : icon.getLayoutParams();
        if (params == null) {
            return;
        }
        int size = util.DensityUtils.dpToPx(com.lanravik.launcher.dna.user.UserSettings.getInstance().getIconSize());
        params.width = size;
        params.height = size;
        icon.setLayoutParams(params);
    }

    /** A widget card's label: styled as a card label when it is text. */
    public static void applyLayout(View label) {
        if (label instanceof android.widget.TextView) {
            applyLabelStyle((android.widget.TextView) label);
        }
    }

    /** A card label in the user's text colour, as CommonCard.refreshLayout styles its title. */
    public static void applyLabelStyle(android.widget.TextView label) {
        if (label != null) {
            applyTextColor(label, com.lanravik.launcher.dna.user.UserSettings.getInstance().getTextColor(label.getContext()));
        }
    }

    /** Sizes the icon to width x height inside its container. */
    public static void sizeIcon(android.widget.ImageView icon, View container, int width, int height) {
        ViewGroup.LayoutParams params = icon.getLayoutParams();
        if (params == null) {
            return;
        }
        params.width = width;
        params.height = height;
        icon.setLayoutParams(params);
        container.requestLayout();
    }

    /** Takes the view off its parent. */
    public static void detach(View view, ViewParent parent) {
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }

    /** Whether the point, in the parent's coordinates, falls on the card. */
    public static boolean isTouchInside(View card, int x, int y) {
        return contains(card, x, y, 0);
    }

    /** As isTouchInside; unless exact, a touch slop around the card counts as on it. */
    public static boolean containsPoint(View card, float x, float y, boolean exact) {
        int slop = exact ? 0 : ViewConfiguration.get(card.getContext()).getScaledTouchSlop();
        return contains(card, x, y, slop);
    }

    private static boolean contains(View card, float x, float y, int margin) {
        float left = card.getX() - margin;
        float top = card.getY() - margin;
        return x >= left && x < card.getX() + card.getWidth() + margin
                && y >= top && y < card.getY() + card.getHeight() + margin;
    }

    /** The topmost visible card of the container under the point (container coordinates). */
    public static Card findCardAt(ViewGroup container, float x, float y) {
        if (container == null) {
            return null;
        }
        for (int i = container.getChildCount() - 1; i >= 0; i--) {
            View child = container.getChildAt(i);
            if (child instanceof Card && child.getVisibility() == View.VISIBLE && contains(child, x, y, 0)) {
                return (Card) child;
            }
        }
        return null;
    }

    /** The page's cards re-read their place from their items. */
    public static void refreshCards(ViewGroup page) {
        for (int i = 0; i < page.getChildCount(); i++) {
            View child = page.getChildAt(i);
            if (child instanceof Card) {
                ((Card) child).updateXy();
            }
        }
    }

    /** Runs (play) or pauses the page's card effects. */
    public static void playCardAnimation(ViewGroup page, boolean play) {
        for (int i = 0; i < page.getChildCount(); i++) {
            View child = page.getChildAt(i);
            if (child instanceof Card) {
                if (play) {
                    ((Card) child).resumeEffect();
                } else {
                    ((Card) child).pauseEffect();
                }
            }
        }
    }

    public static void stopCardAnimation(ViewGroup page) {
        playCardAnimation(page, false);
    }
}
