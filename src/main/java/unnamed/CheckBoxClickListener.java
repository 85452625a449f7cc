/*
 * Click handler for a row's lock switch that reports the switch state for the bound item to the
 * adapter's listener.
 */
package unnamed;

import android.view.View;
import android.widget.CompoundButton;

public final class CheckBoxClickListener implements View.OnClickListener
{
    public final int kind;
    public final AppViewHolder holder;
    public final Contact item;
    
    @Override
    public final void onClick(final View view) {
        // Kind 0 reports the state the switch already has. Any other kind first flips the switch
        // and then reports the new state, so a click on the row itself toggles the lock.
        switch (kind) {
            case 0: {
                this.holder.adapter.listener.onLockChanged(this.item, this.holder.lockedSwitch.isChecked());
                break;
            }
            default: {
                final CompoundButton lockedSwitch = this.holder.lockedSwitch;
                lockedSwitch.setChecked(!lockedSwitch.isChecked());
                this.holder.adapter.listener.onLockChanged(this.item, lockedSwitch.isChecked());
            }
        }
    }
    
    public CheckBoxClickListener(final AppViewHolder holder, final Contact item, final int kind) {
        this.kind = kind;
        this.holder = holder;
        this.item = item;
    }
}
