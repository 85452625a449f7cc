package unnamed;

import android.content.Context;

/**
 * Makes the client that a lazily built holder (MultiRoleHolder2 kind 16) keeps for the
 * application, such as the shared preference store (LifecycleEvent kind 2).
 */
public interface ClientFactory {
    Object createClient(Context context);
}
