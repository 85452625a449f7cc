package unnamed;

/** Receives the edges chosen in EdgeAdjustDialog when the user confirms them. */
public interface EdgeAdjustListener {
    void onEdgeAdjusted(float vertical, float horizontal);
}
