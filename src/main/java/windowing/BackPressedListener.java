package windowing;

/** Told when the back key is released over a window (WindowContainer.setOnBackPressedListener). */
public interface BackPressedListener {
    void onBackPressed();
}
