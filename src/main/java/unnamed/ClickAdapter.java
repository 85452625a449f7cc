package unnamed;

import android.content.DialogInterface;

/**
 * A dialog list's click, handed on by kind. Kind 5: the choice goes to the retro settings
 * page's OptionSelectListener (RetroOptionsTask's single-choice dialogs).
 */
public final class ClickAdapter implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            default:
                ((OptionSelectListener) target).onOptionSelected(dialog, which);
        }
    }
}
