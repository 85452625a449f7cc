// Kind 13 of DeferredTask4, moved out of it: another version's classic-home setup call (reads CallbackTask.target, which this version's CallbackTask lacks); nothing in this version builds this kind, so it stays out of the build (left-out.txt).
final class DeferredTask4Kind13 {
            case 13:
                CallbackTask task = (CallbackTask) this.target;
                int setupValue = this.value;
                ClassicHomeView.callSetupUI((ClassicHomeView) task.target, setupValue);
                return;
}
