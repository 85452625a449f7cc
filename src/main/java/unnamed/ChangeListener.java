package unnamed;

/**
 * Told that the model changed; force asks for a full refresh.
 */
public interface ChangeListener {
    void onChanged(boolean force);
}
