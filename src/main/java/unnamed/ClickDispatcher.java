/*
 * Serves as a click listener in two forms: an option stepper built with owner, options, callback
 * and action, and a row form built with a kind, adapter and holder. The row form reads the
 * holder's current adapter position at click time and acts only for kinds 11 and 16; every other
 * instance falls through to the stepper, which adjusts the first option by -1 or +1 through
 * ClampUtils.
 */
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
    /** Kinds 11 and 16 (the list rows' forms): -1 for the option form. */
    public final int kind;
    public final Object adapter;
    public final ViewHolderBase holder;

    public ClickDispatcher(SettingGroup owner, String[] options, FirstRunDraftUpdater callback, int action) {
        this.action = action;
        this.owner = owner;
        this.options = options;
        this.callback = callback;
        this.kind = -1;
        this.adapter = null;
        this.holder = null;
    }

    /**
     * 11: a ReorderAppAdapter row's delete button drops the row; 16: a WidgetListAdapter app row
     * opens that app's widgets through the adapter's listener.
     */
    public ClickDispatcher(int kind, Object adapter, ViewHolderBase holder) {
        this.action = 0;
        this.owner = null;
        this.options = null;
        this.callback = null;
        this.kind = kind;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // -1 stands for no holder or a row without a current adapter position; both row kinds
        // ignore the click then.
        int position = this.holder != null ? this.holder.getBindingAdapterPosition() : -1;
        if (this.kind == 11) {
            // The row's data is removed before notifyItemRemoved, so the adapter's count already
            // matches when the removal is announced.
            if (position != -1) {
                ((RecycleInfoAdapter) this.adapter).deleteRecycleInfo(position);
                ((RecycleInfoAdapter) this.adapter).notifyItemRemoved(position);
            }
            return;
        }
        if (this.kind == 16) {
            Object listener = ((WidgetListAdapter) this.adapter).multiTypeHelper;
            if (position != -1 && listener instanceof ViewAttachListener) {
                ((ViewAttachListener) listener).onChildAttached(view, position);
            }
            return;
        }
        switch (this.action) {
            case 0:
                // Only options[0] is used, so options must hold at least one entry.
                ClampUtils.adjust(this.owner, this.options[0], -1, this.callback);
                return;
            default:
                ClampUtils.adjust(this.owner, this.options[0], 1, this.callback);
                return;
        }
    }
}
