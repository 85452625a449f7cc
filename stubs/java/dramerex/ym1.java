package dramerex;

/** Stand-in for the ads SDK's icon-ad controller over a loaded ad. */
public class ym1 {
    public final s51 ad;

    public ym1(s51 ad) {
        this.ad = ad;
    }
}
