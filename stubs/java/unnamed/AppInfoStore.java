package unnamed;

import kotlin.coroutines.CoroutineContext;

/**
 * Stand-in for the part of the newer Firebase Sessions SDK that its component builds from the app's
 * info and the coroutine context its work runs in (that version is not served); nothing reads them.
 */
public final class AppInfoStore {
    public AppInfoStore(ApplicationInfo2 appInfo, CoroutineContext context) {
    }
}
