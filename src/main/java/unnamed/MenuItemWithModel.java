package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.view.MenuItem;

/**
 * Extends the AndroidX SupportMenuItem with an ActionProvider slot, read by getItemModel and set
 * by setItemModel. It redeclares the modifier, tint, tooltip and content description members. The
 * setters for the ActionProvider, content description and tooltip return MenuItemWithModel, so
 * calls chain without a cast. The shortcut and tint setters still return a plain MenuItem.
 */
public interface MenuItemWithModel extends androidx.core.internal.view.SupportMenuItem {

    androidx.core.view.ActionProvider getItemModel();

    @Override
    int getAlphabeticModifiers();

    @Override
    CharSequence getContentDescription();

    @Override
    ColorStateList getIconTintList();

    @Override
    PorterDuff.Mode getIconTintMode();

    @Override
    int getNumericModifiers();

    @Override
    CharSequence getTooltipText();

    MenuItemWithModel setItemModel(androidx.core.view.ActionProvider itemModel);

    @Override
    MenuItem setAlphabeticShortcut(char alphaChar, int alphaModifiers);

    @Override
    MenuItemWithModel setContentDescription(CharSequence contentDescription);

    @Override
    MenuItem setIconTintList(ColorStateList tint);

    @Override
    MenuItem setIconTintMode(PorterDuff.Mode tintMode);

    @Override
    MenuItem setNumericShortcut(char numericChar, int numericModifiers);

    @Override
    MenuItem setShortcut(char numericChar, char alphaChar, int numericModifiers, int alphaModifiers);

    @Override
    MenuItemWithModel setTooltipText(CharSequence tooltipText);

}
