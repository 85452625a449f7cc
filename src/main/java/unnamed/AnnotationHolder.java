/*
 * Declares one getter that returns an untyped List.
 */
package unnamed;

import java.util.List;

public interface AnnotationHolder {

    List getAnnotations();
}
