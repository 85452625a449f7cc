package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Kept at runtime so the flag can be read reflectively from annotated fields.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface UnsafeValueAllowed {

	// Whether the field can have non-ASCII string values
	public boolean allowUnsafeNonAsciiValues() default false;
}
