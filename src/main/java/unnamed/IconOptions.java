/*
 * Adapts one of two corner sources to ShapeCorners, and each getter builds a new CornerModel with
 * its third argument fixed at 0. When kind is 0, source is read as a ShapeModel and its matching
 * corner field supplies type and size. For any other kind, source is read as a ColorQuantizer, and
 * style and ratio come from getCorner with that corner's index.
 */
package unnamed;

public final class IconOptions extends ShapeCorners {
    public final int kind;
    public final Object source;
    /**
     * kind decides how every getter casts source, so the two must match: a kind of 0 with a source
     * that is not a ShapeModel fails with ClassCastException on the first getter call.
     */
    public IconOptions(int v, Object source) {
        this.kind = v;
        this.source = source;
    }

    @Override
    public final CornerModel getBottomLeft() {
        switch (kind) {
            case 0:
                final CornerModel og = ((ShapeModel) source).bottomLeft;
                return new CornerModel(og.type, og.size, 0);
        }
        // The editor's corner set holds corners by index: 0 top left, 1 top right, 2 bottom
        // right, 3 bottom left.
        final CornerShape og = ((ColorQuantizer) source).getCorner(3);
        return new CornerModel(og.style, og.ratio, 0);
    }

    @Override
    public final CornerModel getTopLeft() {
        switch (kind) {
            case 0:
                final CornerModel og = ((ShapeModel) source).topLeft;
                return new CornerModel(og.type, og.size, 0);
        }
        final CornerShape og = ((ColorQuantizer) source).getCorner(0);
        return new CornerModel(og.style, og.ratio, 0);
    }

    @Override
    public final CornerModel getBottomRight() {
        switch (kind) {
            case 0:
                final CornerModel og = ((ShapeModel) source).bottomRight;
                return new CornerModel(og.type, og.size, 0);
        }
        final CornerShape og = ((ColorQuantizer) source).getCorner(2);
        return new CornerModel(og.style, og.ratio, 0);
    }

    @Override
    public final CornerModel getTopRight() {
        switch (kind) {
            case 0:
                final CornerModel og = ((ShapeModel) source).topRight;
                return new CornerModel(og.type, og.size, 0);
        }
        final CornerShape og = ((ColorQuantizer) source).getCorner(1);
        return new CornerModel(og.style, og.ratio, 0);
    }

}
