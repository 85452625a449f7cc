package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

/**
 * The edit dialog's native ad slot (kind 8): once the app's label row is known, its category
 * picks the ad keyword (as DeferredTask's edit-app ad load does) and a loaded ad replaces the
 * promo card.
 */
public final class NativeAdSlotListener implements ShortcutInfoListener {
    public final AppEditState state;
    public final Context context;
    public final FrameLayout adContainer;
    public final View promoCard;
    public final TextView moreButton;
    public final SingletonMapHolder adLoader;
    public final int kind;

    public NativeAdSlotListener(AppEditState state, Context context, FrameLayout adContainer, View promoCard,
                                TextView moreButton, SingletonMapHolder adLoader, int kind, boolean flag) {
        this.state = state;
        this.context = context;
        this.adContainer = adContainer;
        this.promoCard = promoCard;
        this.moreButton = moreButton;
        this.adLoader = adLoader;
        this.kind = kind;
    }

    @Override
    public void onShortcutInfo(LauncherAppItem row) {
        if (this.state.destroyed) {
            return;
        }
        List keywords = Collections.EMPTY_LIST;
        // Without a custom category, the category id picks the ad keyword.
        if (row != null && TextUtils.isEmpty(row.customCategory)) {
            String keyword = keywordFor(row.category);
            if (keyword != null) {
                keywords = Collections.singletonList(keyword);
            }
        }
        IconEditHelper.tryShowNativeAd(this.context, this.state, this.adContainer, this.promoCard, this.moreButton, keywords);
        DefaultHolder.DEFAULT.preloadWithKeywords(this.context, AdPlacement.NATIVE_EDIT_APP, keywords);
    }

    static String keywordFor(int categoryId) {
        switch (categoryId) {
            case 0: return "games";
            case 1: return "music";
            case 2: return "video";
            case 3: return "photography";
            case 4: return "social";
            case 5: return "news";
            case 6: return "navigation";
            case 7: return "productivity";
            case 8: return "tools";
            default: return null;
        }
    }
}
