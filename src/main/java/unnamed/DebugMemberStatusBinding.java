package unnamed;

import binding.ViewBinding;

import com.lanravik.launcher.setting.ui.desc.DnaSettingPariDescView;
import com.lanravik.launcher.setting.ui.group.DnaSettingRadioGroup;
import com.lanravik.launcher.setting.ui.normal.DnaSettingRadioButton;
import com.lanravik.launcher.ui.widget.container.DnaScrollView;

/**
 * Views of the debug member status page.
 */
public final class DebugMemberStatusBinding implements ViewBinding {
    public final DnaScrollView rootView;
    public final DnaSettingPariDescView effectivePremiumStatus;
    public final DnaSettingRadioButton forceFreeStatus;
    public final DnaSettingRadioButton forcePro;
    public final DnaSettingRadioGroup memberStatusGroup;
    public final DnaSettingPariDescView rawAccountStatus;

    public DebugMemberStatusBinding(DnaScrollView rootView, DnaSettingPariDescView effectivePremiumStatus,
                                    DnaSettingRadioButton forceFreeStatus, DnaSettingRadioButton forcePro,
                                    DnaSettingRadioGroup memberStatusGroup,
                                    DnaSettingPariDescView rawAccountStatus) {
        this.rootView = rootView;
        this.effectivePremiumStatus = effectivePremiumStatus;
        this.forceFreeStatus = forceFreeStatus;
        this.forcePro = forcePro;
        this.memberStatusGroup = memberStatusGroup;
        this.rawAccountStatus = rawAccountStatus;
    }

    @Override
    public DnaScrollView getRoot() {
        return rootView;
    }
}
