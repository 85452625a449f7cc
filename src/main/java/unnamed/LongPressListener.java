package unnamed;

import android.view.View;

// Long-press listener: starts the repeat action on long-press and consumes the event.
public final class LongPressListener implements View.OnLongClickListener
{
    public final ButtonRepeatHelper target;

    public LongPressListener(ButtonRepeatHelper target)
    {
        this.target = target;
    }

    @Override
    public final boolean onLongClick(View view)
    {
        ButtonRepeatHelper helper = this.target;
        if (!helper.active)
        {
            helper.active = true;
            helper.view.post(helper.action);
        }
        return true;
    }
}
