/*
 * Runtime-retained annotation holding one or more header values plus an allowUnsafeNonAsciiValues
 * flag, false by default.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface HeaderValue {
    boolean allowUnsafeNonAsciiValues() default false;
    String[] value();

}
