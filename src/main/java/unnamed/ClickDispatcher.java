package unnamed;

import android.view.View;

/**
 * 点击时调整选项：action 为 0 时减一，其余加一。
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final int action;
    public final SettingGroup owner;
    public final String[] options;
    public final FirstRunDraftUpdater callback;

    public ClickDispatcher(SettingGroup owner, String[] options, FirstRunDraftUpdater callback, int action) {
        // options must hold at least one entry. Only options[0] is passed on, and an empty array
        // throws on click.
        this.action = action;
        this.owner = owner;
        this.options = options;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ClampUtils.adjust(this.owner, this.options[0], -1, this.callback);
                return;
            default:
                ClampUtils.adjust(this.owner, this.options[0], 1, this.callback);
                return;
        }
    }
}
