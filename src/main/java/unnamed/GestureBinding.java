package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import binding.ViewBinding;
import com.lanravik.launcher.setting.ui.normal.DnaSettingItemSingleView;
import com.lanravik.launcher.setting.ui.normal.DnaSettingItemView;
import com.lanravik.launcher.ui.widget.DnaLabel;
import com.lanravik.launcher.ui.widget.container.DnaDampedNestContainer;

/** View binding of its layout: the views that its page looks up, with the layout root as root. */
public final class GestureBinding implements ViewBinding {
    public final DnaDampedNestContainer rootView;
    public final DnaSettingItemSingleView doubleTap;
    public final DnaLabel doubleTapEvent;
    public final LinearLayout emptyState;
    public final DnaSettingItemView lockScreen;
    public final DnaSettingItemView modulePageConfig;
    public final DnaSettingItemSingleView longPress;
    public final DnaLabel longPressEvent;
    public final DnaSettingItemSingleView swipeDown;
    public final DnaLabel swipeDownEvent;
    public final DnaSettingItemSingleView swipeLeftToRight;
    public final DnaLabel swipeLeftToRightEvent;
    public final DnaSettingItemSingleView swipeRightToLeft;
    public final DnaLabel swipeRightToLeftEvent;
    public final DnaSettingItemSingleView swipeUp;
    public final DnaLabel swipeUpEvent;

    public GestureBinding(DnaDampedNestContainer rootView, DnaSettingItemSingleView doubleTap, DnaLabel doubleTapEvent, LinearLayout emptyState, DnaSettingItemView lockScreen, DnaSettingItemView modulePageConfig, DnaSettingItemSingleView longPress, DnaLabel longPressEvent, DnaSettingItemSingleView swipeDown, DnaLabel swipeDownEvent, DnaSettingItemSingleView swipeLeftToRight, DnaLabel swipeLeftToRightEvent, DnaSettingItemSingleView swipeRightToLeft, DnaLabel swipeRightToLeftEvent, DnaSettingItemSingleView swipeUp, DnaLabel swipeUpEvent) {
        this.rootView = rootView;
        this.doubleTap = doubleTap;
        this.doubleTapEvent = doubleTapEvent;
        this.emptyState = emptyState;
        this.lockScreen = lockScreen;
        this.modulePageConfig = modulePageConfig;
        this.longPress = longPress;
        this.longPressEvent = longPressEvent;
        this.swipeDown = swipeDown;
        this.swipeDownEvent = swipeDownEvent;
        this.swipeLeftToRight = swipeLeftToRight;
        this.swipeLeftToRightEvent = swipeLeftToRightEvent;
        this.swipeRightToLeft = swipeRightToLeft;
        this.swipeRightToLeftEvent = swipeRightToLeftEvent;
        this.swipeUp = swipeUp;
        this.swipeUpEvent = swipeUpEvent;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
