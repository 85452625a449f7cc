package unnamed;

import android.view.View;

/**
 * Views looked up from an inflated layout, set one by one by the code that inflates it. Kind 0 is
 * the widget source sheet (library_srouce_window_layout).
 */
public final class ViewBindingHolder {
    public final int kind;
    public View root;
    public View addWidgetButton;
    public View closeButton;
    public View detailCover;
    public View icon;
    public View indicatorHost;
    public View label;
    public View widgetAppList;
    public View widgetDetailsContainer;
    public View widgetListContainer;
    public View widgetPreviewList;
    public View emptyState;

    public ViewBindingHolder(int kind) {
        this.kind = kind;
    }

    public View getRoot() {
        return root;
    }
}
