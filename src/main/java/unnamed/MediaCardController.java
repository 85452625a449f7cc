package unnamed;

import android.animation.ObjectAnimator;
import android.app.PendingIntent;
import android.graphics.RenderEffect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.media.session.MediaController;
import android.os.Build;

import com.lanravik.launcher.R;

/**
 * The state of the search panel's media card (MediaControlView) and what it does: the current
 * session's controller, content intent and track (Flags), the observed values that redraw the card
 * (title, artist, artwork, play state), and the transport commands. playOrPauseState is TRUE while
 * the session is not playing (the button shows play), FALSE while it plays.
 */
public final class MediaCardController {
    public final WindowHost host;
    public final Object context;
    public final MediaCardViews views;
    public Object stateFlag;
    public Object pendingIntentFlag;
    public Object mediaInfoFlag;
    public Object controllerFlag;
    public Object playOrPauseState;
    public Object clickListener;
    public Object artworkHolder;
    public Object titleHolder;
    public Object statusHolder;
    public Object rotationAnimator;

    public MediaCardController(WindowHost host, MediaCardViews views) {
        this.host = host;
        this.context = host;
        this.views = views;
    }

    public final void bind() {
        render();
    }

    public static Object valueOf(Object holder) {
        return holder == null ? null : ((ObservableValue) holder).value;
    }

    /** Redraws the card from the observed values. */
    public final void render() {
        views.song.setText((CharSequence) valueOf(titleHolder));
        views.artist.setText((CharSequence) valueOf(statusHolder));
        Drawable artwork = (Drawable) valueOf(artworkHolder);
        views.cover.setImageDrawable(artwork);
        views.blurBg.setImageDrawable(artwork == null || artwork.getConstantState() == null ? null : artwork.getConstantState().newDrawable().mutate());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            views.blurBg.setRenderEffect(RenderEffect.createBlurEffect(40f, 40f, Shader.TileMode.CLAMP));
        }
        boolean paused = !Boolean.FALSE.equals(valueOf(playOrPauseState));
        views.playOrPause.setImageResource(paused ? R.drawable.metro_ac_play : R.drawable.metro_ac_pause);
        ObjectAnimator animator = (ObjectAnimator) rotationAnimator;
        if (animator != null) {
            if (paused) {
                animator.pause();
            } else if (animator.isPaused()) {
                animator.resume();
            } else if (!animator.isStarted()) {
                animator.start();
            }
        }
    }

    /** Sends the command the play state asks for: play while it is TRUE, else pause. */
    public final void handleController(MediaController controller) {
        if (!Boolean.FALSE.equals(valueOf(playOrPauseState))) {
            controller.getTransportControls().play();
        } else {
            controller.getTransportControls().pause();
        }
    }

    public final void handlePendingIntent(PendingIntent pendingIntent) {
        try {
            pendingIntent.send();
        } catch (PendingIntent.CanceledException e) {
            // The session's app took its intent back: nothing opens.
        }
    }

    /** No session any more: the card forgets the track and shows nothing. */
    public final void clear() {
        ((Flag) stateFlag).value = null;
        ((Flag) pendingIntentFlag).value = null;
        ((Flag) mediaInfoFlag).value = null;
        ((Flag) controllerFlag).value = null;
        ((ObservableValue) titleHolder).setValue(null);
        ((ObservableValue) statusHolder).setValue(null);
        ((ObservableValue) artworkHolder).setValue(null);
        ((ObservableValue) playOrPauseState).setValue(Boolean.TRUE);
    }
}
