package dramerex;

/** Ads SDK stand-in: the loader of a banner named by key. */
public final class be2 {
    public final String key;

    public be2(String key) {
        this.key = key;
    }
}
