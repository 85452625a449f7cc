/*
 * Produces a PickResult through create and describes itself through toString, both switching on
 * the kind fixed at construction.
 */
package unnamed;

import com.google.common.base.MoreObjects;

public final class BufferPickerPolicy extends ConfigFactory {
    public final int kind;

    public BufferPickerPolicy(int kind) {
        this.kind = kind;
    }

    @Override
    public final PickResult create(final RequestContext requestContext) {
        // Every kind, 0 or otherwise, returns PickResult.EMPTY, so requestContext is never read.
        switch (this.kind) {
            case 0: {
                return PickResult.EMPTY;
            }
            default: {
                return PickResult.EMPTY;
            }
        }
    }

    @Override
    public final String toString() {
        // Kind 0 prints the helper's form of the simple class name, and any other kind prints a
        // fixed label.
        switch (this.kind) {
            case 0: {
                return MoreObjects.toStringHelper(BufferPickerPolicy.class.getSimpleName()).toString();
            }
            default: {
                return "BUFFER_PICKER";
            }
        }
    }
}
