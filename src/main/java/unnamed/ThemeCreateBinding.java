package unnamed;

import binding.ViewBinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.lanravik.launcher.ui.widget.DnaLabel;
import com.lanravik.launcher.ui.widget.container.DnaDampedNestContainer;

/**
 * View binding of theme_create_layout: the style preview card, the scrolling group of style
 * choices, and the bottom bar with its divider and the next button.
 */
public final class ThemeCreateBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final FrameLayout bottomActionContainer;
    public final View bottomActionDivider;
    /** The root again, as the layout that holds the content. */
    public final ConstraintLayout contentRoot;
    public final DnaDampedNestContainer createScroll;
    public final LinearLayout groupHost;
    public final DnaLabel nextButton;
    public final MaterialCardView previewContainer;

    public ThemeCreateBinding(ConstraintLayout root, FrameLayout bottomActionContainer, View bottomActionDivider,
            ConstraintLayout contentRoot, DnaDampedNestContainer createScroll, LinearLayout groupHost,
            DnaLabel nextButton, MaterialCardView previewContainer) {
        this.root = root;
        this.bottomActionContainer = bottomActionContainer;
        this.bottomActionDivider = bottomActionDivider;
        this.contentRoot = contentRoot;
        this.createScroll = createScroll;
        this.groupHost = groupHost;
        this.nextButton = nextButton;
        this.previewContainer = previewContainer;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
