/*
 * Holds the given RoomDatabase together with a SlotBuffer it creates with argument 2.
 */
package unnamed;

public final class DependencyHolder {
    public final RoomDatabase config;
    public final SlotBuffer buffer;

    public DependencyHolder(RoomDatabase config) {
        this.config = config;
        buffer = new SlotBuffer(2);
    }

}
