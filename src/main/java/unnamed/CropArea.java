package unnamed;

/**
 * An integer area of a grid or image. Kind 2 is built from (column, row, width, height); kind 4
 * (an image crop) and the others from (left, top, right, bottom); kind 6 holds span limits
 * (minSpanX, minSpanY, maxSpanX, maxSpanY), of which spanX/spanY are the minimum.
 */
public final class CropArea {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;
    public final int kind;
    public final boolean flag;
    public final int maxSpanX;
    public final int maxSpanY;

    public CropArea(int a, int b, int c, int d, int kind) {
        this(a, b, c, d, kind, false);
    }

    public CropArea(int a, int b, int c, int d, int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
        this.left = a;
        this.top = b;
        this.right = kind == 2 ? a + c : c;
        this.bottom = kind == 2 ? b + d : d;
        this.maxSpanX = c;
        this.maxSpanY = d;
    }

    public final int width() {
        return right - left;
    }

    public final int height() {
        return bottom - top;
    }

    public final boolean contains(int x, int y) {
        return x >= left && x < right && y >= top && y < bottom;
    }

    public final boolean contains(float x, float y) {
        return x >= left && x < right && y >= top && y < bottom;
    }
}
