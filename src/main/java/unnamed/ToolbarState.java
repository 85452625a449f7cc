package unnamed;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.Toolbar;

/**
 * Holds a toolbar's navigation icon, logo, title, subtitle and custom view and
 * applies them according to a display-options bitmask.
 */
public final class ToolbarState implements ToolbarController {

    public Toolbar toolbar;

    public boolean navigationEnabled;
    public Drawable navIcon;
    public Drawable logoOverride;
    public View customView;
    public int displayOptions;
    public Drawable logo;
    public CharSequence title;
    public CharSequence subtitle;
    public Drawable defaultNavIcon;
    public Window.Callback windowCallback;
    public boolean menuPrepared;
    public ActionMenuPresenter menu;
    public CharSequence navigationDescription;
    public int defaultNavDescriptionRes;


    /**
     * Stores the new options and updates only the parts whose flags changed:
     * 4 navigation icon, 3 logo, 8 title and subtitle, 16 custom view.
     */
    public final void setDisplayOptions(int newOptions) {
        final Toolbar tb = this.toolbar;
        final int oldOptions = this.displayOptions;
        final int changed = oldOptions ^ newOptions;
        this.displayOptions = newOptions;

        if (changed != 0) {
            if ((changed & 4) != 0) {
                if ((newOptions & 4) != 0) {
                    this.updateHomeAsUp();
                }

                if ((this.displayOptions & 4) != 0) {
                    final Drawable ic = this.navIcon != null ? this.navIcon : this.defaultNavIcon;
                    tb.setNavigationIcon(ic);
                } else {
                    tb.setNavigationIcon(null);
                }
            }

            if ((changed & 3) != 0) {
                this.updateLogo();
            }

            if ((changed & 8) != 0) {
                if ((newOptions & 8) != 0) {
                    tb.setTitle(this.title);
                    tb.setSubtitle(this.subtitle);
                } else {
                    tb.setTitle(null);
                    tb.setSubtitle(null);
                }
            }

            if ((changed & 16) != 0 && this.customView != null) {
                if ((newOptions & 16) != 0) {
                    tb.addView(this.customView);
                } else {
                    tb.removeView(this.customView);
                }
            }
        }
    }

    /** Sets the navigation content description when the navigation icon is shown. */
    public final void updateHomeAsUp() {
        if ((this.displayOptions & 4) != 0) {
            if (TextUtils.isEmpty(this.navigationDescription)) {
                this.toolbar.setNavigationContentDescription(this.defaultNavDescriptionRes);
            } else {
                this.toolbar.setNavigationContentDescription(this.navigationDescription);
            }
        }
    }

    /** Shows the preferred logo, falling back to the default one, or none. */
    public final void updateLogo() {
        Drawable shownLogo = null;
        if ((this.displayOptions & 2) != 0) {
            if ((this.displayOptions & 1) != 0) {
                shownLogo = this.logoOverride != null ? this.logoOverride : this.logo;
            } else {
                shownLogo = this.logo;
            }
        }
        this.toolbar.setLogo(shownLogo);
    }
}
