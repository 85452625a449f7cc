package unnamed;

/** An item view with a label: the horizontal padding its label may use, and its label mode. */
public interface PaddingHorizontalProvider {
    float getValidPaddingHorizontal();

    void setLabelMode(int mode);
}
