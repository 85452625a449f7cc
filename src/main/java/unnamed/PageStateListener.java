package unnamed;

/** Told how a launcher page is shown and scrolled: resumed, paused, scroll progress and offset, scroll lock. */
public interface PageStateListener {
    void onResume();

    void onPauseObserving();

    void onScrollProgress(float progress);

    void onScrollChanged(int offset);

    void setScrollEnabled(boolean enabled);
}
