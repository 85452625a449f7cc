package unnamed;

import java.util.function.Consumer;

/**
 * Takes the top view that LauncherTouchController.forEachTopView settles on: kind 1 keeps it in
 * the holder whatever it is, so the caller can make it the target of a gesture.
 */
public final class CandidateCapture implements Consumer {
    public final ValueHolder4 holder;
    public final int kind;

    public CandidateCapture(ValueHolder4 holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public final void accept(Object candidate) {
        switch (kind) {
            case 1:
                holder.value = candidate;
                break;
            default:
                if (candidate instanceof Candidate) {
                    holder.value = candidate;
                }
                break;
        }
    }
}
