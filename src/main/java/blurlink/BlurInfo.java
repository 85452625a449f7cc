package blurlink;

import android.view.View;

/**
 * The blur link of a classic-style card (BaseCard, WidgetView): while the card's effect runs, the
 * card is known to the blur of the OS view holding it and redrawn over it (lifecycle.BlurInfo does
 * the linking); pause takes the card out, as when it is dragged or hidden.
 */
public final class BlurInfo {
    public final lifecycle.BlurInfo link;
    public boolean running;

    public BlurInfo(View card) {
        this.link = new lifecycle.BlurInfo(card, null);
    }

    public void pause() {
        if (!running) {
            return;
        }
        running = false;
        link.detach();
    }

    public void resume() {
        if (running) {
            return;
        }
        running = true;
        link.attach();
        link.update();
    }
}
