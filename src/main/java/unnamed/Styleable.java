package unnamed;

import com.lanravik.launcher.R;

/**
 * Attribute arrays that the custom views pass to obtainStyledAttributes and read by index.
 */
public final class Styleable {
    public static final int[] settingItemView = R.styleable.DnaSettingItemView;
    public static final int[] ATTRS = R.styleable.DnaSettingCheckableItemView;
    public static final int[] attrs = R.styleable.DnaTipsView;
    public static final int[] dnaDesc = R.styleable.DnaSettingDesc;
    public static final int[] dnaSeekBar = R.styleable.DnaSettingSeekbar;
    public static final int[] DockOptionView = R.styleable.DockOptionView;
    public static final int[] RADIO_ITEM_ATTRS = R.styleable.RadioItem;
    public static final int[] PageIndicator = R.styleable.PageIndicator;

    private Styleable() {
    }
}
