package com.getkeepsafe.taptargetview;

import android.app.Activity;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import tips.TipTarget;

// Stand-in for TapTargetSequence under the short name that some callers use: it hands the
// program's tip targets (each one a TapTarget) on to the served TapTargetSequence, and reports
// its steps back with the caller's own targets.
public class b_2 {
    /** The sequence listener, as the callers name it. */
    public interface b_3 {
        /** The sequence was cancelled on this target. */
        void a(TipTarget target);

        /** One target was dismissed; isOutside tells whether the tap fell outside it. */
        void b(TipTarget target, boolean isOutside);

        /** Every target was shown. */
        void c();
    }

    private final TapTargetSequence sequence;
    private final Map<TapTarget, TipTarget> targets = new IdentityHashMap<>();

    public b_2(Activity activity) {
        sequence = new TapTargetSequence(activity);
    }

    /** Sets the targets, in order. */
    public b_2 d(List<TipTarget> tips) {
        List<TapTarget> list = new ArrayList<>(tips.size());
        for (TipTarget tip : tips) {
            TapTarget target = tip;
            targets.put(target, tip);
            list.add(target);
        }
        sequence.targets(list);
        return this;
    }

    /** Sets the listener. */
    public b_2 a(final b_3 listener) {
        sequence.listener(new TapTargetSequence.Listener() {
            @Override
            public void onSequenceFinish() {
                listener.c();
            }

            @Override
            public void onSequenceStep(TapTarget lastTarget, boolean targetClicked) {
                listener.b(targets.get(lastTarget), !targetClicked);
            }

            @Override
            public void onSequenceCanceled(TapTarget lastTarget) {
                listener.a(targets.get(lastTarget));
            }
        });
        return this;
    }

    /** Starts the sequence. */
    public void c() {
        sequence.start();
    }
}
