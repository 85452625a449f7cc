/*
 * An InsetsBuilder29 subclass whose setInsets turns the type mask and the Insets2 into platform
 * values and sets them on the inherited platformBuilder.
 */
package unnamed;

public final class InsetsBuilder30 extends InsetsBuilder29 {
    public InsetsBuilder30() {
    }

    @Override
    public void setInsets(int typeMask, Insets2 insets) {
        WindowInsetsHelper.setInsetsOnBuilder(platformBuilder, InsetsTypes.toPlatformType(typeMask), insets.toPlatformInsets());
    }

    public InsetsBuilder30(InsetsState platformInsets) {
        super(platformInsets);
    }
}
