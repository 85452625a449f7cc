package unnamed;

import java.util.ArrayList;

/**
 * Takes a concrete ArrayList, not any List.
 */
public interface ListConsumer {
    void accept(ArrayList arrayList);
}
