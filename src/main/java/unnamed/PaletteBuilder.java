/*
 * Extracts a colour palette from a bitmap. generate downsamples the image to a pixel-count or side
 * limit, optionally crops it to region, and quantises the pixels into at most maxColors samples.
 * Then, for each target ThemePalette in order, it picks the highest-scoring sample whose
 * saturation and lightness fall inside that target's ranges. A sample claimed by an earlier target
 * is excluded for later ones. The resulting LookupTable holds the samples and maps each target to
 * its chosen sample.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

public final class PaletteBuilder {
    public final Bitmap bitmap;
    public final ArrayList filters = new ArrayList();
    public final ArrayList targets = new ArrayList();
    /**
     * Upper bound on the number of colours the quantiser may produce.
     */
    public int maxColors = 16;
    /**
     * Pixel-count cap for downsampling; when positive it takes precedence over maxSide.
     */
    public int maxPixels = 12544;
    /**
     * Longest-side cap, used only when maxPixels is not positive; -1 disables it.
     */
    public int maxSide = -1;
    /**
     * Optional crop rectangle in source-bitmap coordinates; generate rescales this Rect in place
     * when it downsamples.
     */
    public Rect region = null;

    public PaletteBuilder(Bitmap bitmap2) {
        // Construction rejects a null or recycled bitmap.
        if (bitmap2 == null || bitmap2.isRecycled()) {
            Logger3.fail("Bitmap is not valid");
            throw null;
        }
        this.filters.add(LookupTable.EMPTY);
        this.bitmap = bitmap2;
        // The order of targets matters: each target claims its sample before the later targets are
        // scored.
        this.targets.add(ThemePalette.defaultPalette);
        this.targets.add(ThemePalette.lightPalette);
        this.targets.add(ThemePalette.darkPalette);
        this.targets.add(ThemePalette.accentPalette);
        this.targets.add(ThemePalette.mutedPalette);
        this.targets.add(ThemePalette.subtlePalette);
    }

    public final LookupTable generate() {
        double ceil;
        Bitmap bitmap;
        Bitmap bitmap2 = this.bitmap;
        if (bitmap2 != null) {
            int i = this.maxPixels;
            if (i > 0) {
                int width = bitmap2.getWidth() * bitmap2.getHeight();
                int i2 = this.maxPixels;
                // The scale is the square root of the area ratio, so both sides shrink by the same
                // factor. For example, a 224x224 bitmap (50176 pixels) with a cap of 12544 gives
                // sqrt(0.25) = 0.5, which yields 112x112.
                if (width > i2) {
                    ceil = Math.sqrt((double) i2 / width);
                } else {
                    ceil = -1.0d;
                }
            } else if (this.maxSide > 0) {
                int max = Math.max(bitmap2.getWidth(), bitmap2.getHeight());
                int i3 = this.maxSide;
                if (max > i3) {
                    // Side-cap example: a 400x200 bitmap with maxSide 100 gives 100/400 = 0.25,
                    // which yields 100x50.
                    ceil = (double) i3 / max;
                } else {
                    ceil = -1.0d;
                }
            } else {
                ceil = -1.0d;
            }
            // A non-positive scale means no downsampling is needed, and the source bitmap is used
            // directly.
            if (ceil <= 0.0d) {
                bitmap = bitmap2;
            } else {
                // Rounding up keeps both sides at least 1 pixel.
                bitmap = Bitmap.createScaledBitmap(bitmap2, (int) Math.ceil(bitmap2.getWidth() * ceil), (int) Math.ceil(bitmap2.getHeight() * ceil), false);
            }
            Rect rect = this.region;
            // On a downsampled bitmap the region's top-left is rounded down and its bottom-right
            // is rounded up and clamped to the scaled size, so the crop still covers the original
            // area. The width ratio is used for both axes, matching the uniform scale.
            if (bitmap != bitmap2 && rect != null) {
                double width2 = (double) bitmap.getWidth() / bitmap2.getWidth();
                rect.left = (int) Math.floor(rect.left * width2);
                rect.top = (int) Math.floor(rect.top * width2);
                rect.right = Math.min((int) Math.ceil(rect.right * width2), bitmap.getWidth());
                rect.bottom = Math.min((int) Math.ceil(rect.bottom * width2), bitmap.getHeight());
            }
            int width3 = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] iArr = new int[width3 * height];
            bitmap.getPixels(iArr, 0, width3, 0, 0, width3, height);
            Rect rect2 = this.region;
            if (rect2 != null) {
                int width4 = rect2.width();
                int height2 = this.region.height();
                int[] iArr2 = new int[width4 * height2];
                for (int i4 = 0; i4 < height2; i4++) {
                    Rect rect3 = this.region;
                    // Copies one region row per pass, from offset (top + row) * width + left in
                    // the source to row * regionWidth in the crop; the region must lie within the
                    // bitmap.
                    System.arraycopy(iArr, ((rect3.top + i4) * width3) + rect3.left, iArr2, i4 * width4, width4);
                }
                iArr = iArr2;
            }
            int i5 = this.maxColors;
            ArrayList arrayList = this.filters;
            // When the filter list is empty, null is passed to the quantiser instead of an array.
            PaletteFilter[] filterArr = (PaletteFilter[]) null;
            if (!arrayList.isEmpty()) {
                filterArr = (PaletteFilter[]) this.filters.toArray(new PaletteFilter[arrayList.size()]);
            }
            ColorQuantizer colorQuantizer = new ColorQuantizer(iArr, i5, filterArr);
            // The scaled copy is recycled after quantisation; the source bitmap is left alone.
            if (bitmap != bitmap2) {
                bitmap.recycle();
            }
            LookupTable palette = new LookupTable(this.targets, (ArrayList) colorQuantizer.third);
            int size = this.targets.size();
            for (int i6 = 0; i6 < size; i6++) {
                ThemePalette themePalette = (ThemePalette) this.targets.get(i6);
                // hueStops hold the weights for closeness in saturation, closeness in lightness,
                // and population. Positive weights are normalised in place in the shared target,
                // so 1, 1, 2 becomes 0.25, 0.25, 0.5.
                float[] fArr = themePalette.hueStops;
                float[] fArr2 = themePalette.saturationStops;
                float f = 0.0f;
                for (float f2 : fArr) {
                    if (f2 > 0.0f) {
                        f += f2;
                    }
                }
                if (f != 0.0f) {
                    int length = fArr.length;
                    for (int i7 = 0; i7 < length; i7++) {
                        float f3 = fArr[i7];
                        if (f3 > 0.0f) {
                            fArr[i7] = f3 / f;
                        }
                    }
                }
                List list = palette.items;
                int size2 = list.size();
                ColorSample paletteSwatch = null;
                float f4 = 0.0f;
                for (int i8 = 0; i8 < size2; i8++) {
                    ColorSample paletteSwatch2 = (ColorSample) list.get(i8);
                    float[] b = paletteSwatch2.getHsl();
                    float f5 = b[1];
                    float[] fArr3 = themePalette.valueStops;
                    // A sample qualifies only if its saturation lies in [saturationStops[0],
                    // saturationStops[2]] and its lightness in [valueStops[0], valueStops[2]], and
                    // its rgb has not been claimed yet.
                    if (f5 >= fArr2[0] && f5 <= fArr2[2] && b[2] >= fArr3[0] && b[2] <= fArr3[2] && !palette.checked.get(paletteSwatch2.rgb)) {
                        float[] b2 = paletteSwatch2.getHsl();
                        ColorSample paletteSwatch3 = palette.maxItem;
                        int i9 = paletteSwatch3 != null ? paletteSwatch3.order : 1;
                        float[] fArr4 = themePalette.hueStops;
                        float f6 = fArr4[0];
                        // The first two terms are 1 minus the distance to the target's middle
                        // value, times the weight. For example, saturation 0.6 against 0.5 with
                        // weight 0.25 adds 0.9 * 0.25 = 0.225. A non-positive weight drops its
                        // term.
                        float f7 = f6 > 0.0f ? (1.0f - Math.abs(b2[1] - fArr2[1])) * f6 : 0.0f;
                        float f8 = fArr4[1];
                        float f9 = f8 > 0.0f ? (1.0f - Math.abs(b2[2] - fArr3[1])) * f8 : 0.0f;
                        float f10 = fArr4[2];
                        // The third term is the sample's order divided by maxItem's order (1 if
                        // there is no maxItem), times the weight. For example, order 50 against
                        // 200 with weight 0.5 adds 0.125.
                        float f11 = f10 > 0.0f ? (float) paletteSwatch2.order / i9 * f10 : 0.0f;
                        float f12 = f7 + f9 + f11;
                        // Only a strictly higher score replaces the current pick, so on a tie the
                        // earlier sample is kept.
                        if (paletteSwatch == null || f12 > f4) {
                            f4 = f12;
                            paletteSwatch = paletteSwatch2;
                        }
                    }
                }
                if (paletteSwatch != null) {
                    palette.checked.append(paletteSwatch.rgb, true);
                }
                // A target maps to null when no sample qualifies.
                palette.map.put(themePalette, paletteSwatch);
            }
            // The claimed set is cleared so it does not carry over; the map keeps the choices.
            palette.checked.clear();
            return palette;
        }
        // Reached only when bitmap is null, which the constructor rules out.
        throw new AssertionError();
    }
}
