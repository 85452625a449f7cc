// Kind 6 of SwitchTaskRunnable, moved out of it: another version's popup action launch from a minimal menu (PopupActions.launch, PopupInfo, ActionClickListener3.secondArg/thirdArg, which this version lacks); no twin found, and nothing in this version builds this kind, so it stays out of the build (left-out.txt).
final class SwitchTaskRunnableKind6 {
            case 6: {
                final ActionClickListener3 actionClickListener3 = (ActionClickListener3) this.payload;
                PopupActions.launch(((MinimalMenuView) actionClickListener3.thirdArg).getContext(),
                        ((PopupInfo) actionClickListener3.secondArg).info);
                return;
            }
}
