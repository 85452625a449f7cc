// A member of ApkSigningBlockVerifier, moved out of it: DEFAULT_HOLDER, a static `new ValueHolder(12)` (the first commit's line); ValueHolder here is an interface (a name clash: the other version's ValueHolder was a class with a kind constructor), and `grep -rn DEFAULT_HOLDER src` finds only this line, so it stays out (left-out.txt). Its abstract onStatus(StatusInfo) is back in ApkSigningBlockVerifier.
package unnamed;

final class ApkSigningBlockVerifierUnreadCopy {

    public static final ValueHolder DEFAULT_HOLDER = new ValueHolder(12);
}
