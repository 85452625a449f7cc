package unnamed;

/** A view that can show or hide the icon it draws beside its label. */
public interface IconVisibilityHost {
    void setIconVisibility(boolean visibility);
}
