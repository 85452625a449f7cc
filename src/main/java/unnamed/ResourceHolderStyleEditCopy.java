// The body of ResourceHolder.onHide() and Dispatcher.onComplete(), moved out of them: another version's style-editor rewarded-access step (after a rewarded ad's grant, raises the access flag of a StyleEditController and has it update; StyleEditController is in no version here and nothing constructs one). No `new ResourceHolder(` or `new Dispatcher(` in .java/.kt builds either with a StyleAccessState/StyleEditorState (`grep -rn "new StyleAccessState\|StyleEditController" src`: none), no ResourceHolder is handed to a rewarded dialog (`grep -rn "showRewardedDialog(" src`), and nothing calls Dispatcher.onComplete() (declared by no interface of Dispatcher). This version's style-edit rewarded access goes through TaggedHolder3's RewardDialogConfig(RewardAccess.editCustomizeStyle, new ModeDispatcher(15), ...). So they stay out of the build (left-out.txt); ResourceHolder.onHide() is left empty.
final class ResourceHolderStyleEditCopy {
    // ResourceHolder:
    @Override
    public void onHide() {
        final StyleEditController controller = (StyleEditController) this.third;
        final StyleAccessState state = (StyleAccessState) this.second;
        // The access flag is raised only when a grant was active. updateState runs every time.
        if (state.granted) {
            state.granted = false;
            ((boolean[]) controller.accessFlag)[0] = true;
        }
        controller.updateState();
    }

    // Dispatcher:
    public void onComplete() {
        StyleEditController multiTypeHolder = (StyleEditController) this.second;
        StyleEditorState styleEditorState = (StyleEditorState) this.third;
        // The reward flag is used once: it is cleared here, and only then is the first flag of the
        // holder set.
        if (styleEditorState.rewarded) {
            styleEditorState.rewarded = false;
            ((boolean[]) multiTypeHolder.accessFlag)[0] = true;
        }
        multiTypeHolder.updateState();
    }
}
