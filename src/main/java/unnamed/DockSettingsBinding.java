package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import binding.ViewBinding;

import com.lanravik.launcher.one.settings.ui.dock.DockLayerColumn;
import com.lanravik.launcher.one.settings.ui.dock.DockOptionRow;
import com.lanravik.launcher.setting.ui.advance.seek.DnaSettingSeekbar;
import com.lanravik.launcher.setting.ui.desc.DnaSettingDescDetailView;
import com.lanravik.launcher.setting.ui.normal.DnaSettingSpinner;
import com.lanravik.launcher.setting.ui.normal.DnaSettingSwitch;
import com.lanravik.launcher.ui.widget.DnaLabel;

/** View binding of the dock settings page; getRoot returns the page's column. */
public final class DockSettingsBinding implements ViewBinding {
    public final DockLayerColumn dockColumn;
    public final LinearLayout bottomDockGroup;
    public final DnaLabel dockBgStyleLabel;
    public final DockOptionRow dockBgStyleOptions;
    public final DnaSettingSpinner dockCols;
    public final DnaSettingSeekbar dockCornerRadius;
    public final DnaSettingSwitch dockEnabled;
    public final DnaSettingSpinner dockForm2MaxPages;
    public final DnaSettingSpinner dockForm2Rows;
    public final DnaSettingSpinner dockForm3CollapsedRow;
    public final DnaSettingSpinner dockForm3Rows;
    public final DnaSettingSeekbar dockForm4Hold;
    public final DnaSettingSwitch dockForm4Label;
    public final DnaSettingSwitch dockForm4Magnify;
    public final DnaSettingSpinner dockForm4MaxItems;
    public final DnaSettingSeekbar dockForm4Scale;
    public final DnaLabel dockFormLabel;
    public final DockOptionRow dockFormOptions;
    public final DnaSettingSeekbar dockIconSize;
    public final DnaSettingSeekbar dockPaddingHorizontal;
    public final DnaSettingSpinner dockPartialRowAlign;
    public final DnaSettingSpinner dockPosition;
    public final DnaLabel dockScenarioDesc;
    public final DnaLabel dockScenarioLabel;
    public final DockOptionRow dockScenarioOptions;
    public final DnaSettingSwitch dockShowLabels;
    public final DnaSettingSeekbar dockSideMargin;
    public final DnaSettingDescDetailView sideDockDesc;
    public final LinearLayout sideDockGroup;

    public DockSettingsBinding(DockLayerColumn dockColumn, LinearLayout bottomDockGroup, DnaLabel dockBgStyleLabel, DockOptionRow dockBgStyleOptions, DnaSettingSpinner dockCols, DnaSettingSeekbar dockCornerRadius, DnaSettingSwitch dockEnabled, DnaSettingSpinner dockForm2MaxPages, DnaSettingSpinner dockForm2Rows, DnaSettingSpinner dockForm3CollapsedRow, DnaSettingSpinner dockForm3Rows, DnaSettingSeekbar dockForm4Hold, DnaSettingSwitch dockForm4Label, DnaSettingSwitch dockForm4Magnify, DnaSettingSpinner dockForm4MaxItems, DnaSettingSeekbar dockForm4Scale, DnaLabel dockFormLabel, DockOptionRow dockFormOptions, DnaSettingSeekbar dockIconSize, DnaSettingSeekbar dockPaddingHorizontal, DnaSettingSpinner dockPartialRowAlign, DnaSettingSpinner dockPosition, DnaLabel dockScenarioDesc, DnaLabel dockScenarioLabel, DockOptionRow dockScenarioOptions, DnaSettingSwitch dockShowLabels, DnaSettingSeekbar dockSideMargin, DnaSettingDescDetailView sideDockDesc, LinearLayout sideDockGroup) {
        this.dockColumn = dockColumn;
        this.bottomDockGroup = bottomDockGroup;
        this.dockBgStyleLabel = dockBgStyleLabel;
        this.dockBgStyleOptions = dockBgStyleOptions;
        this.dockCols = dockCols;
        this.dockCornerRadius = dockCornerRadius;
        this.dockEnabled = dockEnabled;
        this.dockForm2MaxPages = dockForm2MaxPages;
        this.dockForm2Rows = dockForm2Rows;
        this.dockForm3CollapsedRow = dockForm3CollapsedRow;
        this.dockForm3Rows = dockForm3Rows;
        this.dockForm4Hold = dockForm4Hold;
        this.dockForm4Label = dockForm4Label;
        this.dockForm4Magnify = dockForm4Magnify;
        this.dockForm4MaxItems = dockForm4MaxItems;
        this.dockForm4Scale = dockForm4Scale;
        this.dockFormLabel = dockFormLabel;
        this.dockFormOptions = dockFormOptions;
        this.dockIconSize = dockIconSize;
        this.dockPaddingHorizontal = dockPaddingHorizontal;
        this.dockPartialRowAlign = dockPartialRowAlign;
        this.dockPosition = dockPosition;
        this.dockScenarioDesc = dockScenarioDesc;
        this.dockScenarioLabel = dockScenarioLabel;
        this.dockScenarioOptions = dockScenarioOptions;
        this.dockShowLabels = dockShowLabels;
        this.dockSideMargin = dockSideMargin;
        this.sideDockDesc = sideDockDesc;
        this.sideDockGroup = sideDockGroup;
    }

    @Override
    public final View getRoot() {
        return this.dockColumn;
    }
}
