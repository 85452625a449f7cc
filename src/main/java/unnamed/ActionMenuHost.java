package unnamed;

import android.content.Context;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.AppCompatImageView;

import com.lanravik.launcher.R;

/**
 * The overflow button of ActionMenuPresenter: a click opens the overflow menu, and a drag from it
 * opens the menu and forwards the touch to it.
 */
public final class ActionMenuHost extends AppCompatImageView implements ActionMenuView.ActionMenuChildView {
    public final ActionMenuPresenter presenter;

    public ActionMenuHost(ActionMenuPresenter presenter, Context context) {
        super(context, null, R.attr.actionOverflowButtonStyle);
        this.presenter = presenter;
        setClickable(true);
        setFocusable(true);
        setVisibility(VISIBLE);
        setEnabled(true);
        setContentDescription(context.getString(R.string.abc_action_menu_overflow_description));
        setOnTouchListener(new ActionMenuItemHelper(this, this));
    }

    @Override
    public boolean performClick() {
        if (super.performClick()) {
            return true;
        }
        playSoundEffect(0);
        presenter.showOverflowMenu();
        return true;
    }

    @Override
    public boolean needsDividerBefore() {
        return false;
    }

    @Override
    public boolean needsDividerAfter() {
        return false;
    }
}
