/*
 * Sends a compound button's checked change to one of two targets, picked by the kind fixed at
 * construction. Kind 0 stores the flag for an app entry through the preset controller's store
 * listener. Any other kind writes it to the notification-dot home-only setting and reports that
 * setting's key to the fragment.
 */
package unnamed;

import android.widget.CompoundButton;

public final class CheckedChangeListener2 implements CompoundButton.OnCheckedChangeListener
{
    private final int kind;
    private final Object owner;
    private final Object holder;


    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked)
    {

        int kind = this.kind;
        Object holder = this.holder;
        Object owner = this.owner;
        switch (kind)
        {
            case 0:
                PresetController controller = (PresetController) owner;
                AppEntry entry = (AppEntry) holder;
                controller.store.listener.set(entry, checked);
                break;

            default:
                NotificationDotSettingsFragment host = (NotificationDotSettingsFragment) owner;
                CachedResourceValue item = ((NotificationDotSettings) holder).dotHomeOnly;
                item.setValue(checked);
                // The key is reported only after the new value has been written.
                host.reportKeyChange(item.key);
        }
    }

    public CheckedChangeListener2(int kind, Object owner, Object holder)
    {
        super();

        this.kind = kind;
        this.owner = owner;
        this.holder = holder;
    }
}
