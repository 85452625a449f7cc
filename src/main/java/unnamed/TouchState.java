package unnamed;

/**
 * State kept about touches. Readers use it in three roles, which share this one type:
 * one recorded touch (start time and point, the latest time and point, and when and after how
 * long it was committed); a touch controller's state, which holds the drag controller while a
 * drag runs; and a saved touch state with a dirty flag that tells when it must be written again
 * (the action center's TouchHelper).
 */
public class TouchState {
    public long startTime;
    public long endTime;
    public float x;
    public float y;
    public long commitTime;
    public long duration;
    public Object dragController;
    public boolean dirty;

    public TouchState() {
    }

    /** Where and when the recorded touch went down; startTime/x/y may later move on. */
    public long downTime;
    public float downX;
    public float downY;

    public TouchState(long startTime, float x, float y) {
        this.startTime = startTime;
        this.endTime = startTime;
        this.x = x;
        this.y = y;
        this.downTime = startTime;
        this.downX = x;
        this.downY = y;
    }

    @Override
    public String toString() {
        return "TouchState{start=" + startTime + ", end=" + endTime + ", x=" + x + ", y=" + y
                + ", commit=" + commitTime + ", duration=" + duration + "}";
    }
}
