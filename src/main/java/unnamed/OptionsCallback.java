package unnamed;

/** Told that the home screen's options were opened. */
public interface OptionsCallback {
    void onOptions();
}
