package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import binding.ViewBinding;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.lanravik.launcher.setting.ui.desc.DnaSettingLabelView;
import com.lanravik.launcher.setting.ui.normal.DnaSettingItemSingleView;
import com.lanravik.launcher.setting.ui.normal.DnaSettingItemView;

/** View binding of its layout: the views that its page looks up, with the layout root as root. */
public final class IconThemeBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final DnaSettingItemView emptyIconPackTips;
    public final LinearLayout firstRow;
    public final LinearLayout secondRow;
    public final TextView selectedInfo;
    public final LinearLayout viewMore;
    public final RadioGroup iconSourceHost;
    public final DnaSettingItemSingleView searchMoreIconPack;
    public final MaterialRadioButton sysDefault;
    public final MaterialRadioButton sysThemedIcon;
    public final DnaSettingLabelView sysThemedIconDesc;

    public IconThemeBinding(LinearLayout rootView, DnaSettingItemView emptyIconPackTips, LinearLayout firstRow, LinearLayout secondRow, TextView selectedInfo, LinearLayout viewMore, RadioGroup iconSourceHost, DnaSettingItemSingleView searchMoreIconPack, MaterialRadioButton sysDefault, MaterialRadioButton sysThemedIcon, DnaSettingLabelView sysThemedIconDesc) {
        this.rootView = rootView;
        this.emptyIconPackTips = emptyIconPackTips;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.selectedInfo = selectedInfo;
        this.viewMore = viewMore;
        this.iconSourceHost = iconSourceHost;
        this.searchMoreIconPack = searchMoreIconPack;
        this.sysDefault = sysDefault;
        this.sysThemedIcon = sysThemedIcon;
        this.sysThemedIconDesc = sysThemedIconDesc;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
