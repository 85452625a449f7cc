package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import binding.ViewBinding;
import com.lanravik.launcher.setting.ui.group.DnaSettingRadioGroup;
import com.lanravik.launcher.setting.ui.normal.DnaSettingRadioButton;
import com.lanravik.launcher.ui.widget.container.DnaScrollView;

/** View binding of its layout: the views that its page looks up, with the layout root as root. */
public final class ClassicIndicatorBinding implements ViewBinding {
    public final DnaScrollView rootView;
    public final DnaSettingRadioButton indicatorDots;
    public final DnaSettingRadioButton indicatorHidden;
    public final DnaSettingRadioButton indicatorLargeDot;
    public final DnaSettingRadioButton indicatorLine;
    public final DnaSettingRadioButton indicatorSegmentedLine;
    public final DnaSettingRadioButton indicatorSettings;
    public final DnaSettingRadioGroup indicatorStyleGroup;
    public final FrameLayout previewContainer;

    public ClassicIndicatorBinding(DnaScrollView rootView, DnaSettingRadioButton indicatorDots, DnaSettingRadioButton indicatorHidden, DnaSettingRadioButton indicatorLargeDot, DnaSettingRadioButton indicatorLine, DnaSettingRadioButton indicatorSegmentedLine, DnaSettingRadioButton indicatorSettings, DnaSettingRadioGroup indicatorStyleGroup, FrameLayout previewContainer) {
        this.rootView = rootView;
        this.indicatorDots = indicatorDots;
        this.indicatorHidden = indicatorHidden;
        this.indicatorLargeDot = indicatorLargeDot;
        this.indicatorLine = indicatorLine;
        this.indicatorSegmentedLine = indicatorSegmentedLine;
        this.indicatorSettings = indicatorSettings;
        this.indicatorStyleGroup = indicatorStyleGroup;
        this.previewContainer = previewContainer;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
