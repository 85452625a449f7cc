// Kind 1 of ReloadTask (its run case), moved out of it: the delayed biometric error report to a BiometricPromptFragment (the androidx biometric copy moved out of PromptCallback, PromptCallbackBiometricCopy); kind 1 is built only there (`grep -rn "new ReloadTask(" src --include=*.java --include=*.kt`: kinds 0, 3, 9, 11, 13, 15, 16, 17, 19, 21, 22, 26, 27, the (long, int) and SetupsPanel forms), so it stays out of the build (left-out.txt).
package unnamed;

final class ReloadTaskKind1 {
            case 1:
                // The first biometric error, shown in the dialog a moment ago, goes to the caller.
                ((BiometricPromptFragment) this.owner).reportError(this.slot, (CharSequence) this.payload);
                return;
}
