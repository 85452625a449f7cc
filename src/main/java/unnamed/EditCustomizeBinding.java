package unnamed;

import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import binding.ViewBinding;

/**
 * View binding of EditCustomizePage's layout: the tab bar, the grid, size, shape and theme panels
 * with their card strips, and the size preview.
 */
public final class EditCustomizeBinding implements ViewBinding {
    public final LinearLayout root;
    public final FrameLayout content;
    public final LinearLayout emptyState;
    public final LinearLayout gridCardStrip;
    public final LinearLayout gridPanel;
    public final HorizontalScrollView gridScroll;
    public final LinearLayout shapeCardStrip;
    public final LinearLayout shapePanel;
    public final HorizontalScrollView shapeScroll;
    public final TextView sizeLarge;
    public final LinearLayout sizePanel;
    public final LinearLayout sizePreviewBody;
    public final LinearLayout sizePreviewContent;
    public final ImageView sizePreviewIcon;
    public final FrameLayout sizePreviewIconFrame;
    public final TextView sizePreviewLabel;
    public final TextView sizeSmall;
    public final HorizontalScrollView tabBar;
    public final TextView tabGrid;
    public final TextView tabShape;
    public final TextView tabSize;
    public final LinearLayout tabStrip;
    public final TextView tabTheme;
    public final LinearLayout themeCardStrip;
    public final LinearLayout themePanel;
    public final HorizontalScrollView themeScroll;

    public EditCustomizeBinding(LinearLayout root, FrameLayout content, LinearLayout emptyState, LinearLayout gridCardStrip,
            LinearLayout gridPanel, HorizontalScrollView gridScroll, LinearLayout shapeCardStrip, LinearLayout
            shapePanel, HorizontalScrollView shapeScroll, TextView sizeLarge, LinearLayout sizePanel,
            LinearLayout sizePreviewBody, LinearLayout sizePreviewContent, ImageView sizePreviewIcon,
            FrameLayout sizePreviewIconFrame, TextView sizePreviewLabel, TextView sizeSmall,
            HorizontalScrollView tabBar, TextView tabGrid, TextView tabShape, TextView tabSize, LinearLayout
            tabStrip, TextView tabTheme, LinearLayout themeCardStrip, LinearLayout themePanel,
            HorizontalScrollView themeScroll) {
        this.root = root;
        this.content = content;
        this.emptyState = emptyState;
        this.gridCardStrip = gridCardStrip;
        this.gridPanel = gridPanel;
        this.gridScroll = gridScroll;
        this.shapeCardStrip = shapeCardStrip;
        this.shapePanel = shapePanel;
        this.shapeScroll = shapeScroll;
        this.sizeLarge = sizeLarge;
        this.sizePanel = sizePanel;
        this.sizePreviewBody = sizePreviewBody;
        this.sizePreviewContent = sizePreviewContent;
        this.sizePreviewIcon = sizePreviewIcon;
        this.sizePreviewIconFrame = sizePreviewIconFrame;
        this.sizePreviewLabel = sizePreviewLabel;
        this.sizeSmall = sizeSmall;
        this.tabBar = tabBar;
        this.tabGrid = tabGrid;
        this.tabShape = tabShape;
        this.tabSize = tabSize;
        this.tabStrip = tabStrip;
        this.tabTheme = tabTheme;
        this.themeCardStrip = themeCardStrip;
        this.themePanel = themePanel;
        this.themeScroll = themeScroll;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
