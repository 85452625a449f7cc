package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;

import java.util.concurrent.Executor;

/** The emoji font's source for EmojiConfig: the downloadable-font request (provider, package, query, signatures) and the context it is fetched with. */
public final class EmojiFontProvider {
    public final Context context;
    public final FontRequest request;
    // The metadata load (TaskRunner3 kind 25 hands the executor, RunnableTask3 kind 27 loads):
    // guarded by lock, the executor it runs on and the callback told the outcome once.
    public final Object lock = new Object();
    public Executor executor;
    public ToastUtil loaderCallback;

    public EmojiFontProvider(Context context, FontRequest request) {
        this.context = context.getApplicationContext();
        this.request = request;
    }

    /** Keeps the callback and starts the load on the executor handed in before. */
    public void register(ToastUtil callback) {
        Executor loadExecutor;
        synchronized (lock) {
            loaderCallback = callback;
            loadExecutor = executor;
        }
        loadExecutor.execute(new RunnableTask3(27, this));
    }

    /** The font the provider lists first; a failed or empty answer throws. */
    public FontsContractCompat.FontInfo fetchFont() throws PackageManager.NameNotFoundException {
        FontsContractCompat.FontFamilyResult result = FontsContractCompat.fetchFonts(context, null, request);
        if (result.getStatusCode() != 0) {
            throw new RuntimeException("fetchFonts failed (" + result.getStatusCode() + ")");
        }
        FontsContractCompat.FontInfo[] fonts = result.getFonts();
        if (fonts == null || fonts.length == 0) {
            throw new RuntimeException("fetchFonts failed (empty result)");
        }
        return fonts[0];
    }

    /** Once the outcome is told, the callback and executor are let go. */
    public void cleanUp() {
        synchronized (lock) {
            loaderCallback = null;
            executor = null;
        }
    }
}
