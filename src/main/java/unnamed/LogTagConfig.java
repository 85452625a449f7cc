/*
 * Annotation type kept only in source, carrying one constant: a String-typed key named
 * android_log_tag.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LogTagConfig {

    NamedKey logTag = new NamedKey("android_log_tag", String.class, false, false);
}
