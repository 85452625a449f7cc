package unnamed;

import android.content.res.TypedArray;

/**
 * Setting of a description or label row (DnaSettingDescView, DnaSettingLabelView) as read from its
 * dnaDesc XML attributes: text, icon, text colour, the info button, whether it is a primary item,
 * the pro badge, a detail text and a paired text.
 */
public final class SettingDescriptionItem extends ToggleBase {
    public int textRes;
    public int iconRes;
    public int textColorRes;
    public boolean showInfo;
    public boolean primary;
    public boolean showProBadge;
    public int detailRes;
    public int pairTextRes;
    public boolean visible = true;

    /** Indexes follow Styleable.dnaDesc (descA_text ... descH_pairText); absent ones stay 0/false. */
    public final void readAttributes(TypedArray ta) {
        textRes = ta.getResourceId(0, 0);
        iconRes = ta.getResourceId(1, 0);
        textColorRes = ta.getResourceId(2, 0);
        showInfo = ta.getBoolean(3, false);
        primary = ta.getBoolean(4, false);
        showProBadge = ta.getBoolean(5, false);
        detailRes = ta.getResourceId(6, 0);
        pairTextRes = ta.getResourceId(7, 0);
    }
}
