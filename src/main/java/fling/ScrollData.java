package fling;

/** A fling handed to a window in a type -1 message: the velocities it starts with. */
public class ScrollData {
    public final int velocityX;
    public final int velocityY;

    public ScrollData(int velocityX, int velocityY) {
        this.velocityX = velocityX;
        this.velocityY = velocityY;
    }
}
