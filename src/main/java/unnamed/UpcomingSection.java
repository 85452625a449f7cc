package unnamed;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanravik.launcher.R;

import java.util.ArrayList;

/**
 * Desk section listing upcoming items: a title, a description and a
 * horizontally scrolling row of cards. Hidden while there are no cards.
 */
public final class UpcomingSection extends LinearLayout {

    /** Maximum card width in dp. */
    private static final int CARD_WIDTH_DP = 214;
    private static final int CARD_GAP_DP = 10;

    public final TextView titleView;
    public final TextView descriptionView;
    public final LinearLayout cardRow;
    public final HorizontalScrollView scrollView;
    public final ActionConsumer3 actions;
    public final ArrayList<UpcomingCard> cards = new ArrayList<>(2);

    /** Colors applied to the texts and cards; null until set. */
    public ColorScheme palette;

    /** One-shot: scroll the row to its start edge on the next layout pass, then clear. */
    public boolean pendingScroll;

    public UpcomingSection(Context context, ActionConsumer3 actions) {
        super(context);
        this.actions = actions;
        setOrientation(VERTICAL);
        setPadding(0, UiUtils.dpToPx(context, 14), 0, 0);

        titleView = StartView.createTitleView(context, R.string.desk_upcoming);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        descriptionView = new TextView(context);
        UiUtils.applyFontWeight(descriptionView, 400);
        descriptionView.setText(R.string.desk_upcoming_description);
        descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        LayoutParams descLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        descLp.topMargin = UiUtils.dpToPx(context, 3);
        descLp.bottomMargin = UiUtils.dpToPx(context, 10);
        addView(descriptionView, descLp);

        scrollView = new HorizontalScrollView(context);
        scrollView.setHorizontalScrollBarEnabled(false);
        cardRow = new LinearLayout(context);
        cardRow.setOrientation(HORIZONTAL);
        scrollView.addView(cardRow, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // Hidden until a snapshot with items is set.
        setVisibility(GONE);
    }

    public void setPalette(ColorScheme palette) {
        this.palette = palette;
        titleView.setTextColor(palette.scrimColor);
        descriptionView.setTextColor(palette.iconColor);
        for (UpcomingCard card : cards) card.setPalette(palette);
    }

    /**
     * Rebuilds the card row from the given snapshot and shows the section
     * only when it has at least one card.
     */
    public void setSnapshot(ResultEvent result) {
        cardRow.removeAllViews();
        cards.clear();
        pendingScroll = true;
        for (Object item : result.items) {
            UpcomingCard card = new UpcomingCard(getContext(), (UpcomingEvent) item, result.timestamp, actions);
            LayoutParams lp = new LayoutParams(
                    UiUtils.dpToPx(getContext(), CARD_WIDTH_DP), LayoutParams.WRAP_CONTENT);
            if (!cards.isEmpty()) {
                lp.setMarginStart(UiUtils.dpToPx(getContext(), CARD_GAP_DP));
            }
            cardRow.addView(card, lp);
            cards.add(card);
            if (palette != null) card.setPalette(palette);
        }
        setVisibility(cards.isEmpty() ? GONE : VISIBLE);
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (pendingScroll) {
            pendingScroll = false;
            int start = getLayoutDirection() == View.LAYOUT_DIRECTION_RTL
                    ? Math.max(0, cardRow.getWidth() - scrollView.getWidth()) : 0;
            scrollView.scrollTo(start, 0);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each card is as wide as the maximum card width, but never wider than the available width.
        int cardWidth = Math.min(UiUtils.dpToPx(getContext(), CARD_WIDTH_DP),
                MeasureSpec.getSize(widthMeasureSpec));
        for (UpcomingCard card : cards) {
            LayoutParams lp = (LayoutParams) card.getLayoutParams();
            if (lp.width != cardWidth) {
                lp.width = cardWidth;
                card.setLayoutParams(lp);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
