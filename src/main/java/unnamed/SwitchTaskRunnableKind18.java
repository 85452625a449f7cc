// Kind 18 of SwitchTaskRunnable, moved out of it: another version's presenter layout-transition setup (ViewPresenterHolder, LayoutHolder.container, which this version lacks); no twin found, and nothing in this version builds this kind, so it stays out of the build (left-out.txt).
final class SwitchTaskRunnableKind18 {
            case 18: {
                ((LayoutHolder) (binding.ViewBinding) ((ViewPresenterHolder) this.payload).presenter.bindingRoot).container.setLayoutTransition(new LayoutTransition());
                return;
            }
}
