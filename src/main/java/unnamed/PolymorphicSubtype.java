/*
 * Annotation kept at run time so reflection can read each subtype's discriminator string.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface PolymorphicSubtype {
    String discriminator();
}
