// Type 2 of BackgroundTask2 (its case in run and reportLaunchSource), moved out of it: the launch-source report of another version's return-animation manager, ReturnAnimationManager (left out; ActionRunnable12 3 does this step for the live ReturnAnimationController). ReturnAnimationManager (first commit) is another version's copy of the live return-animation controller ReturnAnimationController (AppUtils5.startAppWithAnimation launches through that one; ActionRunnable12 3 and BaseLauncherActivity read it); it is created only by AppComponents.components.get(ReturnAnimationManager.class) in unstarted code; no `new BackgroundTask2(` passes type 2 (AssetUtils passes 0; the other constructors fix 1 and 4), so it stays out of the build (left-out.txt).
package unnamed;

import android.view.ViewParent;
import android.view.View;
final class BackgroundTask2Kind2 {
         case 2:
            reportLaunchSource();
            return;

   private final void reportLaunchSource() {
      ReturnAnimationManager manager = (ReturnAnimationManager)AppComponents.components.get(ReturnAnimationManager.class);
      WindowHost activityContext = (WindowHost)this.primary;
      View view = (View)this.tertiary;
      String key = (String)this.secondary;
      String altKey = (String)this.quaternary;
      String detail = (String)this.quinary;
      long launchTime = System.currentTimeMillis();
      ViewIconInfo iconInfo = ViewIconInfo.from(view);
      // 1: launched from the workspace, 2: launched from an open folder
      int source = 0;
      sourceLookup: {
         if (iconInfo != null) {
            if (activityContext != null) {
               View workspace = ((BaseLauncherActivity) activityContext).getWorkspace();
               if (workspace != null && view != null) {
                  ViewParent parent;
                  // Climbs the parent chain and stops at the first parent that is not a View.
                  // Finding the workspace breaks out of the whole lookup, so the folder check
                  // below never overrides it.
                  for (View current = view; current != null; current = (View)parent) {
                     if (current == workspace) {
                        source = 1;
                        break sourceLookup;
                     }

                     parent = current.getParent();
                     if (!(parent instanceof View)) {
                        break;
                     }
                  }
               }
            }

            // Reached only when the view has icon info but was not found under the workspace.
            if (manager.findContainer(activityContext, view) instanceof OpenFolder) {
               source = 2;
            }
         }
      }

      LaunchSourceToken token;
      String sourceName;
      // A non-empty token from a large folder view takes precedence over the computed source name.
      // Otherwise the name follows the source code: 2, 1, or empty.
      if (!(view instanceof LargeFolderLaunchSource) || (token = ((LargeFolderLaunchSource)view)
            .getLargeFolderLaunchSourceTokenForBridge()) == null
            || TextUtils.isEmpty(sourceName = token.entryType)) {
         if (source == 2) {
            sourceName = "opened_folder";
         } else if (source == 1) {
            sourceName = "desktop";
         } else {
            sourceName = "";
         }
      }

      LaunchRecord record = new LaunchRecord(key, detail, view, source, sourceName, launchTime);
      if (!TextUtils.isEmpty(key)) {
         SourceViewEntry entry = new SourceViewEntry();
         entry.key = key;
         entry.view = view;
         manager.addSourceView(entry);
      }

      // The alternate key is registered only when it is non-empty and differs from the main key,
      // so a view is never added twice under one key.
      if (!TextUtils.isEmpty(altKey) && !TextUtils.equals(key, altKey)) {
         SourceViewEntry entry = new SourceViewEntry();
         entry.key = altKey;
         entry.view = view;
         manager.addSourceView(entry);
      }

      // Under the manager lock, any pending task, timeout and running return animation from the
      // previous launch are cleared before the new session starts. The timeout is scheduled only
      // after the state is marked active.
      synchronized (manager.lock) {
         manager.clearTargets();
         Runnable pendingTask = manager.pendingTask;
         if (pendingTask != null) {
            ThreadUtils.removeCallbacks(pendingTask);
            manager.pendingTask = null;
         }

         manager.pendingSince = 0L;
         manager.cancelTimeout();
         ReturnAnimation animation = manager.returnAnimation;
         if (animation != null) {
            if (!animation.finished) {
               animation.animator.cancel();
            }

            manager.returnAnimation = null;
         }

         // Each launch gets a session number one higher than the previous one.
         long session = ++manager.sessionCounter;
         manager.currentLaunch = new LaunchToken(6, session, record);
         manager.lastUpdate = 0L;
         manager.state.active = true;
         if (CoreApplication.getInstance().isDebugEnabled() && view != null && view.isAttachedToWindow()) {
            AppUtils.dumpViewState();
         }

         manager.scheduleTimeout();
      }
   }
}
