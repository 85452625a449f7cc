package dramerex;

/**
 * An ad slot's size as the server describes it: width and height in dp, and whether the height
 * follows the content (is_fluid_height).
 */
public final class n1 {
    public final int width;
    public final int height;
    public final boolean fluidHeight;

    public n1(long width, long height, boolean fluidHeight) {
        this.width = (int) width;
        this.height = (int) height;
        this.fluidHeight = fluidHeight;
    }

    @Override
    public String toString() {
        return width + "x" + height + (fluidHeight ? " fluid" : "");
    }
}
