package unnamed;

/** One emoji's metadata: its table, and in c the cached glyph check (ResourceHolder.isWordWithinLimit). */
public final class fw5 {
    public final go3 item;
    public int c;

    public fw5(go3 item) {
        this.item = item;
    }

    public go3 b() {
        return item;
    }
}
