// Two members of ApkSigningBlockVerifier (an abstract grab-bag of static helpers that nothing extends), moved out of it: DEFAULT_HOLDER, a static `new ValueHolder(12)` (ValueHolder here is an interface; `grep -rn DEFAULT_HOLDER src` -> only this line), and the abstract onStatus(StatusInfo) (another version's status hook: `grep -rn "extends ApkSigningBlockVerifier" src` -> nothing, so nothing implements or calls it; StatusInfo exists nowhere). Nothing reads either, so they stay out of the build (left-out.txt).
package unnamed;

final class ApkSigningBlockVerifierUnreadCopy {

    public static final ValueHolder DEFAULT_HOLDER = new ValueHolder(12);

    public abstract void onStatus(StatusInfo status);
}
