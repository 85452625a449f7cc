package unnamed;

public final class IconOptions extends ShapeCorners {
    public final int kind;
    public final Object source;
    public IconOptions(int v, Object source) {
        this.kind = v;
        this.source = source;
    }

    @Override
    public final CornerModel getBottomLeft() {
        switch (kind) {
            case 0:
                final CornerModel og = ((ShapeModel) source).bottomLeft;
                return new CornerModel((String) og.type, og.size, 0);
        }
        final CornerModel og = (CornerModel) ((ColorQuantizer)source).topLeft;
        return new CornerModel((String) og.type, og.size, 0);
    }

    @Override
    public final CornerModel getTopLeft() {
        switch (kind) {
            case 0:
                final CornerModel og = ((ShapeModel) source).topLeft;
                return new CornerModel((String) og.type, og.size, 0);
        }
        final CornerModel og = (CornerModel) ((ColorQuantizer)source).brightness;
        return new CornerModel((String) og.type, og.size, 0);
    }

    @Override
    public final CornerModel getBottomRight() {
        switch (kind) {
            case 0:
                final CornerModel og = ((ShapeModel) source).bottomRight;
                return new CornerModel((String) og.type, og.size, 0);
        }
        final CornerModel og = (CornerModel) ((ColorQuantizer)source).topRight;
        return new CornerModel((String) og.type, og.size, 0);
    }

    @Override
    public final CornerModel getTopRight() {
        switch (kind) {
            case 0:
                final CornerModel og = ((ShapeModel) source).topRight;
                return new CornerModel((String) og.type, og.size, 0);
        }
        final CornerModel og = (CornerModel) ((ColorQuantizer)source).contrast;
        return new CornerModel((String) og.type, og.size, 0);
    }

}
