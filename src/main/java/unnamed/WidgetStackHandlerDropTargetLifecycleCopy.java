// WidgetStackHandler's onPause/onStop/onResume/onStart, moved out of it: another version's lifecycle forwarder to a DropTarget delegate (DropTarget.dispatchStartStop/dispatchPauseResume, which this version's DropTarget lacks); no WidgetStackHandler is built with a DropTarget, so they stay out of the build (left-out.txt).
package unnamed;

final class WidgetStackHandlerDropTargetLifecycleCopy {
   @Override
   public void onPause() {
      DropTarget.dispatchPauseResume((DropTarget) this.delegate);
   }

   @Override
   public void onStop() {
      // Start and stop both go through the same dispatch call, as do pause and resume.
      DropTarget.dispatchStartStop((DropTarget) this.delegate);
   }

   @Override
   public void onResume() {
      DropTarget.dispatchPauseResume((DropTarget) this.delegate);
   }

   @Override
   public void onStart() {
      DropTarget.dispatchStartStop((DropTarget) this.delegate);
   }
}
