package unnamed;

import android.view.View;

/**
 * A click that runs an action. Kinds 2 and 3 run the tile's callback. Kind 11 closes the prompt
 * dialog and then runs the chosen action. Bottom sheet rows (kind 0) and buttons (kind 1) run
 * their action and the sheet closes. Other kinds run their second part when it is a task.
 */
public final class ClickAction implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object extra;

    public ClickAction(int kind, Object target) {
        this(kind, target, null);
    }

    public ClickAction(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    public ClickAction(BottomSheet sheet, Runnable action, int kind) {
        this(kind + 100, sheet, action);
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 2:
            case 3:
                ((Runnable) target).run();
                break;
            case 1:
                // A settings card's confirm button, run after the press shows.
                ((Loadable) extra).dispatchClick(view, () -> ((SettingsCardBuilder) target).confirm((Loadable) extra));
                break;
            case 11:
                ((android.app.Dialog) ((ExpandableDialogController) target).primary).dismiss();
                if (extra instanceof Runnable) {
                    ((Runnable) extra).run();
                }
                break;
            case 100:
            case 101:
                ((BottomSheet) target).hideImmediately();
                if (extra != null) {
                    ((Runnable) extra).run();
                }
                break;
            default:
                if (extra instanceof Runnable) {
                    ((Runnable) extra).run();
                }
                break;
        }
    }
}
