package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Loads the preview thumbnails of a setups panel's cards off the main thread, one card at a
 * time: each result goes to the main thread (BackgroundTask3 10), which binds it into its card or
 * drops it when the panel moved on. The loader waits for each hand-over before the next decode
 * and stops once the panel is destroyed or a newer load started.
 */
public final class ThemePreviewLoader implements Runnable {
    public final SetupsPanel panel;
    public final ArrayList cards;
    public final int generation;
    public final Context context;
    public final int headerColor;
    public final int subColor;
    public final int fillColor;
    public final int tintColor;

    public ThemePreviewLoader(SetupsPanel panel, ArrayList cards, int generation, Context context, int headerColor,
            int subColor, int fillColor, int tintColor) {
        this.panel = panel;
        this.cards = cards;
        this.generation = generation;
        this.context = context;
        this.headerColor = headerColor;
        this.subColor = subColor;
        this.fillColor = fillColor;
        this.tintColor = tintColor;
    }

    @Override
    public void run() {
        // The binder's four ints are the colors bindCard takes: accent, header, sub, card fill.
        SetupsBinder binder = new SetupsBinder(panel, generation, cards, tintColor, headerColor, subColor, fillColor);
        for (int i = 0; i < cards.size(); i++) {
            if (panel.destroyed || panel.generation != generation) {
                return;
            }
            ImageLoadState card = (ImageLoadState) cards.get(i);
            Bitmap thumbnail = SetupsPanel.loadSampledBitmap(context, card.request.thumbnailPath);
            LoadResult result = new LoadResult();
            result.thumbnail = thumbnail;
            result.loaded = thumbnail != null;
            result.fadeIn = thumbnail != null;
            CountDownLatch handedOver = new CountDownLatch(1);
            ThreadUtils.runOnMain(new BackgroundTask3(binder, i, result, handedOver, 10));
            try {
                handedOver.await(2L, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
