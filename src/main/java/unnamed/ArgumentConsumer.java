package unnamed;

import android.content.res.Configuration;

import java.util.function.Consumer;

/**
 * A Consumer that hands a fixed argument to each element it gets, picked by kind. Kind 3: each
 * settings page (a value of the page manager's view-to-page map) gets the new configuration.
 */
public final class ArgumentConsumer implements Consumer {
    public final int kind;
    public final Object argument;

    public ArgumentConsumer(int kind, Object argument) {
        this.kind = kind;
        this.argument = argument;
    }

    @Override
    public void accept(Object element) {
        if (kind == 3) {
            ((BaseSettingsPage) element).onConfigChanged((Configuration) argument);
        }
    }
}
