/*
 * Mutable view model holding a name, two indices and a state.
 */
package unnamed;

public final class FieldState extends ItemViewModel {
    public String mName;
    public int mPrimaryIndex;
    public int mSecondaryIndex;
    public int mState;
}
