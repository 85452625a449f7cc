/*
 * Shared function object that casts its argument to FieldHolder and returns that object's value
 * field.
 */
package unnamed;

import java.util.function.Function;

public final class FieldExtractor implements Function {

    public static final FieldExtractor INSTANCE = new FieldExtractor();

    @Override
    public final Object apply(Object obj) {
        return ((FieldHolder) obj).value;
    }
}
