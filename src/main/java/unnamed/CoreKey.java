package unnamed;

import java.util.List;

/**
 * A built-in home item by name, variant, size and tags; its core string is
 * "name_variant*size/tag,tag".
 */
public final class CoreKey {
    public final String name;
    public final int variant;
    public final int size;
    public final List tags;

    public CoreKey(String name, int variant, int size, List tags) {
        this.name = name;
        this.variant = variant;
        this.size = size;
        this.tags = tags;
    }
}
