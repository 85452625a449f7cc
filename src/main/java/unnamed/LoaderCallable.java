/*
 * Loads a font when called by passing its stored path, context, FontRequest and version to
 * TypefaceLoader.loadFontSync. Mode 0 returns that result directly, so any exception reaches the
 * caller. Any other mode catches every Throwable and returns a TypefaceResult built with -3
 * instead. All fields are fixed at construction, so one instance always makes the same request.
 */
package unnamed;

import androidx.core.provider.FontRequest;
import android.content.Context;

import java.util.concurrent.Callable;

public final class LoaderCallable implements Callable {

    public final int mode;
    public final String path;
    public final Context context;
    public final FontRequest settings;
    public final int version;

    public LoaderCallable(final String path, final Context context, final FontRequest settings, final int version,
                          final int mode) {
        this.mode = mode;
        this.path = path;
        this.context = context;
        this.settings = settings;
        this.version = version;
    }

    @Override
    public final Object call() {
        final int mode = this.mode;
        final int version = this.version;
        final FontRequest settings = this.settings;
        final Context context = this.context;
        final String path = this.path;
        switch (mode) {
            case 0: {
                return TypefaceLoader.loadFontSync(path, context, settings, version);
            }
            default: {
                TypefaceResult fontLoadResult;
                // Catching Throwable also covers Errors, so in this mode call() never throws and
                // always returns a TypefaceResult.
                try {
                    fontLoadResult = TypefaceLoader.loadFontSync(path, context, settings, version);
                } catch (final Throwable t) {
                    fontLoadResult = new TypefaceResult(-3);
                }
                return fontLoadResult;
            }
        }
    }
}
