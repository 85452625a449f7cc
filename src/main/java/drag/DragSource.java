package drag;

/**
 * Marks a home style as one that drags start from (its cards, labels and widgets are dragged
 * over it). Nothing reaches a style through this type, so no member is declared.
 */
public interface DragSource {
}
