package display;

import android.app.Activity;

import androidx.core.view.WindowInsetsCompat;

/**
 * One activity's screen as bottom panels see it (ScreenFeature keeps one per attached activity and
 * hands it the window insets the activity receives): the insets on each side, the screen's height,
 * where a panel goes to hide, and how wide a panel is.
 */
public interface Screen {

    int LEFT = 0;
    int TOP = 1;
    int RIGHT = 2;
    int BOTTOM = 3;

    /** Binds the screen to its activity; called once, when the activity is attached. */
    void attach(Activity activity);

    /** Takes the window insets the activity received and tells the registered panels. */
    void dispatch(WindowInsetsCompat insets);

    /** The system bar and cutout inset on a side (LEFT, TOP, RIGHT, BOTTOM), in pixels; 0 before any insets came. */
    int getInset(int side);

    /** The screen's width in pixels. */
    int getScreenWidth();

    /** The screen's height in pixels. */
    int getScreenHeight();

    /** The y a panel moves to when hidden: just below the screen's bottom edge. */
    float getHiddenY();

    /** The width a bottom panel takes, or -1 (MATCH_PARENT) for the screen's full width. */
    int getPanelWidth();

    void addCallbacks(PanelCallbacks callbacks);

    void removeCallbacks(PanelCallbacks callbacks);
}
