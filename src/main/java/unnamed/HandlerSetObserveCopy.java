// HandlerSet.startObserving, moved out of it: another version's observer start (an @Override of no interface here; ApkSigningBlockVerifier.getInstance().observe(list, callback), which this version lacks; the list only the unbuilt eight-argument constructor would supply); nothing in this version calls it, so it stays out of the build (left-out.txt).
final class HandlerSetObserveCopy {
    @Override
    public void startObserving() {
        // Requires database to be a list, which only the eight-argument constructor can provide.
        ApkSigningBlockVerifier.getInstance().observe(
                (java.util.ArrayList) this.database, new MultiCallback(10, this));
    }

}
