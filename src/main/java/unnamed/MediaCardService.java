package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The search panel's media card service (the panel's injector makes one per page): the card view
 * once made (mediaViewRef), and the steps that take the card off the panel, run when the media bar
 * is turned off (callback) or after a quiet time without a media update (hideRunnable).
 */
public final class MediaCardService {
    public final WindowHost activity;
    public final AtomicReference<MediaControlView> mediaViewRef = new AtomicReference<>();
    public final Runnable hideRunnable = this::hide;
    public final Runnable callback = hideRunnable;

    public MediaCardService(WindowHost activity) {
        this.activity = activity;
    }

    public void hide() {
        View card = mediaViewRef.get();
        if (card != null && card.getParent() instanceof ViewGroup) {
            ((ViewGroup) card.getParent()).removeView(card);
        }
    }
}
