package unnamed;

public final class DependencyHolder {
    public final e05 config;
    public final SlotBuffer buffer;

    /**
     * Each holder owns its own SlotBuffer, created with 2.
     */
    public DependencyHolder(e05 config) {
        this.config = config;
        buffer = new SlotBuffer(2);
    }

}
