package layout;

import android.view.View;
import android.view.ViewGroup;

import card.Card;
import com.lanravik.launcher.dna.style.type.classical.model.meta.MetaInfo;

/** Moves a page's cards when screens are inserted or removed before them. */
public final class ScreenShifter {
    private ScreenShifter() {
    }

    /** Cards on fromScreen or later move screenNum screens on (back when negative). */
    public static void shift(ViewGroup page, int fromScreen, int screenNum) {
        for (int i = 0; i < page.getChildCount(); i++) {
            View child = page.getChildAt(i);
            if (child instanceof Card) {
                MetaInfo meta = ((Card) child).getMetaInfo();
                if (meta != null && meta.screen >= fromScreen) {
                    meta.screen += screenNum;
                    ((Card) child).updateXy();
                }
            }
        }
    }
}
