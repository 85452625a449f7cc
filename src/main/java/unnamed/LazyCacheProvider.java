package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import java.io.File;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

/**
 * What `source` and `value` hold depends on which method is used. Instances are used for only one
 * role each.
 */
public final class LazyCacheProvider implements InstanceProvider {
    public Object source;
    public volatile Object value;

    public LazyCacheProvider(Object obj) {
        this.source = obj;
    }

    /**
     * Double-checked locking on a volatile field: once the source returns a non-null value, it is
     * never asked again. A null result fails the argument check.
     */
    @Override
    public Object get() {
        if (this.value == null) {
            synchronized (this) {
                if (this.value == null) {
                    Object obj = ((InstanceProvider) this.source).get();
                    AppUtils5.checkNotNullMessage(obj, "Argument must not be null");
                    this.value = obj;
                }
            }
        }
        return this.value;
    }

    /**
     * Only "flash" runs on the executor with the argument. Every other command is posted with the
     * command name itself.
     */
    public void dispatchCommand(String str, String str2) {
        if (str.equals("flash")) {
            ((CliController) this.source).executor.execute(new ShellCommandRunnable(this, str2, 0));
        } else {
            ((CliController) this.source).post(new ShellCommandRunnable(this, str, 1));
        }
    }

    public void launchIntent(Intent intent) {
        if (tryStartActivity(intent)) {
            return;
        }
        ((CliController) this.source).reportError(6, "cli_no_handler");
    }

    /**
     * Returns false when no activity handles the intent or the start is refused for lack of
     * permission.
     */
    public boolean tryStartActivity(Intent intent) {
        try {
            ((CliController) this.source).terminal.getRootView().getContext().startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            return false;
        }
    }

    public void postMessage(String str, String str2, String str3) {
        ((CliController) this.source).post(new BackgroundTask(this, str, str2, str3, 0));
    }

    public LazyCacheProvider() {
    }
}
