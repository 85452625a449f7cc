package unnamed;

import binding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanravik.launcher.setting.ui.group.DnaSettingRadioGroup;
import com.lanravik.launcher.setting.ui.normal.DnaSettingItemSingleViewWithDesc;
import com.lanravik.launcher.setting.ui.normal.DnaSettingRadioButton;
import com.lanravik.launcher.ui.widget.container.DnaScrollView;

/**
 * Views of the folder shape page.
 */
public final class FolderShapeBinding implements ViewBinding {
    public final DnaScrollView root;
    public final DnaSettingRadioButton circleButton;
    public final DnaSettingItemSingleViewWithDesc fallbackItem;
    public final LinearLayout fallbackCard;
    public final TextView fallbackHint;
    public final DnaSettingRadioGroup shapeGroup;
    public final DnaSettingRadioButton roundedSquareButton;
    public final DnaSettingRadioButton squareButton;
    public final DnaSettingRadioButton squareAbsButton;
    public final DnaSettingRadioButton squircleButton;

    public FolderShapeBinding(DnaScrollView root, DnaSettingRadioButton circleButton,
                              DnaSettingItemSingleViewWithDesc fallbackItem, LinearLayout fallbackCard,
                              TextView fallbackHint, DnaSettingRadioGroup shapeGroup,
                              DnaSettingRadioButton roundedSquareButton, DnaSettingRadioButton squareButton,
                              DnaSettingRadioButton squareAbsButton, DnaSettingRadioButton squircleButton) {
        this.root = root;
        this.circleButton = circleButton;
        this.fallbackItem = fallbackItem;
        this.fallbackCard = fallbackCard;
        this.fallbackHint = fallbackHint;
        this.shapeGroup = shapeGroup;
        this.roundedSquareButton = roundedSquareButton;
        this.squareButton = squareButton;
        this.squareAbsButton = squareAbsButton;
        this.squircleButton = squircleButton;
    }

    @Override
    public DnaScrollView getRoot() {
        return root;
    }
}
