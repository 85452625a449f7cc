package unnamed;

import binding.ViewBinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanravik.launcher.ui.widget.DnaIcon;
import com.lanravik.launcher.ui.widget.DnaLabel;

/**
 * View binding of theme_preview_layout: the preview container with its loading spinner, the
 * bottom bar with the colours, fonts, home screen and icons options, and the finish button.
 */
public final class ThemePreviewLayoutBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout bottomOptionsContainer;
    public final FrameLayout colorsOption;
    public final DnaIcon colorsOptionIcon;
    public final LinearLayout finishButton;
    public final DnaIcon finishButtonCheck;
    public final DnaLabel finishButtonLabel;
    public final FrameLayout fontsOption;
    public final DnaIcon fontsOptionIcon;
    public final FrameLayout homeScreenOption;
    public final DnaIcon homeScreenOptionIcon;
    public final FrameLayout iconsOption;
    public final DnaIcon iconsOptionIcon;
    public final HorizontalScrollView optionsGroup;
    public final FrameLayout setupPreviewContainer;
    public final ProgressBar setupPreviewLoading;
    /** The root again, as the layout that holds the content. */
    public final ConstraintLayout contentRoot;

    public ThemePreviewLayoutBinding(ConstraintLayout root, ConstraintLayout bottomOptionsContainer,
            FrameLayout colorsOption, DnaIcon colorsOptionIcon, LinearLayout finishButton, DnaIcon finishButtonCheck,
            DnaLabel finishButtonLabel, FrameLayout fontsOption, DnaIcon fontsOptionIcon, FrameLayout homeScreenOption,
            DnaIcon homeScreenOptionIcon, FrameLayout iconsOption, DnaIcon iconsOptionIcon,
            HorizontalScrollView optionsGroup, FrameLayout setupPreviewContainer, ProgressBar setupPreviewLoading,
            ConstraintLayout contentRoot) {
        this.root = root;
        this.bottomOptionsContainer = bottomOptionsContainer;
        this.colorsOption = colorsOption;
        this.colorsOptionIcon = colorsOptionIcon;
        this.finishButton = finishButton;
        this.finishButtonCheck = finishButtonCheck;
        this.finishButtonLabel = finishButtonLabel;
        this.fontsOption = fontsOption;
        this.fontsOptionIcon = fontsOptionIcon;
        this.homeScreenOption = homeScreenOption;
        this.homeScreenOptionIcon = homeScreenOptionIcon;
        this.iconsOption = iconsOption;
        this.iconsOptionIcon = iconsOptionIcon;
        this.optionsGroup = optionsGroup;
        this.setupPreviewContainer = setupPreviewContainer;
        this.setupPreviewLoading = setupPreviewLoading;
        this.contentRoot = contentRoot;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
