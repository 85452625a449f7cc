package unnamed;

import android.os.UserHandle;

import java.util.List;
import java.util.concurrent.Callable;

/** Loads the icons of one package's activities for one user into its registry's icon cache; the result is the activities. */
public final class IconColorLoader implements Callable<List> {
    public AppComponents2 owner;
    public final String packageName;
    public final UserHandle user;

    public IconColorLoader(AppComponents2 owner, String packageName, UserHandle user) {
        this.owner = owner;
        this.packageName = packageName;
        this.user = user;
    }

    @Override
    public List call() {
        return owner.loadIcon(packageName, user);
    }
}
