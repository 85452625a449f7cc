package screen;

/**
 * A screen's size: width and height in pixels, their lengths in inches and the diagonal, plus the
 * width in inches that the screen has held upright (portraitWidth) and held sideways
 * (landscapeWidth).
 */
public final class ScreenSize {
    public final int width;
    public final int height;
    public final float horizontalInches;
    public final float verticalInches;
    public final float diagonal;
    public final float portraitWidth;
    public final float landscapeWidth;

    public ScreenSize(int width, int height, float xdpi, float ydpi) {
        this.width = width;
        this.height = height;
        this.horizontalInches = xdpi > 0 ? width / xdpi : 0f;
        this.verticalInches = ydpi > 0 ? height / ydpi : 0f;
        this.diagonal = (float) Math.sqrt(horizontalInches * horizontalInches + verticalInches * verticalInches);
        this.portraitWidth = Math.min(horizontalInches, verticalInches);
        this.landscapeWidth = Math.max(horizontalInches, verticalInches);
    }
}
