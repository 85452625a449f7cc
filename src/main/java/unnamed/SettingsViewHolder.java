/*
 * Bundles already-inflated views of a settings layout into one object, so screen code reads each
 * view by field instead of looking it up. The constructor only copies its thirty-seven arguments
 * into final fields of the same names. getRoot hands the outer container to code that works
 * through the ViewBinding interface. No view is created, checked or changed here; whoever builds
 * the holder decides which view goes in each field.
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

/**
 * Holds the views of the settings screen.
 */
public final class SettingsViewHolder implements ViewBinding {
    /**
     * The outermost view; getRoot returns this one, typed as View.
     */
    public final DnaDampedNestContainer root;
    public final DnaSettingItemSingleView singleSettingItem;
    public final View divider;
    /**
     * First of eleven DnaSettingItemView fields, itemOne to itemEleven, which differ only by name;
     * which row each one refers to depends entirely on the argument position the creator used.
     */
    public final DnaSettingItemView itemOne;
    public final DnaSettingItemView itemTwo;
    public final SettingsHomeTipsView homeTipsView;
    public final DnaSettingItemView itemThree;
    public final DnaSettingItemSingleView singleSettingItemTwo;
    /**
     * tipsCard and cardView are both MaterialCardView, and divider and dividerTwo are both plain
     * View, so these pairs also depend on argument order alone.
     */
    public final MaterialCardView tipsCard;
    public final DnaLabel titleLabel;
    public final DnaIcon titleIcon;
    public final LinearLayout container;
    public final DnaIcon trailingIcon;
    public final DnaLabel subtitleLabel;
    public final DnaIcon chevronIcon;
    public final View dividerTwo;
    public final DnaLabel labelOne;
    public final DnaLabel labelTwo;
    public final DnaSettingItemView itemFour;
    public final DnaSettingSwitch switchItem;
    public final DnaSettingItemSingleViewWithDesc descItemFirst;
    public final DnaSettingItemSingleViewWithDesc descItemSecond;
    /**
     * The premium item, the default card and the ad slot below are stored like every other view;
     * this class adds no behaviour for them.
     */
    public final LauncherPremiumItemView premiumItem;
    public final DnaSettingItemSingleView singleItemThree;
    public final DnaSettingItemView itemFive;
    public final LinearLayoutCompat buttonRow;
    public final DnaSettingItemView itemSix;
    public final DnaSettingItemView itemSeven;
    public final DnaSettingItemView itemEight;
    public final DnaSettingItemView itemNine;
    public final SetAsDefaultCardView defaultCard;
    public final MaterialCardView cardView;
    public final FrameLayout frameContainer;
    public final DnaNativeAdSlot adSlot;
    public final DnaSettingItemView itemTen;
    public final DnaSettingItemView itemEleven;
    public final DnaSettingItemSingleView singleItemFour;

    /**
     * Many parameters share a type, such as eleven DnaSettingItemView, four
     * DnaSettingItemSingleView, four DnaLabel and three DnaIcon, so passing two of them in swapped
     * order still compiles but binds the wrong view to a field.
     */
    public SettingsViewHolder(
            DnaDampedNestContainer root,
            DnaSettingItemSingleView singleSettingItem,
            View divider,
            DnaSettingItemView itemOne,
            DnaSettingItemView itemTwo,
            SettingsHomeTipsView homeTipsView,
            DnaSettingItemView itemThree,
            DnaSettingItemSingleView singleSettingItemTwo,
            MaterialCardView tipsCard,
            DnaLabel titleLabel,
            DnaIcon titleIcon,
            LinearLayout container,
            DnaIcon trailingIcon,
            DnaLabel subtitleLabel,
            DnaIcon chevronIcon,
            View dividerTwo,
            DnaLabel labelOne,
            DnaLabel labelTwo,
            DnaSettingItemView itemFour,
            DnaSettingSwitch switchItem,
            DnaSettingItemSingleViewWithDesc descItemFirst,
            DnaSettingItemSingleViewWithDesc descItemSecond,
            LauncherPremiumItemView premiumItem,
            DnaSettingItemSingleView singleItemThree,
            DnaSettingItemView itemFive,
            LinearLayoutCompat buttonRow,
            DnaSettingItemView itemSix,
            DnaSettingItemView itemSeven,
            DnaSettingItemView itemEight,
            DnaSettingItemView itemNine,
            SetAsDefaultCardView defaultCard,
            MaterialCardView cardView,
            FrameLayout frameContainer,
            DnaNativeAdSlot adSlot,
            DnaSettingItemView itemTen,
            DnaSettingItemView itemEleven,
            DnaSettingItemSingleView singleItemFour) {
        // Arguments are stored as given, without null checks, so a null view fails only later,
        // when code uses that field.
        this.root = root;
        this.singleSettingItem = singleSettingItem;
        this.divider = divider;
        this.itemOne = itemOne;
        this.itemTwo = itemTwo;
        this.homeTipsView = homeTipsView;
        this.itemThree = itemThree;
        this.singleSettingItemTwo = singleSettingItemTwo;
        this.tipsCard = tipsCard;
        this.titleLabel = titleLabel;
        this.titleIcon = titleIcon;
        this.container = container;
        this.trailingIcon = trailingIcon;
        this.subtitleLabel = subtitleLabel;
        this.chevronIcon = chevronIcon;
        this.dividerTwo = dividerTwo;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.itemFour = itemFour;
        this.switchItem = switchItem;
        this.descItemFirst = descItemFirst;
        this.descItemSecond = descItemSecond;
        this.premiumItem = premiumItem;
        this.singleItemThree = singleItemThree;
        this.itemFive = itemFive;
        this.buttonRow = buttonRow;
        this.itemSix = itemSix;
        this.itemSeven = itemSeven;
        this.itemEight = itemEight;
        this.itemNine = itemNine;
        this.defaultCard = defaultCard;
        this.cardView = cardView;
        this.frameContainer = frameContainer;
        this.adSlot = adSlot;
        this.itemTen = itemTen;
        this.itemEleven = itemEleven;
        this.singleItemFour = singleItemFour;
    }

    /**
     * Returns the stored root and does nothing else.
     */
    @Override
    public final View getRoot() {
        return root;
    }
}
