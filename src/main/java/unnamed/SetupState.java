package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;

import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

/**
 * The state of the terminal's link to the command runner app: whether a command is running or
 * waiting, the arguments held back, the permission request in flight, and the commands that
 * wait for their results by request id.
 */
public final class SetupState {
    public final Context context;
    public final CliController controller;
    public final Host host;
    public final Executor executor;
    public final HashMap pending = new HashMap();
    public final HashMap entries = new HashMap();
    public boolean active;
    public boolean waiting;
    public boolean triggered;
    public boolean dirty;
    public String pendingArgs;
    public Consumer pendingPermissionCallback;

    public SetupState(Context context, CliController controller, Host host, Executor executor) {
        this.context = context;
        this.controller = controller;
        this.host = host;
        this.executor = executor;
    }

    /** The installed command runner app (com.termux), or null when it is not installed. */
    public PackageInfo currentInstall() {
        try {
            return context.getPackageManager().getPackageInfo("com.termux", 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * The view that shows the terminal.
     */
    public static final class Host {
        public final Binding binding;

        public Host(View rootView) {
            this.binding = new Binding(rootView);
        }
    }

    public static final class Binding {
        public final View rootView;

        public Binding(View rootView) {
            this.rootView = rootView;
        }
    }
}
