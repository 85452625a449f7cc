// Kind 4 of UiTaskRunner, its hand-off lines moved out of it: they stored the tapped tile's PreviewTransition in PrivateSpaceHeader.pendingTransition, a static read only by PrivateSpaceHeader, which nothing in this version constructs (only the left-out ExceptionFactoryModuleCopy builds it); the rest of kind 4 stays live, so these lines stay out of the build (left-out.txt).
final class UiTaskRunnerKind4Copy {
    void run() {
                PreviewTransition previewTransition = (PreviewTransition) this.argument;
                if (previewTransition != null) {
                    PrivateSpaceHeader.pendingTransition = previewTransition;
                }
    }
}
