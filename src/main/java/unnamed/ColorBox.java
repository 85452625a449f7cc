package unnamed;

public final class ColorBox {
    public int minR, maxR, minG, maxG, minB, maxB;
    public int count;
    public final int start;
    public int end;
    public final ColorHistogram histogram;

    public ColorBox(final ColorHistogram histogram, int start, int end) {
        this.histogram = histogram;
        this.start = start;
        this.end = end;
        shrink();
    }

    /**
     * Adjusts box boundaries to use just the necessary space. Also sums the weight of the colors
     * in the box.
     */
    public final void shrink() {
        final int[] colorCount = (int[]) histogram.pixels;
        final int[] colorWeight = (int[]) histogram.counts;

        int minR = Integer.MAX_VALUE;
        int maxR = Integer.MIN_VALUE;
        int minG = Integer.MAX_VALUE;
        int maxG = Integer.MIN_VALUE;
        int minB = Integer.MAX_VALUE;
        int maxB = Integer.MIN_VALUE;

        int count = 0;
        for (int i = start; i <= end; i++) {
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
        this.minR = minR;
        this.maxR = maxR;
        this.minG = minG;
        this.maxG = maxG;
        this.minB = minB;
        this.maxB = maxB;
        this.count = count;
    }

    /**
     * @return the volume of this box
     */
    public final int volume() {
        return (maxR - minR + 1) * (maxG - minG + 1) * (maxB - minB + 1);
    }
}
