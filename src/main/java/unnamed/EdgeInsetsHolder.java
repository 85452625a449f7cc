/*
 * Holds insets per type for subclasses to apply. setEdgeTarget stores one Insets value for each
 * type bit in a mask. applyInsets then merges types 1 and 2 into one horizontal inset, falling
 * back to the WindowInsetsCompat given at construction, and calls the optional top, bottom and
 * start hooks for types 16, 32 and 64. Until setEdgeTarget has run, applyInsets does nothing.
 */
package unnamed;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

/** Collects insets per type mask and passes them on to the subclass setters. */
public abstract class EdgeInsetsHolder {

    public final WindowInsetsCompat insetsProvider;

    public EdgeInsetsHolder(WindowInsetsCompat insets) {
        super();
        this.insetsProvider = insets;
    }

    /**
     * The no-argument form stores an empty WindowInsetsCompat built with default values.
     */
    public EdgeInsetsHolder() {
        this(new WindowInsetsCompat.Builder().build());
    }

    public abstract WindowInsetsCompat getInsetsProvider();
    public abstract void applyInset(Insets edgeInsets);
    public abstract void applyHorizontalInset(Insets edgeInsets);

    public void applyTopInset(Insets edgeInsets) {
    }

    public void applyBottomInset(Insets edgeInsets) {
    }

    public void applyStartInset(Insets edgeInsets) {
    }

    /**
     * Nine slots indexed through AppUtils3.typeToIndex; the array stays null until setEdgeTarget
     * is first called.
     */
    public Insets[] insetTargets;

    //------------------------------------------------------------
    // SECTION: insetTargets
    //------------------------------------------------------------

    public final void applyInsets() {
        Insets[] targets = insetTargets;
        if (targets != null) {
            Insets insets = targets[0];
            Insets insets2 = targets[1];
            WindowInsetsCompat insetsProvider = this.insetsProvider;
            // Unset entries for types 1 and 2 fall back to the stored insets.
            if (insets2 == null) {
                insets2 = insetsProvider.getInsets(2);
            }

            if (insets == null) {
                insets = insetsProvider.getInsets(1);
            }

            // Insets.max keeps the larger value on each side; for example, top 24 and top 0 give
            // top 24.
            Insets added = Insets.max(insets, insets2);
            applyHorizontalInset(added);

            // A slot that was never set stays null and its hook is skipped, so overriding the
            // empty default methods is optional.
            Insets top = this.insetTargets[AppUtils3.typeToIndex(16)];
            if (top != null)
                this.applyTopInset(top);

            Insets bottom = this.insetTargets[AppUtils3.typeToIndex(32)];
            if (bottom != null)
                this.applyBottomInset(bottom);

            Insets start = this.insetTargets[AppUtils3.typeToIndex(64)];
            if (start != null)
                this.applyStartInset(start);
        }
    }

    public void setEdgeTarget(int edgeMask, Insets edgeInsets) {
        if (insetTargets == null)
            insetTargets = new Insets[9];

        // Iterate through the input and update the insets array.
        for (int i = 1; i <= 256; i <<= 1) {
            // Bits 1 through 256 cover nine types, matching the nine slots, and higher bits in the
            // mask are ignored. A later call overwrites earlier values for the same bit; for
            // example, mask 48 sets the slots for 16 and 32.
            if ((edgeMask & i) != 0)
                insetTargets[AppUtils3.typeToIndex(i)] = edgeInsets;
        }

    }

}
