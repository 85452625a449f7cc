// Kind 21 of ActionListener, moved out of it: a copy of Glide RequestManager's addSelfToLifecycle runnable that reads RequestManager.lifecycle, package-private in the served glide jar; nothing builds this kind (the served RequestManager registers itself), so it stays out of the build (left-out.txt).
package unnamed;

import com.bumptech.glide.RequestManager;

final class ActionListenerKind21 {

    public final void run() {
        switch (this.type) {
            case 21:
                RequestManager requestManager = (RequestManager) this.payload;
                // The manager registers itself as a listener on its own lifecycle.
                requestManager.lifecycle.addListener(requestManager);
                return;
        }
    }
}
