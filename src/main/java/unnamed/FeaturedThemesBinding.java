package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import binding.ViewBinding;

import com.lanravik.launcher.ui.widget.DnaIcon;
import com.lanravik.launcher.ui.widget.DnaLabel;

/**
 * View binding of featured_themes_layout: the hero panel, the category chips, the theme carousel
 * and the selected theme's details, with the layout's root as rootView and featuredRoot.
 */
public final class FeaturedThemesBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final DnaLabel applySetupButton;
    public final LinearLayout carouselIndicator;
    public final LinearLayout categoryChips;
    public final HorizontalScrollView categoryScroll;
    public final FrameLayout featuredCarouselFrame;
    public final RecyclerView featuredCarouselRecycler;
    public final ConstraintLayout featuredContent;
    public final ConstraintLayout featuredRoot;
    public final FrameLayout heroArtContainer;
    public final DnaLabel heroDesc;
    public final ConstraintLayout heroPanel;
    public final DnaLabel heroTitle;
    public final DnaLabel selectedDownloadCount;
    public final DnaIcon selectedDownloadIcon;
    public final DnaLabel selectedLikeCount;
    public final DnaIcon selectedLikeIcon;
    public final View selectedMetricsDivider;
    public final LinearLayout selectedMetricsRow;
    public final DnaLabel selectedSetupDesc;
    public final DnaLabel selectedSetupTitle;
    public final DnaLabel selectedTagOne;
    public final LinearLayout selectedTagRow;
    public final DnaLabel selectedTagTwo;

    public FeaturedThemesBinding(ConstraintLayout rootView, DnaLabel applySetupButton, LinearLayout carouselIndicator, LinearLayout
            categoryChips, HorizontalScrollView categoryScroll, FrameLayout featuredCarouselFrame, RecyclerView
            featuredCarouselRecycler, ConstraintLayout featuredContent, ConstraintLayout featuredRoot,
            FrameLayout heroArtContainer, DnaLabel heroDesc, ConstraintLayout heroPanel, DnaLabel heroTitle,
            DnaLabel selectedDownloadCount, DnaIcon selectedDownloadIcon, DnaLabel selectedLikeCount, DnaIcon
            selectedLikeIcon, View selectedMetricsDivider, LinearLayout selectedMetricsRow, DnaLabel
            selectedSetupDesc, DnaLabel selectedSetupTitle, DnaLabel selectedTagOne, LinearLayout
            selectedTagRow, DnaLabel selectedTagTwo) {
        this.rootView = rootView;
        this.applySetupButton = applySetupButton;
        this.carouselIndicator = carouselIndicator;
        this.categoryChips = categoryChips;
        this.categoryScroll = categoryScroll;
        this.featuredCarouselFrame = featuredCarouselFrame;
        this.featuredCarouselRecycler = featuredCarouselRecycler;
        this.featuredContent = featuredContent;
        this.featuredRoot = featuredRoot;
        this.heroArtContainer = heroArtContainer;
        this.heroDesc = heroDesc;
        this.heroPanel = heroPanel;
        this.heroTitle = heroTitle;
        this.selectedDownloadCount = selectedDownloadCount;
        this.selectedDownloadIcon = selectedDownloadIcon;
        this.selectedLikeCount = selectedLikeCount;
        this.selectedLikeIcon = selectedLikeIcon;
        this.selectedMetricsDivider = selectedMetricsDivider;
        this.selectedMetricsRow = selectedMetricsRow;
        this.selectedSetupDesc = selectedSetupDesc;
        this.selectedSetupTitle = selectedSetupTitle;
        this.selectedTagOne = selectedTagOne;
        this.selectedTagRow = selectedTagRow;
        this.selectedTagTwo = selectedTagTwo;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
