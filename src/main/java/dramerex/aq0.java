package dramerex;

import unnamed.LazyValue;

/** Ads SDK stand-in: the lazily reached component graph. */
public final class aq0 {
    public static final aq0 a = new aq0();
    public static final LazyValue c = () -> x80.GRAPH;
}
