package unnamed;

import java.util.Random;

/**
 * getRandom() casts the provider's result, so it must yield a java.util.Random.
 */
public final class RandomHolder extends RandomSourceBase {

    // fields

    public final CipherThreadLocal randomSource = new CipherThreadLocal(5);

    // methods

    @Override
    public final Random getRandom()
        { return (Random) randomSource.get(); }
}
