/*
 * Immutable holder for a SavableView together with an offset and a length.
 */
package unnamed;

public final class DescriptorSlice {

    public final SavableView descriptor;
    public final int offset;
    public final int length;

    public DescriptorSlice(SavableView desc, int argOffset, int argLength) {
        this.descriptor = desc;
        this.offset = argOffset;
        this.length = argLength;
    }
}
