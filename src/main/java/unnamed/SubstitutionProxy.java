package unnamed;

import java.util.HashMap;

/**
 * A keyed store of stand-ins held loosely: FeaturedThemesPanel keeps the previews it moved out
 * of its strong cache here, as weak references by theme id, and takes one back when its theme is
 * near the selection again. kind only tells the owners apart.
 */
public final class SubstitutionProxy {
    public final int kind;
    public final HashMap<Object, Object> entries = new HashMap<>();

    public SubstitutionProxy(int kind) {
        this.kind = kind;
    }
}
