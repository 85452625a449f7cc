// Kind 19 of DeferredTask4, moved out of it: another version's setup-step launch (reads ay2 and StepLauncher, which this version lacks); nothing in this version builds this kind, so it stays out of the build (left-out.txt).
final class DeferredTask4Kind19 {
            case 19:
                StepLauncher.launch(this.value + 1, (ay2) this.target);
                return;
}
