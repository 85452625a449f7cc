package unnamed;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RadioGroup;
import binding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.lanravik.adapter.view.FlowText;
import com.lanravik.launcher.setting.ui.desc.DnaSettingDescView;
import com.lanravik.launcher.setting.ui.radio.RadioItem;
import com.lanravik.launcher.ui.widget.container.DnaDampedNestContainer;

/** View binding of font_config_layout: the views that its page looks up, with the layout root as root. */
public final class FontConfigLayoutBinding implements ViewBinding {
    public final DnaDampedNestContainer rootView;
    public final MaterialButton browseCustomFont;
    public final MaterialButton browseAll;
    public final HorizontalScrollView cloudFontsContainer;
    public final ChipGroup cloudFontsSelector;
    public final RadioItem downloadableFonts;
    public final FlowText flowDisplay;
    public final MaterialRadioButton fontDefault;
    public final MaterialRadioButton fontMonospace;
    public final MaterialRadioButton fontSansSerif;
    public final MaterialRadioButton fontSerif;
    public final RadioGroup fontSourceHost;
    public final DnaSettingDescView selectedFontDesc;

    public FontConfigLayoutBinding(DnaDampedNestContainer rootView, MaterialButton browseCustomFont, MaterialButton browseAll, HorizontalScrollView cloudFontsContainer, ChipGroup cloudFontsSelector, RadioItem downloadableFonts, FlowText flowDisplay, MaterialRadioButton fontDefault, MaterialRadioButton fontMonospace, MaterialRadioButton fontSansSerif, MaterialRadioButton fontSerif, RadioGroup fontSourceHost, DnaSettingDescView selectedFontDesc) {
        this.rootView = rootView;
        this.browseCustomFont = browseCustomFont;
        this.browseAll = browseAll;
        this.cloudFontsContainer = cloudFontsContainer;
        this.cloudFontsSelector = cloudFontsSelector;
        this.downloadableFonts = downloadableFonts;
        this.flowDisplay = flowDisplay;
        this.fontDefault = fontDefault;
        this.fontMonospace = fontMonospace;
        this.fontSansSerif = fontSansSerif;
        this.fontSerif = fontSerif;
        this.fontSourceHost = fontSourceHost;
        this.selectedFontDesc = selectedFontDesc;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
