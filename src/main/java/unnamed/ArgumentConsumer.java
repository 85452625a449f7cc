package unnamed;

import android.content.res.Configuration;

import java.util.Set;
import java.util.function.Consumer;

/**
 * A Consumer that hands a fixed argument to each element it gets, picked by kind; the elements are
 * settings pages (the values of the page manager's view-to-page map). Kind 2: each page gets the
 * changed setting keys. Kind 3: each page gets the new configuration.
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
        switch (kind) {
            case 2:
                ((BaseSettingsPage) element).onSettingsUpdated((Set<String>) argument);
                break;
            case 3:
                ((BaseSettingsPage) element).onConfigChanged((Configuration) argument);
                break;
            default:
                break;
        }
    }
}
