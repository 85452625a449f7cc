package unnamed;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/** Writes a console setting's text to its config file. */
public final class ConfigWriter {
    private ConfigWriter() {
    }

    /** A failed write is logged; the setting itself stays stored. */
    public static void write(File file, String text) {
        if (file == null) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write((text == null ? "" : text).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Log.w("ConfigWriter", "write failed: " + file, e);
        }
    }
}
