package unnamed;

/**
 * An integer area of a grid or image. The five-argument kind 2 is built from (column, row, width,
 * height); the six-argument form (kind 2 hit boxes, kind 4 image crops, ...) and the other kinds
 * from (left, top, right, bottom); kind 6 holds span limits (minSpanX, minSpanY, maxSpanX,
 * maxSpanY), of which spanX/spanY are the minimum.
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
        this(a, b, c, d, kind, false, kind == 2);
    }

    public CropArea(int a, int b, int c, int d, int kind, boolean flag) {
        this(a, b, c, d, kind, flag, false);
    }

    private CropArea(int a, int b, int c, int d, int kind, boolean flag, boolean sized) {
        this.kind = kind;
        this.flag = flag;
        this.left = a;
        this.top = b;
        this.right = sized ? a + c : c;
        this.bottom = sized ? b + d : d;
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
