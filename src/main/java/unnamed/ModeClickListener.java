package unnamed;

/**
 * Set on a DarkModePreviewView; the view hands the picked dark mode to the page behind the
 * listener.
 */
public interface ModeClickListener {
    void onModeClick(android.view.View v);
}
