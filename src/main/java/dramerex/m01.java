package dramerex;

import unnamed.AdsNode;

/** Ads SDK stand-in: an ad view node linked under parent. */
public final class m01 {
    public final AdsNode parent;
    public final boolean flag;

    public m01(AdsNode parent, boolean flag) {
        this.parent = parent;
        this.flag = flag;
    }
}
