package unnamed;

public final class ColorBox {
    public int minRed, maxRed, minGreen, maxGreen, minBlue, maxBlue;
    public int population;
    public final int lowerIndex;
    public int upperIndex;
    /** The quantizer whose colors (first) and histogram (second) the box indexes into. */
    public final ColorQuantizer quantizer;

    public ColorBox(final ColorQuantizer quantizer, int lowerIndex, int upperIndex) {
        this.quantizer = quantizer;
        this.lowerIndex = lowerIndex;
        this.upperIndex = upperIndex;
        fitBox();
    }

    /**
     * Adjusts box boundaries to use just the necessary space. Also sums the weight of the colors
     * in the box.
     */
    public final void fitBox() {
        final int[] colorCount = (int[]) quantizer.first;
        final int[] colorWeight = (int[]) quantizer.second;

        int minR = Integer.MAX_VALUE;
        int maxR = Integer.MIN_VALUE;
        int minG = Integer.MAX_VALUE;
        int maxG = Integer.MIN_VALUE;
        int minB = Integer.MAX_VALUE;
        int maxB = Integer.MIN_VALUE;

        int count = 0;
        for (int i = lowerIndex; i <= upperIndex; i++) {
            final int color = colorCount[i];
            count += colorWeight[color];

            // 5 bits per channel
            final int r = (color >> 10) & 0x1F;
            final int g = (color >> 5) & 0x1F;
            final int b = color & 0x1F;
            if (r > maxR) maxR = r;
            if (r < minR) minR = r;
            if (g > maxG) maxG = g;
            if (g < minG) minG = g;
            if (b > maxB) maxB = b;
            if (b < minB) minB = b;
        }
        this.minRed = minR;
        this.maxRed = maxR;
        this.minGreen = minG;
        this.maxGreen = maxG;
        this.minBlue = minB;
        this.maxBlue = maxB;
        this.population = count;
    }

    /**
     * @return the volume of this box
     */
    public final int volume() {
        return (maxRed - minRed + 1) * (maxGreen - minGreen + 1) * (maxBlue - minBlue + 1);
    }
}
