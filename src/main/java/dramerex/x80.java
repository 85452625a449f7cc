package dramerex;

import javax.inject.Provider;

/** Ads SDK stand-in: the component graph; t2 gives the launcher of ad work, c the graph itself. */
public final class x80 implements unnamed.AdsComponent {
    public static final x80 GRAPH = new x80();
    private final v81 launcher = new v81();
    public final Provider t2 = () -> launcher;
    public final x80 c = this;
}
