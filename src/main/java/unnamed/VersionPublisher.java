package unnamed;

import java.util.ArrayList;
import java.util.Set;

/**
 * The user agent of the registered library versions ("name/version" pairs, space-separated): the
 * component set first, then those registered globally (ContactPhotoLoader kind 0).
 */
public final class VersionPublisher implements UserAgentSource {
    public final String componentAgent;
    public final ContactPhotoLoader registrar;

    public VersionPublisher(Set versions, ContactPhotoLoader registrar) {
        this.componentAgent = join(versions);
        this.registrar = registrar;
    }

    public String getUserAgent() {
        Set global = (Set) this.registrar.target;
        ArrayList copy;
        synchronized (global) {
            copy = new ArrayList(global);
        }
        if (copy.isEmpty()) {
            return this.componentAgent;
        }
        return this.componentAgent + ' ' + join(copy);
    }

    private static String join(Iterable versions) {
        StringBuilder sb = new StringBuilder();
        for (Object o : versions) {
            LibraryVersion v = (LibraryVersion) o;
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(v.libraryName).append('/').append(v.version);
        }
        return sb.toString();
    }
}
