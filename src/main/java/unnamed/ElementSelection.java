package unnamed;

import java.util.Stack;

/**
 * The items taking part in one drop, in the order they were picked up: a stack, as the drop
 * targets take their dragged views (onDrop(..., Stack viewObjs, ...)).
 */
public final class ElementSelection extends Stack {
    public ElementSelection() {
    }
}
