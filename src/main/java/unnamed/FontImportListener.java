package unnamed;

import java.io.File;

/**
 * Told of each font file the settings' file picker imported: the request code of the pick and the
 * copied file.
 */
public interface FontImportListener {
    void onFontImported(int requestCode, File file);
}
