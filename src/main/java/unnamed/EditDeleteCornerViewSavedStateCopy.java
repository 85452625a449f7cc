// EditDeleteCornerView.getSavedState(), moved out of it: an override of a member no supertype of this version has (ItemStateUtils absent); nothing calls getSavedState (grep -rn "getSavedState" src, .java/.kt: this declaration only), so it stays out of the build (left-out.txt).
package unnamed;

final class EditDeleteCornerViewSavedStateCopy {
    @Override
    public Parcelable getSavedState() {
        return ItemStateUtils.from(this);
    }
}
