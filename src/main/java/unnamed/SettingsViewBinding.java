/*
 * Holds typed references to the views of one settings screen and implements ViewBinding, so
 * callers reach each view through a named field. The constructor only stores what it is given, and
 * getRoot returns the DnaDampedNestContainer as the root view. No method reads or changes any
 * other field, so all behaviour lives in the view classes themselves.
 */
package unnamed;

import binding.ViewBinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.lanravik.launcher.ads.orchestrator.DnaNativeAdSlot;
import com.lanravik.launcher.one.settings.card.SetAsDefaultCardView;
import com.lanravik.launcher.one.settings.card.SettingsHomeTipsView;
import com.lanravik.launcher.one.settings.wrapper.LauncherPremiumItemView;
import com.lanravik.launcher.setting.ui.normal.DnaSettingItemSingleView;
import com.lanravik.launcher.setting.ui.normal.DnaSettingItemSingleViewWithDesc;
import com.lanravik.launcher.setting.ui.normal.DnaSettingItemView;
import com.lanravik.launcher.setting.ui.normal.DnaSettingSwitch;
import com.lanravik.launcher.ui.widget.DnaIcon;
import com.lanravik.launcher.ui.widget.DnaLabel;
import com.lanravik.launcher.ui.widget.container.DnaDampedNestContainer;
import com.google.android.material.card.MaterialCardView;

public final class SettingsViewBinding implements ViewBinding {
    /**
     * getRoot reads only this field, so it is the one view reported as the binding's root.
     */
    public final DnaDampedNestContainer nestContainer;
    public final DnaSettingItemSingleView singleItem;
    /**
     * contentView, overlay and separator are typed as plain View, so callers need a cast to reach
     * any subclass method through them.
     */
    public final View contentView;
    public final DnaSettingItemView firstItem;
    public final DnaSettingItemView secondItem;
    public final DnaSettingItemView thirdItem;
    public final SettingsHomeTipsView homeTipsView;
    public final DnaSettingItemView fourthItem;
    /**
     * The screen has two MaterialCardView fields, cardView and bottomCard, and three LinearLayout
     * fields; each is a separate reference and may point at a different view.
     */
    public final MaterialCardView cardView;
    public final LinearLayout leftLayout;
    public final LinearLayout rightLayout;
    public final View overlay;
    public final DnaIcon icon;
    public final View separator;
    public final DnaLabel titleLabel;
    public final DnaLabel descLabel;
    public final DnaSettingItemView fifthItem;
    /**
     * toggleSwitch is the only DnaSettingSwitch field, and descItemOne and descItemTwo are the
     * only fields of the with-description item type.
     */
    public final DnaSettingSwitch toggleSwitch;
    public final DnaSettingItemSingleViewWithDesc descItemOne;
    public final DnaSettingItemSingleViewWithDesc descItemTwo;
    public final LauncherPremiumItemView premiumItem;
    public final DnaSettingItemSingleView singleItemTwo;
    public final DnaSettingItemView sixthItem;
    public final LinearLayoutCompat compatLayout;
    public final DnaSettingItemView seventhItem;
    public final DnaSettingItemView eighthItem;
    public final DnaSettingItemView ninthItem;
    public final DnaSettingItemView tenthItem;
    public final SetAsDefaultCardView setDefaultCard;
    public final LinearLayout bottomLayout;
    public final MaterialCardView bottomCard;
    /**
     * adContainer and nativeAdSlot are stored like the other fields; the binding adds no behaviour
     * of its own to either.
     */
    public final FrameLayout adContainer;
    public final DnaNativeAdSlot nativeAdSlot;
    public final DnaSettingItemView eleventhItem;
    public final DnaSettingItemView twelfthItem;
    public final DnaSettingItemSingleView lastItem;

    /**
     * Takes 36 views in the same order as the fields and assigns each to the field of the same
     * name. Nothing is checked, so a null argument is stored as null and only fails when code
     * later uses that field. Because every field is final and set only here, a binding never
     * switches to another view, and a newly built layout needs a new binding object.
     */
    public SettingsViewBinding(DnaDampedNestContainer nestContainer, DnaSettingItemSingleView singleItem, View contentView,
            DnaSettingItemView firstItem, DnaSettingItemView secondItem, DnaSettingItemView thirdItem, SettingsHomeTipsView homeTipsView,
            DnaSettingItemView fourthItem, MaterialCardView cardView, LinearLayout leftLayout, LinearLayout rightLayout,
            View overlay, DnaIcon icon, View separator, DnaLabel titleLabel, DnaLabel descLabel,
            DnaSettingItemView fifthItem, DnaSettingSwitch toggleSwitch, DnaSettingItemSingleViewWithDesc descItemOne, DnaSettingItemSingleViewWithDesc descItemTwo,
            LauncherPremiumItemView premiumItem, DnaSettingItemSingleView singleItemTwo, DnaSettingItemView sixthItem, LinearLayoutCompat compatLayout,
            DnaSettingItemView seventhItem, DnaSettingItemView eighthItem, DnaSettingItemView ninthItem, DnaSettingItemView tenthItem,
            SetAsDefaultCardView setDefaultCard, LinearLayout bottomLayout, MaterialCardView bottomCard, FrameLayout adContainer,
            DnaNativeAdSlot nativeAdSlot, DnaSettingItemView eleventhItem, DnaSettingItemView twelfthItem, DnaSettingItemSingleView lastItem) {
        this.nestContainer = nestContainer;
        this.singleItem = singleItem;
        this.contentView = contentView;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.thirdItem = thirdItem;
        this.homeTipsView = homeTipsView;
        this.fourthItem = fourthItem;
        this.cardView = cardView;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.overlay = overlay;
        this.icon = icon;
        this.separator = separator;
        this.titleLabel = titleLabel;
        this.descLabel = descLabel;
        this.fifthItem = fifthItem;
        this.toggleSwitch = toggleSwitch;
        this.descItemOne = descItemOne;
        this.descItemTwo = descItemTwo;
        this.premiumItem = premiumItem;
        this.singleItemTwo = singleItemTwo;
        this.sixthItem = sixthItem;
        this.compatLayout = compatLayout;
        this.seventhItem = seventhItem;
        this.eighthItem = eighthItem;
        this.ninthItem = ninthItem;
        this.tenthItem = tenthItem;
        this.setDefaultCard = setDefaultCard;
        this.bottomLayout = bottomLayout;
        this.bottomCard = bottomCard;
        this.adContainer = adContainer;
        this.nativeAdSlot = nativeAdSlot;
        this.eleventhItem = eleventhItem;
        this.twelfthItem = twelfthItem;
        this.lastItem = lastItem;
    }

    @Override
    public final View getRoot() {
        // The other 35 fields play no part in the root; only nestContainer is returned.
        return nestContainer;
    }

}
