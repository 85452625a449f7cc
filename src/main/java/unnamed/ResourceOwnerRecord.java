/*
 * Holds plain public fields with no logic; callers read and write them directly.
 */
package unnamed;

public final class ResourceOwnerRecord extends AbstractLongSetter {
    public int count;
    public byte[] data;
    public int length;
    public String title;
    public long timestamp;
    public String description;
}
