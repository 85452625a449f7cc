package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Encoding {

  /**
   * Whether the annotated value is already encoded.
   *
   * @return {@code true} if the value is already encoded, {@code false} otherwise.
   */
  boolean encoded() default false;
}
