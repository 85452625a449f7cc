package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * A context key that stands for a subtype of the elements stored under baseKey: an element found
 * under baseKey matches when cast accepts it (returns it rather than null).
 */
public final class ElementSubKey implements ElementKey {
    public final ElementKey baseKey;
    public final Function1 cast;

    public ElementSubKey(ElementKey baseKey, Function1 cast) {
        this.baseKey = baseKey instanceof ElementSubKey ? ((ElementSubKey) baseKey).baseKey : baseKey;
        this.cast = cast;
    }
}
