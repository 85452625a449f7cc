package unnamed;

import binding.ViewBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.lanravik.launcher.setting.ui.normal.DnaSettingItemSingleView;
import com.lanravik.launcher.ui.widget.DnaLabel;
import com.lanravik.launcher.ui.widget.container.DnaDampedNestContainer;

/**
 * Views of the about page (about_layout): the logo background, app name, card, update button,
 * copyright and slogan texts, the rows (email, features, open-source licenses, privacy options,
 * rate us, share, website) with the two dividers, the social links and the version layout.
 */
public final class AboutBinding implements ViewBinding {
    public final DnaDampedNestContainer root;
    public final ImageView appLogoBg;
    public final DnaLabel appName;
    public final MaterialCardView card;
    public final MaterialButton checkUpdate;
    public final TextView copyright;
    public final DnaSettingItemSingleView emailRow;
    public final View featuresDivider;
    public final DnaSettingItemSingleView featuresRow;
    public final DnaSettingItemSingleView openSourceLicensesRow;
    public final View privacyOptionsDivider;
    public final DnaSettingItemSingleView privacyOptionsRow;
    public final DnaSettingItemSingleView rateUsRow;
    public final DnaSettingItemSingleView shareRow;
    public final TextView slogan;
    public final LinearLayout social;
    public final LinearLayout versionLayout;
    public final DnaSettingItemSingleView websiteRow;

    public AboutBinding(DnaDampedNestContainer root, ImageView appLogoBg, DnaLabel appName, MaterialCardView card,
            MaterialButton checkUpdate, TextView copyright, DnaSettingItemSingleView emailRow, View featuresDivider,
            DnaSettingItemSingleView featuresRow, DnaSettingItemSingleView openSourceLicensesRow,
            View privacyOptionsDivider, DnaSettingItemSingleView privacyOptionsRow, DnaSettingItemSingleView rateUsRow,
            DnaSettingItemSingleView shareRow, TextView slogan, LinearLayout social, LinearLayout versionLayout,
            DnaSettingItemSingleView websiteRow) {
        this.root = root;
        this.appLogoBg = appLogoBg;
        this.appName = appName;
        this.card = card;
        this.checkUpdate = checkUpdate;
        this.copyright = copyright;
        this.emailRow = emailRow;
        this.featuresDivider = featuresDivider;
        this.featuresRow = featuresRow;
        this.openSourceLicensesRow = openSourceLicensesRow;
        this.privacyOptionsDivider = privacyOptionsDivider;
        this.privacyOptionsRow = privacyOptionsRow;
        this.rateUsRow = rateUsRow;
        this.shareRow = shareRow;
        this.slogan = slogan;
        this.social = social;
        this.versionLayout = versionLayout;
        this.websiteRow = websiteRow;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
