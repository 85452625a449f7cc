package unnamed;

import android.content.Context;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;

import com.lanravik.launcher.R;

/**
 * A popup of ActionMenuPresenter: the overflow menu (the presenter's own menu, anchored at the
 * overflow button and aligned to its end) or a submenu of an action button (anchored at that
 * button, or the overflow button when it has none). Menu events go to the presenter's callback
 * relay; dismissing clears the presenter's reference.
 */
public final class ActionMenuPopupHelper extends MenuPopupHelper {
    public final ActionMenuPresenter presenter;
    public final boolean overflow;

    public ActionMenuPopupHelper(ActionMenuPresenter presenter, Context context, MenuBuilder menu, View anchor) {
        super(context, menu, anchor != null ? anchor : presenter.overflowButton, menu == presenter.menu,
                R.attr.actionOverflowMenuStyle, 0);
        this.presenter = presenter;
        this.overflow = menu == presenter.menu;
        if (this.overflow) {
            this.gravity = 8388613;
        }
        this.callback = presenter.overflowHelper;
    }

    @Override
    public void dismiss() {
        if (overflow) {
            MenuBuilder menu = presenter.menu;
            if (menu != null) {
                menu.close();
            }
            presenter.overflowPopup = null;
        } else {
            presenter.subMenuPopup = null;
        }
        super.dismiss();
    }
}
