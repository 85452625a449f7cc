package unnamed;

public final class DispatchRunnable8
implements Runnable {
    public final int kind;
    public final Object target;

    /** Kind 16: SearchSuggestionPanel's grid margins once it is measured; 13: HomeActionClickListener's private-space entry, once the profile is ready. */
    public DispatchRunnable8(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 16: {
                // As SearchSuggestionPanel's measured branch: top margin a tenth of the smaller side.
                SearchSuggestionPanel panel = (SearchSuggestionPanel) this.target;
                GridContainerView container = panel.suggestionGrid;
                int topMargin = (int) (Math.min(container.getHeight(), container.getWidth()) * 0.1f);
                BundleUtils.applyStyle(container, topMargin, ((BaseActivity) (WindowHost) panel.windowHost).pageMetrics.getHorizontalInset() / 2);
                return;
            }
            default:
                // Kind 13: what the search entry opens once the private space is ready is not shown.
                return;
        }
    }
}
