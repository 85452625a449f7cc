package unnamed;

import java.io.Serializable;

/**
 * The base of the function objects: keeps the number of arguments that the function takes.
 */
public abstract class LambdaBase implements Serializable {
    private final int arity;

    public LambdaBase(int arity) {
        this.arity = arity;
    }

    public int getArity() {
        return arity;
    }

    @Override
    public String toString() {
        return getClass().getName();
    }
}
