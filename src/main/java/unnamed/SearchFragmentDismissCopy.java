// SearchFragment.onDismiss(), moved out of it: the empty override of the first commit's letter-bar listener (AlphabetChosenListener) dismiss step; this version's SearchListener has only scrollToItem and no bar tells its listener a dismiss (grep -rn "onDismiss" src: no SearchListener caller), so it stays out of the build (left-out.txt).
package unnamed;

final class SearchFragmentDismissCopy {
    @Override
    public final void onDismiss() {
    }
}
