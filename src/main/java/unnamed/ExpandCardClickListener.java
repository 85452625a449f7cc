package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lanravik.launcher.R;

import java.util.ArrayList;

/**
 * Card click handler. Action 0 calls performDefaultClick, action 1 collapses the card, and any other code
 * toggles between showing the first five rows and all rows.
 */
public final class ExpandCardClickListener implements View.OnClickListener {
    public final int action;
    public final CardView card;

    public ExpandCardClickListener(CardView card, int action) {
        this.action = action;
        this.card = card;
    }

    @Override
    public void onClick(View view) {
        switch (this.action) {
            case 0:
                card.performDefaultClick();
                break;
            case 1:
                card.setExpanded(false);
                break;
            default:
                CardView card = this.card;
                ViewGroup container = card.itemContainer;
                if (card.content == null || card.moreButton == null) return;
                // Does nothing when content or the button is missing, or while the host is busy
                // (the guard CardView's own actions use).
                if (GridNormalizer.busyHosts.containsKey(card.adapter)) return;
                // The button is removed first and re-added at the end so it always stays last.
                container.removeView(card.moreButton);
                if (card.showingAll) {
                    int fixedChildren = 5;
                    // Collapsing keeps the first five children. For example, eight apps shown
                    // means eight children, so three are removed.
                    container.removeViews(fixedChildren, container.getChildCount() - fixedChildren);
                    card.scrollView.scrollTo(0, 0);
                } else {
                    // Expanding appends the apps from index 5 onward. For example, eight apps add
                    // rows 5, 6 and 7.
                    for (int i = 5; i < ((ArrayList) card.content.primary).size(); i = i + 1) {
                        card.addAppRow((ShortcutWrapper) ((ArrayList) card.content.primary).get(i));
                    }
                }
                card.showingAll = !card.showingAll;
                card.moreButton.setText(card.showingAll ? R.string.app_card_less : R.string.app_card_more);
                // The button is re-added at full width and 40dp tall.
                LinearLayout.LayoutParams moreParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AppUtils5.dp(40.0f));
                container.addView(card.moreButton, moreParams);
        }
    }
}
