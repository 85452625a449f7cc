/*
 * Builder that just hands its message descriptor to the generated builder base.
 */
package unnamed;

public final class WrapperHolder extends GeneratedBuilder {

    public WrapperHolder(GeneratedMessage2 descriptor) {
        super(descriptor);
    }
}
