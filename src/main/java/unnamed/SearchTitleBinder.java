/*
 * Places the search title label so its text starts just right of the window's horizontal centre,
 * and adds it to the grid once.
 */
package unnamed;

import android.view.ViewGroup;

import com.lanravik.adapter.ui.window.details.impl.search.model.SearchTitleLabel;

public final class SearchTitleBinder extends BasePresenter {
    public SearchTitleLabel titleLabel;

    public SearchTitleBinder(ComponentContext provider, ScrollableCarouselView carouselContainer, LauncherItemFactory adapterHolder) {
        super(provider, carouselContainer, adapterHolder);
    }

    @Override
    public final void loadContent() {
        // A window 1080 pixels wide gives a left padding of 540 plus 10 dp. Top padding is reset
        // to 0 and bottom padding is kept.
        int midX = ((BaseActivity) componentContext).getWindow().getDecorView().getWidth() / 2;
        int padLeft = midX + AppUtils5.dipToPx(10);
        titleLabel.setPadding(padLeft, 0, 0, this.titleLabel.getPaddingBottom());
        // The label is added only while unattached, so repeated loads just update its padding.
        if (this.titleLabel.getParent() == null) {
            GridLayoutParams params = new GridLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, MetricsValues.create(0, 1.0F, 2), MetricsValues.create(-1, 1.0F, 1));
            viewModel.addView(titleLabel, params);
            viewModel.requestLayout();
        }
    }
}
