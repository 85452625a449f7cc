/*
 * Runtime-visible annotation listing string values, with an opt-in flag that allows non-ASCII
 * values.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface StringValues {
    String[] value();

    boolean allowUnsafeNonAsciiValues() default false;
}
