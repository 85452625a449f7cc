package unnamed;

import java.util.ArrayList;

/**
 * Takes a concrete ArrayList, not any List.
 */
public interface ListConsumer {
    // ActionHandler takes the list; CharBuffer lists this interface without a list-consuming role.
    default void accept(ArrayList arrayList) {
    }
}
