package unnamed;

import android.content.Context;
import android.view.View;

/**
 * The card view provider in use. Without a registered provider, DEFAULT stands in: its card is an
 * empty view that takes no space.
 */
public final class CardProviderHolder {

    public static final CardViewProvider DEFAULT = new CardViewProvider() {
        @Override
        public View createView(Context host) {
            View view = new View(host);
            view.setVisibility(View.GONE);
            return view;
        }

        @Override
        public void attach(Context host) {
        }

        @Override
        public void pause() {
        }

        @Override
        public void refresh() {
        }

        @Override
        public void bind(GradientRenderer renderer) {
        }
    };

    public static volatile CardViewProvider current = DEFAULT;

    private CardProviderHolder() {
    }
}
