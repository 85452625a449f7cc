// CollapsingHeaderBridge's Consumer3 role, moved out of it: its implements list ended `        DatabaseReadyCallback, DelayedAction, PackageStatusListener, SecureValueSource, Consumer3 {` (the first commit's line had `DatabaseTask, Consumer3 {`); the class never had an accept(Object), and the only kind handed on as a Consumer3 was 26 (`new CollapsingHeaderBridge(26, this)` -> ActionRunnable6(7, store, callback)), built only in WidgetStackHandler's kind 0, itself moved out (WidgetStackHandlerKind0.java); no other `new CollapsingHeaderBridge(` (.java/.kt) is used as a Consumer3, so the role stays out of the build (left-out.txt).
package unnamed;

final class CollapsingHeaderBridgeConsumer3Copy {
}
