package unnamed;

/**
 * A fragment that launched a request for a result: its internal name (a) and request code (b),
 * queued on the fragment manager until the result arrives.
 */
public final class LaunchedFragmentInfo {
    public final String a;
    public final int b;

    public LaunchedFragmentInfo(String who, int requestCode) {
        this.a = who;
        this.b = requestCode;
    }
}
