// Kind 9 of DeferredTask4, moved out of it: another version's studio-switch reset (calls ViewFinder2.fromCode(int), which this version lacks); nothing in this version builds this kind, so it stays out of the build (left-out.txt).
final class DeferredTask4Kind9 {
            case 9:
                StudioSwitchPanel studioSwitchPanel = (StudioSwitchPanel) this.target;
                int code = this.value;
                studioSwitchPanel.finished = false;
                studioSwitchPanel.host = null;
                studioSwitchPanel.presenter = ViewFinder2.fromCode(code);
                studioSwitchPanel.dismissIfNeeded();
                return;
}
