package unnamed;

/** An item shown with a checkbox. */
public interface DisplayItem {
    long getId();

    void setChecked(boolean checked);
}
