/*
 * Filters file names by a mode fixed at construction: 0 keeps .dmp files, 1, 2 and 5 keep .json, 3
 * keeps only the exact name deviceInfo, 4 keeps everything, and any other mode keeps .throwable.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

public final class CrashFileFilter implements FilenameFilter {
    public final int mode;

    public CrashFileFilter(int mode) {
        this.mode = mode;
    }

    @Override // java.io.FilenameFilter
    public final boolean accept(File file, String name) {
        // The directory argument is ignored and only the name is tested.
        switch (this.mode) {
            case 0:
                return name.endsWith(".dmp");
            case 1:
                return name.endsWith(".json");
            case 2:
                return name.endsWith(".json");
            case 3:
                return name.equals("deviceInfo");
            case 4:
                return true;
            case 5:
                return name.endsWith(".json");
            default:
                return name.endsWith(".throwable");
        }
    }
}
