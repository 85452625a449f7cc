// Kind 2 (its constructor) and kind 13 (its onClick branch) of ToolbarActionListener, moved out of it: another version's desk toolbar roles (DeskSource, which this version lacks; folderPanel.hint, which this version's folder panel lacks); nothing in this version builds these kinds, so they stay out of the build (left-out.txt).
final class ToolbarActionListenerKind2And13 {

    public ToolbarActionListener(DeskSource source, DeskView owner) {
        this.kind = 2;
        this.owner = owner;
    }
            case 13:
                sm = owner.state;
                sm.getClass();
                owner.refreshState(sm.tryGuarded(new PlaybackSwitch(sm, false)));
                if (sm.code != 6) {
                    owner.folderPanel.hint.hide();
                    return;
                }
                return;
}
