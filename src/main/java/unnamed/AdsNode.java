package unnamed;

/** Ads SDK stand-in: a node of the ad view tree that ViewHelper.createAdNode links. */
public interface AdsNode {
}
