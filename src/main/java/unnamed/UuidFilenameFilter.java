/*
 * Accepts file names that start with the UUID's string form and end with the given extension; the
 * directory argument is ignored.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;
import java.util.UUID;

public final class UuidFilenameFilter implements FilenameFilter {
    public final String extension;
    public final UUID uuid;

    public UuidFilenameFilter(UUID uuid, String extension) {
        this.uuid = uuid;
        this.extension = extension;
    }

    @Override
    public final boolean accept(File file, String name) {
        return name.startsWith(this.uuid.toString()) && name.endsWith(this.extension);
    }
}
