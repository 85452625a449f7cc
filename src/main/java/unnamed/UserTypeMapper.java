/*
 * Maps a user key to HOST when it resolves to this process's own user and to NON_HOST for another
 * user. It returns UNKNOWN when the lookup gives null or throws.
 */
package unnamed;

import android.os.Process;
import android.os.UserHandle;

import java.util.function.LongFunction;

public final class UserTypeMapper implements LongFunction {
    @Override
    public final Object apply(long j) {
        try {
            UserHandle handle = Shared.INSTANCE.getUserHandle(j);
            if (handle != null) {
                return Process.myUserHandle().equals(handle) ? HostKind.HOST : HostKind.NON_HOST;
            }
            return HostKind.UNKNOWN;
        } catch (RuntimeException unused) {
            return HostKind.UNKNOWN;
        }
    }
}
