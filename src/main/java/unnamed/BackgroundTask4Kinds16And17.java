// Kinds 16 and 17 of BackgroundTask4.run, moved out of it: the pending-widget hand-over and edit-mode padding of LauncherWidgetView, another version's widget host view that nothing in this version builds (left out whole; this version's widget host view is GridCellView, built by WidgetHost.onCreateView); kind 16 is built only by MultiModeHandlerKinds:191 (already left out) and kind 17 only by LauncherWidgetView:573 (`grep -rn "new BackgroundTask4(" src --include=*.java --include=*.kt`), so they stay out of the build (left-out.txt).
package unnamed;

final class BackgroundTask4Kinds16And17 {
            case 16:{
                ((LauncherWidgetView)this.payload).pendingWidgetInfo=(WidgetInfo)this.target;
                return;
            }
            case 17:{
                final int inset=LauncherUtils.dpToPxInt(5.0f);
                LauncherWidgetView view=(LauncherWidgetView)this.target;
                view.setPadding(inset,inset,inset,inset);
                // The corner radius is truncated to an int before it is applied.
                BundleUtils.applyCornerRadius((View)this.payload, (int) view.cornerRadius, 0);
                view.setEditMode(false);
                return;
            }
}
