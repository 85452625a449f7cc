package unnamed;

import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import binding.ViewBinding;

import com.lanravik.launcher.one.onboard.LauncherIntroduction;

/** The views of the launcher style picker (LauncherStyleSelectView's layout). */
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

    public StyleSelectBinding(FrameLayout root, LinearLayout nextLayout, LauncherIntroduction onBoard,
            FrameLayout styleSelectAdContainer, TextView styleSelectBottomHint,
            TextView styleSelectDescription, LinearLayout styleSelectList,
            HorizontalScrollView styleSelectScroll, TextView styleSelectTitle, TextView tvSubtitle,
            ConstraintLayout userConfigSetup) {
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
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
