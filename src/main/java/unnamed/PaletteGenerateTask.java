/*
 * Builds a palette off the main thread and hands the result to a callback, using AsyncTask.
 */
package unnamed;

import android.os.AsyncTask;
import android.util.Log;

public final class PaletteGenerateTask extends AsyncTask {
    public final PaletteBuilder generator;
    public final PaletteCallback callback;

    public PaletteGenerateTask(PaletteBuilder generator, PaletteCallback callback) {
        this.generator = generator;
        this.callback = callback;
    }

    @Override
    public final Object doInBackground(Object[] drawablesArr) {
        try {
            return this.generator.generate();
        } catch (Exception e) {
            Log.e("Palette", "Exception thrown during async generate", e);
            return null;
        }
    }

    @Override
    public final void onPostExecute(Object palette) {
        // Runs on the main thread, and passes null to the callback when generation failed.
        this.callback.onGenerated((LookupTable) palette);
    }
}
