package unnamed;

import com.lanravik.launcher.one.home.DnaLauncher;

import java.lang.ref.WeakReference;

/**
 * Where the home activity registers itself when its start-up sync begins (LauncherTask2); it keeps
 * the last one registered, weakly, so a finished activity is not held.
 */
public final class ServiceLocator5 {
    private static final ServiceLocator5 instance = new ServiceLocator5();
    public WeakReference<DnaLauncher> launcher = new WeakReference<>(null);

    public static ServiceLocator5 getInstance() {
        return instance;
    }

    public void register(DnaLauncher launcher) {
        this.launcher = new WeakReference<>(launcher);
    }
}
