package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Stand-in for a Google SDK's composite of entry sources: it hands them in their order. */
public final class CompositeSource implements ValueProvider {
    public final List sources;

    public CompositeSource(ArrayList sources) {
        this.sources = Collections.unmodifiableList(new ArrayList(sources));
    }

    @Override
    public Object get() {
        return sources;
    }
}
