package unnamed;

/**
 * An overlay's transition toward its target: start records where and how it runs, after which it is
 * ready.
 */
public class OverlayTransition {
    public Object target;
    public int startX;
    public int startY;
    public boolean animate;
    public boolean fromUser;
    public boolean started;

    public boolean isReady() {
        return started;
    }

    public void start(int x, int y, boolean animate, boolean fromUser) {
        this.startX = x;
        this.startY = y;
        this.animate = animate;
        this.fromUser = fromUser;
        this.started = true;
    }
}
