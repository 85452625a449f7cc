package unnamed;

/** Ads SDK stand-in: the handle ViewHelper.loadBanner hands back for a started banner load. */
public final class AdLoadHandle {
}
