/*
 * Adapts a java.util.Random, supplied by subclasses through getRandom, to AbstractRandom by
 * forwarding nextRawDouble and nextRawLong to it.
 */
package unnamed;

import java.util.Random;

public abstract class RandomSourceBase extends AbstractRandom {

    @Override // unnamed.AbstractRandom
    public final double nextRawDouble() {
        return this.getRandom().nextDouble();
    }

    @Override // unnamed.AbstractRandom
    public final long nextRawLong() {
        return this.getRandom().nextLong();
    }

    public abstract Random getRandom();

    public RandomSourceBase() {
        // Passes 0 to the AbstractRandom constructor.
        super(0);
    }
}
