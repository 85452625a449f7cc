package unnamed;

import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanravik.launcher.one.onboard.LauncherIntroduction;

/** The views of LauncherStyleSelectView's layout, found once when its content is made. */
public final class StyleSelectBinding {
    public final FrameLayout root;
    /** The next button's icon (btnNext). */
    public final ImageButton iconView;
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

    public StyleSelectBinding(FrameLayout root, ImageButton iconView, LinearLayout nextLayout, LauncherIntroduction onBoard,
            FrameLayout styleSelectAdContainer, TextView styleSelectBottomHint, TextView styleSelectDescription,
            LinearLayout styleSelectList, HorizontalScrollView styleSelectScroll, TextView styleSelectTitle,
            TextView tvSubtitle, ConstraintLayout userConfigSetup) {
        this.root = root;
        this.iconView = iconView;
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
}
