package unnamed;

import android.util.Pair;

import javax.inject.Provider;

/** Provides its two values as a pair (kind 7: the monitor provider and the form loader factory). */
public final class PairProvider implements Provider {
    public final int kind;
    public final Object first;
    public final Object second;

    public PairProvider(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object get() {
        return Pair.create(this.first, this.second);
    }
}
