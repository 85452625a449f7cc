package unnamed;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.lanravik.adapter.view.FontAwareEditText;

/** Views of the widget source panel (app list, widget details, search row and source tabs). */
public final class WidgetSourceBinding {
    public final ContextWrapperView rootView;
    public final MaterialButton addWidgetButton;
    public final ViewStub addWidgetPillStub;
    public final ImageView close;
    public final View detailCover;
    public final View detailsSlider;
    public final ImageView icon;
    public final FrameLayout indicatorHost;
    public final TextView label;
    public final FrameLayout shortcutTab;
    public final View shortcutTabIndicator;
    public final TextView shortcutTabLabel;
    public final RecyclerView widgetAppList;
    public final LinearLayout widgetDetailsContainer;
    public final LinearLayout widgetListContainer;
    public final RecyclerView widgetPreviewList;
    public final LinearLayout widgetPreviewRow;
    public final TextView emptyState;
    public final ImageView searchClear;
    public final FontAwareEditText searchInput;
    public final LinearLayout searchRow;
    public final LinearLayout sourceTabs;
    public final FrameLayout widgetTab;
    public final View widgetTabIndicator;
    public final TextView widgetTabLabel;

    public WidgetSourceBinding(ContextWrapperView rootView, MaterialButton addWidgetButton, ViewStub pillStub,
            ImageView close, View detailCover, View detailsSlider, ImageView icon, FrameLayout indicatorHost,
            TextView label, FrameLayout shortcutTab, View shortcutTabIndicator, TextView shortcutTabLabel,
            RecyclerView widgetAppList, LinearLayout widgetDetailsContainer, LinearLayout widgetListContainer,
            RecyclerView widgetPreviewList, LinearLayout widgetPreviewRow, TextView emptyState,
            ImageView searchClear, FontAwareEditText searchInput, LinearLayout searchRow,
            LinearLayout sourceTabs, FrameLayout widgetTab, View widgetTabIndicator, TextView widgetTabLabel) {
        this.rootView = rootView;
        this.addWidgetButton = addWidgetButton;
        this.addWidgetPillStub = pillStub;
        this.close = close;
        this.detailCover = detailCover;
        this.detailsSlider = detailsSlider;
        this.icon = icon;
        this.indicatorHost = indicatorHost;
        this.label = label;
        this.shortcutTab = shortcutTab;
        this.shortcutTabIndicator = shortcutTabIndicator;
        this.shortcutTabLabel = shortcutTabLabel;
        this.widgetAppList = widgetAppList;
        this.widgetDetailsContainer = widgetDetailsContainer;
        this.widgetListContainer = widgetListContainer;
        this.widgetPreviewList = widgetPreviewList;
        this.widgetPreviewRow = widgetPreviewRow;
        this.emptyState = emptyState;
        this.searchClear = searchClear;
        this.searchInput = searchInput;
        this.searchRow = searchRow;
        this.sourceTabs = sourceTabs;
        this.widgetTab = widgetTab;
        this.widgetTabIndicator = widgetTabIndicator;
        this.widgetTabLabel = widgetTabLabel;
    }
}
