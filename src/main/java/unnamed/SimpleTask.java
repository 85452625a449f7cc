package unnamed;

/**
 * A step TaggedWrapper2.onEvent posts to the main thread. Kind 4: the custom app category page
 * (SettingPage type 2, whose list counter TaggedWrapper2 19 is) shows its app list once loaded.
 */
public final class SimpleTask implements Runnable {
    public final int kind;
    public final TaggedWrapper2 wrapper;

    public SimpleTask(int kind, TaggedWrapper2 wrapper) {
        this.kind = kind;
        this.wrapper = wrapper;
    }

    @Override
    public void run() {
        if (kind == 4 && wrapper.target instanceof SettingPage) {
            ((SettingPage) wrapper.target).showLoadedList();
        }
    }
}
