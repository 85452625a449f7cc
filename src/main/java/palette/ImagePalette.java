package palette;

import android.graphics.Bitmap;

import unnamed.ColorSample;
import unnamed.LookupTable;
import unnamed.ThreadUtils;

/**
 * The colours of an image, as the app's palette (PaletteBuilder/LookupTable) extracts them:
 * PaletteBuilder.generate works off the main thread and hands the result to the listener on it.
 */
public class ImagePalette {

    public interface PaletteListener {
        void onGenerated(ImagePalette palette);
    }

    /** One extracted colour. */
    public static class PaletteSwatch {
        public final ColorSample sample;

        public PaletteSwatch(ColorSample sample) {
            this.sample = sample;
        }

        public int getRgb() {
            return sample.rgb;
        }
    }

    public static class PaletteBuilder {
        public final Bitmap bitmap;

        public PaletteBuilder(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public void generate(final PaletteListener listener) {
            ThreadUtils.executeCached(new Runnable() {
                @Override
                public void run() {
                    final ImagePalette palette = new ImagePalette(new unnamed.PaletteBuilder(bitmap).generate());
                    ThreadUtils.postToMain(new Runnable() {
                        @Override
                        public void run() {
                            listener.onGenerated(palette);
                        }
                    });
                }
            });
        }
    }

    public final LookupTable table;

    public ImagePalette(LookupTable table) {
        this.table = table;
    }

    /** The most common colour of the image, or null when none was found. */
    public PaletteSwatch getDominantSwatch() {
        return table.maxItem == null ? null : new PaletteSwatch(table.maxItem);
    }
}
