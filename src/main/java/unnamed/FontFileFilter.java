package unnamed;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts the font files the launcher keeps in its fonts folder: files named *.ttf or *.otf (the
 * extensions the font import accepts, case-sensitive).
 */
public final class FontFileFilter implements FileFilter {
    public final int kind;

    public FontFileFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean accept(File file) {
        String name = file.getName();
        return file.isFile() && (name.endsWith(".ttf") || name.endsWith(".otf"));
    }
}
