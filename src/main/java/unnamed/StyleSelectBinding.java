package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanravik.launcher.R;
import com.lanravik.launcher.one.onboard.LauncherIntroduction;

import binding.ViewBinding;

/**
 * View binding of the launcher-style picker (preset_layout): the introduction, the scrolling style
 * list with its titles and ad slot, and the next button.
 */
public final class StyleSelectBinding implements ViewBinding {
    public final FrameLayout root;
    public final LinearLayout nextLayout;
    public final LauncherIntroduction onBoard;
    public final FrameLayout styleSelectAdContainer;
    public final TextView styleSelectBottomHint;
    public final TextView styleSelectDescription;
    public final LinearLayout styleSelectList;
    public final HorizontalScrollView styleSelectScroll;
    public final TextView styleSelectTitle;
    public final TextView tvSubtitle;
    public final ConstraintLayout userConfigSetup;
    /** The next button's arrow (btnNext), dimmed while the button waits. */
    public final View iconView;

    public StyleSelectBinding(FrameLayout root, LinearLayout nextLayout, LauncherIntroduction onBoard,
            FrameLayout styleSelectAdContainer, TextView styleSelectBottomHint, TextView styleSelectDescription,
            LinearLayout styleSelectList, HorizontalScrollView styleSelectScroll, TextView styleSelectTitle,
            TextView tvSubtitle, ConstraintLayout userConfigSetup) {
        this.root = root;
        this.nextLayout = nextLayout;
        this.onBoard = onBoard;
        this.styleSelectAdContainer = styleSelectAdContainer;
        this.styleSelectBottomHint = styleSelectBottomHint;
        this.styleSelectDescription = styleSelectDescription;
        this.styleSelectList = styleSelectList;
        this.styleSelectScroll = styleSelectScroll;
        this.styleSelectTitle = styleSelectTitle;
        this.tvSubtitle = tvSubtitle;
        this.userConfigSetup = userConfigSetup;
        this.iconView = root.findViewById(R.id.btnNext);
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
