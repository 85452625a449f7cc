package unnamed;

import java.util.ArrayList;

/**
 * The base of the list item animators: subclasses run change and move animations and report
 * each finished holder through dispatchFinished, which tells the listener; once nothing runs,
 * the waiting finished-listeners are told too.
 */
public abstract class ItemAnimatorBase {
    public long addDuration = 120L;
    public long removeDuration = 120L;
    public long moveDuration = 250L;
    public long changeDuration = 250L;
    public FinishListener listener;
    public final ArrayList<Runnable> finishedListeners = new ArrayList<>();

    public abstract boolean animateChange(ViewHolderBase oldHolder, ViewHolderBase newHolder, ViewSpan preInfo,
                                          ViewSpan postInfo);

    public abstract void endAnimation(ViewHolderBase holder);

    public abstract void endAnimations();

    public abstract boolean isRunning();

    public final void dispatchFinished(ViewHolderBase holder) {
        if (listener != null) {
            listener.onAnimationFinished(holder);
        }
    }

    public final void dispatchAnimationsFinished() {
        ArrayList<Runnable> waiting = new ArrayList<>(finishedListeners);
        finishedListeners.clear();
        for (Runnable callback : waiting) {
            callback.run();
        }
    }

    /**
     * Told when the animation of a holder has ended.
     */
    public interface FinishListener {
        void onAnimationFinished(ViewHolderBase holder);
    }
}
