/*
 * Immutable record that pairs one ResultEntry with six MultiHolder slots. As a DelegatingInfo it
 * answers header and delegate queries from the host entry alone, so the slots never affect those
 * answers.
 */
package unnamed;

public final class ComponentBinding extends DelegatingInfo {
    public final ResultEntry host;
    public final MultiHolder primary;
    public final MultiHolder secondary;
    public final MultiHolder tertiary;
    public final MultiHolder quaternary;
    public final MultiHolder quinary;
    public final MultiHolder senary;

    public ComponentBinding(ResultEntry resultEntry, MultiHolder multiHolder, MultiHolder multiHolder2, MultiHolder multiHolder3, MultiHolder multiHolder4, MultiHolder multiHolder5, MultiHolder multiHolder6) {
        this.host = resultEntry;
        this.primary = multiHolder;
        this.secondary = multiHolder2;
        this.tertiary = multiHolder3;
        this.quaternary = multiHolder4;
        this.quinary = multiHolder5;
        this.senary = multiHolder6;
    }

    /**
     * Reads the header field off host on each call, so it reflects host's current header; a null
     * host throws NullPointerException.
     */
    @Override // unnamed.DelegatingInfo
    public final KeyParameters getHeader() {
        return this.host.header;
    }

    @Override // unnamed.DelegatingInfo
    public final DatabaseBase getDelegate() {
        return this.host;
    }
}
