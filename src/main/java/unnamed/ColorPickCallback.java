package unnamed;

import java.util.function.IntConsumer;

/**
 * Receives the colour picked in the custom colour dialog of an accent list (accept(color)); the
 * page hands it to the dialog when the custom swatch is tapped.
 */
public interface ColorPickCallback extends IntConsumer {
}
