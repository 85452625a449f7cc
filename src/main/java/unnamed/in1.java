/*
 * Runtime-retained annotation holding a string value and an encoded flag, false by default.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface in1 {
    String value();

    boolean encoded() default false;
}
