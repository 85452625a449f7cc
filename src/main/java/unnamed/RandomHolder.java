package unnamed;

import java.util.Random;

/**
 * random() casts the provider's result, so it must yield a java.util.Random.
 */
public final class RandomHolder extends RandomSourceBase {

    // fields

    public final ThreadLocalProvider randomSource = new ThreadLocalProvider(5);

    // methods

    @Override
    public final Random random()
        { return (Random) randomSource.get(); }
}
