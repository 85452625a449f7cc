package unnamed;

/** Told when a job has finished (FinishListener) and when the data it watches has changed. */
public interface WrapperInterface2 extends FinishListener {
    void onChanged();
}
