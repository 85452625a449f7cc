package dramerex;

import unnamed.EventCallback2;

/**
 * Stand-in for the ads SDK's ad web view, which its message handlers are given. The ads SDK is not
 * rebuilt: the view shows nothing; it holds its page-loaded delay (b()) and the listener of the
 * activity that shows it (m).
 */
public class ct0 {
    public EventCallback2 m;
    private final lt0 delay = new lt0();

    public lt0 b() {
        return delay;
    }
}
