/*
 * Marker interface that adds nothing to AnnotationHolder.
 */
package unnamed;

public interface ExtendedListener2 extends AnnotationHolder {
}
